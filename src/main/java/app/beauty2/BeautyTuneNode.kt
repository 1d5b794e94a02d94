package app.beauty2

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.util.Log
import app.beauty6.BeautyRenderer
import app.beauty6.FaceBeautifier
import app.beauty6.FaceEffectPipeline
import app.beauty6.FacePlumpFilter
import app.beauty6.RegionAdjustFilter
import app.beauty6.ShapeFilter
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel.TuneSinglePersonBeautyArg
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import app.bytes.Check
import imagefilter.BlendFilter
import app.gl.GlUtil
import app.graph.Callback2
import app.graph.TaskResult2
import graphics.Texture2D
import app.context2.GlConstants
import app.image.BitmapUtil
import landmark.FaceDetectResult
import landmark.FaceLandmarksList
import gl.filter.LutFilter
import app.tiles.MakeupEffects
import app.math.ContextHolder
import app.math.Texture
import app.math.RenderContext
import app.beauty.preset.BeautyLutPresets
import app.process.BaseProcessNode
import gl.filter2.BaseRegionRenderer
import app.render.BeautySegmenter
import app.render.MoleDetector
import app.render.ReusableTextureSlot
import app.render.TuneBeautyRenderNode
import app.shape.Constants
import app.shape.MaskProcessor
import app.shape.ShapeMaskProcessor
import app.shape.SkinSmoothProcessor
import app.util2.FileUtils2 as FileUtils
import java.io.File
import java.util.HashMap

/**
 * Per-frame beauty stage. It copies the output surface into a working texture, applies the preset
 * pass and then the custom pass per detected face, and draws the result into the cached output
 * slot.
 */
