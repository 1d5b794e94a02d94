/*
 * Keeps the saved state of one editing project: its source image locations, render settings,
 * picked depth values and watermark and version flags, serialized through Jackson apart from the
 * members marked @JsonIgnore. The constructor wires up an operation manager bound to this
 * instance, copyValueFrom overwrites state from another model in place, and getOrigFileMmd lazily
 * loads and caches image metadata for the current origFile. getCurUsedImagePath falls back to the
 * initial file when no current image path has been set.
 */
package com.weltetec.depthEditor.app.serviceManager.projectFile;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.core2.PageNavigator;
import app.migrate.ProjectMigrator;
import app.operation.OperationManager;
import app.operation.OperationManagerImpl;

import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;

public class PrjFileModel {
    public String id;
    public FileLocation origFile;
    public FileLocation initFile; // initFile为用户刚初始化时的origFile
    public RenderModel renderModel;
    /**
     * Left out of JSON; the constructor rebuilds it for every instance, including ones created
     * through the no-argument constructor.
     */
    @JsonIgnore
    private OperationManager opManager;

    /**
     * An empty string means no current image has been chosen, and getCurUsedImagePath then answers
     * with initFile.path.
     */
    private String curUsedImagePath = "";
    public String depthBitmapPath = "";

    public boolean needUpdateDepthAfterImageChange = false;
    /**
     * Cache for getOrigFileMmd, left out of JSON and refilled whenever it is null or no longer
     * matches origFile.
     */
    @JsonIgnore
    private MediaMetadata origFileMmd;

    private boolean hasUsedDepthRepairPaint; // 用户是否用深度修复笔刷来修复深度

    public float apertureFocusAfterAutoFocusOfNewPrjFile;
    public boolean hasUserAppliedDepthInfoPickedInRalriLioPage;
    public float userPickedDepthInRalriLioPage;
    public float pickerRatioXInCanvasView;
    public float pickerRatioYInCanvasView;

    public boolean hasUserAppliedExtremeDepthInfoPickedInRalriLioPage;
    public float userPickedExtremeDepthInRalriLioPage;
    public float extremeModePickerRatioXInCanvasView;
    public float extremeModePickerRatioYInCanvasView;

    private int appVersionCode;

    private boolean needRenderWatermark;
    private boolean useExtendWatermark;

    public int version;

    private boolean versionBelowCN_3_9;

    /**
     * Gives an empty id and a null origFile, so initFile is null as well; origFile must be
     * assigned before getOrigFileMmd, which reads origFile.path.
     */
    public PrjFileModel() {
        this("", null);
    }

    public PrjFileModel(String id, FileLocation origFile) {
        // New projects get the latest migration version; copyValueFrom later overwrites it with
        // the source's version.
        version = ProjectMigrator.getLatestVersion();
        this.id = id;
        this.origFile = origFile;
        // initFile starts as the same FileLocation reference as origFile and keeps it when
        // origFile is later reassigned.
        initFile = origFile;
        renderModel = new RenderModel();
        // The manager is given this model, so each model has its own manager; copyValueFrom leaves
        // it untouched.
        opManager = new OperationManagerImpl(PageNavigator.getInstance(), this);
        curUsedImagePath = "";
        depthBitmapPath = "";
    }

    /**
     * Dropping the cache forces the next getOrigFileMmd call to fetch metadata again.
     */
    @JsonIgnore
    public void clearOrigFileMmd() {
        origFileMmd = null;
    }

