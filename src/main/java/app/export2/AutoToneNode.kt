/*
 * Produces a tone-adjusted copy of an input texture and writes it into a pooled output texture.
 * The node uses one of two paths. When the model has no effect it copies the input straight into
 * the output. Otherwise it builds a chain of scratch textures from a RenderContext: an optional
 * curve pass driven by detector output, then an optional scene LUT pass, an optional custom LUT
 * pass and an optional adjustment pass, each freeing the texture it consumed. submitData stores
 * model and intensity through the scheduler, setInput must supply a texture before run, and GL
 * helpers are created lazily and dropped by releaseResources.
 */
package app.export2

import android.opengl.GLES20
import android.util.Log
import app.adjust.AdjustRenderer
import app.loader.BitmapLoader
import app.video.DebugLog
import app.effect.node.Tracer
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import app.gl.depthtexture.DepthTextureProgram
import app.graph.Callback2
import app.graph.NodeScheduler
import app.graph.TaskResult2
import app.image.BitmapUtil
import app.math.RenderContext
import app.math.Texture
import geometry.FloatUtils as FloatUtil
import app.math.TexturePool
import app.process.BaseProcessNode
import app.render.ReusableTextureSlot
import app.solvovex.CustomMode
import app.solvovex.SceneMode
import graphics.Texture2D
import app.tone.curve.ToneCurveProcessor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.serviceManager.autotone.AutoToneMNNDetector

class AutoToneNode(context: NodeScheduler) : BaseProcessNode<AutoToneNode.PooledNode>(context, nodeName) {

    companion object {
        const val nodeName = "ElvoLiaAutoToneNode"
    }

    /**
     * Set by the graph callback through setInput; run dereferences it with !!, so it must be
     * non-null before any run.
     */
    private var inputImage: Texture2D? = null
    /**
     * The node keeps this one instance for its whole life; applyModel fills it with copyValue
     * instead of storing the caller's object.
     */
    private var retouchModel = SolvoVexModel()
    /**
     * Used until the first submitData replaces it.
     */
    private var autoToneIntensity = 0.8f


    /**
     * Lazy, so the slot is built on first getPool or createOutput; the !! throws if the context
     * holder has no texture pool at that moment.
     */
    private val lazyPool = lazy { PooledNode(context.contextHolder.texturePool!!) }

    override fun createOutput(): PooledNode {
        return getPool()
    }

    private var detector: AutoToneMNNDetector? = null
    private var autoToneFilter: DepthTextureProgram? = null
    private var frameRenderer: RenderContext? = null
    private var copyFilter: PassThroughFilter? = null
    private var adjustFilter: AdjustRenderer? = null
    private var lutFilter: LutFilter? = null


    /**
     * Each helper is nulled after release, so the next run re-creates it through the null checks
     * in run.
     */
    override fun releaseResources() {
        autoToneFilter?.release()
        autoToneFilter = null


        copyFilter?.release()
        copyFilter = null

        frameRenderer?.destroy()
        frameRenderer = null

        lutFilter?.release()
        lutFilter = null


        adjustFilter?.release()
        adjustFilter = null
    }

    fun getPool(): PooledNode =
        lazyPool.value

    /**
     * Passes the change test and the store step as separate lambdas to submit; both read or write
     * retouchModel and autoToneIntensity.
     */
    fun submitData(solvoVexModel: SolvoVexModel, autoToneIntensity: Float) {
        submit("submitData", {
            isModelChanged(solvoVexModel, autoToneIntensity)
        }, {
            applyModel(solvoVexModel, autoToneIntensity)
        })
    }

    private fun applyModel(model: SolvoVexModel, intensity: Float) {
        retouchModel.copyValue(model)
        autoToneIntensity = intensity
    }

