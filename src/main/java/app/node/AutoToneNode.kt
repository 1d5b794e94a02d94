/*
 * Renders a retouched copy of an input texture through a chain of GPU passes and leaves the result
 * in a texture taken from the node's holder. setInputTexture must supply the frame before run. run
 * either copies the frame straight through, or runs these stages in order: a tone-curve pass fed
 * by a detector or a plain copy, an optional scene LUT, an optional custom LUT with an adjustment
 * pass, and a final copy. Intermediate textures come from one RenderContext, and each stage
 * releases the texture it replaces. Filters, detector and context are created on first use and
 * dropped in releaseResources, so the next run rebuilds them.
 */
package app.node

import app.adjust.AdjustRenderer
import analytics.EditorEvents
import android.opengl.GLES20
import android.util.Log
import app.loader.BitmapLoader
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.serviceManager.autotone.AutoToneMNNDetector
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.gl.depthtexture.DepthTextureProgram
import app.math.RenderContext
import app.math.Texture
import app.math.TexturePool
import di.Provider
import app.video.DebugLog
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import graphics.Texture2D
import app.image.BitmapUtil
import app.render.ReusableTextureSlot
import app.solvovex.CustomMode
import app.solvovex.SceneMode
import app.graph.Callback2
import app.graph.TaskResult2
import app.tone.curve.ToneCurveProcessor

class AutoToneNode : BaseDepthNode<AutoToneNode.ProcessorHolder> {
    private var detector: AutoToneMNNDetector? = null
    private var toneFilter: DepthTextureProgram? = null    // 专用：色调曲线处理器
    /**
     * One holder is built with the node and returned by every createOutput call, so all consumers
     * see the same reusable texture slot.
     */
    private val holder = ProcessorHolder { processContext.themeColors }
    private var glPipeline: RenderContext? = null
    private var lutFilter: LutFilter? = null
    /**
     * Gates the EditorEvents report so it fires at most once between releases. Both LUT stages
     * check and clear it, and releaseResources sets it back to true.
     */
    private var needsInit = true
    var retouchModel: SolvoVexModel = SolvoVexModel()
    private var adjustFilter: AdjustRenderer? = null
    private var copyFilter: PassThroughFilter? = null
    /**
     * Must be non-null before run, which dereferences it with !! and takes the output size from
     * it.
     */
    private var inputFrame: Texture2D? = null

    constructor(st: ProcessContext, id: String) : super(st, id)
    constructor(st: ProcessContext) : this(st, "AutoToneNode")

    override fun createOutput(): ProcessorHolder {
        return holder
    }

    /**
     * Nulls every lazily built GL object and the detector so the next run recreates them, and
     * re-arms the one-time EditorEvents report.
     */
    override fun releaseResources() {
        toneFilter?.release()
        toneFilter = null
        glPipeline?.destroy()
        glPipeline = null
        lutFilter?.release()
        lutFilter = null
        needsInit = true
        detector?.release()
        detector = null
        adjustFilter?.release()
        adjustFilter = null
        copyFilter?.release()
        copyFilter = null
    }

    fun setInputTexture(texture: Texture2D?) {
        inputFrame = texture
    }

