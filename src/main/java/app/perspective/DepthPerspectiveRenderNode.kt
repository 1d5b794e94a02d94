/*
 * Applies a perspective (tilt) warp to a source image texture and its reference depth texture, and
 * publishes both results through TextureCache render targets that serve as this node's output.
 * Callers set the inputs with setSrcTexture and setRefTexture, and set the parameters with
 * submitPerspective. When both offsets are zero, run copies each input unchanged. Otherwise each
 * input is warped by PerspectiveShaderProgram with the inverse perspective matrix into a temporary
 * texture, then copied into its cached target. requestDepthAt later reads one pixel of the cached
 * depth target and reports a 0–1 depth to a callback.
 */
package app.perspective

import android.graphics.Bitmap
import android.util.Log
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.ContextHolder
import app.math.Texture
import app.process.DefaultHolder
import gl.filter2.BaseRegionRenderer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import graphics.RenderTarget
import graphics.Texture2D
import graphics.TextureUtils
import util.PerspectiveWarp

/*
传入倾斜参数,应用倾斜
 */
class DepthPerspectiveRenderNode(
    processContext: ProcessContext
) : BaseDepthNode<DepthPerspectiveRenderNode.TextureCache>(processContext, "DepthPerspectiveRenderNode") {
    /**
     * Returned by createOutput, so consumers read the same render targets that run writes into.
     */
    private val textureCache = TextureCache()
    /**
     * Used only as the key for scheduleDelayed in requestDepthAt.
     */
    private val renderKey = dispatcher.getStatus()
    /**
     * Current tilt parameters, read by run and changed only through copyPerspective.
     */
    private val perspective = PerspectiveModel()
    private var program: PerspectiveShaderProgram? = null
    private val logTag = "DepthPerspectiveRenderN"
    /**
     * Created on first run and reused as a plain copy into the cached targets until
     * releaseResources.
     */
    private var mainFilter: BaseRegionRenderer? = null
    private var srcTexture: Texture2D? = null
    private var refTexture: Texture2D? = null

    /**
     * Every path returns pending(). With no source the node does nothing; once a source is set,
     * refTexture must also be set, or the !! below throws.
     */
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        if (srcTexture == null){
            return TaskResult2.Results.pending()
        }
        if (mainFilter == null) {
            mainFilter = BaseRegionRenderer().apply {
                initialize()
            }
        }
        val filter = mainFilter!!
        // Zero offsets skip the warp, and each input is copied at its own size.
        if (perspective.vertical == 0f && perspective.horizontal == 0f) {
            val oldTexture = srcTexture!!
            val outTexture = textureCache.getOutTexture(
                debugTag = "${id}_out",
                outW = oldTexture.width,
                outH = oldTexture.height
            )
            filter.renderTo(
                outTexture, oldTexture
            )
            val depth = refTexture!!
            val depthTexture = textureCache.getDepthTexture(
                outW = depth.width,
                outH = depth.height,
                debugTag = "${id}_out"
            )
            filter.renderTo(
                depthTexture, depth
            )
            return TaskResult2.Results.pending()
        }
        renderPerspective()
        return TaskResult2.Results.pending()
    }

    override fun createOutput(): TextureCache {
        return textureCache
    }

    override fun releaseResources() {
        program?.release()
        program = null
        mainFilter?.release()
        mainFilter = null
    }

    /**
     * The log line shows whether the values differ. submit receives isPerspectiveChanged as its
     * test and copyPerspective as its step.
     */
    fun submitPerspective(newPerspectiveModel: PerspectiveModel) {
        Log.e(logTag, "bbb: submitData: ${perspective.isTheSameAsAno(newPerspectiveModel).not()}")
        submit("submitData", {
            isPerspectiveChanged(newPerspectiveModel)
        }) {
            copyPerspective(newPerspectiveModel)
        }

    }

    private fun copyPerspective(newPerspectiveModel: PerspectiveModel) {
        perspective.copyValueFrom(newPerspectiveModel)
    }

    private fun isPerspectiveChanged(newPerspectiveModel: PerspectiveModel): Boolean {
        return perspective.isTheSameAsAno(newPerspectiveModel).not()
    }

    /**
     * The inverse matrix is used, and the vertical value is negated before the matrix is built.
     * The 3x3 result is written column by column (index col * 3 + row), so row 0, col 2 lands at
     * index 6, matching glUniformMatrix3fv with transpose false.
     */
    private fun renderPerspective() {
        val src = srcTexture!!
        val transformMat4 = PerspectiveWarp.getPerspectiveMatrix(
            src.width, src.height,
            perspective.horizontal,
            -perspective.vertical,
        ).inv()
        val transform = FloatArray(9)
        for (row in 0 until transformMat4.rows()) {
            for (col in 0 until transformMat4.cols()) {
                // The indexed access returns an array, and its first entry holds the element.
                transform[col * 3 + row] = transformMat4[row, col][0].toFloat()
            }
        }
        if (program == null) {
            program = PerspectiveShaderProgram()
        }
        // A scratch texture at source size holds the warped result; it is released after being
        // copied into the cached target.
        val outTexture = ContextHolder.getCurrentContext()
            .createTexture(
                src.width, src.height
            )
        val filter = program!!.apply {
            setTransform(transform)
        }
        val srcTarget =
            Texture.createRenderTarget(src.id(), src.width, src.height)
        filter.process(srcTarget, outTexture)
        val mainFilter = mainFilter!!
        val outTarget = textureCache.getOutTexture("${id}_out", outTexture.width, outTexture.height)
        mainFilter.renderTo(outTarget, TextureUtils.wrapTexture(outTexture.textureId, outTexture.width, outTexture.height))
        ContextHolder.getCurrentContext().releaseTexture(outTexture)

        // 深度图
        val depth = refTexture!!
        // The matrix is rebuilt from the depth texture's own size, and the same transform array
        // and program are reused.
        val transformMat = PerspectiveWarp.getPerspectiveMatrix(
            depth.width, depth.height,
            perspective.horizontal,
            -perspective.vertical,
        ).inv()
        for (row in 0 until transformMat.rows()) {
            for (col in 0 until transformMat.cols()) {
                transform[col * 3 + row] = transformMat[row, col][0].toFloat()
            }
        }
        val outTexture2 = ContextHolder.getCurrentContext()
            .createTexture(
                depth.width, depth.height
            )
        filter.setTransform(transform)
        filter.process(
            Texture.createRenderTarget(depth.id(), depth.width, depth.height),
            outTexture2
        )
        val depthTexture = textureCache.getDepthTexture(
            outW = depth.width,
            outH = depth.height,
            debugTag = "${id}_depth_out"
        )
        mainFilter.renderTo(
            depthTexture, TextureUtils.wrapTexture(outTexture2.textureId, outTexture2.width, outTexture2.height)
        )
        ContextHolder.getCurrentContext().releaseTexture(outTexture2)
    }

    fun setSrcTexture(texture2D: Texture2D){
        this.srcTexture = texture2D
    }
    /** Clears (null) or sets the source; with none the node stays pending until setSrcTexture. */
    fun setSource(texture2D: Texture2D?) {
        this.srcTexture = texture2D
    }
    fun setRefTexture(texture2D: Texture2D){
        this.refTexture = texture2D
    }


    /**
     *   请求点位深度
     *   @param cb 返回0-1的深度值
     */
    fun requestDepthAt(xRatio: Float, yRatio: Float, cb: DepthCallback?) {
        processContext.scheduleDelayed(renderKey) {
            readDepthAtPosition(xRatio, yRatio, processContext, cb)
        }
    }

    /**
     * nx and ny are 0–1 ratios, and y is flipped because GL rows count from the bottom: with
     * height 512 and ny 0.25, the row is (512 * 0.75) = 384. Any throw, including having no depth
     * target yet, posts an error. The bitmap is recycled in every case.
     */
    private fun readDepthAtPosition(
        nx: Float, ny: Float, processContext: ProcessContext, cb: DepthCallback?
    ) {
        var bitmap: Bitmap? = null
        try {
            val depthImage = textureCache.depthImage!!
            // 获取缓存的像素上的值
            bitmap = depthImage.readPixels(
                (depthImage.width * nx).toInt(), (depthImage.height * (1 - ny)).toInt(), 1, 1
            )
            val color = bitmap.getPixel(0, 0)
            // 0 ~ 255
            val depth = (color shr 16) and 0xFF
            processContext.post {
                reportDepth(cb, depth)
            }
        } catch (e: Throwable) {
            Log.e(logTag, "reqDepthOfPosition: ", e)
            processContext.post {
                reportError(cb)
            }
        } finally {
            bitmap?.recycle()
        }
    }

    private fun reportDepth(
        cb: DepthCallback?,
        depth: Int
    ) {
        // errCode 1 means success; the 0–255 value is scaled, so 128 gives about 0.502.
        cb?.onDepth(1, depth / 255f)
    }

    private fun reportError(
        cb: DepthCallback?,
    ) {
        // errCode 2 means failure, and depth is then always 0.
        cb?.onDepth(2, 0f)
    }

    /**
     * Owns the two pooled render targets; each is reused while its size matches and returned to
     * the pool on release.
     */
    inner class TextureCache : DefaultHolder() {

        private var outTexture: RenderTarget? = null
        private var depthTexture: RenderTarget? = null

        private fun releaseOut(){
            outTexture?.let {
                processContext.texturePool.recycleTarget(it)
            }
            outTexture = null
        }

        fun releaseDepth(){
            depthTexture?.let {
                processContext.texturePool.recycleTarget(it)
            }
            depthTexture = null
        }

        /**
         * A target is replaced only when the requested width or height differs from the current
         * one. The debugTag is used only when a new target is obtained.
         */
        fun getOutTexture(
            debugTag: String,
            outW: Int,
            outH: Int,
        ): RenderTarget {
            val pool = processContext.texturePool
            if (outTexture == null) {
                outTexture = pool.obtainTarget(1, outW, outH, debugTag)
            } else if (outTexture!!.width != outW || outTexture!!.height != outH) {
                releaseOut()
                outTexture = pool.obtainTarget(1, outW, outH, debugTag)
            }
            return outTexture!!
        }

        fun getDepthTexture(
            outW: Int,
            outH: Int,
            debugTag: String,
        ): RenderTarget {
            val pool = processContext.texturePool
            if (depthTexture == null) {
                depthTexture = pool.obtainTarget(1, outW, outH, debugTag)
            } else if (depthTexture!!.width != outW || depthTexture!!.height != outH) {
                releaseDepth()
                depthTexture = pool.obtainTarget(1, outW, outH, debugTag)
            }
            return depthTexture!!
        }

        override fun release() {
            releaseOut()
            releaseDepth()
        }

        /**
         * Null until the matching target has first been obtained by run.
         */
        val outImage: Texture2D?
            get() = outTexture?.colorAttachment

        val depthImage: Texture2D?
            get() = depthTexture?.colorAttachment
    }

    /**
     * errCode is 1 with a 0–1 depth on success, or 2 with 0 on failure.
     */
    fun interface DepthCallback {
        fun onDepth(errCode: Int, depth: Float)
    }

}
