/*
 * Saves a captured photo as JPEG files and then either writes it to media or, when it uses paid
 * effects for a user without a subscription, opens the VIP preview instead. EXIF data read from
 * the original bytes travels with the photo down either path. The unfiltered copy is optional, and
 * the effect copy controls whether anything after it happens.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import app.camera.effect.CameraRenderModel
import effect.needsPurchase
import app.shader.BitmapUtils
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePhotoLambda(
    bytes: ByteArray,
    noEffectBitmap: Bitmap?,
    filePath2: String,
    cameraMediaBean: CameraMediaBean,
    effectBitmap: Bitmap,
    filePath: String,
    cameraRenderModel: CameraRenderModel,
    viewModel: CameraViewModel,
) {
    // If the EXIF cannot be read, the IOException is only printed and exif stays null, and that
    // null is passed on to both branches.
    var exif: ExifInterface? = null
    try {
        exif = ExifInterface(ByteArrayInputStream(bytes))
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // The unfiltered bitmap is recycled even when saving it fails, so callers must not use it
    // after this call.
    if (noEffectBitmap != null && BitmapUtils.isValid(noEffectBitmap)) {
        if (BitmapUtils.saveBitmap(noEffectBitmap, filePath2, 100, "jpeg")) {
            cameraMediaBean.setNoEffectPath(filePath2)
        }
        noEffectBitmap.recycle()
    }
    // If the effect image cannot be written, the function returns without updating media or state.
    if (BitmapUtils.saveBitmap(effectBitmap, filePath, 100, "jpeg")) {
        viewModel.run {
            // State updates run on the main thread (writeMediaFiles moves the file work to IO).
            withContext(Dispatchers.Main) {
                if (!cameraRenderModel.needsPurchase() || BillingManager.getInstance()
                        .isSubscribed()
                ) { // 没有用到vip效果或VIP用户，正常保存图片
                    writeMediaFiles(cameraMediaBean, exif, effectBitmap, bytes)
                } else { // 使用了VIP效果且不是VIP用户，弹出预览界面
                    val cameraLabelList = viewModel.getCameraLabels(cameraRenderModel)
                    // The preview state keeps the bytes, EXIF and render model so the photo can
                    // still be saved later from the preview.
                    val state = vipResourcePreviewState
                    updateState(state) {
                        it.copy(
                            show = true,
                            cameraMediaBean = cameraMediaBean,
                            exif = exif,
                            bytes = bytes,
                            cameraRenderModel = cameraRenderModel,
                            vipResourcePair = cameraLabelList
                        )
                    }
                }
            }
        }
    }
}
