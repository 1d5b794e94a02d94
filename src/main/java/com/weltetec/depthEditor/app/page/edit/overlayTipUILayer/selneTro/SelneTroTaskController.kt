/*
 * Runs a depth and subject-mask job for the edit page and records the outcome as one undoable
 * step. setFinishTask starts a run: on a background dispatcher it checks the stored mode and
 * subject flag against remote API switches, the subscription and card counts, and then either
 * submits a server depth task or runs the in-app photo analysis. Either path can chain a second
 * task, and that task's result is turned into a masked PNG on a worker thread. Every successful
 * path ends in onTaskFinished, which writes ids, paths and flags into the project model. Per-run
 * state lives in the controller's fields, which are reset at each start, and a showing loading
 * view marks a run that is still live.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro

import android.util.Log
import analytics.CoreDataEvents
import analytics.EditorTracker
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.core2.PageNavigator
import app.debug.EditPageState
import app.depth2.DepthMaskFilter
import app.depth2.ProcessContext
import app.depth2.SaveDepthImgNode
import app.image.BitmapUtil
import app.net.CloudApi
import app.project.PrjFilePaths
import analysis.AnalysisResult
import app.util.ThreadUtils
import toast.ToastUtil
import app.undo.DorroNixOp
import app.context2.AppContextHolder
import app.util2.FileUtils2 as FileUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthDetectProcessor
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthFileHelper
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthStatsCalculator
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds per-run state in its fields. The companion's helpers take the controller as a parameter
 * and write its private fields directly.
 */
class SelneTroTaskController(val pageContext: BaseEditPageContext) {

