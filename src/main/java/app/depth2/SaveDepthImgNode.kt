/*
 * Saves the depth bitmap to a file whose path comes from the project id, the image path and
 * fileType. submitPaths stores the two paths through startAsync. run reports pending once the
 * write succeeds, and failure when the write fails. When fileType is 0 or any input is missing,
 * run reports a null-bitmap failure. The output state holds no data.
 */
package app.depth2

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import app.bitmaputil.BitmapUtil
import app.graph.Callback2
import app.graph.Disposable
import app.graph.NodeScheduler
import app.graph.TaskResult2
import app.process.BaseHolder
import app.project.PrjFilePaths

class SaveDepthImgNode constructor(
    context: NodeScheduler
) : BaseDepthNode<SaveDepthImgNode.SaveDepthImgState>(context, NAME) {

    var depthBitmap: Bitmap? = null
    private var imagePath: String? = null // 对应的图片路径
    /**
     * 0 makes run skip the save and report failure.
     */
    var fileType: Int = 0
    private var projectId : String? = null

    private var state: SaveDepthImgState = SaveDepthImgState()

    companion object {
        private val NAME = "SaveDepthImgNode"
    }

    override fun createOutput(): SaveDepthImgState = state

    override fun releaseResources() {
    }

    /**
     * The action runs only if startAsync accepts the check that either value differs.
     */
    fun submitPaths(prjId: String, imgPath: String) {
        startAsync(
            "submitData",
            { prjId != projectId || imgPath != imagePath },
            {
                projectId = prjId
                imagePath = imgPath
            }
        )
    }

    @WorkerThread
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        depthBitmap?.let { bmp ->
            if (fileType == 0) {
                // return@let leaves only the lambda. Execution then reaches the final failure, so
                // fileType 0 and a missing id or path give the same error as a null bitmap.
                return@let
            }
            val prjId = projectId ?: return@let
            imagePath ?: return@let
            // imagePath is a mutable property, so it cannot be smart-cast; the null check above
            // makes the !! hold.
            val targetFilePath = PrjFilePaths.getDepthResultPathFor(prjId, imagePath!!, fileType)
            val saved = BitmapUtil.saveToFile(bmp, targetFilePath)
            if (saved) {
                return TaskResult2.Results.pending()
            }
            else {
                return TaskResult2.Results.failure(RuntimeException("write fail!!"))
            }
        }
        return TaskResult2.Results.failure(RuntimeException("depth bitmap ==null??"))
    }

    class SaveDepthImgState : BaseHolder<SaveDepthImgState.NoOpCallback>() {

        class NoOpCallback : Disposable {
            override fun dispose() {
            }
        }

        /**
         * Builds a new no-op instance on every call.
         */
        override fun getTarget(): NoOpCallback = NoOpCallback()

        override fun release() {
        }
    }
}
