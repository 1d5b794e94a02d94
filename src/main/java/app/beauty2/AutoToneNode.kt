/*
 * Renders automatic tone adjustment for one graph node: run reads the texture given to setInput
 * and writes into a named texture from the pool that createOutput returns. When the model reports
 * no effect, the input is copied straight into that output. Otherwise a chain of RenderContext
 * textures is built in order: detected tone curves (or a plain copy), then an optional scene LUT,
 * then an optional custom LUT with optional adjustments. The last stage of that chain is copied
 * into the output. submitModel updates the node's own solvoVexModel through submit with a change
 * check. Filters are created lazily inside run, and releaseResources nulls them so the next run
 * rebuilds them.
 */
package app.beauty2

import android.opengl.GLES20
import android.util.Log
import app.adjust.AdjustRenderer
import app.gl.depthtexture.DepthTextureProgram
import app.graph.Callback2
import app.graph.NodeScheduler
import app.graph.TaskResult2
import app.image.BitmapUtil
import app.math.RenderContext
import app.math.Texture
import app.process.BaseProcessNode
import app.render.ReusableTextureSlot
import app.solvovex.CustomMode
import app.solvovex.SceneMode
import app.tone.curve.ToneCurveProcessor
import app.math.TexturePool
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.serviceManager.autotone.AutoToneMNNDetector
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import graphics.Texture2D
import app.loader.BitmapLoader
import app.video.DebugLog

