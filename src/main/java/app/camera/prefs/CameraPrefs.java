/*
 * Keeps camera settings as key/value pairs in one MMKV store, through static getter/setter pairs.
 * Each pair reads or writes a single string key with the typed helpers this class inherits. Every
 * accessor first calls getCameraDataStore, which opens the "camera_data" store on first use and
 * caches it, so callers need no setup call. Several nullable getters turn a sentinel
 * (Integer.MIN_VALUE, a negative number, or a float near a fixed default) into null, and their
 * setters write that sentinel for null. The three preserve-mode setters clear one another, so when
 * all writes go through them at most one of the flags is true. getGridLineMode migrates the
 * deprecated boolean grid flag into the integer mode when it is read.
 */
package app.camera.prefs;

import com.weltetec.depthEditor.app.page.camera.mvi.ModeConstants;
import com.tencent.mmkv.MMKV;

import app.beauty8.BeautyPresets;
import app.bezier.GeometryUtils;

/**
 * getBool, putBool, getInt, putInt, getFloat, putFloat, getString, putString and openStore are
 * called unqualified and are not declared here, so they come from MmkvHelper. The third argument
 * of each get call is the value used for a key never written.
 */
public class CameraPrefs extends MmkvHelper {
    public static boolean initialized = false;
    public static boolean changed = false;
    public static boolean dirty = false;
    public static int currentSession = 0;
    public static boolean isDefaultUseVideoMode() {
        return getBool(getCameraDataStore(), "default_use_video_mode", false);
    }
    public static void setUseFocusPeaking(boolean value) {
        putBool(getCameraDataStore(), "use_focus_peaking", value);
    }
    public static boolean isUseFocusPeaking() {
        return getBool(getCameraDataStore(), "use_focus_peaking", false);
    }
    public static void setDefaultUseVideoMode(boolean value) {
        putBool(getCameraDataStore(), "default_use_video_mode", value);
    }

    /**
     * The persisted key is "default_use_continuous_shoot_mode", not the method name. Renaming
     * these accessors keeps stored data, but changing the key string would lose it.
     */
    public static boolean isDefaultUseDalnoTorMode() {
        return getBool(getCameraDataStore(), "default_use_continuous_shoot_mode", false);
    }

    public static void setDefaultUseDalnoTorMode(boolean value) {
        putBool(getCameraDataStore(), "default_use_continuous_shoot_mode", value);
    }

    public static boolean isDefaultUseAutoIso() {
        return getBool(getCameraDataStore(), "default_use_auto_iso", false);
    }

    /**
     * Shutter speed, ISO, white-balance temperature and exposure default to 0.5f, and zoom
     * defaults to 0.0f. Nothing here clamps the range: any float passed to a setter is written
     * unchanged.
     */
    public static float getDefaultShutterSpeed() {
        return getFloat(getCameraDataStore(), "default_shutter_speed", 0.5f);
    }

    public static void setDefaultShutterSpeed(float value) {
        putFloat(getCameraDataStore(), "default_shutter_speed", value);
    }

    public static void setDefaultUseAutoIso(boolean value) {
        putBool(getCameraDataStore(), "default_use_auto_iso", value);
    }

    public static float getDefaultIso() {
        return getFloat(getCameraDataStore(), "default_iso", 0.5f);
    }

    public static void setDefaultIso(float value) {
        putFloat(getCameraDataStore(), "default_iso", value);
    }

    public static float getDefaultZoom() {
        return getFloat(getCameraDataStore(), "default_zoom", 0.0f);
    }

    public static void setDefaultZoom(float value) {
        putFloat(getCameraDataStore(), "default_zoom", value);
    }

    public static float getDefaultWbTemp() {
        return getFloat(getCameraDataStore(), "default_wb_temp", 0.5f);
    }

    public static void setDefaultWbTemp(float value) {
        putFloat(getCameraDataStore(), "default_wb_temp", value);
    }

    /**
     * White-balance type is a plain int defaulting to 0. Its meaning is decided by callers, and no
     * value is rejected.
     */
    public static int getDefaultWbType() {
        return getInt(getCameraDataStore(), "default_wb_type", 0);
    }

    public static void setDefaultWbType(int value) {
        putInt(getCameraDataStore(), "default_wb_type", value);
    }

    public static float getDefaultExposure() {
        return getFloat(getCameraDataStore(), "default_exposure", 0.5f);
    }

    public static void setDefaultExposure(float value) {
        putFloat(getCameraDataStore(), "default_exposure", value);
    }

    /**
     * This getter has side effects. If the deprecated "use_grid_lines" flag is still true, it
     * writes grid_line_mode = 1, clears the old flag and returns 1. For example, a store holding
     * use_grid_lines=true and grid_line_mode=0 returns 1 on the first call. Later calls read
     * grid_line_mode, now 1, because the flag is false. With the flag false or absent, the stored
     * mode is returned, defaulting to 0.
     */
    public static int getGridLineMode() {
        if(isUseGridLines()) {
            setGridLineMode(1);
            setUseGridLines(false);
            return 1;
        }
        return getInt(getCameraDataStore(), "grid_line_mode", 0);
    }

