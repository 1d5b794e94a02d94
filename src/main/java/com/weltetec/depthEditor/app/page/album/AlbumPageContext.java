/*
 * Turns a file picked on the album page into one of several editing flows: the enhance-image
 * screen, the edit page, the ElvoLia edit page, a model-download prompt, or a project or photo
 * import through mediaImporter. Selection first checks that the bitmap loads, then hops between
 * the UI thread and background threads. dispatchImport picks the flow from the page source,
 * camera, billing, feature-config and local-depth state. The page also listens for server
 * depth-model download updates, storing their progress in progressRef. A timer started in
 * onCreated copies that value into progress every half second and fires a pause event while this
 * page is current.
 */
package com.weltetec.depthEditor.app.page.album;

import android.app.Activity;
import android.graphics.Bitmap;

import analytics.MainEditTracker;
import analytics.ModelDownloadEvents;
import analytics.EnhanceEvents;

import app.renvovo.IntSettingHolder;
import app.renvovo.RenvoVoLauncher;
import app.renvovo.EnhanceMediaPaths;
import app.renvovo.EnhanceTaskState;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.EditPageParams;
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher;
import com.weltetec.depthEditor.app.page.edit.EditResult;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpCallBack;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageUtil;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditJumpData;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse;
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;

import app.project.PrjFileManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import app.depth2.DepthDeviceChecks;

import kotlin.Unit;

import app.elverex.ElveRexPresenter;

import app.util.ThreadUtils;

import common.ErrorReporter;
import common.FilterNameHelper;

import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import ads.AdManager;

import selnonex.ElveRexDownloader;

import org.greenrobot.eventbus.Subscribe;

import app.core2.PageNavigator;

import app.util2.FileUtils2;

import app.util2.FileUtils2;

import app.image.BitmapUtil;

import app.page.album.AlbumPageHelper;

import app.portrait.PortraitTipsController;

import depth.detect.ServerDepthDetectManager;

import app.model.RatioCount;

import enhance.EnhanceTaskManager;

import app.bridavia.net.BridaviaApi;

import media.MediaMetadata;

import media.MediaType2;

import app.media.MediaManager;

import geometry.FloatUtils;

import app.lowlevel.FeatureConfig;

import limits.ImageLimits;

/**
 * Album page context; the import helpers, dialogs and ad manager below are all built with this
 * context as their owner.
 */
public class AlbumPageContext extends BaseAlbumPageContext<AlbumActivity> {

    public boolean paused2 = false;
    /**
     * Last item handed to onImportCheckResult or onFileItemUnselected.
     */
    public FileItem currentItem;
    /**
     * Written by handleModelDownloadState from event callbacks and read by the timer task, so it
     * is kept in an atomic reference.
     */
    public final AtomicReference<Float> progressRef = new AtomicReference<>(0f);
    /**
     * Created with the context; onEnter and the timer task itself cancel it and set it to null.
     */
    public Timer progressTimer = new Timer();
    /**
     * UI-thread copy of progressRef, refreshed every 500 ms by the timer started in onCreated.
     */
    public float progress;
    public final ElveRexPresenter pictureImporter = new ElveRexPresenter(this);
    public final ElveRexDownloader resultHandler = new ElveRexDownloader(this);
    public final AlbumPageHelper cacheHelper = new AlbumPageHelper(this);
    /**
     * MMKV store holding the one-shot flag that limits the model-download prompt.
     */
    public final MMKV enterTimeStore = MMKV.mmkvWithID("SP_NAME_ENTER_ALBUM_PAGE_TIME", 0);
    public final AdManager taskManager = AdManager.getInstance();
    public final PortraitTipsController editHelper = new PortraitTipsController(this);
    /**
     * Set when the high-resolution prompt is shown, so the next attempt on the enhance path goes
     * ahead instead of prompting again.
     */
    public boolean resolutionWarningShown;

    public ElveRexDownloader getResultHandler() {
        return resultHandler;
    }

    public AlbumPageHelper getCacheHelper() {
        return cacheHelper;
    }

    public ElveRexPresenter getPictureImporter() {
        return pictureImporter;
    }

    public AdManager getTaskManager() {
        return taskManager;
    }

    public PortraitTipsController getEditHelper() {
        return editHelper;
    }

    public float getProgress() {
        return progress;
    }

    public FileItem getCurrentItem() {
        return currentItem;
    }

    /**
     * Defaults the page type to 1.
     */
    public AlbumPageContext(PageNavigator manager) {
        this(manager, 1);
    }

    public AlbumPageContext(PageNavigator manager, int type) {
        super(manager, type);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return AlbumActivity.class;
    }

