/*
 * Produces a beautified copy of the input frame. run copies the frame through a BlendFilter into a
 * scratch texture, applies per-face makeup when the submitted beauty model reports faces, and
 * draws the result into the holder's reusable output texture. submitModel copies the model in and
 * publishes its face landmarks to shared Constants fields, which applyMakeup reads. The eye
 * keypoint, skin smoothing and face crop results are also kept in Constants and reused across runs
 * until releaseResources clears them. A downscaled CPU copy of the frame is cached for the
 * analysis steps.
 */
package app.beauty2

import android.graphics.Color
import android.opengl.GLES20
import app.graph.Callback2
import app.math.ContextHolder
import app.math.Texture
import app.process.BaseProcessNode
import app.render.FaceCropper
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupConfigManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import graphics.Texture2D
import landmark.FaceLandmarksList
import java.io.File
import java.nio.ByteBuffer
import app.shape.Constants
import app.shape.MaskProcessor
import app.shape.SkinSmoothProcessor
import app.beauty6.FaceEffectPipeline
import app.tiles.MakeupEffects
import app.effect.node.Tracer
import app.bytes.Check
import app.render.TuneBeautyRenderNode.ImageData
import app.render.ReusableTextureSlot
import app.graph.TaskResult2
import app.effect.node.BeautyEnhanceNode
import app.context2.GlConstants
import imagefilter.BlendFilter
import app.gl.GlUtil
import gl.filter2.BaseRegionRenderer

