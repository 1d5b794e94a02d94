/*
 * Holds one set of camera settings (exposure, ISO, white balance, filter, flash, zebra and
 * focus-peaking options, focus point, preview mode) together with face-beauty and adjustment
 * holders, and fills renderer argument objects from them. The constructor seeds fields from
 * CameraPrefs, and the white balance model is built lazily by its getter. Most fill methods take
 * values from the first source that applies: the temporary params in CameraModeManager when
 * ServiceFlags.useTempBeautyParams is set, a configuration CameraBeautyConfigStore finds for the
 * current teldeFen and beautyLevel, or this model's own holder. Changing teldeFen or beautyLevel
 * through their setters refills the beauty configuration, which can start a LUT download through
 * BeautyLutManager. Two copy methods duplicate another model's state into this one, and two checks
 * report whether camera or post settings differ from defaults.
 */
package com.weltetec.depthEditor.app.page.camera.model;

import android.text.TextUtils;
import android.util.Log;

import ce.LutPathConfig;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.ccd.model.LutModel;
import com.weltetec.ccd.model.WhiteBalanceModel;
import com.weltetec.ccd.model.camera.CameraInvarRenderParams;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel;
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyConfigStore;
import com.weltetec.depthEditor.app.page.camera.manager.CameraModeManager;
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig;
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalancePresets;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.prilaren.beautycam.gl.renderdata.BeautyInfo;
import com.prilaren.beautycam.gl.renderdata.EyesInfo;
import com.prilaren.beautycam.gl.renderdata.ShapeInfo;
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo;
import com.prilaren.beautycam.gl.renderdata.StereoInfo;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.camera.prefs.CameraPrefs;

import java.util.Map;

/**
 * 渐渐都不用了
 */
@Deprecated
public class FilterOperationModel {
    /**
     * Preview mode values stored in previewMode; the constructor picks one from CameraPrefs when
     * camera mode is preserved, and setPreviewMode accepts any int without checking it against
     * these three.
     */
    public static final int PREVIEW_MODE_CAMERA = 0;
    public static final int PREVIEW_MODE_VIDEO = 1;
    public static final int PREVIEW_MODE_CONTINUOUS = 2;

    private final static String TAG = "CameraAdjustModel";

    /**
     * The constructor calls getWhiteBalanceModel first, so a new model starts with this set to a
     * non-null value.
     */
    @JsonProperty("whiteBalanceModel")
    private WhiteBalanceModel whiteBalanceModel;
    /**
     * Static, so one value is shared by every instance and kept out of JSON; it is read and
     * written only through the static accessors below.
     */
    @JsonIgnore
    private static boolean useWhiteBalanceRender = false;

    /**
     * Shared across all instances like useWhiteBalanceRender, but starts true.
     */
    @JsonIgnore
    private static boolean useIsoRender = true;

    /**
     * hasAnyCameraParamsChanged treats false as a change from defaults; exposureTime and iso are
     * not part of that check.
     */
    @JsonProperty("autoExposure")
    private boolean autoExposure = true;

    @JsonProperty("exposureTime")
    private float exposureTime = DEFAULT_EXPOSURE_TIME;

    /**
     * getExposureTimeLutParams recreates this if it is ever null, and both copy methods copy
     * values into it rather than replacing it.
     */
    @JsonProperty("exposureTimeLutParams")
    private LutModel.LutParams exposureTimeLutParams = new LutModel.LutParams();

    @JsonProperty("iso")
    private float iso = DEFAULT_ISO;

    @JsonProperty("isoLutParams")
    private LutModel.LutParams isoLutParams = new LutModel.LutParams();

    @JsonProperty("exposure")
    private float exposure = DEFAULT_EXPOSURE;

    @JsonProperty("usePortraitMode")
    private boolean usePortraitMode;

    /**
     * Excluded from JSON, but both copy methods carry it across.
     */
    @JsonIgnore
    private boolean use = true;

    /**
     * Both copy methods replace these with fresh copies, so a copied model never shares them with
     * its source.
     */
    private CameraFilterModel cameraFilterModel = new CameraFilterModel();
    private FlashModel cameraFlashModel = new FlashModel();

    /**
     * Beauty mode compared against the BEAUTY_ constants, with BEAUTY_NONE marking it unused (see
     * isUseTeldeFen); together with beautyLevel it is the key for every CameraBeautyConfigStore
     * lookup here.
     */
    private int teldeFen = BEAUTY_NONE;
    private int beautyLevel = BEAUTY_LEVEL_1;
    /**
     * Colour settings start at the DEFAULT_ constants, and hasAnyCameraParamsChanged compares each
     * against them with exact float equality.
     */
    private float contrastIntensity = DEFAULT_CONTRAST;
    private float sharpenIntensity = DEFAULT_SHARPEN;
    private float saturationIntensity = DEFAULT_SATURATION;
    private float tintIntensity = DEFAULT_TINT;

    /**
     * On only when the pref is on and not both default DalnoTor mode and preserve camera mode are
     * set: zebra on, DalnoTor on, preserve off gives true, while all three on gives false.
     */
    private boolean useZebra = CameraPrefs.isUseZebra() && (!CameraPrefs.isDefaultUseDalnoTorMode() || !CameraPrefs.isPreserveCameraMode());
    private boolean useFocusPeaking = CameraPrefs.isUseFocusPeaking() && (!CameraPrefs.isDefaultUseDalnoTorMode() || !CameraPrefs.isPreserveCameraMode());

    /**
     * Read from CameraPrefs once when the model is created; later pref changes do not reach an
     * existing model.
     */
    private int zebraType = CameraPrefs.getZebraType();
    private int zebraCorrect = CameraPrefs.getZebraCorrectExposure();
    private int zebraOver = CameraPrefs.getZebraOverExposure();
    private int zebraUnder = CameraPrefs.getZebraUnderExposure();

