/*
 * Drives an image through a server-side depth or background-removal job as a resumable state
 * machine kept in task.processState: channel check and local copy (0–1), upload (2), submit (3),
 * stage polling (4–5), result query (6), download (7) and local post-processing (8–9), ending at
 * 10. Each step runs in the previous step's callback and records progress with updateProcessState.
 * Failures go through failTask with a negative errorCode. Both calls persist the tasks through
 * DepthServerTaskStore and notify the listener registered for the task's id. processTask restarts
 * a task at the step its stored state names, while one shared Timer polls the stage of every
 * pending task every three seconds.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import analytics.CoreDataEvents
import analytics.DeviceLevelStats
import sampler.ImageSampler
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryResultResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryStageResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.SubmitResponse
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import app.depth2.OrigImageAndDepthNode
import depth.detect.ServerDepthDetectManager
import media.download.DownloadManager
import media.download.DownloadStatus
import app.image.BitmapUtil
import java.io.File
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridavia.net.BridaviaApi
import app.resolution.PreviewResolution
import app.segment.SegmentModel
import app.segment.SegmentModelFromFile
import toast.ToastUtil
import app.util2.FileUtils2 as FileUtils
import app.util2.LogUtils
import vip.VipManager

/**
 * Apart from the companion, the class keeps no state; the listeners, the polling queue and the
 * timer are shared by every caller of instance.
 */
class DepthDetectProcessor {
    companion object {
        private val TAG = "DepthDetectProcessor"
        val instance = DepthDetectProcessor()
        /**
         * Holds one listener per task id, so registerListener replaces any earlier listener for
         * the same id.
         */
        private val listeners = LinkedHashMap<Int, TaskListener>()
        /**
         * Maps tasks awaiting stage polling to their isDepth flag; StagePollTask reads and prunes
         * it while holding this map's lock.
         */
        private val pendingTasks = LinkedHashMap<DepthServerTask, Boolean>()
        /**
         * The first startPolling creates it lazily and stopPolling resets it.
         */
        private var pollTimer: Timer? = null
    }

    interface TaskListener {
        fun onTaskFinished(task: DepthServerTask)
    }

    fun processTask(task: DepthServerTask, isDepth: Boolean) {
        // Proceeds when the task failed earlier, is unlocked, or has reached state 8 or more. A
        // locked, error-free task below 8 is taken as already running, so the else branch only
        // re-saves and re-notifies it.
        if (task.errorCode != 0 || !task.locked || task.processState >= 8) {
            if (FeatureFlags.isNetworkAvailable()) {
                task.locked = true
                // Error code 0 clears a previous failure before the step resumes; like any
                // failTask call it also saves and notifies.
                failTask(task, 0)
                // States 10 and above match no branch, so a finished task is only cleared and
                // notified here.
                when (task.processState) {
                    0, 1 -> checkChannelState(task, isDepth)
                    2 -> uploadEncryptedFile(task, isDepth)
                    3 -> uploadImage(task, isDepth)
                    4, 5 -> startPolling(task, isDepth)
                    6 -> queryResult(task, isDepth)
                    7 -> downloadResult(task, isDepth)
                    8, 9 -> finishProcessing(task, isDepth)
                }
            } else {
                // -10 marks a missing network; processState is kept, so a later call resumes at
                // the same step.
                failTask(task, -10)
                if (isDepth) {
                    CoreDataEvents.reportExtremeProcessFailNetwork()
                }
            }
        } else {
            // The default argument keeps the current state, so this call only persists and
            // notifies.
            updateProcessState(task)
        }
    }