class AutoToneNode(
    context: NodeScheduler
) : BaseProcessNode<AutoToneNode.AutoTonePool>(context, nodeName) {

    /**
     * Because pool is lazy, every call returns the same AutoTonePool instance.
     */
    override fun createOutput(): AutoTonePool {
        return pool
    }

    private fun createPool(
        graphScheduler: NodeScheduler
    ): AutoTonePool {
        // The texture pool is read with !!, so the first access to pool throws if the scheduler's
        // contextHolder has no texture pool yet.
        return AutoTonePool(graphScheduler.contextHolder.texturePool!!)
    }

    private val pool: AutoTonePool by lazy {
        createPool(context)
    }

    /**
     * Each of these is null until run first needs it and is then kept across runs.
     */
    private var toneDetector: AutoToneMNNDetector? = null
    private var toneCurveFilter: DepthTextureProgram? = null
    private var pipeline: RenderContext? = null
    private var copyFilter: PassThroughFilter? = null
    private var adjustFilter: AdjustRenderer? = null
    private var lutFilter: LutFilter? = null

    /**
     * Read with !! in run, so a texture must be set before the node runs; its width and height
     * size the output and every intermediate texture.
     */
    private var input: Texture2D? = null

    /**
     * The node's private copy of the settings, changed in the shown code only by copyModel, so the
     * caller's model object is never held.
     */
    private var solvoVexModel = SolvoVexModel()

    /**
     * Each field is nulled after release so the null checks in run create fresh objects on the
     * next run.
     */
    override fun releaseResources() {
        toneCurveFilter?.release()
        toneCurveFilter = null

        copyFilter?.release()
        copyFilter = null

        pipeline?.destroy()
        pipeline = null

        lutFilter?.release()
        lutFilter = null

        adjustFilter?.release()
        adjustFilter = null
    }

    fun setInput(texture2D: Texture2D?) {
        input = texture2D
    }

    /**
     * The first lambda reports whether model differs from the stored copy and the second copies
     * its values in; both receive the node as this.
     */
    fun submitModel(
        model: SolvoVexModel,
    ) {
        submit(
            "submitData",
            { hasChanged(this, model) },
            { copyModel(this, model) }
        )
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        val pool = output as AutoTonePool
        // The output slot is keyed by nodeName plus "_out" and sized to the input.
        val outputTexture = pool.obtainTexture(nodeName + "_out", input!!.width, input!!.height)
        if (copyFilter == null) {
            copyFilter = PassThroughFilter()
        }
        // The no-effect path never touches the RenderContext; it draws the input once into the
        // output framebuffer.
        if (solvoVexModel.isNoneEffect()) {
            // use input directly
            outputTexture.bind2()
            GLES20.glViewport(0, 0, outputTexture.width, outputTexture.height)
            GLES20.glClear(0)
            copyFilter!!.render(input!!.id())
            outputTexture.unbind()
        } else {
            // The RenderContext supplies and releases every intermediate texture; it lives across
            // runs until releaseResources destroys it.
            if (pipeline == null) {
                pipeline = RenderContext()
            }
            val renderer = pipeline!!
            // curTexture always names the newest stage; each later stage releases the previous one
            // after reading it, and both branches below assign it.
            lateinit var curTexture: Texture
            if (solvoVexModel.useSolvoVexEffect) {
                // The input is read back to a bitmap and fitted within a 1000 by 1000 bound for
                // the detector; that bitmap is recycled right after detect, so only the returned
                // curves are used later.
                val fitBitmap = BitmapUtil.fitBitmapRecycle(input!!.readBitmap(), 1000, 1000, true)
                if (toneDetector == null) {
                    toneDetector = AutoToneMNNDetector()
                }
                val detect = toneDetector!!.detect(fitBitmap)
                BitmapUtil.recycleSafely(fitBitmap)

                // The curves are cloned so ToneCurveProcessor works on copies and the arrays
                // inside detect stay as returned.
                val curveRed = detect.curve1.clone()
                val curveGreen = detect.curve2.clone()
                val curveBlue = detect.curve3.clone()

                ToneCurveProcessor.INS.process(
                    curveRed, curveGreen, curveBlue, 0.5f
                )

                if (toneCurveFilter == null) {
                    toneCurveFilter = DepthTextureProgram()
                }
                renderer.clearIds()
                toneCurveFilter!!.uploadTextures(
                    curveRed, curveGreen, curveBlue
                )
                curTexture = renderer.createTexture(input!!.width, input!!.height)
                // attachOutput makes curTexture the draw target until unbindFramebuffer, so the
                // curve program renders the input into it.
                renderer.attachOutput(curTexture)
                toneCurveFilter!!.render(input!!.id())
                renderer.unbindFramebuffer()
            } else {
                // Without the detector effect, the first stage is a copy of the input owned by the
                // render context, so the LUT stages can release it like any other stage.
                curTexture = renderer.createTexture(input!!.width, input!!.height)
                renderer.attachOutput(curTexture)
                if (copyFilter == null) {
                    copyFilter = PassThroughFilter()
                }
                copyFilter!!.render(input!!.id())
                renderer.unbindFramebuffer()
            }

            // The scene LUT runs only when the mode is not NONE, params exist and lutAssetsPath is
            // non-null; otherwise curTexture passes on unchanged.
            if (solvoVexModel.sceneMode != SceneMode.NONE
                && solvoVexModel.sceneModeParams != null
            ) {
                val lutAssetsPath = solvoVexModel.sceneModeParams!!.lutAssetsPath
                if (lutAssetsPath != null) {
                    val lutBmp = BitmapLoader.loadBitmap(lutAssetsPath)
                    if (lutFilter == null) {
                        lutFilter = LutFilter()
                    }
                    val newTexture = renderer.createTexture(curTexture.width, curTexture.height)
                    renderer.attachOutput(newTexture)
                    val lutTextureId = DebugLog.uploadBitmap(lutBmp)
                    Log.e("TAG", "runProcessInProcessThread: autoTone scene lut " + solvoVexModel.sceneModeParams!!.lutIntensity)
                    lutFilter!!.render(curTexture.textureId, lutTextureId, solvoVexModel.sceneModeParams!!.lutIntensity)
                    renderer.unbindFramebuffer()
                    BitmapUtil.recycleSafely(lutBmp)
                    // The previous stage is released only after the draw that reads it has
                    // finished and the framebuffer is unbound.
                    renderer.releaseTexture(curTexture)
                    DebugLog.deleteTexture(lutTextureId)
                    curTexture = newTexture
                }
            }

            // The custom LUT runs after the scene LUT, so with both modes set it reads the scene
            // result.
            if (solvoVexModel.customMode != CustomMode.NONE
                && solvoVexModel.customModeParams != null
            ) {
                val lutAssetsPath = solvoVexModel.customModeParams!!.lutAssetsPath
                val lutBmp = BitmapLoader.loadBitmap(lutAssetsPath)
                if (lutFilter == null) {
                    lutFilter = LutFilter()
                }
                val newTexture = renderer.createTexture(curTexture.width, curTexture.height)
                renderer.attachOutput(newTexture)
                val lutTextureId = DebugLog.uploadBitmap(lutBmp)
                Log.e("TAG", "runProcessInProcessThread: autoTone custom lut " + solvoVexModel.customModeParams!!.lutIntensity)
                lutFilter!!.render(curTexture.textureId, lutTextureId, solvoVexModel.customModeParams!!.lutIntensity)
                renderer.unbindFramebuffer()
                BitmapUtil.recycleSafely(lutBmp)
                renderer.releaseTexture(curTexture)
                DebugLog.deleteTexture(lutTextureId)
                curTexture = newTexture
                // Adjustments run only in custom mode and take the custom LUT result as their
                // input.
                if (solvoVexModel.customModeParams != null
                    && solvoVexModel.customModeParams!!.adjustRenderArgs != null
                ) {
                    if (adjustFilter == null) {
                        adjustFilter = AdjustRenderer()
                    }
                    val render = adjustFilter!!
                    render.setRenderArgs(solvoVexModel.customModeParams!!.adjustRenderArgs!!)
                    // If applyAdjustments hands back newTexture itself, it is not released here
                    // and is freed once, as curTexture, at the end.
                    val outputTexture = render.applyAdjustments(newTexture)
                    // newTexture is released here once applyAdjustments has replaced it; curTexture
                    // is released at the end.
                    if (outputTexture !== newTexture) {
                        renderer.releaseTexture(newTexture)
                    }
                    curTexture = outputTexture
                }
            }

            // The last stage is copied into the pool output with a viewport matching it, and then
            // the final intermediate is released and the context pool trimmed.
            outputTexture.bind2()
            GLES20.glViewport(0, 0, outputTexture.width, outputTexture.height)
            GLES20.glClear(0)
            copyFilter!!.render(curTexture.textureId)
            outputTexture.unbind()

            renderer.releaseTexture(curTexture)
            renderer.trimPool()
        }
        return TaskResult2.Results.pending()
    }

    /**
     * Wraps the scheduler's TexturePool through a supplier lambda so run can fetch a named output
     * texture with obtainTexture.
     */
    class AutoTonePool(
        texturePool: TexturePool
    ) : ReusableTextureSlot({ texturePool })

    companion object {
        private val nodeName = "CameraEditAutoToneNode"

        // True when isTheSameAsAno reports that the stored model and the submitted one differ.
        private fun hasChanged(
            node: AutoToneNode,
            model: SolvoVexModel
        ) = !node.solvoVexModel.isTheSameAsAno(model)

        private fun copyModel(
            node: AutoToneNode,
            model: SolvoVexModel
        ) {
            node.solvoVexModel.copyValue(model)
        }
    }
}