    /**
     * fillBeautyConfigurationByModeAndLevel stores the LUT path for the configuration's pribeNo
     * here with intensity 1.
     */
    private LutModel.LutParams beautyLutParams = new LutModel.LutParams();

    /**
     * setPreBeautyInfo and setPostBeautyInfo copy values into these two holders, whereas the
     * shape, stereo, eyes and shrink setters replace the reference.
     */
    private BeautyInfo preBeautyInfo = new BeautyInfo();
    private BeautyInfo postBeautyInfo = new BeautyInfo();
    private ShapeInfo shapeInfo = new ShapeInfo();
    private StereoInfo stereoInfo = new StereoInfo();
    private EyesInfo eyesInfo = new EyesInfo();
    private ShrinkInfo shrinkInfo = new ShrinkInfo();
    /**
     * fillPostAdjustParams may overwrite this with preset args, and fillPreAdjustParams reads it
     * back; hasAnyPostParamsChanged compares it with a freshly built AdjustRenderArgs.
     */
    private AdjustRenderArgs adjustRenderArgs = new AdjustRenderArgs();

    /**
     * -1 means none selected; resetPreset looks these ids up to decide whether to clear teldeFen.
     */
    private int recipeId = -1;
    private int presetId = -1;

    /**
     * -1 means none; hasAnyPostParamsChanged counts any other id as a change, and resetPreset sets
     * it back to -1.
     */
    private int extraFilterId = -1;
    private int extraFilterIntensity = 100;
    private String extraFilterUrl;

    private boolean useAutoTone;
    private boolean useAsterism;
    private boolean useRadiusBlur;

    /**
     * Focus point starts at the centre, 0.5 and 0.5, and is stored without range checks.
     */
    private float focusX = 0.5f;
    private float focusY = 0.5f;

    /**
     * When true, fillPostAdjustParams returns without touching its target.
     */
    private boolean disablePostRender = false;

    private int previewMode = PREVIEW_MODE_CAMERA;

    private boolean useFrontCamera = false;

    /**
     * The white balance model is built first, so code that reads whiteBalanceModel directly, such
     * as copySerializeValue and getwBLutPath, finds it set. Each block below runs only when its
     * CameraPrefs preserve flag is on; otherwise the field initializers stand.
     */
    public FilterOperationModel() {
        getWhiteBalanceModel();
        // Continuous mode wins over video when both defaults are set; with neither, camera mode is
        // stored.
        if (CameraPrefs.isPreserveCameraMode()) {
            if (CameraPrefs.isDefaultUseDalnoTorMode()) {
                previewMode = PREVIEW_MODE_CONTINUOUS;
            } else if (CameraPrefs.isDefaultUseVideoMode()) {
                previewMode = PREVIEW_MODE_VIDEO;
            } else {
                previewMode = PREVIEW_MODE_CAMERA;
            }
            Log.e(TAG, "setPreviewMode: previewMode2222" + previewMode );
        }

        if (CameraPrefs.isPreserveCustomParameters()) {
            // autoExposure is taken from the auto-ISO pref, while shutter speed, ISO and exposure
            // go through their setters.
            autoExposure = CameraPrefs.isDefaultUseAutoIso();
            setExposureTime(CameraPrefs.getDefaultShutterSpeed());
            setIso(CameraPrefs.getDefaultIso());
            setExposure(CameraPrefs.getDefaultExposure());
        }

        if (CameraPrefs.isPreserveColor()) {
            // Writes into the cameraFilterModel created by its field initializer.
            cameraFilterModel.setFilterId(CameraPrefs.getCameraFilterId());
            cameraFilterModel.setIntensity(CameraPrefs.getCameraFilterIntensity());
            setContrastIntensity(CameraPrefs.getUseCameraCustomParamsContrast());
            setSharpenIntensity(CameraPrefs.getUseCameraCustomParamsSharpen());
            setSaturationIntensity(CameraPrefs.getUseCameraCustomParamsSaturation());
            setTintIntensity(CameraPrefs.getUseCameraCustomParamsTint());
        }

        // Level is set before mode, and the configuration is filled once both are in place. If the
        // beauty LUT is not ready, this fill may set teldeFen back to BEAUTY_NONE.
        if (CameraPrefs.isPreserveBeautyOptions()) {
            beautyLevel = CameraPrefs.getDefaultBeautyLevel();
            teldeFen = CameraPrefs.getDefaultTeldeFen();
            fillBeautyConfigurationByModeAndLevel();
        }

    }

    @JsonIgnore
    public static boolean isUseIsoRender() {
        return useIsoRender;
    }

    @JsonIgnore
    public static boolean isUseWhiteBalanceRender() {
        return useWhiteBalanceRender;
    }

    /**
     * Changes the flag for every instance at once.
     */
    @JsonIgnore
    public static void setUseIsoRender(boolean useIsoRender) {
        FilterOperationModel.useIsoRender = useIsoRender;
    }

    @JsonIgnore
    public static void setUseWhiteBalanceRender(boolean useWhiteBalanceRender) {
        FilterOperationModel.useWhiteBalanceRender = useWhiteBalanceRender;
    }

