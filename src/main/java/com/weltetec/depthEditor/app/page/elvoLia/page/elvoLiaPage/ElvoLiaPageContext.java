/*
 * Runs a page that takes one image through an enhancement task. It either picks up a task passed
 * in from outside or builds a new one, preprocesses the image off the main thread, submits the
 * task to EnhanceTaskCache, and turns the task's state into taskStatus and progress for the view.
 * Each async step carries the taskVersion it started under, and isCurrentTask drops the step once
 * nextTaskVersion or markStale has bumped the counter or currentTask has been replaced. View
 * refreshes go out as Event.EventTypes.pause through notifyUpdate. When a result arrives,
 * openEditPage hands reprocessFile to the edit flow and moves on to ElvoLiaEditPageContext, while
 * stop cancels the task if the page is left while still visible.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage;

import android.app.Activity;
import android.graphics.Bitmap;

import analytics.OneKeyExportEventTracker;
import analytics.PromoTracker;

import billing.BillingUtil;

import app.bitmaputil.BitmapUtil;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditJumpData;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageUtil;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpCallBack;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingSession;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import common.ErrorReporter;

import enhance.EnhanceTaskCache;
import enhance.EnhanceTaskManager;

import face.mnn.FaceDetector2;

import app.util2.FileUtils2;

import geometry.FloatUtils;

import app.renvovo.EnhanceMediaPaths;
import app.renvovo.EnhanceNoticeManager;
import app.renvovo.EnhanceTaskState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import landmark.FaceLandmarksList;

import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dramevia.DrameViaCardCount;

import app.export2.ElvoLiaSession;

import app.util.ThreadUtils;

import toast.ToastUtil;

import app.page.zoom.ZoomPageHelper;

public class ElvoLiaPageContext extends BasePageContext<ElvoLiaActivity> {

    /**
     * Event dispatched by postUpdateEvent once loadEditMedia has found the edit file; the static
     * block builds it once, with type 5 and an UPDATE_BITMAP extra.
     */
    public static Event updateEvent;
    public static String updateBitmapKey;

    static {
        updateEvent = new Event(5);
        updateBitmapKey = "UPDATE_BITMAP";
        updateEvent.putExtraInfo("UPDATE_BITMAP", "UPDATE_BITMAP");
    }

    /**
     * Source image for every new task, for face detection and for the edit util calls; currentPath
     * changes, but this never does.
     */
    public final String originalPath;
    /**
     * File currently shown. It starts as the initial task's edit file or originalPath, then
     * follows each newly written output file from processTaskImage or resetTask.
     */
    public String currentPath;
    /**
     * Set by applyTaskState and the failure paths: 0 after resetTask, 1 while uploading, 2 while
     * server processing, 3 in applyTaskState's remaining case, and 4 on failure, cancel, stop or
     * missing network.
     */
    public int taskStatus = 0;
    /**
     * True only while uploading with a busy, compiled transfer context loaded for originalPath;
     * applyTaskState's other branches and editPicture clear it.
     */
    public boolean uploadHint = false;
    public int progress = 0;
    /**
     * Metadata of the preprocessed output; its width, height and rotation are copied into the
     * task's editMedia.
     */
    public MediaMetadata mediaInfo;
    /**
     * Drives getRatio. loadEditMedia fills it first, and processTaskImage later replaces it with
     * the output file's metadata.
     */
    public MediaMetadata imageInfo;
    public String reprocessFile;
    public int lastId = -1;
    public int mode = 1;
    /**
     * Task handed in by the task constructor. startTask adopts it as currentTask the first time it
     * runs, and resetTask drops it.
     */
    public EnhanceTask initialTask;
    public boolean autoSave = true;
    public boolean optionalFlag = false;
    public boolean enabledFlag = true;


    public boolean secondaryFlag = false;
    /**
     * Set by pauseWork and cleared by resumeWork; while set, handleUploadComplete does not close
     * the page.
     */
    public boolean paused = false;
    public boolean featureFlag = false;
    /**
     * Task the page follows. Listeners and version checks compare against this reference by
     * identity, so a replaced task's late callbacks are ignored.
     */
    public EnhanceTask currentTask;
    /**
     * Five strings cycled by the loading-text timer; advanceLoadingText wraps the index with
     * modulo so it stays inside this array.
     */
    public final int[] loadingTexts = new int[]{
            com.accordion.pro.camera.R.string.enhancein_dependent_loading_text1,
            com.accordion.pro.camera.R.string.enhancein_dependent_loading_text2,
            com.accordion.pro.camera.R.string.enhancein_dependent_loading_text3,
            com.accordion.pro.camera.R.string.enhancein_dependent_loading_text4,
            com.accordion.pro.camera.R.string.enhancein_dependent_loading_text5
    };
    public int loadingTextIndex;
    /**
     * Time of the last index change, used by scheduleLoadingText to space changes 1500 ms apart.
     */
    public long lastLoadingTime;
    /**
     * Keeps updateProgressLoop ticking; applyReprocessProgress and stop clear it.
     */
    public boolean reprocessing = false;

    public ElvoLiaPageContext(PageNavigator navigator, String path) {
        super(navigator);
        // Field initializers, pageHelper among them, run right after super(), so the helper
        // already exists here.
        pageHelper.getTouchHandler().setScaleFactor(0f);
        originalPath = initialTask != null ? initialTask.userImagePath : path;
    }

    public ElvoLiaPageContext(PageNavigator navigator, EnhanceTask task) {
        // Delegating first takes originalPath from the task's userImagePath; initialTask is set
        // afterwards so startTask can adopt the task later.
        this(navigator, task.userImagePath);
        initialTask = task;
    }

    /**
     * The timestamp is reset together with the index, so the next scheduleLoadingText pass waits a
     * full 1500 ms before advancing again.
     */
    public final void setLoadingIndex(int index) {
        loadingTextIndex = index;
        lastLoadingTime = System.currentTimeMillis();
        notifyUpdate();
    }

    /**
     * Cleared when this page hands off to a page it opens, and by finishPage; stop cancels the
     * running task only while this is true.
     */
    public boolean visible = true;
    /**
     * Volatile because background steps in processTaskImage read these between slow operations and
     * must see bumps made on the main thread.
     */
    public volatile int taskVersion = 0;
    public volatile boolean stale = false;

    /**
     * A single named worker thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService saveExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("ElvoLiaPageContextSaveWorker");
        return thread;
    });

    public final ZoomPageHelper pageHelper = new ZoomPageHelper(this);

    public void show() {
        visible = true;
    }

    /**
     * Closes the page only once taskStatus has reached 4 or more and the page isn't paused,
     * releasing the shared session first.
     */
    public void handleUploadComplete() {
        if (paused || taskStatus < 4) {
            return;
        }
        ElvoLiaSession.INSTANCE.release();
        finishPage();
    }

    public void pauseWork() {
        paused = true;
        notifyUpdate();
    }

    public void resumeWork() {
        paused = false;
        notifyUpdate();
    }

    /**
     * Returns early when already in state 2, so repeated server-processing updates from
     * applyTaskState do not re-track or restart the timer. The first call resets the text to index
     * 0 and starts the 1500 ms cycle.
     */
    public final void markServerProcessing() {
        if (taskStatus == 2) {
            return;
        }
        taskStatus = 2;
        OneKeyExportEventTracker.instance.trackStandaloneStartUpload();
        setLoadingIndex(0);
        scheduleLoadingText();
    }

    /**
     * Cancels the task in flight. For a complete task the cancel goes to the task found through
     * bindTaskId, and nothing is cancelled if that lookup returns null. For an incomplete one,
     * preprocessProgress below 1 tells a cancel during preprocessing from one during upload, for
     * tracking only.
     */
    public void resumeTask() {
        EnhanceTask task = getCurrentTask();
        if (task != null) {
            if (task.isComplete()) {
                task = EnhanceTaskManager.getInstance().findTaskById(task.bindTaskId);
            }else if (task.preprocessProgress < 1) {
                OneKeyExportEventTracker.instance.trackStandaloneCancelPreprocess();
            }else {
                OneKeyExportEventTracker.instance.trackStandaloneCancelUpload();
            }
            if (task != null) {
                EnhanceTaskCache.getInstance().cancelTask(task);
                postTaskUpdate(task);
                notifyUpdate();
            }
        }
    }

    /**
     * Starts over: saves the old task, moves the shown image to a new file, forgets both tasks and
     * starts again under a fresh version.
     */
    public void resetTask() {
        taskStatus = 0;
        saveTask(currentTask);
        // Arguments are evaluated left to right, so the old currentPath is the copy source, and
        // the new output path is both the target and the new currentPath.
        FileUtils2.copyFileByPath(currentPath, currentPath = EnhanceMediaPaths.createEnhanceOutputPath());
        initialTask = null;
        currentTask = null;
        // The new version voids callbacks for the old task; with both tasks null, startTask goes
        // on to requestNewTask.
        startTask(nextTaskVersion());
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * visible is cleared before navigating, so the stop that follows does not cancel the running
     * task.
     */
    public void openTaskPage() {
        OneKeyExportEventTracker.instance.trackStandaloneLaterViewCount();
        PageNavigator pageNavigator = PageNavigator.getInstance();
        visible = false;
        ElvoLiaSession.INSTANCE.release();
        // Pops back to an existing task page instead of stacking a second one.
        if (pageNavigator.hasPageOfType(EnhanceTaskPageContext.class)) {
            pageNavigator.popUntil(EnhanceTaskPageContext.class);
        } else {
            pageNavigator.openPageAnimated(new EnhanceTaskPageContext(pageNavigator, EnhanceTaskPageContext.portraitMode), true);
        }
    }

    /**
     * Listener registered with EnhanceTaskCache. Updates are dropped while switching, after
     * markStale, or when they belong to a task other than currentTask.
     */
    private void onTaskChanged(EnhanceTask changedTask) {
        if (isSwitching() || changedTask != currentTask || stale) {
            return;
        }
        // Errors are saved and reported as a failure; only network errors show the network toast.
        if (changedTask.hasError()) {
            saveTask(changedTask);
            refreshTaskState();
            if (changedTask.hasNetWorkError()) {
                ToastUtil.show(com.accordion.pro.camera.R.string.ultra_hd_page_result_toast_network);
            }

            OneKeyExportEventTracker.instance.trackStandaloneUploadFailed();
        } else if (changedTask.hasErrorNotDueToNetwork()) {
            saveTask(changedTask);
            handleTaskError(changedTask);
        } else if (changedTask.processState == 10) {
            saveTask(changedTask);
            reprocessTask(changedTask, taskVersion);
        } else {
            // Any other change just republishes the task state on the main thread.
            postTaskUpdate(changedTask);
        }
    }

    /**
     * Error codes -7 and -5 get their own message or notice; every error passes through
     * refreshTaskState at the end.
     */
    private void handleTaskError(EnhanceTask task) {
        int errorCode = task.errorCode;
        if (errorCode == -7) {
            ToastUtil.show(com.accordion.pro.camera.R.string.ultra_hd_page_recent_task_toast_no_storage);
        } else if (errorCode == -5) {
            EnhanceNoticeManager.getInstance().showNotice(getView());
        }

        refreshTaskState();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Saves the task and, if its bound task in EnhanceTaskManager is still unfinished, asks
        // the manager to update it.
        EnhanceTaskManager.getInstance().unregisterEventBus(this);
        saveCurrentTask();
        EnhanceTaskState.getInstance().setState(3);
        if (currentTask != null && currentTask.bindTaskId != -1) {
            EnhanceTask taskById = EnhanceTaskManager.getInstance().findTaskById(currentTask.bindTaskId);
            if (taskById != null && !taskById.isComplete()) {
                EnhanceTaskManager.getInstance().updateTask(taskById);
            }
        }

        // Free-trial tracking runs when BillingManager reports no subscription but BillingUtil
        // does, and only until the pref flag is written. A card count of 0 sends the event and
        // sets the flag, so later entries skip the request.
        if (!BillingManager.getInstance().isSubscribed() && BillingUtil.INSTANCE.isSubscribed()) {
            if (!MmkvPrefs.getBoolean("SP_KEY_HAS_SEND_MAGIC_ENHANCE_COMSUME_TRY_GA", false)) {
                DrameViaCardCount.INSTANCE.requestCardCount(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        if (integer == 0) {
                            ToastUtil.showDebug("消耗完免费次数");
                            PromoTracker.INSTANCE.trackFreeTrialConsumed();
                            MmkvPrefs.putValue("SP_KEY_HAS_SEND_MAGIC_ENHANCE_COMSUME_TRY_GA", true);
                        }
                        return null;
                    }
                });
            }
        }
    }

    public void saveCurrentTask() {
        saveTask(currentTask);
    }

    /**
     * Shared failure path: republishes the current task if there is one, tracks a processing
     * failure and refreshes the view.
     */
    private void refreshTaskState() {
        if (currentTask != null) {
            postTaskUpdate(currentTask);
        }
        OneKeyExportEventTracker.instance.trackStandaloneProcessFailed();
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Success path reached from the openEditPage callback once the edit page has been opened.
     */
    public final void notifyFinish() {
        dispatchEvent(Event.EventTypes.pause);
        OneKeyExportEventTracker.instance.trackStandaloneProcessSucceeded();
    }

    /**
     * Opens editing on the task's edit media. The callback checks the version again because it can
     * arrive after a reset or stop. Success applies the task state; failure cancels the task and
     * shows the failure.
     */
    public final void editPicture(EnhanceTask task, int taskVersion) {
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }

        TaskMedia editMedia = task.editMedia;
        if (editMedia == null) {
            return;
        }

        uploadHint = false;
        ElvoLiaEditPageUtil.INSTANCE.enterEditPage(new ElvoLiaEditJumpData(new FileLocation(editMedia.file, 0), null), originalPath, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                if (!checkTaskValid(ElvoLiaPageContext.this, taskVersion, task)) {
                    return null;
                }
                if (Boolean.TRUE.equals(success)) {
                    applyTaskStatic(ElvoLiaPageContext.this, task);
                    notifyUpdateStatic(ElvoLiaPageContext.this);
                } else {
                    EnhanceTaskCache.getInstance().cancelTask(task);
                    refreshTaskStatic(ElvoLiaPageContext.this);
                }
                return null;
            }
        });
    }

    /**
     * Falls back to 0.75 until image metadata has been read.
     */
    public float getRatio() {
        return imageInfo != null ? imageInfo.aspectRatio : 0.75f;
    }

    public int getLoadingText() {
        return getLoadingTexts()[loadingTextIndex];
    }

    public EnhanceTask getCurrentTask() {
        return currentTask;
    }

    public String getReprocessFile() {
        return reprocessFile;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return ElvoLiaActivity.class;
    }

    public boolean isSaveEnabled() {
        return true;
    }

    /** The canvas's compare line is hidden: nothing in this program hides it. */
    private boolean compareLineHidden;

    public boolean isCompareLineHidden() {
        return compareLineHidden;
    }

    public boolean isAutoSaveEnabled() {
        return enabledFlag;
    }

    @Override
    public void finishPage() {
        visible = false;
        super.finishPage();
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Valid only while not stale, not switching and no newer version exists. For example,
     * scheduleStartTask takes version 1, then stop's markStale makes it 2 and sets stale, so a
     * queued startTask(1) returns without doing anything.
     */
    public final boolean isTaskValid(int taskVersion) {
        return !stale && this.taskVersion == taskVersion && !isSwitching();
    }

    public final boolean isCurrentTask(int taskVersion, EnhanceTask task) {
        // Identity comparison, so an equal-looking but different task object is still rejected.
        return task != null && task == currentTask && isTaskValid(taskVersion);
    }

    /**
     * Builds a new magic-enhance task from originalPath with an empty image editMedia, makes it
     * currentTask and publishes it. Preprocessing then runs on a background thread.
     */
    public final void createNewTask(boolean isPortrait, int taskVersion) {
        if (!isTaskValid(taskVersion)) {
            return;
        }

        EnhanceTask task = EnhanceTaskManager.getInstance().createTask();
        currentTask = task;
        task.usePortraitMode = isPortrait;
        ToastUtil.showDebug("一键出片是否使用人像模式:" + isPortrait);
        task.enhanceType = EnhanceTaskType.MAGIC_ENHANCE;
        task.type = 2;
        task.userImagePath = originalPath;
        task.editMedia = new TaskMedia();
        task.editMedia.video = false;
        task.errorCode = 0;
        // Tasks created without a subscription are flagged as trials.
        if (!BillingManager.getInstance().isSubscribed()) {
            task.trail = true;
        }

        postPreprocessTask(task, taskVersion);

        ThreadUtils.runOnBackground(() -> processTaskImage(taskVersion, task));
    }

    /**
     * Runs on a background thread from onCreated. If the file is missing, the page closes and
     * reports, and no metadata is read.
     */
    private void loadEditMedia() {
        currentPath = initialTask != null ? initialTask.editMedia.file : originalPath;

        if (!FileUtils2.fileExists(currentPath)) {
            finishPage();
            ErrorReporter.report();
            return;
        }

        // Dispatched before the metadata read below, so listeners may still see imageInfo as null,
        // in which case getRatio falls back to 0.75.
        ThreadUtils.runOnMain(() -> postUpdateEvent());

        imageInfo = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(currentPath, 0), Long.MAX_VALUE);
    }

    /**
     * Background preprocessing: writes a PNG copy of the source, detects faces, reads the copy's
     * metadata into the task, then hands off to the main thread. The version is checked after each
     * slow step, so a reset or stopped page drops the rest of the work.
     */
    public final void processTaskImage(int taskVersion, EnhanceTask task) {
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }

        String sourcePath = originalPath;
        String outputPath = EnhanceMediaPaths.createEnhanceOutputPath();

        // Halfway progress is published before the slow decode.
        task.preprocessProgress = 0.5f;
        postPreprocessTask(task, taskVersion);

        MediaMetadata sourceInfo = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(sourcePath, 0), Long.MAX_VALUE);
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }
        if (sourceInfo == null) {
            ErrorReporter.report();
            ThreadUtils.runOnMain(() -> markTaskFailed(taskVersion, task));
            return;
        }

        FloatUtils.ImageSize imageSize = FloatUtils.fitSize(sourceInfo.getFixedWidth(), sourceInfo.getFixedHeight(), 4096);
        // The pixel budget is the fitted width times the fitted height, each clamped to at least 1
        // so a zero side still gives a positive limit; a 3000 by 2000 fit gives 6,000,000.
        Bitmap source = BitmapUtil.decodeFileLimit(sourcePath, Math.max(1, (int) imageSize.width) * Math.max(1, (int) imageSize.height));
        FileUtils2.saveBitmapAsPng(source, outputPath);

        // Detection uses the decoded bitmap, so it has to run before recycleIfUnused releases it.
        FaceLandmarksList facePoints = FaceDetector2.detect(App.instance, source);
        BitmapUtil.recycleIfUnused(source);
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }

        imageInfo = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(outputPath, 0), Long.MAX_VALUE);

        // From here on the page shows the written output, and the task's editMedia points at the
        // same file.
        currentPath = outputPath;
        task.editMedia.file = outputPath;
        mediaInfo = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(currentPath, 0), Long.MAX_VALUE);
        if (mediaInfo == null) {
            ErrorReporter.report();
            ThreadUtils.runOnMain(() -> markTaskFailed(taskVersion, task));
            return;
        }
        task.editMedia.width = mediaInfo.width;
        task.editMedia.height = mediaInfo.height;
        task.editMedia.degree = mediaInfo.rotation;
        task.preprocessProgress = 1;
        // A null result or zero faces turns portrait mode off whatever createNewTask chose; found
        // faces leave it as it was.
        if (facePoints != null && facePoints.count > 0) {
            OneKeyExportEventTracker.instance.trackStandaloneStartUploadPortrait();
            ToastUtil.showDebug("人像模式");
        }else {
            task.usePortraitMode = false;
            OneKeyExportEventTracker.instance.trackStandaloneStartUploadUltraHd();
            ToastUtil.showDebug("超清模式");
        }

        postPreprocessTask(task, taskVersion);
        ThreadUtils.runOnMain(() -> editAndRefresh(taskVersion, task));
    }

    /**
     * Also skips a task cancelled in the meantime. Otherwise it opens editing, then listens and
     * submits, so server updates reach onTaskChanged.
     */
    public final void editAndRefresh(int taskVersion, EnhanceTask task) {
        if (!isCurrentTask(taskVersion, task) || task.cancel) {
            return;
        }
        editPicture(task, taskVersion);

        EnhanceTaskCache.getInstance().addListener(task, this::onTaskChanged);
        EnhanceTaskCache.getInstance().submitTask(task);
        notifyUpdate();
    }

    /**
     * Copies the task's reprocessFile into the page before openEditPage reads it.
     */
    public final void reprocessTask(EnhanceTask task, int taskVersion) {
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }

        reprocessFile = task.reprocessFile;
        openEditPage(task, taskVersion);
    }

    /**
     * Starts the progress ticker, then asks the edit util to prepare data from reprocessFile. The
     * callback stops the ticker through updateTaskStatic, which sets progress to 1.
     */
    public final void openEditPage(EnhanceTask task, int taskVersion) {
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }

        FileLocation fileLocation = new FileLocation(reprocessFile, 0);
        startReprocessing(task, taskVersion);
        ElvoLiaEditPageUtil.INSTANCE.onEditDataUpdate(new ElvoLiaEditJumpData(fileLocation, null), originalPath, new Function1<ElvoLiaJumpCallBack, Unit>() {
            @Override
            public Unit invoke(ElvoLiaJumpCallBack elvoLiaJumpCallBack) {
                if (!isCurrent() || !checkTaskValid(ElvoLiaPageContext.this, taskVersion, task)) {
                    return null;
                }

                updateTaskStatic(ElvoLiaPageContext.this, task, taskVersion);

                // A null callback or project model counts as failure: the task is cancelled and
                // the failure shown.
                if (elvoLiaJumpCallBack == null || elvoLiaJumpCallBack.getPrjFileModel() == null) {
                    EnhanceTaskCache.getInstance().cancelTask(task);
                    refreshTaskStatic(ElvoLiaPageContext.this);
                    return null;
                }

                if (!BillingManager.getInstance().isSubscribed()) {
                    PromoTracker.INSTANCE.trackFreeTrialEditPage();
                }

                // Hiding first means the stop that follows navigation does not cancel the finished
                // task.
                setVisibleStatic(ElvoLiaPageContext.this, false);
                PageNavigator.getInstance().openPageAnimated(new ElvoLiaEditPageContext(PageNavigator.getInstance(), elvoLiaJumpCallBack.getPrjFileModel(), true), true);
                EnhanceTaskManager.getInstance().markDownloadViewed(task);
                finishStatic(ElvoLiaPageContext.this);
                return null;
            }
        });
    }

    public final void startReprocessing(EnhanceTask task, int taskVersion) {
        reprocessing = true;
        updateProgressLoop(task, taskVersion);
    }

    /**
     * Adds 0.01 to reprocessProgress every 100 ms on the main thread until it reaches 0.99.
     * Starting from 0 it stalls near 0.99 after about 99 ticks, roughly ten seconds, and only
     * applyReprocessProgress takes it to 1. It stops once reprocessing is cleared or the task is
     * no longer current.
     */
    public final void updateProgressLoop(EnhanceTask task, int taskVersion) {
        if (!reprocessing || !isCurrentTask(taskVersion, task)) {
            return;
        }
        float progress = task.reprocessProgress;
        if (progress >= 0.99) {
            return;
        }

        task.reprocessProgress = progress + 0.01f;
        applyTaskState(task);
        ThreadUtils.runOnMainDelayed(() -> updateProgressLoop(task, taskVersion), 100L);
    }

    /**
     * Failure handler posted to the main thread by processTaskImage; it only applies to the
     * current task.
     */
    public final void markTaskFailed(int taskVersion, EnhanceTask task) {
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }

        taskStatus = 4;
        notifyUpdate();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFeatureFlag() {
        return featureFlag;
    }

    /**
     * Static wrappers called from the anonymous Function1 callbacks in editPicture and
     * openEditPage; each forwards to the matching instance method.
     */
    public static void setVisibleStatic(ElvoLiaPageContext context, boolean visible) {
        context.visible = visible;
    }

    public static void updateTaskStatic(ElvoLiaPageContext context, EnhanceTask task, int taskVersion) {
        context.applyReprocessProgress(task, taskVersion);
    }

    public static void refreshTaskStatic(ElvoLiaPageContext context) {
        context.refreshTaskState();
    }

    public static void finishStatic(ElvoLiaPageContext context) {
        context.notifyFinish();
    }

    public static void notifyUpdateStatic(ElvoLiaPageContext context) {
        context.notifyUpdate();
    }

    public static void applyTaskStatic(ElvoLiaPageContext context, EnhanceTask task) {
        context.applyTaskState(task);
    }

    public static boolean checkTaskValid(ElvoLiaPageContext context, int taskVersion, EnhanceTask task) {
        return context.isCurrentTask(taskVersion, task);
    }

    /**
     * reprocessing is cleared before the validity check, so the ticker stops on its next tick even
     * when the task has gone stale.
     */
    public final void applyReprocessProgress(EnhanceTask task, int taskVersion) {
        reprocessing = false;
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }
        task.reprocessProgress = 1;
        applyTaskState(task);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEnhanceTaskEvent(EnhanceEvent event) {
        event.isFinishEvent();
    }

    /**
     * Leaving while visible counts as abandoning the task: later callbacks are voided, the task is
     * saved and cancelled, and the state becomes 4. Pages opened by this one clear visible first
     * to avoid this.
     */
    @Override
    public void stop() {
        super.stop();
        reprocessing = false;
        if (visible) {
            markStale();
            EnhanceTask task = currentTask;
            saveTask(task);
            if (task != null) {
                EnhanceTaskCache.getInstance().cancelTask(task);
            }
            taskStatus = 4;
            ElvoLiaSession.INSTANCE.release();
        }
    }

    /**
     * Starts loading the edit media on a background thread and schedules the task start on the
     * main thread; the two run independently.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        BillingSession.getInstance().releaseResources();

        EnhanceTaskManager.getInstance().registerEventBus(this);
        ThreadUtils.runOnBackground(() -> loadEditMedia());
        scheduleStartTask();
    }

    private void postUpdateEvent() {
        dispatchEvent(updateEvent);
    }

    /**
     * Does nothing if the activity is gone or going away. The version is taken on the calling
     * thread before startTask is posted.
     */
    public void scheduleStartTask() {
        if (getView() == null || getView().isFinishing() || getView().isDestroyed()) {
            return;
        }

        int taskVersion = nextTaskVersion();
        ThreadUtils.runOnMain(() -> startTask(taskVersion));
    }

    /**
     * Decides how to start: adopt the passed-in task, send a complete one to the edit flow, show a
     * non-network error, resume a running one, or request a new task.
     */
    public final void startTask(int taskVersion) {
        if (!isTaskValid(taskVersion)) {
            return;
        }

        if (currentTask == null) {
            currentTask = initialTask;
            if (currentTask != null && currentTask.isComplete()) {
                reprocessTask(currentTask, taskVersion);
                return;
            }

            if (currentTask != null && currentTask.hasErrorNotDueToNetwork()) {
                refreshTaskState();
                return;
            }
        }

        if (currentTask == null) {
            requestNewTask(taskVersion);
            return;
        }

        // Resume path: publish state, listen, submit, then open editing.
        postPreprocessTask(currentTask, taskVersion);

        EnhanceTaskCache.getInstance().addListener(currentTask, this::onTaskChanged);
        EnhanceTaskCache.getInstance().submitTask(currentTask);
        editPicture(currentTask, taskVersion);
        notifyUpdate();
    }

    public final void requestNewTask(int taskVersion) {
        // Without a network it fails at once with a toast and state 4, before any preprocessing.
        if (!FeatureFlags.isNetworkAvailable()) {
            ToastUtil.show(com.accordion.pro.camera.R.string.ultra_hd_page_result_toast_network);
            taskStatus = 4;
            notifyUpdate();
            return;
        }

        ThreadUtils.runOnBackground(() -> preprocessImage(taskVersion));
    }

    public final void generateTaskFromPath(boolean isPortrait, int taskVersion) {
        createNewTask(isPortrait, taskVersion);
    }

    /**
     * Unlike postPreprocessTask, this applies the task state with no version check.
     */
    private void postTaskUpdate(EnhanceTask task) {
        ThreadUtils.runOnMain(() -> applyTaskAndRefresh(task));
    }

    /**
     * The pause event type doubles as the page's general refresh signal.
     */
    private void notifyUpdate() {
        dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public void onShow() {
        super.onShow();
        visible = true;
    }

    public final void applyTaskAndRefresh(EnhanceTask task) {
        applyTaskState(task);
        notifyUpdate();
    }

    /**
     * Posts the state update to the main thread, where it applies only if the task is still
     * current under the given version.
     */
    public final void postPreprocessTask(EnhanceTask task, int taskVersion) {
        ThreadUtils.runOnMain(() -> updateTaskIfValid(taskVersion, task));
    }

    public final void updateTaskIfValid(int taskVersion, EnhanceTask task) {
        if (!isCurrentTask(taskVersion, task)) {
            return;
        }

        applyTaskState(task);
        notifyUpdate();
    }

    /**
     * Background step: decodes the source with a 1,000,000-pixel budget for face detection only,
     * picks the mode, then creates the task on the main thread.
     */
    public final void preprocessImage(int taskVersion) {
        Bitmap bitmap = BitmapUtil.decodeFileLimit(originalPath, 1000000);

        // Portrait mode stays on unless detection ran and found no faces
        boolean isPortrait = true;
        try {
            FaceLandmarksList facePoints = FaceDetector2.detect(App.instance, bitmap);
            // A null result or an exception keeps portrait mode on.
            if (facePoints != null && facePoints.count <= 0) {
                isPortrait = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean finalIsPortrait = isPortrait;
        ThreadUtils.runOnMain(() -> generateTaskFromPath(finalIsPortrait, taskVersion));
        // Recycled after posting; detection has already finished with the bitmap by then.
        BitmapUtil.recycleIfUnused(bitmap);
    }

    public final void advanceLoadingText() {
        int[] texts = getLoadingTexts();
        if (texts == null || texts.length == 0) {
            ErrorReporter.report();
            return;
        }

        // Wraps around the end of the array; with five texts, index 4 goes to 0.
        int index = (loadingTextIndex + 1) % texts.length;
        setLoadingIndex(index);
    }

    /**
     * Timer that changes the loading text every 1500 ms. If the last change was 600 ms ago, it
     * checks again in 900 ms; once 1500 ms have passed, it advances and re-posts after 1500 ms.
     * The chain stops when the page isn't current or the state is 1.
     */
    public final void scheduleLoadingText() {
        if (!isCurrent() || taskStatus == 1) {
            return;
        }

        long elapsed = System.currentTimeMillis() - lastLoadingTime;
        long delay = 1500L - elapsed;
        if (delay <= 0L) {
            advanceLoadingText();
            ThreadUtils.mainHandler.postDelayed(this::scheduleLoadingText, 1500L);
            return;
        }

        ThreadUtils.mainHandler.postDelayed(this::scheduleLoadingText, delay);
    }

    public final int[] getLoadingTexts() {
        return this.loadingTexts;
    }

    /**
     * nextTaskVersion clears stale and markStale sets it, and both increment the counter, so any
     * work holding an older version fails isTaskValid.
     */
    public final int nextTaskVersion() {
        stale = false;
        return ++taskVersion;
    }

    public final void markStale() {
        stale = true;
        taskVersion++;
    }

    /**
     * Null-safe, since currentTask is often still null when pages save.
     */
    private void saveTask(EnhanceTask task) {
        if (task != null) {
            EnhanceTaskCache.getInstance().saveTask(task);
        }
    }

    public final void applyTaskState(EnhanceTask task) {
        ElvoLiaSession session = ElvoLiaSession.INSTANCE;
        ElvoLiaSession.ProcessContext transferContext = session.getContext();

        // Cancel or error sets state 4 only when there is no busy transfer context, or when the
        // busy one is compiled and loaded for originalPath; otherwise taskStatus stays as it was.
        if (task.cancel || task.hasError()) {
            if ((transferContext != null && !transferContext.isIdle() && transferContext.getImageParamsNode().isCompiled()
                    && session.isLoadedFor(originalPath)) || (transferContext == null || transferContext.isIdle())) {
                taskStatus = 4;
            }
        } else if (task.isUploading()) {
            if (transferContext != null && !transferContext.isIdle() && transferContext.getImageParamsNode().isCompiled() && session.isLoadedFor(originalPath)) {
                uploadHint = true;
            }
            taskStatus = 1;
        } else if (task.isServerProcessing()) {
            uploadHint = false;
            markServerProcessing();
        } else {
            uploadHint = false;
            taskStatus = 3;
        }

        // Progress is copied in every branch, including failures.
        progress = task.getProcessProgress();
    }

}