    /**
     * Copies into this existing object field by field: renderModel is updated through its own
     * copyValueFrom rather than replaced, while origFile and initFile take the other model's
     * references. opManager, the metadata cache and hasUsedDepthRepairPaint keep this instance's
     * values.
     */
    public void copyValueFrom(PrjFileModel other) {
        version = other.version;
        id = other.id;
        origFile = other.origFile;
        renderModel.copyValueFrom(other.renderModel);

        apertureFocusAfterAutoFocusOfNewPrjFile = other.apertureFocusAfterAutoFocusOfNewPrjFile;
        hasUserAppliedDepthInfoPickedInRalriLioPage = other.hasUserAppliedDepthInfoPickedInRalriLioPage;
        userPickedDepthInRalriLioPage = other.userPickedDepthInRalriLioPage;
        pickerRatioXInCanvasView = other.pickerRatioXInCanvasView;
        pickerRatioYInCanvasView = other.pickerRatioYInCanvasView;

        hasUserAppliedExtremeDepthInfoPickedInRalriLioPage = other.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage;
        userPickedExtremeDepthInRalriLioPage = other.userPickedExtremeDepthInRalriLioPage;
        extremeModePickerRatioXInCanvasView = other.extremeModePickerRatioXInCanvasView;
        extremeModePickerRatioYInCanvasView = other.extremeModePickerRatioYInCanvasView;
        appVersionCode = other.appVersionCode;
        needRenderWatermark = other.needRenderWatermark;
        useExtendWatermark = other.useExtendWatermark;
        versionBelowCN_3_9 = other.versionBelowCN_3_9;
        initFile = other.initFile;
        depthBitmapPath = other.depthBitmapPath;
        curUsedImagePath = other.curUsedImagePath;
        needUpdateDepthAfterImageChange = other.needUpdateDepthAfterImageChange;
    }

    /**
     * Runs the general copy first, then also copies the ElvoLia model held by the render model.
     */
    public void copyValueFromWithElvoLiaModel(PrjFileModel other) {
        copyValueFrom(other);
        renderModel.getElvoLiaModel().copyValueFrom(other.renderModel.getElvoLiaModel());
    }

    @JsonIgnore
    public OperationManager getOpManager() {
        return opManager;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public String getCurUsedImagePath() {
        // TextUtils.isEmpty treats null and "" alike. Example: curUsedImagePath "" with
        // initFile.path "/a.jpg" returns "/a.jpg"; with initFile null the empty or null value
        // itself is returned.
        if (TextUtils.isEmpty(curUsedImagePath) && initFile != null) {
            return initFile.path;
        }
        return curUsedImagePath;
    }

    public void setCurUsedImagePath(String curUsedImagePath) {
        this.curUsedImagePath = curUsedImagePath;
    }

    /**
     * The cache check compares the path string and fileFrom, not object identity, so a new
     * FileLocation with the same path and source still reuses the cached metadata.
     */
    @JsonIgnore
    public MediaMetadata getOrigFileMmd() {
        // 缓存的元数据与当前原图不一致时重新获取
        if (origFileMmd == null ||
                !origFileMmd.filePath.equals(origFile.path)
                || origFileMmd.fileFrom != origFile.fileFrom) {
            // The result is stored without a null check; if the lookup yields null, the next call
            // sees a null cache and fetches again.
            origFileMmd = MediaManager.getInstance().getMediaMetadata(MediaType2.STATIC_IMAGE, origFile, Long.MAX_VALUE);
        }
        return origFileMmd;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public boolean isHasUsedDepthRepairPaint() {
        return hasUsedDepthRepairPaint;
    }

    public void setHasUsedDepthRepairPaint(boolean hasUsedDepthRepairPaint) {
        this.hasUsedDepthRepairPaint = hasUsedDepthRepairPaint;
    }

    public boolean isNeedRenderWatermark() {
        return needRenderWatermark;
    }

    public void setNeedRenderWatermark(boolean needRenderWatermark) {
        this.needRenderWatermark = needRenderWatermark;
    }

    public boolean isUseExtendWatermark() {
        return useExtendWatermark;
    }

    public void setUseExtendWatermark(boolean useExtendWatermark) {
        this.useExtendWatermark = useExtendWatermark;
    }

    public boolean isVersionBelowCN_3_9() {
        return versionBelowCN_3_9;
    }

    public void setVersionBelowCN_3_9(boolean versionBelowCN_3_9) {
        this.versionBelowCN_3_9 = versionBelowCN_3_9;
    }
}
