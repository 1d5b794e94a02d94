/*
 * Applies per-face makeup to an input texture as a step in a processing graph. submitParams stores
 * the beauty model, makeup strengths and project id when they differ, and publishes face landmarks
 * into the shared Constants object. run creates renderers on demand, draws the input into a
 * working texture, renders makeup face by face when faces exist, and draws the result into a
 * pooled output texture. Face preparation results (eye keypoints, skin smoothing, crops) are
 * cached in Constants until releaseResources clears them. setInputFrame must be called before run,
 * and every GL call assumes a current context on the calling thread.
 */
package app.effect.node

import android.graphics.Color
import android.opengl.GLES20
import android.util.Log
import app.beauty6.FaceEffectPipeline
import app.bytes.Check
import imagefilter.BlendFilter
import app.video.DebugLog
import app.gl.GlUtil
import app.graph.Callback2
import app.graph.TaskResult2
import app.context2.GlConstants
import app.math.ContextHolder
import app.math.Texture
import app.export2.ElvoLiaSession.ProcessContext
import app.process.BaseProcessNode
import app.project.PrjFilePaths
import app.render.FaceCropper
import gl.filter2.BaseRegionRenderer
import app.render.ReusableTextureSlot
import app.render.TuneBeautyRenderNode
import app.shape.Constants
import app.shape.MaskProcessor
import app.shape.SkinSmoothProcessor
import app.tiles.MakeupEffects
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupConfigManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import graphics.Texture2D
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import landmark.FaceLandmarksList

