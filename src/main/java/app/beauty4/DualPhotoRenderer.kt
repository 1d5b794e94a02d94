/*
 * Renders camera frames through GL effect pipelines using two separate sets of resources. The
 * preview set (previewFbo, previewEffect, previewPipeline) is built by initPreview and freed by
 * releasePreview. The still set (stillFbo, stillEffect and two EffectRenderer pipelines) is built
 * by initStill and freed by releaseStill. A preview frame may be mirrored, is turned upright for
 * the pipeline, turned back, and drawn at preview size. A capture is rotated, mirrored for front
 * shots, center-cropped to the requested aspect, passed through effects and read back to bitmaps
 * for a consumer. addModel gives stillPipeline the full model and stillDisplayPipeline a stripped
 * copy, which renderStillSingle uses.
 */
package app.beauty4

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLES20
import android.util.Log
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import app.camera.effect.AbstractRenderModel
import app.camera.effect.CameraRenderModel
import effect.needsPurchase
import app.math.RenderContext
import app.math.Texture
import app.shader.FloatBuffers
import app.util3.MathUtils
import util.check.PairConsumer
import app.pool2.Consumer
import gl.filter.GlProgram
import gl.filter.PassThroughFilter
import kotlin.math.abs

class DualPhotoRenderer : CameraRenderer {

    /**
     * previewFbo allocates and recycles every intermediate texture of the preview path.
     * getFboAdapter hands it out and throws if initPreview has not run or releasePreview has
     * cleared it.
     */
    private var previewFbo: RenderContext? = null
    /**
     * stillFbo is shared by both still pipelines and by all intermediate textures of renderStill
     * and renderStillSingle.
     */
    private var stillFbo: RenderContext? = null
    private var previewEffect: PassThroughFilter? = null
    private var stillEffect: PassThroughFilter? = null
    private var previewPipeline: BaseRenderStage? = null
    /**
     * stillPipeline receives the caller's model unchanged in addModel and drives renderStill.
     */
    private var stillPipeline: EffectRenderer? = null
    /**
     * stillDisplayPipeline receives a copy with preset, recipe, filter and several effects
     * switched off, and drives renderStillSingle.
     */
    private var stillDisplayPipeline: EffectRenderer? = null
    /**
     * model is only ever overwritten in place by updateModel, and getModel returns this same
     * instance.
     */
    private val model: CameraRenderModel = CameraRenderModel()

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
        // The reference taken here is dropped at the end of this method. The caller still owns
        // inputTexture and must release it itself, as renderPreview does right after the call.
        val retained = inputTexture.retain()

