/*
 * Applies a flash look to a camera frame in a fixed sequence. A preset table keyed by flash type
 * and power fills colour-adjust arguments, beauty and shape intensities, and two feather amounts.
 * The subject and background masks are blurred by those amounts and handed, with the adjustments,
 * to a mask pipeline that renders a glow into a pooled texture. That texture is copied into one
 * owned by the render context, then smoothed, optionally plumped and reshaped. GL helpers are
 * built lazily on the first render and kept in fields until release() nulls them; per-frame mask
 * textures live only for one renderFlash call.
 */
package app.beauty4

import app.reshape2.AlgorithmRegistry
import android.util.Log
import app.beauty6.BeautyRenderer
import app.beauty6.FacePlumpFilter
import app.beauty6.ShapeFilter
import imagefilter.GlFilter as ShaderProgram
import app.math.RenderContext
import app.math.Texture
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
import framebuffer.TextureHelper
import gl.filter.PassThroughFilter
import fensanex.FensaNexPipeline
import resource.RawResourceReader
import app.math.TexturePool as DefaultDevice
import app.math.TexturePool
import util.ParamScaler

/**
 * fboAdapter supplies render-context textures: applyFlashPass creates its copy target through it,
 * and renderFlash releases the caller's input through it when a new texture is returned.
 */
class FlashPostRenderer(val fboAdapter: RenderContext) {

    /**
     * Runs the adjust-mask pass and then the glow pass; created on the first applyFlashPass and
     * kept until release().
     */
    private var maskPipeline: FensaNexPipeline? = null
    private var glFilter: GlFilter? = null
    /**
     * Shader built from the region_fix_normalized_fs raw resource; it is the last step of
     * applyFeatherMask, so its output is what the mask pipeline receives.
     */
    private var lanvaVoProgram: ShaderProgram? = null
    /**
     * One instance serves both feather calls of a frame: first at radius 16 × feather, then at a
     * fixed radius of 1.0.
     */
    private var blurFilter: BlurFilter? = null
    /**
     * Pass-through filter that copies the pooled glow result into a texture created by fboAdapter.
     */
    private var faceFilter: PassThroughFilter? = null
    /**
     * Pool capped at 5 textures that holds the flashResult target; the target goes back to the
     * pool right after the copy in each frame.
     */
    private var texturePool: TexturePool? = null
    /**
     * Passed directly to renderAdjustMask together with valvoVelModel, and also receives the HSL
     * settings, because hslController wraps its hslUIModel.
     */
    private val normalAdjustArgs = AdjustRenderArgs()
    /**
     * Staging values for the SUBJECT mask entry; they reach the pipeline only after
     * updateAdjustArgs pushes them into that entry's adjustRenderArgs with copyValueFrom.
     */
    private val subjectAdjustArgs = AdjustRenderArgs()
    /**
     * Staging values for the BACK mask entry, pushed into that entry the same way as the subject
     * set.
     */
    private val backAdjustArgs = AdjustRenderArgs()
    /**
     * Holds the SUBJECT and BACK mask entries. It is empty until the first updateAdjustArgs adds
     * both, after which the same two entries are reused on every frame.
     */
    private val valvoVelModel = ValvoVelModel()
    /**
     * Maps each mask entry id to its feathered mask for a single frame; renderFlash fills it
     * before applyFlashPass and empties it right after.
     */
    private var maskTextures = HashMap<String, Texture>()
    /**
     * Feather scale for the subject mask; 0.13 gives a first blur radius of 16 × 0.13 = 2.08. Only
     * a matched preset branch writes it, so a type/power pair with no branch keeps the previous
     * frame's value.
     */
    private var subjectFeather: Float = 1.0f
    /**
     * Feather scale for the background mask; every preset sets 1.0, which gives a first blur
     * radius of 16.
     */
    private var backFeather: Float = 1.0f
    /**
     * Recomputed on every rendered frame by updateBeautyParams, then copied into smoothRenderer's
     * own info before smoothing.
     */
    private val beautyInfo = BeautyInfo()
    /**
     * Recomputed on every rendered frame by updateShapeParams, then copied into
     * shapeRenderer.shapeInfo before reshaping.
     */
    private val shapeInfo = ShapeInfo()
    /**
     * setFlashModel writes into this same instance instead of replacing it, and renderFlash reads
     * its type and power on each call.
     */
    private var flashModel: FlashModel = FlashModel()

