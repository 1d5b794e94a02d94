/*
 * Renders camera preview and still capture through separate RenderContexts, PassThroughFilters and
 * beauty pipelines, which initPreview and initCapture create and release and releaseCapture tear
 * down. Preview frames may be mirrored, are rotated when the orientation is not a multiple of 180,
 * go through PreviewPipeline, are rotated back and are drawn to the screen. Captured frames are
 * rotated, optionally mirrored, cropped to the photo aspect, run through CapturePipeline and read
 * back as bitmaps for a consumer. The two filters keep matrix and coordinate state between draws,
 * so each special draw restores the defaults afterwards.
 */
package app.beauty4

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLES20
import app.camera.effect.AbstractRenderModel
import app.camera.effect.DalroLorRenderModel
import app.camera.effect.isFlashRestricted
import app.math.RenderContext
import app.math.Texture
import app.pool2.Consumer
import app.shader.FloatBuffers
import app.util3.MathUtils
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import gl.filter.GlProgram
import gl.filter.PassThroughFilter
import kotlin.math.abs
import util.check.PairConsumer

class PhotoRenderer : CameraRenderer {

    private var previewPipeline: PreviewPipeline? = null
    private var capturePipeline: CapturePipeline? = null
    private var previewFbo: RenderContext? = null
    private var captureFbo: RenderContext? = null
    private var previewFilter: PassThroughFilter? = null
    private var captureFilter: PassThroughFilter? = null
    /**
     * This renderer's own model; setModel copies fields into it rather than replacing it, and
     * isFlashRestricted reads it during capture.
     */
    private var myRenderModel = DalroLorRenderModel()

    /**
     * Valid only after initPreview; before that the !! throws.
     */
    override fun getFboAdapter(): RenderContext {
        return previewFbo!!
    }

    /**
     * Frees only the preview side; the capture side has its own releaseCapture.
     */
    override fun release() {
        previewFilter?.release()
        previewFilter = null

        previewPipeline?.release()
        previewPipeline = null

        previewFbo?.destroy()
        previewFbo = null
    }

    override fun releaseCapture() {
        capturePipeline?.release()
        capturePipeline = null

        captureFilter?.release()
        captureFilter = null

        captureFbo?.destroy()
        captureFbo = null
    }

    /**
     * Casts to DalroLorRenderModel, so any other model type throws; does nothing before
     * initPreview.
     */
    override fun applyPreviewModel(model: AbstractRenderModel) {
        previewPipeline?.setRenderModel(model as DalroLorRenderModel)
    }

    override fun applyCaptureModel(model: AbstractRenderModel) {
        capturePipeline?.setRenderModel(model as DalroLorRenderModel)
    }

    override fun getModel(): AbstractRenderModel {
        return myRenderModel
    }

    override fun setModel(model: AbstractRenderModel) {
        myRenderModel.copyFrom(model as DalroLorRenderModel)
    }

    /**
     * Always deletes the input texture and reports null without producing a thumbnail.
     */
    @SuppressLint("WrongConstant")
    override fun captureThumbnail(
        inputTexture: Int,
        inputWidth: Int,
        inputHeight: Int,
        photoResult: PhotoResult,
        consumer: Consumer<Bitmap?>
    ) {
        FloatBuffers.deleteTexture(inputTexture)
        consumer.accept(null)
    }