    private fun checkChannelState(task: DepthServerTask, isDepth: Boolean) {
        // Only an explicit false counts as a busy queue (-2); a null reply is treated like true
        // and processing continues.
        BridaviaApi.checkChannel(
            if (isDepth) "/bridavia/depth/channel/state" else "/bridavia/removebg/channel/state"
        ) { available: Boolean? ->
            if (available == false) {
                if (isDepth) {
                    CoreDataEvents.reportExtremeProcessFailQueueBusy()
                }
                failTask(task, -2)
            } else {
                if (task.filePath == null || !File(task.filePath!!).exists()) {
                    failTask(task, -3)
                } else {
                    // The run block either yields a downscaled bitmap to re-save, or leaves
                    // filePath untouched through return@run when both sides are within 2048.
                    run {
                        val originBitmap =
                            BitmapFactory.Options()
                                .also {
                                    // Only the bounds are read here, so the size check allocates
                                    // no pixel memory.
                                    it.inJustDecodeBounds = true
                                }
                                .let { option ->
                                    BitmapFactory.decodeFile(task.filePath, option)
                                    if (isDepth) {
                                        if (option.outWidth <= 2048 && option.outHeight <= 2048) {
                                            CoreDataEvents.reportExtremeUploadStartLessEq2048()
                                        } else {
                                            CoreDataEvents.reportExtremeUploadStartGreater2048()
                                        }
                                    }
                                    val width = option.outWidth
                                    val height = option.outHeight
                                    // Scales the longer side to 2048 and keeps the aspect ratio:
                                    // 4000x3000 becomes 2048x1536, and 3000x4000 becomes
                                    // 1536x2048.
                                    if (width > 2048 || height > 2048) {
                                        if (width > height) {
                                            BitmapUtil.decodeFileScaled(
                                                task.filePath,
                                                2048,
                                                (2048 * (option.outHeight * 1.0f / option.outWidth)).toInt()
                                            )
                                        } else {
                                            BitmapUtil.decodeFileScaled(
                                                task.filePath,
                                                (2048 * (option.outWidth * 1.0f / option.outHeight)).toInt(),
                                                2048
                                            )
                                        }
                                    } else if (width < 200 || height < 200) {
                                        // Images under 200 px on either side are refused with -12
                                        // without being decoded; return@checkChannel ends the
                                        // whole callback.
                                        failTask(task, -12)
                                        return@checkChannel
                                    } else {
                                        return@run
                                    }
                                }
                        // A null decode fails with -3, the same code used for a missing file.
                        if (originBitmap == null) {
                            failTask(task, -3)
                            return@checkChannel
                        }
                        // Scaling can push a side under 200 even though the small-size check above
                        // was skipped: 5000x150 takes the scaling branch and comes out as 2048x61.
                        if (originBitmap.height < 200 || originBitmap.width < 200) {
                            failTask(task, -12)
                            BitmapUtil.recycleSafely(originBitmap)
                            return@checkChannel
                        }
                        val path =
                            DepthFileHelper.createJpgPath("depth/zip")
                        // The scaled copy is written as PNG and replaces filePath, so later steps
                        // and retries use it.
                        FileUtils.saveBitmapAsPng(originBitmap, path)
                        Log.e(
                            TAG,
                            "preProcess:width ${originBitmap.width} height ${originBitmap.height}"
                        )
                        ToastUtil.showMessage("上传图片宽-${originBitmap.width} 高-${originBitmap.height}")
                        BitmapUtil.recycleSafely(originBitmap)
                        task.filePath = path
                    }
                    // The server gets a separate copy made by DepthFileHelper.copyInvertedFile; if
                    // the copy returns false, the task fails with -4.
                    val desEncryptPath = DepthFileHelper.createJpgPath("depth/temp")
                    FileUtils.createFileByPath(desEncryptPath)
                    val encryptSuccess: Boolean =
                        DepthFileHelper.copyInvertedFile(task.filePath!!, desEncryptPath)
                    if (encryptSuccess) {
                        task.encryptPath = desEncryptPath
                        // State 2 is saved before the upload starts, so a retry through
                        // processTask resumes at the upload.
                        updateProcessState(task, 2)
                        uploadEncryptedFile(task, isDepth)
                    } else {
                        failTask(task, -4)
                    }
                }
            }
        }
    }

    private fun uploadEncryptedFile(task: DepthServerTask, isDepth: Boolean) {
        // -3 is the shared code for a missing input, whether a file, a URL or a task id.
        if (task.encryptPath == null || !File(task.encryptPath!!).exists()) {
            failTask(task, -3)
        } else {
            if (isDepth) {
                CoreDataEvents.reportExtremeUploadStart()
            }
            val prefix = if (isDepth) "depth" else "removebg"
            BridaviaApi.uploadData(
                File(Objects.requireNonNull(task.encryptPath)),
                prefix
            ) { url: String? -> onImageUploaded(task, isDepth, url) }
        }
    }