    /**
     * Its shapeInfo is overwritten from shapeInfo on each applyFaceShape call, so no values set
     * directly on it survive a frame.
     */
    private val shapeRenderer: ShapeFilter = ShapeFilter()
    private val smoothRenderer = BeautyRenderer()
    /**
     * Used only when beautyInfo.facePlumpIntensity is positive and face data exists for the
     * frame's uid.
     */
    private var plumpRenderer = FacePlumpFilter()
    /**
     * Edits normalAdjustArgs.hslUIModel in place, so the HSL calls in the BRIGHT_DIGITAL presets
     * reach the pipeline through normalAdjustArgs.
     */
    private val hslController = HslParamHelper(normalAdjustArgs.hslUIModel)

    /**
     * Softens a raw mask in three steps: a blur at radius 16 × feather, a second blur at radius
     * 1.0, then the region_fix_normalized shader. Each intermediate texture is released once the
     * next step has produced its output, so only the returned texture remains for the caller to
     * release. The input mask is never released here. With feather 0 the first blur gets radius 0,
     * and the softening comes only from the 1.0 blur and the shader.
     */
    private fun applyFeatherMask(inputTexture: Texture, feather: Float): Texture {
        // The program and the blur filter are built on first use and kept until release() nulls
        // them.
        if (lanvaVoProgram == null) {
            lanvaVoProgram =
                ShaderProgram(RawResourceReader.readText(R.raw.region_fix_normalized_fs))
        }
        if (blurFilter == null) {
            blurFilter = BlurFilter()
        }
        // Starts as the input, so the first step replaces it without releasing the caller's mask.
        var outTexture: Texture = inputTexture
        blurFilter!!.blur(inputTexture, 16.0f * feather).let {
            outTexture = it
        }
        // At this point outTexture holds the first blur's output rather than the input, so
        // releasing it here frees only an intermediate.
        blurFilter!!.blur(outTexture, 1.0f).let {
            outTexture.release()
            outTexture = it
        }
        // The shader output replaces the second blur's texture, and that texture is released.
        lanvaVoProgram!!.render(outTexture).let {
            outTexture.release()
            outTexture = it
        }
        return outTexture
    }

    /**
     * Frees the lazily built GL objects and nulls each field, so a later renderFlash builds again
     * on demand whichever of them it uses.
     */
    fun release() {
        maskPipeline?.release()
        maskPipeline = null
        glFilter?.release()
        glFilter = null
        lanvaVoProgram?.release()
        lanvaVoProgram = null
        blurFilter?.release()
        blurFilter = null
        faceFilter?.release()
        faceFilter = null
        texturePool?.release()
        texturePool = null
    }