class CameraEditMakeupNode(private val context: CameraEditProcessContext) :
    BaseProcessNode<CameraEditMakeupNode.RenderStateHolder>(context, "CameraEditMakeupNode") {

    private var renderer: BlendFilter? = null
    private var skinRenderer: SkinSmoothProcessor? = null
    private var makeupProcessor: FaceEffectPipeline? = null

    private var cachedBitmap: ImageData? = null
    private var sampler: BaseRegionRenderer? = null
    private var inputFrame: Texture2D? = null

    private val beautyModel = TuneBeautyModel()
    private val resourceHolder = RenderStateHolder()
    fun setInputFrame(texture: Texture2D) {
        inputFrame = texture
    }

    private fun isModelChanged(model: TuneBeautyModel): Boolean = !beautyModel.isTheSameAs(model)

    /**
     * Besides copying the model, this turns its face points into landmarks and writes them, their
     * float form and the current time into Constants, where applyMakeup finds them.
     */
    private fun applyModel(model: TuneBeautyModel) {
        beautyModel.copyValueFrom(model)
        val landmarks = FaceLandmarksList.fromFloatLists(beautyModel.facePoint)
        Constants.facePoints = landmarks.toFloatArray()
        Constants.faceLandmarks = landmarks
        Constants.lastUpdateTime = System.currentTimeMillis()
    }

    fun submitModel(newBeautyModel: TuneBeautyModel) {
        submit("submitData", { isModelChanged(newBeautyModel) }) {
            applyModel(newBeautyModel)
        }
    }

    /**
     * setInputFrame must be called first, because inputFrame is dereferenced with !!.
     */
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        Tracer.beginSection(TAG)
        ensureRenderers()

        val inTexture = inputFrame!!
        val outTexture =
            resourceHolder.obtainTexture(BeautyEnhanceNode.NODE_NAME + "out_2", inTexture.width, inTexture.height)

        // This scratch texture is passed to applyMakeup, which can release it and return a new
        // one; the texture the variable holds at the end is released before run returns.
        var textureAfterBlend =
            ContextHolder.getCurrentContext().createTexture(inputFrame!!.width, inputFrame!!.height)

        if (renderer != null) {
            ContextHolder.getCurrentContext().attachOutput(textureAfterBlend)
            renderer!!.draw(inputFrame!!.id(), null, null)
            ContextHolder.getCurrentContext().unbindFramebuffer()
        }


        // When the model has no faces, makeup is skipped and the blended copy is drawn to the
        // output unchanged.
        if (beautyModel.faceCount > 0) {
            textureAfterBlend = applyMakeup(textureAfterBlend)
        }

        outTexture.bind()
        GLES20.glViewport(0, 0, outTexture.width, outTexture.height)
        GLES20.glClear(0)
        renderer!!.draw(textureAfterBlend.textureId, null, null)
        outTexture.unbind()

        ContextHolder.getCurrentContext().releaseTexture(textureAfterBlend)
        Tracer.endSection()
        return TaskResult2.Results.pending()
    }

    /**
     * Takes ownership of inputTexture: unless it returns early with the same texture,
     * renderToTexture releases it and a new texture comes back, which the caller must release.
     */
    fun applyMakeup(inputTexture: Texture): Texture {
        var inputTexture = inputTexture
        if (beautyModel.faceCount == 0 || Constants.faceLandmarks == null) {
            return inputTexture
        }
        // Face analysis results are computed once and reused until released
        if (makeupProcessor!!.session == null) {
            // Each analysis step runs only while its Constants field is null, so a value left by
            // an earlier run is reused. Both pixel-based steps read the same cached, downscaled
            // copy.
            if (Constants.eyeKeypoints == null) {
                Constants.eyeKeypoints =
                    maskProcessor!!.process(
                        toScaledBitmap(inputTexture).pixels,
                        toScaledBitmap(inputTexture).width,
                        toScaledBitmap(inputTexture).height,
                        Constants.faceLandmarks
                    )
            }
            if (Constants.skinSmoothResult == null) {
                Constants.skinSmoothResult = skinRenderer!!.process(
                    toScaledBitmap(inputTexture).pixels,
                    toScaledBitmap(inputTexture).width,
                    toScaledBitmap(inputTexture).height,
                    Constants.faceLandmarks
                )
            }
            if (Constants.cropResult == null) {
                // The face crop works on the full-size texture and on a mask path derived from the
                // context's creation time, not on the downscaled pixels.
                val maskPath = CameraEditHolder.getAcneMaskPath(context.createTime)
                Constants.cropResult =
                    FaceCropper.cropFaces(
                        inputTexture.textureId,
                        inputTexture.width,
                        inputTexture.height,
                        Constants.faceLandmarks!!,
                        maskPath
                    )
            }
            makeupProcessor!!.setupFace(
                Constants.faceLandmarks!!,
                Constants.eyeKeypoints,
                Constants.skinSmoothResult,
                Constants.cropResult
            )
        }


        // Only one working texture stays alive: each face with layers renders into a new texture
        // and the previous one is released. Example with two faces where only face 1 has layers:
        // copy A, face 0 is skipped, face 1 gives B and releases A, and the final copy releases B.
        var lastTexture = renderToTexture(inputTexture)
        var tempTexture = lastTexture
        for (i in 0 until beautyModel.faceCount) {
            val map: java.util.HashMap<Int, MakeupEffects.MakeupEffect> = getMakeupLayers(i)
            if (!map.isEmpty()) {
                tempTexture = makeupProcessor!!.renderFace(tempTexture, i, map)
                ContextHolder.getCurrentContext().releaseTexture(lastTexture)
                lastTexture = tempTexture
            }
        }


        inputTexture = renderToTexture(lastTexture)

        return inputTexture
    }

    /**
     * Builds the effect layers for one face, keyed by bean type; returns an empty map when
     * makeupArgs has no entry at faceIndex.
     */
    fun getMakeupLayers(faceIndex: Int): java.util.HashMap<Int, MakeupEffects.MakeupEffect> {
        val layers = HashMap<Int, MakeupEffects.MakeupEffect>()
        val faceArg =
            beautyModel.makeupArgs.getOrNull(faceIndex) ?: return layers
        for ((_, value) in faceArg.makeupBeanMap) {
            if (value.effectBeans == null) continue


            // Beans in the group named "style" take their intensity from calLooksIntensity; all
            // other beans take it from calNoLooksIntensity.
            val isLook: Boolean = "style" == value.groupName
            for (subBean in value.effectBeans) {
                if (subBean.disable) continue

                // Beans of type 10 are left out of the layer map.
                if (subBean.type == 10) continue

                val effect = MakeupEffects.MakeupEffect()
                // The resource directory is resolved against the folder that holds the group's
                // resource file, joined with the bean's own resDir.
                val resDir = MakeupConfigManager.getMakeupResDir(
                    (File(value.resource).parent + File.separator).toString() + subBean.resDir
                )
                effect.resDir = resDir
                if (isLook) {
                    effect.intensity = MakeupEffectBean.calLooksIntensity(subBean, value.intensity)
                } else {
                    effect.intensity = MakeupEffectBean.calNoLooksIntensity(subBean, value.intensity)
                }

                effect.changingColor = subBean.isChangingColor
                effect.colorOpacity = subBean.colorChangeOpacity
                // An empty preset color is not parsed. A preset color that fails to parse is
                // logged, and the effect keeps its default color.
                try {
                    if (subBean.presetColor.isNotEmpty()) {
                        effect.color = Color.parseColor(subBean.presetColor)
                    }
                } catch (e: java.lang.Exception) {
                    Check.logThrowable(e)
                }

                // A later bean of the same type replaces the earlier entry in the map.
                layers[subBean.type] = effect
            }
        }

        return layers
    }


    /**
     * Returns the cached copy whenever one exists, whatever texture is passed, until
     * releaseResources clears it.
     */
    private fun toScaledBitmap(inputTexture: Texture): ImageData {
        if (cachedBitmap != null) {
            return cachedBitmap!!
        }


        // Downscale so that the longer side is at most 2000 px
        val max = Math.max(inputTexture.width, inputTexture.height)

        var scaledWidth: Int
        var scaledHeight: Int
        // Example: a 4000x3000 texture gives max 4000 and scale 0.5, so it becomes 2000x1500. A
        // 1920x1080 texture keeps its size.
        if (max <= 2000) {
            scaledWidth = inputTexture.width
            scaledHeight = inputTexture.height
        } else {
            val scale = 2000.toFloat() / max
            scaledWidth = Math.round(inputTexture.width * scale)
            scaledHeight = Math.round(inputTexture.height * scale)
        }

        val glContext = ContextHolder.getCurrentContext()
        val scaledTexture: Texture =
            glContext.createTexture(scaledWidth, scaledHeight)
        glContext.attachOutput(scaledTexture)
        // Drawing into the smaller attached texture does the downscale. The pixels are then read
        // back at four bytes per pixel into a new array.
        renderer!!.draw(
            inputTexture.textureId,
            GlConstants.filter,
            GlConstants.wrap
        )
        glContext.unbindFramebuffer()
        val buffer: ByteBuffer =
            GlUtil.readPixelBuffer(scaledTexture.textureId, 0, 0, scaledWidth, scaledHeight)
        val bytes = ByteArray(scaledWidth * scaledHeight * 4)
        buffer.position(0)
        buffer[bytes]


        glContext.releaseTexture(scaledTexture)
        return ImageData(bytes, scaledWidth, scaledHeight).also { cachedBitmap = it }
    }

    private var maskProcessor: MaskProcessor? = null

    /**
     * Copies the texture through the blend filter into a new texture of the same size and releases
     * the input, so callers must not use the passed texture afterwards.
     */
    private fun renderToTexture(texture: Texture): Texture {
        val out = ContextHolder.getCurrentContext().createTexture(texture.width, texture.height)
        ContextHolder.getCurrentContext().attachOutput(out)
        renderer?.draw(
            texture.textureId,
            GlUtil.VERTEX_MATRIX,
            null
        )
        ContextHolder.getCurrentContext().unbindFramebuffer()
        texture.release()
        return out
    }

    /**
     * Clears the cached bitmap and the three analysis results, so they are computed again by the
     * next applyMakeup that finds no session. The landmark fields written by applyModel are left
     * in place.
     */
    override fun releaseResources() {
        // Binding 0 restores the default framebuffer before filters are
        // freed.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        renderer?.release()
        renderer = null
        skinRenderer?.release()
        skinRenderer = null
        maskProcessor?.release()
        maskProcessor = MaskProcessor()
        makeupProcessor?.releaseAll()
        makeupProcessor = null
        sampler?.destroy()
        sampler = null
        cachedBitmap = null
        Constants.eyeKeypoints = null
        Constants.cropResult = null
        Constants.skinSmoothResult = null
    }

    /**
     * Creates only the renderers that are null, so it can run on every call to run.
     */
    fun ensureRenderers() {
        if (makeupProcessor == null) {
            makeupProcessor = FaceEffectPipeline()
        }
        if (renderer == null) {
            renderer = BlendFilter()
        }
        if (sampler == null) {
            sampler = BaseRegionRenderer()
        }
        if (skinRenderer == null) {
            skinRenderer = SkinSmoothProcessor()
        }
        if (maskProcessor == null) {
            maskProcessor = MaskProcessor()
        }

    }

    override fun getOrder(): Int = 100

    override fun createOutput(): RenderStateHolder {
        return this.resourceHolder
    }

    inner class RenderStateHolder : ReusableTextureSlot({
        this@CameraEditMakeupNode.dispatcher.contextHolder.texturePool
    })

    companion object {
        private const val TAG = "CameraEditMakeupNode"
    }
}