    public static void setGridLineMode(int value) {
        putInt(getCameraDataStore(), "grid_line_mode", value);
    }

    /**
     * @deprecated 请使用 getGridLineMode, setGridLineMode
     */
    @Deprecated
    public static boolean isUseGridLines() {
        // Apart from external callers, this is read only by getGridLineMode. A true value here is
        // converted to grid mode 1 the next time that getter runs.
        return getBool(getCameraDataStore(), "use_grid_lines", false);
    }

    /**
     * @deprecated 请使用 getGridLineMode, setGridLineMode
     */
    @Deprecated
    public static void setUseGridLines(boolean value) {
        // Writing true here after the migration makes the next getGridLineMode call overwrite
        // grid_line_mode with 1 again, even if another mode was chosen since.
        putBool(getCameraDataStore(), "use_grid_lines", value);
    }

    public static boolean isUseHistogram() {
        return getBool(getCameraDataStore(), "use_histogram", false);
    }

    public static void setUseHistogram(boolean value) {
        putBool(getCameraDataStore(), "use_histogram", value);
    }
    public static boolean isUseStraightenLine() {
        return getBool(getCameraDataStore(), "use_straighten_line", false);
    }

    public static void setUseStraightenLine(boolean value) {
        putBool(getCameraDataStore(), "use_straighten_line", value);
    }

    public static boolean isUseZebra() {
        return getBool(getCameraDataStore(), "use_zebra", false);
    }

    public static void setUseZebra(boolean value) {
        putBool(getCameraDataStore(), "use_zebra", value);
    }

    /**
     * The key is upper case, unlike most neighbouring keys. The setter and getter must keep the
     * identical string to reach the same entry.
     */
    public static void setUseBridaviaShutterStyle(boolean value) {
        putBool(getCameraDataStore(), "USE_BRIDAVIA_SHUTTER_STYLE", value);
    }

    public static boolean isUseBridaviaShutterStyle() {
        return getBool(getCameraDataStore(), "USE_BRIDAVIA_SHUTTER_STYLE", false);
    }

    /**
     * Zebra defaults are type 2, over-exposure 95, under-exposure 10 and correct-exposure 70. The
     * setters write any int without checking order or range.
     */
    public static int getZebraType() {
        return getInt(getCameraDataStore(), "zebra_type", 2);
    }

    public static void setZebraType(int value) {
        putInt(getCameraDataStore(), "zebra_type", value);
    }

    public static int getZebraOverExposure() {
        return getInt(getCameraDataStore(), "zebra_over_exposure", 95);
    }

    public static void setZebraOverExposure(int value) {
        putInt(getCameraDataStore(), "zebra_over_exposure", value);
    }

    public static int getZebraUnderExposure() {
        return getInt(getCameraDataStore(), "zebra_under_exposure", 10);
    }

    public static void setZebraUnderExposure(int value) {
        putInt(getCameraDataStore(), "zebra_under_exposure", value);
    }

    public static int getZebraCorrectExposure() {
        return getInt(getCameraDataStore(), "zebra_correct_exposure", 70);
    }

    public static void setZebraCorrectExposure(int value) {
        putInt(getCameraDataStore(), "zebra_correct_exposure", value);
    }

    /**
     * Unlike the DSLR and portrait front-camera flags, which default to false, this one defaults
     * to true when never written.
     */
    public static boolean isDefaultUseFrontCamera() {
        return getBool(getCameraDataStore(), "default_use_front_camera", true);
    }

    public static void setDefaultUseFrontCamera(boolean value) {
        putBool(getCameraDataStore(), "default_use_front_camera", value);
    }

    /**
     * TeldeFen is stored under "default_beauty_mode" with default 0. The beauty level below
     * defaults to 1 and the beauty skin value to 30.
     */
    public static int getDefaultTeldeFen() {
        return getInt(getCameraDataStore(), "default_beauty_mode", 0);
    }

    public static void setDefaultTeldeFen(int value) { putInt(getCameraDataStore(), "default_beauty_mode", value); }

    public static int getDefaultBeautyLevel() {
        return getInt(getCameraDataStore(), "default_beauty_level", 1);
    }

    public static void setDefaultBeautyLevel(int value) {
        putInt(getCameraDataStore(), "default_beauty_level", value);
    }
    public static int getDefaultBeautyShape() {
        return getInt(getCameraDataStore(), "default_beauty_shape", 0);
    }