        // Callers pass the input's height and width swapped, so a 1280x720 frame rotated by 90
        // lands in a 720x1280 texture.
        val outTexture = fboAdapter.createTexture(finalWidth, finalHeight)
        fboAdapter.attachOutput(outTexture)
        previewEffect?.setVertexMatrix(FloatBuffers.rotationMatrix(rotation))
        previewEffect?.render(retained.getTextureId())
        fboAdapter.unbindFramebuffer()
        // Puts previewEffect back to the identity matrix so the next preview pass starts
        // unrotated.
        previewEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        fboAdapter.releaseTexture(retained)
        return outTexture
    }

    override fun getFboAdapter(): RenderContext {
        return previewFbo!!
    }

    /**
     * After this, getFboAdapter and renderPreview throw until initPreview runs again, because both
     * use previewFbo!!.
     */
    override fun releasePreview() {
        previewEffect?.release()
        previewEffect = null
        previewPipeline?.release()
        previewPipeline = null
        previewFbo?.destroy()
        previewFbo = null
    }

    /**
     * 拍照渲染
     * 旋转, 翻转, 裁剪, 最后效果
     */
    @SuppressLint("WrongConstant")
    override fun renderStill(
        inputTexture: Int, inputWidth: Int, inputHeight: Int,
        photoResult: PhotoResult, consumer: PairConsumer<Bitmap?, Bitmap?>
    ) {
        if (stillPipeline != null) {
            val fboAdapter = stillFbo!!

            // Only rotations that are not a multiple of 180 swap the target size. A rotation of 90
            // or 270 turns a 4000x3000 input into 3000x4000, while 0 and 180 keep 4000x3000.
            val rotation = photoResult.getImageRotation()
            var rotatedWidth = inputWidth
            var rotatedHeight = inputHeight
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
            // inputTexture is a raw GL id that this method deletes on every path; here it goes as
            // soon as the rotated copy exists.
            FloatBuffers.deleteTexture(inputTexture)

            // The mirror pass runs only for front-camera shots with isUseMirrorFront set. Inside
            // it isFront() is already true, so MIRROR_MATRIX is the matrix applied.
            if (photoResult.isFront() && SoundEffectManager.getInstance().isUseMirrorFront()) {
                val flippedTexture =
                    fboAdapter.createTexture(rotatedWidth, rotatedHeight)
                fboAdapter.attachOutput(flippedTexture)
                stillEffect?.setVertexMatrix(
                    if (photoResult.isFront()) FloatBuffers.MIRROR_MATRIX else FloatBuffers.IDENTITY_MATRIX
                )
                stillEffect?.render(rotatedTexture.getTextureId())
                fboAdapter.unbindFramebuffer()
                // The pre-mirror texture is released only after the mirrored copy is rendered,
                // because it is the source of that draw.
                fboAdapter.releaseTexture(rotatedTexture)
                stillEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
                rotatedTexture = flippedTexture
            }

            val sourceWidth: Float = rotatedWidth.toFloat()
            val sourceHeight: Float = rotatedHeight.toFloat()
            // Crop only when the rotated ratio differs from the requested aspect by more than
            // 1e-3, which tolerates float rounding of equal ratios.
            if (abs((sourceWidth / sourceHeight - photoResult.getAspect()).toDouble()) > 1e-3) {
                val rect = Rect()
                // Only the width and height of the rect are used. The crop is centered by the
                // symmetric texture coordinates built below.
                MathUtils.RectFFactory.cropToAspect(
                    rect,
                    rotatedWidth,
                    rotatedHeight,
                    photoResult.getAspect()
                )
                rotatedWidth = rect.width()
                rotatedHeight = rect.height()
                // left and top are the fractions trimmed from each side. If cropToAspect returns
                // 3000x3000 for a 3000x4000 source, left = 0 and top = (1 - 0.75) / 2 = 0.125, so
                // v runs from 0.125 to 0.875.
                val left: Float = (1 - rotatedWidth.toFloat() / sourceWidth) / 2f
                val top: Float = (1 - rotatedHeight.toFloat() / sourceHeight) / 2f
                val textureCoordinate = floatArrayOf(
                    left, 1 - top,
                    1 - left, 1 - top,
                    left, top,
                    1 - left, top
                )
                val clippedTexture =
                    fboAdapter.createTexture(rotatedWidth, rotatedHeight)
                fboAdapter.attachOutput(clippedTexture)
                stillEffect?.setTextureCoords(textureCoordinate)
                stillEffect?.render(rotatedTexture.getTextureId())
                fboAdapter.unbindFramebuffer()
                // The default coordinates must be restored because stillEffect is reused for every
                // later pass, which would otherwise sample only the cropped window again.
                stillEffect?.setTextureCoords(GlProgram.TEXTURE_COORDS)
                fboAdapter.releaseTexture(rotatedTexture)
                rotatedTexture = clippedTexture
            }

            // The pre-effect image is read back only when model.needsPurchase() is true. On
            // OutOfMemoryError the current texture is freed and the consumer gets (null, null)
            // before any effect runs.
            var unchangedBitmap: Bitmap? = null
            if (model.needsPurchase()) {
                try {
                    unchangedBitmap =
                        FloatBuffers.readBitmap(rotatedTexture.getTextureId(), 0, 0, rotatedWidth, rotatedHeight)
                } catch (out: OutOfMemoryError) {
                    fboAdapter.releaseTexture(rotatedTexture)
                    consumer.accept(null, null)
                    return
                }
            }
            var unchangedTexture =
                fboAdapter.createTexture(rotatedWidth, rotatedHeight)
            fboAdapter.attachOutput(unchangedTexture)
            // Resetting both matrices and applying COPY_MATRIX makes this pass a plain copy of the
            // cropped image into a fresh texture, which the pipeline takes as input.
            stillEffect?.resetTextureMatrix()
            stillEffect?.resetVertexMatrix()
            stillEffect?.setVertexMatrix(FloatBuffers.COPY_MATRIX)
            stillEffect?.render(rotatedTexture.getTextureId())
            fboAdapter.unbindFramebuffer()
            fboAdapter.releaseTexture(rotatedTexture)

            // applyEffects returns its own output texture; it is copied once more into
            // effectedTexture and then released. From here on unchangedTexture refers to that
            // effected copy, not to the pre-effect image.
            rotatedTexture = stillPipeline!!.applyEffects(unchangedTexture)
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

            // Readback uses the cropped size tracked in rotatedWidth and rotatedHeight. The
            // consumer gets (effected, original) when needsPurchase() is true and (effected, null)
            // otherwise.
            try {
                if (model.needsPurchase()) {
                    val resultBitmap =
                        FloatBuffers.readBitmap(unchangedTexture.getTextureId(), 0, 0, rotatedWidth, rotatedHeight)
                    fboAdapter.releaseTexture(unchangedTexture)
                    consumer.accept(resultBitmap, unchangedBitmap)
                } else {
                    val resultBitmap =
                        FloatBuffers.readBitmap(unchangedTexture.getTextureId(), 0, 0, rotatedWidth, rotatedHeight)
                    fboAdapter.releaseTexture(unchangedTexture)
                    consumer.accept(resultBitmap, null)
                }
            } catch (out: OutOfMemoryError) {
                // On OutOfMemoryError the original bitmap, if one was read, is recycled before
                // (null, null) is reported.
                fboAdapter.releaseTexture(unchangedTexture)
                unchangedBitmap?.recycle()
                consumer.accept(null, null)
            }
        } else {
            // Without an initialized still path the input GL texture is still deleted and the
            // consumer gets (null, null), so the caller never frees inputTexture and always
            // receives an answer.
            FloatBuffers.deleteTexture(inputTexture)
            consumer.accept(null, null)
        }
    }

    /**
     * Builds one display image with stillDisplayPipeline using renderStill's rotate, mirror and
     * crop steps. It then turns the frame by the display rotation before the effects and back
     * afterwards, and reads a single bitmap. inputTexture is deleted on every path and the
     * consumer is called once, with a bitmap or null.
     */
    @SuppressLint("WrongConstant")
    override fun renderStillSingle(
        inputTexture: Int, inputWidth: Int, inputHeight: Int,
        photoResult: PhotoResult, consumer: Consumer<Bitmap?>
    ) {
        // The field is read once into a local, so the rest of the method works with one non-null
        // reference.
        val pipeline = stillDisplayPipeline
        if (pipeline != null) {
            val fboAdapter = stillFbo!!
            val rotation = photoResult.getImageRotation()
            var rotatedWidth: Int
            var rotatedHeight: Int
            if (rotation != 0 && rotation % 180 != 0) {
                rotatedWidth = inputHeight
                rotatedHeight = inputWidth
            } else {
                rotatedWidth = inputWidth
                rotatedHeight = inputHeight
            }

            var rotatedTexture = fboAdapter.createTexture(rotatedWidth, rotatedHeight)
            fboAdapter.attachOutput(rotatedTexture)
            stillEffect?.setVertexMatrix(FloatBuffers.rotationMatrix(rotation))
            stillEffect?.render(inputTexture)
            fboAdapter.unbindFramebuffer()
            stillEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
            FloatBuffers.deleteTexture(inputTexture)

            if (photoResult.isFront() && SoundEffectManager.getInstance().isUseMirrorFront()) {
                val flippedTexture =
                    fboAdapter.createTexture(rotatedWidth, rotatedHeight)
                fboAdapter.attachOutput(flippedTexture)
                stillEffect?.setVertexMatrix(if (photoResult.isFront()) FloatBuffers.MIRROR_MATRIX else FloatBuffers.IDENTITY_MATRIX)
                stillEffect?.render(rotatedTexture.getTextureId())
                fboAdapter.unbindFramebuffer()
                fboAdapter.releaseTexture(rotatedTexture)
                stillEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
                rotatedTexture = flippedTexture
            }

            val sourceWidth: Float = rotatedWidth.toFloat()
            val sourceHeight: Float = rotatedHeight.toFloat()
            if (abs((sourceWidth / sourceHeight - photoResult.getAspect()).toDouble()) > 1e-3) {
                val rect = Rect()
                MathUtils.RectFFactory.cropToAspect(rect, rotatedWidth, rotatedHeight, photoResult.getAspect())
                rotatedWidth = rect.width()
                rotatedHeight = rect.height()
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
                stillEffect?.setTextureCoords(GlProgram.TEXTURE_COORDS)
                fboAdapter.releaseTexture(rotatedTexture)
                rotatedTexture = clippedTexture
            }

            // A nonzero displayRotation wraps the effect pass in a forward rotation here and the
            // reverse rotation by 360 - displayRotation after it.
            val displayRotation = photoResult.getDisplayRotation()
            val displayRotated = displayRotation != 0
            if (displayRotated) {
                // For 180 the swap here and the swap after the rotation cancel, so the size is
                // unchanged. For 90, a 3000x4000 frame is drawn into a 4000x3000 texture and the
                // variables end at width 4000, height 3000.
                if (displayRotation % 180 == 0) {
                    val i = rotatedWidth
                    rotatedWidth = rotatedHeight
                    rotatedHeight = i
                }
                val rotatedTexture2 =
                    rotateFrameForCapture(displayRotation, rotatedTexture, rotatedHeight, rotatedWidth, fboAdapter)
                // rotateFrameForCapture leaves the caller's reference intact, so the pre-rotation
                // texture is released here.
                fboAdapter.releaseTexture(rotatedTexture)
                // 旋转后宽高互换
                val i1 = rotatedWidth
                rotatedWidth = rotatedHeight
                rotatedHeight = i1
                rotatedTexture = rotatedTexture2
            }

            val unchangedTexture = fboAdapter.createTexture(rotatedWidth, rotatedHeight)
            fboAdapter.attachOutput(unchangedTexture)
            stillEffect?.resetTextureMatrix()
            stillEffect?.resetVertexMatrix()
            stillEffect?.setVertexMatrix(FloatBuffers.COPY_MATRIX)
            stillEffect?.render(rotatedTexture.getTextureId())
            fboAdapter.unbindFramebuffer()
            fboAdapter.releaseTexture(rotatedTexture)

            // applyEffects' output is copied into renderTexture and then released, the same
            // hand-off as in renderStill.
            val effectedTexture = pipeline.applyEffects(unchangedTexture)
            var renderTexture =
                fboAdapter.createTexture(rotatedWidth, rotatedHeight)
            fboAdapter.attachOutput(renderTexture)
            stillEffect?.resetTextureMatrix()
            stillEffect?.resetVertexMatrix()
            stillEffect?.setVertexMatrix(FloatBuffers.COPY_MATRIX)
            stillEffect?.render(effectedTexture.getTextureId())
            fboAdapter.unbindFramebuffer()
            fboAdapter.releaseTexture(effectedTexture)

            // After this block rotatedHeight holds the final width and rotatedWidth the final
            // height, which is why readBitmap takes them in that order. Without display rotation,
            // 3000x4000 swaps so rotatedHeight is 3000. With 90, the 4000x3000 frame turns back by
            // 270 into a 3000x4000 texture.
            if (displayRotated) {
                if (displayRotation % 180 == 0) {
                    val i2 = rotatedWidth
                    rotatedWidth = rotatedHeight
                    rotatedHeight = i2
                }
                // stillFbo!! is the same object as fboAdapter in this method.
                val render =
                    rotateFrameForCapture(360 - displayRotation, renderTexture, rotatedHeight, rotatedWidth, stillFbo!!)
                fboAdapter.releaseTexture(renderTexture)
                renderTexture = render
            } else {
                val i3 = rotatedWidth
                rotatedWidth = rotatedHeight
                rotatedHeight = i3
            }

            // On OutOfMemoryError the texture is still released and the consumer receives null.
            try {
                val resultBitmap =
                    FloatBuffers.readBitmap(renderTexture.getTextureId(), 0, 0, rotatedHeight, rotatedWidth)
                fboAdapter.releaseTexture(renderTexture)
                consumer.accept(resultBitmap)
            } catch (e: OutOfMemoryError) {
                fboAdapter.releaseTexture(renderTexture)
                consumer.accept(null)
            }
        } else {
            FloatBuffers.deleteTexture(inputTexture)
            consumer.accept(null)
        }
    }

    /**
     * Copies the given model's values into the held model instead of keeping the reference. The
     * cast throws ClassCastException for any model that is not a CameraRenderModel.
     */
    override fun updateModel(model: AbstractRenderModel) {
        this.model.copyValueFrom2(model as CameraRenderModel)
    }

    /**
     * Releases the pipelines and the effect before destroying stillFbo, then nulls each field.
     * Later renderStill and renderStillSingle calls fall into their null-returning branch.
     */
    override fun releaseStill() {
        stillPipeline?.release()
        stillPipeline = null
        stillDisplayPipeline?.release()
        stillDisplayPipeline = null
        stillEffect?.release()
        stillEffect = null
        stillFbo?.destroy()
        stillFbo = null
    }

    /**
     * stillPipeline gets the caller's model as given. stillDisplayPipeline, when it exists, gets a
     * copy built through the CameraRenderModel constructor, with preset, recipe and extra filter
     * ids set to -1. That copy also has asterism and radius blur off, a new AdjustRenderArgs and
     * SolvoVex off.
     */
    override fun addModel(model: AbstractRenderModel) {
        if (stillDisplayPipeline != null) {
            var displayModel = CameraRenderModel(model as CameraRenderModel)
            displayModel?.let{
                var presetModel = displayModel.getPresetRenderModel()
                presetModel.setPresetId(-1)
                presetModel.setRecipeId(-1)
                presetModel.setExtraFilterId(-1)
                presetModel.setUseAsterism(false)
                presetModel.setAdjustRenderArgs(AdjustRenderArgs())
                presetModel.setUseRadiusBlur(false)
                displayModel.setUseSolvoVex(false)
            }
            stillDisplayPipeline?.updateRenderModel(displayModel)
        }
        stillPipeline?.updateRenderModel(model as CameraRenderModel)
    }

    /**
     * Returns the live instance that updateModel overwrites, not a snapshot.
     */
    override fun getModel(): AbstractRenderModel {
        return model
    }

    /**
     * Only the preview pipeline receives this model; still captures use what addModel last passed.
     */
    override fun applyModel(model: AbstractRenderModel) {
        previewPipeline?.updateRenderModel(model as CameraRenderModel)
    }

    /**
     * Must run before renderPreview or getFboAdapter, both of which use previewFbo!!. The pipeline
     * is built on the same FBO.
     */
    override fun initPreview() {
        previewFbo = RenderContext()
        previewEffect = PassThroughFilter()
        previewPipeline =
            BaseRenderStage(previewFbo!!)
    }

    /**
     * renderPreview owns inputTexture and releases it after mirroring, after rotation, or at the
     * final draw when no pipeline exists.
     */
    override fun renderPreview(inputTexture: Texture, previewW: Int, previewH: Int, orientation: Int) {
        val fboAdapter = previewFbo!!
        var result = inputTexture
        if (previewPipeline != null) {
            var frontFlipped = inputTexture
            // The mirror pass runs when isSoundEnabled() is true and isUseMirrorFront() is false.
            // It writes a previewW x previewH copy and frees the input.
            if (SoundEffectManager.getInstance()
                    .isSoundEnabled() && !SoundEffectManager.getInstance().isUseMirrorFront()
            ) {
                Log.d("render_debug", "renderPreview: normal flip")
                frontFlipped = fboAdapter.createTexture(previewW, previewH)
                fboAdapter.attachOutput(frontFlipped)
                previewEffect?.setVertexMatrix(FloatBuffers.MIRROR_MATRIX)
                previewEffect?.render(inputTexture.getTextureId())
                fboAdapter.unbindFramebuffer()
                fboAdapter.releaseTexture(inputTexture)
                previewEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
            }

            // orientation % 180 is nonzero for 90 and 270, so only those frames are turned upright
            // before the pipeline and back afterwards; 0 and 180 pass through as they are.
            val orientationMod90 = orientation % 180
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
            oriented = orientationMod90 != 0
            if (oriented) {
                // Rotating by 360 - orientation undoes the first turn, so for 90 a 720x1280 result
                // becomes 1280x720 again.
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

        // The final draw goes to whatever framebuffer is bound after the FBO passes unbind. It
        // covers previewW x previewH with the identity matrix.
        GLES20.glViewport(0, 0, previewW, previewH)
        previewEffect?.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        previewEffect?.render(result.getTextureId())
        fboAdapter.releaseTexture(result)
    }

    /**
     * Both still pipelines are built on the one stillFbo, which is why releaseStill releases them
     * before destroying it.
     */
    override fun initStill() {
        stillFbo = RenderContext()
        stillEffect = PassThroughFilter()
        stillPipeline = EffectRenderer(
            stillFbo!!
        )
        stillDisplayPipeline = EffectRenderer(
            stillFbo!!
        )
    }

    /**
     * Same steps as rotateFrame but with stillEffect, which must be non-null, so calling this
     * after releaseStill throws. The caller keeps ownership of textureObject and receives a new
     * finalWidth x finalHeight texture.
     */
    fun rotateFrameForCapture(
        rotation: Int, textureObject: Texture,
        finalWidth: Int, finalHeight: Int,
        fboAdapter: RenderContext
    ): Texture {
        val inputTexture = textureObject.retain()
        val outTexture = fboAdapter.createTexture(finalWidth, finalHeight)
        fboAdapter.attachOutput(outTexture)
        stillEffect!!.setVertexMatrix(FloatBuffers.rotationMatrix(rotation))
        stillEffect!!.render(inputTexture.getTextureId())
        fboAdapter.unbindFramebuffer()
        stillEffect!!.setVertexMatrix(FloatBuffers.IDENTITY_MATRIX)
        fboAdapter.releaseTexture(inputTexture)
        return outTexture
    }
}
