/*
 * Records one captured or edited media item, photo or video, as a Jackson-mapped bean: its file
 * paths, capture readings such as ISO, shutter speed and zoom, filter and preset choices, and
 * membership flags. getPath resolves the displayed file lazily from the stored path or, when that
 * is null, from the two effect paths according to useNoEffectPath, and caches what it finds.
 * Derived checks such as isImage, isVideo, isDSLRMode and getFileName are marked JsonIgnore so
 * they stay out of the JSON. The copy constructor duplicates every field except sizeTypeSize.
 */
package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import common.ErrorReporter;

import app.util2.FileUtils2;

public class CameraMediaBean {

    /**
     * Int codes for the type field: isImage tests for JPEG (0) and isVideo for MP4 (1). Since type
     * defaults to 0, a bean built without a type reports itself as an image, and any other value
     * is neither.
     */
    public static @interface MediaType {
        int JPEG = 0;
        int MP4 = 1;

    }

    /**
     * Marked JsonIgnore, so it is never written or read as JSON, and the copy constructor leaves
     * it null in the new bean.
     */
    @JsonIgnore
    public SizeTypeSize sizeTypeSize;

    private long time;
    private String CameraId;
    private String path;

    private int type; // jpeg or video
    private long videoDuration;
    private String videoThumbPath;

    private boolean isDelete;
    private long deleteTime;
    private float isoValue;
    private float shutterSpeedValue;
    private float zoomValue;
    private String isoValueString;
    private String ssValueString;
    private boolean isNew;
    private int height;
    private int width;

    private int videoFps;

    private String withCameraWatermarkPath; // 带相机水印的资源路径：jpg、mp4
    private boolean isContinuousPhoto; // 是否为连拍图，默认为false

    //滤镜使用id
    private int filterId = -1;
    private String customPribeNo; // 自定义调色滤镜名称

    @Deprecated
    private boolean usePreset; // 是否启用了预设
    @Deprecated
    private boolean useSolvoVex; // 是否启用了智能美化

    private int presetId; // 照片启用的预设Id

    /**
     * The JSON key differs from the field name; renaming the field is harmless, but changing the
     * key string stops older stored JSON from filling this field.
     */
    @JsonProperty("withoutPresetAndSolvoVexEffectPath")
    private String noEffectPath; // 无预设和智能美化效果的照片路径
    @JsonProperty("originalEffectPath")
    private String originalEffectPath;

    /**
     * Decides which effect path getPath prefers and, when true, turns isUseVipResource off; stored
     * under the JSON key useWithoutEffectPath.
     */
    @JsonProperty("useWithoutEffectPath")
    private boolean useNoEffectPath; // 在图库中是否应该使用 withoutEffect 的照片

    // 照片是否为 高级版拍视频 的截图
    private boolean premiumVideoCapture;
    /**
     * Starts as an empty map so the getter is non-null by default; the copy constructor and
     * setVipResourceMap store the reference they are given, so two beans copied from each other
     * share and mutate one map.
     */
    private Map<String, String> vipResourceMap = new HashMap<>();

    private boolean capture4KVideo; // 视频为4K拍摄

    private boolean livePhoto;

    private boolean useNewUserBenefit = false;

    private boolean isVipPhoto; // 是否为高级版照片
    private boolean isVipRemain; // 图片上是否启用了会员资源

    /**
     * Defaults to 0, which equals VERSION_0, until setVersionCode runs; getLatestVersionCode gives
     * the value to compare against.
     */
    private int versionCode = 0;
    private boolean isVipWhenTake = false;  // 图片拍摄时 是否为高级版照片

    private boolean isGenerateByCameraEdit = false; // 图片是否由编辑工具生成

    /**
     * Reads CameraMediaBeanVersionConstant.VERSION_1, declared as 1, at call time rather than
     * caching it.
     */
    @JsonIgnore
    public static int getLatestVersionCode() {
        return CameraMediaBeanVersionConstant.VERSION_1;
    }

    /**
     * Holds a CameraMediaType code; the default NormalMode (0) makes both isPortraitMode and
     * isDSLRMode false.
     */
    private int mode = CameraMediaType.NormalMode; // 模式

    public CameraMediaBean() {
    }

    /**
     * Sets only path; type stays 0, so the bean counts as an image until setType is called.
     */
    public CameraMediaBean(String path) {
        this.path = path;
    }

    public CameraMediaBean(String path, String cameraId, long time, int type) {
        this.path = path;
        CameraId = cameraId;
        this.time = time;
        this.type = type;
    }