    /**
     * The default is true, so on a fresh store camera mode already reads as preserved.
     * setPreservePortraitCameraMode(true) or setPreserveDalroLorMode(true) will therefore write
     * false here explicitly.
     */
    public static boolean isPreserveCameraMode() {
        return getBool(getCameraDataStore(), "preserve_camera_mode", true);
    }

    public static void setDefaultBeautyShape(int value) { putInt(getCameraDataStore(), "default_beauty_shape", value); }

    public static boolean isPreserveCustomParameters() {
        return getBool(getCameraDataStore(), "preserve_custom_parameters", false);
    }

    public static void setPreserveCustomParameters(boolean value) { putBool(getCameraDataStore(), "preserve_custom_parameters", value); }

    public static int getDefaultBeautySkin() {
        return getInt(getCameraDataStore(), "default_beauty_skin", 30);
    }

    public static void setDefaultBeautySkin(int value) { putInt(getCameraDataStore(), "default_beauty_skin", value); }

    public static boolean isPreserveBeautyOptions() {
        return getBool(getCameraDataStore(), "preserve_beauty_options", false);
    }

    public static void setPreserveBeautyOptions(boolean value) { putBool(getCameraDataStore(), "preserve_beauty_options", value); }

    public static boolean isPreserveColor() {
        return getBool(getCameraDataStore(), "preserve_color", false);
    }

    public static void setPreserveColor(boolean value) { putBool(getCameraDataStore(), "preserve_color", value); }

    /**
     * Filter id defaults to -1. Intensity defaults to 60, and both are written as given.
     */
    public static int getCameraFilterId() {
        return getInt(getCameraDataStore(), "camera_filter_id", -1);
    }

    public static void setCameraFilterId(int value) {
        putInt(getCameraDataStore(), "camera_filter_id", value);
    }

    public static int getCameraFilterIntensity() {
        return getInt(getCameraDataStore(), "camera_filter_intensity", 60);
    }

    public static void setCameraFilterIntensity(int value) {
        putInt(getCameraDataStore(), "camera_filter_intensity", value);
    }

    /**
     * The custom-parameter floats default to 50 (an int literal widened to 50.0f) for contrast,
     * saturation and tint, and to 0 for sharpen. This is a different scale from the 0.5f-based
     * defaults above.
     */
    public static float getUseCameraCustomParamsContrast() { return getFloat(getCameraDataStore(), "use_camera_custom_params_contrast", 50);}

    public static void setUseCameraCustomParamsContrast(float value) { putFloat(getCameraDataStore(), "use_camera_custom_params_contrast", value);}

    public static float getUseCameraCustomParamsSaturation() { return getFloat(getCameraDataStore(), "use_camera_custom_params_saturation", 50);}

    public static void setUseCameraCustomParamsSaturation(float value) { putFloat(getCameraDataStore(), "use_camera_custom_params_saturation", value);}

    public static float getUseCameraCustomParamsTint() { return getFloat(getCameraDataStore(), "use_camera_custom_params_tint", 50);}

    public static void setUseCameraCustomParamsTint(float value) { putFloat(getCameraDataStore(), "use_camera_custom_params_tint", value);}

    public static float getUseCameraCustomParamsSharpen() { return getFloat(getCameraDataStore(), "use_camera_custom_params_sharpen", 0);}

    public static void setUseCameraCustomParamsSharpen(float value) { putFloat(getCameraDataStore(), "use_camera_custom_params_sharpen", value);}

    /**
     * When the key was never written, the default is the literal string "None", not null. Callers
     * that test only for null will see "None" instead.
     */
    public static String getBraviNorParamsKey() {

        return getString(getCameraDataStore(), "use_camera_preset_params_key", "None");
    }
    public static int getCameraVideoFrameRate() { return getInt(getCameraDataStore(), "camera_video_frame_rate", 30); }

    public static void setCameraVideoFrameRate(int value) { putInt(getCameraDataStore(), "camera_video_frame_rate", value); }

    /**
     * Video ratio type defaults to 1102 and image ratio type to 1101. Video frame rate defaults to
     * 30 and video resolution to 0.
     */
    public static int getCameraVideoRatioType() { return getInt(getCameraDataStore(), "camera_video_ratio_type", 1102); }

    public static void setCameraVideoRatioType(int value) { putInt(getCameraDataStore(), "camera_video_ratio_type", value); }

    /**
     * Writes the same "use_camera_preset_params_key" entry that getBraviNorParamsKey reads.
     */
    public static void setBraviNorParamsKey(String value) {
        putString(getCameraDataStore(), "use_camera_preset_params_key" , value);
    }
    public static void setPreserveCameraEnterMode(int value) { putInt(getCameraDataStore(), "PRESERVE_CAMERA_ENTER_MODE" , value); }

    public static int getPreserveCameraEnterMode() { return getInt(getCameraDataStore(), "PRESERVE_CAMERA_ENTER_MODE" , 0); }