    public final void importItem(FileItem item) {
        importItemAsync(item, false);
    }

    /**
     * Always hops to the UI thread before dispatching, so callers on background threads may use
     * it.
     */
    public void importItemAsync(FileItem item, boolean isEnhance) {
        ThreadUtils.runOnUi(() ->dispatchImport(item, isEnhance));
    }

    /**
     * Shows the loading indicator, then decodes and routes the image on a background thread
     * through loadImageAsync.
     */
    public final void importDemoItem(FileItem item) {
        FileLocation fileLocation = item.fileLocation;
        loadingHandler.activate();
        loadImageAsync(item);
    }
    /**
     * Defaults to true, so the model-download prompt can appear until clearImportPictureFlag has
     * run once.
     */
    public boolean shouldImportPicture() {
        return enterTimeStore.getBoolean("SP_KEY_IMPORT_PICTURE", true );
    }
    public void clearImportPictureFlag() {
        enterTimeStore.putBoolean("SP_KEY_IMPORT_PICTURE", false).apply();
    }
    public final void loadImageAsync(FileItem item) {
        FileLocation fileLocation = item.fileLocation;
        ThreadUtils.runInBackground(() -> prepareImageImport(item, fileLocation));
    }

    /**
     * Branches are tried in order, so page source wins over camera state, and camera state wins
     * over the model-prompt and import paths.
     */
    public final void dispatchImport(FileItem item, boolean isEnhance) {
        FileLocation fileLocation = item.fileLocation;
        if (isSourceTwo()) {
            ThreadUtils.runInBackground(() -> checkAndImportImage(item, fileLocation));
        } else if (isEditorSource()) {
            importDemoItem(item);
        } else if (isCameraEnabled() && (!item.isDemo() || item.isDemo() && NewUserDemoManager.instance.isDemoFreeUsed())) {
            loadingHandler.activate();
            PageNavigator manager = getManager();
            manager.initMainController();
            manager.getMainController().start();
            // start() may leave no main controller; in that case the failure is reported and the
            // loading indicator is hidden before returning.
            if (PageNavigator.getInstance().getMainController() == null) {
                ErrorReporter.report();
                loadingHandler.deactivate();
                return;
            }
            String depthPath = null;
            // Only bundled demo files (fileFrom 1) whose path equals a known demo image or scene
            // get a prebuilt depth path; all other files pass null.
            if (fileLocation.fileFrom == 1 && fileLocation.path.equals(NewUserDemoManager.instance.getDemoImagePath())) {
                depthPath = NewUserDemoManager.instance.getDemoDepthPath();
            } else if (fileLocation.fileFrom == 1 && fileLocation.path.equals(NewUserDemoManager.instance.getDemoScenePath())) {
                depthPath = NewUserDemoManager.instance.getDemoSceneDepthPath();
            }
            EditPageParams editPageParams = new EditPageParams(fileLocation, true, item.isDemo(), isEnhance, item.useExtendWatermark, pageSource, depthPath);
            EditPageLauncher.INSTANCE.launch(editPageParams, this::onEditDismissed);
        } else if (!FeatureConfig.getInstance().isEnabled() && !ServerDepthDetectManager.getInstance().isCurrentModelDownloaded() && shouldImportPicture() && DepthDeviceChecks.isLoopiseOnly()) {
            ElveRexPresenter pictureImporter = getPictureImporter();
            pictureImporter.setSelectedFile(item);
            pictureImporter.show();
            clearImportPictureFlag();
            ModelDownloadEvents.trackDownloadPopupCount();
        } else {

            PrjFileManager instance = PrjFileManager.getInstance();
            boolean hasModel = instance.hasLocalDepth(item.getFileLocation());

            // The ternary binds after ||, so a project is analyzed only when useAlternateImport is
            // false, the item is not a demo, and a local depth exists.
            if (this.useAlternateImport || item.isDemo() ? false : hasModel) {
                String localDepthCachedPath = instance.getLocalDepthPath(item.getFileLocation());
                mediaImporter.analyzeProject(instance.resolvePath(item.getFileLocation()));
            }
            else {
                MainEditTracker.trackMainEditEnterAlbum();

                if (this.useAlternateImport) {
                    this.mediaImporter.openPhotoWithoutDepth(item.getFileLocation());
                } else if (BillingManager.getInstance().isSubscribed() && com.weltetec.depthEditor.app.serviceManager.DepthModeStore.INSTANCE.getDefaultDepthMode() != 0) {
                    BridaviaApi.INSTANCE.fetchBoards(boardResponse -> exportAfterBoardCheck(item, isEnhance, boardResponse));
                } else {
                    this.mediaImporter.openPhotoFileWithOptions(item.fileLocation, isEnhance, item.useExtendWatermark);
                }
            }
        }
    }

