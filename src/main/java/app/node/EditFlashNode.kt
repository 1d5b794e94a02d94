/*
 * Relights one frame in a flash style as a processing node. A FlashModel preset, chosen by its
 * type and power, is turned into adjustment, beauty and face-shape settings. Each run copies the
 * input and passes it face by face through the beauty and shape filters. FensaNexPipeline then
 * gets that frame together with a feathered subject mask and a feathered background mask, both
 * built from a decoded mask file. The masks are kept in textureCache under the ids of the SUBJECT
 * and BACK entries of valvoVelModel, and prepareTextures refreshes them before the glow is drawn.
 * Settings change only through submitFlashModel, applyModel and applyParams; GL objects are
 * created on first use and freed together in releaseResources.
 */
package app.node

import android.graphics.BitmapFactory
import android.opengl.GLES20
import app.beauty6.BeautyRenderer
import app.beauty6.ShapeFilter
import app.video.DebugLog
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.filter.mask.MaskInvertFilter
import imagefilter.GlFilter as ShaderProgram
import app.graph.Callback2
import app.graph.TaskResult2
import app.image.BitmapUtil
import app.math.RenderContext
import app.math.Texture
import app.render.ReusableTextureSlot
import app.shape.Constants
import app.math.TexturePool
import app.tune4.ValvoVelUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslParamHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import filter.blur.BlurFilter
import graphics.Texture2D
import graphics.TextureUtils
import gl.filter.PassThroughFilter
import fensanex.FensaNexPipeline
import util.ParamScaler

/**
 * Node whose output is nodeParams. With no input frame, run returns success at once. With no mask
 * file decoded, run only copies the input into the output; otherwise it draws the full flash
 * effect.
 */
class EditFlashNode @JvmOverloads constructor(context: ProcessContext, nodeId: String = "EditFlashNode") : BaseDepthNode<EditFlashNode.RenderParams>(context, nodeId) {

    /**
     * Allocates the intermediate textures of copyInput and flipTexture and takes back the last
     * texture of the face chain in run. Either method creates it on first use, and
     * releaseResources destroys it.
     */
    @JvmField var frameBuffer: RenderContext? = null
    /**
     * Frame to relight. While it is null, run returns success without asking for an output
     * texture.
     */
    @JvmField var inputFrame: Texture2D? = null
    /**
     * Draws the adjust mask and the flash glow. ensureGlowRenderer creates it at the start of each
     * run if it is missing.
     */
    @JvmField var glowRenderer: FensaNexPipeline? = null
    /**
     * Shared by both blur passes in applyFeather, which creates it on first use.
     */
    @JvmField var blurFilter: BlurFilter? = null
    // 分类覆盖值：基础层、主体层、背景层
    @JvmField val baseArgs = AdjustRenderArgs()
    /**
     * Filled per preset by applyAdjustValues and copied into the SUBJECT entry of valvoVelModel on
     * every prepareTextures call, so edits reach the renderer on the next run. baseArgs, by
     * contrast, goes to renderAdjustMask directly.
     */
    @JvmField val subjectArgs = AdjustRenderArgs()
    /**
     * Background counterpart of subjectArgs, copied into the BACK entry in the same way.
     */
    @JvmField val backArgs = AdjustRenderArgs()
    /**
     * The single output slot. createOutput returns this same instance, and run draws into the
     * texture it hands out under the EditFlashNode_out key.
     */
    @JvmField val nodeParams = RenderParams()
    /**
     * Path of the mask image that is decoded into sourceTexture. It is read only while
     * sourceTexture is null.
     */
    @JvmField var bitmapPath: String? = null

    // 绘制主体区域和背景区域
    @JvmField var sourceTexture: Texture? = null

    // 主体和背景的异常问题修复
    @JvmField var lanvaVoProgram: ShaderProgram? = null

    /**
     * Writes into baseArgs.hslUIModel, so the HSL settings of the BRIGHT_DIGITAL presets travel
     * with the base layer. applyAdjustValues resets that model before it applies each preset.
     */
    @JvmField val hslAdjuster = HslParamHelper(baseArgs.hslUIModel)
    /**
     * Current preset. applyModel overwrites it in place with copyValueFrom. Its type and power
     * select the branches of all three apply*Values methods, and its mnGlowModel goes to
     * renderFlashGlow.
     */
    @JvmField var flashModel = FlashModel()