    /**
     * Setting camera-mode preservation to true first clears portrait-mode and DalroLor-mode
     * preservation, then writes its own flag. The nested setters are called with false, so they
     * skip their own clearing and the calls do not recurse back. Passing false only writes this
     * flag and leaves the other two untouched.
     */
    public static void setPreserveCameraMode(boolean preserve) {
        if (preserve && isPreservePortraitCameraMode()) {
            setPreservePortraitCameraMode(false);
        }
        if (preserve && isPreserveDalroLorMode()) {
            setPreserveDalroLorMode(false);
        }
        putBool(getCameraDataStore(), "preserve_camera_mode", preserve);
    }
    /**
     * These DSLR beauty, camera and shoot preserve flags are independent booleans defaulting to
     * false. They do not take part in the mutual clearing of the three mode flags.
     */
    public static void setPreserveDslrBeautyParams(boolean preserve){
        putBool(getCameraDataStore(), "PRESERVE_DSLR_BEAUTY_PARAMS" , preserve);
    }
    public static boolean isPreserveDslrBeautyParams() {
        return getBool(getCameraDataStore(), "PRESERVE_DSLR_BEAUTY_PARAMS" , false);
    }
    public static void setPreserveDalroLorParams(boolean preserve){
        putBool(getCameraDataStore(), "PRESERVE_DSLR_CAMERA_PARAMS" , preserve);
    }
    public static boolean isPreserveDalroLorParams() {
        return getBool(getCameraDataStore(), "PRESERVE_DSLR_CAMERA_PARAMS" , false);
    }
    public static void setPreserveDslrShootParams(boolean preserve){
        putBool(getCameraDataStore(), "PRESERVE_DSLR_SHOOT_PARAMS" , preserve);
    }
    public static boolean isPreserveDslrShootParams() {
        return getBool(getCameraDataStore(), "PRESERVE_DSLR_SHOOT_PARAMS" , false);
    }
    public static void setCameraImageRatioType(int value) { putInt(getCameraDataStore(), "camera_image_ratio_type", value); }
    public static int getCameraImageRatioType() { return getInt(getCameraDataStore(), "camera_image_ratio_type",1101); }
    public static void setCameraVideoResolution(int value) { putInt(getCameraDataStore(), "camera_video_resolution", value); }
    public static int getCameraVideoResolution() { return getInt(getCameraDataStore(), "camera_video_resolution", 0); }
    /**
     * The location switch defaults to false when never written.
     */
    public static void setCameraLocationSwitch(boolean preserve) {
        putBool(getCameraDataStore(), "camera_location_switch", preserve);
    }
    public static boolean isCameraLocationSwitch() {
        return getBool(getCameraDataStore(), "camera_location_switch", false);
    }
    /**
     * Camera live mode is an int defaulting to 0, stored apart from the DSLR and portrait live
     * settings.
     */
    public static int getCameraLiveMode() {
        return  getInt(getCameraDataStore(), "CAMERA_LIVE_MODE", 0);
    }
    public static void setCameraLiveMode(int value) {
        putInt(getCameraDataStore(), "CAMERA_LIVE_MODE", value);
    }

    public static void setUsePortraitMode(boolean value) {
        putBool(getCameraDataStore(), "use_portrait_mode", value);
    }
    /** Whether the camera opens in portrait (beauty) mode, as setUsePortraitMode stored it. */
    public static boolean getPortraitBeautyOpen() {
        return getBool(getCameraDataStore(), "use_portrait_mode", false);
    }
    // ----------------- 人像存储字段 ---------------


    public static Float getPortraitWbIntensity() {
        // A stored value that GeometryUtils.nearlyEqual matches to 0.5f, including the default for
        // an unwritten key, comes back as null. Storing exactly 0.5f is therefore
        // indistinguishable from never storing a value. Any other float, e.g. 0.7f, is returned
        // boxed.
        var v = getFloat(getCameraDataStore(), "PORTRAIT_WB_INTENSITY", 0.5f);
        if (GeometryUtils.nearlyEqual(v, 0.5f)) {
            return null;
        }
        return v;
    }

    public static void setPortraitWbIntensity(float value) {
        putFloat(getCameraDataStore(), "PORTRAIT_WB_INTENSITY", value);
    }

    /**
     * Face and shape intensities are floats defaulting to 0.5f, while the LUT intensity below is
     * an int defaulting to 50. Callers must use the matching type and scale for each key.
     */
    public static float getPortraitPaletteFaceIntensityV2() {
        return getFloat(getCameraDataStore(), "PORTRAIT_PALETTE_FACE_INTENSITY_V2", 0.5f);
    }

    public static void setPortraitPaletteFaceIntensityV2(float value) {
        putFloat(getCameraDataStore(), "PORTRAIT_PALETTE_FACE_INTENSITY_V2", value);
    }

