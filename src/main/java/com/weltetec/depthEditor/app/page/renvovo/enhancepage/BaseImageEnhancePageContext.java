/*
 * Page controller for comparing an image with its enhanced versions in ultra-HD or portrait mode
 * and saving the chosen result. After onCreated loads metadata off the UI thread, the page adopts
 * an input task or creates a new one. For a new task it preprocesses the image into a size-capped
 * PNG in the background, then starts the task through EnhanceTaskCache, whose callbacks arrive in
 * onTaskUpdated. The fields mode, lastMode, resultPath, needsReload, pressed and compareEnabled
 * are the shared view state, and most changes to them are followed by dispatchEvent(pause) to
 * notify the page's listeners. Album saves run in order on one worker thread and post their
 * dialogs back to the main thread.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;

import analytics.EnhanceEvents;
import analytics.ImageQualityTracker;
import analytics.PurchaseTracker;

import app.bitmaputil.BitmapUtil;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingSession;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import common.ErrorReporter;
import common.FilterNameHelper;
import app.util.ThreadUtils;

import enhance.EnhanceTaskCache;
import enhance.EnhanceTaskManager;

import face.mnn.FaceDetector2;

import app.util2.FileUtils2;


import app.renvovo.EnhanceMediaPaths;
import app.renvovo.EnhanceNoticeManager;
import app.renvovo.EnhanceTaskState;
import app.renvovo.RenvoVoLauncher;
import app.renvovo.IntSettingHolder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;

import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.enhance.dialog.UploadProgressPresenter;

import purchase2.SaveResultDialog;


import tips.PurchaseDialog;

import toast.ToastUtil;

import app.page.zoom.ZoomPageHelper;

public class BaseImageEnhancePageContext extends BasePageContext<ImageEnhanceActivity> {

    /**
     * Configured once in the constructor with a fixed title, text, gravity and button;
     * showTipDialog only shows it.
     */
    public final PurchaseDialog tipView;
    /**
     * The task this page is showing or running; null until loadOrCreateTask adopts inputTask or
     * creates one, and set back to null by retryProcess.
     */
    public EnhanceTask enhanceTask;
    /**
     * Metadata of the displayed source image: first read in loadImageInfo, then replaced in
     * prepareSourceImage by the metadata of the preprocessed PNG; getAspectRatio uses 0.75 while
     * it is null.
     */
    public MediaMetadata originalInfo;
    /**
     * Metadata of the preprocessed PNG; submitResolutionTask reads its size to pick the upload
     * size bucket, so it must be set before that runs.
     */
    public MediaMetadata enhancedInfo;
    /**
     * Image file in use; it moves from the input path to the preprocessed PNG or to a fresh copy
     * made by retryProcess, and startEnhance copies from it.
     */
    public String currentPath;
    /**
     * Set at construction; used as userImagePath of each task this page creates and as the decode
     * source for analysis and preprocessing.
     */
    public final String originalPath;

    /**
     * Shows task progress; reset when a task starts, dismissed when it finishes or fails.
     */
    public final UploadProgressPresenter taskHolder = new UploadProgressPresenter(this);

    /**
     * Its touch handler's scale factor is set to 1f where the original should show and to 0f where
     * a result should show.
     */
    public final ZoomPageHelper progressController = new ZoomPageHelper(this);

    /**
     * Values of mode; saveResult compares mode with the literals 1 and 2, which equal
     * MODE_ULTRA_HD and MODE_PORTRAIT.
     */
    private static final int MODE_ORIGINAL = 0;
    private static final int MODE_ULTRA_HD = 1;
    private static final int MODE_PORTRAIT = 2;

    /**
     * Starts at -1, matching no mode, so the first switchToOriginal call from loadImageInfo is not
     * skipped; that call sets mode to 0 and lastMode to -1.
     */
    public int mode = -1;
    /**
     * Mode before the latest switch; each switch and applyResultTask copies mode here before
     * changing it.
     */
    public int lastMode = MODE_ULTRA_HD;
    /**
     * File of the result shown; saveResult refuses to save until FilterNameHelper accepts it, and
     * a switch whose bound result file is missing keeps the previous value.
     */
    public String resultPath;

    /**
     * Set true by resetTaskState and false whenever a mode is shown.
     */
    public boolean needsReload = true;
    public boolean stateFlag = false;
    // 任务成功之后展示结果引导划线只展示一次
    public boolean hasPlayedIntro = false;
    /**
     * Set by pause and cleared by resume; while set, checkExit ignores back presses.
     */
    public boolean paused3 = false;
    /**
     * True while the user holds to see the original.
     */
    public boolean pressed = false;
    public boolean compareEnabled = true;

    /**
     * A single thread, so album saves run one at a time in the order requested; the name makes the
     * thread recognisable in thread listings.
     */
    public final ExecutorService saveExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable);
        t.setName("ImageEnhancePageContextSaveWorker");
        return t;
    });

    /**
     * originalPath takes the input task's user image path when inputTask is already set, otherwise
     * the argument.
     */
    public BaseImageEnhancePageContext(PageNavigator manager, String originalPath) {
        super(manager);
        this.originalPath = inputTask != null ? inputTask.userImagePath : originalPath;
        tipView = new PurchaseDialog(this);
        tipView.setTitle(R.string.aigc_mark_info1_title)
            .setContent(R.string.aigc_mark_info1_text)
            .setGravity(Gravity.START)
            .setButtonText(R.string.aigc_mark_info1_OK);
    }

    /**
     * Passes the task's edited-media file as the path; inputTask is assigned only after the
     * delegated constructor has returned.
     */
    public BaseImageEnhancePageContext(PageNavigator manager, EnhanceTask task) {
        this(manager, task.editMedia.file);
        inputTask = task;
    }

    /**
     * Task handed in from outside: loadImageInfo reads its file, loadOrCreateTask adopts it, and
     * retryProcess clears it so a fresh task is built.
     */
    public EnhanceTask inputTask;

    @Override
    public Class<? extends Activity> getActivityClass() {
        return ImageEnhanceActivity.class;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        BillingSession.getInstance().releaseResources();
        // Registers this page for EnhanceTaskManager events, delivered to
        // onReceiveEnhanceTaskEvent, then reads metadata in the background because loadImageInfo
        // touches files.
        EnhanceTaskManager.getInstance().registerEventBus(this);
        ThreadUtils.runInBackground(this::loadImageInfo);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Stops event delivery and drops the current task from EnhanceTaskCache; when a bound task
        // still exists and is unfinished, it is passed to EnhanceTaskManager.updateTask.
        EnhanceTaskManager.getInstance().unregisterEventBus(this);
        deleteCurrentTask();
        EnhanceTaskState.getInstance().setState(3);
        if (enhanceTask != null && enhanceTask.bindTaskId != -1) {
            EnhanceTask task = EnhanceTaskManager.getInstance().findTaskById(enhanceTask.bindTaskId);
            if (task != null && !task.isComplete()) {
                EnhanceTaskManager.getInstance().updateTask(task);
            }
        }
    }

    public final void loadImageInfo() {
        // Runs in the background from onCreated; uses the input task's file when there is one,
        // else originalPath.
        if (inputTask == null) {
            currentPath = originalPath;
        } else {
            currentPath = inputTask.editMedia.file;
        }
        // A missing file closes the page and reports an error before any metadata is read.
        if (!FileUtils2.fileExists(currentPath)) {
            dismiss();
            ErrorReporter.report();
            return;
        }
        originalInfo = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(currentPath, 0), Long.MAX_VALUE);
        // A finished input task opens straight in its own mode via applyTaskMode; otherwise the
        // page starts in original mode, both on the UI thread.
        if (inputTask != null && inputTask.isComplete()) {
            ThreadUtils.runOnUiThread(this::applyTaskMode);
        } else {
            ThreadUtils.runOnUiThread(this::switchToOriginal);
        }
    }

    /**
     * Delivered on the main thread; only finish events while this page is current count, and the
     * event's task must be the same instance, compared by reference, to be marked viewed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEnhanceTaskEvent(EnhanceEvent evt) {
        if (!evt.isFinishEvent() || !isCurrent()) {
            return;
        }
        if (evt.enhanceTask == enhanceTask) {
            EnhanceTaskManager.getInstance().markDownloadViewed(enhanceTask);
        }
    }

    public void showTipDialog() {
        tipView.show();
    }

    public final void postStateEvent() {
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Ignored while paused; dismisses only when the progress presenter does not consume the press.
     */
    public void checkExit() {
        if (!paused3 && !taskHolder.onBackPressed()) {
            dismiss();
        }
    }

    public void toggleCompare() {
        compareEnabled = !compareEnabled;
        postStateEvent();
    }

    /**
     * Empty here; subclasses may override it.
     */
    public void onPreviewReady() {
    }

    /**
     * When no valid result exists yet, this toasts and returns without saving.
     */
    public void saveResult() {
        // The source starts as currentPath but is always replaced by resultPath; without a valid
        // resultPath a toast says no result exists yet and nothing is saved.
        String saveFilePath = currentPath;
        if (FilterNameHelper.isValidPath(resultPath)) {
            saveFilePath = resultPath;
        } else {
            ToastUtil.showMessage("还没得到结果不能保存的");
            return;
        }
        if (TextUtils.isEmpty(saveFilePath)) {
            return;
        }
        // Tracks the save with the portrait label for mode 2 and the ultra-HD label for mode 1;
        // original mode sends no tracking.
        if (mode == 2) {
            ImageQualityTracker.INSTANCE.reportResultSave("人像模式");
        } else if (mode == 1) {
            ImageQualityTracker.INSTANCE.reportResultSave("超清模式");
        }
        PageNavigator manager = getManager();
        // enhanceTask may be null here, for example when no task could be created.
        if (enhanceTask != null && TextUtils.equals(enhanceTask.userImagePath, EnhanceTaskState.getInstance().getFilePath())) {
            if (EnhanceTaskState.getInstance().isCompleted()) {
                EnhanceEvent event = new EnhanceEvent(2, enhanceTask);
                EnhanceTaskManager.getInstance().postEvent(event);
                manager.popUntil(ResultPageContext.class);
            } else if (EnhanceTaskState.getInstance().isProcessing()) {
                String finalSaveFilePath = saveFilePath;
                saveExecutor.execute(() -> saveEnhancedToAlbum(finalSaveFilePath));
            } else {
                String finalSaveFilePath1 = saveFilePath;
                saveExecutor.execute(() -> saveProcessedToAlbum(finalSaveFilePath1));
            }
        } else {
            String finalSaveFilePath2 = saveFilePath;
            saveExecutor.execute(() -> saveOriginalToAlbum(finalSaveFilePath2));
        }
    }

    /**
     * Runs on the save executor; after the gallery write the dialog is posted to the main thread
     * unless the page is switching away.
     */
    public final void saveEnhancedToAlbum(String file) {
        MediaManager.saveImageToGallery(getView(), file);
        if (isSwitching()) {
            return;
        }
        ThreadUtils.runOnMain(this::showResultDialog);
    }

    public final void saveProcessedToAlbum(String file) {
        MediaManager.saveImageToGallery(getView(), file);
        if (isSwitching()) {
            return;
        }
        ThreadUtils.runOnMain(this::showEnhanceDialog);
    }

    /**
     * Tracks success, posts an EnhanceEvent for the task, and closes the page when the dialog is
     * dismissed.
     */
    public final void showResultDialog() {
        EnhanceEvents.reportCompareSaveSuccess();
        EnhanceEvent event = new EnhanceEvent(2, enhanceTask);
        EnhanceTaskManager.getInstance().postEvent(event);
        SaveResultDialog guideDialog = new SaveResultDialog(getView());
        guideDialog.setDismissListener(this::dismiss);
        guideDialog.show();
    }

    /**
     * Same dialog and dismissal as showResultDialog, with no tracking or event.
     */
    public final void showEnhanceDialog() {
        SaveResultDialog guideDialog = new SaveResultDialog(getView());
        guideDialog.setDismissListener(this::dismiss);
        guideDialog.show();
    }

    public final void saveOriginalToAlbum(String file) {
        MediaManager.saveImageToGallery(getView(), file);
        if (isSwitching()) {
            return;
        }
        ThreadUtils.runOnMain(this::showSaveCompleteDialog);
    }

    /**
     * Tracks success but posts no EnhanceEvent, unlike showResultDialog.
     */
    public final void showSaveCompleteDialog() {
        EnhanceEvents.reportCompareSaveSuccess();
        SaveResultDialog guideDialog = new SaveResultDialog(getView());
        guideDialog.setDismissListener(this::dismiss);
        guideDialog.show();
    }

    public void switchToUltraHd() {
        // Already in ultra-HD or no task yet: returns silently when online, otherwise only shows
        // the network toast.
        if (mode == MODE_ULTRA_HD || enhanceTask == null) {
            if (FeatureFlags.isNetworkAvailable()) {
                return;
            }
            ToastUtil.show(R.string.ultra_hd_page_result_toast_network);
            return;
        }
        ImageQualityTracker qualityTracker = ImageQualityTracker.INSTANCE;
        qualityTracker.reportResultClick("超清模式");
        // No ultra-HD result yet: needs network, then a subscription or at least one free use (a
        // count of 1 passes, 0 does not) before checkVipThenEnhanceFree calls back
        // onUltraAccessResult; otherwise the purchase page is pushed and the method returns
        // without dispatching.
        if (!enhanceTask.hasUltraHdResult()) {
            if (!FeatureFlags.isNetworkAvailable()) {
                ToastUtil.show(R.string.ultra_hd_page_result_toast_network);
                return;
            }
            if (BillingManager.getInstance().isSubscribed() || BillingSession.getInstance().getFreeCount() >= 1) {
                RenvoVoLauncher.checkVipThenEnhanceFree(getView(), this::onUltraAccessResult);
            } else {
                PageNavigator manager = PageNavigator.getInstance();
                new PurchasePageContext(manager, PurchaseTracker.PageInfo.create("超清修复结果页")).push();
                return;
            }
        } else {
            lastMode = mode;
            mode = MODE_ULTRA_HD;
            // A portrait-mode task keeps its ultra-HD result in the bound task found by
            // bindTaskId, used only if that file exists; a non-portrait task holds it in its own
            // reprocessFile.
            if (enhanceTask.usePortraitMode) {
                EnhanceTask childTask = EnhanceTaskManager.getInstance().findTaskById(enhanceTask.bindTaskId);
                if (childTask != null && new File(childTask.reprocessFile).exists()) {
                    resultPath = childTask.reprocessFile;
                }
            } else {
                resultPath = enhanceTask.reprocessFile;
            }
            needsReload = false;
            progressController.getTouchHandler().setScaleFactor(0f);
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * A failed access check leaves the mode alone; on pass the mode is set first because
     * startEnhance reads it when it has to create a new task.
     */
    public final void onUltraAccessResult(Boolean pass) {
        if (!pass) {
            return;
        }
        lastMode = mode;
        mode = MODE_ULTRA_HD;
        startEnhance(false);
    }

    public void switchToOriginal() {
        // Skipped when already original; scale 1f shows the source image.
        if (mode == MODE_ORIGINAL) {
            return;
        }
        ImageQualityTracker qualityTracker = ImageQualityTracker.INSTANCE;
        qualityTracker.reportResultClick("原图");
        lastMode = mode;
        mode = MODE_ORIGINAL;
        progressController.getTouchHandler().setScaleFactor(1f);
        needsReload = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public void switchToPortrait() {
        // Mirrors switchToUltraHd with roles swapped: here a portrait-mode task holds the result
        // itself and a non-portrait task keeps it in its bound task.
        if (mode == MODE_PORTRAIT || enhanceTask == null) {
            if (FeatureFlags.isNetworkAvailable()) {
                return;
            }
            ToastUtil.show(R.string.ultra_hd_page_result_toast_network);
            return;
        }
        ImageQualityTracker qualityTracker = ImageQualityTracker.INSTANCE;
        qualityTracker.reportResultClick("人像模式");
        if (!enhanceTask.hasPortraitResult()) {
            if (!FeatureFlags.isNetworkAvailable()) {
                ToastUtil.show(R.string.ultra_hd_page_result_toast_network);
                return;
            }
            if (BillingManager.getInstance().isSubscribed() || BillingSession.getInstance().getFreeCount() >= 1) {
                RenvoVoLauncher.checkVipThenEnhanceFree(getView(), this::onPortraitAccessResult);
            } else {
                PageNavigator manager = PageNavigator.getInstance();
                new PurchasePageContext(manager, PurchaseTracker.PageInfo.create("超清修复结果页")).push();
                return;
            }
        } else {
            lastMode = mode;
            mode = MODE_PORTRAIT;
            if (enhanceTask.usePortraitMode) {
                resultPath = enhanceTask.reprocessFile;
            } else {
                EnhanceTask childTask = EnhanceTaskManager.getInstance().findTaskById(enhanceTask.bindTaskId);
                if (childTask != null && new File(childTask.reprocessFile).exists()) {
                    resultPath = childTask.reprocessFile;
                }
            }
            needsReload = false;
            progressController.getTouchHandler().setScaleFactor(0f);
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Same as onUltraAccessResult, but startEnhance(true) asks for a portrait companion task.
     */
    public final void onPortraitAccessResult(Boolean pass) {
        if (!pass) {
            return;
        }
        lastMode = mode;
        mode = MODE_PORTRAIT;
        startEnhance(true);
    }

    /**
     * 重新处理拷贝文件
     */
    public void retryProcess() {
        // A finished task is kept and startEnhance asks for the other mode: a portrait task passes
        // false, a non-portrait one true; this path returns before dispatching.
        if (enhanceTask != null && enhanceTask.isComplete()) {
            startEnhance(!enhanceTask.usePortraitMode);
            return;
        } else {
            // Unfinished or absent task: drop it from the cache, copy the current image to a new
            // output path, clear both task fields, and let loadOrCreateTask, finding nothing to
            // adopt, call createNewTask.
            deleteTask(enhanceTask);
            String originFilePath = currentPath;
            final String path = EnhanceMediaPaths.createEnhanceOutputPath();
            FileUtils2.copyFileByPath(originFilePath, path);
            currentPath = path;
            inputTask = null;
            enhanceTask = null;
            loadOrCreateTask();
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Does nothing in original mode; while held, scale 1f shows the original and endPress restores
     * 0f.
     */
    public void startPress() {
        if (mode == MODE_ORIGINAL) {
            return;
        }
        pressed = true;
        progressController.getTouchHandler().setScaleFactor(1f);
        dispatchEvent(Event.EventTypes.pause);
    }

    public void endPress() {
        if (mode == MODE_ORIGINAL) {
            return;
        }
        pressed = false;
        progressController.getTouchHandler().setScaleFactor(0f);
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Skips the work when the activity is gone, finishing or destroyed; otherwise loads or creates
     * the task on the UI thread.
     */
    public void refreshIfAlive() {
        if (getView() == null || getView().isFinishing() || getView().isDestroyed()) {
            return;
        }
        ThreadUtils.runOnUiThread(this::loadOrCreateTask);
    }

    public void deleteCurrentTask() {
        deleteTask(enhanceTask);
    }

    /**
     * Accepts null; removes the task from EnhanceTaskCache.
     */
    public final void deleteTask(EnhanceTask task) {
        if (task != null) {
            EnhanceTaskCache.getInstance().remove(task);
        }
    }

    public final void loadOrCreateTask() {
        // On the first call enhanceTask is null, so inputTask is adopted: a complete one is shown
        // at once and one with a non-network error resets the page.
        if (enhanceTask == null) {
            enhanceTask = inputTask;
            if (enhanceTask != null && enhanceTask.isComplete()) {
                applyResultTask(enhanceTask);
                return;
            } else if (enhanceTask != null && enhanceTask.hasErrorNotDueToNetwork()) {
                resetTaskState();
                return;
            }
        }

        // Still no task: build one; otherwise resume it by showing its progress, registering
        // onTaskUpdated and starting it in the cache.
        if (enhanceTask == null) {
            createNewTask();
        } else {
            postTaskUpdate(enhanceTask);
            taskHolder.reset();
            EnhanceTaskCache.getInstance().addCallback(enhanceTask, this::onTaskUpdated);
            EnhanceTaskCache.getInstance().start(enhanceTask);
            postStateEvent();
        }
    }

    public final void onTaskUpdated(EnhanceTask task) {
        // Updates are ignored once the page is switching away.
        if (isSwitching()) {
            return;
        }
        // On hasError the task is removed and the page returns to original mode, with a network
        // toast only for network errors.
        if (task.hasError()) {
            // 立即删除任务
            deleteTask(task);
            resetTaskState();
            if (task.hasNetWorkError()) {
                ToastUtil.show(R.string.ultra_hd_page_result_toast_network);
            }
        } else {
            // Non-network errors go through handleTaskError for their specific message.
            if (task.hasErrorNotDueToNetwork()) {
                deleteTask(task);
                handleTaskError(task);
                return;
            }
            // Any processState other than 10 is treated as progress and only refreshes the
            // progress view.
            if (task.processState != 10) {
                postTaskUpdate(task);
                return;
            }
            // At state 10 the task leaves the cache and its result is shown; the compare-line
            // animation plays only for the first result.
            deleteTask(task);
            applyResultTask(task);
            if (!hasPlayedIntro) {
                progressController.sendCompareLineAnimateEvent();
                hasPlayedIntro = true;
            }
        }
    }

    public final void createNewTask() {
        // Without network no task is created and the page stays as it is.
        if (!FeatureFlags.isNetworkAvailable()) {
            ToastUtil.show(R.string.ultra_hd_page_result_toast_network);
            return;
        }
        enhanceTask = EnhanceTaskManager.getInstance().createTask();
        // Portrait when the stored setting is 3, which startEnhance writes for portrait mode; any
        // other value gives ultra-HD.
        enhanceTask.usePortraitMode = IntSettingHolder.INSTANCE.getValue() == 3;
        enhanceTask.type = 2;
        enhanceTask.userImagePath = originalPath;
        enhanceTask.editMedia = new TaskMedia();
        enhanceTask.editMedia.video = false;
        enhanceTask.errorCode = 0;
        // Non-subscribers get trail set to true; for subscribers it is not touched.
        if (!BillingManager.getInstance().isSubscribed()) {
            enhanceTask.trail = true;
        }
        postTaskUpdate(enhanceTask);
        taskHolder.reset();
        // Analysis and preprocessing are two separate background jobs; only prepareSourceImage
        // goes on to submit the task.
        ThreadUtils.runInBackground(this::analyzeImage);
        ThreadUtils.runInBackground(this::prepareSourceImage);
    }

    public final void analyzeImage() {
        Bitmap bitmap;
        String inputPath = originalPath;
        MediaMetadata inputMetadata = originalInfo;
        // Images whose longer side is above 3000 are decoded with a 3686400 pixel cap, which is
        // 2560 x 1440. Smaller ones are decoded in full.
        if (Math.max(inputMetadata.width, inputMetadata.height) > 3000) {
            bitmap = BitmapUtil.decodeFileLimit(inputPath, 3686400);
        } else {
            bitmap = BitmapUtil.decodeFile(originalPath);
        }
        // faceCount stays 0 if detection throws or returns null, which skips the size tracking
        // below.
        int faceCount = 0;
        try {
            FaceLandmarksList fll = FaceDetector2.detect(App.instance, bitmap);
            if (fll != null) {
                faceCount = fll.count;
                FaceLandmarks[] faces = fll.faces;
                // Single faces are tracked by distance, two, three or more faces by count.
                if (faceCount == 1 && faces != null && faces.length > 0) {
                    EnhanceEvents.reportFaceCount1();
                    EnhanceEvents.reportSinglePerson();
                    float[] frame = fll.faces[0].bbox;
                    if (frame != null) {
                        // 人脸框占图片面积的比例
                        float ratio = (frame[2] - frame[0]) * (frame[3] - frame[1]);
                        // Example: a box 0.1 wide and 0.15 high gives 0.015, below 0.02, so far;
                        // 0.3 by 0.4 gives 0.12, so close; a ratio of 1.0 or more tracks nothing.
                        if (ratio < 0.02) {
                            EnhanceEvents.reportSinglePersonFar();
                        } else if (0.02 <= ratio && ratio < 0.1) {
                            EnhanceEvents.reportSinglePersonMid();
                        } else if (0.1 <= ratio && ratio < 1.0f) {
                            EnhanceEvents.reportSinglePersonClose();
                        }
                    }
                } else if (faceCount == 2) {
                    EnhanceEvents.reportFaceCount2();
                } else if (faceCount == 3) {
                    EnhanceEvents.reportFaceCount3();
                } else if (faceCount > 3) {
                    EnhanceEvents.reportFaceCountAbove3();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Buckets use the decoded bitmap's longer side; for example a 1920 x 1080 image is decoded
        // in full, and its 1920 falls in the 500 to 2048 bucket.
        if (faceCount != 0) {
            EnhanceEvents.reportFaceImage();
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max < 500) {
                EnhanceEvents.reportFaceImage500();
            } else if (max < 2048) {
                EnhanceEvents.reportFaceImage500To2048();
            } else {
                EnhanceEvents.reportFaceImageAbove2048();
            }
        }
        BitmapUtil.recycleIfUnused(bitmap);
    }

    public final void prepareSourceImage() {
        String inputPath = originalPath;
        // Runs in the background: decodes the input with the same pixel cap as analyzeImage, saves
        // it as a PNG at a fresh path, and makes that PNG both the current image and the task's
        // file, with progress reported at 0.5 and then 1.0.
        String uniquePath = EnhanceMediaPaths.createEnhanceOutputPath();
        enhanceTask.preprocessProgress = 0.5f;
        postTaskUpdate(enhanceTask);
        Bitmap bitmap = BitmapUtil.decodeFileLimit(inputPath, 3686400);
        FileUtils2.saveBitmapAsPng(bitmap, uniquePath);
        BitmapUtil.recycleIfUnused(bitmap);
        originalInfo = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(uniquePath, 0), Long.MAX_VALUE);
        currentPath = uniquePath;
        enhanceTask.editMedia.file = uniquePath;
        enhancedInfo = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(currentPath, 0), Long.MAX_VALUE);
        // No readable metadata for the PNG: report it, dismiss the progress view on the UI thread
        // and stop without starting the task.
        if (enhancedInfo == null) {
            ErrorReporter.report();
            ThreadUtils.runOnUiThread(taskHolder::dismiss);
            return;
        }
        enhanceTask.editMedia.width = enhancedInfo.width;
        enhanceTask.editMedia.height = enhancedInfo.height;
        enhanceTask.editMedia.degree = enhancedInfo.rotation;
        enhanceTask.preprocessProgress = 1.0f;
        postTaskUpdate(enhanceTask);
        // The PNG's size and rotation go into the task before it is submitted on the UI thread.
        ThreadUtils.runOnUiThread(this::submitResolutionTask);
    }

    public final void submitResolutionTask() {
        // A task cancelled or cleared during preprocessing is not started.
        if (enhanceTask == null || enhanceTask.cancel) {
            return;
        }
        // Example: 4000 x 3000 gives 4000, in the 3000 to 4096 bucket; 480 x 320 gives 480,
        // tracked as under 2048 and as tiny; each path also tracks a general upload start.
        int maxSize = Math.max(enhancedInfo.width, enhancedInfo.height);
        if (maxSize >= 7680) {
            EnhanceEvents.reportUploadStart7680();
        } else if (maxSize >= 5120) {
            EnhanceEvents.reportUploadStart5120To7680();
        } else if (maxSize >= 4096) {
            EnhanceEvents.reportUploadStart4096To5120();
        } else if (maxSize >= 3000) {
            EnhanceEvents.reportUploadStart3000To4096();
        } else if (maxSize >= 2048) {
            EnhanceEvents.reportUploadStart2048To3000();
        } else {
            EnhanceEvents.reportUploadStart2048();
            if (maxSize <= 500) {
                EnhanceEvents.reportUploadStartTinyImage();
            }
        }
        EnhanceEvents.reportUploadStart();
        // From here on onTaskUpdated receives the task's progress and result.
        EnhanceTaskCache.getInstance().addCallback(enhanceTask, this::onTaskUpdated);
        EnhanceTaskCache.getInstance().start(enhanceTask);
        postStateEvent();
    }

    public void startEnhance(boolean portrait) {
        // Requires enhanceTask to be set; a bound task that still exists is restarted as it is.
        EnhanceTask bindTask = EnhanceTaskManager.getInstance().findTaskById(enhanceTask.bindTaskId);
        if (enhanceTask.bindTaskId != -1 && bindTask != null) {
            postTaskUpdate(bindTask);
            taskHolder.reset();
            EnhanceTaskCache.getInstance().addCallback(bindTask, this::onTaskUpdated);
            EnhanceTaskCache.getInstance().start(bindTask);
            postStateEvent();
        } else if (enhanceTask.isComplete()) {
            EnhanceTask task = EnhanceTaskManager.getInstance().createTask();
            task.usePortraitMode = portrait;
            task.bindTaskId = enhanceTask.id;
            task.type = 2;
            task.userImagePath = originalPath;
            task.editMedia = new TaskMedia();
            task.editMedia.video = false;
            task.errorCode = 0;
            task.trail = !BillingManager.getInstance().isSubscribed();
            final String fileName = EnhanceMediaPaths.createEnhanceOutputPath();
            task.editMedia.width = enhanceTask.editMedia.width;
            task.editMedia.height = enhanceTask.editMedia.height;
            task.editMedia.degree = enhanceTask.editMedia.degree;
            ThreadUtils.runInBackground(() -> saveEnhancedFile(fileName, task));
        } else {
            // No finished task: the current mode is stored as setting 3 for portrait or 1
            // otherwise, and createNewTask reads it back to set usePortraitMode.
            if (mode == MODE_PORTRAIT) {
                IntSettingHolder.INSTANCE.setValue(3);
            } else {
                IntSettingHolder.INSTANCE.setValue(1);
            }
            createNewTask();
        }
    }

    /**
     * Copies in the background, then binds the task on the UI thread.
     */
    public final void saveEnhancedFile(String fileName, EnhanceTask task) {
        FileUtils2.copyFileByPath(currentPath, fileName);
        task.editMedia.file = fileName;
        ThreadUtils.runOnUiThread(() -> bindTaskToPage(task));
    }

    /**
     * Marked fully preprocessed since its file was copied, not decoded; recording task.id in
     * enhanceTask.bindTaskId lets later switches, startEnhance and onEnter find it.
     */
    public final void bindTaskToPage(EnhanceTask task) {
        task.preprocessProgress = 1.0f;
        enhanceTask.bindTaskId = task.id;
        postTaskUpdate(task);
        taskHolder.reset();
        EnhanceTaskCache.getInstance().addCallback(task, this::onTaskUpdated);
        EnhanceTaskCache.getInstance().start(task);
        postStateEvent();
    }

    /**
     * Called only from loadImageInfo when inputTask is complete, so inputTask is non-null here.
     */
    public final void applyTaskMode() {
        if (inputTask.usePortraitMode) {
            switchToPortrait();
        } else {
            switchToUltraHd();
        }
    }

    /**
     * Code -7 shows one toast and -5 shows a notice through EnhanceNoticeManager; every code then
     * resets the page.
     */
    public final void handleTaskError(EnhanceTask task) {
        if (task.errorCode == -7) {
            ToastUtil.show(R.string.ultra_hd_page_recent_task_toast_no_storage);
        } else if (task.errorCode == -5) {
            EnhanceNoticeManager.getInstance().showNoticeAndMark(getView());
        }
        resetTaskState();
    }

    /**
     * Returns to original mode with the progress view closed; lastMode and the scale factor are
     * left unchanged.
     */
    public final void resetTaskState() {
        needsReload = true;
        taskHolder.dismiss();
        mode = MODE_ORIGINAL;
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Shows a finished task's output: the mode follows its portrait flag, scale 0f shows the
     * result, and entry to the compare view is tracked.
     */
    public final void applyResultTask(EnhanceTask task) {
        resultPath = task.reprocessFile;
        taskHolder.dismiss();
        needsReload = false;
        lastMode = mode;
        if (task.usePortraitMode) {
            mode = MODE_PORTRAIT;
            progressController.getTouchHandler().setScaleFactor(0f);
        } else {
            mode = MODE_ULTRA_HD;
            progressController.getTouchHandler().setScaleFactor(0f);
        }
        dispatchEvent(Event.EventTypes.pause);
        EnhanceEvents.reportCompareEnter();
    }

    /**
     * Posts to the UI thread, so background jobs such as prepareSourceImage can call it;
     * updateTaskState then refreshes progress and notifies listeners.
     */
    public final void postTaskUpdate(EnhanceTask task) {
        ThreadUtils.runOnUiThread(() -> updateTaskState(task));
    }

    public final void updateTaskState(EnhanceTask task) {
        taskHolder.updateTask(task);
        postStateEvent();
    }

    public PurchaseDialog getTipView() {
        return tipView;
    }

    public EnhanceTask getEnhanceTask() {
        return enhanceTask;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public UploadProgressPresenter getTaskHolder() {
        return taskHolder;
    }

    public ZoomPageHelper getProgressController() {
        return progressController;
    }

    /**
     * 0.75 is used until originalInfo has been loaded.
     */
    public float getAspectRatio() {
        return originalInfo != null ? originalInfo.aspect : 0.75f;
    }

    public int getLastMode() {
        return lastMode;
    }

    public String getResultPath() {
        return resultPath;
    }

    public int getMode() {
        return mode;
    }

    public boolean isOriginalMode() {
        return mode == MODE_ORIGINAL;
    }

    public boolean isUltraHdMode() {
        return mode == MODE_ULTRA_HD;
    }

    public boolean isPortraitMode() {
        return mode == MODE_PORTRAIT;
    }

    public boolean isCompareEnabled() {
        return compareEnabled;
    }

    public boolean isNeedsReload() {
        return needsReload;
    }

    public boolean isPaused() {
        return paused3;
    }

    /**
     * pause and resume both notify listeners after changing the flag.
     */
    public void pause() {
        paused3 = true;
        dispatchEvent(Event.EventTypes.pause);
    }

    public void resume() {
        paused3 = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isPressed() {
        return pressed;
    }
}
