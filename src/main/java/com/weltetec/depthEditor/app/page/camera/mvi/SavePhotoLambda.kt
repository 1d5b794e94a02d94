package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import app.camera.effect.CameraRenderModel2
import render.hasEffectApplied
import app.shader.BitmapUtils
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun savePhotoLambda(
    bytes: ByteArray,
    noEffectBitmap: Bitmap?,
    filePath2: String,
    cameraMediaBean: CameraMediaBean,
    effectBitmap: Bitmap,
    filePath: String,
    cameraRenderModel: CameraRenderModel2,
    viewModel: CameraViewModel,
) {
    // Exif stays null if the bytes cannot be parsed; saving still goes on without it.
    var exif: ExifInterface? = null
    try {
        exif = ExifInterface(ByteArrayInputStream(bytes))
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // The no-effect copy is optional; its path is recorded only if the write succeeds, and the
    // bitmap is recycled either way, so it must not be used after this.
    if (noEffectBitmap != null && BitmapUtils.isValid(noEffectBitmap)) {
        if (BitmapUtils.saveBitmap(noEffectBitmap, filePath2, 100, "jpeg")) {
            cameraMediaBean.setNoEffectPath(filePath2)
        }
        noEffectBitmap.recycle()
    }
    // Nothing further happens if the effect image fails to save.
    if (BitmapUtils.saveBitmap(effectBitmap, filePath, 100, "jpeg")) {
        viewModel.run {
            // State updates and media writing run on the main thread.
            withContext(Dispatchers.Main) {
                if (!cameraRenderModel.hasEffectApplied() || BillingManager.getInstance()
                        .isSubscribed()
                ) { // 没有用到vip效果或VIP用户，正常保存图片
                    writeMediaFiles(cameraMediaBean, exif, effectBitmap, bytes)
                } else { // 使用了VIP效果且不是VIP用户，弹出预览界面
                    // Everything needed to finish the save later is stored in state, since the
                    // preview page completes it.
                    val cameraLabelList = viewModel.getCameraLabels(cameraRenderModel)
                    val state = settingsState
                    updateState(state) {
                        it.copy(
                            enterPreview = true,
                            cameraMediaBean = cameraMediaBean,
                            eix = exif,
                            bytes = bytes,
                            cameraRenderModel = cameraRenderModel,
                            cameraLabelList = cameraLabelList
                        )
                    }
                }
            }
        }
    }
}