    /**
     * Field-by-field copy of the source. Strings and the map are shared by reference, sizeTypeSize
     * is not copied, and useNewUserBenefit is read through getUseNewUserBenefit, which returns the
     * same field.
     */
    public CameraMediaBean(CameraMediaBean bean) {
        this.time = bean.time;
        this.CameraId = bean.CameraId;
        this.path = bean.path;
        this.type = bean.type;
        this.videoDuration = bean.videoDuration;
        this.videoThumbPath = bean.videoThumbPath;

        this.isDelete = bean.isDelete;
        this.deleteTime = bean.deleteTime;
        this.isoValue = bean.isoValue;
        this.shutterSpeedValue = bean.shutterSpeedValue;
        this.zoomValue = bean.zoomValue;
        this.isoValueString = bean.isoValueString;
        this.ssValueString = bean.ssValueString;
        this.isNew = bean.isNew;
        this.height = bean.height;
        this.width = bean.width;

        this.videoFps = bean.videoFps;

        this.withCameraWatermarkPath = bean.withCameraWatermarkPath;
        this.isContinuousPhoto = bean.isContinuousPhoto;

        this.filterId = bean.filterId;
        this.customPribeNo = bean.customPribeNo;
        this.usePreset = bean.usePreset;
        this.useSolvoVex = bean.useSolvoVex;
        this.presetId = bean.presetId;
        this.noEffectPath = bean.noEffectPath;
        this.originalEffectPath = bean.originalEffectPath;
        this.useNoEffectPath = bean.useNoEffectPath;
        this.premiumVideoCapture = bean.premiumVideoCapture;
        this.vipResourceMap = bean.vipResourceMap;

        this.capture4KVideo = bean.capture4KVideo;
        this.livePhoto = bean.livePhoto;
        this.useNewUserBenefit = bean.getUseNewUserBenefit();
        this.isVipPhoto = bean.isVipPhoto;
        this.isVipRemain = bean.isVipRemain;
        this.versionCode = bean.versionCode;
        this.isVipWhenTake = bean.isVipWhenTake;
        this.isGenerateByCameraEdit = bean.isGenerateByCameraEdit;

        this.mode = bean.mode;
    }

    public String getCameraId() {
        return CameraId;
    }