    public static int getPortraitPaletteLutIntensityV2() {
        return getInt(getCameraDataStore(), "PORTRAIT_PALETTE_LUT_INTENSITY_V2", 50);
    }

    public static void setPortraitPaletteLutIntensityV2(int value) {
        putInt(getCameraDataStore(), "PORTRAIT_PALETTE_LUT_INTENSITY_V2", value);
    }

    public static float getPortraitPaletteShapeIntensityV2() {
        return getFloat(getCameraDataStore(), "PORTRAIT_PALETTE_SHAPE_INTENSITY_V2", 0.5f);
    }

    public static void setPortraitPaletteShapeIntensityV2(float value) {
        putFloat(getCameraDataStore(), "PORTRAIT_PALETTE_SHAPE_INTENSITY_V2", value);
    }

    /**
     * The palette mode defaults to the string "original" when never written.
     */
    public static String getPortraitPaletteModeV2() {
        return getString(getCameraDataStore(), "PORTRAIT_PALETTE_MODE_V2", "original");
    }
    public static void setPortraitPaletteModeV2(String value) {
        putString(getCameraDataStore(), "PORTRAIT_PALETTE_MODE_V2", value);
    }

    public static int getPortraitFlashMode() {
        return getInt(getCameraDataStore(), "PORTRAIT_FLASH_MODE", 0);
    }

    public static void setPortraitFlashMode(int value) {
        putInt(getCameraDataStore(), "PORTRAIT_FLASH_MODE", value);
    }

    public static Float getPortraitZoomIntensity() {
        // Same null mapping as the white-balance intensity, but around 0.0f. An unwritten key or a
        // stored zoom near 0 returns null, and any other value is returned boxed.
        var v = getFloat(getCameraDataStore(), "PORTRAIT_ZOOM_INTENSITY", 0.0f);
        if (GeometryUtils.nearlyEqual(v, 0.0f)) {
            return null;
        }
        return v;
    }

    public static void setPortraitZoomIntensity(float value) {
        putFloat(getCameraDataStore(), "PORTRAIT_ZOOM_INTENSITY", value);
    }

    public static String getPortraitFlashModel() {
        // Returns null when no flash model string has been written.
        return getString(getCameraDataStore(), "PORTRAIT_FLASH_MODEL", null);
    }

    public static void setPortraitFlashModel(String value) {
        putString(getCameraDataStore(), "PORTRAIT_FLASH_MODEL", value);
    }

    public static Integer getPortraitLightModelId() {
        // A null id is stored as Integer.MIN_VALUE, and the same value is the fallback for an
        // unwritten key. Either case reads back as null, while every other int, including
        // negatives such as -1, is returned.
        int id = getInt(getCameraDataStore(), "PORTRAIT_LIGHT_MODEL_ID", Integer.MIN_VALUE);
        if (id == Integer.MIN_VALUE)  // 这里约定，null值写入为 Int32.Min
            return null;
        return id;
    }

    public static void setPortraitLightModelId(Integer lightModelId) {
        // Unboxes a non-null id and writes Integer.MIN_VALUE for null, so getPortraitLightModelId
        // can map it back to null.
        int id = lightModelId == null ? Integer.MIN_VALUE : lightModelId;
        putInt(getCameraDataStore(), "PORTRAIT_LIGHT_MODEL_ID", id);
    }

    public static Integer getPortraitTimer() {
        // Any negative stored value reads as null, not only the Integer.MIN_VALUE sentinel. For
        // example, setPortraitTimer(-3) followed by getPortraitTimer() returns null, while 0 is
        // returned as 0.
        int timer = getInt(getCameraDataStore(), "PORTRAIT_TIMER", Integer.MIN_VALUE);
        if (timer < 0) {
            return null;
        }
        return timer;
    }

    public static void setPortraitTimer(Integer timer) {
        // null becomes Integer.MIN_VALUE, which the getter's negative check turns back into null.
        int value = timer == null ? Integer.MIN_VALUE : timer;
        putInt(getCameraDataStore(), "PORTRAIT_TIMER", value);
    }

    public static void setPortraitIsFrontCamera(boolean value) {
        putBool(getCameraDataStore(), "PORTRAIT_IS_FRONT_CAMERA", value);
    }

    public static boolean isPortraitIsFrontCamera() {
        return getBool(getCameraDataStore(), "PORTRAIT_IS_FRONT_CAMERA", false);
    }

    public static Integer getPortraitGrid() {
        // Same rule as the portrait timer: null is stored as Integer.MIN_VALUE, and any negative
        // stored grid reads back as null.
        int grid = getInt(getCameraDataStore(), "PORTRAIT_GRID", Integer.MIN_VALUE);
        if (grid < 0) {
            return null;
        }
        return grid;
    }

