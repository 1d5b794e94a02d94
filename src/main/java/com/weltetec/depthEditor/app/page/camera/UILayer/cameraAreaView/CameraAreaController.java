package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.core.content.ContextCompat;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.SizeTypeSize;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import android.graphics.Bitmap;
import app.shader.MediaUtil;
import app.camera.effect.CameraRenderModel;
import app.focus.ManualCameraController;
import app.pool2.Consumer;
import camera.CameraView;
import lens.CameraLens;
import sizing.SizeTypeSelector;
import app.video2.SizeType;

/**
 * The camera area of the camera page: holds the preview (CameraView), the filter settings the
 * preview renders with, the picture ratio and its sizes, and the shoot/record/burst state.
 */
public class CameraAreaController {

    /** The preview container's ConstraintLayout dimension ratio ("W:H") for a ratio type. */
    public static final class RatioFormatter {
        public String toDimensionRatio(int ratioType) {
            switch (ratioType) {
                case 1102: return "9:16";
                case 1103: return "1:1";
                case 1104: return "2:3";
                case 1105: return "1:2.35";
                case 1106: return "4:3";
                case 1107: return "16:9";
                case 1108: return "3:2";
                // 1101 and any unknown type
                default: return "3:4";
            }
        }

        public String formatRatio(int ratioType) {
            return toDimensionRatio(ratioType);
        }
    }

    public static final RatioFormatter ratioFormatter = new RatioFormatter();

    public static String ratioToDimension(int ratioType) {
        return ratioFormatter.toDimensionRatio(ratioType);
    }

    private final CameraPageContext pageContext;
    private final FilterOperationModel filterModel = new FilterOperationModel();
    private final ManualCameraController pageEventHandler;
    private final AtomicInteger burstCounter = new AtomicInteger();
    private final List<SizeTypeSize> sizeList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraView cameraView;
    private Consumer<Bitmap> frameCallback;
    /** Ratio code: 0 is 3:4, 1 is 9:16, 3 is 1:1, 4 is 2:3, 5 is 2.35, 6 is 4:3, 7 is 16:9, 8 is 3:2. */
    private int cameraMode;
    private int flashMode = CameraView.FLASH_OFF;
    private boolean videoMode;
    private boolean frontCamera;
    private boolean bursting;
    private boolean recordingVideo;
    private boolean previewPaused;
    private boolean cameraReady;
    private boolean reloadCameraView;
    private boolean startupFlag = true;
    private boolean cameraCoverShown;
    private boolean useCustomExposure;
    private CameraMediaBean lastMedia;

    public CameraAreaController(CameraPageContext pageContext) {
        this.pageContext = pageContext;
        this.pageEventHandler = new ManualCameraController(this);
    }

    public CameraPageContext getPageContext() {
        return pageContext;
    }

    public FilterOperationModel getFilterModel() {
        return filterModel;
    }