    /**
     * The boards callback can arrive off the UI thread, so the decision is posted.
     */
    public final void exportAfterBoardCheck(FileItem item, boolean isEnhance, BoardResponse boardResponse) {
        ThreadUtils.post(() -> exportWithWatermark(boardResponse, item, isEnhance));
    }

    public final void exportWithWatermark(final BoardResponse boardResponse, FileItem item, boolean isEnhance) {
        // A null response counts the same as depthApi 1, so a failed fetch still runs depth
        // analysis.
        if (boardResponse == null || boardResponse.getDepthApi() == 1) {
            this.depthAnalysisHandler.startAnalysis(item.fileLocation, isEnhance, item.useExtendWatermark);
        }
        else {
            this.mediaImporter.openPhotoFileWithOptions(item.fileLocation, isEnhance, item.useExtendWatermark);
        }

    }

    /**
     * Callback for the edit-page launch; it hides the loading indicator shown before launching and
     * returns null as its Unit result.
     */
    public final Unit onEditDismissed(EditResult editResult) {
        this.loadingHandler.deactivate();
        return null;
    }

    /**
     * Runs on a background thread. It checks file and size, then starts the enhance-image task on
     * the UI thread.
     */
    public final void checkAndImportImage(FileItem item, FileLocation fileLocation) {
        String filePath = fileLocation.path;
        // Demo items come from assets and are copied once into files/demo/image; if the copy fails
        // the path is cleared before validation.
        if (item.isDemo()) {
            filePath = FileUtils2.getFilesFilePath("demo/image/" + fileLocation.getFilename());
            boolean fail;
            if (!new File(filePath).exists()) {
                fail = !FileUtils2.copyAssetFile(fileLocation.path, filePath);
                if (fail) filePath = "";
            }
        }
        if (!FilterNameHelper.isValid(filePath)) return;
        if (!new File(filePath).exists()) return;
        FileLocation loc = new FileLocation(filePath, 0);
        MediaMetadata metadata = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, loc, Long.MAX_VALUE);
        if (metadata == null) return;
        int shortSide = Math.min(metadata.width, metadata.height);
        // Images whose shorter side is 6720 px or more are refused with a toast; for example,
        // 7000x5000 has a short side of 5000 and passes.
        if (shortSide >= 6720) {
            EnhanceEvents.reportHdLimit();
            ToastUtil.showRes(R.string.ultra_hd_import_resolution_limit_toast);
            return;
        }
        int longSide = Math.max(metadata.width, metadata.height);
        // With setting value 3, a long side over 3000 (for example 4000x3000) shows the tips
        // dialog once and stops; the next attempt finds the flag set and proceeds.
        boolean needConfirm = longSide > 3000
                && IntSettingHolder.INSTANCE.getValue() == 3
                && !resolutionWarningShown;
        if (needConfirm) {
            resolutionWarningShown = true;
            ThreadUtils.post(this.editHelper::show);
            return;
        }
        // Cleared so the next high-resolution image prompts again.
        resolutionWarningShown = false;
        String finalImgPath = filePath;
        ThreadUtils.runOnUi(() -> {
            EnhanceTaskState.getInstance().startImageTask(1, finalImgPath);
            RenvoVoLauncher.openEnhanceImage(finalImgPath);
        });
    }

    /**
     * True for non-subscribers, and for everyone while FeatureConfig is enabled.
     */
    public boolean isPaywallRequired() {
        return !BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isEnabled();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Stops the progress timer on entry; the null check keeps a repeat entry from cancelling
        // twice.
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
        ServerDepthDetectManager.getInstance().unregister(this);
    }

    /**
     * Does file I/O, so callers run it on a background thread; a missing file shows the
     * import-failed toast instead.
     */
    public final void importIfFileExists(FileLocation fileLocation, FileItem item) {
        String filePath = fileLocation.path;
        if (new File(filePath).exists()) {
            importItem(item);
        } else {
            ToastUtil.show(FilterNameHelper.getString(R.string.page_edit_import_failed_toast));
        }
    }

    /**
     * Result of checkBitmapLoadable; handling is posted to keep it on the UI thread.
     */
    public final void onImportCheckDone(final FileItem item, final Boolean isSuccess) {
        ThreadUtils.post(() -> onImportCheckResult(isSuccess, item));
    }

    public final void onImportCheckResult(final Boolean isSuccess, final FileItem item) {
        // Auto-unboxing means a null isSuccess would throw here.
        if (!isSuccess) {
            ToastUtil.showRes(R.string.page_edit_import_failed_toast);
            return;
        }

        this.currentItem = item;
        FileLocation itemFileLocation = item.fileLocation;
        // Non-demo paths are checked on disk in the background; demo items skip the check because
        // they live in assets.
        if (!item.isDemo()) {
            ThreadUtils.runInBackground(() -> importIfFileExists(itemFileLocation, item));
        } else {
            importItem(item);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Seconds between timer ticks; 1000 * 0.5 gives a 500 ms period starting at once.
        float checkPeriod = 0.5f;
        if (!DepthDeviceChecks.isMidasEligible() && !DepthDeviceChecks.isLowEndDevice()) {
            // The timer runs only on devices that are neither Midas-eligible nor low-end at
            // creation time.
            this.progressTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Re-checked on each tick, so the timer stops itself once the device becomes
                    // Midas-eligible.
                    if (DepthDeviceChecks.isMidasEligible()) {
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer = null;
                        }
                        return;
                    }
                    ThreadUtils.post(this::updateProgress);
                }

                private void updateProgress() {
                    progress = progressRef.get();
                    // Pause is dispatched only while this page is on top, so hidden pages do not
                    // react to ticks.
                    if (PageNavigator.getInstance().getCurrentPage() == AlbumPageContext.this) {
                        AlbumPageContext.this.dispatchEvent(Event.EventTypes.pause);
                    }
                }
            }, 0, (long) (1000 * checkPeriod));
        }
        // Registers this context with ServerDepthDetectManager; onEnter calls the matching
        // unregister.
        ServerDepthDetectManager.getInstance().register(this);
    }

    @Override
    public void onFileItemSelected(FileItem item) {
        // Selection goes through a loadability check first: onImportCheckDone, then
        // onImportCheckResult, then importItem.
        checkBitmapLoadable(item.fileLocation, isSuccess -> onImportCheckDone(item, isSuccess));
    }

    @Override
    public void onFileItemUnselected(FileItem item) {
        this.currentItem = item;
        // Skips the loadability check; enhance mode is on when purchases are allowed and the item
        // is not a DalnoTor photo.
        importItemAsync(item, ConfigManager.getInstance().isPurchaseAllowed()
                && !item.isDalnoTorPhoto);
    }

    /**
     * Background half of importDemoItem, with the same demo-asset copy and metadata read as
     * checkAndImportImage. Very large images take the enhance-task path, and all others open
     * through RenvoVoLauncher.
     */
    public final void prepareImageImport(FileItem item, FileLocation fileLocation) {
        String imgPath = fileLocation.path;
        if (item.isDemo()) {
            imgPath = FileUtils2.getFilesFilePath("demo/image/" + fileLocation.getFilename());
            boolean success;
            if (!new File(imgPath).exists()) {
                success = !FileUtils2.copyAssetFile(fileLocation.path, imgPath);
                if (success) imgPath = "";
            }
        }
        if (!FilterNameHelper.isValid(imgPath)) {
            ThreadUtils.post(loadingHandler::deactivate);
            return;
        }
        if (!new File(imgPath).exists()) {
            return;
        }
        FileLocation loc = new FileLocation(imgPath, 0);
        MediaMetadata metadata = MediaManager.getInstance().getMetadata(
                MediaType2.STATIC_IMAGE, loc, Long.MAX_VALUE);
        if (metadata == null) {
            ThreadUtils.post(loadingHandler::deactivate);
            return;
        }
        int shortSide = Math.min(metadata.width, metadata.height);
        String finalImgPath = imgPath;
        // Uses the same 6720 px short-side threshold as checkAndImportImage, but here large images
        // are downscaled into an enhance task instead of being refused.
        if (shortSide >= 6720) {
            ThreadUtils.runInBackground(() -> runElvoLia(finalImgPath, metadata));
        } else {
            ThreadUtils.runOnUi(() -> openImageAfterCheck(finalImgPath));
        }
    }

    /**
     * Runs in the background. It builds a MAGIC_ENHANCE task from a downscaled PNG copy, caches
     * it, and opens the ElvoLia editor on the UI thread.
     */
    public final void runElvoLia(String imgPath, MediaMetadata metadata) {
        EnhanceTaskManager enhanceTaskManager = EnhanceTaskManager.getInstance();
        EnhanceTask task = enhanceTaskManager.createTask();
        task.processState = 10;
        task.enhanceType = EnhanceTaskType.MAGIC_ENHANCE;
        task.userImagePath = imgPath;

        String reprocessFile = EnhanceMediaPaths.createEnhanceOutputPath();
        Bitmap decodedBitmap = null;
        try {
            int imageWidth = metadata.displayWidth();
            int imageHeight = metadata.displayHeight();
            // Fits the display size within ImageLimits.getLimit() to get a decode budget.
            FloatUtils.ImageSize baseImageSize = FloatUtils.fitSize(
                    imageWidth, imageHeight, ImageLimits.getLimit());
            // The budget is width times height, each at least 1; a fitted 2000x1500 gives
            // 3,000,000 pixels.
            decodedBitmap = BitmapUtil.decodeFile(
                    imgPath, (int) (Math.max(baseImageSize.width, 1.0F) * Math.max(baseImageSize.height, 1.0F)));
            // A failed save is turned into an exception so the catch block cleans up.
            if (!FileUtils2.saveBitmapAsPng(decodedBitmap, reprocessFile)) {
                throw new RuntimeException("ERR");
            }
            BitmapUtil.recycleSafely(decodedBitmap);
            task.editMedia = new TaskMedia();
            task.editMedia.file = reprocessFile;
            // The stored size and degree come from the original metadata, not from the downscaled
            // PNG.
            task.editMedia.width = metadata.width;
            task.editMedia.height = metadata.height;
            task.editMedia.degree = (int) metadata.degree;
            task.reprocessFile = reprocessFile;
            task.preprocessProgress = 1.0f;
            task.downloadedViewed = true;
            enhanceTaskManager.addTask(task);
            enhanceTaskManager.saveToCache();
            ThreadUtils.runOnUi(() ->startEnhanceTask(task));
        } catch (Exception e) {
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            try {
                FileUtils2.deleteByPath(reprocessFile);
            } catch (Exception ignored) {
            }
            ThreadUtils.runOnUi(() ->hideLoadingOnEnhanceError());
        }
    }
    /**
     * Opens the ElvoLia edit page on the downscaled file and routes data updates to
     * onEnhanceEditResult.
     */
    public final void startEnhanceTask(EnhanceTask task) {
        ElvoLiaEditJumpData jumpData = new ElvoLiaEditJumpData(new FileLocation(task.editMedia.file, 0), null);
        ElvoLiaEditPageUtil.INSTANCE.enterEditPage(jumpData, task.editMedia.file, b -> null);
        ElvoLiaEditPageUtil.INSTANCE.onEditDataUpdate(jumpData, task.editMedia.file, this::onEnhanceEditResult);
    }
    public final void hideLoadingOnEnhanceError() {
        ThreadUtils.post(loadingHandler::deactivate);
    }
    /**
     * Pushes an ElvoLia edit page only when the callback carries a project model; the loading
     * indicator is hidden either way.
     */
    public final Unit onEnhanceEditResult(ElvoLiaJumpCallBack callBack) {
        if (callBack != null && callBack.getPrjFileModel() != null) {
            new ElvoLiaEditPageContext(getManager(), callBack.getPrjFileModel()).push();
        }
        ThreadUtils.post(loadingHandler::deactivate);
        return Unit.INSTANCE;
    }

    /**
     * Passed false plus a completion callback that hides the loading indicator shown by
     * importDemoItem.
     */
    public final void openImageAfterCheck(String imgPath) {
        RenvoVoLauncher.openElvoLia(imgPath, false,
                this::hideLoadingAfterOpen);
    }

    public final void hideLoadingAfterOpen() {
        ThreadUtils.post(loadingHandler::deactivate);
    }



    /**
     * Sticky delivery on the main thread hands this page the last state on subscription; handling
     * is still posted as a separate task.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RatioCount state) {
        ThreadUtils.post(() -> handleModelDownloadState(state));
    }

    public final void handleModelDownloadState(RatioCount state) {
        // MODE_THIRD closes the download prompt, helper dialogs and downloader, and shows ad slot
        // 3 only when nothing is loading and this page is current.
        if (state.getCount() == RatioCount.MODE_THIRD) {
            ModelDownloadEvents.trackDownloadCompleteOnce();
            this.pictureImporter.hide();
            this.resultHandler.stopDownloading();
            this.cacheHelper.hide();
            if (!this.mediaImporter.isLoading() && PageNavigator.getInstance().getCurrentPage() == this) {
                this.taskManager.show(3);
            }
            this.progressRef.set(state.getPercent());
        } else if (state.getCount() == RatioCount.MODE_SECOND) {
            this.progressRef.set(state.getPercent());
        } else if (state.getCount() == RatioCount.MODE_FIRST) {
            ToastUtil.showDebug("网络错误，下载服务器模型失败");
        } else {
            ToastUtil.showDebug("未知原因，下载服务器模型失败");
        }
    }
}