class BeautyTuneNode(
    val context: CameraEditHolder.CameraEditProcessContext,
    val nodeId: String
) : BaseProcessNode<BeautyTuneNode.FrameCache>(context, nodeId) {
    val frameCache = FrameCache()
    @JvmField
    var outputSurface: Texture2D? = null

    override fun createOutput() = frameCache
    override fun getOrder(): Int = 100
    /**
     * Clears the shared Constants masks and the cached frame along with the renderers, so a later
     * run rebuilds them from the current image.
     */
    override fun releaseResources() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        gpuFilter?.destroy()
        gpuFilter = null
        skinSmoothProcessor?.release()
        skinSmoothProcessor = null
        makeupRenderer?.releaseAll()
        makeupRenderer = null
        beautyRenderer?.release()
        beautyRenderer = null
        shapeRenderer?.release()
        shapeRenderer = null
        drawer?.release()
        drawer = null
        eyeRenderer?.release()
        eyeRenderer = null
        plumpRenderer?.release()
        plumpRenderer = null
        stereoRenderer?.release()
        stereoRenderer = null
        shapeMaskProcessor?.release()
        shapeMaskProcessor = null
        skinMaskProcessor?.release()
        skinMaskProcessor = null
        cachedFrame = null
        Constants.faceDetectResult = null; Constants.eyeKeypoints = null; Constants.moleMask = null; Constants.plumpMask = null
        lutFilter?.release(); lutFilter = null
    }

    var gpuFilter: BaseRegionRenderer? = null
    var skinSmoothProcessor: SkinSmoothProcessor? = null
    var makeupRenderer: FaceEffectPipeline? = null
    var beautyRenderer: BeautyRenderer? = null

    var shapeRenderer: ShapeFilter? = null
    var drawer: BlendFilter? = null
    var eyeRenderer: FaceBeautifier? = null
    var plumpRenderer: FacePlumpFilter? = null
    var stereoRenderer: RegionAdjustFilter? = null
    var skinMaskProcessor: MaskProcessor? = null
    var shapeMaskProcessor: ShapeMaskProcessor? = null
    var cachedFrame: TuneBeautyRenderNode.ImageData? = null
    var lutFilter: LutFilter? = null
    var moleMaskReady = false

    /**
     * Creates only the renderers that are missing. It also clears the shared Constants face data
     * and masks on every call, so each processed frame recomputes them at most once and then
     * shares them across faces.
     */
    private fun initRenderers() {
        if (gpuFilter == null) gpuFilter = BaseRegionRenderer()
        if (makeupRenderer == null) makeupRenderer = FaceEffectPipeline()
        if (lutFilter == null) lutFilter = LutFilter()
        if (skinSmoothProcessor == null) skinSmoothProcessor = SkinSmoothProcessor()
        if (drawer == null) drawer = BlendFilter()
        if (beautyRenderer == null) beautyRenderer = BeautyRenderer()
        if (shapeRenderer == null) shapeRenderer = ShapeFilter()
        if (eyeRenderer == null) eyeRenderer = FaceBeautifier()
        if (plumpRenderer == null) plumpRenderer = FacePlumpFilter()
        if (stereoRenderer == null) stereoRenderer = RegionAdjustFilter()
        if (shapeMaskProcessor == null) shapeMaskProcessor = ShapeMaskProcessor()
        if (skinMaskProcessor == null) skinMaskProcessor = MaskProcessor()
        Constants.skinSmoothResult = null; Constants.faceDetectResult = null; Constants.eyeKeypoints = null; Constants.moleMask = null; Constants.plumpMask = null
    }

    val lutModel = LutModel()
    /**
     * Returns the input unchanged when the preset has no LUT path or the LUT model cannot render
     * yet. Otherwise it releases the input texture, so callers must use only the returned texture.
     */
    fun applyLut(inputTexture: Texture): Texture {
        val param = BeautyLutPresets.buildLutParams(beautyModel.beautyPresetModel)
        val path = param.lutPath
        if (path == null || path.isEmpty()) return inputTexture
        lutModel.updateIfNeed(param, false)
        if (!lutModel.canUseRender()) return inputTexture
        if (lutFilter == null) lutFilter = LutFilter()
        val width = inputTexture.width
        val height = inputTexture.height
        val srcSlot: Texture = inputTexture
        val ctx = ContextHolder.getCurrentContext()
        val dst = ctx.createTexture(width, height)
        ctx.attachOutput(dst)
        val lutFilter = lutFilter!!
        lutFilter.render(srcSlot.textureId, lutModel.lutTextureId, lutModel.intensity)
        ctx.unbindFramebuffer()
        ctx.releaseTexture(inputTexture)
        return dst
    }

    /**
     * Presets run before custom tuning, so custom values stack on top of the preset result.
     * Nothing is applied unless faces were detected and the count is non-zero.
     */
    override fun run(callback: Callback2): TaskResult2 {
        initRenderers()
        val output = frameCache.obtainTexture("${nodeId}out_2", outputSurface!!.width, outputSurface!!.height)
        val textures: RenderContext = ContextHolder.getCurrentContext()
        // The working texture is a copy of the surface, so the passes never draw into the surface
        // they read from.
        var inputTexture: Texture = textures.createTexture(outputSurface!!.width, outputSurface!!.height)
        if (drawer != null) {
            textures.attachOutput(inputTexture)
            drawer!!.draw(outputSurface!!.id(), null, null)
            textures.unbindFramebuffer()
        }

        if (beautyModel.faceCount != 0 && beautyModel.hasDetected) {
            if (beautyModel.isModeDefaultValue().not()) inputTexture = applyPreset(inputTexture)
            if (beautyModel.isCustomDefaultValue().not()) {
                inputTexture = applyBeauty(inputTexture, beautyModel.beautyArgs, beautyModel.skinIntensity)
                inputTexture = applyShape(inputTexture, beautyModel.beautyArgs)
            }
        }
        output.bind()
        GLES20.glViewport(0, 0, output.width, output.height)
        // Passing 0 as the mask means no buffer is cleared here. The full-screen draw that follows
        // overwrites the output anyway.
        GLES20.glClear(0)
        drawer!!.draw(inputTexture.textureId, null, null)
        output.unbind()
        textures.releaseTexture(inputTexture)
        return TaskResult2.Results.pending()
    }

    /**
     * Each face resets the shared shapeInfo before its keys are set, so one face's values never
     * carry over to the next. Crop is disabled before every applyCrop call.
     */
    fun applyShape(inputTexture: Texture, args: List<TuneSinglePersonBeautyArg>): Texture {
        var inputTexture = inputTexture
        for (faceIdx in 0 until beautyModel.faceCount) {
            val customArgs = args[faceIdx].customArgs
            shapeRenderer!!.shapeInfo.reset()

            updateShapeIntensity(103, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(100, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(102, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(101, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(114, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(105, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(107, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(108, customArgs, shapeRenderer!!.shapeInfo)


            updateShapeIntensity(200, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(203, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(201, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(205, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(204, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(206, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(208, customArgs, shapeRenderer!!.shapeInfo)


            updateShapeIntensity(407, customArgs, shapeRenderer!!.shapeInfo)


            updateShapeIntensity(300, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(301, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(302, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(303, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(305, customArgs, shapeRenderer!!.shapeInfo)


            updateShapeIntensity(600, customArgs, shapeRenderer!!.shapeInfo)

            Log.e(
                "TAG",
                "renderShape:faceIdx:" + faceIdx + ", 窄鼻:" + args[faceIdx].customArgs[203] + "}"
            )
            updateShapeIntensity(407, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(400, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(402, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(404, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(405, customArgs, shapeRenderer!!.shapeInfo)


            updateShapeIntensity(500, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(501, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(502, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(504, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(505, customArgs, shapeRenderer!!.shapeInfo)

            updateShapeIntensity(412, customArgs, shapeRenderer!!.shapeInfo)
            shapeRenderer!!.shapeInfo.disableCrop = true
            inputTexture = shapeRenderer!!.applyShapeWithFaces(inputTexture, Constants.faceLandmarks, faceIdx)
        }
        return inputTexture
    }

    fun setOutputSurface(surface: Texture2D?) {
        this.outputSurface = surface
    }

    val beautyModel: TuneBeautyModel = TuneBeautyModel()

    /**
     * Mode 0 means no preset, and the input is returned untouched. The order is LUT, then skin and
     * face beauty, then makeup, then shape.
     */
    fun applyPreset(inputTexture: Texture): Texture {
        if (this.beautyModel!!.beautyPresetModel.mode == 0) {
            return inputTexture
        }
        var texture = inputTexture
        texture = applyLut(texture)
        texture =
            applyBeauty(texture, beautyModel.presetBeautyArgs, beautyModel.presetSkinIntensity)
        texture = applyPresetMakeup(texture)
        texture = applyShape(texture, beautyModel.presetBeautyArgs)
        return texture
    }

    /**
     * Landmarks come from Constants.faceLandmarks, so applyModel must have run before this. The
     * detector works on the downscaled cached frame, not on the full-size slot.
     */
    fun computeMoleMask(slot: Texture) {
        val savePath = CameraEditHolder.getMoleMaskPath(context.createTime)
        Constants.moleMask = MoleDetector().detect(
            getCachedFrame(slot).pixels, getCachedFrame(slot).width, getCachedFrame(
                slot
            ).height, Constants.faceLandmarks, savePath
        )
    }

    /**
     * Copies the slot, reads it back as RGBA, segments it into a skin mask and saves that mask to
     * the skin-mask path. Temporary bitmaps, the segmenter and the filter are all released here.
     */
    fun saveBitmapToFile(slot: Texture) {
        val context = ContextHolder.getCurrentContext()
        val saveFilter = BlendFilter()
        val tempTextureObject = context.copyTexture(slot)
        context.attachOutput(tempTextureObject) //找一张存满的texture来存

        saveFilter.draw(slot.textureId, null, GlUtil.TEXTURE_MATRIX)

        context.unbindFramebuffer()
        saveFilter.release()
        val outBuffer = GlUtil.readPixelBuffer(
            tempTextureObject.textureId,
            0,
            0,
            slot.width,
            slot.height
        )
        val mask = ByteArray(slot.width * slot.height * 4)
        // Reading into the array moves the buffer position to the end. Resetting it to 0 lets
        // copyPixelsFromBuffer read from the first pixel.
        outBuffer.get(mask).position(0)
        val imgBitmap =
            Bitmap.createBitmap(slot.width, slot.height, Bitmap.Config.ARGB_8888)
        imgBitmap.copyPixelsFromBuffer(outBuffer)
        context.releaseTexture(tempTextureObject)
        val skinMaskPath = CameraEditHolder.getSkinMaskPath(this.context.createTime)
        val segmenter = BeautySegmenter()
        segmenter.init()
        val mappedBitmap = segmenter.segment(
            imgBitmap,
            imgBitmap.width * imgBitmap.height,
            true
        )
        BitmapUtil.recycleSafely(imgBitmap)
        // If segmentation returns no live bitmap, no file is written. applyBeauty will then try
        // again the next time it runs.
        if (BitmapUtil.isAlive(mappedBitmap)) {
            BitmapUtil.saveBitmap(mappedBitmap, skinMaskPath)
            BitmapUtil.recycleSafely(mappedBitmap)
        }
        segmenter.release()
    }

    /**
     * Built once and reused until releaseResources, even if the slot changes. Later callers get
     * the first frame's pixels.
     */
    fun getCachedFrame(slot: Texture): TuneBeautyRenderNode.ImageData {
        if (cachedFrame != null) return cachedFrame!!
        val srcW = slot.width
        val srcH = slot.height
        val longEdge = Math.max(srcW, srcH)
        val w: Int
        val h: Int
        // 超过 2000px 长边就缩到 2000（只缩小不放大），保持比例
        if (longEdge <= 2000) {
            w = srcW
            h = srcH
        } else {
            // For example, a 4000x3000 frame gives a scale of 0.5 and becomes 2000x1500, while a
            // 1920x1080 frame is kept as is.
            val scale = 2000f / longEdge
            w = Math.round(srcW * scale)
            h = Math.round(srcH * scale)
        }
        val ctx = ContextHolder.getCurrentContext()
        val frameCache = ctx.createTexture(w, h)
        ctx.attachOutput(frameCache)
        drawer!!.draw(
            slot.textureId,
            GlConstants.VERTEX_MATRIX,
            GlConstants.TEXTURE_MATRIX
        )
        ctx.unbindFramebuffer()
        val byteBuffer =
            GlUtil.readPixelBuffer(frameCache.textureId, 0, 0, w, h)
        // Four bytes per pixel, matching the RGBA readback.
        val bytes = ByteArray(w * h * 4)
        byteBuffer.position(0)
        byteBuffer[bytes]
        ctx.releaseTexture(frameCache)
        return TuneBeautyRenderNode.ImageData(bytes, w, h).also {
            cachedFrame = it
        }
    }

    /**
     * Each makeup name is expanded into its effect beans, keyed by effect type. A later bean with
     * the same type replaces an earlier one. Beans with no effect list, disabled beans and type 10
     * are skipped.
     */
    fun buildMakeupMap(makeupArgsMap: HashMap<String, Float>): HashMap<Int, MakeupEffects.MakeupEffect> {
        val effectMap = HashMap<Int, MakeupEffects.MakeupEffect>()
        for ((key, value1) in makeupArgsMap) {
            val showName = key
            val intensity = value1!!.toFloat()
            val bean = MakeupManager.findMakeupBean(showName)
            if (bean == null || bean.effectBeans == null) continue
            val isLooks = bean.groupName == "style"

            for (effectBean in bean.effectBeans) {
                if (effectBean.disable) continue
                if (effectBean.type == 10) continue

                val me = MakeupEffects.MakeupEffect()
                me.resPath = MakeupConfigManager2.getMakeupResDir(
                    File(bean.resource).parent + "/" + effectBean.resDir
                )
                // Beans in the "style" group use the looks intensity curve, and all others use the
                // non-looks curve.
                me.intensity = if (isLooks)
                    MakeupEffectBean.calLooksIntensity(effectBean, intensity)
                else
                    MakeupEffectBean.calNoLooksIntensity(effectBean, intensity)
                me.changingColor = effectBean.isChangingColor
                me.colorOpacity = effectBean.colorChangeOpacity

                // If the preset color fails to parse, the error is logged and the effect keeps its
                // default color instead of failing the whole map.
                try {
                    if (effectBean.presetColor.length > 0) {
                        me.color = Color.parseColor(effectBean.presetColor)
                    }
                } catch (e: Exception) {
                    Check.logThrowable(e)
                }

                effectMap[effectBean.type] = me
            }
        }
        return effectMap
    }

    /**
     * The face session is set up once. The makeup face data is computed only when Constants does
     * not already hold it.
     */
    fun applyPresetMakeup(inputTexture: Texture): Texture {
        if (beautyModel.faceCount != 0 && !beautyModel.presetMakeupArgs.isEmpty()) {
            if (makeupRenderer!!.session == null) {
                if (Constants.skinSmoothResult == null) {
                    if (skinSmoothProcessor == null) skinSmoothProcessor = SkinSmoothProcessor()
                    Constants.skinSmoothResult = skinSmoothProcessor!!.process(
                        getCachedFrame(inputTexture).width, getCachedFrame(inputTexture).height,
                        getCachedFrame(inputTexture).pixels, Constants.faceLandmarks
                    )
                }
                makeupRenderer!!.setupFace(Constants.faceLandmarks, null, Constants.skinSmoothResult, null)
            }
            // Each face renders from the previous face's output, and the previous texture is
            // released right after. This keeps only one intermediate alive at a time.
            var result: Texture = copyTexture(inputTexture)
            for (i in 0 until beautyModel.faceCount) {
                val effectMap = buildMakeupMap(beautyModel.presetMakeupArgs)
                // When a face has no usable effects, the current result is kept as it is.
                if (effectMap.isEmpty()) continue
                val output = makeupRenderer!!.renderFace(result, i, effectMap)
                ContextHolder.getCurrentContext().releaseTexture(result)
                result = output
            }
            return copyTexture(result)
        }
        return inputTexture
    }

    /**
     * Runs per-face retouch, eyes, region, plump and face beauty. It ends with one whole-image
     * skin pass that uses the skin mask file.
     */
    fun applyBeauty(
        inputTexture: Texture,
        args: List<TuneSinglePersonBeautyArg>,
        skinIntensity: Float
    ): Texture {
        if (beautyModel.faceCount == 0 || args.isEmpty()) return inputTexture
        val _srcTexture = inputTexture
        val srcTexture = _srcTexture
        val moleMaskPath = CameraEditHolder.getMoleMaskPath(context.createTime)
        // The flag means the mole mask is computed at most once per node, even if saving its file
        // does not succeed.
        if (!FileUtils.exists(moleMaskPath) && !moleMaskReady) {
            computeMoleMask(srcTexture)
            moleMaskReady = true
        }
        val skinMaskPath = CameraEditHolder.getSkinMaskPath(context.createTime)
        if (!FileUtils.exists(skinMaskPath)) {
            saveBitmapToFile(srcTexture)
        }
        var inputTexture = inputTexture
        for (i in 0 until beautyModel.faceCount) {
            val customArgs = args[i].customArgs

            val beautyInfo = beautyRenderer!!.beautyInfo
            beautyInfo.reset()

            beautyInfo.smoothIntensity = customArgs[0] ?: 0f

            beautyInfo.eyebagIntensity = customArgs[2] ?: 0f

            beautyInfo.nasolabialIntensity = customArgs[3] ?: 0f

            beautyInfo.acneIntensity = customArgs[5] ?: 0f

            beautyInfo.moleMaskFilePath = moleMaskPath

            beautyInfo.highlightIntensity = customArgs[9] ?: 0f

            beautyInfo.matteIntensity = customArgs[7] ?: 0f

            beautyInfo.skinTextureIntensity = customArgs[6] ?: 0f

            beautyInfo.lipsBrightenIntensity = customArgs[11] ?: 0f


            val eyesInfo = eyeRenderer!!.eyesInfo
            eyesInfo.reset()

            eyesInfo.whitenIntensity = customArgs[20] ?: 0f

            eyesInfo.brightenIntensity = customArgs[18] ?: 0f

            // The eye mask is built only when an eye-related intensity is positive, and it is then
            // shared by every face in the frame.
            if (beautyRenderer!!.beautyInfo.eyebagIntensity > 0F || beautyRenderer!!.beautyInfo.eyesBrightenIntensity > 0F ||
                eyeRenderer!!.eyesInfo.whitenIntensity > 0F || eyeRenderer!!.eyesInfo.brightenIntensity > 0F
            ) {
                if (Constants.eyeKeypoints == null) {
                    Constants.eyeKeypoints = skinMaskProcessor!!.process(
                        getCachedFrame(srcTexture).width, getCachedFrame(
                            srcTexture
                        ).height, getCachedFrame(srcTexture).pixels, Constants.faceLandmarks
                    )
                }
                eyeRenderer!!.setFaceDetector(Constants.eyeKeypoints)
                inputTexture = eyeRenderer!!.process(inputTexture, i)
            }

            // Skin detection is done lazily, once per frame, and only when skin or smooth
            // intensity is positive.
            if (beautyRenderer!!.beautyInfo.skinIntensity > 0F || beautyRenderer!!.beautyInfo.smoothIntensity > 0F) {
                if (Constants.faceDetectResult == null) {
                    val processor = skinSmoothProcessor!!
                    val faceDetectResult = FaceDetectResult.fromDetection(
                        processor.process(
                            getCachedFrame(srcTexture).width, getCachedFrame(
                                srcTexture
                            ).height, getCachedFrame(srcTexture).pixels, Constants.faceLandmarks
                        )
                    )
                    Log.e("TAG", "renderBeauty: " + (faceDetectResult == null))
                    Constants.faceDetectResult = faceDetectResult
                }
            }

            val region = customArgs[700] ?: 0f
            val stereoInfo = stereoRenderer!!.stereoInfo
            stereoInfo.updateFullFaceIntensity(region)
            inputTexture = stereoRenderer!!.applyRegions(inputTexture, i)

            val plump = customArgs[900] ?: 0f
            val plumpInfo = plumpRenderer!!.plumpInfo
            plumpInfo.updateIntensity(plump)
            // The plump mask is computed only when plump is adjusted. Otherwise setSource gets the
            // current value, which may be null.
            if (plumpRenderer!!.plumpInfo.isAdjusted && Constants.plumpMask == null) {
                Constants.plumpMask = shapeMaskProcessor!!.process(
                    getCachedFrame(srcTexture).width,
                    getCachedFrame(srcTexture).height,
                    getCachedFrame(srcTexture).pixels
                )
            }
            plumpRenderer!!.setSource(Constants.plumpMask)
            inputTexture = plumpRenderer!!.applyPlump(
                inputTexture, inputTexture.width, inputTexture.height, i
            )

            inputTexture = beautyRenderer!!.renderFace(inputTexture, i, Constants.faceLandmarks)
        }

        // Reset so that the per-face values from the last face do not leak into the whole-image
        // pass.
        beautyRenderer!!.beautyInfo.reset()

        //预处理
        beautyRenderer!!.beautyInfo.skinIntensity =
            skinIntensity / 2f
        beautyRenderer!!.beautyInfo.skinMaskFilePath = skinMaskPath
        inputTexture = beautyRenderer!!.renderTuned(inputTexture)

        return inputTexture
    }

    // Values are shifted by +1 and halved, except for 412; keys id * 100 + 1 and id * 100 + 2 hold the left and right values.
    fun updateShapeIntensity(
        i: Int,
        customArgs: Map<Int, Float>,
        shapeInfo: ShapeInfo
    ) {
        val i1 = i * 100
        val i2 = i1 + 1
        val i3 = i1 + 2
        if (i == 412) {
            shapeInfo.updateIntensity(i, customArgs[i] ?: 0f / 1.0f)
            if (customArgs[i2] != null) {
                shapeInfo.updateLeftIntensity(i, customArgs[i2] ?: 0f / 1.0f)
            }
            if (customArgs[i3] != null) {
                shapeInfo.updateRightIntensity(i, customArgs[i3] ?: 0f / 1.0f)
            }
        } else {
            shapeInfo.updateIntensity(
                i,
                ((customArgs[i] ?: 0f) + 1.0f) / 2.0f
            )
            if (customArgs[i2] != null) {
                shapeInfo.updateLeftIntensity(
                    i,
                    ((customArgs[i2] ?: 0f) + 1.0f) / 2.0f
                )
            }
            if (customArgs[i3] != null) {
                shapeInfo.updateRightIntensity(
                    i,
                    ((customArgs[i3] ?: 0f) + 1.0f) / 2.0f
                )
            }
        }
    }

    /**
     * The task applies the new model only when it differs from the current one.
     */
    fun submitData(newBeautyModel: TuneBeautyModel) {
        this.submit("submitData", { isModelChanged(this, newBeautyModel) }, { applyModel(this, newBeautyModel) })
    }

    inner class FrameCache : ReusableTextureSlot({ getRenderContext(this@BeautyTuneNode) })

    /**
     * Releases the source texture after copying it, so callers must not reuse the argument.
     */
    fun copyTexture(texture: Texture): Texture {
        val tmpTexture =
            ContextHolder.getCurrentContext().createTexture(texture.width, texture.height)
        ContextHolder.getCurrentContext().attachOutput(tmpTexture)
        drawer?.draw(texture.textureId, GlUtil.VERTEX_MATRIX, null)
        ContextHolder.getCurrentContext().unbindFramebuffer()
        texture.release()
        return tmpTexture
    }

    companion object {
        @JvmStatic
        fun applyModel(node: BeautyTuneNode, model: TuneBeautyModel) {
            node.beautyModel.copyValueFrom(model)
            val facePoints = FaceLandmarksList.fromFloatLists(node.beautyModel.facePoint)
            Constants.facePoints = facePoints.toFloatArray()
            Constants.faceLandmarks = facePoints
            Constants.lastUpdateTime = System.currentTimeMillis()
        }
        @JvmStatic
        fun isModelChanged(node: BeautyTuneNode, model: TuneBeautyModel): Boolean {
            return node.beautyModel.isTheSameAs(model).not()
        }

        @JvmStatic
        fun getRenderContext(node: BeautyTuneNode) = node.dispatcher.contextHolder.texturePool
    }
}
