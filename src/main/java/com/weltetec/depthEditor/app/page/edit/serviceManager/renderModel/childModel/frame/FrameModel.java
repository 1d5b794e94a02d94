/*
 * Describes frame and watermark settings: a frame id, eight sub-models for separate frame parts,
 * and a string-keyed parameter map whose allowed keys and value types are fixed by the PARAM_KEY
 * constants. Writes to the map go through setValue, which accepts only the expected type for each
 * key and reports anything else through ErrorReporter. getValue and getValueProgress read the map
 * back with the same per-key type expectations, and the latter scales integer sliders by their
 * MIN/MAX constants. The copy constructor, copyValueFrom and isTheSameAsAno all walk the id, every
 * sub-model and the map, so a new part must be added to all three.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.LandaLioModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameCoverModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDeviceInfoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLinearModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.state2.StateHolder;

import common.ErrorReporter;

import app.util3.MathUtils;

//相框
public class FrameModel {
    /**
     * Fallback returned by getDeviceName when the device key holds no String.
     */
    public static final String FRAME_DEFAULT_DEVICE_NAME = "BridaVia";
    /**
     * Keys of the parameters map. setValue stores each one only with its fixed value type, which
     * getValue asserts on read: the ratio, wall and color keys take Strings, and frame_size takes
     * an Integer.
     */
    public static final String PARAM_KEY_ART_FRAME_SIZE_RATIO = "size";
    public static final String PARAM_KEY_ART_FRAME_SIZE_DISTANCE = "frame_size";
    public static final String PARAM_KEY_ART_FRAME_BG = "wall";
    public static final String PARAM_KEY_ART_FRAME_FRAME = "color";

    /**
     * Expected String values for the ratio key; this class stores and compares them as plain text
     * without parsing them.
     */
    public static final String PARAM_VALUE_ART_FRAME_SIZE_RATIO_1x1 = "{1,1}";
    public static final String PARAM_VALUE_ART_FRAME_SIZE_RATIO_3x4 = "{3,4}";
    /**
     * Range passed to MathUtils.normalizeInt by getValueProgress for the frame_size key; setValue
     * does not clamp stored values to it.
     */
    public static final int PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MAX = 100;

    /**
     * Like the size-distance pair, this range and the shadow and reflection ranges below are used
     * by getValueProgress, and stored Integers are not clamped to them.
     */
    public static final String PARAM_KEY_ART_FRAME_SIZE_LINEAR = "frame_liner";
    public static final int PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MAX = 100;

    public static final String PARAM_KEY_ART_FRAME_SHADOW_SHADOW = "frame_shadow";
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MAX = 100;

    public static final String PARAM_KEY_ART_FRAME_SHADOW_REFLECTION = "frame_reflection";
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MIN = 0;
    public static final int PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MAX = 100;


    /**
     * A signed range, unlike the 0 to 100 slider ranges above.
     */
    public static final int FRAME_LINEAR_MIN_VALUE = -100;  //LINEAR最小值和最大值
    public static final int FRAME_LINEAR_MAX_VALUE = 100;

    /**
     * Device name key, holding a String; it is read through getDeviceName.
     */
    public static final String PARAM_KEY_FRAME_DEVICE = "device";

    /**
     * Watermark keys: liner, position, shape and cover hold Integers, while the four photo-info
     * keys hold Strings.
     */
    public static final String PARAM_KEY_WATERMARK_LINEAR = "watermark_liner"; //水印LINEAR颜色范
    public static final String PARAM_KEY_WATERMARK_POSITION = "position";  //水印位置参数
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL = "watermark_photo_info_focal";
    /**
     * The _DEF constants are String defaults for the photo-info fields. getValue does not
     * substitute them and returns null for an unset key.
     */
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL_DEF = "35";
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE = "watermark_photo_info_aperture";
    /**
     * Aperture is the only key that setValue lets a caller clear: passing null removes the entry
     * instead of reporting a failure.
     */
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE_DEF = StateHolder.LABEL_NONE;
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER = "watermark_photo_info_shutter";
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER_DEF = "200";
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_ISO = "watermark_photo_info_iso";
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO_ISO_DEF = "1000";
    public static final String PARAM_KEY_WATERMARK_SHAPE = "shape";
    public static final String PARAM_KEY_WATERMARK_PHOTO_INFO = "photo_info";
    public static final String PARAM_KEY_WATERMARK_FRAME_COVER = "cover";

    /**
     * These annotation types only serve as namespaces for int constants; nothing here checks that
     * a stored int belongs to one of these sets.
     */
    public @interface BACKGROUND_COLOR_TYPE {
        //背景颜色类型
        int BG_COLOR_TYPE_BLACK = 0;
        int BG_COLOR_TYPE_WHITE = 1;
    }

    public @interface POSITION_TYPE {
        int POSITION_TYPE_CENTER = 0;
        int POSITION_TYPE_LEFT = 1;
        int POSITION_TYPE_RIGHT = 2;
    }

    public @interface SHAPE_TYPE {
        // 图片显示形状
        int SHAPE_TYPE_RECT = 0;
        int SHAPE_TYPE_ROUND_RECT = 1;
        int SHAPE_TYPE_SHADOW_RECT = 2;
        int SHAPE_TYPE_SHADOW_ROUND_RECT = 3;
    }

    /**
     * Cover type stored under the cover key; getFrameCoverType falls back to JOINT.
     */
    public @interface WATERMARK_COVER_TYPE {
        int COVER = 0;//遮盖
        int JOINT = 1;//拼接
    }

    //数据
    private String frameId;//相框ID
    /**
     * The copy constructor deep-copies the sub-models and copyValueFrom updates them in place. As
     * a result, references handed out by the getters stay attached to this model across
     * copyValueFrom, but not across the setters, which swap the objects.
     */
    private LandaLioModel landaLioModel;
    private FrameLogoModel frameLogoModel;
    private FrameDateModel frameDateModel;
    private FrameNameModel frameNameModel;
    private FrameCoverModel frameCoverModel;
    private FramePosModel framePosModel;
    private FrameLinearModel frameLinearModel;
    private FrameDeviceInfoModel frameDeviceInfoModel;
    /**
     * @see #PARAM_KEY_ART_FRAME_SIZE_RATIO 等
     */
    private Map<String, Object> parameters;

    //-------------------------------------------------init---------------------------------------/

    public FrameModel() {
        // Default id before any frame is chosen; every sub-model starts at its own defaults and
        // the map starts empty.
        this.frameId = "ORIGINAL";
        this.landaLioModel = new LandaLioModel();
        this.frameLogoModel = new FrameLogoModel();
        this.frameDateModel = new FrameDateModel();
        this.frameNameModel = new FrameNameModel();
        this.frameCoverModel = new FrameCoverModel();
        this.framePosModel = new FramePosModel();
        this.frameLinearModel = new FrameLinearModel();
        this.frameDeviceInfoModel = new FrameDeviceInfoModel();
        this.parameters = new HashMap<>();
    }

    public FrameModel(FrameModel anoModel) {
        this.frameId = anoModel.frameId;
        // Each sub-model is rebuilt through its copy constructor, so edits to the copy do not
        // reach the source. The map is a new HashMap holding the same value objects, which
        // setValue limits to Strings and Integers.
        this.landaLioModel = new LandaLioModel(anoModel.landaLioModel);
        this.frameLogoModel = new FrameLogoModel(anoModel.frameLogoModel);
        this.frameDateModel = new FrameDateModel(anoModel.frameDateModel);
        this.frameNameModel = new FrameNameModel(anoModel.frameNameModel);
        this.frameCoverModel = new FrameCoverModel(anoModel.frameCoverModel);
        this.framePosModel = new FramePosModel(anoModel.framePosModel);
        this.frameLinearModel = new FrameLinearModel(anoModel.frameLinearModel);
        this.frameDeviceInfoModel = new FrameDeviceInfoModel(anoModel.frameDeviceInfoModel);
        this.parameters = new HashMap<>(anoModel.parameters);
    }

    //-------------------------------------------------init---------------------------------------/

    private void checkValueTypeWhenDebug() {
    }


    /**
     * Overwrites this model in place instead of replacing objects. Sub-models copy their values,
     * and the existing map is cleared and then refilled, so anyone holding a sub-model or the map
     * from a getter sees the new values.
     */
    public void copyValueFrom(FrameModel anoModel) {
        this.frameId = anoModel.frameId;
        this.landaLioModel.copyValueFrom(anoModel.landaLioModel);
        this.frameLogoModel.copyValueFrom(anoModel.frameLogoModel);
        this.frameDateModel.copyValueFrom(anoModel.frameDateModel);
        this.frameNameModel.copyValueFrom(anoModel.frameNameModel);
        this.frameCoverModel.copyValueFrom(anoModel.frameCoverModel);
        this.framePosModel.copyValueFrom(anoModel.framePosModel);
        this.frameLinearModel.copyValueFrom(anoModel.frameLinearModel);
        this.frameDeviceInfoModel.copyValueFrom(anoModel.frameDeviceInfoModel);
        this.parameters.clear();
        this.parameters.putAll(anoModel.parameters);

        checkValueTypeWhenDebug();
    }

    /**
     * Falls back to "BridaVia" when the device is unset or not a String.
     */
    public String getDeviceName() {
        Object o = getValue(PARAM_KEY_FRAME_DEVICE);
        if (o instanceof String)
            return (String) o;
        else
            return FRAME_DEFAULT_DEVICE_NAME;
    }

    public LandaLioModel getLandaLioModel() {
        return landaLioModel;
    }

    public FrameCoverModel getFrameCoverModel() {
        return frameCoverModel;
    }

    /**
     * An unset or non-Integer cover value yields JOINT. Any stored Integer is returned as is, even
     * one outside WATERMARK_COVER_TYPE.
     */
    public int getFrameCoverType() {
        Object cover = getValue(FrameModel.PARAM_KEY_WATERMARK_FRAME_COVER);
        if (cover instanceof Integer)
            return ((Integer) cover).intValue();
        else
            return WATERMARK_COVER_TYPE.JOINT;
    }

    public FrameDateModel getFrameDateModel() {
        return frameDateModel;
    }

    public FrameDeviceInfoModel getFrameDeviceInfoModel() {
        return frameDeviceInfoModel;
    }

    public String getFrameId() {
        return frameId;
    }

    public FrameLinearModel getFrameLinearModel() {
        return frameLinearModel;
    }

    public FrameLogoModel getFrameLogoModel() {
        return frameLogoModel;
    }

    public FrameNameModel getFrameNameModel() {
        return frameNameModel;
    }

    public FramePosModel getFramePosModel() {
        return framePosModel;
    }

    /**
     * Returns the live map, so writing to it directly skips the type checks in setValue that
     * getValue later asserts.
     */
    public Map<String, Object> getParameters() {
        return parameters;
    }

    @JsonIgnore
    public Object getValue(String key) {
        Object value = parameters.get(key);

        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_RATIO)) {
            // The check is passed as a lambda, so ErrorReporter controls when it is evaluated; a
            // null value passes the check for every key.
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_DISTANCE)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_BG)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_FRAME)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_LINEAR)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_SHADOW)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_REFLECTION)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_FRAME_DEVICE)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_FRAME_COVER)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_LINEAR)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_SHAPE)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }

        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_ISO)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof String);
            return value;
        }

        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_POSITION)) {
            ErrorReporter.assertTrue(() -> value == null || value instanceof Integer);
            return value;
        }

        // Key outside the known set: it is reported, and if fail() returns, the raw map value is
        // still returned.
        ErrorReporter.fail();
        return value;
    }

    /**
     * Gives slider progress for the four integer art-frame keys by passing the stored Integer and
     * that key's MIN/MAX pair to MathUtils.normalizeInt. A missing or non-Integer value gives 0.
     * Example: frame_size stored as 50 is normalized against 0 and 100.
     */
    @JsonIgnore
    public float getValueProgress(String key) {
        Object value = parameters.get(key);

        // The ratio is a String choice rather than a slider, so it has no progress and returns 0
        // without reporting.
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_RATIO)) {
            return 0f;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_DISTANCE)) {
            if (value instanceof Integer)
                return MathUtils.normalizeInt((Integer) value, PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MIN, PARAM_VALUE_ART_FRAME_SIZE_DISTANCE_MAX);
            else
                return 0f;
        }
        // Wall and color are Strings with no numeric range, so asking for their progress is
        // reported and gives 0.
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_BG)) {
            ErrorReporter.fail();
            return 0f;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_FRAME)) {
            ErrorReporter.fail();
            return 0f;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_LINEAR)) {
            if (value instanceof Integer)
                return MathUtils.normalizeInt((Integer) value, PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MIN, PARAM_VALUE_ART_FRAME_SIZE_LINEAR_MAX);
            else
                return 0f;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_SHADOW)) {
            if (value instanceof Integer)
                return MathUtils.normalizeInt((Integer) value, PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MIN, PARAM_VALUE_ART_FRAME_SHADOW_SHADOW_MAX);
            else
                return 0f;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_REFLECTION)) {
            if (value instanceof Integer)
                return MathUtils.normalizeInt((Integer) value, PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MIN, PARAM_VALUE_ART_FRAME_SHADOW_REFLECTION_MAX);
            else
                return 0f;
        }

        // Watermark keys and unknown keys have no progress here; they are reported and give 0.
        ErrorReporter.fail();
        return 0f;
    }

    /**
     * Returns false as soon as one part differs, checking the id, then the sub-models, then the
     * map. The map is compared entry by entry through its equals, so an Integer 5 and a String "5"
     * differ.
     */
    public boolean isTheSameAsAno(FrameModel anoModel) {
        if (anoModel == null) return false;
        if (!TextUtils.equals(frameId, anoModel.frameId)) return false;
        if (!landaLioModel.isTheSameAsAno(anoModel.landaLioModel)) return false;
        if (!frameLogoModel.isTheSameAsAno(anoModel.frameLogoModel)) return false;
        if (!frameDateModel.isTheSameAsAno(anoModel.frameDateModel)) return false;
        if (!frameNameModel.isTheSameAsAno(anoModel.frameNameModel)) return false;
        if (!frameCoverModel.isTheSameAsAno(anoModel.frameCoverModel)) return false;
        if (!framePosModel.isTheSameAsAno(anoModel.framePosModel)) return false;
        if (!frameLinearModel.isTheSameAsAno(anoModel.frameLinearModel)) return false;
        if (!frameDeviceInfoModel.isTheSameAsAno(anoModel.frameDeviceInfoModel)) return false;
        return Objects.equals(parameters, anoModel.parameters);
    }

    /**
     * The setters store the given object without copying it, so later edits through the caller's
     * reference change this model. Null must not be passed, because copyValueFrom and
     * isTheSameAsAno call into each sub-model.
     */
    public void setLandaLioModel(LandaLioModel landaLioModel) {
        this.landaLioModel = landaLioModel;
    }

    public void setFrameCoverModel(FrameCoverModel frameCoverModel) {
        this.frameCoverModel = frameCoverModel;
    }

    public void setFrameDateModel(FrameDateModel frameDateModel) {
        this.frameDateModel = frameDateModel;
    }

    public void setFrameDeviceInfoModel(FrameDeviceInfoModel frameDeviceInfoModel) {
        this.frameDeviceInfoModel = frameDeviceInfoModel;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameLinearModel(FrameLinearModel frameLinearModel) {
        this.frameLinearModel = frameLinearModel;
    }

    public void setFrameLogoModel(FrameLogoModel frameLogoModel) {
        this.frameLogoModel = frameLogoModel;
    }

    public void setFrameNameModel(FrameNameModel frameNameModel) {
        this.frameNameModel = frameNameModel;
    }

    public void setFramePosModel(FramePosModel framePosModel) {
        this.framePosModel = framePosModel;
    }

    /**
     * Replaces the map reference. The map must be mutable and non-null, because clear, putAll, put
     * and remove are called on it later.
     */
    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    /**
     * Stores the value only when its runtime type matches the key's type. A wrong type, a null or
     * an unknown key is reported and leaves the map unchanged, except that null for the aperture
     * key removes the entry. Example: setValue("frame_size", "50") is reported because a String is
     * not an Integer.
     */
    @JsonIgnore
    public void setValue(String key, Object value) {
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_RATIO)) {
            if (value instanceof String)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_DISTANCE)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_BG)) {
            if (value instanceof String)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_FRAME)) {
            if (value instanceof String)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SIZE_LINEAR)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_SHADOW)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_ART_FRAME_SHADOW_REFLECTION)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_FRAME_DEVICE)) {
            if (value instanceof String)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_FRAME_COVER)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_LINEAR)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_SHAPE)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }

        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_FOCAL)) {
            if (value instanceof String)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE)) {
            if (value instanceof String)
                parameters.put(key, value);
            else if (value == null)
                parameters.remove(key);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_SHUTTER)) {
            if (value instanceof String)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }
        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_PHOTO_INFO_ISO)) {
            if (value instanceof String)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }

        if (TextUtils.equals(key, PARAM_KEY_WATERMARK_POSITION)) {
            if (value instanceof Integer)
                parameters.put(key, value);
            else
                ErrorReporter.fail();
            return;
        }

        ErrorReporter.fail();
    }
}