    /**
     * Multiplied by 16 to give the first blur radius of the subject mask in applyFeather. A value
     * of 0.13 gives 2.08, and 0 gives 0, which leaves only the fixed radius-1 second pass.
     */
    @JvmField var subjectFeather = 1f
    /**
     * Same scale for the background mask. Every preset sets it to 1, which gives a first-pass
     * radius of 16.
     */
    @JvmField var backFeather = 1f

    // 创建复制滤镜
    @JvmField var textureCopier: PassThroughFilter? = null

    // 美型相关
    @JvmField var shapeFilter: ShapeFilter? = null
    /**
     * Face-shape settings written by applyShapeValues. They are copied into shapeFilter's own info
     * before each face is processed.
     */
    @JvmField val shapeInfo = ShapeInfo()
    /**
     * Created on the first applyBeauty call and run once per detected face.
     */
    @JvmField var beautyFilter: BeautyRenderer? = null
    /**
     * Beauty settings written by applyBeautyValues and copied into beautyFilter before each face.
     */
    @JvmField val beautyInfo = BeautyInfo()
    // 存储纹理
    @JvmField val valvoVelModel = ValvoVelModel()
    /**
     * Draws the mask source into flipTexture's target and inverts it for the background mask.
     * flipTexture creates it on first use.
     */
    @JvmField var invertFilter: MaskInvertFilter? = null
    /**
     * Maps the id of each region entry to its feathered mask texture. The node owns these
     * textures: prepareTextures releases the old texture under an id before it stores the new one,
     * and releaseResources frees them all. An empty map sends run down the plain-copy path.
     */
    @JvmField var textureCache = HashMap<String, Texture>()
    /**
     * Prepares the glow renderer and the region masks before checking the input, so masks are
     * rebuilt even on a call that then returns early. Both drawing paths return pending; only a
     * missing input returns success.
     */
    override fun run(processProgressCallback: Callback2?): TaskResult2 {
        ensureGlowRenderer()
        prepareTextures()
        if (inputFrame == null) {
            return TaskResult2.Results.success()
        }

        // Must exist before the plain-copy branch and before copyInput, which draws with it
        // through a !! dereference.
        if (textureCopier == null) {
            textureCopier = PassThroughFilter()
        }

        // Requested under a fixed key with the input frame's width and height, so the output
        // matches the input in size.
        val output = nodeParams.obtainTexture(
            "EditFlashNode_out",
            inputFrame!!.width,
            inputFrame!!.height
        )
        // No masks were built, or the preset type is NONE. In that case the input is copied
        // unchanged into the output, and beauty, shape and glow are skipped.
        if (textureCache.isEmpty() || flashModel.type == FLASH_TYPE.NONE) {
            output.bind()
            GLES20.glViewport(0, 0, output.width, output.height)
            GLES20.glClear(0)
            textureCopier!!.render(inputFrame!!.id())
            output.unbind()
            return TaskResult2.Results.pending()
        }
        // Work starts on a copy owned by frameBuffer. With no faces detected, applyBeauty and
        // applyShape return this copy unchanged, and it is then the texture released after the
        // glow is drawn.
        val preFxInput = copyInput(inputFrame!!)
        val inputTexture = applyBeauty(preFxInput)
        val shapedTexture = applyShape(inputTexture)
        // The adjust mask is rendered first because renderFlashGlow reads the region masks from
        // textureCache by the ValvoVelModel ids filled in prepareTextures.
        glowRenderer?.renderAdjustMask(baseArgs,valvoVelModel)
        // Draws into output from the beauty- and shape-processed frame, wrapped as a Texture2D
        // with the same id and size, and uses textureCache as the set of region masks.
        glowRenderer?.renderFlashGlow(
            output,
            TextureUtils.wrap(shapedTexture.textureId, shapedTexture.width, shapedTexture.height),
            flashModel.mnGlowModel,
            textureCache
        )

        // Hands the last texture of the face chain back to frameBuffer. With zero faces that
        // texture is the copy made by copyInput.
        frameBuffer?.releaseTexture(shapedTexture)

        return TaskResult2.Results.pending()
    }