    companion object {
        /**
         * Wraps onTaskFinished so that saveSubjectResult can post it to the UI thread after a
         * successful save.
         */
        private fun finishTaskCallback(controller: SelneTroTaskController) {
            controller.onTaskFinished()
        }

        /**
         * Registered as the undo callback; showDepthBitmapAlt is the redo callback and has the
         * same body.
         */
        private fun showDepthBitmap(processContext: ProcessContext, controller: SelneTroTaskController) {
            processContext.getGraphCanvas().loadDepthBitmap(controller.pageContext.projectFile.depthBitmapPath)
        }

        private fun showDepthBitmapAlt(processContext: ProcessContext, controller: SelneTroTaskController) {
            processContext.getGraphCanvas().loadDepthBitmap(controller.pageContext.projectFile.depthBitmapPath)
        }

        /**
         * Listener for the server depth task, switched to the UI thread. A processState of 10 is
         * treated as success and a nonzero errorCode as failure. Any other update is ignored and
         * the listener stays registered, so later updates still arrive. On success the subject
         * task follows when needSubject is true, and true is passed so the subject step uses this
         * server result as its depth source.
         */
        private fun onServerTaskDone(
            needSubject: Boolean,
            controller: SelneTroTaskController,
            editState: EditPageState,
            task: DepthServerTask
        ) {
            ThreadUtils.runOnUiThread {
                if (task.processState == 10) {
                    CoreDataEvents.reportExtremeProcessSuccess()
                    DepthDetectProcessor.instance.unregisterListener(task)
                    if (needSubject) {
                        controller.startLocalDepthTask(true)
                    } else {
                        controller.onTaskFinished()
                    }
                } else if (task.errorCode != 0) {
                    DepthDetectProcessor.instance.unregisterListener(task)
                    // The toast appears only while the loading view is up, so a failure that
                    // arrives after the run has already been hidden stays silent. The view is
                    // hidden either way.
                    if (editState.getLoadingView().isShowing()) {
                        if (task.errorCode == -2) {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_sever_queue_congestion))
                        } else if (task.errorCode == -12) {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_size_toosmall_toast))
                        } else if (task.errorCode == -10) {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_networkerror_toast))
                        } else {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_server_busy_toast))
                        }
                    }
                    editState.getLoadingView().hide()
                }
            }
        }

        /**
         * Listener for the task started by startLocalDepthTask, with the same state handling as
         * onServerTaskDone. On success it passes the subject task, plus the server task looked up
         * by depthServerTaskId, to saveSubjectMask. When isServerDepth is false, saveSubjectResult
         * does not use that looked-up task.
         */
        private fun onLocalTaskDone(
            controller: SelneTroTaskController,
            isServerDepth: Boolean,
            subjectTask: DepthServerTask,
            editState: EditPageState,
            task2: DepthServerTask
        ) {
            ThreadUtils.runOnUiThread {
                if (task2.processState == 10) {
                    DepthDetectProcessor.instance.unregisterListener(task2)
                    controller.saveSubjectMask(
                        isServerDepth,
                        subjectTask,
                        DepthServerTaskStore.instance.findTaskById(controller.depthServerTaskId)
                    )
                } else if (task2.errorCode != 0) {
                    DepthDetectProcessor.instance.unregisterListener(task2)
                    if (editState.getLoadingView().isShowing()) {
                        if (task2.errorCode == -2) {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_sever_queue_congestion))
                        } else if (task2.errorCode == -12) {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_size_toosmall_toast))
                        } else if (task2.errorCode == -10) {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_networkerror_toast))
                        } else {
                            ToastUtil.show(AppContextHolder.context.getString(R.string.depth_server_busy_toast))
                        }
                    }
                    editState.getLoadingView().hide()
                }
            }
        }

        /**
         * Second stage of the in-app path, posted by analyzeDepthOfPhoto. It returns early if the
         * page is switching, both on entry and when the node-menu result arrives. The caller
         * passes needSubject as isServerDepth, so true here means a subject mask is still wanted,
         * and the subject task is then started with false.
         */
        private fun startSubjectDepthQuery(
            controller: SelneTroTaskController,
            processContext: ProcessContext,
            model: PrjFileModel,
            saveNode: SaveDepthImgNode,
            isServerDepth: Boolean,
            editState: EditPageState
        ) {
            if (controller.pageContext.isSwitching()) {
                return
            }
            processContext.getLinkFilter().collectDefault(null)
            processContext.getNodeMenuState().collectDefault { analysisResult: AnalysisResult ->
                if (!controller.pageContext.isSwitching()) {
                    if (analysisResult.isFinished()) {
                        if (analysisResult.isSuccess()) {
                            // The result path is built from the model id, the current image and
                            // the save node's file type. Setting useServerDepth makes
                            // onTaskFinished install this path, add undo callbacks and reload the
                            // canvas.
                            controller.depthBitmapPath = PrjFilePaths.getDepthResultPathFor(
                                model.id,
                                model.getCurUsedImagePath(),
                                saveNode.getFileType()
                            )
                            controller.useServerDepth = true
                            if (isServerDepth) {
                                controller.startLocalDepthTask(false)
                            } else {
                                controller.onTaskFinished()
                            }
                        } else {
                            // Only finished results are acted on. A finished failure logs any
                            // attached error, reports it, shows a toast and hides the loading
                            // view, which also turns any later onTaskFinished call into a no-op.
                            if (analysisResult.hasError()) {
                                Log.e("TAG", "analysisDepthOfFileAndGotoEditPageIfSuccess: ", analysisResult.getError())
                            }
                            ErrorReporter.report()
                            ToastUtil.show(AppContextHolder.context.getString(R.string.failed_to_analyze_photo))
                            editState.getLoadingView().hide()
                        }
                    }
                }
            }
        }

        /**
         * Switches the edit mode service to mode 1. completeAndReset installs this as the finish
         * task.
         */
        private fun setSubjectMode(controller: SelneTroTaskController) {
            controller.pageContext.serviceManager.getEditModeService().switchMode(1)
        }

        /**
         * Builds and saves the subject mask on the thread started by saveSubjectMask. The depth
         * source is the server task's result when isServerDepth is true and that task was found.
         * Otherwise the subject task's input image is decoded and run through processBitmap. Both
         * sources are decoded with a 2048 cap.
         */
        private fun saveSubjectResult(
            isServerDepth: Boolean,
            depthTask: DepthServerTask?,
            subjectTask: DepthServerTask,
            controller: SelneTroTaskController
        ) {
            val processedBitmap = if (isServerDepth && depthTask != null) {
                BitmapUtil.decodeFileMax(depthTask.resultPath, 2048f)
            } else {
                val inputBitmap = BitmapUtil.decodeFileMax(subjectTask.filePath, 2048f)
                DepthDetectProcessor.instance.processBitmap(inputBitmap).also {
                    BitmapUtil.recycleSafely(inputBitmap)
                }
            }
            // Every failure path marks the subject task failed with -4. onLocalTaskDone then sees
            // the nonzero errorCode only if it is still registered, which it is not after success,
            // so the loading view is hidden here instead.
            if (processedBitmap == null) {
                DepthDetectProcessor.instance.failTask(subjectTask, -4)
                ThreadUtils.runOnUiThread { controller.pageContext.layerManager.getLoadingView().hide() }
                return
            }
            // The subject result is decoded to exactly the depth bitmap's width and height with
            // FIT_XY, so the two bitmaps line up pixel for pixel for computeStats and applyMask.
            val originalBitmap = BitmapUtil.decodeFileScaleType(
                subjectTask.resultPath,
                processedBitmap.width,
                processedBitmap.height,
                false,
                BitmapUtil.ScaleType.FIT_XY
            )
            var saved = false
            // Mean and stddev come back on the 0–255 scale and are divided by 255 for applyMask.
            // For example, a mean of 127.5 becomes 0.5 and a stddev of 51 becomes 0.2.
            val stats = DepthStatsCalculator.instance.computeStats(processedBitmap, originalBitmap)
            if (stats != null) {
                val maskedBitmap = DepthMaskFilter.instance.applyMask(
                    processedBitmap,
                    originalBitmap,
                    stats.getMean() / 255.0f,
                    stats.getStddev() / 255.0f
                )
                // The name passed to createPngPath depends on isServerDepth, and only the matching
                // path field is set. The other field keeps the empty value that setFinishTask gave
                // it.
                val outputPath = DepthFileHelper.instance.createPngPath(
                    if (isServerDepth) "depth/temp/subject_server_result" else "depth/temp/subject_local_result"
                )
                try {
                    FileUtils.createFileByPath(outputPath)
                    FileUtils.saveBitmapAsPng(maskedBitmap, outputPath)
                    if (isServerDepth) {
                        controller.serverSubjectPath = outputPath
                    } else {
                        controller.localSubjectPath = outputPath
                    }
                    saved = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    DepthDetectProcessor.instance.failTask(subjectTask, -4)
                }
                BitmapUtil.recycleSafely(maskedBitmap)
            } else {
                DepthDetectProcessor.instance.failTask(subjectTask, -4)
            }
            // Both input bitmaps are recycled on every path that gets this far; maskedBitmap was
            // already recycled inside the stats branch.
            BitmapUtil.recycleSafely(processedBitmap)
            BitmapUtil.recycleSafely(originalBitmap)
            // saved is true only when stats existed and the PNG was written. Any other outcome
            // just hides the loading view, which ends the run without committing anything.
            if (saved) {
                ThreadUtils.runOnUiThread { finishTaskCallback(controller) }
            } else {
                ThreadUtils.runOnUiThread { controller.pageContext.layerManager.getLoadingView().hide() }
            }
        }

    }

    /**
     * Toggled only by startRunning and stopRunning; the depth pipeline never reads it.
     */
    var isRunning: Boolean = false
        private set
    /**
     * -1 means no server depth task ran in this run. setFinishTask resets it, startServerDepthTask
     * sets it, and onTaskFinished stores it in the model either way.
     */
    private var depthServerTaskId: Int = -1
    /**
     * Id of the subject task from startLocalDepthTask, or -1 when no subject task ran.
     */
    private var subjectSaveServerTaskId: Int = -1
    /**
     * Set only when the in-app analysis succeeds.
     */
    private var useServerDepth: Boolean = false
    /**
     * Results of queryApiAvailability. They decide which path runs and are written back to the
     * model, so a switched-off API or an empty card count clears the saved setting.
     */
    private var localMode: Boolean = false
    private var subjectSave: Boolean = false
    /**
     * Empty unless saveSubjectResult saved a mask of that kind during this run.
     */
    private var localSubjectPath: String = ""
    private var serverSubjectPath: String = ""
    /**
     * Starts as the project's current path, so onTaskFinished writes the same value back unless
     * the in-app analysis has replaced it.
     */
    private var depthBitmapPath: String = ""
    /**
     * Run by onTaskFinished after the loading view is hidden. It is never cleared, so later
     * finishes reuse it until it is replaced.
     */
    private var finishTask: Runnable? = null
    /**
     * Besides storing the runnable, this starts a whole run: it resets the per-run fields, shows
     * the loading view and launches on a new Main-dispatcher scope. The availability check runs on
     * Dispatchers.Default because it blocks on a latch whose count-downs are posted to the UI
     * thread; awaiting on Main would stall until the timeout.
     */
    fun setFinishTask(runnable: Runnable) {
        finishTask = runnable
        CoroutineScope(Dispatchers.Main).launch {
            depthServerTaskId = -1
            subjectSaveServerTaskId = -1
            localSubjectPath = ""
            serverSubjectPath = ""
            depthBitmapPath = pageContext.projectFile.depthBitmapPath
            useServerDepth = false
            pageContext.layerManager.getLoadingView().show()
            val (localDepth, needSubject) = withContext(Dispatchers.Default) {
                queryApiAvailability()
            }
            localMode = localDepth
            subjectSave = needSubject
            // localDepth is true when the stored mode is 1 and the depth API is allowed, and it
            // sends the photo to the server task. Otherwise the in-app analysis runs. needSubject
            // is passed along on both paths.
            if (localDepth) {
                startServerDepthTask(needSubject)
            } else {
                analyzeDepthOfPhoto(needSubject)
            }
        }
    }

    /**
     * In-app depth path. Without a main controller it reports the failure and hides the loading
     * view, which ends the run. Otherwise it flags depth as loading, submits the project id and
     * current image to the attachment presenter, and on a finished success posts
     * startSubjectDepthQuery onto the process context.
     */
    private fun analyzeDepthOfPhoto(needSubject: Boolean) {
        val processContext = PageNavigator.getInstance().getMainController()
        val editState = pageContext.layerManager
        if (processContext == null) {
            ErrorReporter.report()
            editState.getLoadingView().hide()
            return
        }
        processContext.getNodeBuilderHolder().setDepthLoading(true)
        val saveNode = processContext.getAttachmentPresenter()
        val model = pageContext.projectFile
        processContext.getGraphCanvas().loadDepthBitmap("")
        saveNode.submitPaths(model.id, model.getCurUsedImagePath())
        saveNode.collectDefault { analysisResult ->
            if (analysisResult.isFinished()) {
                if (analysisResult.isSuccess()) {
                    processContext.post {
                        startSubjectDepthQuery(this, processContext, model, saveNode, needSubject, editState)
                    }
                } else {
                    ErrorReporter.report()
                    editState.getLoadingView().hide()
                    ToastUtil.show(AppContextHolder.context.getString(R.string.failed_to_analyze_photo))
                }
            }
        }
    }

    /**
     * Creates a task for the original image and records its id so that onLocalTaskDone and
     * onTaskFinished can use it. The listener is registered before processTask is called with
     * true.
     */
    private fun startServerDepthTask(needSubject: Boolean) {
        val depthServerTaskStore = DepthServerTaskStore.instance
        val task = depthServerTaskStore.createTask()
        task.setFilePath(pageContext.projectFile.getOrigFileMmd().filePath)
        depthServerTaskStore.addTask(task)
        depthServerTaskId = task.getId()
        val editState = pageContext.layerManager
        DepthDetectProcessor.instance.registerListener(task) { task2 ->
            onServerTaskDone(needSubject, this, editState, task2)
        }
        DepthDetectProcessor.instance.processTask(task, true)
    }

    /**
     * Moves saveSubjectResult off the UI thread, where onLocalTaskDone calls it, onto a background
     * thread named subjectSave, where the bitmap decoding and PNG writing happen.
     */
    fun saveSubjectMask(
        isServerDepth: Boolean,
        subjectTask: DepthServerTask,
        depthServerTask: DepthServerTask?
    ) {
        ThreadUtils.runInBackground("subjectSave") {
            saveSubjectResult(isServerDepth, depthServerTask, subjectTask, this)
        }
    }

    /**
     * Starts the subject task on the original image, calling processTask with false. isServerDepth
     * is only captured into the listener and later tells saveSubjectResult which depth source to
     * use.
     */
    private fun startLocalDepthTask(isServerDepth: Boolean) {
        val depthServerTaskStore = DepthServerTaskStore.instance
        val task = depthServerTaskStore.createTask()
        task.setFilePath(pageContext.projectFile.getOrigFileMmd().filePath)
        subjectSaveServerTaskId = task.getId()
        depthServerTaskStore.addTask(task)
        val editState = pageContext.layerManager
        DepthDetectProcessor.instance.registerListener(task) { task2 ->
            onLocalTaskDone(this, isServerDepth, task, editState, task2)
        }
        DepthDetectProcessor.instance.processTask(task, false)
    }

    /**
     * A second call returns early. startRunning dispatches the same pause event.
     */
    fun stopRunning() {
        if (!this.isRunning) {
            return
        }
        this.isRunning = false
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Commits the run as one undoable depth op. It does nothing unless the loading view is
     * showing, so a run already ended by a failure, or a repeated finish, changes nothing. The
     * undo snapshot is taken before the project and model fields are written and the redo snapshot
     * after, so the op covers exactly these writes.
     */
    fun onTaskFinished() {
        Log.e("TAG", "onTaskFinished: ")
        val processContext = PageNavigator.getInstance().getMainController()
        val editState = pageContext.layerManager
        if (editState.getLoadingView().isShowing()) {
            Log.e("TAG", "onTaskFinished: 22")
            val elveRex = pageContext.projectFile.renderModel.getElveRex()
            val opBuilder =
                DorroNixOp.DepthOpBuilder(pageContext.projectFile, R.string.op_tip_selnetro_new_depth)
            opBuilder.captureUndoDepth()
            if (this.useServerDepth) {
                // The undo and redo callbacks reload from projectFile.depthBitmapPath at the
                // moment they run, after DorroNixOp has restored it.
                opBuilder.withUndoCallback { showDepthBitmap(processContext, this) }
                opBuilder.withRedoCallback { showDepthBitmapAlt(processContext, this) }
            }
            pageContext.projectFile.depthBitmapPath = this.depthBitmapPath
            pageContext.projectFile.needUpdateDepthAfterImageChange = false
            // Task ids are stored even when they are -1, so the model also records that a path did
            // not run.
            elveRex.setDepthServerTaskId(Integer.valueOf(this.depthServerTaskId))
            elveRex.setSubjectSaveServerTaskId(
                Integer.valueOf(
                    this.subjectSaveServerTaskId
                )
            )
            elveRex.subjectServerMapImage = pageContext.projectFile.getCurUsedImagePath()
            elveRex.setLocalSubjectPath(this.localSubjectPath)
            elveRex.setServerSubjectPath(this.serverSubjectPath)
            elveRex.depthServerMapImage = pageContext.projectFile.getCurUsedImagePath()
            // Example: the stored mode is 1 but the board reports the depth API off, so localMode
            // is false and mode 0 is saved. The next run then goes straight to the in-app path.
            if (this.localMode) {
                elveRex.setMode(1)
            } else {
                elveRex.setMode(0)
            }
            elveRex.setSubjectSave(this.subjectSave)
            opBuilder.captureRedoDepth()
            opBuilder.commit()
            if (this.useServerDepth) {
                processContext.getGraphCanvas().loadDepthBitmap(
                    this.pageContext.projectFile.depthBitmapPath
                )
            }
            // The render request waits for the link filter's next successful result. If the main
            // controller is null, this call is skipped.
            processContext?.getLinkFilter()?.collectDefault({ analysisResult ->
                if (analysisResult.isSuccess()) {
                    this.pageContext.serviceManager.getRenderService().requestRender()
                }
            })
            // Hiding the view here also disarms this method for any later call in the same run.
            editState.getLoadingView().hide()
            finishTask?.run()
        }
    }

    /**
     * Installing the finish task immediately starts a new run through setFinishTask, and
     * setSubjectMode switches the edit mode when that run finishes. stopRunning then clears the
     * running flag right away, without waiting for the run.
     */
    fun completeAndReset() {
        EditorTracker.trackAiEraseSaveDialogYes()
        setFinishTask(Runnable { setSubjectMode(this) })
        stopRunning()
    }

    /**
     * Only tracks the choice and clears the running flag; a run already in progress keeps going.
     */
    fun cancelTask() {
        EditorTracker.trackAiEraseSaveDialogNo()
        stopRunning()
    }

    /**
     * Returns (depth allowed, subject allowed). Each starts from the stored setting and can only
     * be switched off. A null board response counts as available and leaves the decision to the
     * subscription and card checks; subscribers skip the card query.
     */
    private fun queryApiAvailability(): Pair<Boolean, Boolean> {
        val elveRex = pageContext.projectFile.renderModel.getElveRex()
        val needLocalDepth = Ref.BooleanRef()
        needLocalDepth.element = elveRex.getMode() == 1
        val needSubject = Ref.BooleanRef()
        needSubject.element = elveRex.isSubjectSave()
        if (!needLocalDepth.element && !needSubject.element) {
            return Pair(false, false)
        }
        // One count for the depth check, one for the subject check.
        val countDownLatch = CountDownLatch(2)
        if (needLocalDepth.element || needSubject.element) {
            CloudApi.fetchBoards { boardResponse ->
                ThreadUtils.runOnUiThread {
                    // Depth check: if the board's depth flag (CN or global, by build) is not 1,
                    // depth is disabled. Otherwise non-subscribers need a positive card count.
                    // Each branch counts down exactly once.
                    if (boardResponse != null &&
                        (if (FeatureFlags.isCnVersion()) boardResponse.getCnDepthApi() == 1 else boardResponse.getDepthApi() == 1).not()
                    ) {
                        needLocalDepth.element = false
                        countDownLatch.countDown()
                    } else if (!BillingManager.getInstance().isSubscribed) {
                        CloudApi.queryProCardCount { count ->
                            ThreadUtils.runOnUiThread {
                                if (count == null || count <= 0) {
                                    needLocalDepth.element = false
                                }
                                countDownLatch.countDown()
                            }
                        }
                    } else {
                        countDownLatch.countDown()
                    }
                    // Subject check, same pattern with the remove-bg flag and a remove_bg card
                    // query. Both checks run even when only one setting was on, but clearing a
                    // flag that is already false changes nothing.
                    if (boardResponse != null &&
                        (if (FeatureFlags.isCnVersion()) boardResponse.getCnRemoveBgApi() == 1 else boardResponse.getRemoveBgApi() == 1).not()
                    ) {
                        needSubject.element = false
                        countDownLatch.countDown()
                    } else if (!BillingManager.getInstance().isSubscribed) {
                        CloudApi.queryProCardCountByType(
                            "remove_bg",
                            "/rlprocard/r/q"
                        ) { count ->
                            ThreadUtils.runOnUiThread {
                                if (count == null || count <= 0) {
                                    needSubject.element = false
                                }
                                countDownLatch.countDown()
                            }
                        }
                    } else {
                        countDownLatch.countDown()
                    }
                }
            }
        }
        // Waits up to five minutes for both counts. On timeout both values come back false, which
        // sends the run down the in-app path without a subject task.
        return if (countDownLatch.await(5L, TimeUnit.MINUTES)) {
            Pair(needLocalDepth.element, needSubject.element)
        } else Pair(false, false)
    }

    /**
     * Returns early if already running. Otherwise it tracks the dialog being shown, sets the flag
     * and dispatches the same pause event as stopRunning.
     */
    fun startRunning() {
        if (this.isRunning) {
            return
        }
        EditorTracker.trackAiEraseSaveDialogShow()
        this.isRunning = true
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
