/*
 * Renders camera frames through one preview stage (TimedRenderStage) and one still stage
 * (FlashRenderStage). Each stage has its own RenderContext and PassThroughFilter, created by
 * initPreview or initStill and freed by the matching release call. A preview frame may be
 * mirrored, is turned upright when orientation is 90 or 270, turned back, and drawn at preview
 * size. A capture is rotated, mirrored for front shots, center-cropped to the requested aspect,
 * passed through the still stage and read back to bitmaps for a PairConsumer. renderStillSingle
 * produces no image here.
 */
package app.beauty4

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLES20
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import app.camera.effect.AbstractRenderModel
import app.camera.effect.CameraRenderModel2
import effect.hasEffectApplied
import app.math.RenderContext
import app.math.Texture
import app.shader.FloatBuffers
import app.util3.MathUtils
import util.check.PairConsumer
import app.pool2.Consumer
import gl.filter.GlProgram
import gl.filter.PassThroughFilter
import kotlin.math.abs

class SinglePhotoRenderer : CameraRenderer {

    /**
     * previewFbo supplies every preview intermediate texture. getFboAdapter returns it and throws
     * before initPreview or after releasePreview.
     */
    private var previewFbo: RenderContext? = null
    /**
     * stillFbo backs all intermediate textures of renderStill and is destroyed last in
     * releaseStill.
     */
    private var stillFbo: RenderContext? = null
    private var previewEffect: PassThroughFilter? = null
    private var stillEffect: PassThroughFilter? = null
    private var previewPipeline: TimedRenderStage? = null
    private var stillPipeline: FlashRenderStage? = null
    /**
     * updateModel overwrites this model in place, and hasEffectApplied reads it to decide whether
     * the pre-effect bitmap is kept.
     */
    private val model: CameraRenderModel2 = CameraRenderModel2()

    /**
     * 预览旋转帧
     */
    private fun rotateFrame(
        rotation: Int,
        inputTexture: Texture,
        finalWidth: Int,
        finalHeight: Int,
        fboAdapter: RenderContext
    ): Texture {
        // The retained reference is released at the end, so the caller still releases inputTexture
        // itself, as renderPreview does.
        val retained = inputTexture.retain()

        // Callers pass height and width swapped, so a 1280x720 frame rotated by 90 is drawn into
        // 720x1280.
        val outTexture = fboAdapter.createTexture(finalWidth, finalHeight)
        fboAdapter.attachOutput(outTexture)
        previewEffect?.setVertexMatrix(FloatBuffers.rotationMatrix(rotation))
        previewEffect?.render(retained.getTextureId())
        fboAdapter.unbindFramebuffer()
        previewEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        fboAdapter.releaseTexture(retained)
        return outTexture
    }

    override fun getFboAdapter(): RenderContext {
        return previewFbo!!
    }

    override fun releasePreview() {
        previewEffect?.release()
        previewEffect = null
        previewPipeline?.release()
        previewPipeline = null
        previewFbo?.destroy()
        previewFbo = null
    }