    /**
     * Creates the pipeline only once. releaseResources sets it to null, so the next run creates a
     * new one.
     */
    fun ensureGlowRenderer() {
        if (glowRenderer != null) return
        glowRenderer = FensaNexPipeline()
    }

    /**
     * Stored by reference; run reads its width, height and id on every call.
     */
    fun setInputFrame(input: Texture2D) {
        inputFrame = input
    }

    /**
     * Read only while sourceTexture is null, so a new path has no effect until releaseResources
     * clears the decoded texture.
     */
    fun setBitmapPath(path: String) {
        bitmapPath = path
    }

    // submit new flash model; the preset is applied only when it differs from the current one
    fun submitFlashModel(newFlashMode: FlashModel?) {
        // The !! in the action depends on the null check in the condition. Both lambdas are passed
        // to submit under the name submitData.
        submit(
            "submitData",
            { newFlashMode != null && newFlashMode.isDifferentModel() },
            { applyModel(newFlashMode!!) }
        )
    }

    /**
     * Frees every GL object and sets each field to null so the lazy creators rebuild them on the
     * next run. valvoVelModel is kept, so the next prepareTextures takes its non-empty branch and
     * stores the rebuilt masks under the same ids. sourceTexture is then decoded again from
     * bitmapPath.
     */
    override fun releaseResources() {
        glowRenderer?.let {
            it.release()
            glowRenderer = null
        }
        textureCopier?.release()
        textureCopier = null
        invertFilter?.release()
        invertFilter = null
        shapeFilter?.release()
        shapeFilter = null
        beautyFilter?.release()
        beautyFilter = null
        // The node owns every cached mask, so each one is released before the map is cleared.
        textureCache.forEach { (_, texture) ->
            texture.release()
        }
        textureCache.clear()
        sourceTexture?.release()
        sourceTexture = null
        blurFilter?.release()
        blurFilter = null
        lanvaVoProgram?.release()
        lanvaVoProgram = null
        frameBuffer?.destroy()
        frameBuffer = null
    }

    /**
     * Syncs the SUBJECT and BACK entries of valvoVelModel with subjectArgs and backArgs, then
     * rebuilds both feathered masks from sourceTexture on every call. The find(...)!! lookups at
     * the end assume the list holds one entry of each type; the creation branch guarantees this
     * when the list starts empty.
     */
    fun prepareTextures() {
        val overrides = valvoVelModel.valvoVelInfoList
        // Entries already exist, so only the current region values are copied in. A list that
        // lacks one of the two types skips that copy here but fails at the lookups below.
        if (!overrides.isEmpty()) {
            overrides.find { it.maskType == MaskType.SUBJECT }
                ?.adjustRenderArgs
                ?.copyValueFrom(subjectArgs)
            overrides.find { it.maskType == MaskType.BACK }?.adjustRenderArgs
                ?.copyValueFrom(backArgs)
        } else {
            // First call on an empty list: both region entries are created, each carrying the
            // current values.
            valvoVelModel.valvoVelInfoList.add(
                ValvoVelUtils.createMask(MaskType.SUBJECT, false).apply {
                    adjustRenderArgs.copyValueFrom(
                        subjectArgs
                    )
                }
            )
            valvoVelModel.valvoVelInfoList.add(
                ValvoVelUtils.createMask(MaskType.BACK, false).apply {
                    adjustRenderArgs.copyValueFrom(
                        backArgs
                    )
                }
            )
        }
        // Decoded once and then kept. Later runs reuse it, which is why flipTexture does not
        // release its source.
        if (sourceTexture == null) {
            // With no subject mask (no bitmapPath) no region texture is made, and run copies the input.
            val bitmap = BitmapFactory.decodeFile(bitmapPath ?: return)
            sourceTexture = Texture(bitmap)
            BitmapUtil.recycleSafely(bitmap)
        }
        // Subject mask: the source is drawn without inversion and then feathered. applyFeather
        // releases the intermediate texture that flipTexture returns.
        val subjectTexture =
            applyFeather(flipTexture(sourceTexture!!), subjectFeather)
        // 背景：反向后羽化
        val backDisplayTexture = applyFeather(flipTexture(sourceTexture!!, true), backFeather)
        // Releases the mask from the previous run before a new one replaces it under the same id.
        // On the first run the lookup returns null and nothing is released.
        textureCache[valvoVelModel.valvoVelInfoList.find { e -> e.maskType == MaskType.SUBJECT }!!.id]?.release()
        textureCache[valvoVelModel.valvoVelInfoList.find { e -> e.maskType == MaskType.SUBJECT }!!.id] =
            subjectTexture
        // Same replacement for the background entry.
        textureCache[valvoVelModel.valvoVelInfoList.find { e -> e.maskType == MaskType.BACK }!!.id]?.release()
        textureCache[valvoVelModel.valvoVelInfoList.find { e -> e.maskType == MaskType.BACK }!!.id] =
            backDisplayTexture
    }

