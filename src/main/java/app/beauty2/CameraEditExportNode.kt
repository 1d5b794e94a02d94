/*
 * Writes an input texture to a file as a JPEG at quality 100 and keeps the written path for later
 * readers. The caller sets the image with setImage and the destination with submitExportPath. run
 * needs both and returns an error result when either is null. On success the path goes into the
 * shared ExportState, whose getTarget wraps it in a new ExportResult on every call.
 */
package app.beauty2

import android.graphics.Bitmap
import android.util.Log
import app.graph.Callback2
import app.graph.Disposable
import app.graph.TaskResult2
import app.process.BaseHolder
import app.process.BaseProcessNode
import app.util2.FileUtils2 as FileUtils
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import graphics.Texture2D

/**
 * CameraEdit 导出节点
 * 将输入图像以 JPEG 格式写入导出路径
 */
class CameraEditExportNode(
    context: CameraEditProcessContext
) : BaseProcessNode<CameraEditExportNode.ExportState>(context, NODE_NAME) {


    companion object {
        const val NODE_NAME = "CameraEditExportNode"
    }

    /**
     * Set by the apply step that submitExportPath hands to submit. The check step is false when
     * the same path is submitted again.
     */
    var exportPath: String? = null
    private var exportBitmap: Texture2D? = null
    private val nodeState = ExportState()

    /**
     * 导出结果状态
     */
    class ExportState : BaseHolder<ExportState.ExportResult>() {

        // Stays null until a run succeeds. Nothing here clears it, so getTarget keeps returning
        // the last written path.
        private var resultPath: String? = null

        override fun getTarget(): ExportResult {
            return ExportResult(resultPath)
        }

        fun setPath(path: String) {
            this.resultPath = path
        }

        class ExportResult(
            val resultImagePath: String?
        ) : Disposable {
            override fun dispose() {
            }
        }

        override fun release() {
        }
    }

    override fun releaseResources() {
    }

    override fun createOutput(): ExportState = nodeState

    fun setImage(image: Texture2D) {
        this.exportBitmap = image
    }

    fun submitExportPath(path: String) {
        submit("submitData",
            { this.exportPath != path },
            { this.exportPath = path }
        )
    }


    override fun run(processProgressCallback: Callback2): TaskResult2 {
        exportPath ?: return TaskResult2.Results.failure(RuntimeException("export err"))
        // The early return above rules out null, but exportPath is a mutable property, so it is
        // read again with !! instead of being smart-cast.
        val path = exportPath!!
        val exportImage = exportBitmap ?: return TaskResult2.Results.failure(RuntimeException("export err"))
        try {
            // Pixels are read from a copy, which is destroyed as soon as its Bitmap exists, so the
            // input texture is not touched.
            val outputImage = exportImage.copyWithSize(true)
            val readBitmap = outputImage.readBitmap()
            outputImage.destroy()
            // 100 is the top of the 0 to 100 quality range that Bitmap.compress accepts.
            val result = FileUtils.saveBitmapWithQuality(readBitmap, path, Bitmap.CompressFormat.JPEG, 100)
            readBitmap.recycle()
            Log.d("devtag", "runProcessInProcessThread: exportBitmapRecycled--"+readBitmap.isRecycled)
            // A failed save may leave a partial file, so the path is deleted and nodeState keeps
            // its earlier path.
            if (!result) {
                FileUtils.deleteByPath(path)
                return TaskResult2.Results.fail()
            } else {
                nodeState.setPath(path)
            }
        } catch (e: Exception) {
            // An exception while copying, reading or saving gives the same failure result as a
            // missing input.
            return TaskResult2.Results.failure(RuntimeException("export err"))
        }

        // Success returns pending, and the path is read back through nodeState.
        return TaskResult2.Results.pending()
    }
}
