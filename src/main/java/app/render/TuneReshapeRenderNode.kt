/*
 * Applies interactive face reshaping with a FaceMaskFilter and draws the result into a reusable
 * output slot. Warps from submitReshape and vertex reads from requestVertices run as tasks on the
 * process context, changing or reading the filter that later runs draw through. run copies the
 * input through a BlendFilter and hands the copy to renderReshape. renderReshape loads the model's
 * vertices when flagged and processes the texture. ensureProcessor creates the filter lazily on
 * any of these paths, and releaseResources drops it so the next use builds a new instance.
 */
package app.render

import android.graphics.PointF
import android.opengl.GLES20
import android.util.Log
import app.beauty6.FaceMaskFilter
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.graph.Callback2
import app.graph.TaskResult2
import app.gl.GlUtil
import app.math.ContextHolder
import app.math.Texture
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import imagefilter.BlendFilter
import graphics.Texture2D
import gl.filter2.BaseRegionRenderer

class TuneReshapeRenderNode(
    context: ProcessContext
) : BaseDepthNode<TuneReshapeRenderNode.ReshapeOutput>(context, "TuneReshapeRenderNode") {
    inner class ReshapeOutput : ReusableTextureSlot(
        { getProcessContext().getThemeColors() }
    )

    /**
     * Receives the landmark bytes that requestVertices reads.
     */
    interface VerticesCallback {
        fun onVertices(vertices: ByteArray)
    }

    /**
     * Read once at construction and used as the delay for mode 0 warps.
     */
    private val renderMode = dispatcher.getStatus()
    private val output = ReshapeOutput()
    private var inputInfo: Texture2D? = null
    private var buffer: BaseRegionRenderer? = null
    private var filter: BlendFilter? = null
    private var reshapeProcessor: FaceMaskFilter? = null

    /**
     * Filled by submitData and read by renderReshape for its vertices and its update flag.
     */
    private var reshapeModel: BrariMexModel = BrariMexModel()

    /**
     * Lazily creates the region renderer and the blend filter used by [run].
     */
    private fun ensureRenderers() {
        if (buffer == null) {
            buffer = BaseRegionRenderer()
        }
        if (filter == null) {
            filter = BlendFilter()
        }
    }

    /**
     * Lazily creates the FaceMaskFilter that holds the reshape state.
     */
    fun ensureProcessor() {
        if (reshapeProcessor == null) {
            reshapeProcessor = FaceMaskFilter()
        }
    }

    /**
     * Also nulls the filter, so any state it held is dropped and the next ensureProcessor builds a
     * new one.
     */
    override fun releaseResources() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        buffer?.release()
        buffer = null
        filter?.release()
        filter = null
        reshapeProcessor?.release()
        reshapeProcessor = null
    }

    override fun createOutput(): ReshapeOutput {
        return output
    }

    fun setInputInfo(inputInfo: Texture2D?) {
        this.inputInfo = inputInfo
    }

    fun submitData(newBeautyModel: TuneBeautyModel) {
        submit(
            "submitData",
            { true },
            {
                // The predicate is always true. The action copies the reshape model into the field
                // that renderReshape reads.
                reshapeModel.copyValueFrom(newBeautyModel.brariMexModel)
            }
        )
    }

    /**
     * Queues a reshape warp on the process context.
     * mode 0 is scheduled with the device info's delay, other modes are scheduled at once.
     */
    fun submitReshape(
        currentPosition: android.graphics.PointF,
        prevPosition: android.graphics.PointF,
        mode: Int,
        radius: Float,
        power: Float
    ) {
        val ctx = getProcessContext()
        android.util.Log.e("bbbb", "reShapeMoveStop999")
        if (mode == 0) {
            android.util.Log.e("bbbb", "reShapeMoveStop9991")
            ctx.scheduleDelayed(renderMode) {
                applyReshapeStep(this, currentPosition, prevPosition, mode, radius, power)
            }
        } else {
            android.util.Log.e("bbbb", "reShapeMoveStop9992")
            // Both paths warp with the same arguments and differ only in scheduling.
            ctx.scheduleNow {
                applyReshape(this, currentPosition, prevPosition, mode, radius, power)
            }
        }
    }

    /**
     * Reads the current vertices on the process context and hands them to `callback`
     * through the context's post.
     */
    fun requestVertices(callback: VerticesCallback) {
        android.util.Log.e("bbbb", "reShapeMoveStop44")
        val ctx = getProcessContext()
        ctx.scheduleNow {
            android.util.Log.e("bbbb", "reShapeMoveStop55")
            ensureProcessor()
            // Read on the process context after the filter is ensured, so a call before any run or
            // warp still gets landmarks from a new filter.
            val bytes = reshapeProcessor!!.getLandmarks()
            android.util.Log.e("bbbb", "reShapeMoveStop66")
            // Delivered through ctx.post rather than from inside the scheduled task.
            ctx.post { android.util.Log.e("bbbb", "reShapeMoveStop77"); callback.onVertices(bytes) }
        }
    }

    override fun run(taskContext: Callback2): TaskResult2 {
        val inputInfo = inputInfo
        val slot = output.obtainTexture(
            "TuneReshapeRenderNodeout_2",
            inputInfo!!.width,
            inputInfo.height
        )
        ensureRenderers()
        var inputReshapeInfo: Texture = ContextHolder.getCurrentContext()
            .createTexture(inputInfo.width, inputInfo.height)
        // Copies the input into an owned texture, because renderReshape releases whatever it is
        // given.
        val localBodyFilter = filter
        if (localBodyFilter != null) {
            ContextHolder.getCurrentContext().attachOutput(inputReshapeInfo)
            localBodyFilter.draw(inputInfo.id(), null, null)
            ContextHolder.getCurrentContext().unbindFramebuffer()
        }
        // renderReshape releases the copy and returns a new texture, so the release after drawing
        // frees the processed result, not the copy.
        inputReshapeInfo = renderReshape(inputReshapeInfo)
        slot.bind()
        GLES20.glViewport(0, 0, slot.width, slot.height)
        GLES20.glClear(0)
        filter!!.draw(inputReshapeInfo.textureId, null, null)
        slot.unbind()
        ContextHolder.getCurrentContext().releaseTexture(inputReshapeInfo)
        return TaskResult2.Results.pending()
    }

    companion object {
        /**
         * Ensures the filter exists before warping, since a warp can arrive before any run.
         */
        private fun applyReshape(self: TuneReshapeRenderNode, currentPosition: PointF, prevPosition: PointF, mode: Int, radius: Float, power: Float): Unit {
            self.ensureProcessor()
            self.reshapeProcessor!!.warp(currentPosition, prevPosition, mode, radius, power)
        }
        private fun applyReshapeStep(self: TuneReshapeRenderNode, currentPosition: PointF, prevPosition: PointF, mode: Int, radius: Float, power: Float): Unit {
            self.ensureProcessor()
            self.reshapeProcessor!!.warp(currentPosition, prevPosition, mode, radius, power)
        }
    }

    fun renderReshape(input: Texture): Texture {
        val start = System.currentTimeMillis()
        // Read before the filter is ensured. When false, the filter keeps whatever vertices it
        // already has.
        val needUpdateVertices = reshapeModel.needUpdateVertices
        ensureProcessor()
        android.util.Log.e("renderReShape", "needUpdateVertices: $needUpdateVertices")
        if (needUpdateVertices) {
            reshapeProcessor!!.setLandmarks(reshapeModel.vertices)
        }
        // Takes ownership of input: it is drawn with GlUtil.FLIPPED_MATRIX into temp and then
        // released. temp is released after process, so only the texture that process returns
        // survives.
        val temp = ContextHolder.getCurrentContext().createTexture(input.width, input.height)
        ContextHolder.getCurrentContext().attachOutput(temp)
        filter!!.draw(input.textureId, null, GlUtil.FLIPPED_MATRIX)
        ContextHolder.getCurrentContext().unbindFramebuffer()
        ContextHolder.getCurrentContext().releaseTexture(input)
        val output = reshapeProcessor!!.process(temp)
        ContextHolder.getCurrentContext().releaseTexture(temp)
        // The elapsed time covers the copy and the process call.
        android.util.Log.e(
            "renderReShape",
            "renderReShape: useTime" + (System.currentTimeMillis() - start)
        )
        return output
    }
}