    /**
     * On each return path the consumer gets one call: the filtered bitmap with an optional
     * unfiltered one, or two nulls when capture is not initialised or a bitmap read runs out of
     * memory.
     */
    @SuppressLint("WrongConstant")
    override fun captureBitmaps(
        inputTexture: Int,
        inputWidth: Int,
        inputHeight: Int,
        photoResult: PhotoResult,
        consumer: PairConsumer<Bitmap, Bitmap>
    ) {
        // Without initCapture there is no pipeline, but the input is still deleted and the
        // consumer still answered.
        if (capturePipeline == null) {
            FloatBuffers.deleteTexture(inputTexture)
            consumer.accept(null, null)
            return
        }

        val captureRenderContext = captureFbo!!

        val rotation = photoResult.imageRotation
        // A rotation of 90 or 270 swaps width and height, so a 4000x3000 input at 90 becomes
        // 3000x4000, while 0 or 180 keeps it at 4000x3000.
        val inputNeedRotation = rotation != 0 && rotation % 180 != 0
        var rotatedCaptureW = if (inputNeedRotation) inputHeight else inputWidth
        var rotatedCaptureH = if (inputNeedRotation) inputWidth else inputHeight

        var tempTexture = captureRenderContext.createTexture(rotatedCaptureW, rotatedCaptureH)
        captureRenderContext.attachOutput(tempTexture)
        captureFilter?.setVertexMatrix(FloatBuffers.rotationMatrix(rotation))
        captureFilter?.render(inputTexture)
        captureRenderContext.unbindFramebuffer()
        // captureFilter is shared by every pass, so the rotation is undone right after use; the
        // raw input is deleted once it has been copied.
        captureFilter?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        FloatBuffers.deleteTexture(inputTexture)

        // Front-camera shots are mirrored only when SoundEffectManager's mirror-front setting is
        // on; the mirrored copy replaces tempTexture and the old one is released.
        if (photoResult.isFront && SoundEffectManager.getInstance().isUseMirrorFront) {
            val newTempTexture = captureRenderContext.createTexture(rotatedCaptureW, rotatedCaptureH)
            captureRenderContext.attachOutput(newTempTexture)
            captureFilter?.setVertexMatrix(if (photoResult.isFront) FloatBuffers.MIRROR_MATRIX else FloatBuffers.IDENTITY_MATRIX)
            captureFilter?.render(tempTexture.textureId)
            captureRenderContext.unbindFramebuffer()
            captureRenderContext.releaseTexture(tempTexture)
            tempTexture = newTempTexture

            // 重置一下
            captureFilter?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        }

        val sourceAspect = rotatedCaptureW / rotatedCaptureH.toFloat()
        val targetAspect = photoResult.aspect
        // Crops only when the aspects differ by more than 0.001. Example: if fitAspect gives a
        // 3000x3000 rect for a 3000x4000 frame, originHeightNorm is 0.75, so left is 0, right 1,
        // top 0.875 and bottom 0.125, which keeps the middle three quarters vertically.
        if (abs(sourceAspect - targetAspect) > 0.001) {
            val newRect = Rect()
            MathUtils.RectFFactory.fitAspect(newRect, rotatedCaptureW, rotatedCaptureH, photoResult.aspect)
            val newW = newRect.width()
            val newH = newRect.height()
            val originWidthNorm = newW / rotatedCaptureW.toFloat()
            val originHeightNorm = newH / rotatedCaptureH.toFloat()
            val left = (1f - originWidthNorm) / 2f
            val top = 1f - (1f - originHeightNorm) / 2f
            val right = 1f - left
            val bottom = 1f - top
            val textureCoords = floatArrayOf(
                left, top,
                right, top,
                left, bottom,
                right, bottom
            )
            val newTempTexture = captureRenderContext.createTexture(newW, newH)
            captureRenderContext.attachOutput(newTempTexture)
            captureFilter?.setTextureCoords(textureCoords)
            captureFilter?.render(tempTexture.textureId)
            captureRenderContext.unbindFramebuffer()
            // Default coordinates are restored for later passes; the width and height then follow
            // the crop, so every later texture and read uses the cropped size.
            captureFilter?.setTextureCoords(GlProgram.TEXTURE_COORDS)
            captureRenderContext.releaseTexture(tempTexture)
            tempTexture = newTempTexture
            rotatedCaptureW = newW
            rotatedCaptureH = newH
        }


        var secondBitmap: Bitmap? = null
        // If this read runs out of memory, the temp texture is freed and the consumer gets two
        // nulls.
        if (isFlashRestricted(myRenderModel)) {
            // 第二张取没有滤镜的
            try {
                secondBitmap = FloatBuffers.readBitmap(
                    tempTexture.textureId, 0, 0, rotatedCaptureW, rotatedCaptureH
                )
            } catch (e: OutOfMemoryError) {
                captureRenderContext.releaseTexture(tempTexture)
                consumer.accept(null, null)
                return
            }
        }

        val filterTexture = captureRenderContext.createTexture(rotatedCaptureW, rotatedCaptureH)
        captureRenderContext.attachOutput(filterTexture)
        // Matrices are reset and OUTPUT_MATRIX applied for the copy that becomes the pipeline's
        // input; tempTexture is released after it.
        captureFilter?.resetVertexMatrix()
        captureFilter?.resetTextureMatrix()
        captureFilter?.setVertexMatrix(FloatBuffers.OUTPUT_MATRIX)
        captureFilter?.render(tempTexture.textureId)
        captureRenderContext.unbindFramebuffer()
        captureRenderContext.releaseTexture(tempTexture)

        // The pipeline's result is copied once more through OUTPUT_MATRIX into the texture that is
        // read back, then released.
        val lutTexture = capturePipeline!!.process(filterTexture)

        // default bitmap
        val defultTexture = captureRenderContext.createTexture(rotatedCaptureW, rotatedCaptureH)
        captureRenderContext.attachOutput(defultTexture)
        captureFilter?.resetVertexMatrix()
        captureFilter?.resetTextureMatrix()
        captureFilter?.setVertexMatrix(FloatBuffers.OUTPUT_MATRIX)
        captureFilter?.render(lutTexture.textureId)
        captureRenderContext.unbindFramebuffer()
        captureRenderContext.releaseTexture(lutTexture)
        // Only readBitmap allocation is guarded; on OutOfMemoryError both results are null and
        // defultTexture is released.
        try {
            // With flash restricted, the consumer gets the filtered bitmap first and the earlier
            // unfiltered read second; otherwise the second is null.
            if (isFlashRestricted(myRenderModel)) {
                val firstBitmap = FloatBuffers.readBitmap(
                    defultTexture.textureId, 0, 0, rotatedCaptureW, rotatedCaptureH
                )
                captureRenderContext.releaseTexture(defultTexture)
                consumer.accept(firstBitmap, secondBitmap)
            } else {
                val bitmap = FloatBuffers.readBitmap(
                    defultTexture.textureId, 0, 0, rotatedCaptureW, rotatedCaptureH
                )
                captureRenderContext.releaseTexture(defultTexture)
                consumer.accept(bitmap, null)
            }

        } catch (e: OutOfMemoryError) {
            captureRenderContext.releaseTexture(defultTexture)
            secondBitmap?.recycle()
            consumer.accept(null, null)
        }
    }

