/*
 * Moves removal and detection tasks through a numbered pipeline, ending at 6 or at a negative
 * failure code. The stages are channel check and local preparation (0), upload of the XOR-copied
 * payload (1), job submission (2), shared polling (3), result download (4), and restoring and
 * post-processing the result (5). Steps advance by calling updateTaskState, which saves the task
 * store and re-enters processTask on a background thread, so dispatchByState is the one switch
 * that picks the next step from the stored state. Polling is not per task: a single Timer queries
 * every removal and detection task at state 3 in the store every three seconds and moves each on
 * from the batched answer. Progress timers are kept per task id and are told the stage on each
 * dispatch.
 */
package app.bridavia

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import app.depth2.ProcessContext
import app.core2.PageNavigator
import app.image.BitmapUtil
import app.image.CvBitmapUtil
import app.image.MaskComposer
import app.bridavia.net.BridaviaApi
import app.util.ThreadUtils
import app.util2.FileUtils2 as FileUtils
import app.util.JsonUtil as JsonUtils
import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectQueryResultResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectSubmitTaskResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiQueryResultResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiSubmitTaskResponse
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.shader.DensityUtil
import app.util.ThreadUtils as ThreadUtil
import toast.ToastUtil
import media.download.DownloadManager
import media.download.DownloadStatus
import java.io.File
import java.util.Timer
import java.util.TimerTask

internal object RemovalProcessor {
    /**
     * The single polling timer; launchResultAskLooper sets it once and checks it so a second Timer
     * is not started while this one exists.
     */
    private var timer: Timer? = null

    /**
     * Progress timers keyed by task id; dispatchByState pushes the current state into the matching
     * one on each dispatch, including cancelled and failed tasks.
     */
    val listeners = mutableMapOf<Int, ProgressTimer>()
    /**
     * The timer is seeded with the task's current state so it reflects stages reached before the
     * listener was attached.
     */
    fun addListener(task: ServerTask, listener: ProgressTimer.ProgressListener) {
        val timer = ProgressTimer(listener)
        timer.setStage(task.taskState)
        listeners[task.id] = timer
        timer.start()
    }

    /**
     * Stops the timer before dropping it from the map; removing it alone would leave a started
     * timer running with no way to reach it.
     */
    fun releaseListener(task: ServerTask) {
        listeners[task.id]?.stop()
        listeners.remove(task.id)
    }

    /**
     * Public entry point and also the re-entry that updateTaskState uses after every state change;
     * a task at state 0 begins with the channel check.
     */
    fun processTask(task: ServerTask) {
        ThreadUtil.ensureStarted()
        dispatchByState(task)
    }

    /**
     * Runs the one step that matches the stored state; state 6 and negative states match no
     * branch, so the pipeline stops there once the listener has been told the final state.
     */
    private fun dispatchByState(task: ServerTask) {
        // Network is checked before every stage, so a task that loses connectivity mid-pipeline
        // lands in -8 rather than failing inside a request (a failed task runs no stage: it is not
        // checked again, which would set -8 and dispatch it again without end).
        if (task.taskState in 0..5 && !FeatureFlags.isNetworkAvailable()) {
            task.updateTaskState(-8)
            return
        }
        listeners[task.id]?.setStage(task.taskState)
        Log.e("RemovalProcessor", "handleServerTask: ${task.taskState}")
        // Cancellation is checked after the listener update, so a cancelled task still reports its
        // stage; an in-flight callback may still change its state, but the dispatch it triggers
        // ends here.
        if (task.isCancel) {
            return
        }
        when (task.taskState) {
            0 -> {
                subscribeTaskState(task)
            }

            1 -> {
                uploadEncryptedFile(task)
            }

            2 -> {
                submitToServer(task)
            }

            3 -> {
                // State 3 starts the shared poller, not a per-task request; the poller finds this
                // task by its state in the store, and later dispatches at 3 return at once because
                // the timer already exists.
                launchResultAskLooper()
            }

            4 -> {
                downloadResult(task)
            }

            5 -> {
                decryptResult(task)
            }
        }
    }

    /**
     * 订阅状态
     */
    private fun subscribeTaskState(task: ServerTask) {
        // Task types other than these two match no branch and stay at state 0 with nothing further
        // dispatched.
        when (task) {
            is RemovalServerTask -> subscribeRemovalState(task)
            is DetectServerTask -> subscribeDetectState(task)
        }
    }