    /** The model the flash and render settings are written to: the filter settings. */
    public FilterOperationModel getRenderModel() {
        return filterModel;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public ManualCameraController getPageEventHandler() {
        return pageEventHandler;
    }

    public List<SizeTypeSize> getSizeList() {
        return sizeList;
    }

    public AtomicInteger getBurstCounter() {
        return burstCounter;
    }

    public AtomicInteger getBurstCount() {
        return burstCounter;
    }

    // ---- setup and lifecycle (CameraPageContext) ----

    private Context getContext() {
        Object view = pageContext.getView();
        if (view instanceof Context) return (Context) view;
        return pageContext.pageManager.getApplication();
    }

    /** Creates the preview view; its state callback fills the size list once the camera is configured. */
    public void initViews() {
        if (cameraView != null) return;
        cameraView = new CameraView(getContext());
        cameraView.setStateCallback(state -> {
            if (state == CameraView.STATE_CONFIG_READY) {
                cameraReady = true;
                refreshSizeList();
            }
        });
        cameraView.setCameraViewCallback(new CameraView.CameraViewCallback() {
            @Override public void onReady() { cameraReady = true; }
            @Override public void onFirstFrameAvailable() { cameraCoverShown = false; }
            @Override public void onFocusRequested(float x, float y) {
                filterModel.setFocusX(x);
                filterModel.setFocusY(y);
            }
            @Override public void onExposureChanged(long exposureTimeChange) { }
            @Override public void onZoomChanged(float progress) { }
            @Override public void onIsoChanged(int isoProgress) { }
            @Override public CameraRenderModel getRenderModel() { return buildRenderModel(); }
        });
        if (frameCallback != null) setZoomCallback(frameCallback);
    }

    /** Restores the ratio, the video flag and the flash mode the page was left with. */
    public void restoreSettings() {
        cameraMode = pageContext.getCameraManager().getSettings().getRatio().getRatio();
        cameraCoverShown = true;
    }

    /** Starts the preview when the page shows again; nothing without permission or a view. */
    public void resumeCamera() {
        if (cameraView == null || !hasCameraPermission()) return;
        Object view = pageContext.getView();
        if (!(view instanceof Activity)) return;
        if (!cameraView.isInitialized()) {
            cameraView.startCamera(cameraView.getWidth(), cameraView.getHeight(), videoMode,
                    frontCamera ? CameraLens.FRONT : CameraLens.BACK, flashMode, 1, (Activity) view);
        } else {
            resumeFromPause();
        }
    }

    /** Back from the permission dialog: a granted camera permission starts the preview. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        resumeCamera();
    }

    public void resumeFromPause() {
        previewPaused = false;
        if (cameraView != null) cameraView.setPausePreview(false);
    }

    public void stopVideoIfRecording() {
        if (recordingVideo) onRecordClick();
    }

    /** Back from another page: the preview is attached again and the filter settings re-applied. */
    public void onPageClosed(BasePageContext<?> pageJustClosed) {
        pageEventHandler.onPageContextChanged(pageJustClosed);
        resumeCamera();
        notifyFilterChanged();
    }

    public boolean isInitialized() {
        return cameraView != null && cameraView.isInitialized();
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isCameraReady() {
        return cameraReady;
    }

    public void setReady() {
        cameraReady = true;
    }

    // ---- CameraAreaView's attach state ----

    public int getRatioType() {
        return cameraMode == 0 ? 1101 : cameraMode == 1 ? 1102 : cameraMode >= 3 && cameraMode <= 8 ? 1100 + cameraMode : 1101;
    }

    public boolean isReloadCameraView() {
        return reloadCameraView;
    }

    public void setReloadCameraView(boolean reload) {
        reloadCameraView = reload;
    }

    public void refreshPreviewLater() {
        handler.post(this::notifyFilterChanged);
    }

    public void scheduleRefresh() {
        handler.post(() -> pageContext.dispatchEvent(new Event(5)));
    }

    public boolean isStartupFlag() {
        return startupFlag;
    }

    public void clearRecordState() {
        startupFlag = false;
        recordingVideo = false;
    }

    public boolean isCameraCoverShown() {
        return cameraCoverShown;
    }

    public void notifyEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    // ---- render ----

    private CameraRenderModel buildRenderModel() {
        CameraRenderModel model = new CameraRenderModel();
        model.setAutoExposure(filterModel.isAutoExposure());
        model.setExposure(filterModel.getExposure());
        model.setExposureTime(filterModel.getExposureTime());
        model.setIso(filterModel.getIso());
        model.setTeldeFen(filterModel.getTeldeFen());
        model.setContrastIntensity(filterModel.getContrastIntensity());
        model.setSharpenIntensity(filterModel.getSharpenIntensity());
        model.setSaturationIntensity(filterModel.getSaturationIntensity());
        model.setTintIntensity(filterModel.getTintIntensity());
        model.setUseFocusPeaking(filterModel.isUseFocusPeaking());
        model.setUseFrontCamera(frontCamera);
        model.getCameraFlashModel().copyValueFrom(filterModel.getCameraFlashModel());
        return model;
    }

    /** Re-renders the preview with the current filter settings. */
    public void notifyFilterChanged() {
        if (cameraView != null) cameraView.applyRenderModel(buildRenderModel());
    }

    public void updateRender() {
        notifyFilterChanged();
    }

    /** The skin beauty mode is picked; the old camera's beauty panel has no such mode, so nothing sets it. */
    public boolean skinModeSelected;

    public boolean isSkinModeSelected() {
        return skinModeSelected;
    }

    public boolean isBeautyEnabled() {
        return filterModel.getTeldeFen() != 0 || filterModel.getBeautyLevel() != 0;
    }

    public boolean isUseCustomExposure() {
        return useCustomExposure;
    }

    public boolean getUseCustomExposure() {
        return useCustomExposure;
    }

    public void setUseCustomExposure(boolean use) {
        useCustomExposure = use;
    }

    /** Back to automatic exposure, at the middle of the ranges. */
    public void resetExposure() {
        filterModel.setAutoExposure(true);
        filterModel.setExposureTime(0.5f);
        filterModel.setIso(0.5f);
        filterModel.setExposure(0.5f);
        useCustomExposure = false;
        if (cameraView != null) cameraView.resetManualAdjustments();
        notifyFilterChanged();
    }

    public void setWhiteBalance(int whiteBalanceType, boolean notify) {
        filterModel.getWhiteBalanceModel().whiteBalanceType = whiteBalanceType;
        if (notify) notifyFilterChanged();
    }

    /** Applies the filter model's white balance again (after the white balance variant changed). */
    public void refreshWhiteBalance() {
        setWhiteBalance(filterModel.getWhiteBalanceModel().whiteBalanceType, true);
    }

    public void setZoomValue(float zoom) {
        if (cameraView != null) cameraView.setZoom(zoom);
    }

    /** The preview's frames, for the histogram. */
    public void setZoomCallback(Consumer<Bitmap> consumer) {
        frameCallback = consumer;
        if (cameraView != null) {
            cameraView.setHistogramCallback(consumer == null ? null : consumer::accept);
        }
    }

    // ---- ratio and sizes ----

    public int getCameraMode() {
        return cameraMode;
    }

    public boolean isSpecialRatio() {
        return cameraMode == 5;
    }

    /** Takes the ratio the settings now hold and restarts the preview with its largest size. */
    public void bindForRatio() {
        cameraMode = pageContext.getCameraManager().getSettings().getRatio().getRatio();
        if (cameraView != null) cameraView.setCurRatioType(getRatioType());
        refreshSizeList();
        if (!sizeList.isEmpty() && cameraView != null && cameraView.isInitialized()) {
            Size size = sizeList.get(0).getSize();
            cameraView.restartWithResolution(size.getWidth(), size.getHeight(), getRatioType());
        }
    }

    private void refreshSizeList() {
        sizeList.clear();
        if (cameraView == null) return;
        List<Size> sizes = cameraView.getSupportOutputSizes();
        if (sizes == null) return;
        switch (cameraMode) {
            case 0: sizeList.addAll(SizeTypeSelector.getSizeTypesFor3x4(sizes, cameraView.getSupportVideoQualities())); break;
            case 3: sizeList.addAll(SizeTypeSelector.getSizeTypesFor1x1(sizes, cameraView.getSupportVideoQualities())); break;
            case 4: sizeList.addAll(SizeTypeSelector.getSizeTypesFor2x3(sizes, cameraView.getSupportVideoQualities())); break;
            case 5: sizeList.addAll(SizeTypeSelector.getSizeTypesFor235(sizes, cameraView.getSupportVideoQualities(), false)); break;
            case 6: sizeList.addAll(SizeTypeSelector.getSizeTypesFor4x3(sizes, cameraView.getSupportVideoQualities(), false)); break;
            case 7: sizeList.addAll(SizeTypeSelector.getSizeTypesFor16x9(sizes, cameraView.getSupportVideoQualities(), false)); break;
            case 8: sizeList.addAll(SizeTypeSelector.getSizeTypesFor3x2(sizes, cameraView.getSupportVideoQualities(), false)); break;
            default: sizeList.addAll(SizeTypeSelector.getSizeTypesForAny(sizes, cameraView.getSupportVideoQualities(), false)); break;
        }
        SizeTypeSelector.sortBySizeTypeDescending(sizeList);
    }

    /** Resolution mode 0 is 720p, 1 is 1080p, 2 is 2K and 3 is 4K; the preview restarts with that size. */
    public void selectSizeByResolution(int resolutionMode) {
        String tag = resolutionMode == 3 ? "SIZE_4K" : resolutionMode == 2 ? "SIZE_2K" : resolutionMode == 1 ? "SIZE_1080P" : "SIZE_720P";
        for (SizeTypeSize entry : sizeList) {
            SizeType type = entry.getSizeType();
            if (type != null && (type.name().equals(tag) || type.name().startsWith(tag + "_"))) {
                if (cameraView != null && cameraView.isInitialized()) {
                    cameraView.restartWithResolution(entry.getSize().getWidth(), entry.getSize().getHeight(), getRatioType());
                }
                return;
            }
        }
    }

    // ---- camera ----

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void toggleSwitchMode() {
        frontCamera = !frontCamera;
        if (cameraView != null && cameraView.isInitialized()) cameraView.switchCamera();
    }

    public void onSwitchPressed() {
        toggleSwitchMode();
    }

    public boolean isFlashSupported() {
        return !frontCamera;
    }

    public int getCameraState() {
        return flashMode;
    }

    public void setFlashMode(int mode) {
        flashMode = mode;
        if (cameraView != null) cameraView.applyFlashMode(mode);
    }

    // ---- video ----

    public boolean isVideoMode() {
        return videoMode;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    /** Switches the preview between photo and video output. */
    public void setVideoModeFlag(boolean videoMode) {
        this.videoMode = videoMode;
        if (cameraView != null) cameraView.setVideoMode(videoMode);
    }

    public boolean isRecordingVideo() {
        return recordingVideo;
    }

    public boolean isPreviewPaused() {
        return previewPaused;
    }

    public void setPreviewPaused(boolean paused) {
        previewPaused = paused;
        if (cameraView != null) cameraView.setPausePreview(paused);
    }

    public boolean isPreviewShowing() {
        return cameraView != null && cameraView.getParent() != null && !previewPaused;
    }

    /** Starts recording into the app's movies folder, or stops the recording under way. */
    public void onRecordClick() {
        if (cameraView == null) return;
        if (recordingVideo) {
            recordingVideo = false;
            cameraView.stopRecording();
            return;
        }
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) return;
        CameraMediaBean bean = new CameraMediaBean(new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getPath());
        recordingVideo = true;
        cameraView.startRecording(bean, new CameraView.RecordVideoCallback() {
            @Override public void onRecordingProgress(int durationSec) { }

            @Override public void onVideoRecorded(CameraMediaBean cameraMediaBean) {
                recordingVideo = false;
                lastMedia = cameraMediaBean;
                onShootDone();
            }
        });
    }

    // ---- photo and burst ----

    public boolean isBurstActive() {
        return bursting;
    }

    public void setBursting(boolean bursting) {
        this.bursting = bursting;
        if (!bursting) burstCounter.set(0);
    }

    public CameraMediaBean getLastMedia() {
        return lastMedia;
    }

    /** Copies a captured media file into the system album (a capture held back until a purchase). */
    public void saveCaptureMedia(CameraMediaBean media) {
        MediaUtil.copyToAlbum(getContext(), media, new File(media.getPath()));
    }

    /** A press on the shutter: the shot is taken now. */
    public void onShutterDown() {
        takePhotoWithCountdown();
    }

    /** Takes one photo with the current render settings. */
    public void takePhotoWithCountdown() {
        if (cameraView == null || !cameraView.isInitialized()) return;
        cameraView.takePhoto(result -> handler.post(this::onShootDone));
    }

    /** The shot or the burst is over: the page is told to refresh. */
    public void onShootDone() {
        setBursting(false);
        pageContext.dispatchEvent(new Event(5));
    }

    // ---- the filter presenter's and the shoot modes' calls ----

    /** Switches the beauty look (TeldeFen mode) through the top bar's beauty panel. */
    public void switchTeldeFen(int teldeFen) {
        pageContext.getCameraManager().getModeController().getFilterPanel().applyTeldeFen(teldeFen);
    }

    /** Video above 1080p can't take a filter: the resolution goes back to 1080p. */
    public void lowerVideoResolution() {
        pageContext.getCameraManager().getModeController().getResolution().selectResolution1080();
    }

    /** Preset mode is the preset panel being open. */
    public void switchPresetMode(boolean on) {
        if (on) {
            pageContext.getManagerHub().getPresetPanel().show();
        } else {
            pageContext.getManagerHub().getPresetPanel().hide();
        }
    }
}