    /**
     * True if either the model or the intensity differs; the intensity uses nearlyEqual, so values
     * that differ only by float rounding count as unchanged.
     */
    private fun isModelChanged(model: SolvoVexModel, intensity: Float): Boolean {
        return !retouchModel.isTheSameAsAno(model) ||
                !FloatUtil.nearlyEqual(intensity, autoToneIntensity)
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        Tracer.beginSection(nodeName)


        // Output always matches the input's width and height, whichever branch runs below.
        val target = output.obtainTexture("${nodeName}_out", inputImage!!.width, inputImage!!.height)

        if (copyFilter == null) {
            copyFilter = PassThroughFilter()
        }
        // No-effect path: one bind, clear, copy and unbind into the output, with no scratch
        // textures.
        if (retouchModel.isNoneEffect()) {
            target.bind()
            GLES20.glViewport(0, 0, target.width, target.height)
            // Clearing first keeps earlier frame content out of any area the copy does not cover.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)


            copyFilter!!.render(inputImage!!.id())


            target.unbind()


        } else {
            if (frameRenderer == null) {
                frameRenderer = RenderContext()
            }
            val renderCtx: RenderContext = frameRenderer!!


            var currentTexture: Texture
            if (retouchModel.useSolvoVexEffect) {
                // Detection runs on a bitmap read back from the input and reduced against
                // 1000x1000 bounds; it is recycled right after detect returns.
                val inputBitmap = BitmapUtil.fitBitmapRecycle(inputImage!!.readBitmap(), 1000, 1000, true)
                if (detector == null) {
                    detector = AutoToneMNNDetector()
                }
                val result = detector!!.detect(inputBitmap)
                BitmapUtil.recycleSafely(inputBitmap)

                // The curves are cloned because ToneCurveProcessor is handed these arrays and they
                // are then uploaded, so the detector's result arrays stay unchanged.
                val redCurve = result.red.clone()
                val greenCurve = result.green.clone()
                val blueCurve = result.blue.clone()


                ToneCurveProcessor.INS.process(redCurve, greenCurve, blueCurve, autoToneIntensity)


                if (autoToneFilter == null) {
                    autoToneFilter = DepthTextureProgram()
                }

                renderCtx.clearIds()
                autoToneFilter!!.uploadTextures(redCurve, greenCurve, blueCurve)

                // First scratch texture, the same size as the input; every later pass sizes its
                // texture from the previous one, so the size carries through the chain.
                currentTexture = renderCtx.createTexture(inputImage!!.width, inputImage!!.height)

                renderCtx.attachOutput(currentTexture)
                autoToneFilter!!.render(inputImage!!.id())

                renderCtx.unbindFramebuffer()
            } else {

                // Without the curve pass, the input is still copied into a scratch texture so the
                // LUT and adjustment passes below always read from currentTexture.
                currentTexture = renderCtx.createTexture(inputImage!!.width, inputImage!!.height)

                renderCtx.attachOutput(currentTexture)
                if (copyFilter == null) {
                    copyFilter = PassThroughFilter()
                }
                copyFilter!!.render(inputImage!!.id())

                renderCtx.unbindFramebuffer()
            }


            // Needs a mode other than NONE, non-null params and a non-null lutAssetsPath; if any
            // is missing, currentTexture passes through unchanged.
            if ((retouchModel.sceneMode != SceneMode.NONE) && retouchModel.sceneModeParams != null) {
                retouchModel.sceneModeParams!!.run {
                    lutAssetsPath?.let { path ->
                        val bitmap = BitmapLoader.loadFromAssets(path)
                        if (lutFilter == null) {
                            lutFilter = LutFilter()
                        }
                        // Ping-pong step: render prevTexture into a new texture, then free
                        // prevTexture. The LUT texture is uploaded on every run and deleted after
                        // the draw.
                        val prevTexture = currentTexture
                        currentTexture = renderCtx.createTexture(prevTexture.width, prevTexture.height)

                        renderCtx.attachOutput(currentTexture)
                        val lutId: Int = DebugLog.uploadTexture(bitmap)
                        Log.e("TAG", "runProcessInProcessThread: autoTone scene lut $lutIntensity")
                        lutFilter!!.render(prevTexture.textureId, lutId, this.lutIntensity)

                        renderCtx.unbindFramebuffer()
                        BitmapUtil.recycleSafely(bitmap)
                        renderCtx.releaseTexture(prevTexture)
                        DebugLog.deleteTexture(lutId)
                    }
                }
            }


            // Same ping-pong pattern as the scene pass, but lutAssetsPath is used without a null
            // check; the adjustment step below only runs inside this block.
            if (retouchModel.customMode != CustomMode.NONE && retouchModel.customModeParams != null) {
                retouchModel.customModeParams!!.run {
                    val bitmap = BitmapLoader.loadFromAssets(lutAssetsPath)
                    if (lutFilter == null) {
                        lutFilter = LutFilter()
                    }
                    val prevTexture = currentTexture
                    currentTexture = renderCtx.createTexture(prevTexture.width, prevTexture.height)

                    renderCtx.attachOutput(currentTexture)
                    val lutId: Int = DebugLog.uploadTexture(bitmap)
                    Log.e("TAG", "runProcessInProcessThread: autoTone custom lut $lutIntensity")
                    lutFilter!!.render(prevTexture.textureId, lutId, this@run.lutIntensity)

                    renderCtx.unbindFramebuffer()
                    BitmapUtil.recycleSafely(bitmap)
                    renderCtx.releaseTexture(prevTexture)
                    DebugLog.deleteTexture(lutId)


                    val renderArgs = retouchModel.customModeParams?.adjustRenderArgs
                    if (renderArgs != null) {
                        if (adjustFilter == null) {
                            adjustFilter = AdjustRenderer()
                        }
                        adjustFilter!!.setRenderArgs(renderArgs)
                        val adjustInput = currentTexture
                        // applyAdjustments can hand back its own input; the old texture is freed
                        // only when a different one comes back, because currentTexture is released
                        // again after the final copy.
                        currentTexture = adjustFilter!!.applyAdjustments(adjustInput)
                        if (currentTexture !== adjustInput) {
                            renderCtx.releaseTexture(adjustInput)
                        }
                    }
                }
            }


            // Final copy from the last scratch texture into the output, then that texture is
            // returned to renderCtx and its pool is trimmed.
            target.bind()
            GLES20.glViewport(0, 0, target.width, target.height)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            copyFilter!!.render(currentTexture.textureId)
            target.unbind()
            renderCtx.releaseTexture(currentTexture)
            renderCtx.trimPool()
        }



        Tracer.endSection()
        // Every run, on either path, ends with a pending result.
        return TaskResult2.Results.pending()
    }

    fun setInput(texture: Texture2D?) {
        this.inputImage = texture
    }

    /**
     * Gives ReusableTextureSlot the pool through a lambda that returns the same TexturePool each
     * time.
     */
    class PooledNode(poolSupplier: TexturePool) : ReusableTextureSlot({ poolSupplier })
}