    /**
     * Copies every setting from target into this model and returns this model. White balance and
     * exposure come first, through copySerializeValue. Some fields copy values into this model's
     * own objects: exposureTimeLutParams, isoLutParams, beautyLutParams and the beauty, shape,
     * eyes, stereo, shrink and adjust holders. Filter and flash models are rebuilt through their
     * copy constructors.
     */
    public FilterOperationModel copyAllValue(FilterOperationModel target) {
        // White balance is copied by value and exposure is assigned here, so exposure is not
        // repeated below.
        copySerializeValue(target);

        use = target.use;
        autoExposure = target.autoExposure;
        exposureTime = target.exposureTime;

        // Copied into the existing object, so a reference obtained earlier from
        // getExposureTimeLutParams sees the new values.
        exposureTimeLutParams.copyValue(target.exposureTimeLutParams);

        iso = target.iso;

        // Values are copied, so this model keeps its own isoLutParams object.
        isoLutParams.copyValue(target.isoLutParams);

        // Fresh copies via copy constructors, so references handed out earlier by
        // getCameraFilterModel or getCameraFlashModel no longer point at this model's objects.
        cameraFilterModel = new CameraFilterModel(target.cameraFilterModel);
        cameraFlashModel = new FlashModel(target.cameraFlashModel);
        usePortraitMode = target.usePortraitMode;
        beautyLevel = target.beautyLevel;
        teldeFen = target.teldeFen;
        contrastIntensity = target.contrastIntensity;
        sharpenIntensity = target.sharpenIntensity;
        saturationIntensity = target.saturationIntensity;
        tintIntensity = target.tintIntensity;
        // Values are copied, so beautyLutParams is not shared with target.
        beautyLutParams.copyValue(target.beautyLutParams);

        useZebra = target.useZebra;
        useFocusPeaking = target.useFocusPeaking;
        zebraType = target.zebraType;
        zebraCorrect = target.zebraCorrect;
        zebraOver = target.zebraOver;
        zebraUnder = target.zebraUnder;

        // Holder values are copied in place, so references returned by the getters stay valid; if
        // a holder was installed by a replacing setter such as setShapeInfo, the caller's object
        // receives these values.
        preBeautyInfo.copyValueFrom(target.preBeautyInfo);
        shapeInfo.copyValueFrom(target.shapeInfo);
        eyesInfo.copyValueFrom(target.eyesInfo);
        stereoInfo.copyValueFrom(target.stereoInfo);
        shrinkInfo.copyValueFrom(target.shrinkInfo);
        adjustRenderArgs.copyValueFrom(target.adjustRenderArgs);
        // Plain assignments; the url string is shared with target.
        recipeId = target.recipeId;
        presetId = target.presetId;
        extraFilterId = target.extraFilterId;
        extraFilterIntensity = target.extraFilterIntensity;
        extraFilterUrl = target.extraFilterUrl;
        postBeautyInfo.copyValueFrom(target.postBeautyInfo);
        useAutoTone = target.useAutoTone;
        useAsterism = target.useAsterism;
        useRadiusBlur = target.useRadiusBlur;

        focusX = target.focusX;
        focusY = target.focusY;

        disablePostRender = target.disablePostRender;

        previewMode = target.previewMode;

        useFrontCamera = target.useFrontCamera;

        // Returns this so the call can be chained, for example new
        // FilterOperationModel().copyAllValue(other).
        return this;
    }

    /**
     * Same field-by-field copy as copyAllValue, except that whiteBalanceModel is left as it is;
     * exposure is still taken from target, through setExposure at the end instead of
     * copySerializeValue.
     */
    public FilterOperationModel copyAllValueWithoutWhiteBalance(FilterOperationModel target) {
        use = target.use;
        autoExposure = target.autoExposure;
        exposureTime = target.exposureTime;

        exposureTimeLutParams.copyValue(target.exposureTimeLutParams);

        iso = target.iso;

        // Values are copied, as in copyAllValue.
        isoLutParams.copyValue(target.isoLutParams);

        cameraFilterModel = new CameraFilterModel(target.cameraFilterModel);
        cameraFlashModel = new FlashModel(target.cameraFlashModel);
        usePortraitMode = target.usePortraitMode;
        beautyLevel = target.beautyLevel;
        teldeFen = target.teldeFen;
        contrastIntensity = target.contrastIntensity;
        sharpenIntensity = target.sharpenIntensity;
        saturationIntensity = target.saturationIntensity;
        tintIntensity = target.tintIntensity;
        beautyLutParams.copyValue(target.beautyLutParams);

        useZebra = target.useZebra;
        useFocusPeaking = target.useFocusPeaking;
        zebraType = target.zebraType;
        zebraCorrect = target.zebraCorrect;
        zebraOver = target.zebraOver;
        zebraUnder = target.zebraUnder;

        preBeautyInfo.copyValueFrom(target.preBeautyInfo);
        shapeInfo.copyValueFrom(target.shapeInfo);
        eyesInfo.copyValueFrom(target.eyesInfo);
        stereoInfo.copyValueFrom(target.stereoInfo);
        shrinkInfo.copyValueFrom(target.shrinkInfo);
        adjustRenderArgs.copyValueFrom(target.adjustRenderArgs);
        recipeId = target.recipeId;
        presetId = target.presetId;
        extraFilterId = target.extraFilterId;
        extraFilterIntensity = target.extraFilterIntensity;
        extraFilterUrl = target.extraFilterUrl;

        postBeautyInfo.copyValueFrom(target.postBeautyInfo);
        useAutoTone = target.useAutoTone;
        useAsterism = target.useAsterism;
        useRadiusBlur = target.useRadiusBlur;

        focusX = target.focusX;
        focusY = target.focusY;

        disablePostRender = target.disablePostRender;

        previewMode = target.previewMode;

        setExposure(target.exposure);

        useFrontCamera = target.useFrontCamera;

        return this;
    }

    /**
     * Copies only white balance, by value into this model's existing object, and exposure;
     * this.whiteBalanceModel must be non-null when it is called.
     */
    public void copySerializeValue(FilterOperationModel target) {
        this.whiteBalanceModel.copyValue(target.whiteBalanceModel);
        this.exposure = target.exposure;
    }