    private fun subscribeDetectState(task: DetectServerTask) {
        BridaviaApi.checkChannel("/rl/seginstance/channel/state") { response ->
            onDetectImageCopied(task, response)
        }
    }

    private fun subscribeRemovalState(task: RemovalServerTask) {
        BridaviaApi.checkChannel("/rl/remove/channel/state/rl_remove_auto") { response ->
            onRemovalImageCopied(task, response)
        }
    }

    private fun onDetectImageCopied(task: DetectServerTask, response: Boolean?) {
        // Only an explicit false fails with -1; a null answer from the channel check is let
        // through and preparation goes on.
        if (response == false) {
            task.updateTaskState(-1)
            return
        }
        //拷贝原图到任务目录
        if (TextUtils.isEmpty(task.imagePath) || !FileUtils.fileExists(task.imagePath)) {
            task.updateTaskState(-2)
            return
        }
        // Working directory for this task, keyed by dirNonce; the copied or scaled image ends up
        // here as image.jpg.
        val dirPath = LocalFileStore.buildPath("detect", task.dirNonce.toString())

        //简单判断下是不是宽高大于2048，是则缩放至2048
        val opts = BitmapFactory.Options().apply {
            // Reads only the dimensions, without allocating pixels, so large photos can be
            // measured before any full decode.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(task.imagePath, opts)
        // Scales so the longer side becomes 2048 and the aspect ratio holds: 4000x3000 gives 2048
        // by 2048*0.75 = 1536, and 3000x4000 gives 1536 by 2048.
        if (opts.outWidth > 2048 || opts.outHeight > 2048) {
            val sampleBitmap = if (opts.outWidth > opts.outHeight) {
                BitmapUtil.decodeFileScaled(
                    task.imagePath,
                    2048,
                    (2048 * (opts.outHeight * 1f / opts.outWidth)).toInt()
                )
            } else {
                BitmapUtil.decodeFileScaled(
                    task.imagePath,
                    (2048 * (opts.outWidth * 1f / opts.outHeight)).toInt(),
                    2048
                )
            }
            if (sampleBitmap == null) {
                task.updateTaskState(-2)
                return
            }
            // Rejects images that become too thin once scaled: 8000x300 scales to 2048x76, under
            // the 200 minimum, and fails with -2; images that need no scaling are not
            // size-checked.
            if (sampleBitmap != null && (sampleBitmap.height < 200 || sampleBitmap.width < 200)) {
                task.updateTaskState(-2)
                BitmapUtil.recycleSafely(sampleBitmap)
                return
            }
            val scaledPath = "$dirPath${File.separator}image.jpg"
            FileUtils.saveBitmapAsPng(
                sampleBitmap,
                scaledPath
            )
            Log.e(
                "RemovalProcessor",
                "preProcess:width ${sampleBitmap.width} height ${sampleBitmap.height}"
            )
            ToastUtil.show("上传图片宽-${sampleBitmap.width} 高-${sampleBitmap.height}")
            BitmapUtil.recycleSafely(sampleBitmap)
            // Pointing imagePath at the scaled copy turns the copy below into a no-op, and
            // postProcessDetect later builds thumbnails from this scaled file rather than the
            // original.
            task.imagePath = scaledPath
        }
        val sourceImagePath = "$dirPath${File.separator}image.jpg"
        // Copies only when the image is not already the task's image.jpg.
        val copyResult: Boolean = if (sourceImagePath != task.imagePath) {
            FileUtils.copyFileByPath(task.imagePath, sourceImagePath)
        } else {
            true
        }
        if (!copyResult) {
            task.updateTaskState(-2)
            return
        }
        //加密原图数据
        val encryptedImagePath = LocalFileStore.buildPath("detect_data.raw", task.dirNonce.toString())
        // The XOR copy into detect_data.raw is the payload uploadEncryptedFile sends; the plain
        // image.jpg is left in the task directory.
        val encryptImageResult =
            LocalFileStore.copyFileXor(sourceImagePath, encryptedImagePath)
        if (encryptImageResult) {
            task.encryptPath = encryptedImagePath
            task.updateTaskState(1)
        } else {
            task.updateTaskState(-2)
        }

    }

    private fun onRemovalImageCopied(task: RemovalServerTask, response: Boolean?) {
        // As on the detect path, a null answer is let through and only false fails with -1.
        if (response == false) {
            task.updateTaskState(-1)
            return
        }
        //拷贝原图到任务目录
        if (TextUtils.isEmpty(task.imagePath) || !FileUtils.fileExists(task.imagePath)) {
            task.updateTaskState(-2)
            return
        }
        // buildMaskImages zips this whole directory, so the copied image.jpg travels in the
        // payload together with the two mask files.
        val dirPath = LocalFileStore.buildPath("retouch", task.dirNonce.toString())
        val sourceImagePath = "$dirPath${File.separator}image.jpg"
        // The copy result is checked here, as on the detect path.
        if (sourceImagePath != task.imagePath && !FileUtils.copyFileByPath(task.imagePath, sourceImagePath)) {
            task.updateTaskState(-2)
            return
        }
        // Preparation continues off this callback; the task stays at state 0 until buildMaskImages
        // sets 1 or -2.
        ThreadUtil.executeBackground {
            startPreprocess(task, dirPath)
        }

    }

    /**
     * 上传加密数据
     */
    private fun uploadEncryptedFile(task: ServerTask) {
        // A missing payload fails with -3, the same code as a failed upload.
        if (TextUtils.isEmpty(task.encryptPath) || !FileUtils.fileExists(task.encryptPath)) {
            task.updateTaskState(-3)
            return
        }
        // Upload parameters per task type: removal sends a zip under textart with intention
        // elimination, detection sends a raw file under seginstance with an empty (not null)
        // intention, and any other type sends a raw file with a null intention and an empty
        // category.
        var category = ""
        var intention: String? = ""
        var suffix = ""
        when (task) {
            is RemovalServerTask -> {
                category = "textart"
                intention = "elimination"
                suffix = "zip"
            }

            is DetectServerTask -> {
                category = "seginstance"
                suffix = "raw"
            }

            else -> {
                intention = null
                suffix = "raw"
            }
        }
        BridaviaApi.uploadData(
            File(task.encryptPath),
            category,
            intention,
            suffix,
            uploadConsumer = { imgUrl ->
                onImageUploaded(task, imgUrl)
            }
        )
    }

    private fun onImageUploaded(task: ServerTask, imgUrl: String?) {
        if (imgUrl != null) {
            task.imgUrl = imgUrl
            // The payload is deleted once uploaded, so stage 1 cannot be repeated for this task
            // without preparing it again; a null URL fails with -3 and keeps the file.
            FileUtils.deleteByPath(task.encryptPath)//删除加密文件
            task.updateTaskState(2)
        } else {
            task.updateTaskState(-3)
        }
    }

    private fun submitToServer(task: ServerTask) {
        val imgUrl = task.imgUrl
        // A task that reaches state 2 without a stored URL fails with -4 before any request is
        // made.
        if (imgUrl == null) {
            task.updateTaskState(-4)
            return
        }
        // Each branch returns; other task types match no branch and stay at state 2 with nothing
        // further dispatched.
        when (task) {
            is RemovalServerTask -> {
                BridaviaApi.submitComfyUi(
                    imgUrl,
                    styleId = "rl_remove_auto",
                    "/rl/remove/asubmit"
                ) { response ->
                    onComfySubmitted(task, response)
                }
                return
            }

            is DetectServerTask -> {
                BridaviaApi.submitAiDetect(imgUrl, "/rl/seginstance/asubmit") { response ->
                    onDetectSubmitted(task, response)
                }
                return
            }

            else -> {
            }
        }
    }

    /**
     * The server's taskId is what the poller later sends and matches results by; pos is stored
     * beside it, and a null response fails with -4.
     */
    private fun onComfySubmitted(
        task: RemovalServerTask,
        response: ComfyUiSubmitTaskResponse?
    ) {
        if (response != null) {
            task.taskId = response.taskId
            task.pos = response.pos
            task.updateTaskState(3)
        } else {
            task.updateTaskState(-4)
        }
    }

    /**
     * Same handling as onComfySubmitted, for the detection response type.
     */
    private fun onDetectSubmitted(
        task: DetectServerTask,
        response: AIDetectSubmitTaskResponse?
    ) {
        if (response != null) {
            task.taskId = response.taskId
            task.pos = response.pos
            task.updateTaskState(3)
        } else {
            task.updateTaskState(-4)
        }
    }

    /**
     * Posts to the main controller so runPreprocess reads the preview on that controller's queue;
     * buildMaskImages is then moved onto a named background thread so the mask work does not run
     * there.
     */
    private fun startPreprocess(task: RemovalServerTask, dirPath: String) {
        val controller = PageNavigator.getInstance().mainController
        controller.post {
            runPreprocess(controller, task, dirPath)
        }
    }

    private fun runPreprocess(controller: ProcessContext, task: RemovalServerTask, dirPath: String) {
        // The task's mask file (the chosen objects of a detection), else the canvas as the edit
        // preview renders it (on the render thread that posted this); a preview not laid out yet
        // gives no bitmap and the task stays at state 0.
        val src = (if (task.maskPath.isNotEmpty()) BitmapUtil.decodeFile(task.maskPath) else null)
            ?: controller.resultPreviewNode.renderPreviewBitmap() ?: return
        ThreadUtil.executeNamed("preprocess") {
            buildMaskImages(src, task, dirPath)
        }
    }

    /**
     * Writes mask_remove and mask_protect next to image.jpg, then zips and XOR-copies the
     * directory into the upload payload. mask_protect is an all-black bitmap the size of the
     * source. This method owns the source bitmap it is given and recycles it.
     */
    private fun buildMaskImages(source: Bitmap, task: RemovalServerTask, destDir: String) {
        var src = source
        val protect = Bitmap.createBitmap(
            src.width,
            src.height,
            Bitmap.Config.ARGB_8888
        )
        val tempCanvas = Canvas(protect)
        tempCanvas.drawColor(Color.BLACK)
        // With frame rectangles, the source is replaced by MaskComposer.applyMask of itself and a
        // mask built from the rectangles at the source's size; both inputs are recycled.
        if (!task.frameRects.isNullOrEmpty()) {
            val mask = MaskComposer.createMask(task.frameRects!!, src.width, src.height)
            val maskedBitmap = MaskComposer.applyMask(src, mask)
            BitmapUtil.recycleSafely(src)
            BitmapUtil.recycleSafely(mask)
            src = maskedBitmap
        }
        val removeResult = FileUtils.saveBitmapAsPng(src, "$destDir${File.separator}mask_remove.jpg")
        val protectResult =
            FileUtils.saveBitmapAsPng(protect, "$destDir${File.separator}mask_protect.jpg")
        BitmapUtil.recycleSafely(protect)
        BitmapUtil.recycleSafely(src)
        // If either mask fails to save, the task fails with -2.
        if (removeResult && protectResult) {
            // The task directory, holding image.jpg and both masks, is zipped and then XOR-copied
            // to retouch_data.zip, which becomes encryptPath for the upload stage.
            val zipPath = LocalFileStore.buildPath(
                "retouchziporiginal.zip",
                task.dirNonce.toString()
            )
            val encryptPath = LocalFileStore.buildPath(
                "retouch_data.zip",
                task.dirNonce.toString()
            )
            val zipResult = FileUtils.zipPath(destDir, zipPath, false)
            val encryptResult = LocalFileStore.copyFileXor(zipPath, encryptPath)
            if (zipResult && encryptResult) {
                task.encryptPath = encryptPath
                task.updateTaskState(1)
            } else {
                task.updateTaskState(-2)
            }
        } else {
            task.updateTaskState(-2)
        }
    }

    /**
     * The URL is set by the poll handlers on the move from 3 to 4; without it the task fails with
     * -6.
     */
    private fun downloadResult(task: ServerTask) {
        if (task.downloadUrl == null) {
            task.updateTaskState(-6)
            return
        }
        val saveDirPath = LocalFileStore.buildPath("server/temp", task.dirNonce.toString())
        Log.e("RemovalProcessor", "downloadResult: ${task.downloadUrl},$saveDirPath")
        // Only the status reaches the handler; the listener's other three parameters are ignored.
        DownloadManager.getInstance().download("", task.downloadUrl, saveDirPath) { _, _, _, status ->
            onDownloadResult(task, saveDirPath, status)
        }
    }

    /**
     * The save directory handed to the download is what gets stored as resultEncryptPath. Statuses
     * other than SUCCESS, FAIL and UNKNOWN, including null, leave the task at state 4.
     */
    private fun onDownloadResult(task: ServerTask, savePath: String, status: DownloadStatus?) {
        if (status == DownloadStatus.SUCCESS) {
            task.resultEncryptPath = savePath
            task.updateTaskState(5)
        } else if (status == DownloadStatus.FAIL || status == DownloadStatus.UNKNOWN) {
            task.updateTaskState(-6)
        }
    }

    /**
     * Restores the downloaded payload with the same LocalFileStore.copyFileXor call used to build
     * the upload payload, writing a zip whose name depends on the task type; a failed copy sets
     * -7.
     */
    private fun decryptResult(task: ServerTask) {
        val retouchResultZipPath = when (task) {
            is RemovalServerTask -> {
                LocalFileStore.buildPath(
                    "server/retouch_server_result.zip",
                    task.dirNonce.toString()
                )
            }

            is DetectServerTask -> {
                LocalFileStore.buildPath(
                    "server/detect_server_result.zip",
                    task.dirNonce.toString()
                )
            }

            else -> {
                ""
            }
        }
        val encryptResult =
            LocalFileStore.copyFileXor(task.resultEncryptPath, retouchResultZipPath)
        if (encryptResult) {
            task.resultPath = retouchResultZipPath
            // Post-processing runs asynchronously and sets 6 or -7 itself, so the task stays at 5
            // meanwhile.
            when (task) {
                is RemovalServerTask -> {
                    ThreadUtils.runAsync {
                        composeRemovalResult(task)
                    }
                }

                is DetectServerTask -> {
                    ThreadUtils.runAsync {
                        postProcessDetect(task)
                    }
                }

                else -> {
                }
            }
        } else {
            task.updateTaskState(-7)
        }
    }

    /**
     * 按mask把结果图合成到原图上
     */
    private fun composeRemovalResult(task: RemovalServerTask) {
        // The zip is unpacked next to itself and result.jpg and mask.jpg are read from there,
        // while the base image is the one at task.imagePath.
        val resultZipFile = File(task.resultPath)
        // A failed unzip fails the task with -7.
        if (FileUtils.unzipFile(task.resultPath, resultZipFile.parent)) {
            val srcBitmap = BitmapUtil.decodeFile(task.imagePath)
            val result = BitmapUtil.decodeFile("${resultZipFile.parent}/result.jpg")
            val maskBitmap = BitmapUtil.decodeFile("${resultZipFile.parent}/mask.jpg")
            // The alpha taken from the mask decides, pixel by pixel, how much of the server result
            // replaces the original.
            val alpha = CvBitmapUtil.extractChannel(maskBitmap, true)
            val retBitmap = Bitmap.createBitmap(
                srcBitmap.width,
                srcBitmap.height,
                srcBitmap.config
            )
            val canvas = Canvas(retBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                isFilterBitmap = true
            }
            // The original is drawn first at its own size; the layer saved next holds the result
            // stretched to the full canvas.
            canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
            val rectF = RectF(0f, 0f, retBitmap.width.toFloat(), retBitmap.height.toFloat())
            val saveCount = canvas.saveLayer(rectF, paint)
            canvas.drawBitmap(result, null, rectF, paint)
            // DST_IN keeps the layer's result pixels scaled by the alpha bitmap's alpha; restoring
            // the layer draws that over the original. So alpha 0 keeps the original pixel, 255
            // takes the result, and 128 blends roughly half of each.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(alpha, null, rectF, paint)
            canvas.restoreToCount(saveCount)
            BitmapUtil.recycleSafely(result)
            BitmapUtil.recycleSafely(alpha)
            BitmapUtil.recycleSafely(srcBitmap)
            val destPath = LocalFileStore.buildPath(
                "server/removal_result.png",
                task.dirNonce.toString()
            )
            // A failed save fails the task with -7 rather than reporting 6 with no file behind
            // removalResultPath.
            val saveResult = FileUtils.saveBitmapAsPng(retBitmap, destPath)
            BitmapUtil.recycleSafely(retBitmap)
            if (!saveResult) {
                task.updateTaskState(-7)
                return
            }
            task.removalResultPath = destPath
            task.updateTaskState(6)
        } else {
            task.updateTaskState(-7)
        }
    }

    /**
     * Unpacks the detection zip beside itself, reads result.json as a list of DetectResult and
     * makes a thumbnail for each usable entry.
     */
    private fun postProcessDetect(task: DetectServerTask) {
        val zipPath = task.resultPath ?: run {
            task.updateTaskState(-7)
            return
        }
        val resultZipFile = File(zipPath)
        val unzipResult = FileUtils.unzipFile(task.resultPath, resultZipFile.parent)
        if (unzipResult) {
            Log.e("RemovalProcessor", "postProcessDetect: ${resultZipFile.parent}")
            task.detectResultDirPath = resultZipFile.parent.toString()
            val resultJson =
                FileUtils.readFile("${task.detectResultDirPath}${File.separator}result.json")
            // The parsed list may be null or empty; either way it is stored in detectResultList
            // and the task still ends at 6, only without thumbnails.
            val list = JsonUtils.fromJsonParametric(
                resultJson,
                List::class.java,
                DetectResult::class.java
            ) as List<DetectResult>?
            if (!list.isNullOrEmpty()) {
                // One 100dp-square decode of the task image is shared by every entry's thumbnail
                // and recycled after the loop; it is the scaled copy when onDetectImageCopied
                // shrank the image.
                val bitmap = BitmapUtil.decodeFileScaled(
                    task.imagePath,
                    DensityUtil.dpToPx(100f),
                    DensityUtil.dpToPx(100f)
                )
                for (wrapper in list) {
                    // Entries lacking a mask file, a box or a name stay in the list but get no
                    // thumbnailPath.
                    if (!TextUtils.isEmpty(wrapper.mask) && wrapper.box != null && !TextUtils.isEmpty(
                            wrapper.name
                        )
                    ) {
                        val mask = BitmapUtil.decodeFileScaled(
                            "${task.detectResultDirPath}${File.separator}${wrapper.mask}",
                            DensityUtil.dpToPx(100f),
                            DensityUtil.dpToPx(100f)
                        )
                        // Combines the shared image with this entry's mask, decoded at the same
                        // 100dp size, then crops the combined bitmap to the entry's box.
                        val transferBitmap =
                            CvBitmapUtil.transferBlueChannel(bitmap, mask)
                        val cropsBitmap = CvBitmapUtil.cropRegion(transferBitmap, wrapper.box)
                        // The file name uses the entry's position from indexOf, which returns the
                        // first entry equal to this one.
                        val thumbPath =
                            "${task.detectResultDirPath}${File.separator}thumb_${list.indexOf(wrapper)}.png"
                        FileUtils.saveBitmapAsPng(cropsBitmap, thumbPath)
                        wrapper.thumbnailPath = thumbPath
                        BitmapUtil.recycleSafely(cropsBitmap)
                        BitmapUtil.recycleSafely(transferBitmap)
                        BitmapUtil.recycleSafely(mask)
                    }
                }
                BitmapUtil.recycleSafely(bitmap)
            }
            task.detectResultList = list
            task.updateTaskState(6)
        } else {
            task.updateTaskState(-7)
        }
    }

    /**
     * Scratch id lists that ResultPollTask clears and refills on each tick; they hold only the ids
     * gathered by the most recent tick.
     */
    val detectTaskIds = mutableListOf<String>()
    val removalTaskIds = mutableListOf<String>()

    /**
     * The first run is immediate and later runs follow every 3000 ms on the Timer's own thread.
     * The timer field is not reset in this object, so ticks continue after tasks finish, either
     * returning on an empty store or sending no query.
     */
    private fun launchResultAskLooper() {
        if (timer != null) return
        Log.e("RemovalProcessor", "launchResultAskLooper: 开启轮询")
        timer = Timer()
        timer?.schedule(ResultPollTask(), 0L, 3000L)
    }

    class ResultPollTask : TimerTask() {
        override fun run() {
            // Each tick rebuilds the id lists from the store, so a task joins the query once it is
            // at state 3 and drops out when a handler moves it on. Cancelled tasks at 3 are still
            // sent, but the handlers skip them.
            val tasks = ServerTaskStore.getTasks()
            if (tasks.isEmpty()) {
                return
            }
            removalTaskIds.clear()
            detectTaskIds.clear()
            for (task in tasks) {
                if (task.taskState == 3) {
                    when (task) {
                        is RemovalServerTask -> {
                            removalTaskIds.add(task.taskId)
                        }

                        is DetectServerTask -> {
                            detectTaskIds.add(task.taskId)
                        }

                        else -> {

                        }
                    }
                }
            }
            Log.e("RemovalProcessor", "detectTaskIds: ${detectTaskIds.size}")
            if (removalTaskIds.isNotEmpty()) {
                // Joins ids with commas and no trailing comma, so ids a, b and c give a,b,c.
                val ids = StringBuilder()
                for (index in removalTaskIds.indices) {
                    ids.append(removalTaskIds[index])
                    if (index < removalTaskIds.size - 1) {
                        ids.append(",")
                    }
                }
                // One batched request covers all removal tasks at state 3; its answer goes to the
                // companion handler, which walks every removal task in the store.
                BridaviaApi.queryComfyUiResult(
                    taskIds = ids.toString(),
                    uri = "/rl/remove/multiResult",
                    Companion::handleRemovalPollResponse
                )
            }
            if (detectTaskIds.isNotEmpty()) {
                val ids = StringBuilder()
                for (index in detectTaskIds.indices) {
                    ids.append(detectTaskIds[index])
                    if (index < detectTaskIds.size - 1) {
                        ids.append(",")
                    }
                }
                // Same batching for detection tasks, on its own endpoint and response type.
                BridaviaApi.queryAiDetectResult(
                    taskIds = ids.toString(),
                    uri = "/rl/seginstance/multiResult",
                    Companion::handleDetectPollResponse
                )
            }
        }

        companion object {
            /**
             * Matches the batched answer back to tasks by taskId. A null answer fails each live
             * removal task still at 3 with -5. An empty map or a missing id leaves the task at 3
             * for the next tick.
             */
            private fun handleRemovalPollResponse(results: ComfyUiQueryResultResponse?) {
                val tasks = ServerTaskStore.getTasks()
                for (task in tasks) {
                    if (task !is RemovalServerTask) continue
                    if (task.isCancel) continue
                    if (results == null) {
                        if (task.taskState == 3) task.updateTaskState(-5)
                        continue
                    }
                    if (results.results.isEmpty()) {
                        continue
                    }
                    val comfyUiClientResponse = results.results[task.taskId] ?: continue
                    Log.e(
                        "===server",
                        "task:${task.taskId}--轮询结果:${comfyUiClientResponse.resultCode}"
                    )
                    // Code 100 with a result URL moves the task to 4 and the download. -112 leaves
                    // it at 3 so it is queried again. Any other code, including 100 without a URL,
                    // fails it with -5.
                    if (comfyUiClientResponse.resultCode == 100 && comfyUiClientResponse.data != null &&
                        !TextUtils.isEmpty(comfyUiClientResponse.data.resultUrl)
                    ) {
                        task.downloadUrl = comfyUiClientResponse.data.resultUrl
                        task.updateTaskState(4)
                    } else if (comfyUiClientResponse.resultCode == -112) {

                    } else {
                        task.updateTaskState(-5)
                    }
                }
            }

            /**
             * Same flow as the removal handler, applied to detection tasks.
             */
            private fun handleDetectPollResponse(results: AIDetectQueryResultResponse?) {
                val tasks = ServerTaskStore.getTasks()
                for (task in tasks) {
                    if (task !is DetectServerTask) continue
                    if (task.isCancel) continue
                    // A null response marks every live detect task at state 3 -5, including ones
                    // that were not part of this query.
                    if (results == null) {
                        if (task.taskState == 3) task.updateTaskState(-5)
                        continue
                    }
                    if (results.results.isEmpty()) {
                        continue
                    }
                    val cellResult = results.results[task.taskId] ?: continue
                    Log.e("===server", "task:${task.taskId}--轮询结果:${cellResult.resultCode}")
                    // Here code 100 only needs non-null data, and the first element of data
                    // becomes the download URL; -112 again leaves the task at 3 for the next tick.
                    if (cellResult.resultCode == 100 && cellResult.data != null) {
                        task.downloadUrl = cellResult.data[0]
                        task.updateTaskState(4)
                    } else if (cellResult.resultCode == -112) {

                    } else {
                        task.updateTaskState(-5)
                    }
                }
            }
        }
    }

    // 状态码：负数为失败，0~6为各处理阶段；更新后保存并继续处理
    private fun ServerTask.updateTaskState(newState: Int) {
        // Because every transition re-enters processTask, setting the state through this function
        // is what runs the next step; writing taskState directly would neither save the store nor
        // start anything.
        this.taskState = newState
        ServerTaskStore.saveTasksAsync()
        ThreadUtil.executeBackground {
            processTask(this)
        }
    }
}