    /**
     * Without a pipeline the frame is drawn straight to the screen at preview size and released.
     */
    override fun renderPreview(inputTexture: Texture, previewW: Int, previewH: Int, orientation: Int) {
        val context = previewFbo!!

        if (previewPipeline == null) {
            GLES20.glViewport(0, 0, previewW, previewH)
            previewFilter?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
            previewFilter?.render(inputTexture.textureId)
            context.releaseTexture(inputTexture)
            return
        }

        var pipelineTexture = inputTexture

        // With the focus-sound flag on and mirror-front off, the frame is first mirrored into a
        // new texture and the original is released.
        if (SoundEffectManager.getInstance().isUseFocusSound && !SoundEffectManager.getInstance().isUseMirrorFront) {
            pipelineTexture = context.createTexture(previewW, previewH)
            context.attachOutput(pipelineTexture)
            previewFilter?.setVertexMatrix(FloatBuffers.MIRROR_MATRIX)
            previewFilter?.render(inputTexture.textureId)
            context.unbindFramebuffer()

            previewFilter?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
            context.releaseTexture(inputTexture)
        }

        // An orientation that is not a multiple of 180 rotates the frame into the swapped size
        // before the pipeline and by 360 minus orientation afterwards. Example: a 1280x720 frame
        // at orientation 90 becomes 720x1280, is processed, then is rotated by 270 back to
        // 1280x720.
        val needRotate = orientation % 180 != 0
        if (needRotate) {
            val newTexture = rotateTexture(orientation, pipelineTexture, pipelineTexture.height, pipelineTexture.width, context)
            context.releaseTexture(pipelineTexture)
            pipelineTexture = newTexture
        }

        var outputTexture = previewPipeline!!.process(pipelineTexture)

        if (needRotate) {
            val newTexture = rotateTexture(360 - orientation, outputTexture, outputTexture.height, outputTexture.width, context)
            context.releaseTexture(outputTexture)
            outputTexture = newTexture
        }

        // The viewport covers the whole preview for the final draw, and the output texture is
        // released after it.
        GLES20.glViewport(0, 0, previewW, previewH)
        previewFilter?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        previewFilter?.render(outputTexture.textureId)
        context.releaseTexture(outputTexture)
    }

    /**
     * Renders from the copy that createRenderTarget makes and releases that copy at the end; the
     * input stays owned by the caller, and both call sites release it.
     */
    fun rotateTexture(
        rotation: Int,
        inputTexture: Texture,
        finalWidth: Int,
        finalHeight: Int,
        fboAdapter: RenderContext
    ): Texture {
        val cloneTexture = inputTexture.createRenderTarget()
        val newTexture = fboAdapter.createTexture(finalWidth, finalHeight)
        fboAdapter.attachOutput(newTexture)
        previewFilter?.setVertexMatrix(FloatBuffers.rotationMatrix(rotation))
        previewFilter?.render(cloneTexture.textureId)
        fboAdapter.unbindFramebuffer()
        previewFilter?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        fboAdapter.releaseTexture(cloneTexture)
        return newTexture
    }

    override fun initPreview() {
        previewFbo = RenderContext()
        previewFilter = PassThroughFilter()
        // The pipeline is built on the preview context just created, so its textures come from
        // previewFbo.
        previewPipeline = PreviewPipeline(previewFbo!!)
    }

    override fun initCapture() {
        captureFbo = RenderContext()
        captureFilter = PassThroughFilter()
        capturePipeline = CapturePipeline(captureFbo!!)
    }
}