    /**
     * Looks up the default configuration for the current teldeFen and beautyLevel. If one is
     * found, its beauty info, when present, goes into preBeautyInfo, and a named pribeNo LUT
     * either has its path stored with intensity 1 or, when that LUT is neither available nor
     * downloading, teldeFen is set to BEAUTY_NONE and a download starts. If none is found,
     * preBeautyInfo is reset.
     */
    public void fillBeautyConfigurationByModeAndLevel() {
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findDefaultConfig(teldeFen, beautyLevel);
        if (configuration != null) {
            if (configuration.getBeautyInfo() != null) {
                preBeautyInfo.copyValueFrom(configuration.getBeautyInfo());
                Log.e(TAG, "fillBeautyConfigurationByModeAndLevel: " + preBeautyInfo);
            }

            if (configuration.getPribeNo() != null) {
                String pribeNo = configuration.getPribeNo();

                // Only a LUT that is both absent and not being fetched drops the mode; an
                // available LUT and one still downloading both take the else branch. A dropped
                // teldeFen stays BEAUTY_NONE until something sets it again.
                if (!BeautyLutManager.instance.isLutAvailable(pribeNo) && !BeautyLutManager.instance.isDownloading(pribeNo)) {
                    teldeFen = BEAUTY_NONE;
                    BeautyLutManager.instance.download(pribeNo);
                } else {
                    setBeautyLutParams(BeautyLutManager.instance.getLutPath(configuration.getPribeNo(), false), 1);
                }

            }
        } else {
            preBeautyInfo.reset();
        }
    }

