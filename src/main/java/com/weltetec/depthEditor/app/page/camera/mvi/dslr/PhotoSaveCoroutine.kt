/*
 * Saves a captured photo, then decides whether it goes straight to processing or first through a
 * VIP resource preview. The outer invoke reads EXIF from the raw bytes, frees the unprocessed
 * bitmap and writes the effect bitmap to disk. Only if that write succeeds does it run
 * EffectPhotoSaver on the main thread. EffectPhotoSaver gates flash-restricted render models for
 * unsubscribed users and spends a half-VIP try when one is left.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.DslrHalfVipManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.camera.effect.DalroLorRenderModel
import effect.hasFlashIntensity
import effect.isFlashRestricted
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.shader.BitmapUtils

//保存图片协程启动
class PhotoSaveCoroutine(
    private val bytes: ByteArray,
    private val noEffectBitmap: Bitmap?,
    private val effectBitmap: Bitmap,
    private val filePath: String,
    private val cameraRenderModel: DalroLorRenderModel,
    private val viewModel: DalroLorViewModel,
    private val cameraMediaBean: CameraMediaBean,
) {

    suspend operator fun invoke() {
        val byteArrayInputStream = ByteArrayInputStream(bytes)
        var exif: ExifInterface? = null
        try {
            // EXIF parsing failures are only logged; exif then stays null and is passed on as
            // null.
            exif = ExifInterface(byteArrayInputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The unprocessed bitmap is not used again in this class, so it is recycled while still
        // valid.
        if (noEffectBitmap != null && BitmapUtils.isValid(noEffectBitmap)) {
            noEffectBitmap.recycle()
        }

        // The bitmap is saved as JPEG at quality 100; if saving fails, nothing further happens and
        // the image is never processed.
        if (BitmapUtils.saveBitmap(effectBitmap, filePath, 100, "jpeg")) {

            withContext(Dispatchers.Main) {
                EffectPhotoSaver(
                    bytes = bytes,
                    cameraRenderModel = cameraRenderModel,
                    viewModel = viewModel,
                    cameraMediaBean = cameraMediaBean,
                    exif = exif,
                    effectBitmap = effectBitmap,
                ).invoke()
            }
        }
    }

    class EffectPhotoSaver(
        private val cameraRenderModel: DalroLorRenderModel,
        private val viewModel: DalroLorViewModel,
        private val cameraMediaBean: CameraMediaBean,
        private val exif: ExifInterface?,
        private val effectBitmap: Bitmap,
        private val bytes: ByteArray
    ) {

        companion object {

            /**
             * Marks the preview as shown and fills it with everything needed to finish the capture
             * later, plus the render info built for this model.
             */
            fun buildRenderResult(
                exif: ExifInterface?,
                viewModel: DalroLorViewModel,
                renderModel: DalroLorRenderModel,
                bean: CameraMediaBean,
                bytes: ByteArray,
                state: CameraVipResourcePreviewState
            ) = state.copy(
                show = true,
                cameraMediaBean = bean,
                exif = exif,
                bytes = bytes,
                cameraRenderModel = renderModel,
                vipResourcePair = viewModel.buildRenderInfo(renderModel),
            )

        }

        suspend operator fun invoke() {
            // Render models that are not flash-restricted, and subscribed users, skip every check
            // and go straight to onImageProcessed at the end.
            if (isFlashRestricted(cameraRenderModel)) {
                val billingManager = BillingManager.getInstance()
                if (!billingManager.isSubscribed) {
                    val lens = viewModel.getZoomFlow().value.selectCameraId

                    if (!viewModel.isCaptureReady()) {
                        if (!hasFlashIntensity(cameraRenderModel)) {
                            // This point is reached only when the model has no flash intensity; a
                            // null remaining count counts as 0, which leads to the preview.
                            val canUse = DslrHalfVipManager.getRemainingCount(lens) ?: 0
                            //还有剩余次数时消耗一次并直接保存
                            if (canUse > 0) {
                                cameraMediaBean.isVipWhenTake = true
                                DslrHalfVipManager.consumeHalfVipCount(lens)
                                // Flipping forceRefresh makes the new state differ from the old
                                // one, so the flow emits even though nothing else in it changed.
                                viewModel.getZoomFlow().update {
                                    it.copy(
                                        forceRefresh = !viewModel.getZoomFlow().value.forceRefresh,
                                    )
                                }
                                viewModel.onImageProcessed(cameraMediaBean, exif, effectBitmap, bytes)
                                return
                            }
                        }
                        //否则更新VIP资源预览状态
                        viewModel.updateState(viewModel.getVipResourcePreviewFlow()) {
                            buildRenderResult(exif, viewModel, cameraRenderModel, cameraMediaBean, bytes, it)
                        }
                        viewModel.showVipResourcePreview(cameraRenderModel)
                        return
                    }
                    // When capture is ready, the photo is flagged as VIP and processed without
                    // spending a try.
                    cameraMediaBean.isVipWhenTake = true
                    viewModel.triggerUpdate()
                }
            }
            viewModel.onImageProcessed(cameraMediaBean, exif, effectBitmap, bytes)
        }

    }

}