    /**
     * Rebuilds the three adjustment maps from scratch for the current type and power, so no value
     * from an earlier preset survives. Each value passes through ParamScaler.adjustForKey with its
     * key before it is stored. A pair with no branch, such as the NONE type, leaves all maps empty
     * and both feathers at their previous values.
     */
    fun applyAdjustValues() {
        // 清空所有覆盖
        baseArgs.adjustValuesMap.clear()
        subjectArgs.adjustValuesMap.clear()
        backArgs.adjustValuesMap.clear()
        // The HSL model belongs to baseArgs and is reset along with the maps. Only the
        // BRIGHT_DIGITAL branches set it again.
        baseArgs.hslUIModel.reset()
        val scaler = ParamScaler.instance
        // Matching uses Pair equality, so both the type and the power must equal a branch exactly.
        // Powers 0 to 3 are listed for each of five types.
        when (flashModel.type to flashModel.power) {
            // STANDARD presets also write the base layer: key 10 is -5 at all four powers. Only
            // the subject and background values change from one power to the next.
            FLASH_TYPE.STANDARD to 0 -> {
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -5f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 25f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -15f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -30f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 30f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -10f.toDouble())
                // A UI value of 0 still stores an entry for background keys 9 and 8 instead of
                // leaving them out.
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 0f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 0f.toDouble())

                subjectFeather = 0.13F
                backFeather = 1F
            }

            // Power 1 adds background key 0 and shifts subject keys 9, 8 and 42 and background key
            // 1 compared with power 0.
            FLASH_TYPE.STANDARD to 1 -> {
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -5f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 25f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 15f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -30f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 30f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -15f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -15f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 0f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 0f.toDouble())