    /**
     * Hands submit a change test based on isTheSameAsAno and an apply step that copies the new
     * values into retouchModel.
     */
    fun submitRetouchData(data: SolvoVexModel) {
        submit(
            "submitData",
            { isModelChanged(data) },
            { applyModel(data) }
        )
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        val width = inputFrame!!.width
        val height = inputFrame!!.height

        val outRetouch = holder.obtainTexture("RadialBlurNode_out", width, height)

        // Created before the skip check because both the pass-through path and the final copy draw
        // with it.
        if (copyFilter == null) {
            copyFilter = PassThroughFilter()
        }

        // When the model has no effect, the frame is copied as is, and no intermediate texture,
        // detector or LUT is touched.
        if (retouchModel.isNoneEffect()) {
            //跳过执行
            outRetouch.bind()
            GLES20.glViewport(0, 0, outRetouch.width, outRetouch.height)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            copyFilter!!.render(inputFrame!!.id())
            outRetouch.unbind()
            return TaskResult2.Results.pending()
        }

        if (glPipeline == null) {
            glPipeline = RenderContext()
        }
        val renderContext = glPipeline!!

        // 初始化或获取FBO和纹理
        var currentTexture: Texture
        // Both branches leave currentTexture as a fresh context texture the size of the input,
        // never the input itself. This lets later stages release it without freeing the caller's
        // frame.
        if (retouchModel.useSolvoVexEffect) {
            // 1. 自动色调检测
            val bitmap = BitmapUtil.fitBitmapRecycle(
                inputFrame!!.readBitmap(),
                1000,
                1000,
                true
            )

            if (detector == null) {
                detector = AutoToneMNNDetector()
            }

            // The read-back bitmap is recycled right after detect, so only the returned curves are
            // used afterwards.
            val detectionResult = detector!!.detect(bitmap)
            BitmapUtil.recycleSafely(bitmap)

            // 2. 参数混合
            val mx = detectionResult.curveX.clone()
            val my = detectionResult.curveY.clone()
            val mz = detectionResult.curveZ.clone()
            // process gets clones of the three curves, so whatever it changes stays out of
            // detectionResult; the processed copies are what uploadTextures receives.
            ToneCurveProcessor.INS.process(mx, my, mz, 0.8f)

            DebugLog.trace("if")
            // 3. 切换到色调曲线处理器（使用专用toneFilter）
            if (toneFilter == null) {
                toneFilter = DepthTextureProgram()
            }
            DebugLog.trace("create filter")

            renderContext.clearIds()
            DebugLog.trace("enter")
            // 4. 应用曲线参数
            toneFilter!!.uploadTextures(mx, my, mz)
            DebugLog.trace("set params")

            // 5. 离屏渲染
            currentTexture =
                renderContext.createTexture(inputFrame!!.width, inputFrame!!.height)
            // The curve program draws into whatever output is attached. So attachOutput must
            // precede render, and unbindFramebuffer must follow it before the next stage attaches
            // its own target.
            renderContext.attachOutput(currentTexture)
            toneFilter!!.render(inputFrame!!.id())
            DebugLog.trace("draw")
            renderContext.unbindFramebuffer()
        } else {
            // Without the tone-curve effect the frame is still copied into an owned texture, which
            // keeps the releases in the LUT stages and at the end uniform.
            currentTexture =
                renderContext.createTexture(inputFrame!!.width, inputFrame!!.height)
            renderContext.attachOutput(currentTexture)
            if (copyFilter == null) {
                copyFilter = PassThroughFilter()
            }
            copyFilter!!.render(inputFrame!!.id())
            renderContext.unbindFramebuffer()
            DebugLog.trace("else")
        }


        // 应用场景LUT滤镜
        if (retouchModel.sceneMode !== SceneMode.NONE &&
            retouchModel.sceneModeParams != null
        ) {
            // The scene stage runs only when the mode is not NONE, params exist and a LUT path is
            // set; otherwise currentTexture passes through unchanged.
            val lutPath = retouchModel.sceneModeParams!!.lutAssetsPath
            if (lutPath != null) {
                // 加载LUT位图
                val lutBitmap = BitmapLoader.loadFromAssets(lutPath)
                if (lutFilter == null) {
                    lutFilter = LutFilter()
                }

                // 创建LUT目标纹理
                val tempTexture =
                    renderContext.createTexture(currentTexture.width, currentTexture.height)
                renderContext.attachOutput(tempTexture)

                // 应用LUT滤镜
                val lutTextureId = DebugLog.loadTexture(lutBitmap)
                Log.e(
                    "TAG",
                    "runProcessInProcessThread: autoTone scene lut " + retouchModel.sceneModeParams!!.lutIntensity
                )
                lutFilter!!.render(
                    currentTexture.textureId,
                    lutTextureId,
                    retouchModel.sceneModeParams!!.lutIntensity
                )


                renderContext.unbindFramebuffer()
                BitmapUtil.recycleSafely(lutBitmap)

                // The previous texture can be released only after render has read it; tempTexture
                // then becomes the input of the next stage.
                renderContext.releaseTexture(currentTexture)

                DebugLog.deleteTexture(lutTextureId)

                if (needsInit) {
                    EditorEvents.reportSmartOptimizeSkinToneEnableClick()
                    needsInit = false
                }

                currentTexture = tempTexture
            }
        }

        // 应用自定义滤镜
        if (retouchModel.customMode !== CustomMode.NONE &&
            retouchModel.customModeParams != null
        ) {
            // 加载自定义LUT位图
            val customLutBitmap = BitmapLoader.loadFromAssets(
                retouchModel
                    .customModeParams!!.lutAssetsPath
            )

            // The same LutFilter instance serves both the scene stage and the custom stage.
            if (lutFilter == null) {
                lutFilter = LutFilter()
            }

            // 创建LUT目标纹理
            val tempTexture =
                renderContext.createTexture(currentTexture.width, currentTexture.height)
            renderContext.attachOutput(tempTexture)

            // 应用自定义LUT
            val customLutId = DebugLog.loadTexture(customLutBitmap)
            Log.e(
                "TAG",
                "runProcessInProcessThread: autoTone custom lut " + retouchModel.customModeParams!!.lutIntensity
            )
            lutFilter!!.render(
                currentTexture.textureId, customLutId,
                retouchModel.customModeParams!!.lutIntensity
            )

            renderContext.unbindFramebuffer()
            BitmapUtil.recycleSafely(customLutBitmap)


            // 释放资源
            renderContext.releaseTexture(currentTexture)

            DebugLog.deleteTexture(customLutId)

            if (needsInit) {
                EditorEvents.reportSmartOptimizeSkinToneEnableClick()
                needsInit = false
            }

            currentTexture = tempTexture

            // Adjustments run only when the custom params carry adjustRenderArgs, which are set on
            // the shared AdjustRenderer before each use.
            if (retouchModel.customModeParams != null) {
                val adjustRenderArgs =
                    retouchModel.customModeParams!!.adjustRenderArgs
                if (adjustRenderArgs != null) {
                    if (adjustFilter == null) {
                        adjustFilter = AdjustRenderer()
                    }
                    adjustFilter!!.setRenderArgs(adjustRenderArgs)
                    // applyAdjustments returns a new texture, which replaces currentTexture and is
                    // released at the end. The tempTexture passed in is released here once replaced.
                    val adjustInput = currentTexture
                    currentTexture = adjustFilter!!.applyAdjustments(adjustInput)
                    if (currentTexture !== adjustInput) {
                        renderContext.releaseTexture(adjustInput)
                    }
                }
            }
        }

        // Take a run with tone curves, scene LUT, custom LUT and adjustments. A is drawn from the
        // frame. B is drawn from A, and A is released. C is drawn from B, and B is released. D
        // comes from applyAdjustments, and C is released if D differs. D is copied here and
        // released below.
        outRetouch.bind()
        GLES20.glViewport(0, 0, outRetouch.width, outRetouch.height)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        copyFilter!!.render(currentTexture.textureId)
        outRetouch.unbind()

        // The last intermediate is released after the copy, and trimPool is called on the context,
        // which is kept for the next run.
        renderContext.releaseTexture(currentTexture)
        renderContext.trimPool()
        return TaskResult2.Results.pending()
    }


    private fun isModelChanged(newModel: SolvoVexModel): Boolean {
        return !retouchModel.isTheSameAsAno(newModel)
    }

    /**
     * Copies the values into the existing retouchModel instead of replacing it, so the object that
     * run reads keeps its identity.
     */
    private fun applyModel(newModel: SolvoVexModel) {
        retouchModel.copyValue(newModel)
    }

    companion object

    // The pool is read through the node, when the holder first needs a texture.
    inner class ProcessorHolder(pool: Provider<TexturePool>) : ReusableTextureSlot(pool)

}
