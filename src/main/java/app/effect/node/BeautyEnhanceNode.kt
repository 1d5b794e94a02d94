/*
 * Applies per-face skin retouching, eye, region, plump and face-shape effects to a GL frame
 * texture, then draws the result into a render target taken from a texture pool. Callers pass
 * model data through submitBeautyData, which stores it and publishes face landmarks into the
 * shared Constants statics, and pass the frame through setFrameInfo. run then creates any missing
 * renderers, copies the frame, runs applyBeauty and then applyShape when faces are present, and
 * draws the outcome into the output target. Masks for skin, eyes, moles and plumping are built
 * once from a downscaled pixel copy, kept in Constants or on disk under project paths, and reused
 * until releaseResources clears them. GL work goes through ContextHolder.getCurrentContext(), so
 * these methods must run on a thread where that context is current.
 */
package app.effect.node

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import app.beauty6.BeautyRenderer
import app.beauty6.FaceBeautifier
import app.beauty6.FacePlumpFilter
import app.beauty6.RegionAdjustFilter
import app.beauty6.ShapeFilter
import app.video.DebugLog
import app.export2.ElvoLiaSession
import app.graph.Callback2
import app.graph.TaskResult2
import app.context2.GlConstants
import app.image.BitmapUtil
import app.math.ContextHolder
import app.math.Texture
import app.process.BaseProcessNode
import app.project.PrjFilePaths
import gl.filter2.BaseRegionRenderer
import app.render.BeautySegmenter
import app.render.MoleDetector
import app.render.ReusableTextureSlot
import app.render.TuneBeautyRenderNode
import app.shape.Constants
import app.shape.MaskProcessor
import app.shape.ShapeMaskProcessor
import app.shape.SkinSmoothProcessor
import app.math.TexturePool
import app.util2.FileUtils2 as FileUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import graphics.RenderTarget
import graphics.Texture2D
import java.nio.Buffer
import landmark.FaceLandmarksList
import imagefilter.BlendFilter