    /**
     * When temporary params are on, the two eye intensities are written and the method returns.
     * Otherwise target is filled from the preset configuration or from this model's eyesInfo.
     * Shape, shrink and stereo follow the same pattern.
     */
    @JsonIgnore
    public void fillEyesParams(EyesInfo target) {
        if (ServiceFlags.useTempBeautyParams) {
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPostParams();
            target.updateIntensity(paramsModel.getEyesBrighten(), 18);
            target.updateIntensity(paramsModel.getEyesWhiten(), 20);
            return;
        }
        // Unlike the beauty fills, a found preset's eyes info is not copied back into eyesInfo, so
        // eyesInfo keeps its last set value.
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findPresetConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getEyesInfo() != null) {
            target.copyValueFrom(configuration.getEyesInfo());
        } else {
            target.copyValueFrom(eyesInfo);
        }
    }

    /**
     * Three sources: with disablePostRender on, target is left untouched; temporary post params
     * overwrite selected map keys and the first six HSL slots; otherwise the preset's args are
     * copied into both target and this model's adjustRenderArgs, or, with no preset, this model's
     * args are copied into target.
     */
    public void fillPostAdjustParams(AdjustRenderArgs target) {
        if (disablePostRender) {
            return;
        }
        if (ServiceFlags.useTempBeautyParams) {
            // The HSL array returned by target must hold at least six entries for the writes
            // below.
            float[] hslTarget = target.getHslValues();
            Map<Long, Double> adjustValuesMap = target.getAdjustValuesMap();
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPostParams();

            // Each temporary value is scaled by 100 into a double, so a brightness of 0.25 is
            // stored as 25.0 under key 0. Keys not written here keep whatever target already held.
            adjustValuesMap.put(0L, paramsModel.getAdjustBrightness() * 100.);
            adjustValuesMap.put(5L, paramsModel.getAdjustExposure() * 100.);
            adjustValuesMap.put(1L, paramsModel.getAdjustContrast() * 100.);
            adjustValuesMap.put(9L, paramsModel.getAdjustHighLight() * 100.);

            adjustValuesMap.put(8L, paramsModel.getAdjustShadow() * 100.);

            adjustValuesMap.put(10L, paramsModel.getAdjustTemp() * 100.);

            adjustValuesMap.put(2L, paramsModel.getAdjustTint() * 100.);
            adjustValuesMap.put(4L, paramsModel.getAdjustSharpen() * 100.);

            adjustValuesMap.put(18L, paramsModel.getAdjustStructure() * 100.);

            adjustValuesMap.put(22L, paramsModel.getAdjustBlur() * 100.);

            adjustValuesMap.put(12L, paramsModel.getAdjustGrain() * 100.);

            adjustValuesMap.put(1201L, paramsModel.getAdjustGrainHighLight() * 100.);

            adjustValuesMap.put(1202L, paramsModel.getAdjustGrainSize() * 100.);

            adjustValuesMap.put(1203L, paramsModel.getAdjustRoughness() * 100.);
            adjustValuesMap.put(6L, paramsModel.getAdjustVignette() * 100.);

            adjustValuesMap.put(16L, paramsModel.getAdjustGlow() * 100.);

            // HSL of red and orange
            hslTarget[0] = paramsModel.getAdjustRedH();
            hslTarget[1] = paramsModel.getAdjustRedS();
            hslTarget[2] = paramsModel.getAdjustRedL();
            hslTarget[3] = paramsModel.getAdjustOrangeH();
            hslTarget[4] = paramsModel.getAdjustOrangeS();
            hslTarget[5] = paramsModel.getAdjustOrangeL();
            return;
        }
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findPresetConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getAdjustRenderArgs() != null) {
            // Keeping the preset args in adjustRenderArgs means a later call that finds no preset,
            // and fillPreAdjustParams, reuse them.
            target.copyValueFrom(configuration.getAdjustRenderArgs());
            adjustRenderArgs.copyValueFrom(configuration.getAdjustRenderArgs());
        } else {
            target.copyValueFrom(adjustRenderArgs);
        }
    }

    /**
     * Temporary params write eight face intensities and return. Even goes to index 10, as in the
     * pre variant, which also writes skin texture to 6.
     */
    @JsonIgnore
    public void fillPostBeautyParams(BeautyInfo target) {
        if (ServiceFlags.useTempBeautyParams) {
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPostParams();
            target.updateIntensity(paramsModel.getFaceSmooth(), 0);
            target.updateIntensity(paramsModel.getFaceAcne(), 5);
            target.updateIntensity(paramsModel.getFaceEyeBag(), 2);
            target.updateIntensity(paramsModel.getFaceNasolabial(), 3);
            target.updateIntensity(paramsModel.getFaceSkin(), 14);
            target.updateIntensity(paramsModel.getFaceLipsBrighten(), 11);
            target.updateIntensity(paramsModel.getFaceHighLight(), 9);
            target.updateIntensity(paramsModel.getFaceEven(), 10);
            return;
        }
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findPresetConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getBeautyInfo() != null) {
            target.copyValueFrom(configuration.getBeautyInfo());
            // The found preset is also kept in postBeautyInfo, so the fall-back branch on a later
            // call returns the last preset seen.
            postBeautyInfo.copyValueFrom(configuration.getBeautyInfo());
        } else {
            target.copyValueFrom(postBeautyInfo);
        }
    }

    /**
     * Has no configuration step: without temporary params it copies this model's adjustRenderArgs,
     * which fillPostAdjustParams may have filled from a preset. Temporary values come from the pre
     * params, and disablePostRender is not checked.
     */
    public void fillPreAdjustParams(AdjustRenderArgs target) {
        if (ServiceFlags.useTempBeautyParams) {
            float[] hslTarget = target.getHslValues();
            Map<Long, Double> adjustValuesMap = target.getAdjustValuesMap();
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPreParams();
            // Same keys and scaling by 100 as fillPostAdjustParams; a contrast of -0.4 becomes
            // -40.0 under key 1.
            adjustValuesMap.put(0L, paramsModel.getAdjustBrightness() * 100.);
            adjustValuesMap.put(5L, paramsModel.getAdjustExposure() * 100.);
            adjustValuesMap.put(1L, paramsModel.getAdjustContrast() * 100.);
            adjustValuesMap.put(9L, paramsModel.getAdjustHighLight() * 100.);
            adjustValuesMap.put(8L, paramsModel.getAdjustShadow() * 100.);
            adjustValuesMap.put(10L, paramsModel.getAdjustTemp() * 100.);
            adjustValuesMap.put(2L, paramsModel.getAdjustTint() * 100.);
            adjustValuesMap.put(4L, paramsModel.getAdjustSharpen() * 100.);
            adjustValuesMap.put(18L, paramsModel.getAdjustStructure() * 100.);
            adjustValuesMap.put(22L, paramsModel.getAdjustBlur() * 100.);
            adjustValuesMap.put(12L, paramsModel.getAdjustGrain() * 100.);
            adjustValuesMap.put(1201L, paramsModel.getAdjustGrainHighLight() * 100.);
            adjustValuesMap.put(1202L, paramsModel.getAdjustGrainSize() * 100.);

            adjustValuesMap.put(1203L, paramsModel.getAdjustRoughness() * 100.);
            adjustValuesMap.put(6L, paramsModel.getAdjustVignette() * 100.);

            adjustValuesMap.put(16L, paramsModel.getAdjustGlow() * 100.);

            // HSL of red and orange
            hslTarget[0] = paramsModel.getAdjustRedH();
            hslTarget[1] = paramsModel.getAdjustRedS();
            hslTarget[2] = paramsModel.getAdjustRedL();

            hslTarget[3] = paramsModel.getAdjustOrangeH();
            hslTarget[4] = paramsModel.getAdjustOrangeS();
            hslTarget[5] = paramsModel.getAdjustOrangeL();
            return;
        }
        target.copyValueFrom(adjustRenderArgs);
    }

    @JsonIgnore
    public void fillPreBeautyParams(BeautyInfo target) {
        if (ServiceFlags.useTempBeautyParams) {
            // Reads the pre params, while the post variant reads the post params.
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPreParams();
            target.updateIntensity(paramsModel.getFaceSmooth(), 0);
            target.updateIntensity(paramsModel.getFaceAcne(), 5);
            target.updateIntensity(paramsModel.getFaceEyeBag(), 2);
            target.updateIntensity(paramsModel.getFaceNasolabial(), 3);
            target.updateIntensity(paramsModel.getFaceSkin(), 14);
            target.updateIntensity(paramsModel.getFaceLipsBrighten(), 11);
            target.updateIntensity(paramsModel.getFaceHighLight(), 9);
            target.updateIntensity(paramsModel.getFaceEven(), 10);
            target.updateIntensity(paramsModel.getFaceSkinTexture(), 6);
            return;
        }
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findPresetConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getBeautyInfo() != null) {
            target.copyValueFrom(configuration.getBeautyInfo());
            // Keeps the found preset in preBeautyInfo, as fillPostBeautyParams does with
            // postBeautyInfo.
            preBeautyInfo.copyValueFrom(configuration.getBeautyInfo());
        } else {
            target.copyValueFrom(preBeautyInfo);
        }
    }

    @JsonIgnore
    public void fillShapeParams(ShapeInfo target) {
        if (ServiceFlags.useTempBeautyParams) {
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPostParams();
            // Here the key comes first and the value second, the reverse of the updateIntensity
            // calls on the beauty and eyes holders.
            target.updateIntensity(114, paramsModel.getFaceLower());
            target.updateIntensity(101, paramsModel.getFaceCheek());
            target.updateIntensity(407, paramsModel.getEyesPupil());
            target.updateIntensity(203, paramsModel.getShapeNoseNarrow());
            target.updateIntensity(201, paramsModel.getShapeNoseWidth());
            target.updateIntensity(300, paramsModel.getShapeLipsSize());
            return;
        }
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findPresetConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getShapeInfo() != null) {
            target.copyValueFrom(configuration.getShapeInfo());
        } else {
            target.copyValueFrom(shapeInfo);
        }
    }

    @JsonIgnore
    public void fillShrinkParams(ShrinkInfo target) {
        if (ServiceFlags.useTempBeautyParams) {
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPostParams();
            // Shrink takes a single intensity with no key.
            target.updateIntensity(paramsModel.getHeadShrink());
            return;
        }
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findPresetConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getShrinkInfo() != null) {
            target.copyValueFrom(configuration.getShrinkInfo());
        } else {
            target.copyValueFrom(shrinkInfo);
        }
    }

    @JsonIgnore
    public void fillStereoParams(StereoInfo target) {
        if (ServiceFlags.useTempBeautyParams) {
            TempBeautyParamsModel paramsModel = CameraModeManager.INSTANCE.getPostParams();
            // Stereo takes one full-face value.
            target.updateFullFaceIntensity(paramsModel.getStereo());
            return;
        }
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findPresetConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getStereoInfo() != null) {
            target.copyValueFrom(configuration.getStereoInfo());
        } else {
            target.copyValueFrom(stereoInfo);
        }
    }

    /**
     * Uses the custom configuration rather than the default or preset one, and has no
     * temporary-params branch. The parameter shadows the field, so this.preBeautyInfo names the
     * model's own holder: a found configuration is copied into both, otherwise the model's holder
     * is copied into the argument.
     */
    public void fillVideoBeautyParams(BeautyInfo preBeautyInfo) {
        CameraBeautyConfiguration configuration = CameraBeautyConfigStore.INSTANCE.findCustomConfig(teldeFen, beautyLevel);
        if (configuration != null && configuration.getBeautyInfo() != null) {
            preBeautyInfo.copyValueFrom(configuration.getBeautyInfo());
            this.preBeautyInfo.copyValueFrom(configuration.getBeautyInfo());
        } else {
            preBeautyInfo.copyValueFrom(this.preBeautyInfo);
        }
    }

    /**
     * Returns the held object itself, so a caller that changes it changes this model.
     */
    public AdjustRenderArgs getAdjustRenderArgs() {
        return adjustRenderArgs;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public LutModel.LutParams getBeautyLutParams() {
        return beautyLutParams;
    }

    public int getTeldeFen() {
        return teldeFen;
    }

    public CameraFilterModel getCameraFilterModel() {
        return cameraFilterModel;
    }

    public FlashModel getCameraFlashModel() {
        return cameraFlashModel;
    }

    public float getContrastIntensity() {
        return contrastIntensity;
    }

    public float getExposure() {
        return exposure;
    }

    public float getExposureTime() {
        return exposureTime;
    }

    /**
     * Never returns null: the params are recreated when the field is null.
     */
    public LutModel.LutParams getExposureTimeLutParams() {
        if (exposureTimeLutParams == null) {
            exposureTimeLutParams = new LutModel.LutParams();
        }
        return exposureTimeLutParams;
    }

    public int getExtraFilterId() {
        return extraFilterId;
    }

    public int getExtraFilterIntensity() {
        return extraFilterIntensity;
    }

    public String getExtraFilterUrl() {
        return extraFilterUrl;
    }

    public EyesInfo getEyesInfo() {
        return eyesInfo;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * Ignores this model's state and returns the same shared default instance for every model.
     */
    @JsonIgnore
    public CameraInvarRenderParams getInvarRenderParams() {
        return CameraInvarRenderParams.DEFAULT_INSTANCE;
    }

    public float getIso() {
        return iso;
    }

    public LutModel.LutParams getIsoLutParams() {
        return isoLutParams;
    }

    public BeautyInfo getPostBeautyInfo() {
        return postBeautyInfo;
    }

    public BeautyInfo getPreBeautyInfo() {
        return preBeautyInfo;
    }

    public int getPresetId() {
        return presetId;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public float getSaturationIntensity() {
        return saturationIntensity;
    }

    public ShapeInfo getShapeInfo() {
        return shapeInfo;
    }

    public float getSharpenIntensity() {
        return sharpenIntensity;
    }

    public ShrinkInfo getShrinkInfo() {
        return shrinkInfo;
    }

    public StereoInfo getStereoInfo() {
        return stereoInfo;
    }

    public float getTintIntensity() {
        return tintIntensity;
    }

    /**
     * Built on first call. With preserve-custom-params on, the preset matching the stored white
     * balance type is used, otherwise the default preset, and a new WhiteBalanceModel is built
     * from its fields rather than storing the preset object. For stored type 7 the stored
     * temperature then replaces tempIntensity.
     */
    public WhiteBalanceModel getWhiteBalanceModel() {
        if (whiteBalanceModel == null) {
            WhiteBalanceModel target;
            if (CameraPrefs.isPreserveCustomParameters()) {
               target = WhiteBalancePresets.getInstance().findPresetByType(CameraPrefs.getDefaultWbType());
            } else {
                target = WhiteBalancePresets.getInstance().getDefaultPreset();
            }
            whiteBalanceModel = new WhiteBalanceModel(target.whiteBalanceType, target.controlAWBMode, target.pribeNo, target.tempIntensity, target.whiteBalanceIndicatorValue);
            if (CameraPrefs.isPreserveCustomParameters() && CameraPrefs.getDefaultWbType() == 7) {
                setwBTemperature(CameraPrefs.getDefaultWbTemp());
            }
        }
        return whiteBalanceModel;
    }

    public int getZebraCorrect() {
        return zebraCorrect;
    }

    public int getZebraOver() {
        return zebraOver;
    }

    public int getZebraType() {
        return zebraType;
    }

    public int getZebraUnder() {
        return zebraUnder;
    }

    /**
     * Returns null for a null or empty pribeNo, otherwise LutPathConfig.lutDirPath followed
     * directly by pribeNo, with no separator added here. Reads the field directly, so
     * whiteBalanceModel must already be set.
     */
    @JsonIgnore
    public String getwBLutPath() {
        if (TextUtils.isEmpty(whiteBalanceModel.pribeNo)) {
            return null;
        }
        return LutPathConfig.lutDirPath + whiteBalanceModel.pribeNo;
    }

    /**
     * True if exposure differs from default, auto exposure is off, the white balance type is
     * non-zero, any colour intensity differs, any effect flag is on, or a filter id is set.
     * Exposure time and ISO are not checked, and floats are compared exactly, so an exposure of
     * 0.5000001 counts as changed.
     */
    public boolean hasAnyCameraParamsChanged() {
        return exposure != DEFAULT_EXPOSURE
                || !isAutoExposure()
                || whiteBalanceModel.whiteBalanceType != 0
                || tintIntensity != DEFAULT_TINT
                || saturationIntensity != DEFAULT_SATURATION
                || sharpenIntensity != DEFAULT_SHARPEN
                || contrastIntensity != DEFAULT_CONTRAST
                || useAutoTone
                || useAsterism
                || useRadiusBlur
                || cameraFilterModel.getFilterId() != -1;
    }

    /**
     * True if any of the listed holders differs from its defaults, an extra filter is set or a
     * beauty mode is on; a new AdjustRenderArgs is allocated on each call as the baseline, and
     * shapeInfo is not part of the check.
     */
    public boolean hasAnyPostParamsChanged() {
        return preBeautyInfo.isAdjusted()
                || postBeautyInfo.isAdjusted()
                || eyesInfo.hasChanged()
                || !adjustRenderArgs.isTheSameValue(new AdjustRenderArgs())
                || stereoInfo.isAdjusted()
                || shrinkInfo.isAdjusted()
                || extraFilterId != -1
                || teldeFen != BEAUTY_NONE;
    }

    public boolean isAutoExposure() {
        return autoExposure;
    }

    /**
     * Exact float comparison with DEFAULT_ISO.
     */
    @JsonIgnore
    public boolean isDefaultIso() {
        return iso == DEFAULT_ISO;
    }

    public boolean isDisablePostRender() {
        return disablePostRender;
    }

    public boolean isUse() {
        return use;
    }

    public boolean isUseAsterism() {
        return useAsterism;
    }

    public boolean isUseAutoTone() {
        return useAutoTone;
    }

    /**
     * Derived from teldeFen rather than stored; true for any value other than BEAUTY_NONE,
     * including values outside the BEAUTY_ constants.
     */
    public boolean isUseTeldeFen() {
        return teldeFen != BEAUTY_NONE;
    }

    public boolean isUseFocusPeaking() {
        return useFocusPeaking;
    }

    public boolean isUseFrontCamera() {
        return useFrontCamera;
    }

    public boolean isUsePortraitMode() {
        return usePortraitMode;
    }

    public boolean isUseRadiusBlur() {
        return useRadiusBlur;
    }

    public boolean isUseZebra() {
        return useZebra;
    }

    /**
     * Like the lazy getter, this method stores a copy of the default preset, so later writes such
     * as setwBTemperature change only this model. Only exposure, white balance and the filter id
     * are reset here.
     */
    public void reset() {
        setExposure(DEFAULT_EXPOSURE);
        whiteBalanceModel = new WhiteBalanceModel(WhiteBalancePresets.getInstance().getDefaultPreset());
        cameraFilterModel.setFilterId(-1);
    }

    /**
     * Clears the shape, adjust, beauty, stereo, eyes and shrink holders in place and drops the
     * extra filter id, leaving extraFilterIntensity, extraFilterUrl and the preset and recipe ids
     * as they are. A beauty mode cleared below does not trigger
     * fillBeautyConfigurationByModeAndLevel, so beautyLutParams keeps its last path.
     */
    public void resetPreset() {
        shapeInfo.reset();
        adjustRenderArgs.resetHslValues();
        adjustRenderArgs.getAdjustValuesMap().clear();
        preBeautyInfo.reset();
        postBeautyInfo.reset();
        stereoInfo.reset();
        eyesInfo.reset();
        shrinkInfo.reset();
        extraFilterId = -1;

        //如果预设中使用了APP里的就美化，预设移除则原本的美化也需要移除
        if (presetId != -1) {
            BraviNorListBean2 presetInfo = BraviNorGroupConfig.INSTANCE.findPresetById(presetId);
            if (presetInfo != null && presetInfo.getTeldeFen() != BEAUTY_NONE) {
                teldeFen = BEAUTY_NONE;
                beautyLevel = BEAUTY_LEVEL_1;
            }
        }
        // Checked independently of the preset, so either lookup alone can clear the mode; a lookup
        // that returns null leaves it as it is.
        if (recipeId != -1) {
            CameraRecipeBean recipeInfo = CameraRecipeManager.INSTANCE.findRecipeById(recipeId);
            if (recipeInfo != null && recipeInfo.getTeldeFen() != BEAUTY_NONE) {
                teldeFen = BEAUTY_NONE;
                beautyLevel = BEAUTY_LEVEL_1;
            }
        }
    }

    /**
     * Replaces the reference, so the model and the caller share one object, and
     * fillPostAdjustParams will write preset args into the caller's object.
     */
    public void setAdjustRenderArgs(AdjustRenderArgs adjustRenderArgs) {
        this.adjustRenderArgs = adjustRenderArgs;
    }

    public void setAutoExposure(boolean autoExposure) {
        Log.d(TAG, "setAutoExposure: change to " + autoExposure);
        this.autoExposure = autoExposure;
    }

    /**
     * Changing the level reloads the configuration immediately. That may reset teldeFen or start
     * a LUT download.
     */
    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
        fillBeautyConfigurationByModeAndLevel();
    }

    /**
     * Sets mode and level together and fills once, so no lookup runs with only one of them
     * changed. Unlike the String overload, the LUT path is set only indirectly, through the fill.
     */
    public void setBeautyLutParams(int teldeFen, int beautyLevel) {
        this.teldeFen = teldeFen;
        this.beautyLevel = beautyLevel;
        fillBeautyConfigurationByModeAndLevel();
    }

    /**
     * Stores the path and intensity as given; the fill calls this with intensity 1.
     */
    public void setBeautyLutParams(String lutPath, float intS) {
        beautyLutParams.setLutPath(lutPath);
        beautyLutParams.setIntensity(intS);
    }

    /**
     * Triggers the same refill as setBeautyLevel, so the stored value may fall back to BEAUTY_NONE
     * while its LUT still has to be downloaded.
     */
    public void setTeldeFen(int teldeFen) {
        this.teldeFen = teldeFen;
        fillBeautyConfigurationByModeAndLevel();
    }

    /**
     * Replaces the reference; the copy methods later swap in fresh copies.
     */
    public void setCameraFilterModel(CameraFilterModel cameraFilterModel) {
        this.cameraFilterModel = cameraFilterModel;
    }

    public void setCameraFlashModel(FlashModel cameraFlashModel) {
        this.cameraFlashModel = cameraFlashModel;
    }

    public void setContrastIntensity(float contrastIntensity) {
        this.contrastIntensity = contrastIntensity;
    }

    public void setDisablePostRender(boolean disablePostRender) {
        this.disablePostRender = disablePostRender;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setExposureTime(float exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setExposureTimeLutParams(String lutPath, float intS) {
        Log.e(TAG, "setExposureTimeLutParams: " + lutPath);
        exposureTimeLutParams.setLutPath(lutPath);
        exposureTimeLutParams.setIntensity(intS);
    }

    public void setExtraFilterId(int extraFilterId) {
        this.extraFilterId = extraFilterId;
    }

    public void setExtraFilterIntensity(int extraFilterIntensity) {
        this.extraFilterIntensity = extraFilterIntensity;
    }

    public void setExtraFilterUrl(String extraFilterUrl) {
        this.extraFilterUrl = extraFilterUrl;
    }

    /**
     * Replaces the reference, as do the shape, shrink and stereo setters, unlike setPreBeautyInfo
     * and setPostBeautyInfo.
     */
    public void setEyesInfo(EyesInfo eyesInfo) {
        this.eyesInfo = eyesInfo;
    }

    public void setFocusX(float focusX) {
        this.focusX = focusX;
    }

    public void setFocusY(float focusY) {
        this.focusY = focusY;
    }

    public void setIso(float iso) {
        this.iso = iso;
    }

    public void setIsoLutParams(String lutPath, float intS) {
        isoLutParams.setLutPath(lutPath);
        isoLutParams.setIntensity(intS);
    }

    /**
     * Copies values into the existing holder, so the caller's object is not kept.
     */
    public void setPostBeautyInfo(BeautyInfo info) {
        postBeautyInfo.copyValueFrom(info);
    }

    public void setPreBeautyInfo(BeautyInfo info) {
        preBeautyInfo.copyValueFrom(info);
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public void setPreviewMode(int previewMode) {
        Log.e(TAG, "setPreviewMode: previewMode" + previewMode );
        this.previewMode = previewMode;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public void setSaturationIntensity(float saturationIntensity) {
        this.saturationIntensity = saturationIntensity;
    }

    public void setShapeInfo(ShapeInfo shapeInfo) {
        this.shapeInfo = shapeInfo;
    }

    public void setSharpenIntensity(float sharpenIntensity) {
        this.sharpenIntensity = sharpenIntensity;
    }

    public void setShrinkInfo(ShrinkInfo shrinkInfo) {
        this.shrinkInfo = shrinkInfo;
    }

    public void setStereoInfo(StereoInfo stereoInfo) {
        this.stereoInfo = stereoInfo;
    }

    public void setTintIntensity(float tintIntensity) {
        this.tintIntensity = tintIntensity;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public void setUseAsterism(boolean useAsterism) {
        this.useAsterism = useAsterism;
    }

    public void setUseAutoTone(boolean useAutoTone) {
        this.useAutoTone = useAutoTone;
    }

    public void setUseFocusPeaking(boolean useFocusPeaking) {
        this.useFocusPeaking = useFocusPeaking;
    }

    public void setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }

    public void setUsePortraitMode(boolean usePortraitMode) {
        this.usePortraitMode = usePortraitMode;
    }

    public void setUseRadiusBlur(boolean useRadiusBlur) {
        this.useRadiusBlur = useRadiusBlur;
    }

    public void setUseZebra(boolean useZebra) {
        this.useZebra = useZebra;
    }

    /**
     * Stores the given object directly; a null value makes the next getWhiteBalanceModel call
     * rebuild it from presets.
     */
    public void setWhiteBalanceModel(WhiteBalanceModel whiteBalanceModel) {
        this.whiteBalanceModel = whiteBalanceModel;
    }

    public void setZebraCorrect(int zebraCorrect) {
        this.zebraCorrect = zebraCorrect;
    }

    public void setZebraOver(int zebraOver) {
        this.zebraOver = zebraOver;
    }

    public void setZebraType(int zebraType) {
        this.zebraType = zebraType;
    }

    public void setZebraUnder(int zebraUnder) {
        this.zebraUnder = zebraUnder;
    }

    /**
     * Writes into the current white balance model, so whiteBalanceModel must be set;
     * getWhiteBalanceModel calls this only after assigning the field.
     */
    public void setwBTemperature(float whiteBalanceTempValue) {
        whiteBalanceModel.tempIntensity = whiteBalanceTempValue;
    }

    /**
     * Beauty mode values held in teldeFen; inside this class only BEAUTY_NONE is tested, and the
     * others are passed on to lookups.
     */
    public static final int BEAUTY_NONE = 0;
    public static final int BEAUTY_CN = 1;
    public static final int BEAUTY_SN = 2;
    public static final int BEAUTY_FJ = 3;
    public static final int BEAUTY_MEDIUM = 4;
    public static final int BEAUTY_RL = 5;

    /**
     * Used with teldeFen as the lookup key; resetPreset falls back to BEAUTY_LEVEL_1.
     */
    public static final int BEAUTY_LEVEL_1 = 1; //level1 level2 level3
    public static final int BEAUTY_LEVEL_2 = 2;
    public static final int BEAUTY_LEVEL_3 = 3;

    /**
     * Field initializers start from these values; hasAnyCameraParamsChanged and isDefaultIso
     * compare against all of them but DEFAULT_EXPOSURE_TIME.
     */
    public static final float DEFAULT_CONTRAST = 50;
    public static final float DEFAULT_SHARPEN = 0;
    public static final float DEFAULT_SATURATION = 50;
    public static final float DEFAULT_TINT = 50;
    public static final float DEFAULT_ISO = 0.5f;
    public static final float DEFAULT_EXPOSURE = 0.5f;
    public static final float DEFAULT_EXPOSURE_TIME = 0.5f;
}