    public static void setPortraitGrid(Integer grid) {
        int value = grid == null ? Integer.MIN_VALUE : grid;
        putInt(getCameraDataStore(), "PORTRAIT_GRID", value);
    }

    public static Float getPortraitBeautyIntensityV2() {
        // -1f marks "unset" both as the fallback and as the value written for null. Any negative
        // float, e.g. -0.2f, also reads as null, and 0f is returned as a real intensity.
        var value = getFloat(getCameraDataStore(), "PORTRAIT_BEAUTY_INTENSITY_V2", -1f);
        if (value < 0f) {
            return null;
        }
        return value;
    }

    public static void setPortraitBeautyIntensityV2(Float intensity) {
        var value = intensity == null ? -1f : intensity;
        putFloat(getCameraDataStore(), "PORTRAIT_BEAUTY_INTENSITY_V2", value);
    }

    public static void setPortraitBeautyPathV2(String path) {
        // The beauty path is a plain string, and the getter returns null when nothing was written.
        putString(getCameraDataStore(), "PORTRAIT_BEAUTY_PATH_V2", path);

    }

    public static String getPortraitBeautyPathV2() {
        return getString(getCameraDataStore(), "PORTRAIT_BEAUTY_PATH_V2", null);
    }

    /**
     * DalroLor id is stored under "DSLR_CAMERA_ID" with default 0. Its intensity and LUT intensity
     * are kept as strings, so parsing them is left to callers.
     */
    public static void setDalroLorId(int value) {
        putInt(getCameraDataStore(), "DSLR_CAMERA_ID", value);
    }

    public static int getDalroLorId() {
        return getInt(getCameraDataStore(), "DSLR_CAMERA_ID", 0);
    }

    public static void setDalroLorIntensity(String value) {
        putString(getCameraDataStore(), "DSLR_CAMERA_INTENSITY_2", value);
    }

    public static String getDalroLorIntensity() {
        return getString(getCameraDataStore(), "DSLR_CAMERA_INTENSITY_2", null);
    }

    public static void setDalroLorLutIntensity(String value) {
        putString(getCameraDataStore(), "DSLR_CAMERA_LUT_INTENSITY_2", value);
    }

    public static String getDalroLorLutIntensity() {
        return getString(getCameraDataStore(), "DSLR_CAMERA_LUT_INTENSITY_2", null);
    }

    public static void setDslrRatio(int value) {
        putInt(getCameraDataStore(), "DSLR_RATIO", value);
    }

    /**
     * Returns null only when the stored value equals Integer.MIN_VALUE, which is also the fallback
     * for an unwritten key. The setter takes a plain int, so it writes null only if a caller
     * passes Integer.MIN_VALUE itself.
     */
    public static Integer getDslrRatio() {
        int grid = getInt(getCameraDataStore(), "DSLR_RATIO", Integer.MIN_VALUE);
        if (grid == Integer.MIN_VALUE) {
            return null;
        }
        return grid;
    }

    /**
     * The DSLR grid is a plain int defaulting to 0, unlike the nullable portrait grid.
     */
    public static void setDslrGrid(int value) {
        putInt(getCameraDataStore(), "DSLR_GRID", value);
    }

    public static int getDslrGrid() {
        return getInt(getCameraDataStore(), "DSLR_GRID", 0);
    }

    /**
     * Flash model is a nullable string, while the flash mode beside it is an int defaulting to 0.
     */
    public static void setDslrFlashModel(String value) {
        putString(getCameraDataStore(), "DSLR_FLASH_MODEL", value);
    }

    public static String getDslrFlashModel() {
        return getString(getCameraDataStore(), "DSLR_FLASH_MODEL" , null);
    }

    public static int getDslrFlashMode() {
        return getInt(getCameraDataStore(), "DSLR_FLASH_MODE" , 0);
    }

    public static void setDslrFlashMode(int value) {
        putInt(getCameraDataStore(), "DSLR_FLASH_MODE", value);
    }

    /**
     * Lens id and lens re-type both default to 0 and are written without validation.
     */
    public static int getDslrLensId() {
        return getInt(getCameraDataStore(), "DSLR_LENS_ID" , 0);
    }

    public static void setDslrLensId(int value) {
        putInt(getCameraDataStore(), "DSLR_LENS_ID", value);
    }

    public static int getDslrLensReType() {
        return getInt(getCameraDataStore(), "DSLR_LENS_RE_TYPE" , 0);
    }

    public static void setDslrLensReType(int value) {
        putInt(getCameraDataStore(), "DSLR_LENS_RE_TYPE", value);
    }

    /**
     * The DSLR timer is a plain int defaulting to 0, with no null mapping, unlike
     * getPortraitTimer.
     */
    public static int getDslrTimer() {
        return getInt(getCameraDataStore(), "DSLR_TIMER" , 0);
    }

    public static void setDslrTimer(int value) {
        putInt(getCameraDataStore(), "DSLR_TIMER", value);
    }