class ElvoLiaMakeupNode(ctx: ProcessContext) :
    BaseProcessNode<ElvoLiaMakeupNode.MakeupNodeState>(ctx, NODE_NAME) {

    /**
     * An inner class, so its texture-pool supplier can reach this node's dispatcher.
     */
    inner class MakeupNodeState : ReusableTextureSlot({ dispatcher.getContextHolder().getTexturePool() })

    companion object {
        const val NODE_NAME = "ElvoLiaMakeupNode"
    }

    private val state: MakeupNodeState = MakeupNodeState()
    private val beautyModel: TuneBeautyModel = TuneBeautyModel()
    /**
     * Makeup strengths keyed by makeup name. isParamsChanged compares against them, and
     * buildEffectParams turns them into effects.
     */
    private var makeupValues = HashMap<String, Float>()
    private var filterRenderer: BlendFilter? = null
    private var inputFrame: Texture2D? = null
    private var makeupRenderer: FaceEffectPipeline? = null
    private var elveRex: SkinSmoothProcessor? = null
    private var effectProcessor: BaseRegionRenderer? = null
    private var faceModelHelper: MaskProcessor? = null
    private var projectId: String? = null
    /**
     * Downscaled RGBA bytes of the input, read once and reused until releaseResources clears them.
     */
    private var cachedInputPixels: TuneBeautyRenderNode.ImageData? = null
    private val tag: String = NODE_NAME

    override fun getOrder(): Int = 100

    fun setInputFrame(frame: Texture2D?) {
        this.inputFrame = frame
    }

    /**
     * The check lambda compares the new values with the stored copies, and the apply lambda
     * overwrites those copies.
     */
    fun submitParams(newBeautyModel: TuneBeautyModel, makeupArgs: HashMap<String, Float>, prjId: String) {
        submitIfChanged("submitData",
            { isParamsChanged(makeupArgs, newBeautyModel, prjId) },
            { applyParams(newBeautyModel, prjId, makeupArgs) })
    }

    private fun isParamsChanged(
        args: HashMap<String, Float>,
        newBeautyModel: TuneBeautyModel,
        newProjectId: String
    ): Boolean {
        // A size mismatch counts as changed. With equal sizes, a key absent from the stored map
        // reads as null, which differs from any value. After that, the beauty model and project id
        // are compared.
        if (makeupValues.size != args.size) return true
        for ((k, v) in args) {
            if (makeupValues[k] != v) return true
        }
        return !beautyModel.isTheSameAs(newBeautyModel) || projectId != newProjectId
    }

    private fun applyParams(
        newBeautyModel: TuneBeautyModel,
        newProjectId: String,
        args: HashMap<String, Float>
    ) {
        // The held model is updated through copyValueFrom rather than replaced by the caller's
        // object.
        beautyModel.copyValueFrom(newBeautyModel)
        projectId = newProjectId
        makeupValues.clear()
        makeupValues.putAll(args)
        // Landmarks are published to Constants, where applyMakeup reads faceLandmarks and the
        // per-face caches depend on them.
        val pointsList = FaceLandmarksList.fromFloatLists(beautyModel.facePoint)
        Constants.facePoints = pointsList.toFloatArray()
        Constants.faceLandmarks = pointsList
        Constants.lastUpdateTime = System.currentTimeMillis()
    }

    override fun run(progress: Callback2): TaskResult2 {
        Tracer.beginSection(NODE_NAME)
        initModels()

        // The output texture is taken from the pool under a key formed from BeautyEnhanceNode's
        // name plus "out_2", sized like the input.
        val prefix = "${BeautyEnhanceNode.NODE_NAME}out_2"
        val output = state.obtainTexture(prefix, inputFrame!!.width, inputFrame!!.height)

        val ctx = ContextHolder.getCurrentContext()
        // initModels has just created filterRenderer, so the input is always drawn into this
        // working texture here.
        var workTex = ctx.createTexture(inputFrame!!.width, inputFrame!!.height)
        filterRenderer?.also {
            ContextHolder.getCurrentContext().attachOutput(workTex)
            it.render(inputFrame!!.id(), null, null)
            ContextHolder.getCurrentContext().unbindFramebuffer()
        }

        // With no faces, the plain copy goes straight to the output.
        if (beautyModel.faceCount > 0) {
            workTex = applyMakeup(workTex)
        }

        // The output is bound, its viewport set to its own size and cleared before the working
        // texture is drawn. The working texture is then returned to the context.
        output.bind()
        GLES20.glViewport(0, 0, output.width, output.height)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        filterRenderer!!.render(workTex.textureId, null, null)

        output.unbind()
        ContextHolder.getCurrentContext().releaseTexture(workTex)
        Tracer.endSection()
        return TaskResult2.Results.pending()
    }

    /**
     * Each renderer is created only while null, so later runs reuse it. After releaseResources
     * nulls them, the next run recreates them.
     */
    private fun initModels() {
        if (makeupRenderer == null) makeupRenderer = FaceEffectPipeline()
        if (filterRenderer == null) filterRenderer = BlendFilter()
        if (effectProcessor == null) effectProcessor = BaseRegionRenderer()
        if (elveRex == null) elveRex = SkinSmoothProcessor()
        if (faceModelHelper == null) faceModelHelper = MaskProcessor()
    }

    private fun applyMakeup(inputTex: Texture): Texture {
        var workTex = inputTex
        if (beautyModel.faceCount != 0 && Constants.faceLandmarks != null) {
            // Face setup runs only while the pipeline has no session. Each prerequisite is
            // computed only if Constants does not already hold it. readInputPixels is called
            // repeatedly but reads the GPU only once, thanks to its cache.
            if (makeupRenderer!!.session == null) {
                if (Constants.eyeKeypoints == null) {
                    Constants.eyeKeypoints = faceModelHelper!!.process(
                        readInputPixels(inputTex).pixels,
                        readInputPixels(inputTex).width,
                        readInputPixels(inputTex).height,
                        Constants.faceLandmarks
                    )
                }
                if (Constants.skinSmoothResult == null) {
                    Constants.skinSmoothResult = elveRex!!.process(
                        readInputPixels(inputTex).pixels,
                        readInputPixels(inputTex).width,
                        readInputPixels(inputTex).height,
                        Constants.faceLandmarks
                    )
                }
                if (Constants.cropResult == null) {
                    // Crop results are saved under the acne-mask path of the project id from the
                    // last applied parameters.
                    val savePath = PrjFilePaths.getAcneMaskPath(projectId)
                    Constants.cropResult = FaceCropper.cropFaces(
                        inputTex.textureId, inputTex.width, inputTex.height,
                        Constants.faceLandmarks!!, savePath!!
                    )
                }
                makeupRenderer!!.setupFace(
                    Constants.faceLandmarks!!,
                    Constants.eyeKeypoints,
                    Constants.skinSmoothResult,
                    Constants.cropResult
                )
            }
            // Faces are rendered in sequence, each taking the previous result, whose texture is
            // then released. With two faces: copy, then face 0, then face 1, then a final copy. An
            // empty effect map skips every face and leaves the copy unchanged.
            var currentTex = copyTexture(inputTex)
            val effectParamsMap = buildEffectParams()
            for (i in 0 until beautyModel.faceCount) {
                if (effectParamsMap.isEmpty()) {
                    continue
                }
                val rendered = makeupRenderer!!.renderFace(currentTex, i, effectParamsMap)
                ContextHolder.getCurrentContext().releaseTexture(currentTex)
                currentTex = rendered
            }
            workTex = copyTexture(currentTex)
        }
        return workTex
    }

    /**
     * Draws into a new texture and releases the source, so callers must not use the argument
     * afterwards.
     */
    private fun copyTexture(texture: Texture): Texture {
        val newTexture =
            ContextHolder.getCurrentContext().createTexture(texture.width, texture.height)
        ContextHolder.getCurrentContext().attachOutput(newTexture)
        filterRenderer?.render(texture.textureId, GlUtil.e, null)
        ContextHolder.getCurrentContext().unbindFramebuffer()
        texture.release()
        return newTexture
    }

    private fun readInputPixels(inputTex: Texture): TuneBeautyRenderNode.ImageData {
        val inputPixels = cachedInputPixels
        if (inputPixels != null) {
            return inputPixels
        }

        // For example 4000x3000 scales by 0.5 to 2000x1500, while 1800x1200 is read at full size.
        val maxWH = 2000
        val width: Int = inputTex.width
        val height: Int = inputTex.height

        // Downscale so that the longer side fits within maxWH
        var looksWidth: Int
        var looksHeight: Int
        val maxPictureWH = maxWH.toFloat()
        if (Math.max(width, height) > maxWH) {
            val scale = maxPictureWH / Math.max(width, height)
            looksWidth = Math.round(width * scale)
            looksHeight = Math.round(height * scale)
        } else {
            looksWidth = width
            looksHeight = height
        }

        val currentContext = ContextHolder.getCurrentContext()
        val tempTexture = currentContext.createTexture(looksWidth, looksHeight)
        currentContext.attachOutput(tempTexture)
        filterRenderer!!.render(inputTex.textureId, GlConstants.a, GlConstants.l)
        currentContext.unbindFramebuffer()

        // The array holds four bytes per pixel. The buffer position is reset to 0 before the bulk
        // copy.
        val buffer: ByteBuffer = DebugLog.readPixels(tempTexture.textureId, 0, 0, looksWidth, looksHeight)
        val finalPixels = ByteArray(looksWidth * looksHeight * 4)
        (buffer as Buffer).position(0)
        buffer.get(finalPixels)

        currentContext.releaseTexture(tempTexture)

        val data =
            TuneBeautyRenderNode.ImageData(finalPixels, looksWidth, looksHeight)
        // Once cached, later calls return this data whatever texture they are passed.
        cachedInputPixels = data
        return data
    }

    override fun createOutput(): MakeupNodeState = state

    /**
     * The framebuffer is unbound before renderers are released. faceModelHelper is replaced with a
     * fresh instance rather than nulled. The cleared Constants caches force face setup to run
     * again, while faceLandmarks and facePoints are kept.
     */
    override fun releaseResources() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        filterRenderer?.release()
        filterRenderer = null
        elveRex?.release()
        elveRex = null
        faceModelHelper?.release()
        faceModelHelper = MaskProcessor()
        makeupRenderer?.releaseAll()
        makeupRenderer = null
        effectProcessor?.destroy()
        effectProcessor = null
        cachedInputPixels = null
        Constants.eyeKeypoints = null
        Constants.cropResult = null
        Constants.skinSmoothResult = null
    }


    /**
     * Unknown makeup names, and names without effect beans, are skipped. Each enabled bean whose
     * type is not 10 yields one effect keyed by its type. A later bean of the same type, from any
     * makeup, overwrites an earlier one.
     */
    fun buildEffectParams(): HashMap<Int, MakeupEffects.MakeupEffect> {
        val params = HashMap<Int, MakeupEffects.MakeupEffect>()
        for ((key, progress) in makeupValues.entries) {
            val makeupBean = MakeupConfigManager.getMakeupBeanByName(key)
            val effectBeans = makeupBean?.effectBeans
            if (makeupBean == null || effectBeans == null) {
                continue
            }
            val isStyleMakeup = makeupBean.groupName == "style"

            effectBeans.forEach { bean ->
                if (bean.disable || bean.type == 10) {
                    return@forEach
                }
                val effect = MakeupEffects.MakeupEffect().apply {
                    // Resources live in the bean's resDir next to the makeup's resource file, and
                    // the path is mapped through getMakeupResDir.
                    val resPath = File(makeupBean.resource).parent + "/" + bean.resDir
                    this.resPath = MakeupConfigManager2.getMakeupResDir(resPath)
                    if (isStyleMakeup) {
                        this.intensity = MakeupEffectBean.calLooksIntensity(bean, progress)
                    } else {
                        this.intensity = MakeupEffectBean.calNoLooksIntensity(bean, progress)
                    }
                    this.changingColor = bean.isChangingColor
                    this.colorOpacity = bean.colorChangeOpacity
                    // An empty preset keeps the default colour. An unparsable preset is logged and
                    // also keeps the default.
                    try {
                        if (bean.presetColor.isNotEmpty()) {
                            this.color = Color.parseColor(bean.presetColor)
                        }
                    } catch (throwable: Exception) {
                        Check.logThrowable(throwable)
                    }
                }
                params[bean.type] = effect
            }
        }
        Log.d(tag, "getEffectParamsMap: " + params.size)
        return params
    }
}