                subjectFeather = 0.13F
                backFeather = 1F
            }

            // From power 2 the subject also gets key 0, and background keys 9 and 8 become
            // non-zero.
            FLASH_TYPE.STANDARD to 2 -> {
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -5f.toDouble())
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 15f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 30f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 20f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -20f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 15f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -20f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -20f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -15f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -25f.toDouble())
                subjectFeather = 0.13F
                backFeather = 1F
            }

            FLASH_TYPE.STANDARD to 3 -> {
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -5f.toDouble())
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 30f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 30f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 0f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -30f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 40f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -30f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 25f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -35f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -40f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -30f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -30f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -60f.toDouble())
                subjectFeather = 0.13F
                backFeather = 1F
            }

            // BRIGHT presets leave baseArgs empty and set subjectFeather to 0, so the subject mask
            // gets only the radius-1 second blur pass.
            FLASH_TYPE.BRIGHT to 0 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 15f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 15f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -30f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 30f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -15f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -15f.toDouble())
                subjectFeather = 0F
                backFeather = 1F
            }

            // Power 1 adds subject key 1 and has no subject key 42 entry.
            FLASH_TYPE.BRIGHT to 1 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 30f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 5f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -20f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -30f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 30f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -20f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -20f.toDouble())
                subjectFeather = 0F
                backFeather = 1F
            }

            // Power 2 brings back subject key 42 and adds background keys 5, 9 and 8.
            FLASH_TYPE.BRIGHT to 2 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 50f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 5f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -30f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -40f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 30f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -30f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 30f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -40f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -5f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -20f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -25f.toDouble())
                subjectFeather = 0F
                backFeather = 1F
            }

            FLASH_TYPE.BRIGHT to 3 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 60f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -50f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -25f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 25f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -30f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 30f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -50f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -50f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -50f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -65f.toDouble())
                subjectFeather = 0F
                backFeather = 1F
            }

            // NIGHT presets also leave baseArgs empty. Their subjectFeather is 0 for powers 0 to
            // 2.
            FLASH_TYPE.NIGHT to 0 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 10f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -25f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 20f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -15f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                subjectFeather = 0F
                backFeather = 1F
            }

            // Power 1 adds subject key 43 and background key 8 to the set used at power 0.
            FLASH_TYPE.NIGHT to 1 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 10f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, -10f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -10f.toDouble())
                subjectArgs.adjustValuesMap[43L] = scaler.adjustForKey(43L, 10f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -25f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 20f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -20f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -10f.toDouble())
                subjectFeather = 0F
                backFeather = 1F
            }

            // Power 2 has no subject key 1 entry, unlike the NIGHT presets on either side of it.
            FLASH_TYPE.NIGHT to 2 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -20f.toDouble())
                subjectArgs.adjustValuesMap[43L] = scaler.adjustForKey(43L, 10f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -25f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 20f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -15f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -20f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 15f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -15f.toDouble())
                subjectFeather = 0F
                backFeather = 1F
            }

            // The only preset with subjectFeather 0.10, which gives a first blur radius of 0.10 ×
            // 16 = 1.6.
            FLASH_TYPE.NIGHT to 3 -> {
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 15f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -40f.toDouble())
                subjectArgs.adjustValuesMap[43L] = scaler.adjustForKey(43L, 15f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[18L] = scaler.adjustForKey(18L, -25f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 20f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -25f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -30f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -15f.toDouble())
                subjectFeather = 0.10F
                backFeather = 1F
            }

            // BRIGHT_DIGITAL leaves baseArgs.adjustValuesMap empty but writes the same four HSL
            // settings into the base model at every power. Only the subject and background values
            // change with power.
            FLASH_TYPE.BRIGHT_DIGITAL to 0 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 10f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 10f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -9f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 22f.toDouble())
                subjectArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -6f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 15f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -10f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 6f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 6f.toDouble())
                // The same four HSL calls appear in every BRIGHT_DIGITAL branch, so a change here
                // must be repeated in the other three.
                hslAdjuster.apply {
                    setHue("HSL Cyan", 0, toProgress(43f))
                    setHue("HSL Green", 0, toProgress(-17f))
                    setSaturation("HSL Green", 0, toProgress(-15f))
                    setLightness("HSL Green", 0, toProgress(19f))
                }
                subjectFeather = 0.13F
                backFeather = 1F
            }

            // From power 1 the background has no key 8 entry and gains keys 11, 0 and 5.
            FLASH_TYPE.BRIGHT_DIGITAL to 1 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 15f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 15f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 17f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -7f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -15f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 20f.toDouble())
                subjectArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -6f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 15f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -10f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, 5f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -10f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -5f.toDouble())
                hslAdjuster.apply {
                    setHue("HSL Cyan", 0, toProgress(43f))
                    setHue("HSL Green", 0, toProgress(-17f))
                    setSaturation("HSL Green", 0, toProgress(-15f))
                    setLightness("HSL Green", 0, toProgress(19f))
                }
                subjectFeather = 0.13F
                backFeather = 1F
            }

            FLASH_TYPE.BRIGHT_DIGITAL to 2 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 20f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 20f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -7f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 20f.toDouble())
                subjectArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -6f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 15f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -10f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, 15f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -20f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -5f.toDouble())
                hslAdjuster.apply {
                    setHue("HSL Cyan", 0, toProgress(43f))
                    setHue("HSL Green", 0, toProgress(-17f))
                    setSaturation("HSL Green", 0, toProgress(-15f))
                    setLightness("HSL Green", 0, toProgress(19f))
                }
                subjectFeather = 0.13F
                backFeather = 1F
            }

            // Power 3 is the only BRIGHT_DIGITAL preset with a subject key 9 entry.
            FLASH_TYPE.BRIGHT_DIGITAL to 3 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 25f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 22f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 25f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, -7f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 20f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 5f.toDouble())
                subjectArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -6f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 15f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -10f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, 15f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -25f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -8f.toDouble())
                hslAdjuster.apply {
                    setHue("HSL Cyan", 0, toProgress(43f))
                    setHue("HSL Green", 0, toProgress(-17f))
                    setSaturation("HSL Green", 0, toProgress(-15f))
                    setLightness("HSL Green", 0, toProgress(19f))
                }
                subjectFeather = 0.13F
                backFeather = 1F
            }

            // DARK_DIGITAL writes base keys 19 and 10 and no HSL. At power 0 its background key 0
            // is -65, the largest cut to that key in any preset.
            FLASH_TYPE.DARK_DIGITAL to 0 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 10f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 15f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 10f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 5f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -6f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, -10f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -65f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -10f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 10f.toDouble())
                backArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                backArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                baseArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 15f.toDouble())
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -6f.toDouble())
                subjectFeather = 0.13F
                backFeather = 1F
            }

            FLASH_TYPE.DARK_DIGITAL to 1 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 15f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 20f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 15f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 5f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -6f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, -10f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -25f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -30f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 10f.toDouble())
                backArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                backArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                baseArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 15f.toDouble())
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -10f.toDouble())
                subjectFeather = 0.13F
                backFeather = 1F
            }

            // Power 2 has no subject key 19 entry and no background key 8 entry.
            FLASH_TYPE.DARK_DIGITAL to 2 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 25f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 15f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 10f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -50f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 5f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -6f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, -10f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -40f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -40f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                backArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -20f.toDouble())
                backArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                baseArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -10f.toDouble())
                subjectFeather = 0.13F
                backFeather = 1F
            }

            // Power 3 also has no background entries for keys 11 and 42.
            FLASH_TYPE.DARK_DIGITAL to 3 -> {
                subjectArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, 30f.toDouble())
                subjectArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, 20f.toDouble())
                subjectArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 20f.toDouble())
                subjectArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, 15f.toDouble())
                subjectArgs.adjustValuesMap[8L] = scaler.adjustForKey(8L, 10f.toDouble())
                subjectArgs.adjustValuesMap[11L] = scaler.adjustForKey(11L, -45f.toDouble())
                subjectArgs.adjustValuesMap[42L] = scaler.adjustForKey(42L, 10f.toDouble())
                subjectArgs.adjustValuesMap[36L] = scaler.adjustForKey(36L, 5f.toDouble())
                backArgs.adjustValuesMap[2L] = scaler.adjustForKey(2L, -6f.toDouble())
                backArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, -10f.toDouble())
                backArgs.adjustValuesMap[0L] = scaler.adjustForKey(0L, -40f.toDouble())
                backArgs.adjustValuesMap[5L] = scaler.adjustForKey(5L, -50f.toDouble())
                backArgs.adjustValuesMap[1L] = scaler.adjustForKey(1L, 10f.toDouble())
                backArgs.adjustValuesMap[9L] = scaler.adjustForKey(9L, -10f.toDouble())
                baseArgs.adjustValuesMap[19L] = scaler.adjustForKey(19L, 10f.toDouble())
                baseArgs.adjustValuesMap[10L] = scaler.adjustForKey(10L, -6f.toDouble())
                subjectFeather = 0.13F
                backFeather = 1F
            }
        }
    }

    /**
     * Resets beautyInfo and sets up to three intensities from the preset, each UI value passed
     * through ParamScaler.toRatio. The digital types list all four powers; every other pair, NONE
     * included, falls to else. DARK_DIGITAL sets no face-plump value, so that field keeps whatever
     * reset leaves.
     */
    fun applyBeautyValues() {
        beautyInfo.reset()
        val scaler = ParamScaler.instance
        when (flashModel.type to flashModel.power) {
            FLASH_TYPE.DARK_DIGITAL to 0, FLASH_TYPE.DARK_DIGITAL to 1, FLASH_TYPE.DARK_DIGITAL to 2, FLASH_TYPE.DARK_DIGITAL to 3 -> {
                beautyInfo.smoothIntensity = scaler.toRatio(20f.toDouble()).toFloat()
                beautyInfo.matteIntensity = scaler.toRatio(30f.toDouble()).toFloat()
            }

            FLASH_TYPE.BRIGHT_DIGITAL to 0, FLASH_TYPE.BRIGHT_DIGITAL to 1, FLASH_TYPE.BRIGHT_DIGITAL to 2, FLASH_TYPE.BRIGHT_DIGITAL to 3 -> {
                beautyInfo.smoothIntensity = scaler.toRatio(20f.toDouble()).toFloat()
                beautyInfo.matteIntensity = scaler.toRatio(40f.toDouble()).toFloat()
                beautyInfo.facePlumpIntensity = scaler.toRatio(25f.toDouble()).toFloat()
            }

            else -> {
                // Smoothing is 15 for every pair outside the digital branches. NIGHT then sets
                // plump to 30 and matte to 35, and the remaining types get 25 and 25.
                beautyInfo.smoothIntensity = scaler.toRatio(15f.toDouble()).toFloat()
                if (flashModel.type == FLASH_TYPE.NIGHT) {
                    beautyInfo.facePlumpIntensity = scaler.toRatio(30f.toDouble()).toFloat()
                    beautyInfo.matteIntensity = scaler.toRatio(35f.toDouble()).toFloat()
                } else {
                    beautyInfo.facePlumpIntensity = scaler.toRatio(25f.toDouble()).toFloat()
                    beautyInfo.matteIntensity = scaler.toRatio(25f.toDouble()).toFloat()
                }
            }
        }
    }

    /**
     * Resets shapeInfo and writes three intensities under ids 100, 203 and 600, each UI value
     * passed through toUnitRange. The digital types get 10 for 600, 10 for 100 and 20 for 203; all
     * other pairs get 5 for 100, 10 for 203 and 20 for 600.
     */
    fun applyShapeValues() {
        shapeInfo.reset()
        val scaler = ParamScaler.instance
        when (flashModel.type to flashModel.power) {
            FLASH_TYPE.BRIGHT_DIGITAL to 0, FLASH_TYPE.BRIGHT_DIGITAL to 1, FLASH_TYPE.BRIGHT_DIGITAL to 2, FLASH_TYPE.BRIGHT_DIGITAL to 3, FLASH_TYPE.DARK_DIGITAL to 0, FLASH_TYPE.DARK_DIGITAL to 1, FLASH_TYPE.DARK_DIGITAL to 2, FLASH_TYPE.DARK_DIGITAL to 3 -> {
                shapeInfo.updateIntensity(600, scaler.toUnitRange(10f.toDouble()).toFloat())
                shapeInfo.updateIntensity(100, scaler.toUnitRange(10f.toDouble()).toFloat())
                shapeInfo.updateIntensity(203, scaler.toUnitRange(20f.toDouble()).toFloat())
            }

            else -> {
                shapeInfo.updateIntensity(100, scaler.toUnitRange(5f.toDouble()).toFloat())
                shapeInfo.updateIntensity(203, scaler.toUnitRange(10f.toDouble()).toFloat())
                shapeInfo.updateIntensity(600, scaler.toUnitRange(20f.toDouble()).toFloat())
            }
        }
    }

    /**
     * Extension on the incoming model. It negates isTheSameAsAno against flashModel, so true means
     * the two presets differ.
     */
    private fun FlashModel.isDifferentModel(): Boolean {
        return !flashModel.isTheSameAsAno(this)
    }

    /**
     * Copies into the existing flashModel instead of replacing it, then rebuilds the adjust,
     * beauty and shape settings. The masks and the glow pick these up on the next run.
     */
    private fun applyModel(newModel: FlashModel) {
        flashModel.copyValueFrom(newModel)
        applyParams()

    }

    /**
     * Returns the same nodeParams instance on every call.
     */
    override fun createOutput(): RenderParams {
        return nodeParams
    }

    /**
     * The order of the three calls does not change the result, because each one writes its own set
     * of objects.
     */
    fun applyParams() {
        applyAdjustValues()
        applyBeautyValues()
        applyShapeValues()
    }

    /**
     * Allocates a texture of the input's size from frameBuffer, renders the input into it with
     * textureCopier, and unbinds. textureCopier must already be set, which run ensures. The caller
     * owns the returned texture.
     */
    fun copyInput(inputTexture: Texture2D): Texture {
        if (frameBuffer == null) frameBuffer = RenderContext()
        val textureId = frameBuffer!!.createTexture(inputTexture.width, inputTexture.height)
        frameBuffer!!.attachOutput(textureId)
        textureCopier!!.render(inputTexture.id())
        frameBuffer!!.unbindFramebuffer()
        return textureId
    }

    /**
     * Runs beautyFilter once per face in Constants.faceLandmarks and feeds each result into the
     * next pass. With two faces, the frame goes through renderFace with index 0 and then with
     * index 1. With no landmarks or a count of 0, the input is returned unchanged.
     */
    fun applyBeauty(inputTexture: Texture): Texture {
        if (beautyFilter == null) {
            beautyFilter = BeautyRenderer()
        }

        var inputTexture = inputTexture
        val faceCount = Constants.faceLandmarks?.count ?: 0
        if (faceCount > 0) {
            var i = 0
            while (i < faceCount) {
                // The settings are copied in before every face, because the renderer is handed its
                // own BeautyInfo rather than this one.
                beautyFilter!!.getBeautyInfo()?.copyValueFrom(beautyInfo)
                inputTexture = beautyFilter!!.renderFace(inputTexture, i, Constants.faceLandmarks)
                i++
            }
        }

        return inputTexture
    }

    /**
     * Same per-face chain as applyBeauty, calling shapeFilter.applyShape with each face index in
     * turn.
     */
    fun applyShape(inputTexture: Texture): Texture {
        if (shapeFilter == null) {
            shapeFilter = ShapeFilter()
        }

        var inputTexture = inputTexture
        val faceCount = Constants.faceLandmarks?.count ?: 0
        if (faceCount > 0) {
            var i = 0
            while (i < faceCount) {
                shapeFilter?.shapeInfo?.let {
                    it.copyValueFrom(shapeInfo)
                    // Set after copyValueFrom so the copied values cannot overwrite it.
                    it.disableCrop = true
                }
                inputTexture = shapeFilter!!.applyShape(inputTexture, i)
                i++
            }
        }
        return inputTexture
    }

    /**
     * Takes ownership of inputTexture and releases it; the caller gets a new texture from
     * lanvaVoProgram.
     */
    fun applyFeather(inputTexture: Texture, feather: Float): Texture {

        if (blurFilter == null) {
            blurFilter = BlurFilter()
        }
        if (lanvaVoProgram == null) {
            // The shader source is read from the raw resource once, and the program is kept until
            // releaseResources.
            val defaultFs = DebugLog.loadRawText(R.raw.region_fix_normalized_fs)
            lanvaVoProgram = ShaderProgram(defaultFs)
        }
        // Each intermediate texture is released as soon as the next pass has used it, so only the
        // shader's output survives the call.
        val hiliteTmp = blurFilter!!.blur(inputTexture, feather * 16)
        inputTexture.release()
        val hiliteBlur = blurFilter!!.blur(hiliteTmp, 1f)
        hiliteTmp.release()
        // Final pass through the region-fix shader. Its output is the texture that textureCache
        // stores.
        val hilitePadded = lanvaVoProgram!!.render(hiliteBlur)
        hiliteBlur.release()
        val finalMaskTexture = hilitePadded
        return finalMaskTexture
    }

    /**
     * Draws the texture into a new frameBuffer texture of the same size through MaskInvertFilter;
     * invert is true for the background mask. The source is not released, which lets sourceTexture
     * be reused on every run. The returned texture is the one applyFeather consumes.
     */
    private fun flipTexture(texture: Texture, invert: Boolean = false): Texture {
        if (frameBuffer == null) {
            frameBuffer = RenderContext()
        }
        val target = frameBuffer!!.createTexture(texture.width, texture.height)
        frameBuffer!!.attachOutput(target)
        if (invertFilter == null) {
            invertFilter = MaskInvertFilter()
        }
        invertFilter?.applyInvertMask(texture, invert)
        frameBuffer!!.unbindFramebuffer()
        return target
    }

    /**
     * Output slot whose texture pool comes from the owning node through fetchRenderContext. The
     * lambda is passed to the ReusableTextureSlot constructor.
     */
    inner class RenderParams : ReusableTextureSlot({
        fetchRenderContext(this@EditFlashNode)
    }) {
    }


    companion object {
        /**
         * Returns processContext.themeColors as the TexturePool behind RenderParams.
         */
        private fun fetchRenderContext(node: EditFlashNode): TexturePool {
            return node.processContext.themeColors
        }
    }
}
