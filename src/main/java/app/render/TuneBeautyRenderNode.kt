/*
 * Applies face retouching to one frame texture using the current GL context. run copies the frame
 * source and then chains these stages: an optional preset stage (LUT, beauty, preset makeup,
 * shape), custom skin and eye beauty, custom makeup, and custom face shaping. It then draws the
 * result into the node's reusable output slot. Each stage takes a texture and returns a texture,
 * and several stages release their input once they have produced a new one. Model updates arrive
 * through submitBeautyModel, which copies the model and publishes face landmarks into the global
 * Constants. Detector outputs such as eye keypoints, skin results and plump and mole masks are
 * also kept in Constants, computed lazily from a downscaled CPU copy of the input, and cleared in
 * releaseResources.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.opengl.GLES20
import android.text.TextUtils
import android.util.Log
import app.beauty.preset.BeautyLutPresets
import app.bytes.Check
import app.copy.CopyFilter
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.filter.mask.MaskOpacityFilter
import app.filter3.BlendFilter
import app.filter3.CurvesFilter
import app.filter3.HslFilter
import app.filter3.WhiteBalanceFilter
import app.video.DebugLog
import app.gl.GlUtil
import app.graph.Callback2
import app.graph.TaskResult2
import graphics.Texture2D
import app.context2.GlConstants
import app.image.BitmapUtil
import gl.filter.LutFilter
import app.tiles.MakeupEffects.MakeupEffect
import app.math.ContextHolder
import app.math.RenderContext
import app.math.Texture
import app.math.TexturePool
import app.project.PrjFilePaths
import gl.filter2.BaseRegionRenderer
import app.shape.Constants
import app.shape.MaskProcessor
import app.shape.ShapeMaskProcessor
import app.shape.SkinSmoothProcessor
import app.util2.FileUtils2 as FileUtils
import app.beauty6.BeautyRenderer
import app.beauty6.FaceBeautifier
import app.beauty6.FacePlumpFilter
import app.beauty6.FaceEffectPipeline
import app.beauty6.RegionAdjustFilter
import app.beauty6.ShapeFilter
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupPairMap
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import landmark.FaceDetectResult
import landmark.FaceLandmarksList
import java.io.File
import java.nio.Buffer
import kotlin.math.roundToInt

class TuneBeautyRenderNode(context: ProcessContext) :
    BaseDepthNode<TuneBeautyRenderNode.NodeParams>(context, "TuneBeautyRenderNode") {

    companion object {

        /**
         * Runs as the action half of submitBeautyModel. It copies values into the node's own model
         * instead of keeping the caller's object, then re-parses facePoint into the landmarks that
         * later detector calls read from Constants.
         */
        private fun syncModelData(node: TuneBeautyRenderNode, newModel: TuneBeautyModel, projectId: String) {
            Log.e("TAG", "TuneBeautyRenderNode22: 222")
            val model: TuneBeautyModel = node.beautyModel
            model.copyValueFrom(newModel)
            // Switching projects drops the CPU pixel copy, so readInputPixels reads the new
            // project's frame instead of returning stale pixels.
            if (node.projectId != projectId) {
                node.inputCache = null
            }
            node.projectId = projectId

            Log.e("TAG", "TuneBeautyRenderNode22: 333")
            val facePoints = node.beautyModel.facePoint
            val fromFloatArrayList = FaceLandmarksList.fromFloatLists(facePoints)
            // These globals are read by the eye, skin, plump and mole detectors in applyBeauty and
            // applyMakeup. lastUpdateTime records when the landmarks were replaced.
            Constants.facePoints = fromFloatArrayList.toFloatArray()
            Constants.faceLandmarks = fromFloatArrayList
            Constants.lastUpdateTime = System.currentTimeMillis()
            Log.e("TAG", "TuneBeautyRenderNode22: 444")
        }

        /**
         * Serves as the change test in submitBeautyModel. It reports a change when
         * isTheSameAsWithOutMakeupPen finds a difference or when the project id differs, so an
         * unchanged model submitted under another project still triggers a sync.
         */
        fun isModelChanged(node: TuneBeautyRenderNode, testModel: TuneBeautyModel, projectId: String): Boolean {
            return !node.beautyModel.isTheSameAsWithOutMakeupPen(testModel) || node.projectId != projectId
        }

        /**
         * Supplies the pool that NodeParams draws its output texture from, reached through the
         * node's processContext.
         */
        private fun texturePoolOf(node: TuneBeautyRenderNode): TexturePool {
            return node.processContext.texturePool
        }

    }

    private val renderFlags: Int = dispatcher.getStatus()
    private val resultHolder = NodeParams()
    /**
     * Private copy filled by syncModelData. Every render stage reads face count, arguments and
     * default flags from it rather than from the submitted object.
     */
    private val beautyModel = TuneBeautyModel()
    private val beautyRenderer = BeautyRenderer()
    private val lutModel = LutModel()

    private val shapeRenderer = ShapeFilter()
    private val eyeRenderer = MaskProcessor()
    private val faceRenderer = ShapeMaskProcessor()
    private var eyesRenderer = FaceBeautifier()
    private var stereoRenderer = RegionAdjustFilter()
    private var facePlumpRenderer = FacePlumpFilter()

    /**
     * Set by setFrameSource and read with !! in run, so setFrameSource must be called before the
     * first run.
     */
    private var frameSource: Texture2D? = null
    private var frameBufferPool: RenderContext? = null
    /**
     * Compared in syncModelData to detect a project switch. It also selects the mole and skin mask
     * file paths through PrjFilePaths.
     */
    private var projectId: String? = null
    /**
     * Copy shader created in initEffects. run, readInputPixels and copyToNewTexture use it to blit
     * textures, and releaseResources sets it back to null.
     */
    private var effectRenderer: CopyFilter? = null

    private var regionRenderer: BaseRegionRenderer? = null
    private var faceEffectRenderer: SkinSmoothProcessor? = null
    private var portraitRenderer: CurvesFilter? = null
    private var blendRenderer: HslFilter? = null
    private var blendRenderer2: WhiteBalanceFilter? = null
    private var lutFilter: LutFilter? = null
    private var makeupRenderer: FaceEffectPipeline? = null
    private var blendFlipShader: BlendFilter? = null
    private var blendEraseShader: BlendFilter? = null
    private var lutRenderer: MaskOpacityFilter? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var canvas: Canvas? = null
    /**
     * Released entry by entry and then cleared in releaseResources.
     */
    private val textureCache: HashMap<Long, Texture> = HashMap()
    /**
     * Keeps mole detection to at most one attempt per node while the mole mask file is absent,
     * even when detection does not write the file.
     */
    private var moleMaskLoaded = false
    private var cachedBitmap: Bitmap? = null
    private var cacheWidth = 300


    private var cacheHeight = 300
    /**
     * Holds the last readback so that every detector in a frame shares one GPU-to-CPU copy.
     */
    private var inputCache: ImageData? = null

    /**
     * Runs MoleDetector on the cached downscaled pixels with the current landmarks and the
     * project's mole mask path, and stores the result in Constants.moleMask.
     */
    private fun updateSkinMask(inputTexture: Texture) {
        val moleMaskPath = PrjFilePaths.getMoleMaskPath(projectId)

        val detector = MoleDetector()
        var imageData = readInputPixels(inputTexture)
        Constants.moleMask = detector.detect(
            imageData.pixels, imageData.width,
            imageData.height, Constants.faceLandmarks, moleMaskPath
        )
    }

    /**
     * Produces the project's skin mask. It copies the input at full size, reads it back into an
     * ARGB_8888 bitmap, runs BeautySegmenter on it and writes the returned bitmap to the skin mask
     * path. applyBeauty calls it only while that file does not exist.
     */
    private fun saveDebugBitmap(inputTexture: Texture) {
        val blendRenderer = CopyFilter()
        val textureCache = ContextHolder.getCurrentContext().copyTexture(inputTexture)
        ContextHolder.getCurrentContext().attachOutput(textureCache)
        blendRenderer.render(
            inputTexture.textureId,
            null,
            DebugLog.defaultParam
        )
        ContextHolder.getCurrentContext().unbindFramebuffer()
        blendRenderer.release()
        val readPixels = DebugLog.readPixels(
            textureCache.textureId,
            0,
            0,
            inputTexture.width,
            inputTexture.height
        )
        // width*height*4 gives four bytes per pixel; for example, 1080x1440 needs 6,220,800 bytes.
        // The get call advances the buffer, and position(0) rewinds it so copyPixelsFromBuffer
        // reads from the start.
        val array = ByteArray(inputTexture.width * inputTexture.height * 4)
        readPixels.get(array).position(0)
        val createBitmap = Bitmap.createBitmap(
            inputTexture.width,
            inputTexture.height,
            Bitmap.Config.ARGB_8888
        )
        createBitmap.copyPixelsFromBuffer(readPixels)
        // The pixels are already in the bitmap at this point, so the copy texture can be returned
        // before segmentation.
        ContextHolder.getCurrentContext().releaseTexture(textureCache)
        val skinMaskPath = PrjFilePaths.getSkinMaskPath(projectId)
        val beautySegmenter: BeautySegmenter = BeautySegmenter()
        beautySegmenter.init()
        // The second argument is the bitmap's pixel count. The input bitmap is recycled right
        // after, and the result is saved and recycled only if BitmapUtil reports it still alive.
        val bitmap3 = beautySegmenter.segment(
            createBitmap,
            createBitmap.width * createBitmap.height,
            true
        )
        BitmapUtil.recycleSafely(createBitmap)
        if (BitmapUtil.isAlive(bitmap3)) {
            BitmapUtil.saveBitmap(bitmap3, skinMaskPath)
            BitmapUtil.recycleSafely(bitmap3)
        }
        beautySegmenter.release()
    }


    /**
     * Reads the input back to CPU memory once per frame source. inputCache is cleared when the
     * project or frame source changes or resources are released. The longest side is capped at
     * 2000 px. For example, 4000x3000 gives scale 0.5 and yields 2000x1500, so pixels holds
     * 2000*1500*4 bytes. Detectors reading width and height from this result work in that reduced
     * size.
     */
    private fun readInputPixels(inputTexture: Texture): ImageData {
        // Returns the cached copy whatever texture is passed in, even when the argument was
        // already altered by an earlier stage.
        if (inputCache != null) {
            return inputCache!!
        }
        val maxSide = maxOf(inputTexture.width, inputTexture.height)
        // Images whose longest side is 2000 or less are read at their own size. Rounding each side
        // keeps the aspect ratio to within a pixel.
        val (targetW, targetH) = if (maxSide > 2000) {
            val scale = 2000f / maxSide
            Pair(
                (inputTexture.width * scale).roundToInt(),
                (inputTexture.height * scale).roundToInt()
            )
        } else {
            Pair(inputTexture.width, inputTexture.height)
        }
        val renderContext = ContextHolder.getCurrentContext()
        // Drawing the input into a smaller texture does the scaling on the GPU before readback.
        val textureCache = renderContext.createTexture(targetW, targetH)
        renderContext.attachOutput(textureCache)
        effectRenderer!!.render(
            inputTexture.textureId,
            GlConstants.defaultMode,
            GlConstants.defaultFlip
        )
        renderContext.unbindFramebuffer()
        val readPixels =
            DebugLog.readPixels(textureCache.textureId, 0, 0, targetW, targetH)
        // The position is rewound through the Buffer cast so that get starts at the first byte.
        // The temporary texture is released once the bytes are copied.
        val array = ByteArray(targetW * targetH * 4)
        (readPixels as Buffer).position(0)
        readPixels.get(array)
        renderContext.releaseTexture(textureCache)
        inputCache = ImageData(array, targetW, targetH)
        return inputCache!!
    }


    /**
     * Turns preset makeup arguments (makeup name to progress) into effects keyed by effect type,
     * for FaceEffectPipeline.renderFace. A name with no known bean, or a bean with null
     * effectBeans, contributes nothing.
     */
    private fun buildPresetMakeupMap(makeupArgsMap: HashMap<String, Float>): HashMap<Int, MakeupEffect> {
        val hashMap = HashMap<Int, MakeupEffect>()
        for (next in makeupArgsMap.entries) {
            val findMakeupBean = MakeupManager.findMakeupBean(next.key)
            val progress = next.value.toFloat()
            if (findMakeupBean != null && findMakeupBean.effectBeans != null) {
                // Beans in the style group use the looks intensity formula and all others use the
                // non-looks formula; both are fed the same progress value.
                val z = findMakeupBean.groupName == "style"
                for (effect in findMakeupBean.effectBeans) {
                    // Disabled effects and effects of type 10 are left out of the map.
                    if (!effect.disable && effect.type != 10) {
                        val effectItem = MakeupEffect()
                        // The effect directory is resolved next to the bean's resource file: its
                        // parent folder joined with the effect's resDir.
                        effectItem.path = MakeupConfigManager2.getMakeupResDir(
                            File(findMakeupBean.resource).parent + "/" + effect.resDir
                        )
                        if (z) {
                            effectItem.intensity = MakeupEffectBean.calLooksIntensity(effect, progress)
                        } else {
                            effectItem.intensity = MakeupEffectBean.calNoLooksIntensity(effect, progress)
                        }
                        effectItem.changingColor = effect.isChangingColor
                        effectItem.colorOpacity = effect.colorChangeOpacity
                        // A color that fails to parse is only logged, so the effect keeps the
                        // presetColor that MakeupEffect starts with. A color of length zero skips
                        // parsing.
                        try {
                            val length = effect.presetColor.length
                            if (length > 0) {
                                effectItem.presetColor = Color.parseColor(effect.presetColor)
                            }
                        } catch (e: Exception) {
                            Check.logThrowable(e)
                        }
                        // The map is keyed by type, so a later effect of the same type replaces an
                        // earlier one. Across different names, which one wins depends on HashMap
                        // iteration order.
                        hashMap[effect.type] = effectItem
                    }
                }
            }
        }
        return hashMap
    }


    /**
     * Returns the same NodeParams instance on every call, so the output slot is reused between
     * runs.
     */
    override fun createOutput(): NodeParams {
        return this.resultHolder
    }

    /**
     * Creates each missing renderer. run calls this every frame, so fields nulled by
     * releaseResources are rebuilt on the next run.
     */
    private fun initEffects() {
        if (regionRenderer == null) {
            regionRenderer = BaseRegionRenderer()
        }
        if (effectRenderer == null) {
            effectRenderer = CopyFilter()
        }
        if (makeupRenderer == null) {
            makeupRenderer = FaceEffectPipeline()
        }
        // Both blend shaders start at full opacity; only the flip blend shader gets init here.
        if (blendFlipShader == null) {
            blendFlipShader = BlendFilter(R.raw.blend_flip_fs)
            blendFlipShader?.setOpacity(1.0f)
            blendFlipShader?.init()
        }
        if (blendEraseShader == null) {
            blendEraseShader = BlendFilter(R.raw.blend_erase_flip_fs)
            blendEraseShader?.setOpacity(1.0f)
        }
        if (lutRenderer == null) {
            lutRenderer = MaskOpacityFilter()
        }
        if (frameBufferPool == null) {
            frameBufferPool = RenderContext()
        }
    }

    /**
     * Runs per-face skin and eye retouching, then one whole-image skin pass. beautyArgs is indexed
     * by face, and each customArgs map is keyed by numeric adjustment ids, with a missing id read
     * as 0.
     */
    private fun applyBeauty(
        inputTexture: Texture,
        beautyArgs: List<TuneBeautyModel.TuneSinglePersonBeautyArg>,
        skinIntensity: Float
    ): Texture {
        // With no faces or no per-face arguments, the input is returned untouched and no mask is
        // generated.
        if (beautyModel.faceCount == 0 || beautyArgs.isEmpty()) {
            return inputTexture
        }
        val maskPath = PrjFilePaths.getMoleMaskPath(projectId)
        if (!FileUtils.fileExists(maskPath) && !moleMaskLoaded) {
            updateSkinMask(inputTexture)
            moleMaskLoaded = true
        }

        // The skin mask file is generated before any face is processed, because its path is handed
        // to renderTuned through skinMaskFilePath below.
        val skinMaskPath = PrjFilePaths.getSkinMaskPath(projectId)
        if (!FileUtils.fileExists(skinMaskPath)) {
            saveDebugBitmap(inputTexture)
        }
        var texture: Texture = inputTexture
        for (i in 0 until beautyModel.faceCount) {
            val args = beautyArgs[i].customArgs
            val info = beautyRenderer.beautyInfo
            // beautyInfo is shared across faces, so it is reset before each face's intensities are
            // written.
            info.reset()
            info.smoothIntensity = args[0] ?: 0.0f
            info.eyebagIntensity = args[2] ?: 0.0f
            info.nasolabialIntensity = args[3] ?: 0.0f
            info.acneIntensity = args[5] ?: 0.0f
            info.moleMaskFilePath = maskPath
            info.highlightIntensity = args[9] ?: 0.0f
            info.matteIntensity = args[7] ?: 0.0f
            info.skinTextureIntensity = args[6] ?: 0.0f
            info.lipsBrightenIntensity = args[11]?:0.0f
            info.clarityIntensity = args[22]?:0.0f
            info.teethIntensity = args[1]?:0.0f

            val eyesInfo = eyesRenderer.eyesInfo
            eyesInfo.reset()
            eyesInfo.whitenIntensity = 1.0f * (args[20]?:0.0f)
            eyesInfo.brightenIntensity =  args[18]?:0.0f

            // Eye keypoints are needed only when an eye adjustment is positive. They are detected
            // once from the cached pixels and reused for every face and frame until
            // releaseResources clears them.
            if (beautyRenderer.beautyInfo.eyebagIntensity > 0.0f
                || beautyRenderer.beautyInfo.eyesBrightenIntensity > 0.0f
                || eyesRenderer.eyesInfo.whitenIntensity > 0.0f
                || eyesRenderer.eyesInfo.brightenIntensity > 0.0f
            ) {
                if (Constants.eyeKeypoints == null) {
                    Constants.eyeKeypoints = eyeRenderer.process(
                        readInputPixels(inputTexture).pixels,
                        readInputPixels(inputTexture).width,
                        readInputPixels(inputTexture).height,
                        Constants.faceLandmarks
                    )
                }
                eyesRenderer.setFaceDetector(Constants.eyeKeypoints)
                texture = eyesRenderer.process(texture, i)
            }

            // The face detection result is computed at most once while Constants.faceDetectResult
            // is null. SkinSmoothProcessor is created the first time it is needed.
            if (beautyRenderer.beautyInfo.skinIntensity > 0.0f
                || beautyRenderer.beautyInfo.smoothIntensity > 0.0f) {
                if (Constants.faceDetectResult == null) {
                    if (faceEffectRenderer == null) {
                        faceEffectRenderer = SkinSmoothProcessor()
                    }
                    Constants.faceDetectResult = FaceDetectResult.fromDetection(
                        faceEffectRenderer!!.process(
                            readInputPixels(inputTexture).pixels,
                            readInputPixels(inputTexture).width,
                            readInputPixels(inputTexture).height,
                            Constants.faceLandmarks
                        )
                    )
                }
            }

            // The full-face region adjustment from id 700 is applied to every face, including at
            // intensity 0.
            val stereoInfo = stereoRenderer.stereoInfo
            stereoInfo.updateFullFaceIntensity(args[700] ?: 0.0f)
            texture = stereoRenderer.applyRegions(texture, i)

            // The plump mask is computed only when id 900 marks the plump info as adjusted.
            // applyPlump still runs for every face with whatever mask Constants holds, which may
            // be null.
            facePlumpRenderer.plumpInfo.updateIntensity(args[900] ?: 0.0f)
            if (facePlumpRenderer.plumpInfo.isAdjusted) {
                if (Constants.plumpMask == null) {
                    Constants.plumpMask = faceRenderer.process(
                        readInputPixels(inputTexture).pixels,
                        readInputPixels(inputTexture).width,
                        readInputPixels(inputTexture).height
                    )
                }
            }
            facePlumpRenderer.setSource(Constants.plumpMask)
            texture = facePlumpRenderer.applyPlump(
                texture,
                texture.width,
                texture.height,
                i
            )

            // The face-level beauty render runs last for each face, using the intensities set
            // above and the global landmarks.
            texture = beautyRenderer.renderFace(
                texture,
                i,
                Constants.faceLandmarks
            )
        }
        // After all faces, the shared info is reset once more and used for a single whole-image
        // pass. The skin intensity is halved, so 0.8 becomes 0.4.
        val skinBeautyInfo = beautyRenderer.beautyInfo
        skinBeautyInfo.reset()
        skinBeautyInfo.skinIntensity = skinIntensity / 2.0f
        skinBeautyInfo.skinMaskFilePath = PrjFilePaths.getSkinMaskPath(projectId)
        return beautyRenderer.renderTuned(texture)
    }

    /**
     * Applies the user's per-face makeup. The makeup session is set up with the landmarks and a
     * lazily computed skin result, and then each face that has arguments is rendered in turn.
     */
    private fun applyMakeup(inputTexture: Texture): Texture {
        if (beautyModel.faceCount == 0) {
            return inputTexture
        }
        val effectRenderer = this.makeupRenderer
        // Setup runs only while the pipeline has no session, so it happens once after the pipeline
        // is created.
        if (effectRenderer!!.session == null) {
            if (Constants.skinSmoothResult == null) {
                if (faceEffectRenderer == null) {
                    faceEffectRenderer = SkinSmoothProcessor()
                }
                Constants.skinSmoothResult = faceEffectRenderer!!.process(
                    readInputPixels(inputTexture).pixels,
                    readInputPixels(inputTexture).width,
                    readInputPixels(inputTexture).height,
                    Constants.faceLandmarks
                )
            }
            effectRenderer.setupFace(
                Constants.faceLandmarks,
                null,
                Constants.skinSmoothResult,
                null
            )
        }
        // copyToNewTexture releases its input, so from here on only currentTextureId is owned by
        // this method.
        var currentTextureId = copyToNewTexture(inputTexture)
        for (i in 0 until beautyModel.faceCount) {
            if (beautyModel.makeupModel.makeupArgs[i] != null) {
                // Faces whose makeup args are null are skipped. The cast expects every non-null
                // entry to be a MakeupPairMap.
                val hashMap = buildMakeupMap((beautyModel.makeupModel.makeupArgs[i] as MakeupPairMap).pairMap)
                if (hashMap.isNotEmpty()) {
                    val nextFrameBuffer =
                        makeupRenderer!!.renderFace(currentTextureId, i, hashMap)
                    // renderFace returns a new texture, so the previous one is released rather
                    // than keeping one texture per face.
                    ContextHolder.getCurrentContext().releaseTexture(currentTextureId)
                    currentTextureId = nextFrameBuffer
                }
            }
        }
        // The final copy releases the last makeup output and hands back a fresh texture of the
        // same size.
        return copyToNewTexture(currentTextureId)
    }

    /**
     * Mode 0 disables the preset path. Otherwise it applies the preset LUT, preset skin beauty,
     * preset makeup and preset shape in that order, each taking the previous stage's texture.
     */
    private fun applyPreset(inputTexture: Texture): Texture {
        if (beautyModel.beautyPresetModel.mode == 0) {
            return inputTexture
        }
        val filteredTexture = applyLut(inputTexture)
        val beautyTexture = applyBeauty(filteredTexture, beautyModel.presetBeautyArgs, beautyModel.presetSkinIntensity)
        val makeupTexture = applyPresetMakeup(beautyTexture)
        return applyShape(makeupTexture, beautyModel.presetBeautyArgs)
    }

    /**
     * Draws the preset's LUT over the input at the model's intensity into a new texture and
     * releases the input. A null or empty LUT path, or a LUT model that cannot render, returns the
     * input as it is.
     */
    private fun applyLut(inputTexture: Texture): Texture {
        val lutParams = BeautyLutPresets.buildLutParams(beautyModel.beautyPresetModel)
        val path = lutParams.lutPath
        if (path != null) {
            if (path.length == 0) {
                return inputTexture
            }
            // updateIfNeed refreshes the LUT model from the params, and canUseRender then decides
            // whether drawing happens.
            lutModel.updateIfNeed(lutParams, false)
            if (lutModel.canUseRender()) {
                if (lutFilter == null) {
                    lutFilter = LutFilter()
                }
                val width = inputTexture.width
                val height = inputTexture.height
                val context = ContextHolder.getCurrentContext()
                val nextBuffer = context.createTexture(width, height)
                context.attachOutput(nextBuffer)
                lutFilter!!.render(
                    inputTexture.textureId,
                    lutModel.getLutTextureId(),
                    lutModel.intensity
                )
                context.unbindFramebuffer()
                context.releaseTexture(inputTexture)
                return nextBuffer
            }
        }
        return inputTexture
    }

    /**
     * Follows the same flow as applyMakeup, but one preset argument map serves all faces. With
     * zero faces or an empty preset map, the input is returned with no copy.
     */
    private fun applyPresetMakeup(inputTexture: Texture): Texture {
        if (beautyModel.faceCount == 0) {
            return inputTexture
        }
        val presetMakeupArgs = beautyModel.presetMakeupArgs
        if (presetMakeupArgs.isEmpty()) {
            return inputTexture
        }
        val effectRenderer = this.makeupRenderer
        if (effectRenderer!!.session == null) {
            if (Constants.skinSmoothResult == null) {
                if (faceEffectRenderer == null) {
                    faceEffectRenderer = SkinSmoothProcessor()
                }
                Constants.skinSmoothResult = faceEffectRenderer!!.process(
                    readInputPixels(inputTexture).pixels,
                    readInputPixels(inputTexture).width,
                    readInputPixels(inputTexture).height,
                    Constants.faceLandmarks
                )
            }
            effectRenderer.setupFace(Constants.faceLandmarks, null, Constants.skinSmoothResult, null)
        }
        var currentTextureId = copyToNewTexture(inputTexture)
        val faceCount = beautyModel.faceCount
        for (i in 0 until faceCount) {
            // The map is rebuilt for each face from the same preset arguments, so every face
            // receives the same effects.
            val hashMap = buildPresetMakeupMap(presetMakeupArgs)
            if (hashMap.isNotEmpty()) {
                val nextFrameBuffer = makeupRenderer!!.renderFace(currentTextureId, i, hashMap)
                ContextHolder.getCurrentContext().releaseTexture(currentTextureId)
                currentTextureId = nextFrameBuffer
            }
        }
        return copyToNewTexture(currentTextureId)
    }

    /**
     * Applies face-shape warps face by face. The face count is capped by beautyArgs.size, so faces
     * without arguments are skipped.
     */
    private fun applyShape(
        inputTexture: Texture,
        beautyArgs: List<TuneBeautyModel.TuneSinglePersonBeautyArg>
    ): Texture {
        var texture: Texture = inputTexture
        val faceCount = kotlin.math.min(beautyModel.faceCount, beautyArgs.size)
        for (i in 0 until faceCount) {
            val args = beautyArgs[i].customArgs
            val shapeInfo = shapeRenderer.shapeInfo
            // shapeInfo is shared, so it is reset before filling. Each fillShapeInfo call writes
            // one id's main, left and right intensities.
            shapeInfo.reset()
            fillShapeInfo(103, args, shapeRenderer.shapeInfo)
            fillShapeInfo(100, args, shapeRenderer.shapeInfo)
            fillShapeInfo(102, args, shapeRenderer.shapeInfo)
            fillShapeInfo(101, args, shapeRenderer.shapeInfo)
            fillShapeInfo(114, args, shapeRenderer.shapeInfo)
            fillShapeInfo(105, args, shapeRenderer.shapeInfo)
            fillShapeInfo(107, args, shapeRenderer.shapeInfo)
            fillShapeInfo(108, args, shapeRenderer.shapeInfo)
            fillShapeInfo(200, args, shapeRenderer.shapeInfo)
            fillShapeInfo(203, args, shapeRenderer.shapeInfo)
            fillShapeInfo(201, args, shapeRenderer.shapeInfo)
            fillShapeInfo(205, args, shapeRenderer.shapeInfo)
            fillShapeInfo(204, args, shapeRenderer.shapeInfo)
            fillShapeInfo(206, args, shapeRenderer.shapeInfo)
            fillShapeInfo(208, args, shapeRenderer.shapeInfo)
            fillShapeInfo(407, args, shapeRenderer.shapeInfo)
            fillShapeInfo(300, args, shapeRenderer.shapeInfo)
            fillShapeInfo(301, args, shapeRenderer.shapeInfo)
            fillShapeInfo(302, args, shapeRenderer.shapeInfo)
            fillShapeInfo(303, args, shapeRenderer.shapeInfo)
            fillShapeInfo(305, args, shapeRenderer.shapeInfo)
            fillShapeInfo(600, args, shapeRenderer.shapeInfo)
            Log.e("TAG", "renderShape:faceIdx:" + i + ", \u7a84\u9f3b:" + beautyArgs[i].customArgs[203] + "}")
            fillShapeInfo(407, args, shapeRenderer.shapeInfo)
            fillShapeInfo(400, args, shapeRenderer.shapeInfo)
            fillShapeInfo(402, args, shapeRenderer.shapeInfo)
            fillShapeInfo(404, args, shapeRenderer.shapeInfo)
            fillShapeInfo(405, args, shapeRenderer.shapeInfo)
            fillShapeInfo(500, args, shapeRenderer.shapeInfo)
            fillShapeInfo(501, args, shapeRenderer.shapeInfo)
            fillShapeInfo(502, args, shapeRenderer.shapeInfo)
            fillShapeInfo(504, args, shapeRenderer.shapeInfo)
            fillShapeInfo(505, args, shapeRenderer.shapeInfo)
            fillShapeInfo(412, args, shapeRenderer.shapeInfo)
            fillShapeInfo(113, args, shapeRenderer.shapeInfo)
            fillShapeInfo(106, args, shapeRenderer.shapeInfo)
            fillShapeInfo(104, args, shapeRenderer.shapeInfo)
            fillShapeInfo(111, args, shapeRenderer.shapeInfo)
            fillShapeInfo(401, args, shapeRenderer.shapeInfo)
            fillShapeInfo(406, args, shapeRenderer.shapeInfo)
            // Cropping is turned off before each face's warp.
            shapeRenderer.shapeInfo.disableCrop = true
            texture = shapeRenderer.applyShape(texture, i)
        }
        return texture
    }

    // Id 412 takes its values as they are; all other ids map [-1, 1] onto [0, 1].
    private fun fillShapeInfo(id: Int, map: Map<Int, Float>, info: ShapeInfo) {
        // Left and right values sit at id*100+1 and id*100+2. For id 203 they are 20301 and 20302,
        // alongside the main value at 203.
        val key = id * 100
        val key2 = key + 1
        val key3 = key + 2
        if (id == 412) {
            val intensity2 = map[id] ?: 0.0f
            info.updateIntensity(id, intensity2 / 1.0f)
            // For id 412, the side values are updated only when present; otherwise they keep
            // whatever reset left.
            if (map[key2] != null) {
                val value = map[key2]
                info.updateLeftIntensity(id, (value ?: 0.0f) / 1.0f)
            }
            if (map[key3] == null) {
                return
            } else {
                val value = map[key3]
                info.updateRightIntensity(id, (value ?: 0.0f) / 1.0f)
                return
            }
        }
        // A missing main value counts as 0 and maps to 0.5. Likewise, -0.5 maps to 0.25 and 1.0
        // maps to 1.0.
        val intensity = map[id] ?: 0.0f
        info.updateIntensity(id, (intensity + 1.0f) / 2.0f)
        val key4 = key3
        // Side values use the same mapping but are written only when their key exists.
        if (map[key2] != null) {
            val value = map[key2]
            info.updateLeftIntensity(id, ((value ?: 0.0f) + 1.0f) / 2.0f)
        }
        if (map[key4] == null) {
            return
        }
        val value = map[key4]
        info.updateRightIntensity(id, ((value ?: 0.0f) + 1.0f) / 2.0f)
    }

    /**
     * Blits the texture into a new texture of equal size and releases the source, so callers must
     * not use the argument afterwards. The blit happens only when effectRenderer exists, which
     * initEffects ensures at the start of run.
     */
    private fun copyToNewTexture(texture: Texture): Texture {
        val context = ContextHolder.getCurrentContext()
        val newTexture = context.createTexture(texture.width, texture.height)
        context.attachOutput(newTexture)
        if (this.effectRenderer != null) {
            this.effectRenderer!!.render(
                texture.getTextureId(),
                GlUtil.identityMatrix,
                null
            )
        }
        context.unbindFramebuffer()
        texture.release()
        return newTexture
    }


    /**
     * Frees the node's GL and CPU resources. The framebuffer binding is reset to 0 first, so no
     * output stays attached while filters are released.
     */
    override fun releaseResources() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        faceEffectRenderer?.release()
        faceEffectRenderer = null
        beautyRenderer.release()
        shapeRenderer.release()
        portraitRenderer?.release()
        portraitRenderer = null
        blendRenderer?.release()
        blendRenderer = null
        blendRenderer2?.release()
        blendRenderer2 = null
        effectRenderer?.release()
        effectRenderer = null
        regionRenderer?.release()
        regionRenderer = null
        lutFilter?.release()
        lutModel.release()
        eyesRenderer.release()
        makeupRenderer?.releaseAll()
        makeupRenderer = null
        facePlumpRenderer.release()
        faceRenderer.release()
        stereoRenderer.release()
        // Clearing the shared detector results makes the next run recompute them from fresh
        // pixels.
        Constants.skinSmoothResult = null
        Constants.faceDetectResult = null
        Constants.eyeKeypoints = null
        Constants.moleMask = null
        Constants.plumpMask = null
        blendFlipShader?.release()
        blendFlipShader = null
        blendEraseShader?.release()
        blendEraseShader = null
        lutRenderer?.release()
        lutRenderer = null
        for ((_, value) in textureCache.entries) {
            value.release()
        }

        textureCache.clear()
        if (frameBufferPool != null) {
            frameBufferPool!!.destroy()
        }
        frameBufferPool = null
        if (cachedBitmap != null) {
            cachedBitmap!!.recycle()
        }
        cachedBitmap = null
        canvas = null
        // Clearing inputCache forces a new readback on the next run.
        inputCache = null
    }

    /**
     * Builds the per-face makeup effect map from name and intensity pairs, following the same
     * rules as buildPresetMakeupMap: unknown names, disabled effects and type 10 are skipped, and
     * a later effect of the same type overwrites an earlier one.
     */
    fun buildMakeupMap(makeupBeanPairMap: HashMap<String, MakeupBeanPair>): HashMap<Int, MakeupEffect> {
        val hashMap = HashMap<Int, MakeupEffect>()
        for (next in makeupBeanPairMap.entries) {
            val findMakeupBean = MakeupManager.findMakeupBean(next.value.name)
            val progress = next.value.intensity
            if (findMakeupBean != null && findMakeupBean.effectBeans != null) {
                val z = findMakeupBean.groupName == "style"
                val it2: MutableIterator<*> = findMakeupBean.effectBeans.iterator()
                while (it2.hasNext()) {
                    val effect = it2.next() as MakeupEffectBean?
                    if (!effect!!.disable && effect.type != 10) {
                        val effectItem = MakeupEffect()
                        effectItem.path = MakeupConfigManager2.getMakeupResDir(
                            File(findMakeupBean.resource).parent + "/" + effect.resDir
                        )
                        if (z) {
                            effectItem.intensity = MakeupEffectBean.calLooksIntensity(effect, progress)
                        } else {
                            effectItem.intensity = MakeupEffectBean.calNoLooksIntensity(effect, progress)
                        }
                        effectItem.changingColor = effect.isChangingColor
                        effectItem.colorOpacity = effect.colorChangeOpacity
                        try {
                            val length = effect.presetColor.length
                            if (length > 0) {
                                effectItem.presetColor = Color.parseColor(effect.presetColor)
                            }
                        } catch (e: Exception) {
                            Check.logThrowable(e)
                        }
                        hashMap[effect.type] = effectItem
                    }
                }
            }
        }
        // When the lipstick texture entry is the matte type, the effect of type 16 is removed
        // after the map is built.
        val get = makeupBeanPairMap[MakeupManager.lipstickTextureType]
        if (get != null && TextUtils.equals(get.name, MakeupManager.lipstickTextureMatteType)) {
            hashMap.remove(16)
        }
        return hashMap
    }

    override fun run(processProgressCallback: Callback2): app.graph.TaskResult2 {
        // The output texture is obtained before initEffects and sized to the frame source, which
        // must already be set.
        val nextBuffer =
            this.resultHolder.obtainTexture("TuneBeautyRenderNodeout_2", frameSource!!.width, frameSource!!.height)
        initEffects()
        Log.e("TAG", "TuneBeautyRenderNode11 start: " + beautyModel)
        val context = ContextHolder.getCurrentContext()
        // A fresh working copy keeps the frame source intact, because later stages release the
        // textures they receive.
        val currentTextureId = context.createTexture(frameSource!!.width, frameSource!!.height)
        if (effectRenderer != null) {
            context.attachOutput(currentTextureId)
            effectRenderer!!.render(frameSource!!.id(), null, null)
            context.unbindFramebuffer()
        }
        var texture: Texture = currentTextureId
        // Retouching runs only when the model has faces and hasDetected is set; otherwise the
        // plain copy is drawn to the output.
        if (beautyModel.faceCount != 0 && beautyModel.hasDetected) {
            if (!beautyModel.isModeDefaultValue()) {
                texture = applyPreset(texture)
            }
            // The default checks are read once, so beauty and shape share one flag. The custom
            // stages run after the preset in the order beauty, makeup, shape.
            val isCustomDefaultValue = beautyModel.isCustomDefaultValue()
            val isMakeupDefaultValue = beautyModel.makeupModel.isDefValue()
            if (!isCustomDefaultValue) {
                texture = applyBeauty(
                    texture,
                    beautyModel.beautyArgs,
                    beautyModel.skinIntensity
                )
            }
            if (!isMakeupDefaultValue) {
                texture = applyMakeup(texture)
            }
            if (!isCustomDefaultValue) {
                texture = applyShape(texture, beautyModel.beautyArgs)
            }
        }
        nextBuffer.bind2() // 将纹理绑定到FBO
        GLES20.glViewport(0, 0, nextBuffer.width, nextBuffer.height) // 设置视口
        GLES20.glClear(0)
        // Draws the final texture into the bound output slot. The working texture is released
        // afterwards, and the result stays in resultHolder.
        effectRenderer!!.render(texture.textureId, null, null)

        nextBuffer.unbind()
        context.releaseTexture(texture)
        Log.e("TAG", "TuneBeautyRenderNode11 end")
        return TaskResult2.Results.pending()
    }

    /**
     * Compares by reference. A different Texture2D object drops the pixel cache even if it holds
     * the same image, while the same object keeps the cache even if its content changed.
     */
    fun setFrameSource(texture2D: Texture2D) {
        if (this.frameSource !== texture2D) {
            inputCache = null
        }
        this.frameSource = texture2D
    }

    /**
     * Passes isModelChanged and syncModelData to submit as its two lambdas under the name
     * submitData, so the model is copied and landmarks republished only through syncModelData.
     */
    fun submitBeautyModel(newBeautyModel: TuneBeautyModel, projectId: String) {
        submit("submitData", {
            isModelChanged(this@TuneBeautyRenderNode, newBeautyModel, projectId)
        }, {
            syncModelData(this@TuneBeautyRenderNode, newBeautyModel, projectId)
        })
    }

    /**
     * Output slot whose texture comes from the node's texture pool. run asks it for a texture
     * sized to the frame source on every frame.
     */
    inner class NodeParams : ReusableTextureSlot({ texturePoolOf(this@TuneBeautyRenderNode) })

    /**
     * Downscaled RGBA pixels produced by readInputPixels, with the width and height of the reduced
     * image.
     */
    class ImageData(
        var pixels: ByteArray,
        var width: Int,
        var height: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageData) return false

            // Pixels are compared by reference, while hashCode hashes the array content.
            if (pixels != other.pixels) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pixels.contentHashCode()
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        // Prints every byte, which for a 2000x1500 image is 12,000,000 values.
        override fun toString(): String {
            return "ImageData(data=${pixels.contentToString()}, width=$width, height=$height)"
        }
    }
}
