/*
 * Saves the node's input texture to disk as a JPEG at quality 100 and exposes the saved path
 * through its holder. The path arrives through submitExportPath, and the texture is set directly.
 * run needs both before it can do anything. The holder's ExportResult carries the most recent
 * successful path, and it is null before the first success.
 */
package app.effect.node

import android.graphics.Bitmap
import android.util.Log
import app.graph.Callback2
import app.graph.Disposable
import app.graph.NodeScheduler
import app.graph.TaskResult2
import app.process.BaseHolder
import app.process.BaseProcessNode
import app.util2.FileUtils2 as FileUtils
import graphics.Texture2D

/**
 * Bitmap 导出节点。
 */
class ExportNode(context: NodeScheduler) :
    BaseProcessNode<ExportNode.ExportHolder>(context, NODE_NAME) {

    companion object {
        private const val NODE_NAME = "ExportNode"


        /**
         * Plain inequality, so a first path always counts as a change against the initial null.
         */
        private fun pathChanged(node: ExportNode, exportPath: String): Boolean =
            node.exportPath != exportPath

        private fun applyPath(node: ExportNode, exportPath: String) {
            node.exportPath = exportPath
        }
    }



    private var inputImage: Texture2D? = null
    private var exportPath: String? = null


    // 下面是一些输出目标的控制。
    private val pool = ExportHolder()

    override fun createOutput(): ExportHolder {
        return pool
    }

    fun setInputImage(tex: Texture2D) {
        this.inputImage = tex
    }


    fun submitExportPath(exportPath: String) {
        submit(
            "submitData",
            { pathChanged(this, exportPath) },
            { applyPath(this, exportPath) }
        )
    }

    /**
     * Nothing to free: run destroys its temporary copy and recycles the bitmap itself.
     */
    override fun releaseResources() {

    }

    /**
     * Fails when either the path or the input is null. Otherwise a copy of the input is read back
     * into a Bitmap, and that copy is destroyed before the save.
     */
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        exportPath?.let { exportPath ->
            inputImage?.let { inputImage ->
                try {
                    val subimg = inputImage.copyWithSize(true)
                    val exportBitmap = subimg.readBitmap()
                    subimg.destroy()
                    val exportResult = FileUtils.saveBitmapWithQuality(
                        exportBitmap,
                        exportPath,
                        Bitmap.CompressFormat.JPEG,
                        100
                    )
                    exportBitmap.recycle()
                    Log.d("NodeDebug", "runProcessInProcessThread: exportBitmapRecycled--" + exportBitmap.isRecycled)
                    // A failed save deletes any partial file and returns failure without setting
                    // resultPath.
                    if (!exportResult) {
                        FileUtils.deleteByPath(exportPath)
                        return TaskResult2.Results.failure(RuntimeException("export err"))
                    }
                    pool.resultPath = exportPath
                } catch (e: Exception) {
                    return TaskResult2.Results.failure(RuntimeException("export err"))
                }
                // Success returns pending rather than a value; the path is read later through the
                // holder.
                return TaskResult2.Results.pending()
            }
        }


        return TaskResult2.Results.failure(RuntimeException("export err"))
    }

    class ExportHolder : BaseHolder<ExportHolder.ExportResult>() {
        var resultPath: String? = null
        /**
         * Builds a new ExportResult on every call from the current resultPath.
         */
        override fun getTarget(): ExportResult {
            return ExportResult(resultPath)
        }

        /**
         * Holds only a path, so release and dispose have nothing to free.
         */
        override fun release() {
        }

        class ExportResult(val resultImagePath: String?) :
            Disposable {
            override fun dispose() {
            }
        }

    }
}
