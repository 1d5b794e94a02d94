/*
 * Holds the state of one captured shot on the camera page: the media bean, EXIF data, raw bytes, a
 * thumbnail list, effect, VIP and retouch flags, and the active render model. The setters fill
 * these fields before the logging and purchase methods read them. The runtime type of mode picks
 * the branch in applyModeSettings and openPurchasePage. Each branch inspects the model's flash
 * type, beauty arguments, light presets or camera identity, then logs analytics events or collects
 * purchase-page keys. The instanceof branches are tested in order, so a model that matches more
 * than one type runs only the first matching branch.
 */
package app.camera.ui;

import android.util.Pair;

import androidx.exifinterface.media.ExifInterface;

import analytics.CameraBeautyTracker;
import analytics.CameraFeatureController;
import analytics.CameraTracker3;
import analytics.LiveEventLog;
import analytics.MainEventTracker;
import analytics.PurchaseTracker;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.SizeTypeSize;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel;
import com.weltetec.depthEditor.app.page.camera.manager.CameraLightPresets;
import com.weltetec.depthEditor.app.page.camera.manager.LightRenderModel;
import com.weltetec.depthEditor.app.page.camera.manager.DslrHalfVipManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.bezier.GeometryUtils;
import app.camera.effect.AbstractRenderModel;
import app.camera.effect.CameraFlashRulesKt;
import app.camera.effect.CameraRenderModel;
import app.camera.effect.CameraRenderModel2;
import app.camera.effect.DalroLorRenderModel;
import app.core2.PageNavigator;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CameraPageState {
    /**
     * getVideoFps, getResolutionLabel, toggleNoEffectPath and the first-mode branch of
     * openPurchasePage all dereference this without a null check, so setMedia must run before any
     * of them.
     */
    public CameraMediaBean media;
    public ExifInterface exif;
    public byte[] rawData;
    /**
     * Holds (path, url) pairs as addThumbnail builds them. The list object is final and is changed
     * in place, so any reference obtained from getThumbnails sees later changes.
     */
    public final List<Pair<String, String>> thumbnailPaths = new ArrayList<>();


    /**
     * Starts true and changes only in two places: toggleNoEffectPath flips it together with the
     * media's no-effect flag, and reset sets it back to true.
     */
    public boolean effectEnabled = true;
    public boolean vipUnlocked = false;
    public boolean retouchActive = false;

    /**
     * Starts as a CameraRenderModel; setMode replaces it, and its runtime type decides which
     * checks the logging and purchase methods run.
     */
    public AbstractRenderModel mode = new CameraRenderModel();

    /**
     * Clearing first leaves the list holding exactly thumbObjs, in their order and with any
     * duplicates. A null argument throws only after the old entries have already been cleared.
     */
    public void replaceThumbnails(List<Pair<String, String>> thumbObjs) {
        this.thumbnailPaths.clear();
        this.thumbnailPaths.addAll(thumbObjs);
    }

    public void addThumbnail(String path, String url) {
        Pair<String, String> pair = new Pair<>(path, url);
        thumbnailPaths.add(pair);
    }

    /**
     * Treats the millisecond value as a duration and prints only minutes and seconds. GMT+0 stops
     * the device time zone from shifting the result, so 125000 ms gives 02:05. Hours are not
     * printed, so 3725000 ms also gives 02:05.
     */
    public String formatDuration(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return sdf.format(new Date(time));
    }

    /**
     * The watermark event always fires first. After that, only the branch for mode's type runs,
     * and a model of neither listed type logs nothing more.
     */
    public void applyModeSettings() {

        CameraFeatureController beautyTracker2 = CameraFeatureController.INSTANCE;
        beautyTracker2.logWatermarkPaidEnter();

        if (mode instanceof CameraRenderModel2) {
            beautyTracker2.logPaidPageEnter();
            // The flash event fires only for the NIGHT and STANDARD flash types.
            if (mode.getCameraFlashModel().getType() == FLASH_TYPE.NIGHT || mode.getCameraFlashModel().getType() == FLASH_TYPE.STANDARD) {
                beautyTracker2.reportFlashPaidPageEnter();
            }

            if (thumbnailPaths.contains("file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp")) {
                beautyTracker2.logBeautyParamPaidEnter();
            }

            // Chooses the asset-name suffix: cn when either FeatureFlags check is true, otherwise
            // en.
            String language = FeatureFlags.isCnVersion() || FeatureFlags.isChineseLocale() ? "cn" : "en";

            boolean flag = thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_" + language + ".webp") ||
                    thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_" + language + ".webp") ||
                    thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_leica_v_" + language + ".webp") ||
                    thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_candy_tone_" + language + ".webp");

            if (flag) {
                beautyTracker2.logColorAdjustPaidEnter();
            }

            // A null light model skips this check. Otherwise the light event fires when the
            // adjustment matches preset 2 or preset 3 from CameraLightPresets.
            LightRenderModel lightRenderModel = ((CameraRenderModel2) mode).getLightRenderModel();
            if (lightRenderModel != null) {
                CameraLightPresets lightPresets = CameraLightPresets.INSTANCE;
                if (lightRenderModel.isSameAdjustment(lightPresets.getLightRenderModel(2)) || lightRenderModel.isSameAdjustment(lightPresets.getLightRenderModel(3))) {
                    beautyTracker2.logLightPaidPageEnter();
                }
            }
        } else if (mode instanceof DalroLorRenderModel) {
            CameraTracker3 tracker3 = CameraTracker3.INSTANCE;
            tracker3.logPaidSaveEnterGeneric();

            // The generic event above fires for every model of this type. This second event is
            // added only when isVipCamera accepts the model.
            if (CameraFlashRulesKt.isVipCamera((DalroLorRenderModel) mode)) {
                tracker3.logPaidSaveEnter();
            }

            if (mode.getCameraFlashModel().getType() == FLASH_TYPE.NIGHT || mode.getCameraFlashModel().getType() == FLASH_TYPE.STANDARD) {
                tracker3.logFlashPaidSaveEnter();
            }

            // The four custom beauty arguments are read by key, and any missing key counts as 0.
            Map<Integer, Float> beautyParams = ((DalroLorRenderModel) mode).getBeautyCustomArgs();
            Float smoothParam = beautyParams.get(600);
            Float colorParam = beautyParams.get(203);
            Float toneParam = beautyParams.get(900);
            Float lightParam = beautyParams.get(700);

            float smoothValue = smoothParam == null ? 0f : smoothParam;
            float colorValue = colorParam == null ? 0f : colorParam;
            float toneValue = toneParam == null ? 0f : toneParam;
            float lightValue = lightParam == null ? 0f : lightParam;

            // nearlyEqual absorbs tiny float noise, so the beauty event fires only when at least
            // one value is clearly non-zero. For example, values 0, 0.4, 0 and 0 make allZero
            // false, and the event is logged.
            boolean allZero = GeometryUtils.nearlyEqual(0.0f, smoothValue)
                    && GeometryUtils.nearlyEqual(0.0f, colorValue)
                    && GeometryUtils.nearlyEqual(0.0f, toneValue)
                    && GeometryUtils.nearlyEqual(0.0f, lightValue);

            if (!allZero) {
                tracker3.logBeautyPaidSaveEnter();
            }

            int camId = ((DalroLorRenderModel) mode).getCameraId();
            String name = CameraFlashRulesKt.cameraNameOf((DalroLorRenderModel) mode);

            // All three conditions must hold: the camera has a name, its id is non-zero, and
            // DslrHalfVipManager reports the half-VIP allowance for that id as exhausted.
            if (name != null && camId != 0 && DslrHalfVipManager.INSTANCE.hasExhaustedHalfVip(camId)) {
                tracker3.logHalfPaidCameraSaveEnter(name);
            }
        }
    }

    public CameraMediaBean getMedia() {
        return media;
    }

    /**
     * Throws NullPointerException if media has not been set.
     */
    public int getVideoFps() {
        return media.getVideoFps();
    }

    /**
     * Groups each size type into a resolution tier regardless of aspect ratio, so SIZE_1080P_4_3
     * gives 1080P. A null sizeTypeSize, or a type outside the four groups, gives an empty string.
     */
    public String getResolutionLabel() {
        SizeTypeSize sts = media.sizeTypeSize;
        if (sts == null) return "";

        if (sts.getSizeType() == app.video2.SizeType.SIZE_720P ||
                sts.getSizeType() == app.video2.SizeType.SIZE_720P_3_4 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_720P_1_1 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_720P_2_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_720P_235 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_720P_4_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_720P_3_2 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_720P_16_9) {
            return "720P";
        } else if (sts.getSizeType() == app.video2.SizeType.SIZE_1080P_1_1 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_1080P_3_4 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_1080P ||
                sts.getSizeType() == app.video2.SizeType.SIZE_1080P_2_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_1080P_235 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_1080P_4_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_1080P_3_2 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_1080P_16_9) {
            return "1080P";
        } else if (sts.getSizeType() == app.video2.SizeType.SIZE_2K ||
                sts.getSizeType() == app.video2.SizeType.SIZE_2K_1_1 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_2K_3_4 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_2K_2_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_2K_235 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_2K_4_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_2K_3_2 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_2K_16_9) {
            return "2K";
        } else if (sts.getSizeType() == app.video2.SizeType.SIZE_4K ||
                sts.getSizeType() == app.video2.SizeType.SIZE_4K_1_1 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_4K_3_4 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_4K_2_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_4K_235 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_4K_4_3 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_4K_3_2 ||
                sts.getSizeType() == app.video2.SizeType.SIZE_4K_16_9) {
            return "4K";
        } else {
            return "";
        }
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes alter this state.
     */
    public List<Pair<String, String>> getThumbnails() {
        return thumbnailPaths;
    }

    /**
     * Only the thumbnails, effectEnabled and vipUnlocked are reset; media, exif, rawData, mode and
     * retouchActive keep their current values.
     */
    public void reset() {
        thumbnailPaths.clear();
        effectEnabled = true;
        vipUnlocked = false;
    }

    public boolean isVipUnlocked() {
        return vipUnlocked;
    }

    public boolean isEffectEnabled() {
        return effectEnabled;
    }

    /**
     * Gathers info keys into a set and camera names into a parameter map, then pushes a purchase
     * page built from both. The first branch only logs events and adds nothing, so for that model
     * type the page opens with an empty set and an empty map.
     */
    public void openPurchasePage() {
        HashSet<String> infoSet = new HashSet<>();
        HashMap<String, Object> params = new HashMap<>();

        if (mode instanceof CameraRenderModel) {
            CameraRenderModel beautyModel = (CameraRenderModel) mode;
            CameraFilterModel filterModel = beautyModel.getCameraFilterModel();
            // Fires only when BillingManager reports the selected filter id as not purchased.
            if (!BillingManager.getInstance().isFilterPurchased(filterModel.getFilterId())) {
                CameraTracker3.INSTANCE.reportCameraFilterPaySaveEnter();
            }
            if (media.isUseSolvoVex()) {
                CameraTracker3.INSTANCE.reportCameraSmartPaySaveInnerEnter();
            }
            if (beautyModel.getTeldeFen() != 0) {
                CameraTracker3.INSTANCE.reportCameraBeautyPaySaveEnter();
            }
            if (mode.getCameraFlashModel().getType() == FLASH_TYPE.NIGHT || mode.getCameraFlashModel().getType() == FLASH_TYPE.STANDARD) {
                LiveEventLog.INSTANCE.reportPaidSaveEnter();
            }
            if (media.isUsePreset()) {
                CameraTracker3.INSTANCE.reportBraviNorPaySaveEnter();
            }
            // retouchActive is set only through setRetouchActive and defaults to false.
            if (retouchActive) {
                MainEventTracker.instance.trackCameraLivePaidSavePagePurchaseEntered();
            }
        } else if (mode instanceof CameraRenderModel2) {
            // Every entry for this model type gets the base key. The checks below add further keys
            // to the HashSet, which ignores repeats.
            infoSet.add("ENTER_INFO_相机_美颜模式_付费拦截");
            if (mode.getCameraFlashModel().getType() == FLASH_TYPE.NIGHT || mode.getCameraFlashModel().getType() == FLASH_TYPE.STANDARD) {
                infoSet.add("ENTER_INFO_相机_美颜模式_闪光灯_付费拦截");
            }
            if (thumbnailPaths.contains("file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp")) {
                infoSet.add("ENTER_INFO_相机_美颜模式_美颜参数_付费拦截");
            }

            String language = FeatureFlags.isCnVersion() || FeatureFlags.isChineseLocale() ? "cn" : "en";

            boolean flag = thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_" + language + ".webp") ||
                    thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_" + language + ".webp") ||
                    thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_leica_v_" + language + ".webp") ||
                    thumbnailPaths.contains("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_candy_tone_" + language + ".webp");

            if (flag) {
                infoSet.add("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截");
            }

            LightRenderModel lightRenderModel = ((CameraRenderModel2) mode).getLightRenderModel();
            if (lightRenderModel != null) {
                CameraLightPresets lightPresets = CameraLightPresets.INSTANCE;
                if (lightRenderModel.isSameAdjustment(lightPresets.getLightRenderModel(2)) || lightRenderModel.isSameAdjustment(lightPresets.getLightRenderModel(3))) {
                    infoSet.add("ENTER_INFO_相机_美颜模式_补光灯_付费拦截");
                }
            }
        } else if (mode instanceof DalroLorRenderModel) {
            CameraTracker3 tracker3 = CameraTracker3.INSTANCE;
            // Logs the generic event and adds the base key before any of the specific checks run.
            tracker3.logPaidSaveInnerEnterGeneric();
            infoSet.add("ENTER_INFO_相机_微单模式_付费拦截");

            if (CameraFlashRulesKt.isVipCamera((DalroLorRenderModel) mode)) {
                tracker3.logPaidSaveInnerEnter();
                infoSet.add("ENTER_INFO_相机_微单模式_付费相机");
                String camName = CameraFlashRulesKt.cameraNameOf((DalroLorRenderModel) mode);
                if (camName != null) {
                    // The half-VIP check below may put the same name under this same key again,
                    // which still leaves a single entry.
                    params.put("ENTER_MAP_KEY_相机_微单模式_付费相机", camName);
                }
            }

            if (mode.getCameraFlashModel().getType() == FLASH_TYPE.NIGHT || mode.getCameraFlashModel().getType() == FLASH_TYPE.STANDARD) {
                infoSet.add("ENTER_INFO_相机_微单模式_闪光灯_付费拦截");
                tracker3.logFlashPaidSaveInnerEnter();
            }

            // Uses the same four keys and the same nearlyEqual test as applyModeSettings. Any
            // clearly non-zero value both logs the event and adds the beauty key.
            Map<Integer, Float> beautyArgs = ((DalroLorRenderModel) mode).getBeautyCustomArgs();
            Float smoothVal = beautyArgs.get(600);
            Float colorVal = beautyArgs.get(203);
            Float toneVal = beautyArgs.get(900);
            Float lightVal = beautyArgs.get(700);

            float smoothNum = smoothVal == null ? 0f : smoothVal;
            float colorNum = colorVal == null ? 0f : colorVal;
            float toneNum = toneVal == null ? 0f : toneVal;
            float lightNum = lightVal == null ? 0f : lightVal;

            boolean noneChanged = GeometryUtils.nearlyEqual(0.0f, smoothNum)
                    && GeometryUtils.nearlyEqual(0.0f, colorNum)
                    && GeometryUtils.nearlyEqual(0.0f, toneNum)
                    && GeometryUtils.nearlyEqual(0.0f, lightNum);

            if (!noneChanged) {
                tracker3.logBeautyPaidSaveInnerEnter();
                infoSet.add("ENTER_INFO_相机_微单模式_美颜_付费拦截");
            }

            int camId = ((DalroLorRenderModel) mode).getCameraId();
            String cameraLabel = CameraFlashRulesKt.cameraNameOf((DalroLorRenderModel) mode);
            if (cameraLabel != null && camId != 0 && DslrHalfVipManager.INSTANCE.hasExhaustedHalfVip(camId)) {
                tracker3.logHalfPaidCameraInnerEnter(cameraLabel);
                infoSet.add("ENTER_INFO_相机_微单模式_付费相机_半付费消耗");
                params.put("ENTER_MAP_KEY_相机_微单模式_付费相机", cameraLabel);
            }
        }

        // Combines the fixed page name with the collected keys and parameters; the PageInfo is
        // built even when both are empty.
        PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create(
                "相机页_付费保存页", infoSet, params);
        // Pushing this context opens the purchase page through the shared PageNavigator.
        PurchasePageContext pageContext = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
        pageContext.push();
    }

    public void onContextChanged(BasePageContext<?> baseContext) {
    }

    /**
     * Does nothing for video media. For stills, effectEnabled and the media's no-effect flag flip
     * together, so true and false become false and true.
     */
    public void toggleNoEffectPath() {
        if (media.isVideo()) return;
        effectEnabled = !effectEnabled;
        media.setUseNoEffectPath(!media.useNoEffectPath());
    }

    public void setRawData(byte[] bytes) {
        this.rawData = bytes;
    }

    public void setMedia(CameraMediaBean bean) {
        this.media = bean;
    }

    /**
     * Swapping the model changes which branch later calls to applyModeSettings and
     * openPurchasePage take.
     */
    public void setMode(AbstractRenderModel newMode) {
        this.mode = newMode;
    }

    public void setVipUnlocked(boolean val) {
        this.vipUnlocked = val;
    }

    public void setExif(ExifInterface exifData) {
        this.exif = exifData;
    }

    public void setRetouchActive(boolean enabled) {
        this.retouchActive = enabled;
    }

    /**
     * Only logs a paid-save entry through CameraBeautyTracker; no field of this object changes.
     */
    public void resetSharedState() {
        CameraBeautyTracker.trackPaidSaveEnter();
    }

}
