/*
 * Static helpers that manage a FrameModel's keyed parameter map and its child models. Defaults for
 * each key come from getDefValue, which reads the frame's list config and art config and falls
 * back to built-in constants. resetFrameModel and resetParamToDef write those defaults back, and
 * isDefValue compares against them. applyCustomData carries user-set values from one FrameModel
 * onto another, and the two EXIF methods fill the date model and the photo-info keys from the
 * reader's EXIF data. Colours move between hex strings and ints through Color.parseColor and a
 * fixed eight-digit format.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.ColorInt;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.ExifInfoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.weltetec.frame.res.art.ArtFrameConfigManager;
import com.weltetec.frame.res.art.PhotoFrameConfig;

import app.resource.LayerResManager;

import exif.ExifInfoReader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.frame2.FrameListConfig;

import common.ErrorReporter;

public class FrameModelHelper {

    private static final String TAG = "FrameModelHelper";

    /**
     * Copies user choices from targetFrameModel into frameModel. The logo is copied only when the
     * target frame's config lists a logo parameter; otherwise frameModel's logo goes back to its
     * defaults. The background, name and date child models are copied in every case.
     */
    public static void applyCustomData(FrameModel frameModel, FrameModel targetFrameModel) {
        FrameListItemBean frameListItemBean = FrameListConfig.getInstance().findById(targetFrameModel.getFrameId());
        // The config entry and its parameter list may each be missing, and either case falls to
        // the reset branch.
        if (frameListItemBean != null && frameListItemBean.parameters != null
                && (frameListItemBean.parameters.contains("logo") || frameListItemBean.parameters.contains("logo_with_none"))) {
            frameModel.getFrameLogoModel().copyValueFrom(targetFrameModel.getFrameLogoModel());
        } else {
            frameModel.getFrameLogoModel().reset();
        }
        frameModel.getLandaLioModel().copyValueFrom(targetFrameModel.getLandaLioModel());
        frameModel.getFrameNameModel().copyValueFrom(targetFrameModel.getFrameNameModel());
        frameModel.getFrameDateModel().copyValueFrom(targetFrameModel.getFrameDateModel());

        // common
        if (targetFrameModel.getValue("cover") != null) {
            // Each key below is copied only when the target holds a non-null value, so a key the
            // target lacks keeps frameModel's current value instead of being cleared.
            frameModel.setValue("cover", targetFrameModel.getValue("cover"));
        }
        if (targetFrameModel.getValue("device") != null) {
            frameModel.setValue("device", targetFrameModel.getValue("device"));
        }
        if (targetFrameModel.getValue("frame_liner") != null) {
            frameModel.setValue("frame_liner", targetFrameModel.getValue("frame_liner"));
        }
        if (targetFrameModel.getValue("size") != null) {
            frameModel.setValue("size", targetFrameModel.getValue("size"));
        }
        if (targetFrameModel.getValue("frame_size") != null) {
            frameModel.setValue("frame_size", targetFrameModel.getValue("frame_size"));
        }
        // art
        if (targetFrameModel.getValue("wall") != null) {
            frameModel.setValue("wall", targetFrameModel.getValue("wall"));
        }
        if (targetFrameModel.getValue("color") != null) {
            frameModel.setValue("color", targetFrameModel.getValue("color"));
        }
        if (targetFrameModel.getValue("frame_shadow") != null) {
            frameModel.setValue("frame_shadow", targetFrameModel.getValue("frame_shadow"));
        }
        if (targetFrameModel.getValue("frame_reflection") != null) {
            frameModel.setValue("frame_reflection", targetFrameModel.getValue("frame_reflection"));
        }
        // watermark
        if (targetFrameModel.getValue("watermark_liner") != null) {
            frameModel.setValue("watermark_liner", targetFrameModel.getValue("watermark_liner"));
        }
        if (targetFrameModel.getValue("position") != null) {
            frameModel.setValue("position", targetFrameModel.getValue("position"));
        }
        if (targetFrameModel.getValue("shape") != null) {
            frameModel.setValue("shape", targetFrameModel.getValue("shape"));
        }
        // setFramePhotoInfoDataByExifInfo fills only photo-info keys that are still null, so
        // values copied here are not overwritten by it.
        if (targetFrameModel.getValue("watermark_photo_info_aperture") != null) {
            frameModel.setValue("watermark_photo_info_aperture", targetFrameModel.getValue("watermark_photo_info_aperture"));
        }
        if (targetFrameModel.getValue("watermark_photo_info_focal") != null) {
            frameModel.setValue("watermark_photo_info_focal", targetFrameModel.getValue("watermark_photo_info_focal"));
        }
        if (targetFrameModel.getValue("watermark_photo_info_iso") != null) {
            frameModel.setValue("watermark_photo_info_iso", targetFrameModel.getValue("watermark_photo_info_iso"));
        }
        if (targetFrameModel.getValue("watermark_photo_info_shutter") != null) {
            frameModel.setValue("watermark_photo_info_shutter", targetFrameModel.getValue("watermark_photo_info_shutter"));
        }
    }

    /**
     * Returns 0, the fully transparent colour int, when colorStr cannot be parsed, after logging
     * and reporting the error. A caller cannot tell that result from a real transparent input such
     * as "#00000000".
     */
    @ColorInt
    public static int colorHexStrToColorInt(String colorStr) {
        int colorInt;
        try {
            colorInt = Color.parseColor(colorStr);
        } catch (Exception ex) {
            Log.e(TAG, "colorHexStrToColorInt: ", ex);
            colorInt = 0;
            ErrorReporter.reportError();
        }
        return colorInt;
    }

    /**
     * Always gives eight lowercase hex digits, so an alpha below 0x10 keeps its leading zero.
     * For example, 0x0AFFFFFF becomes "#0affffff".
     */
    public static String colorInt2ColorHexString(@ColorInt int intColor) {
        return String.format("#%08x", intColor);
    }

    /**
     * Returns the frame's configured default for key when the config entry, its defaultParameters
     * map and the value are all non-null; otherwise returns def.
     */
    private static Object getDefOrElse(FrameListItemBean frameListItemBean, String key, Object def) {
        if (frameListItemBean != null) {
            if (frameListItemBean.defaultParameters != null) {
                Object value = frameListItemBean.defaultParameters.get(key);
                if (value != null) {
                    return value;
                }
            }
        }
        return def;
    }

    /**
     * Resolves the default for one parameter key of a frame. Most keys prefer the frame list
     * config's defaultParameters and fall back to a constant, while wall and color read
     * defaultWall and defaultColor from the art config bundle and fall back to white. Numeric
     * defaults are boxed Integers and size is a String, so a caller comparing with Objects.equals
     * must hold the same boxed type. For example, frame_size with no configured default returns
     * Integer 62.
     */
    public static Object getDefValue(String frameId, String key) {
        FrameListItemBean frameListItemBean = FrameListConfig.getInstance().findById(frameId);
        PhotoFrameConfig artConfig = ArtFrameConfigManager.getInstance().getConfig(frameId);
        if (TextUtils.equals(key, "size")) {
            return getDefOrElse(frameListItemBean, key, "{3,4}");
        } else if (TextUtils.equals(key, "frame_size")) {
            return getDefOrElse(frameListItemBean, key, 62);
        } else if (TextUtils.equals(key, "wall")) {
            if (artConfig != null && artConfig.bundle != null) {
                String defaultWall = artConfig.bundle.getString("defaultWall");
                if (defaultWall != null) {
                    return defaultWall;
                }
            }
            return "#ffffff";
        } else if (TextUtils.equals(key, "color")) {
            if (artConfig != null && artConfig.bundle != null) {
                String defaultColor = artConfig.bundle.getString("defaultColor");
                if (defaultColor != null) {
                    return defaultColor;
                }
            }
            return "#ffffff";
        } else if (TextUtils.equals(key, "frame_liner")) {
            return getDefOrElse(frameListItemBean, key, 50);
        } else if (TextUtils.equals(key, "frame_shadow")) {
            return getDefOrElse(frameListItemBean, key, 70);
        } else if (TextUtils.equals(key, "frame_reflection")) {
            return getDefOrElse(frameListItemBean, key, 10);
        } else if (TextUtils.equals(key, "watermark_liner")) {
            return getDefOrElse(frameListItemBean, key, 100);
        } else if (TextUtils.equals(key, "shape")) {
            return getDefOrElse(frameListItemBean, key, 0);
        } else if (TextUtils.equals(key, "position")) {
            return getDefOrElse(frameListItemBean, key, 0);
        }

        // Any key not matched above returns Integer 0 and reports the key, so a new parameter key
        // needs its own branch here to get a real default.
        Object defValue = 0;
        ErrorReporter.reportErrorMessage(key);
        return defValue;
    }

    /**
     * 输入字符串是否是颜色值
     */
    public static boolean isColorStr(String inputStr) {
        // Any exception from Color.parseColor counts as not a colour. For example, "#ff0000" gives
        // true and "ff0000" gives false.
        boolean isColorStr;
        try {
            Color.parseColor(inputStr);
            isColorStr = true;
        } catch (Exception ex) {
            isColorStr = false;
        }
        return isColorStr;
    }

    /**
     * Compares the model's current value for key with its default using Objects.equals, so null
     * differs from any default and Integer 62 does not equal Long 62.
     */
    public static boolean isDefValue(FrameModel frameModel, String key) {
        Object defValue = getDefValue(frameModel.getFrameId(), key);
        return Objects.equals(defValue, frameModel.getValue(key));
    }

    public static boolean isDefValue(String frameId, String key, Object curValue) {
        Object defValue = getDefValue(frameId, key);
        return Objects.equals(defValue, curValue);
    }

    /**
     * Clears every keyed parameter and the logo, then refills defaults. The landaLio, name and
     * date child models are not touched here.
     */
    public static void resetFrameModel(FrameModel frameModel) {
        String frameId = frameModel.getFrameId();
        frameModel.getParameters().clear();
        frameModel.getFrameLogoModel().reset();

        // The ORIGINAL frame is left with an empty parameter map and a default logo.
        if (TextUtils.equals(frameId, "ORIGINAL")) {
            return;
        }

        FrameListItemBean curFrameListItemBean = FrameListConfig.getInstance().findById(frameId);
        // An unknown frame id is reported and also leaves the map empty.
        if (curFrameListItemBean == null) {
            ErrorReporter.reportError();
            return;
        }

        List<String> parameters = curFrameListItemBean.parameters;
        // Keys from the parameters list get defaults only once the frame's resources are
        // downloaded, while keys in defaultParameters are set either way. A key in both lists is
        // set twice to the same getDefValue result.
        if (parameters != null && LayerResManager.getInstance().isDownloaded(frameId)) {
            for (String parameterKey : parameters) {
                Object defValue = getDefValue(frameId, parameterKey);
                frameModel.setValue(parameterKey, defValue);
            }
        }

        // Each value comes from getDefValue rather than straight from the map, so a key
        // getDefValue does not know gets Integer 0 and an error report.
        Map<String, Object> defaultParameters = curFrameListItemBean.defaultParameters;
        if (defaultParameters != null) {
            for (String parameterKey : defaultParameters.keySet()) {
                Object defValue = getDefValue(frameId, parameterKey);
                frameModel.setValue(parameterKey, defValue);
            }
        }
    }

    /**
     * 重置参数到默认值
     */
    public static void resetParamToDef(FrameModel frameModel, String key) {
        // The default is looked up for the model's current frame id, so it follows whichever frame
        // the model is set to.
        String frameId = frameModel.getFrameId();
        Object defValue = getDefValue(frameId, key);
        frameModel.setValue(key, defValue);
    }

    /**
     * Fills the date model in place from the EXIF datetime string, read with a null aperture
     * model, and returns the same instance.
     */
    public static FrameDateModel setFrameDateModelByExifInfo(FrameDateModel frameDateModel) {
        ExifInfoBean exifInfoModel = ExifInfoReader.getInstance().getExifInfo(null);
        // SimpleDateFormat and Calendar both use the default time zone, so the fields set below
        // match the digits of the EXIF string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ExifInfoModel.DATE_TIME_FORMAT);
        if (exifInfoModel.getDatetime() != null) {
            try {
                Date date = simpleDateFormat.parse(exifInfoModel.getDatetime());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                frameDateModel.setYear(cal.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so a string with month 03 stores 2.
                frameDateModel.setMonth(cal.get(Calendar.MONTH));
                frameDateModel.setDayOfMonth(cal.get(Calendar.DAY_OF_MONTH));

                frameDateModel.setHourOfDay(cal.get(Calendar.HOUR_OF_DAY));
                frameDateModel.setMinute(cal.get(Calendar.MINUTE));
                frameDateModel.setSecond(cal.get(Calendar.SECOND));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return frameDateModel;
    }


    /**
     * Fills the focal, ISO and shutter keys from EXIF, but only keys that are still null, and
     * returns the same model. Missing EXIF values fall back to fixed strings: focal 35, ISO 1000
     * and shutter 200. The aperture key is not filled here.
     */
    public static FrameModel setFramePhotoInfoDataByExifInfo(FrameModel frameModel, ApertureModel apertureModel) {
        ExifInfoBean exifInfoModel = ExifInfoReader.getInstance().getExifInfo(apertureModel);

        if (frameModel.<String>getValue("watermark_photo_info_focal") == null) {
            // Only a focal string of exactly "0" is treated like a missing one; other zero forms
            // such as "0.0" are stored as given.
            if ("0".equals(exifInfoModel.getMm()) || exifInfoModel.getMm() == null) {
                frameModel.setValue("watermark_photo_info_focal", "35");
            } else {
                frameModel.setValue("watermark_photo_info_focal", exifInfoModel.getMm());
            }
        }
        if (frameModel.<String>getValue("watermark_photo_info_iso") == null) {
            if (exifInfoModel.getISO() != null) {
                frameModel.setValue("watermark_photo_info_iso", exifInfoModel.getISO());
            } else {
                frameModel.setValue("watermark_photo_info_iso", "1000");
            }
        }
        if (frameModel.<String>getValue("watermark_photo_info_shutter") == null) {
            // Because the checks short-circuit, parseFloat runs only on a non-empty string.
            if (!TextUtils.isEmpty(exifInfoModel.getExposureTime()) && exifInfoModel.getExposureTime() != null && Float.parseFloat(exifInfoModel.getExposureTime()) != 0) {

                // Stores the shutter as the reciprocal denominator. For example, an exposure of
                // "0.005" gives "200". A non-numeric string throws NumberFormatException, which is
                // not caught here. An exposure of zero is treated as missing.
                frameModel.setValue("watermark_photo_info_shutter", String.valueOf(Math.round(1f / Float.parseFloat(exifInfoModel.getExposureTime()))));

            } else {
                frameModel.setValue("watermark_photo_info_shutter", "200");
            }
        }
        return frameModel;
    }

}