    /**
     * Renders one frame and returns the texture to use next. It returns the input unchanged, and
     * not released, when the type is NONE or either mask is null. Otherwise it recomputes every
     * preset value, feathers both masks, registers them under their mask entry ids, runs the flash
     * pass, and then frees the feathered masks. If the pass yields a different texture,
     * wholeFaceImg is released through fboAdapter, so the caller must not use it afterwards. The
     * two masks passed in are only read.
     */
    fun renderFlash(
        wholeFaceImg: Texture,
        faceDataUid: String,
        subjectMask: Texture?,
        backgroundMask: Texture?,
    ): Texture {
        // NONE skips the parameter update as well, so the preset fields keep the values from the
        // last rendered frame.
        if (flashModel.type == FLASH_TYPE.NONE) return wholeFaceImg
        // A missing mask on either side aborts the whole effect rather than applying it to only
        // one region.
        subjectMask ?: return wholeFaceImg
        backgroundMask ?: return wholeFaceImg

        Log.e("CameraFlashPostRenderer", "render: ")
        // This must run before the mask id lookups below. updateAdjustArgs fills valvoVelInfoList
        // with a SUBJECT and a BACK entry on the first call, which is what keeps the !! lookups
        // from throwing.
        updateAllParams(flashModel)

        // Feathering uses the subjectFeather and backFeather that updateAllParams has just set;
        // for example, STANDARD power 0 gives first-blur radii of 2.08 and 16.
        val featherSubjectMask = applyFeatherMask(subjectMask, subjectFeather)
        val featherBackgroundMask = applyFeatherMask(backgroundMask, backFeather)

        // The ids come from the entries that updateAdjustArgs manages, so the map keys match the
        // entries that applyFlashPass hands to the pipeline inside valvoVelModel.
        val subjectMaskId =
            valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }!!.id
        maskTextures[subjectMaskId] = featherSubjectMask
        val backMaskId =
            valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.BACK }!!.id
        maskTextures[backMaskId] = featherBackgroundMask

        // Must run after both ids are in maskTextures, because the glow pass is given this map
        // together with valvoVelModel.
        val resultTexture = applyFlashPass(wholeFaceImg, flashModel, faceDataUid)
        // Cleared after every frame so a later call never reads masks from a previous frame. The
        // feathered textures are released before the map is cleared.
        maskTextures.values.forEach { it.release() }
        maskTextures.clear()
        // A result that differs from the input means the pass made a new texture, so the input
        // goes back to fboAdapter; when the input itself is returned, it stays alive.
        return if (resultTexture != wholeFaceImg) {
            fboAdapter.releaseTexture(wholeFaceImg)
            resultTexture
        } else {
            wholeFaceImg
        }
    }

    /**
     * Smooths the frame with smoothRenderer, then plumps it when beautyInfo asks for a positive
     * intensity and face data is registered for the uid. beautyInfo is copied into the renderer's
     * own info first, so this frame's preset values take effect. The plump step takes its width
     * and height from the smoothed texture and its result replaces resultTexture. Without face
     * data, the smoothed texture is returned as it is.
     */
    private fun applySmoothAndPlump(inputTexture: Texture, faceDataUid: String): Texture {
        smoothRenderer.getBeautyInfo().copyValueFrom(beautyInfo)
        var resultTexture = smoothRenderer.renderWithFilter(inputTexture, faceDataUid)
        // DARK_DIGITAL presets never assign this value, so they depend on what beautyInfo.reset()
        // leaves; every other branch of updateBeautyParams sets it.
        if (beautyInfo.facePlumpIntensity > 0f) {
            plumpRenderer.let {
                // The intensity is refreshed on every frame that reaches this point, even when the
                // face data lookup that follows finds nothing.
                it.plumpInfo.updateIntensity(beautyInfo.facePlumpIntensity)
                // Missing face data is tolerated: plumping is then skipped for this frame.
                AlgorithmRegistry.instance.getFaceData(faceDataUid)?.let { faceData ->
                    it.setSource(faceData.sourceBuffer)
                    resultTexture = it.applyPlump(
                        resultTexture, resultTexture.width, resultTexture.height, 0
                    )
                }
            }
        }

        return resultTexture
    }

    /**
     * Renders the adjustments, then the glow into a pooled flashResult texture the size of the
     * input, copies that into a new fboAdapter texture, and passes the copy through smoothing,
     * plumping and reshaping. The pool target is recycled right after the copy, so nothing later
     * may read flashResult. The input is only wrapped by id for the glow pass and is not released
     * here; renderFlash decides that.
     */
    private fun applyFlashPass(
        input: Texture,
        flashMode: FlashModel,
        faceDataUid: String,
    ): Texture {
        // The pipeline and the pool are both built on the first frame; the pool is limited to 5
        // textures.
        if (maskPipeline == null) maskPipeline = FensaNexPipeline()
        if (texturePool == null) texturePool = DefaultDevice().apply {
            setCapacity(5)
        }
        texturePool?.let { texturePool ->
            var finalTexture = input
            // The target takes the input's width and height, so the copy below keeps the frame
            // size.
            val flashResult = texturePool.obtain(
                1, finalTexture.width, finalTexture.height, "flashResult"
            )
            // Mask adjustments must be rendered before the glow pass, which consumes the same
            // valvoVelModel and maskTextures.
            maskPipeline?.renderAdjustMask(normalAdjustArgs, valvoVelModel)
            // The glow pass gets the target, the input wrapped as id plus size, the glow settings
            // from the flash model, and this frame's feathered masks keyed by entry id.
            maskPipeline?.renderFlashGlow(
                flashResult,
                TextureHelper.wrap(finalTexture.textureId, finalTexture.width, finalTexture.height),
                flashMode.mnGlowModel,
                maskTextures
            )
            // Copy the pooled flash result into a texture owned by the render context
            fboAdapter.createTexture(flashResult.width, flashResult.height).let {
                // The new texture is bound as output before the pass-through render so the copy
                // lands in it; unbinding afterwards leaves no framebuffer bound for the smoothing
                // step.
                fboAdapter.attachOutput(it)
                // Builds the pass-through filter once; the assignment runs only while the field is
                // still null.
                faceFilter ?: PassThroughFilter().let { faceFilter = it }
                faceFilter?.render(flashResult.colorAttachment.id)
                fboAdapter.unbindFramebuffer()
                // Recycled only after the copy has been rendered and the framebuffer unbound, so
                // the pool cannot hand the target out while it is still being read.
                texturePool.recycle(flashResult)
                finalTexture = it
            }

            // Smoothing and plumping run before reshaping, so the shape pass works on the already
            // smoothed image.
            finalTexture = applySmoothAndPlump(finalTexture, faceDataUid)
            finalTexture = applyFaceShape(finalTexture, faceDataUid)
            return finalTexture
        }
        return input
    }

    /**
     * Reshapes faces using the landmarks of the face data registered under faceDataUid. It returns
     * the input untouched when that data or its landmarks are absent or no face is found (count
     * 0), so frames without a face skip this step.
     */
    private fun applyFaceShape(input: Texture, faceDataUid: String): Texture {
        val faceData = AlgorithmRegistry.instance.getFaceData(faceDataUid) ?: return input
        val faces = faceData.landmarks ?: return input
        if (faces.count == 0) return input
        shapeRenderer.shapeInfo.let {
            // disableCrop is set after the copy, so whatever copyValueFrom writes cannot turn
            // cropping back on.
            it.copyValueFrom(shapeInfo)
            it.disableCrop = true
        }
        return shapeRenderer.applyShapeWithFaces(input, faces, 0)
    }

    /**
     * Renders nothing; the new values take effect on the next renderFlash, which recomputes every
     * preset value from this model.
     */
    fun setFlashModel(flashModel: FlashModel) {
        this.flashModel.copyValueFrom(flashModel)
    }

    /**
     * Rebuilds the three adjust-argument sets for the current type and power, then pushes the
     * subject and background sets into the two mask entries. All three maps and the HSL model are
     * cleared first, so keys from an earlier preset never linger. For example, DARK_DIGITAL power
     * 0 sets key 42 on the background, and switching to STANDARD power 0 drops it. A pair with no
     * branch leaves all three maps empty and both feathers at their previous values.
     */
    private fun updateAdjustArgs(flashMode: FlashModel) {
        normalAdjustArgs.adjustValuesMap.clear()
        subjectAdjustArgs.adjustValuesMap.clear()
        backAdjustArgs.adjustValuesMap.clear()
        // Reset here because only the BRIGHT_DIGITAL branches set HSL; without it, their HSL edits
        // would carry over into every other preset.
        normalAdjustArgs.hslUIModel.reset()

        // Matches on a Pair of type and power, so only powers 0 to 3 of the five listed types hit
        // a branch; any other pair falls through to else.
        when (flashMode.type to flashMode.power) {
            // Each map entry stores what ParamScaler.adjustForKey returns for that key and slider
            // value, not the raw slider value itself.
            FLASH_TYPE.STANDARD to 0 -> {
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -5.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 25.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -15.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -30.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 30.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 0.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 0.0)

                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // Uses the same subject keys as power 0, adds key 0 to the background, and raises some
            // of the values.
            FLASH_TYPE.STANDARD to 1 -> {
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -5.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 25.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 15.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -30.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 30.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -15.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -15.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 0.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 0.0)

                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // Power 2 also adds key 0 to the subject set, giving both mask sets an entry for that
            // key.
            FLASH_TYPE.STANDARD to 2 -> {
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -5.0)
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 15.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 30.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 20.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -20.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 15.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -20.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -20.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -15.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -25.0)

                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // Subject key 9 is written as 0.0 rather than left out, so the map still has an entry
            // for it.
            FLASH_TYPE.STANDARD to 3 -> {
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -5.0)
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 30.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 30.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 0.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -30.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 40.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -30.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 25.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -35.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -40.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -30.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -30.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -60.0)
                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // BRIGHT and NIGHT presets write nothing to normalAdjustArgs. With subjectFeather 0,
            // the subject mask is softened only by the 1.0 blur and the shader.
            FLASH_TYPE.BRIGHT to 0 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 15.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 15.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -30.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 30.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -15.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -15.0)

                subjectFeather = 0.0f
                backFeather = 1.0f
            }

            // Unlike power 0, the subject set has no key 42 and gains key 1.
            FLASH_TYPE.BRIGHT to 1 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 30.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 5.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -20.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -30.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 30.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -20.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -20.0)

                subjectFeather = 0.0f
                backFeather = 1.0f
            }

            FLASH_TYPE.BRIGHT to 2 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 50.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 5.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -30.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -40.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 30.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -30.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 30.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -40.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -5.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -20.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -25.0)

                subjectFeather = 0.0f
                backFeather = 1.0f
            }

            FLASH_TYPE.BRIGHT to 3 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 60.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 20.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -50.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -25.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 25.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -30.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 30.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -50.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -50.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -50.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -65.0)

                subjectFeather = 0.0f
                backFeather = 1.0f
            }

            // NIGHT presets leave subject key 9 unset and give background key 1 a positive value,
            // where BRIGHT and STANDARD give it a negative one.
            FLASH_TYPE.NIGHT to 0 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 10.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -25.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 20.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -15.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)

                subjectFeather = 0.0f
                backFeather = 1.0f
            }

            // Key 43 appears only in NIGHT powers 1 to 3.
            FLASH_TYPE.NIGHT to 1 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 10.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -10.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -10.0)
                subjectAdjustArgs.adjustValuesMap[43L] = ParamScaler.adjustForKey(43L, 10.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -25.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 20.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -20.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -10.0)

                subjectFeather = 0.0f
                backFeather = 1.0f
            }

            FLASH_TYPE.NIGHT to 2 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -20.0)
                subjectAdjustArgs.adjustValuesMap[43L] = ParamScaler.adjustForKey(43L, 10.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -25.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 20.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -15.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -20.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 15.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -15.0)

                subjectFeather = 0.0f
                backFeather = 1.0f
            }

            // NIGHT power 3 is the only preset with subjectFeather 0.1, which gives a first blur
            // radius of 16 × 0.1 = 1.6.
            FLASH_TYPE.NIGHT to 3 -> {
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 15.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -40.0)
                subjectAdjustArgs.adjustValuesMap[43L] = ParamScaler.adjustForKey(43L, 15.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[18L] = ParamScaler.adjustForKey(18L, -25.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 20.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -25.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -30.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 20.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -15.0)

                subjectFeather = 0.1f
                backFeather = 1.0f
            }

            // BRIGHT_DIGITAL presets are the only ones that set HSL values, and they write them
            // through hslController into normalAdjustArgs.hslUIModel.
            FLASH_TYPE.BRIGHT_DIGITAL to 0 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 0.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 10.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 5.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -9.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                subjectAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -6.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 15.0)

                // 调整背景clip区域风格
                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -10.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 6.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 6.0)

                // 全局调整HSL数值
                hslController.setHue("HSL Cyan", 0, hslController.toProgress(43.0f))
                hslController.setHue("HSL Green", 0, hslController.toProgress(-17.0f))
                hslController.setSaturation("HSL Green", 0, hslController.toProgress(-15.0f))
                hslController.setLightness("HSL Green", 0, hslController.toProgress(19.0f))

                hslController.setSaturation("HSL Orange", 0, hslController.toProgress(-15.0f))
                hslController.setSaturation("HSL Yellow", 0, hslController.toProgress(-11.0f))
                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // Same keys as power 0 on both sets; only the values and the orange and yellow HSL
            // settings change.
            FLASH_TYPE.BRIGHT_DIGITAL to 1 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 10.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 10.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 0.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -7.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                subjectAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -6.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 15.0)

                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -10.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 6.0)

                hslController.setHue("HSL Cyan", 0, hslController.toProgress(43.0f))
                hslController.setHue("HSL Green", 0, hslController.toProgress(-17.0f))
                hslController.setSaturation("HSL Green", 0, hslController.toProgress(-15.0f))
                hslController.setLightness("HSL Green", 0, hslController.toProgress(19.0f))

                hslController.setSaturation("HSL Orange", 0, hslController.toProgress(-10.0f))
                hslController.setLightness("HSL Orange", 0, hslController.toProgress(9.0f))
                hslController.setSaturation("HSL Yellow", 0, hslController.toProgress(-5.0f))
                hslController.setLightness("HSL Yellow", 0, hslController.toProgress(5.0f))
                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // Keys 11, 0 and 5 join the background set from power 2 on, so both mask sets now
            // carry key 0.
            FLASH_TYPE.BRIGHT_DIGITAL to 2 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 15.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 15.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 5.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -7.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -15.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 5.0)
                subjectAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -6.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 15.0)

                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -10.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, 5.0)
                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -10.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -5.0)

                hslController.setHue("HSL Cyan", 0, hslController.toProgress(43.0f))
                hslController.setHue("HSL Green", 0, hslController.toProgress(-17.0f))
                hslController.setSaturation("HSL Green", 0, hslController.toProgress(-15.0f))
                hslController.setLightness("HSL Green", 0, hslController.toProgress(19.0f))

                hslController.setSaturation("HSL Orange", 0, hslController.toProgress(-15.0f))
                hslController.setLightness("HSL Orange", 0, hslController.toProgress(15.0f))
                hslController.setLightness("HSL Yellow", 0, hslController.toProgress(15.0f))
                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            FLASH_TYPE.BRIGHT_DIGITAL to 3 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 20.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 20.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, -7.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 5.0)
                subjectAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -6.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 15.0)

                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -10.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 20.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, 15.0)
                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -20.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -5.0)

                hslController.setHue("HSL Cyan", 0, hslController.toProgress(43.0f))
                hslController.setHue("HSL Green", 0, hslController.toProgress(-17.0f))
                hslController.setSaturation("HSL Green", 0, hslController.toProgress(-15.0f))
                hslController.setLightness("HSL Green", 0, hslController.toProgress(19.0f))

                hslController.setSaturation("HSL Orange", 0, hslController.toProgress(-15.0f))
                hslController.setLightness("HSL Orange", 0, hslController.toProgress(15.0f))

                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // DARK_DIGITAL presets also write keys 19 and 10 to normalAdjustArgs, besides both
            // mask sets.
            FLASH_TYPE.DARK_DIGITAL to 0 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 10.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 15.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 10.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 5.0)

                // 调整背景clip区域风格
                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -6.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, -10.0)

                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -65.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -10.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 10.0)
                backAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                backAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)

                normalAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 15.0)
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -6.0)
                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            FLASH_TYPE.DARK_DIGITAL to 1 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 15.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 20.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 20.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 15.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 5.0)

                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -6.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, -10.0)
                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -25.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -30.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 10.0)
                backAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                backAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)

                normalAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 15.0)
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -10.0)

                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            FLASH_TYPE.DARK_DIGITAL to 2 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 25.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 15.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 10.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -50.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 5.0)
                subjectAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, -5.0)

                // 调整背景clip区域风格
                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -6.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, -10.0)
                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -40.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -40.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)
                backAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -20.0)
                backAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)

                normalAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -10.0)

                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            // Unlike power 2, the background set has no keys 11 or 42.
            FLASH_TYPE.DARK_DIGITAL to 3 -> {
                subjectAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 30.0)
                subjectAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 20.0)
                subjectAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 20.0)
                subjectAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 15.0)
                subjectAdjustArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 10.0)
                subjectAdjustArgs.adjustValuesMap[11L] = ParamScaler.adjustForKey(11L, -45.0)
                subjectAdjustArgs.adjustValuesMap[42L] = ParamScaler.adjustForKey(42L, 10.0)
                subjectAdjustArgs.adjustValuesMap[36L] = ParamScaler.adjustForKey(36L, 5.0)

                // 调整背景clip区域风格
                backAdjustArgs.adjustValuesMap[2L] = ParamScaler.adjustForKey(2L, -6.0)
                backAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, -10.0)
                backAdjustArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, -40.0)
                backAdjustArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, -50.0)
                backAdjustArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 10.0)
                backAdjustArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -10.0)

                normalAdjustArgs.adjustValuesMap[19L] = ParamScaler.adjustForKey(19L, 10.0)
                normalAdjustArgs.adjustValuesMap[10L] = ParamScaler.adjustForKey(10L, -6.0)

                subjectFeather = 0.13f
                backFeather = 1.0f
            }

            else -> {}
        }
        // The first call creates the SUBJECT and BACK entries that the !! lookups in renderFlash
        // rely on. Later calls reuse them, so their ids stay the same from frame to frame and the
        // maskTextures keys stay consistent.
        if (valvoVelModel.valvoVelInfoList.isEmpty()) {
            valvoVelModel.valvoVelInfoList.add(
                ValvoVelUtils.createMask(MaskType.SUBJECT, false).apply {
                    // The staged values reach the entry through copyValueFrom: here when the entry
                    // is created, and in the else branch on each later call.
                    adjustRenderArgs.copyValueFrom(subjectAdjustArgs)
                })
            valvoVelModel.valvoVelInfoList.add(
                ValvoVelUtils.createMask(MaskType.BACK, false).apply {
                    adjustRenderArgs.copyValueFrom(backAdjustArgs)
                })
        } else {
            // Only the first entry of each mask type is updated, and renderFlash looks up that
            // same first entry, so the args and the mask id always refer to one entry.
            valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }
                ?.apply {
                    adjustRenderArgs.copyValueFrom(subjectAdjustArgs)
                }
            valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.BACK }?.apply {
                adjustRenderArgs.copyValueFrom(backAdjustArgs)
            }
        }
    }

    /**
     * Resets beautyInfo and sets smoothing, matte and plump intensities from the preset, each
     * passed through ParamScaler.toRatio. The else branch also catches digital types with a power
     * outside 0 to 3, which then get the non-NIGHT values: smoothing 15, plump 25, matte 25.
     */
    private fun updateBeautyParams(flashMode: FlashModel) {
        beautyInfo.reset()
        when (flashMode.type to flashMode.power) {
            // All four DARK_DIGITAL powers share one set of values; plump is not assigned here, so
            // it keeps the reset value.
            FLASH_TYPE.DARK_DIGITAL to 0, FLASH_TYPE.DARK_DIGITAL to 1, FLASH_TYPE.DARK_DIGITAL to 2, FLASH_TYPE.DARK_DIGITAL to 3 -> {
                beautyInfo.smoothIntensity = ParamScaler.toRatio(20.0).toFloat()
                beautyInfo.matteIntensity = ParamScaler.toRatio(30.0).toFloat()
            }

            FLASH_TYPE.BRIGHT_DIGITAL to 0, FLASH_TYPE.BRIGHT_DIGITAL to 1, FLASH_TYPE.BRIGHT_DIGITAL to 2, FLASH_TYPE.BRIGHT_DIGITAL to 3 -> {
                beautyInfo.smoothIntensity = ParamScaler.toRatio(20.0).toFloat()
                beautyInfo.matteIntensity = ParamScaler.toRatio(40.0).toFloat()
                beautyInfo.facePlumpIntensity = ParamScaler.toRatio(25.0).toFloat()
            }

            else -> {
                beautyInfo.smoothIntensity = ParamScaler.toRatio(15.0).toFloat()
                // NIGHT is tested by type alone, so any NIGHT power, matched or not, gets plump 30
                // and matte 35.
                if (flashMode.type == FLASH_TYPE.NIGHT) {
                    beautyInfo.facePlumpIntensity = ParamScaler.toRatio(30.0).toFloat()
                    beautyInfo.matteIntensity = ParamScaler.toRatio(35.0).toFloat()
                } else {
                    beautyInfo.facePlumpIntensity = ParamScaler.toRatio(25.0).toFloat()
                    beautyInfo.matteIntensity = ParamScaler.toRatio(25.0).toFloat()
                }
            }
        }
    }

    /**
     * Resets shapeInfo and sets three intensities, keyed 100, 203 and 600, each passed through
     * ParamScaler.toUnitRange. Digital presets at powers 0 to 3 give keys 600, 100 and 203 the
     * values 10, 10 and 20. Every other pair gives keys 100, 203 and 600 the values 5, 10 and 20.
     */
    private fun updateShapeParams(flashMode: FlashModel) {
        shapeInfo.reset()
        when (flashMode.type to flashMode.power) {
            FLASH_TYPE.BRIGHT_DIGITAL to 0, FLASH_TYPE.BRIGHT_DIGITAL to 1, FLASH_TYPE.BRIGHT_DIGITAL to 2, FLASH_TYPE.BRIGHT_DIGITAL to 3, FLASH_TYPE.DARK_DIGITAL to 0, FLASH_TYPE.DARK_DIGITAL to 1, FLASH_TYPE.DARK_DIGITAL to 2, FLASH_TYPE.DARK_DIGITAL to 3 -> {
                shapeInfo.updateIntensity(600, ParamScaler.toUnitRange(10.0).toFloat())
                shapeInfo.updateIntensity(100, ParamScaler.toUnitRange(10.0).toFloat())
                shapeInfo.updateIntensity(203, ParamScaler.toUnitRange(20.0).toFloat())
            }

            else -> {
                shapeInfo.updateIntensity(100, ParamScaler.toUnitRange(5.0).toFloat())
                shapeInfo.updateIntensity(203, ParamScaler.toUnitRange(10.0).toFloat())
                shapeInfo.updateIntensity(600, ParamScaler.toUnitRange(20.0).toFloat())
            }
        }

    }

    /**
     * Each of the three calls writes its own fields, so their order does not change the results;
     * all of them must finish before renderFlash feathers the masks and looks up the mask ids.
     */
    private fun updateAllParams(flashMode: FlashModel) {
        updateAdjustArgs(flashMode)
        updateBeautyParams(flashMode)
        updateShapeParams(flashMode)
    }
}