    /**
     * Live mode for DSLR is a boolean defaulting to false, unlike the int-valued camera and
     * portrait live modes.
     */
    public static boolean isDslrLiveOpen() {
        return getBool(getCameraDataStore(), "DSLR_LIVE_OPEN" , false);
    }

    public static void setDslrLiveOpen(boolean value) {
        putBool(getCameraDataStore(), "DSLR_LIVE_OPEN", value);
    }

    public static void setDslrZoomIntensity(float value) {

        putFloat(getCameraDataStore(), "DSLR_ZOOM_INTENSITY", value);
    }

    /**
     * The stored float is returned as is, so 0.0f comes back as 0.0f rather than null. This
     * differs from getPortraitZoomIntensity.
     */
    public static float getDslrZoomIntensity() {

        return getFloat(getCameraDataStore(), "DSLR_ZOOM_INTENSITY", 0.0f);
    }

    public static int getDslrZoomType() {
        // The fallback comes from ModeConstants.INSTANCE.getFirstValue(), evaluated on every call.
        // An unwritten key therefore follows whatever that returns at read time.
        return getInt(getCameraDataStore(), "DSLR_ZOOM_TYPE" , ModeConstants.INSTANCE.getFirstValue());
    }

    public static void setDslrZoomType(int value) {
        putInt(getCameraDataStore(), "DSLR_ZOOM_TYPE", value);
    }

    public static Float getPortraitExposure() {
        // Same 0.5f null mapping as getPortraitWbIntensity: an exposure near 0.5f, or none stored,
        // returns null.
        var v = getFloat(getCameraDataStore(), "PORTRAIT_EXPOSURE", 0.5f);
        if (GeometryUtils.nearlyEqual(v, 0.5f)) {
            return null;
        }
        return v;
    }

    public static void setPortraitExposure(float exposure) {
        putFloat(getCameraDataStore(), "PORTRAIT_EXPOSURE", exposure);
    }

    public static void setDslrIsFrontCamera(boolean isFrontCamera) {
        putBool(getCameraDataStore(), "DSLR_IS_FRONT_CAMERA", isFrontCamera);
    }

    public static boolean isDslrIsFrontCamera() {
        return getBool(getCameraDataStore(), "DSLR_IS_FRONT_CAMERA", false);
    }

    public static void setDslrBeautyPresetId(int id) {
        putInt(getCameraDataStore(), "DSLR_BEAUTY_PRESET_ID" , id);
    }

    public static int getDslrBeautyPresetId() {
        // When no preset id was written, the fallback is BeautyPresets.INSTANCE.getLEVEL_NONE(),
        // read on each call.
        return getInt(getCameraDataStore(), "DSLR_BEAUTY_PRESET_ID" , BeautyPresets.INSTANCE.getLEVEL_NONE());
    }

    public static void setDslrBeautyCustomArgs(String beautyArgs) {
        putString(getCameraDataStore(), "DSLR_BEAUTY_CUSTOM_ARGS", beautyArgs);
    }

    public static String getDslrBeautyCustomArgs() {
        return getString(getCameraDataStore(), "DSLR_BEAUTY_CUSTOM_ARGS", null);
    }

    public static void setDslrStyleId(int styleId) {
        putInt(getCameraDataStore(), "DSLR_STYLE_ID", styleId);
    }

    public static int getDslrStyleId() {
        // Style id defaults to -1 when never written.
        return getInt(getCameraDataStore(), "DSLR_STYLE_ID", -1);
    }

    /**
     * Custom makeup and beauty args are stored as opaque strings and return null when never
     * written.
     */
    public static String getPortraitMakeupCustomArgs() {
        return getString(getCameraDataStore(), "PORTRAIT_MAKEUP_CUSTOM_ARGS", null);
    }

    public static void setPortraitMakeupCustomArgs(String args) {
        putString(getCameraDataStore(), "PORTRAIT_MAKEUP_CUSTOM_ARGS", args);
    }

    public static String getPortraitBeautyCustomArgs() {
        return getString(getCameraDataStore(), "PORTRAIT_BEAUTY_CUSTOM_ARGS", null);
    }

    public static void setPortraitBeautyCustomArgs(String args) {
        putString(getCameraDataStore(), "PORTRAIT_BEAUTY_CUSTOM_ARGS", args);
    }

    /**
     * Makeup and soft toggles default to false, and portrait live mode defaults to 0.
     */
    public static boolean isPortraitMakeupOpen() {
        return getBool(getCameraDataStore(), "PORTRAIT_MAKEUP_OPEN", false);
    }

    public static void setPortraitMakeupOpen(boolean value) {
        putBool(getCameraDataStore(), "PORTRAIT_MAKEUP_OPEN", value);
    }

