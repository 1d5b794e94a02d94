/*
 * A pipeline node that warps a source texture and two maps of mask textures by the model's
 * horizontal and vertical values, writing the results into its FrameCache. Inputs arrive through
 * the setters and submitData, and run returns pending until a source is set. While both values are
 * 0, the source and masks are copied unchanged; otherwise each texture is warped with the inverse
 * of a matrix built for its own size. GL helpers are created lazily in run and freed by
 * releaseResources, while FrameCache owns and releases the cached textures.
 */
package app.perspective

import android.opengl.GLES20
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.graph.Callback2
import app.graph.TaskResult2
import graphics.RenderTarget
import graphics.Texture2D
import app.math.ContextHolder
import app.math.RenderContext
import app.math.Texture
import app.process.DefaultHolder
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import gl.filter.PassThroughFilter
import org.opencv.core.Mat
import util.PerspectiveWarp

class PerspectiveRenderNode(context: ProcessContext) :
    BaseDepthNode<PerspectiveRenderNode.FrameCache>(context, "PerspectiveRenderNode") {

    /**
     * Starts at 0/0, so run copies inputs through unchanged until submitData applies a non-zero
     * value.
     */
    private val perspectiveModel: PerspectiveModel = PerspectiveModel(0f, 0f)
    private val cache = FrameCache()
    /**
     * Always returns the same cache instance, so the output target and mask textures persist
     * across runs.
     */
    override fun createOutput(): FrameCache = cache
    private var processor: PerspectiveShaderProgram? = null
    private var imageProcessor: RenderContext? = null
    private var source: Texture2D? = null
    private var renderer: PassThroughFilter? = null
    private var pageMasks: HashMap<String, Texture>? = null
    private var frameMasks: HashMap<Long, Texture>? = null

    fun setSource(input: Texture2D?) {
        source = input
    }

    fun setFrameMasks(map: HashMap<Long, Texture>?) {
        frameMasks = map
    }

    fun setPageMasks(map: HashMap<String, Texture>?) {
        pageMasks = map
    }

    fun submitData(newPerspectiveModel: PerspectiveModel) {
        // The first lambda tells submit whether the incoming model differs from the current one;
        // the second copies its values into this node's own model instance.
        submit(
            "submitData",
            {
                isModelChanged(newPerspectiveModel)
            }
        ) {
            //数据提交
            applyModel(newPerspectiveModel)
        }
    }

    private fun applyModel(model: PerspectiveModel) {
        perspectiveModel.copyValueFrom(model)
    }

    private fun isModelChanged(model: PerspectiveModel): Boolean {
        return !perspectiveModel.isTheSameAsAno(model)
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        if (source == null) return TaskResult2.Results.pending()

        // Sized to the source; later calls with the same size reuse this render target instead of
        // obtaining a new one.
        val output = cache.acquireOutput(
            "${getId()}_out",
            source!!.width,
            source!!.height
        )

        if (renderer == null) {
            renderer = PassThroughFilter()
        }

        // 初始化
        if (perspectiveModel.vertical == 0.0f && perspectiveModel.horizontal == 0.0f) {
            output.bind()
            GLES20.glViewport(0, 0, output.width, output.height)
            GLES20.glClear(0)
            renderer!!.render(source!!.id())
            output.unbind()

            // Entries are written into the cache map by key, releasing any texture already stored
            // under that key.
            pageMasks?.let {
                for ((key, value) in it) {
                    // The RenderContext is created on first use; each entry gets a fresh texture
                    // of its own size, the pass-through filter draws into it, and the framebuffer
                    // is unbound before the next entry.
                    if (imageProcessor == null) imageProcessor = RenderContext()
                    val out = imageProcessor!!.createTexture(value.width, value.height)
                    imageProcessor!!.attachOutput(out)
                    renderer!!.render(value.textureId)
                    imageProcessor!!.unbindFramebuffer()
                    cache.getPageImages().put(key, out)?.release()
                }
            }

            frameMasks?.let {
                for ((key, value) in it) {
                    if (imageProcessor == null) imageProcessor = RenderContext()
                    val out = imageProcessor!!.createTexture(value.width, value.height)
                    imageProcessor!!.attachOutput(out)
                    renderer!!.render(value.textureId)
                    imageProcessor!!.unbindFramebuffer()
                    cache.getFrameImages().put(key, out)?.release()
                }
            }
            // Every path of run returns pending; the produced textures are held in the cache.
            return TaskResult2.Results.pending()
        }

        renderPerspective()
        return TaskResult2.Results.pending()
    }

    private fun renderPerspective() {
        // Forward warp for the source size; the vertical value is passed negated.
        val P: Mat = PerspectiveWarp.getPerspectiveMatrix(
            source!!.width,
            source!!.height,
            perspectiveModel.horizontal,
            -perspectiveModel.vertical
        )

        // The inverse maps warped positions back to source positions, and it is this inverse that
        // the processor receives.
        var invP: Mat = P.inv()
        val invM = FloatArray(9)
        // Transposes the 3x3 inverse into column-major order, so row 0, column 2 lands at index 6.
        for (i in 0 until invP.rows()) {
            for (j in 0 until invP.cols()) {
                invM[j * 3 + i] = invP[i, j][0].toFloat()
            }
        }

        if (processor == null) {
            processor = PerspectiveShaderProgram()
        }
        // Warps into a temporary texture, copies it into the pooled output target, then releases
        // the temporary.
        val out = ContextHolder.getCurrentContext().createTexture(source!!.width, source!!.height)
        processor!!.setTransform(invM)
        processor!!.process(
            Texture.createRenderTarget(source!!.id(), source!!.width, source!!.height),
            out
        )

        // Same size as the source, so this normally returns the target already acquired in run.
        val output = cache.acquireOutput(
            "${getId()}_out",
            out.width,
            out.height
        )
        output.bind()
        GLES20.glViewport(0, 0, output.width, output.height)
        GLES20.glClear(0)
        renderer!!.render(out.textureId)
        output.unbind()
        ContextHolder.getCurrentContext().releaseTexture(out)
        // Entries are released and then dropped from the map.
        cache.releasePageImages()
        pageMasks?.let {
            for ((key, value) in it) {
                // Each mask gets its own matrix built for its width and height; invM is fully
                // overwritten on every pass.
                val Pm: Mat = PerspectiveWarp.getPerspectiveMatrix(
                    value.width,
                    value.height,
                    perspectiveModel.horizontal,
                    -perspectiveModel.vertical
                )
                invP = Pm.inv()
                for (i in 0 until invP.rows()) {
                    for (j in 0 until invP.cols()) {
                        invM[j * 3 + i] = invP[i, j][0].toFloat()
                    }
                }

                val out = ContextHolder.getCurrentContext()
                    .createTexture(value.width, value.height)
                processor!!.setTransform(invM)
                processor!!.process(value, out)
                cache.getPageImages()[key] = out
            }
        }

        frameMasks?.let {
            for ((key, value) in it) {
                val Pm: Mat = PerspectiveWarp.getPerspectiveMatrix(
                    value.width,
                    value.height,
                    perspectiveModel.horizontal,
                    -perspectiveModel.vertical
                )
                invP = Pm.inv()
                for (i in 0 until invP.rows()) {
                    for (j in 0 until invP.cols()) {
                        invM[j * 3 + i] = invP[i, j][0].toFloat()
                    }
                }

                val out = ContextHolder.getCurrentContext()
                    .createTexture(value.width, value.height)
                processor!!.setTransform(invM)
                processor!!.process(value, out)
                // Frame masks are not cleared beforehand, so keys absent from frameMasks keep
                // their previous texture.
                cache.getFrameImages().put(key, out)?.release()
            }
        }
    }

    /**
     * Frees only the GL helpers and nulls them so that run recreates them on demand; cached
     * textures are freed by FrameCache.release.
     */
    override fun releaseResources() {
        processor?.release()
        processor = null
        renderer?.release()
        renderer = null
        imageProcessor?.destroy()
        imageProcessor = null
    }

    /**
     * An inner class, so it can reach the node's processContext and its themeColors pool, which
     * supplies the output target and takes it back on recycle.
     */
    inner class FrameCache : DefaultHolder() {
        var outTexture: RenderTarget? = null
        private val pageImages = HashMap<String, Texture>()
        private val frameImages = HashMap<Long, Texture>()

        private fun releaseOutput() {
            if (outTexture != null) {
                val pool = processContext.themeColors
                pool.recycle(outTexture!!)
                outTexture = null
            }
        }

        /**
         * Reuses the current target when the size matches; otherwise recycles it and obtains one
         * of the new size, so a 1920x1080 target is swapped out for a 1080x1920 request.
         */
        fun acquireOutput(debugTag: String, outW: Int, outH: Int): RenderTarget {
            val pool = processContext.themeColors
            if (outTexture == null) {
                outTexture = pool.obtain(
                    1, outW, outH, debugTag
                )
            } else if (outTexture!!.width != outW || outTexture!!.height != outH) {
                releaseOutput()
                outTexture = pool.obtain(
                    1, outW, outH, debugTag
                )
            }
            return outTexture!!
        }

        private fun releaseFrameImages() {
            frameImages.forEach { (t, u) -> u.release() }
            frameImages.clear()
        }

        fun getFrameImages(): HashMap<Long, Texture> {
            return frameImages
        }

        fun releasePageImages() {
            pageImages.forEach { (t, u) -> u.release() }
            pageImages.clear()
        }

        /**
         * Null before the first acquireOutput call and after release.
         */
        fun getOutputSource(): Texture2D? {
            return outTexture?.colorAttachment
        }

        fun getPageImages(): HashMap<String, Texture> {
            return pageImages
        }

        /**
         * Returns the output target to the pool and releases every page and frame mask texture.
         */
        override fun release() {
            releaseOutput()
            releasePageImages()
            releaseFrameImages()
        }
    }
}