    private fun onImageUploaded(task: DepthServerTask, isDepth: Boolean, url: String?) {
        // Once the server returns a URL, the local upload copy is deleted. A null URL fails with
        // -5 and keeps state 2, so a retry uploads again.
        if (url != null) {
            task.imgUrl = url
            FileUtils.deleteByPath(task.encryptPath!!)
            updateProcessState(task, 3)
            uploadImage(task, isDepth)
        } else {
            failTask(task, -5)
        }
    }

    private fun uploadImage(task: DepthServerTask, isDepth: Boolean) {
        if (task.imgUrl == null) {
            failTask(task, -3)
        } else {
            if (isDepth) {
                // The depth reply and the background-removal reply are handled the same way: the
                // task enters state 4 and polling starts.
                BridaviaApi.submitDepth(task.imgUrl!!) { rsp: SubmitResponse? -> onSubmitSuccess(task, isDepth, rsp) }
            } else {
                //抠图提交
                BridaviaApi.submitRemoveBg(task.imgUrl!!) { rsp: SubmitResponse? -> onSubmitReply(task, isDepth, rsp) }
            }
        }
    }

    private fun startPolling(task: DepthServerTask, isDepth: Boolean) {
        if (task.taskId == null) {
            failTask(task, -3)
        } else {
            // A task that is already queued is not added twice.
            synchronized(pendingTasks) {
                if (!pendingTasks.containsKey(task)) {
                    pendingTasks[task] = isDepth
                }
            }
            // One timer serves all tasks; it fires at once and then every 3000 ms.
            if (pollTimer == null) {
                pollTimer = Timer()
                pollTimer?.schedule(StagePollTask(), 0, 3000)
            }
        }
    }

    /**
     * On each tick, queries the server stage of every pending task and drops entries that failed
     * or have left states 4 and 5.
     */
    private class StagePollTask : TimerTask() {
        override fun run() {
            synchronized(pendingTasks) {
            val iterator = pendingTasks.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val task = entry.key
                if (task.errorCode != 0 ||
                    (task.processState != 5
                            && task.processState != 4)
                ) {
                    // Entries are removed through the iterator under the lock, so tasks that moved
                    // on or failed stop being polled from the next tick.
                    iterator.remove()
                    continue
                }
                val isDepth = entry.value
                val path = if (isDepth) "/bridavia/depth/stage" else "/bridavia/removebg/stage"
                BridaviaApi.queryStage(task.taskId!!, path) { rsp: QueryStageResponse? ->
                    onStageQueried(task, isDepth, rsp)
                }
            }
            }
        }