    public static boolean isPortraitSoftOpen() {
        return getBool(getCameraDataStore(), "PORTRAIT_SOFT_OPEN", false);
    }

    public static void setPortraitSoftOpen(boolean value) {
        putBool(getCameraDataStore(), "PORTRAIT_SOFT_OPEN", value);
    }

    public static int getPortraitLiveMode() {
        return getInt(getCameraDataStore(), "PORTRAIT_LIVE_MODE", 0);
    }

    public static void setPortraitLiveMode(int mode) {
        putInt(getCameraDataStore(), "PORTRAIT_LIVE_MODE", mode);
    }

    public static void setPortraitRatio(int ratio) {
        putInt(getCameraDataStore(), " PORTRAIT_RATIO" , ratio);
    }

    /**
     * Uses the Integer.MIN_VALUE sentinel like the other nullable ints. The setter takes a plain
     * int, so a written ratio reads back unchanged unless it equals the sentinel.
     */
    public static Integer getPortraitRatio() {
        int id = getInt(getCameraDataStore(), " PORTRAIT_RATIO" , Integer.MIN_VALUE);
        if (id == Integer.MIN_VALUE)
            return null;
        return id;
    }

    public static void setChangeToPortraitModeWhenSwitchLens(boolean value) {
        putBool(getCameraDataStore(), "CHANGE_TO_PORTRAIT_MODE_WHEN_SWITCH_LENS" , value);
    }

    public static boolean isChangeToPortraitModeWhenSwitchLens() {
        // Defaults to true when never written.
        return getBool(getCameraDataStore(), "CHANGE_TO_PORTRAIT_MODE_WHEN_SWITCH_LENS" , true);
    }

    /**
     * The portrait style and beauty preserve flags are independent of the three mutually clearing
     * mode flags.
     */
    public static boolean isPreservePortraitStyle() {
        return getBool(getCameraDataStore(), "PRESERVE_PORTRAIT_STYLE", false);
    }

    public static void setPreservePortraitStyle(boolean value) { putBool(getCameraDataStore(), "PRESERVE_PORTRAIT_STYLE", value); }

    public static boolean isPreservePortraitBeauty() {
        return getBool(getCameraDataStore(), "PRESERVE_PORTRAIT_BEAUTY", false);
    }

    public static void setPreservePortraitBeauty(boolean value) { putBool(getCameraDataStore(), "PRESERVE_PORTRAIT_BEAUTY", value); }

    public static boolean isPreservePortraitCameraMode() {
        return getBool(getCameraDataStore(), "PRESERVE_PORTRAIT_CAMERA_MODE", false);
    }

    /**
     * On a fresh store, setPreservePortraitCameraMode(true) finds isPreserveCameraMode() true (its
     * default), so it writes preserve_camera_mode = false. It then leaves the DalroLor flag, which
     * is already false, and writes its own flag as true. Passing false skips both checks.
     */
    public static void setPreservePortraitCameraMode(boolean preserve) {
        if (preserve && isPreserveCameraMode()) {
            setPreserveCameraMode(false);
        }
        if (preserve && isPreserveDalroLorMode()) {
            setPreserveDalroLorMode(false);
        }
        putBool(getCameraDataStore(), "PRESERVE_PORTRAIT_CAMERA_MODE", preserve);
    }

    public static boolean isPreserveDalroLorMode() {
        return getBool(getCameraDataStore(), "PRESERVE_DSLR_CAMERA_MODE" , false);
    }

    /**
     * Clears portrait-mode and camera-mode preservation before setting its own flag. The clearing
     * applies only when preserve is true, as in the two sibling setters.
     */
    public static void setPreserveDalroLorMode(boolean preserve) {
        if (preserve && isPreservePortraitCameraMode()) {
            setPreservePortraitCameraMode(false);
        }
        if (preserve && isPreserveCameraMode()) {
            setPreserveCameraMode(false);
        }
        putBool(getCameraDataStore(), "PRESERVE_DSLR_CAMERA_MODE", preserve);
    }

    // --------- reset --------------

    public static boolean isResetCameraData() {
        // Reset flag defaults to false. Nothing in these accessors acts on it, and callers decide
        // what a true value triggers.
        return getBool(getCameraDataStore(), "reset_camera_data", false);
    }

    public static void setResetCameraData(boolean value) {
        putBool(getCameraDataStore(), "reset_camera_data", value);
    }

    // ---- mmkv stuff -----

    public static MMKV cameraData = null;

    /**
     * Opens the "camera_data" store on the first call and keeps it in the public static cameraData
     * field. Every accessor here then reuses that instance. Assigning cameraData from outside
     * changes the store that all these methods read and write, and setting it back to null makes
     * the next call open the store again.
     */
    public static MMKV getCameraDataStore() {
        if (cameraData == null) {
            cameraData = openStore("camera_data");
        }
        return cameraData;
    }
}