    /**
     * 拍照渲染：旋转、翻转、裁剪、最终效果
     */
    @SuppressLint("WrongConstant")
    override fun renderStill(
        inputTexture: Int, inputWidth: Int, inputHeight: Int, photoResult: PhotoResult,
        consumer: PairConsumer<Bitmap?, Bitmap?>
    ) {
        // Without a still stage the raw input id is deleted and the consumer gets (null, null).
        // inputTexture is deleted on every path.
        val pipeline = stillPipeline
        if (pipeline != null) {
            val fboAdapter = stillFbo!!

            // 将输入纹理旋转到最终方向
            val rotation = photoResult.getImageRotation()
            var rotatedWidth = inputWidth
            var rotatedHeight = inputHeight
            // Only 90 and 270, which are not multiples of 180, swap the size, so 4000x3000 becomes
            // 3000x4000.
            if (rotation != 0 && rotation % 180 != 0) {
                rotatedWidth = inputHeight
                rotatedHeight = inputWidth
            }
            var rotatedTexture = fboAdapter.createTexture(rotatedWidth, rotatedHeight)
            fboAdapter.attachOutput(rotatedTexture)
            stillEffect?.setVertexMatrix(FloatBuffers.rotationMatrix(rotation))
            stillEffect?.render(inputTexture)
            fboAdapter.unbindFramebuffer()
            stillEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
            FloatBuffers.deleteTexture(inputTexture)

            // 前置摄像头镜像
            if (photoResult.isFront() && SoundEffectManager.getInstance().isUseMirrorFront()) {
                val flippedTexture =
                    fboAdapter.createTexture(rotatedWidth, rotatedHeight)
                fboAdapter.attachOutput(flippedTexture)
                // Inside this branch isFront() is already true, so MIRROR_MATRIX is applied.
                stillEffect?.setVertexMatrix(
                    if (photoResult.isFront()) FloatBuffers.MIRROR_MATRIX else FloatBuffers.IDENTITY_MATRIX
                )
                stillEffect?.render(rotatedTexture.getTextureId())
                fboAdapter.unbindFramebuffer()
                fboAdapter.releaseTexture(rotatedTexture)
                stillEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX) //  reset
                rotatedTexture = flippedTexture
            }

            // 按拍照的纵横比裁剪
            val sourceWidth: Float = rotatedWidth.toFloat()
            val sourceHeight: Float = rotatedHeight.toFloat()
            // The 1e-3 tolerance skips cropping when the ratio already matches apart from float
            // rounding.
            if (abs((sourceWidth / sourceHeight - photoResult.getAspect()).toDouble()) > 1e-3) {
                val rect = Rect()
                MathUtils.RectFFactory.cropToAspect(
                    rect,
                    rotatedWidth,
                    rotatedHeight,
                    photoResult.getAspect()
                )
                rotatedWidth = rect.width()
                rotatedHeight = rect.height()
                // left and top are the fractions cut from each edge; only the rect's size is used.
                // A 3000x4000 source cropped to 3000x3000 gives left 0 and top 0.125, keeping v
                // from 0.125 to 0.875.
                val left: Float = (1 - rotatedWidth.toFloat() / sourceWidth) / 2f
                val top: Float = (1 - rotatedHeight.toFloat() / sourceHeight) / 2f
                val textureCoordinate = floatArrayOf(
                    left, 1 - top,
                    1 - left, 1 - top,
                    left, top,
                    1 - left, top
                )
                val clippedTexture = fboAdapter.createTexture(rotatedWidth, rotatedHeight)
                fboAdapter.attachOutput(clippedTexture)
                stillEffect?.setTextureCoords(textureCoordinate)
                stillEffect?.render(rotatedTexture.getTextureId())
                fboAdapter.unbindFramebuffer()
                // The default coordinates must be restored because stillEffect is reused by every
                // following pass.
                stillEffect?.setTextureCoords(GlProgram.TEXTURE_COORDS)
                fboAdapter.releaseTexture(rotatedTexture)
                rotatedTexture = clippedTexture
            }

            // 获取编辑前图像
            var unchangedBitmap: Bitmap? = null
            // The pre-effect bitmap is read only when hasEffectApplied() is true. An
            // OutOfMemoryError here frees the texture, reports (null, null) and skips the effect
            // pass.
            if (model.hasEffectApplied()) {
                try {
                    unchangedBitmap =
                        FloatBuffers.readBitmap(
                            rotatedTexture.getTextureId(),
                            0,
                            0,
                            rotatedWidth,
                            rotatedHeight
                        )
                } catch (out: OutOfMemoryError) {
                    fboAdapter.releaseTexture(rotatedTexture)
                    consumer.accept(null, null)
                    return
                }
            }
            var unchangedTexture =
                fboAdapter.createTexture(rotatedWidth, rotatedHeight)
            fboAdapter.attachOutput(unchangedTexture)
            stillEffect?.resetTextureMatrix()
            stillEffect?.resetVertexMatrix()
            // COPY_MATRIX after both resets makes this a plain copy into the texture handed to the
            // stage.
            stillEffect?.setVertexMatrix(FloatBuffers.COPY_MATRIX)
            stillEffect?.render(rotatedTexture.getTextureId())
            fboAdapter.unbindFramebuffer()
            fboAdapter.releaseTexture(rotatedTexture)

            // 修图
            rotatedTexture = pipeline.render(unchangedTexture)
            // The stage output is copied into effectedTexture and then released. From then on
            // unchangedTexture names that effected copy, not the pre-effect image.
            val effectedTexture =
                fboAdapter.createTexture(rotatedWidth, rotatedHeight)
            unchangedTexture = effectedTexture
            fboAdapter.attachOutput(unchangedTexture)
            stillEffect?.resetTextureMatrix()
            stillEffect?.resetVertexMatrix()
            stillEffect?.setVertexMatrix(FloatBuffers.COPY_MATRIX)
            stillEffect?.render(rotatedTexture.getTextureId())
            fboAdapter.unbindFramebuffer()
            fboAdapter.releaseTexture(rotatedTexture)

            // Readback uses the cropped size. The second bitmap is the pre-effect image when
            // hasEffectApplied() is true, otherwise null.
            try {
                if (model.hasEffectApplied()) {
                    val resultBitmap = FloatBuffers.readBitmap(
                        unchangedTexture.getTextureId(),
                        0,
                        0,
                        rotatedWidth,
                        rotatedHeight
                    )
                    fboAdapter.releaseTexture(unchangedTexture)
                    consumer.accept(resultBitmap, unchangedBitmap)
                } else {
                    val resultBitmap = FloatBuffers.readBitmap(
                        unchangedTexture.getTextureId(),
                        0,
                        0,
                        rotatedWidth,
                        rotatedHeight
                    )
                    fboAdapter.releaseTexture(unchangedTexture)
                    consumer.accept(resultBitmap, null)
                }
            } catch (out: OutOfMemoryError) {
                // On OutOfMemoryError the pre-effect bitmap, if any, is recycled and the consumer
                // gets (null, null).
                fboAdapter.releaseTexture(unchangedTexture)
                unchangedBitmap?.recycle()
                consumer.accept(null, null)
            }
        } else {
            FloatBuffers.deleteTexture(inputTexture)
            consumer.accept(null, null)
        }
    }

    /**
     * There is no single-image path here: the input id is deleted and the consumer always receives
     * null.
     */
    @SuppressLint("WrongConstant")
    override fun renderStillSingle(
        inputTexture: Int, inputWidth: Int, inputHeight: Int,
        photoResult: PhotoResult, consumer: Consumer<Bitmap?>
    ) {
        FloatBuffers.deleteTexture(inputTexture)
        consumer.accept(null)
    }

    override fun updateModel(model: AbstractRenderModel) {
        // Copies values into the held model. The cast throws for anything other than
        // CameraRenderModel2.
        this.model.copyFrom(model as CameraRenderModel2)
    }

    /**
     * Releases the stage and effect before destroying stillFbo. The nulled fields send later
     * renderStill calls to the (null, null) branch.
     */
    override fun releaseStill() {
        stillPipeline?.release()
        stillPipeline = null
        stillEffect?.release()
        stillEffect = null
        stillFbo?.destroy()
        stillFbo = null
    }

    override fun addModel(model: AbstractRenderModel) {
        // Still captures use the model passed here, while applyModel only updates the preview
        // stage.
        stillPipeline?.updateRenderModel(model as CameraRenderModel2)
    }

    override fun getModel(): AbstractRenderModel {
        // Returns the live instance that updateModel overwrites.
        return model
    }

    override fun applyModel(model: AbstractRenderModel) {
        previewPipeline?.updateRenderModel(model as CameraRenderModel2)
    }

    /**
     * Must precede renderPreview and getFboAdapter, which use previewFbo!!.
     */
    override fun initPreview() {
        previewFbo = RenderContext()
        previewEffect = PassThroughFilter()
        previewPipeline =
            TimedRenderStage(
                previewFbo!!
            )
    }

    /**
     * renderPreview takes ownership of inputTexture and releases it after mirroring, after
     * rotation, or at the final draw when there is no preview stage.
     */
    override fun renderPreview(inputTexture: Texture, previewW: Int, previewH: Int, orientation: Int) {
        val fboAdapter = previewFbo!!
        var result = inputTexture
        if (previewPipeline != null) {
            var frontFlipped = inputTexture
            // Mirroring runs when isSoundEnabled() is true and isUseMirrorFront() is false,
            // producing a previewW x previewH copy.
            if (SoundEffectManager.getInstance()
                    .isSoundEnabled() && !SoundEffectManager.getInstance().isUseMirrorFront()
            ) {
                frontFlipped = fboAdapter.createTexture(previewW, previewH)
                fboAdapter.attachOutput(frontFlipped)
                previewEffect?.setVertexMatrix(FloatBuffers.MIRROR_MATRIX)
                previewEffect?.render(inputTexture.getTextureId())
                fboAdapter.unbindFramebuffer()
                fboAdapter.releaseTexture(inputTexture)
                previewEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
            }

            // 将输入纹理旋转到最终方向
            val orientationMod90 = orientation % 180
            // orientation % 180 is nonzero for 90 and 270 and zero for 0 and 180, so the last two
            // skip both rotations.
            var oriented = orientationMod90 != 0
            if (oriented) {
                val oriented2 = rotateFrame(
                    orientation,
                    frontFlipped,
                    frontFlipped.getHeight(),
                    frontFlipped.getWidth(),
                    fboAdapter
                )
                fboAdapter.releaseTexture(frontFlipped)
                frontFlipped = oriented2
            }
            result = previewPipeline!!.render(frontFlipped)

            // 最终效果：将输出纹理旋转到预览方向
            oriented = orientationMod90 != 0
            if (oriented) {
                // Rotating by 360 - orientation undoes the first turn and restores the preview's
                // width and height.
                val reversed = rotateFrame(
                    360 - orientation,
                    result,
                    result.getHeight(),
                    result.getWidth(),
                    fboAdapter
                )
                fboAdapter.releaseTexture(result)
                result = reversed
            }
        }
        //  把它打印在屏幕上
        GLES20.glViewport(0, 0, previewW, previewH)
        // The identity matrix makes the final draw fill previewW x previewH unrotated.
        previewEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        previewEffect?.render(result.getTextureId())
        fboAdapter.releaseTexture(result)
    }

    /**
     * The still stage shares stillFbo with the intermediate textures of renderStill.
     */
    override fun initStill() {
        stillFbo =
            RenderContext()
        stillEffect = PassThroughFilter()
        stillPipeline =
            FlashRenderStage(
                stillFbo!!
            )
    }
}