        companion object {
            private fun onStageQueried(
                task: DepthServerTask, isDepth: Boolean,
                rsp: QueryStageResponse?
            ) {
                // Ignores late replies that arrive after the task has already left states 4 and 5,
                // for example after an earlier reply moved it to 6.
                if (task.processState != 4 && task.processState != 5) {
                    return
                }
                if (rsp != null) {
                    task.serverState = rsp.state
                    task.pos = rsp.pos
                    LogUtils.logVerbose(
                        TAG,
                        "run: 状态-" + rsp.state + " 排队-" + rsp.pos + " "
                    )
                    // Server state 0 maps to 4 and 1 maps to 5; -1 maps to 6 and starts the result
                    // query. Any other value only records serverState and pos, so polling
                    // continues.
                    val state = task.serverState
                    if (state == null || state != 0) {
                        if (state != null && state == 1) {
                            instance.updateProcessState(
                                task,
                                5
                            )
                        } else if (state != null && state == -1) {
                            instance.updateProcessState(task, 6)
                            instance.queryResult(task, isDepth)
                        }
                    } else {
                        // Saving state 4 again still persists and notifies, which lets the
                        // listener see the new queue position on every tick.
                        instance.updateProcessState(task, 4)
                    }
                } else {
                    // -7 means no stage reply came back; the next tick then drops the task from
                    // polling.
                    instance.failTask(task, -7)
                }
            }
        }
    }

    private fun queryResult(task: DepthServerTask, isDepth: Boolean) {
        if (task.taskId == null) {
            failTask(task, -3)
        } else {
            val path = if (isDepth) "/bridavia/depth/result" else "/bridavia/removebg/result"
            BridaviaApi.queryResult(task.taskId!!, path) { rsp: QueryResultResponse? ->
                onQueryResult(
                    task, isDepth,
                    rsp
                )
            }
        }
    }

    private fun downloadResult(task: DepthServerTask, isDepth: Boolean) {
        if (task.downloadUrl == null) {
            // Without a download URL, the task is rewound to state 0, so a retry restarts from the
            // channel check.
            updateProcessState(task, 0)
            failTask(task, -3)
        } else {
            val path = DepthFileHelper.createPngPath("depth/temp")
            DownloadManager.getInstance().download(
                "",
                task.downloadUrl, path
            ) { fileName, totalBytes, doneBytes, status: DownloadStatus? ->
                onDownloadComplete(task, path, isDepth, fileName, totalBytes, doneBytes, status)
            }
        }
    }

    private fun onDownloadComplete(
        task: DepthServerTask,
        path: String,
        isDepth: Boolean,
        fileName: String?,
        totalBytes: Long,
        doneBytes: Long,
        status: DownloadStatus?
    ) {
        // Only SUCCESS, FAIL and UNKNOWN act; any other status the download reports is ignored
        // here.
        if (status == DownloadStatus.SUCCESS) {
            task.resultEncryptPath = path
            // Unlocking at state 8 lets processTask re-enter finishProcessing for this task even
            // when no error is set.
            task.locked = false
            updateProcessState(task, 8)
            finishProcessing(task, isDepth)
        } else if (status == DownloadStatus.FAIL || status == DownloadStatus.UNKNOWN) {
            // -9 keeps state 7, so a retry downloads again.
            failTask(task, -9)
        }
    }

    private fun finishProcessing(task: DepthServerTask, isDepth: Boolean) {
        if (isDepth) {
            processResult(task)
        } else {
            saveSubjectResult(task)
        }
    }

    private fun processResult(task: DepthServerTask) {
        if (task.resultEncryptPath == null) {
            failTask(task, -3)
            return
        }
        // Runs on whatever thread delivered the download callback, unlike saveSubjectResult, which
        // moves its work to Dispatchers.IO.
        val desPath = DepthFileHelper.createPngPath("depth/temp/result")
        FileUtils.createFileByPath(desPath)
        val ret: Boolean =
            DepthFileHelper.copyInvertedFile(task.resultEncryptPath!!, desPath)
        // A false copy result fails with -4 and keeps the downloaded file and state 8, so a retry
        // can repeat this step.
        if (ret) {
            task.resultPath = desPath
            FileUtils.deleteByPath(task.resultEncryptPath!!)
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(task.resultPath, option)
            val previewResolution = PreviewResolution.instance
            // Reports the preview resolution only when the result exceeds it in either dimension;
            // the task still completes at state 10 either way.
            if (option.outWidth > previewResolution.getResolution() || option.outHeight > previewResolution.getResolution()) {
                DeviceLevelStats.reportResolution(previewResolution.getResolution())
            }
            updateProcessState(task, 10)
        } else {
            failTask(task, -4)
        }
    }

    // Either scales the bitmap directly or runs the on-device segmentation processor on capable devices.
    fun preprocessBitmap(originalBitmap: Bitmap): Bitmap? {
        // Scales when the device is neither high-end nor scores at least 4.0, or when the model is
        // not downloaded. Because && binds first, a missing model always forces scaling.
        val deviceScore = VipManager.getDeviceScore(App.context)
        if (!FeatureFlags.isHighEndDevice() && !(deviceScore >= 4.0f) || !ServerDepthDetectManager.getInstance().isCurrentModelDownloaded()) {
            return scaleBitmap(originalBitmap)
        }
        return segmentBitmap(originalBitmap)
    }

    fun scaleBitmap(originalBitmap: Bitmap): Bitmap? {
        // With render debugging enabled, depthDetectorThreadCount is passed as the sample target
        // in place of the model input size.
        val previewSize = OrigImageAndDepthNode.getModelInputSize()
        val debugManager = RenderDebugManager.getInstance()
        return ImageSampler.sample(originalBitmap, if (debugManager.enabled) debugManager.depthDetectorThreadCount else previewSize)
    }

    fun segmentBitmap(originalBitmap: Bitmap): Bitmap? {
        // The longer side becomes 540 on devices scoring at least 4.0, otherwise 384: 4000x3000
        // gives 540x405, 3000x4000 gives 405x540, and a square gives 540x540.
        var width = if (VipManager.getDeviceScore(App.context) >= 4.0f) 540 else 384
        val ratio = originalBitmap.width * 1.0f / originalBitmap.height
        val height: Int
        if (originalBitmap.width > originalBitmap.height) {
            height = (width / ratio).toInt()
        } else {
            height = width
            width = (width * ratio).toInt()
        }
        val processor: SegmentModel = SegmentModelFromFile(width, height)
        // release runs in finally, so the model is freed even when prepare or segmentation throws.
        try {
            processor.prepare()
            return processor.segmentBitmap(originalBitmap, 262144)
        } finally {
            processor.release()
        }
    }

    /**
     * Handles the background-removal submit reply; a null reply fails with -6 and leaves state 3,
     * so a retry submits again.
     */
    private fun onSubmitReply(task: DepthServerTask, isDepth: Boolean, rsp: SubmitResponse?) {
        if (rsp != null) {
            task.taskId = rsp.taskId
            task.pos = rsp.pos
            updateProcessState(task, 4)
            startPolling(task, isDepth)
        } else {
            failTask(task, -6)
        }
    }

    /**
     * Handles the depth submit reply in the same way as onSubmitReply.
     */
    private fun onSubmitSuccess(task: DepthServerTask, isDepth: Boolean, rsp: SubmitResponse?) {
        if (rsp != null) {
            task.taskId = rsp.taskId
            task.pos = rsp.pos
            updateProcessState(task, 4)
            startPolling(task, isDepth)
        } else {
            failTask(task, -6)
        }
    }

    private fun onQueryResult(
        task: DepthServerTask, isDepth: Boolean,
        rsp: QueryResultResponse?
    ) {
        if (rsp != null) {
            // Only resultCode 100 under this task's id counts as success; that entry's data
            // becomes the download URL.
            if (rsp.results[task.taskId] != null
                && rsp.results[task.taskId]!!.resultCode == 100
            ) {
                task.downloadUrl = rsp.results[task.taskId]!!.data
                updateProcessState(task, 7)
                downloadResult(task, isDepth)
                return
            }
            // A reply without a usable result rewinds the task to state 0, so a retry starts again
            // from the channel check. With no reply at all the state stays 6, so a retry queries
            // again. Both cases fail with -8.
            updateProcessState(task, 0)
        }
        failTask(task, -8)
    }

    private fun saveSubjectResult(task: DepthServerTask) {
        if (task.resultEncryptPath == null) {
            failTask(task, -3)
            return
        }
        // The copy runs on Dispatchers.IO in a new scope, and finishProcessing returns without
        // waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            val path: String =
                DepthFileHelper.createPngPath("depth/temp/subject_result")
            FileUtils.createFileByPath(path)
            val ret: Boolean =
                DepthFileHelper.copyInvertedFile(task.resultEncryptPath!!, path)
            if (ret) {
                task.resultPath = path
                FileUtils.deleteByPath(task.resultEncryptPath!!)
                updateProcessState(task, 10)
            } else {
                failTask(task, -4)
            }
        }
    }

    /**
     * Every call persists the task and notifies its listener, even when the state value is
     * unchanged.
     */
    private fun updateProcessState(task: DepthServerTask, state: Int = task.processState) {
        task.processState = state
        DepthServerTaskStore.instance.saveTasksAsync()
        // The notification is posted through ThreadUtil.runOnThread; notifyListener then checks
        // the thread with ThreadUtil.checkThread.
        ThreadUtil.runOnThread { notifyListener(task) }
    }

    /**
     * Leaves processState alone, so processTask can resume at the failed step; passing errorCode 0
     * clears a failure.
     */
    fun failTask(task: DepthServerTask, errorCode: Int) {
        task.errorCode = errorCode
        DepthServerTaskStore.instance.saveTasksAsync()
        ThreadUtil.runOnThread { notifyListener(task) }
    }

    private fun notifyListener(task: DepthServerTask) {
        ThreadUtil.checkThread()
        // Tasks with no registered listener are still saved, but nobody is notified.
        val listener = listeners[task.id]
        listener?.onTaskFinished(task)
    }

    fun registerListener(task: DepthServerTask, listener: TaskListener) {
        listeners[task.id] = listener
    }

    fun unregisterListener(task: DepthServerTask) {
        listeners.remove(task.id)
    }

    /**
     * pendingTasks is not cleared, so entries still in state 4 or 5 are polled again once
     * startPolling creates a new timer. Listeners are dropped, so callers must register again.
     */
    fun stopPolling() {
        pollTimer?.cancel()
        pollTimer = null
        listeners.clear()
    }
}