class BeautyEnhanceNode(context: ElvoLiaSession.ProcessContext) :
    BaseProcessNode<BeautyEnhanceNode.EngineHolder?>(context, NODE_NAME) {

    /**
     * Slot whose factory, createEngine, fetches the texture pool from the dispatcher's context
     * holder; run takes its output render target from here.
     */
    inner class EngineHolder : ReusableTextureSlot({ createEngine(this@BeautyEnhanceNode) })
    /**
     * Created once per node and returned by createOutput, so every run reuses the same slot.
     */
    private val engineHolder: EngineHolder = EngineHolder()
    /**
     * Mutable model filled by applyModel through copyValueFrom; run reads the face count,
     * detection state and per-face argument lists from it.
     */
    val beautyModel = TuneBeautyModel()
    /**
     * Selects the mole and skin mask file paths; when applyModel changes it, skinMaskSaved is
     * cleared so mole detection runs again for the new project.
     */
    var projectId: String? = null
    var beautyRenderer: BeautyRenderer? = null
    var shapeRenderer: ShapeFilter? = null
    var filterRenderer: BlendFilter? = null
    var maskProcessor: MaskProcessor? = null
    /**
     * Downscaled RGBA pixels built by getScaledInput; every mask builder reuses them until
     * releaseResources sets this back to null.
     */
    var cachedInput: TuneBeautyRenderNode.ImageData? = null
    var skinRenderer: SkinSmoothProcessor? = null
    var plumpRenderer: ShapeMaskProcessor? = null
    /**
     * Set after the first mole detection in applyBeauty, so detection runs at most once per
     * project even if the mole mask file is still missing.
     */
    var skinMaskSaved = false
    var eyesRenderer: FaceBeautifier? = null
    var stereoRenderer: RegionAdjustFilter? = null
    var facePlumpRenderer: FacePlumpFilter? = null
    var bitmapCache: BaseRegionRenderer? = null
    /**
     * Source frame for run; it must be set through setFrameInfo before run, which dereferences it
     * with !!.
     */
    private var frameInfo: Texture2D? = null

    override fun getOrder(): Int {
        return 100
    }

    fun setFrameInfo(frameInfo: Texture2D) {
        this.frameInfo = frameInfo
    }

    override fun releaseResources() {
        // Unbinds any framebuffer first, so none of the targets owned by the renderers released
        // below stays bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        bitmapCache?.destroy()
        bitmapCache = null
        beautyRenderer?.release()
        beautyRenderer = null
        shapeRenderer?.release()
        shapeRenderer = null
        filterRenderer?.release()
        filterRenderer = null
        eyesRenderer?.release()
        eyesRenderer = null
        facePlumpRenderer?.release()
        facePlumpRenderer = null
        stereoRenderer?.release()
        stereoRenderer = null
        plumpRenderer?.release()
        plumpRenderer = null
        skinRenderer?.release()
        skinRenderer = null
        maskProcessor?.release()
        maskProcessor = null
        // Clearing the cached pixels and the four masks in Constants makes getScaledInput and the
        // mask builders recompute on the next run; faceLandmarks and facePoints stay as applyModel
        // left them.
        cachedInput = null
        Constants.skinMask = null
        Constants.eyeKeypoints = null
        Constants.moleMask = null
        Constants.plumpMask = null
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        Tracer.beginSection(NODE_NAME)
        // Renderers are created here when missing, so every !! on them further down holds once
        // this has run.
        initRenderers()
        val holdOfSourceFrame = frameInfo
        // Output target named from NODE_NAME, e.g. "ElvoLiaBeautyNodeout_2", and sized like the
        // source frame.
        val holdOfOutputFrame: RenderTarget = engineHolder.obtainTexture(
            "${NODE_NAME}out_2",
            holdOfSourceFrame!!.getWidth(),
            holdOfSourceFrame.getHeight()
        )
        // Working texture that receives a copy of the source; the effect steps read from it, and
        // its final value is drawn into the output target.
        var skinVaryTexture: Texture = ContextHolder.getCurrentContext().createTexture(
            holdOfSourceFrame!!.getWidth(), holdOfSourceFrame.getHeight()
        )

        val filter = this.filterRenderer
        // Draws the source frame through the BlendFilter into skinVaryTexture, with both extra
        // arguments null.
        if (filter != null) {
            ContextHolder.getCurrentContext().attachOutput(skinVaryTexture)
            filter.apply(frameInfo!!.id(), null, null)
            ContextHolder.getCurrentContext().unbindFramebuffer()
        }
        // Effects run only when the model reports at least one face, detection has happened and
        // isCustomDefaultValue returns false; otherwise the copy passes through unchanged.
        val hasFaceDetected: Boolean =
            beautyModel.faceCount != 0 && beautyModel.hasDetected
        if (!hasFaceDetected || beautyModel.isCustomDefaultValue()) {
            // 不需要处理
        } else {
            // Beauty runs before shape, so face reshaping warps the already retouched texture.
            var skinVaryFilterTexture: Texture =
                applyBeauty(skinVaryTexture, beautyModel.beautyArgs, beautyModel.skinIntensity)
            skinVaryTexture = applyShape(skinVaryFilterTexture, beautyModel.beautyArgs)
        }
        // The final texture is drawn into the pooled output target at its full size, and the
        // working texture is then handed back to the context.
        holdOfOutputFrame.bind()
        GLES20.glViewport(0, 0, holdOfOutputFrame.getWidth(), holdOfOutputFrame.getHeight())
        GLES20.glClear(0)
        filterRenderer!!.apply(skinVaryTexture.getTextureId(), null, null)
        holdOfOutputFrame.unbind()
        ContextHolder.getCurrentContext().releaseTexture(skinVaryTexture)
        Tracer.endSection()
        // The rendered frame is left in holdOfOutputFrame, and the result is reported as pending.
        return TaskResult2.Results.pending()
    }

    /**
     * Each renderer is created only when null, so repeated runs reuse them and a run after
     * releaseResources recreates the whole set.
     */
    private fun initRenderers() {
        if (bitmapCache == null) {
            bitmapCache = BaseRegionRenderer()
        }
        if (filterRenderer == null) {
            filterRenderer = BlendFilter()
        }
        if (beautyRenderer == null) {
            beautyRenderer = BeautyRenderer()
        }
        if (shapeRenderer == null) {
            shapeRenderer = ShapeFilter()
        }
        if (eyesRenderer == null) {
            eyesRenderer = FaceBeautifier()
        }
        if (facePlumpRenderer == null) {
            facePlumpRenderer = FacePlumpFilter()
        }
        if (stereoRenderer == null) {
            stereoRenderer = RegionAdjustFilter()
        }
        if (plumpRenderer == null) {
            plumpRenderer = ShapeMaskProcessor()
        }
        if (skinRenderer == null) {
            skinRenderer = SkinSmoothProcessor()
        }
        if (maskProcessor == null) {
            maskProcessor = MaskProcessor()
        }
    }

    /**
     * Runs the per-face retouching chain on sourceTexture and returns the final texture. For each
     * face index it resets and fills the beauty and eye settings from that face's customArgs, then
     * applies eyes, region adjustment, plumping and face rendering in that order, each step taking
     * the previous output; renderTuned then runs once over the whole result. beautyArgs needs at
     * least faceCount entries.
     */
    private fun applyBeauty(
        sourceTexture: Texture,
        beautyArgs: List<TuneBeautyModel.TuneSinglePersonBeautyArg>,
        skinIntensity: Float
    ): Texture {
        // With no faces or no arguments, the input comes back untouched and no masks are built.
        if (beautyModel.faceCount == 0 || beautyArgs.isEmpty()) return sourceTexture

        var resultTexture = sourceTexture
        val moleMaskPath = PrjFilePaths.getMoleMaskPath(projectId)
        // Mole detection runs when no mole mask file exists yet and detection has not already run
        // for this project; the flag keeps it from repeating on later calls even while the file is
        // still missing.
        if (!FileUtils.fileExists(moleMaskPath) && !skinMaskSaved) {
            saveSkinMask(sourceTexture)
            skinMaskSaved = true
        }
        val skinMaskPath = PrjFilePaths.getSkinMaskPath(projectId)
        // The skin segmentation mask is rebuilt whenever its file is missing, so a failed save is
        // retried on the next call.
        if (!FileUtils.fileExists(skinMaskPath)) {
            saveSmoothedBitmap(sourceTexture)
        }
        val faceCount = beautyModel.faceCount
        for (faceIndex in 0 until faceCount) {
            val currentBeautyArgs = beautyArgs.get(faceIndex).customArgs
            // The same config object serves every face, so reset clears the previous face's values
            // before the new ones are set.
            val currentBeautyConfig = beautyRenderer!!.getBeautyInfo()
            currentBeautyConfig.reset()
            // Each intensity comes from a numbered entry of customArgs, and a null entry becomes
            // 0.0f.
            currentBeautyConfig.smoothIntensity = if (currentBeautyArgs.get(0) == null) 0.0f else currentBeautyArgs.get(0)!!.toFloat()
            // The shared skin intensity is halved, e.g. 0.8 becomes 0.4, and every face gets the
            // same value.
            currentBeautyConfig.skinIntensity = skinIntensity / 2.0f
            currentBeautyConfig.skinMaskFilePath = skinMaskPath
            currentBeautyConfig.eyebagIntensity = if (currentBeautyArgs.get(2) == null) 0.0f else currentBeautyArgs.get(2)!!.toFloat()
            currentBeautyConfig.nasolabialIntensity = if (currentBeautyArgs.get(3) == null) 0.0f else currentBeautyArgs.get(3)!!.toFloat()
            currentBeautyConfig.acneIntensity = if (currentBeautyArgs.get(5) == null) 0.0f else currentBeautyArgs.get(5)!!.toFloat()
            currentBeautyConfig.moleMaskFilePath = moleMaskPath
            currentBeautyConfig.highlightIntensity = if (currentBeautyArgs.get(9) == null) 0.0f else currentBeautyArgs.get(9)!!.toFloat()
            currentBeautyConfig.matteIntensity = if (currentBeautyArgs.get(7) == null) 0.0f else currentBeautyArgs.get(7)!!.toFloat()
            currentBeautyConfig.skinTextureIntensity = if (currentBeautyArgs.get(6) == null) 0.0f else currentBeautyArgs.get(6)!!.toFloat()
            currentBeautyConfig.lipsBrightenIntensity = if (currentBeautyArgs.get(11) == null) 0.0f else currentBeautyArgs.get(11)!!.toFloat()
            currentBeautyConfig.teethIntensity = if (currentBeautyArgs.get(1) == null) 0.0f else currentBeautyArgs.get(1)!!.toFloat()
            currentBeautyConfig.clarityIntensity = if (currentBeautyArgs.get(22) == null) 0.0f else currentBeautyArgs.get(22)!!.toFloat()
            val eyeInfo = eyesRenderer!!.getEyesInfo()
            eyeInfo.reset()
            eyeInfo.whitenIntensity = if (currentBeautyArgs.get(20) == null) 0.0f else currentBeautyArgs.get(20)!!.toFloat()
            eyeInfo.brightenIntensity = if (currentBeautyArgs.get(18) == null) 0.0f else currentBeautyArgs.get(18)!!.toFloat()
            run {
                // The eye mask is built only when an eye-related intensity is above zero. Once
                // built, it is kept in Constants.eyeKeypoints and reused for every later face until
                // releaseResources clears it.
                if (beautyRenderer!!.getBeautyInfo().eyebagIntensity > 0.0f
                    || beautyRenderer!!.getBeautyInfo().eyesBrightenIntensity > 0.0f
                    || eyesRenderer!!.getEyesInfo().whitenIntensity > 0.0f
                    || eyesRenderer!!.getEyesInfo().brightenIntensity > 0.0f
                ) {
                    if (Constants.eyeKeypoints == null) {
                        Constants.eyeKeypoints =
                            maskProcessor!!.process(
                                this.getScaledInput(sourceTexture).pixels,
                                this.getScaledInput(sourceTexture).width,
                                this.getScaledInput(sourceTexture).height, Constants.faceLandmarks
                            )
                    }
                } else {
                    return@run
                }
                // Reached only when an eye intensity is positive; the cached keypoints are handed
                // to the eye renderer before it processes this face.
                eyesRenderer!!.setFaceDetector(Constants.eyeKeypoints)
                resultTexture = eyesRenderer!!.process(resultTexture, faceIndex)
            }
            run {
                // When skin or smoothing intensity is above zero, builds the shared skin mask once
                // from the downscaled pixels; the mask is only stored in Constants.skinMask here
                // and is not applied in this method.
                if (beautyRenderer!!.getBeautyInfo().skinIntensity > 0.0f || beautyRenderer!!.getBeautyInfo().smoothIntensity > 0.0f) {
                    if (Constants.skinMask == null) {
                        val dr =
                            skinRenderer!!.process(
                                this.getScaledInput(sourceTexture).pixels,
                                this.getScaledInput(sourceTexture).width,
                                getScaledInput(sourceTexture).height, Constants.faceLandmarks
                            )
                        Constants.skinMask = dr
                        // Logs whether segmentation returned null; in that case Constants.skinMask
                        // stays null and the next face tries again.
                        Log.e("TAG", "renderBeauty: " + (Constants.skinMask == null))
                    }
                } else {
                    return@run
                }
            }
            val regionAdjustInfo: StereoInfo = stereoRenderer!!.getStereoInfo()
            // Entry 700 drives the full-face region adjustment, which runs for every face even at
            // 0.0f.
            regionAdjustInfo.updateFullFaceIntensity(if (currentBeautyArgs.get(700)==null) 0.0f else currentBeautyArgs.get(700)!!.toFloat())
            resultTexture = stereoRenderer!!.applyRegions(resultTexture, faceIndex)
            // Entry 900 sets the plump intensity; the plump mask is built once, and only after
            // some face reports an adjusted plump setting.
            facePlumpRenderer!!.plumpInfo.updateIntensity(if (currentBeautyArgs.get(900)==null) 0.0f else currentBeautyArgs.get(900)!!.toFloat())
            if (facePlumpRenderer!!.plumpInfo.isAdjusted() && Constants.plumpMask == null) {
                Constants.plumpMask =
                    plumpRenderer!!.process(
                        this.getScaledInput(sourceTexture).pixels,
                        this.getScaledInput(sourceTexture).width,
                        this.getScaledInput(sourceTexture).height
                    )
            }

            // Until some face has been adjusted, the plump mask is still null, and setSource
            // receives that null.
            facePlumpRenderer!!.setSource(Constants.plumpMask)
            resultTexture = facePlumpRenderer!!.applyPlump(resultTexture, resultTexture.getWidth(), resultTexture.getHeight(), faceIndex)
            // renderFace takes the shared landmarks and the face index, so faces are retouched one
            // at a time on the accumulated texture.
            resultTexture = beautyRenderer!!.renderFace(resultTexture, faceIndex, Constants.faceLandmarks)
        }
        // renderTuned runs once after the loop, over the texture that holds the edits of all
        // faces.
        resultTexture = beautyRenderer!!.renderTuned(resultTexture)
        return resultTexture
    }

    /**
     * Hands isModelChanged to submitIfChanged as the change check and applyModel as the update,
     * under the "submitData" tag.
     */
    fun submitBeautyData(newBeautyModel: TuneBeautyModel, projectId: String) {
        this.submitIfChanged("submitData",
            { isModelChanged(this, newBeautyModel, projectId) },
            { applyModel(this, newBeautyModel, projectId) })
    }

    /**
     * Reshapes each face in turn through shapeRenderer, feeding each face's output into the next,
     * and returns the last result.
     */
    private fun applyShape(sourceTexture: Texture, beautyArgs: List<TuneBeautyModel.TuneSinglePersonBeautyArg>): Texture {
        var result = sourceTexture
        val persons = beautyModel.faceCount

        for (idx in 0 until persons) {
            val args = beautyArgs[idx].customArgs

            // reset clears the previous face's values from the shared shapeInfo before this face's
            // values are written.
            shapeRenderer!!.shapeInfo.reset()
            // Values are shifted from -1..1 to 0..1 by (v + 1) / 2, e.g. -0.6 becomes 0.2 and 1
            // becomes 1; a null entry becomes 0.5, the midpoint.
            shapeRenderer!!.shapeInfo.updateIntensity(113, ((if (args[113] == null) 0.0f else args[113]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(106, ((if (args[106] == null) 0.0f else args[106]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(110, ((if (args[110] == null) 0.0f else args[110]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(105, ((if (args[105] == null) 0.0f else args[105]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(101, ((if (args[101] == null) 0.0f else args[101]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(104, ((if (args[104] == null) 0.0f else args[104]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(107, ((if (args[107] == null) 0.0f else args[107]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(108, ((if (args[108] == null) 0.0f else args[108]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(111, ((if (args[111] == null) 0.0f else args[111]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(204, ((if (args[204] == null) 0.0f else args[204]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(206, ((if (args[206] == null) 0.0f else args[206]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(300, ((if (args[300] == null) 0.0f else args[300]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(303, ((if (args[303] == null) 0.0f else args[303]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(401, ((if (args[401] == null) 0.0f else args[401]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(406, ((if (args[406] == null) 0.0f else args[406]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(600, ((if (args[600] == null) 0.0f else args[600]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(102, ((if (args[102] == null) 0.0f else args[102]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(103, ((if (args[103] == null) 0.0f else args[103]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(114, ((if (args[114] == null) 0.0f else args[114]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(203, ((if (args[203] == null) 0.0f else args[203]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(201, ((if (args[201] == null) 0.0f else args[201]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(407, ((if (args[407] == null) 0.0f else args[407]!!) + 1.0f) / 2.0f)
            shapeRenderer!!.shapeInfo.updateIntensity(400, ((if (args[400] == null) 0.0f else args[400]!!) + 1.0f) / 2.0f)
            // Entry 412 is passed through without the shift, so a null here gives 0.0f rather than
            // 0.5f.
            shapeRenderer!!.shapeInfo.updateIntensity(412, if (args[412] == null) 0.0f else args[412]!!)
            // Cropping is turned off for every face before applyShape runs.
            shapeRenderer!!.shapeInfo.disableCrop = true
            result = shapeRenderer!!.applyShape(result, idx)
        }

        return result
    }

    /**
     * Always returns the same holder that run obtains its output target from.
     */
    override fun createOutput(): EngineHolder? {
        return engineHolder
    }

    /**
     * Runs MoleDetector on the downscaled pixels and face landmarks, hands it the project's mole
     * mask path, and keeps the returned mask in Constants.moleMask.
     */
    private fun saveSkinMask(texture: Texture) {
        val polyPath = PrjFilePaths.getMoleMaskPath(projectId)
        Constants.moleMask =
            MoleDetector().detect(
                getScaledInput(texture).pixels,
                getScaledInput(texture).width,
                getScaledInput(texture).height,
                Constants.faceLandmarks, polyPath
            )
    }

    /**
     * Builds the skin segmentation mask file. It renders the source into a full-size copy, reads
     * that back into an ARGB_8888 bitmap, segments it with BeautySegmenter and saves the output to
     * the project's skin mask path. The temporary filter, texture, bitmaps and segmenter are
     * released before returning.
     */
    private fun saveSmoothedBitmap(sourceTexture: Texture) {
        val renderer = BlendFilter()
        val smoothedTexture = ContextHolder.getCurrentContext().copyTexture(sourceTexture)
        ContextHolder.getCurrentContext().attachOutput(smoothedTexture)
        renderer.apply(sourceTexture.getTextureId(), null, DebugLog.defaultParam)
        ContextHolder.getCurrentContext().unbindFramebuffer()
        renderer.release()

        val smoothBuffer = DebugLog.readPixels(
            smoothedTexture.getTextureId(),
            0, 0, sourceTexture.getWidth(), sourceTexture.getHeight()
        )
        // Four bytes per RGBA pixel, e.g. 1000 x 800 gives 3,200,000 bytes.
        val bytes = ByteArray(sourceTexture.getWidth() * sourceTexture.getHeight() * 4)
        (smoothBuffer.get(bytes) as Buffer).position(0)

        val smoothedBitmap = Bitmap.createBitmap(sourceTexture.getWidth(), sourceTexture.getHeight(), Bitmap.Config.ARGB_8888)
        smoothedBitmap.copyPixelsFromBuffer(smoothBuffer)

        ContextHolder.getCurrentContext().releaseTexture(smoothedTexture)

        val skinMaskPath = PrjFilePaths.getSkinMaskPath(projectId)
        val segmenter = BeautySegmenter()
        segmenter.init()
        val segmentedBitmap = segmenter.segment(
            smoothedBitmap, smoothedBitmap.getWidth() * smoothedBitmap.getHeight(), true
        )
        BitmapUtil.recycleSafely(smoothedBitmap)
        // Saving happens only for a live bitmap; otherwise no file is written and applyBeauty
        // tries again on its next call.
        if (BitmapUtil.isAlive(segmentedBitmap)) {
            BitmapUtil.saveBitmap(segmentedBitmap, skinMaskPath)
            BitmapUtil.recycleSafely(segmentedBitmap)
        }
        segmenter.release()
    }

    // Downscales the input to at most 2000px on its longer side and caches its RGBA pixels.
    private fun getScaledInput(sourceTexture: Texture): TuneBeautyRenderNode.ImageData {
        // Once built, the cached data is returned for any texture passed in later, until
        // releaseResources clears it.
        if (this.cachedInput != null) {
            return this.cachedInput!!
        } else {
            val maxSizeLimit = 2000
            val maxDimension = Math.max(sourceTexture.getWidth(), sourceTexture.getHeight())
            val scaledWidth: Int
            val scaledHeight: Int

            // Example: 4000 x 3000 gives scaleFactor 0.5 and 2000 x 1500; 3000 x 1000 gives about
            // 0.667 and 2000 x 667 after rounding; 1920 x 1080 is kept as it is.
            if (maxDimension <= maxSizeLimit) {
                scaledWidth = sourceTexture.getWidth()
                scaledHeight = sourceTexture.getHeight()
            } else {
                val scaleFactor: Float = maxSizeLimit.toFloat() / maxDimension
                scaledWidth = Math.round(sourceTexture.getWidth() * scaleFactor)
                scaledHeight = Math.round(sourceTexture.getHeight() * scaleFactor)
            }

            val displayContext = ContextHolder.getCurrentContext()
            val scaledTexture = displayContext.createTexture(scaledWidth, scaledHeight)
            displayContext.attachOutput(scaledTexture)
            // Drawing the full-size source into the smaller texture performs the downscale on the
            // GPU.
            this.filterRenderer!!.apply(
                sourceTexture.getTextureId(),
                GlConstants.defaultMode, GlConstants.defaultFlip
            )
            displayContext.unbindFramebuffer()

            val pixelBuffer = DebugLog.readPixels(
                scaledTexture.getTextureId(),
                0, 0, scaledWidth, scaledHeight
            )
            val pixelData = ByteArray(scaledWidth * scaledHeight * 4)
            (pixelBuffer as Buffer).position(0)
            pixelBuffer.get(pixelData)
            displayContext.releaseTexture(scaledTexture)

            this.cachedInput = TuneBeautyRenderNode.ImageData(pixelData, scaledWidth, scaledHeight)
            return this.cachedInput!!
        }
    }

    companion object {
        /**
         * Name used for the trace section and as the prefix of the output texture name.
         */
        val NODE_NAME: String
            get() = "ElvoLiaBeautyNode"

        /**
         * True when beautyModel.isTheSameAs reports a difference or the project id differs; a null
         * id matches only another null.
         */
        fun isModelChanged(
            thiz: BeautyEnhanceNode,
            newModel: TuneBeautyModel,
            newProjectId: String?
        ): Boolean {
            return !thiz.beautyModel.isTheSameAs(newModel)
                    || thiz.projectId != newProjectId
        }

        /**
         * Copies the new model in, converts its face points to landmarks, and publishes them in
         * the shared Constants statics read by the renderers and mask builders, stamping
         * lastUpdateTime with the current time.
         */
        fun applyModel(
            thiz: BeautyEnhanceNode,
            newData: TuneBeautyModel,
            newProjectId: String?
        ) {
            thiz.beautyModel.copyValueFrom(newData)
            // Compared before projectId is overwritten below; a new project lets mole detection
            // run again.
            if (thiz.projectId != newProjectId) {
                thiz.skinMaskSaved = false
            }
            thiz.projectId = newProjectId
            val facePoints = thiz.beautyModel.facePoint
            val landmarks = FaceLandmarksList.fromFloatLists(facePoints)
            Constants.facePoints = landmarks.toFloatArray()
            Constants.faceLandmarks = landmarks
            Constants.lastUpdateTime = System.currentTimeMillis()
        }

        /**
         * Returns the dispatcher's texture pool, which may be null; it serves as the EngineHolder
         * factory.
         */
        private fun createEngine(node: BeautyEnhanceNode): TexturePool? {
            val engine: TexturePool? =
                node.dispatcher.getContextHolder().getTexturePool()
            return engine
        }
    }
}
