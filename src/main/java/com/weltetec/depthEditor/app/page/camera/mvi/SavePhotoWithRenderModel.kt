/*
 * Checks whether a processed photo's render model needs a purchase. For a user without a
 * subscription, a paid effect is held in the VIP preview state and not saved. Every other photo
 * goes straight to the capture handler with false as the last flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import app.camera.effect.CameraRenderModel
import effect.needsPurchase
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

suspend fun SavePhotoWithRenderModel(
    cameraRenderModel: CameraRenderModel,
    viewmodel: CameraViewModel2,
    cameraMediaBean: CameraMediaBean, exif: ExifInterface?, effectBitmap: Bitmap, bytes: ByteArray
) {
    if (cameraRenderModel.needsPurchase() && !BillingManager.getInstance().isSubscribed) {
        // Stores the capture, EXIF, bytes, model and its preset pairs in the VIP preview state,
        // with the first field set to true, before the preview is shown.
        viewmodel.updateState(viewmodel.vipPreview) { settings ->
            settings.copy(
                true,
                cameraMediaBean,
                exif,
                bytes,
                cameraRenderModel,
                viewmodel.buildPresetPairs(cameraRenderModel)
            )
        }
        viewmodel.showVipResourcePreview()
        return
    }
    viewmodel.onCameraCaptured(cameraMediaBean, exif, effectBitmap, bytes, false)
    return
}