    public String getCustomPribeNo() {
        return customPribeNo;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    /**
     * Built from getPath, so it reflects the same fallback choice between the effect paths and
     * caches path as a side effect.
     */
    @JsonIgnore
    public String getFileName() {
        return FileUtils2.getFileName(getPath());
    }

    public int getFilterId() {
        return filterId;
    }

    public int getHeight() {
        return height;
    }

    public float getIsoValue() {
        return isoValue;
    }

    public String getIsoValueString() {
        return isoValueString;
    }

    public int getMode() {
        return mode;
    }

    public String getNoEffectPath() {
        return noEffectPath;
    }

    public String getOriginalEffectPath() {
        return originalEffectPath;
    }

    /**
     * Returns the stored path when set. When it is null, picks an effect path and stores it in
     * path: noEffectPath if useNoEffectPath is true and it exists, otherwise originalEffectPath if
     * it exists, otherwise noEffectPath. Example: useNoEffectPath true, noEffectPath null,
     * originalEffectPath "a.jpg" gives "a.jpg" through the third branch. Once cached, later
     * changes to the effect paths or the flag are ignored until setPath replaces path.
     */
    public String getPath() {
        if (path == null) {
            if (this.useNoEffectPath && this.noEffectPath != null) {
                path = this.noEffectPath;
            } else if (!this.useNoEffectPath && this.originalEffectPath != null) {
                path = this.originalEffectPath;
            } else if (this.originalEffectPath != null) {
                path = this.originalEffectPath;
            } else if (this.noEffectPath != null) {
                path = this.noEffectPath;
            }

            // Nothing resolved: an empty string is returned but path stays null, so the next call
            // tries the effect paths again.
            if (path == null) {
                return "";
            }
        }

        return path;
    }

    public int getPresetId() {
        return presetId;
    }

    public float getShutterSpeedValue() {
        return shutterSpeedValue;
    }

    public String getSsValueString() {
        return ssValueString;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same field as isUseNewUserBenefit.
     */
    public boolean getUseNewUserBenefit() {
        return useNewUserBenefit;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    public Map<String, String> getVipResourceMap() {
        return vipResourceMap;
    }

    public int getWidth() {
        return width;
    }

    public String getWithCameraWatermarkPath() {
        return withCameraWatermarkPath;
    }

    public float getZoomValue() {
        return zoomValue;
    }

    public boolean isCapture4KVideo() {
        return capture4KVideo;
    }

    public boolean isContinuousPhoto() {
        return isContinuousPhoto;
    }

    @JsonIgnore
    public boolean isDSLRMode() {
        return mode == CameraMediaType.DSLRMODE;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isGenerateByCameraEdit() {
        return isGenerateByCameraEdit;
    }

    @JsonIgnore
    public boolean isImage() {
        return type == MediaType.JPEG;
    }

    public boolean isLivePhoto() {
        return livePhoto;
    }

    public boolean isNew() {
        return isNew;
    }

    @JsonIgnore
    public boolean isPortraitMode() {
        return mode == CameraMediaType.PortraitMode;
    }

    public boolean isPremiumVideoCapture() {
        return premiumVideoCapture;
    }

    public boolean isUseNewUserBenefit() {
        return useNewUserBenefit;
    }

    public boolean isUsePreset() {
        return usePreset;
    }

    public boolean isUseSolvoVex() {
        return useSolvoVex;
    }

    /**
     * True only when isVipRemain is true and useNoEffectPath is false; for example isVipRemain
     * true with useNoEffectPath true gives false.
     */
    public boolean isUseVipResource() {
        return this.isVipRemain && !this.useNoEffectPath;
    }

    @JsonIgnore
    public boolean isVideo() {
        return type == MediaType.MP4;
    }

    public boolean isVipPhoto() {
        return isVipPhoto;
    }

    public boolean isVipRemain() {
        return isVipRemain;
    }

    public boolean isVipWhenTake() {
        return isVipWhenTake;
    }

    public void setCameraId(String cameraId) {
        this.CameraId = cameraId;
    }

    public void setCapture4KVideo(boolean capture4KVideo) {
        this.capture4KVideo = capture4KVideo;
    }

    public void setContinuousPhoto(boolean continuousPhoto) {
        isContinuousPhoto = continuousPhoto;
    }

    public void setCustomPribeNo(String customPribeNo) {
        this.customPribeNo = customPribeNo;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setGenerateByCameraEdit(boolean generateByCameraEdit) {
        isGenerateByCameraEdit = generateByCameraEdit;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsoValue(float isoValue) {
        this.isoValue = isoValue;
    }

    public void setIsoValueString(String isoValueString) {
        this.isoValueString = isoValueString;
    }

    public void setLivePhoto(boolean livePhoto) {
        this.livePhoto = livePhoto;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNoEffectPath(String noEffectPath) {
        this.noEffectPath = noEffectPath;
    }

    public void setOriginalEffectPath(String originalEffectPath) {
        this.originalEffectPath = originalEffectPath;
    }

    /**
     * A null argument is reported through ErrorReporter.report() but still stored, after which
     * getPath falls back to the effect paths.
     */
    public void setPath(String path) {
        if (path == null) {
            ErrorReporter.report();
        }
        this.path = path;
    }

    public void setPremiumVideoCapture(boolean premiumVideoCapture) {
        this.premiumVideoCapture = premiumVideoCapture;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public void setShutterSpeedValue(float shutterSpeedValue) {
        this.shutterSpeedValue = shutterSpeedValue;
    }

    public void setSsValueString(String ssValueString) {
        this.ssValueString = ssValueString;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseNewUserBenefit(boolean useNewUserBenefit) {
        this.useNewUserBenefit = useNewUserBenefit;
    }

    public void setUseNoEffectPath(boolean useNoEffectPath) {
        this.useNoEffectPath = useNoEffectPath;
    }

    public void setUsePreset(boolean usePreset) {
        this.usePreset = usePreset;
    }

    public void setUseSolvoVex(boolean useSolvoVex) {
        this.useSolvoVex = useSolvoVex;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    public void setVipPhoto(boolean vipPhoto) {
        isVipPhoto = vipPhoto;
    }

    public void setVipRemain(boolean vipRemain) {
        isVipRemain = vipRemain;
    }

    /**
     * Stores the given map as is; passing null makes getVipResourceMap return null.
     */
    public void setVipResourceMap(Map<String, String> vipResourceMap) {
        this.vipResourceMap = vipResourceMap;
    }

    public void setVipWhenTake(boolean vipWhenTake) {
        isVipWhenTake = vipWhenTake;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWithCameraWatermarkPath(String withCameraWatermarkPath) {
        this.withCameraWatermarkPath = withCameraWatermarkPath;
    }

    public void setZoomValue(float zoomValue) {
        this.zoomValue = zoomValue;
    }

    /**
     * True only for landscape media, width strictly greater than height, with the feature flag on;
     * for example 4000x3000 goes on to check the flag, while 3000x3000 returns false without
     * consulting it.
     */
    public boolean useExtendWatermark() {
        return width > height && FeatureFlags.isExtendWatermarkEnabled();
    }

    /**
     * Exposes the raw flag; unlike isUseVipResource it ignores isVipRemain.
     */
    public boolean useNoEffectPath() {
        return this.useNoEffectPath;
    }

}
