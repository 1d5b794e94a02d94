/*
 * Writes a captured photo as a JPEG without the effect and another with it. On success, it hands
 * the effect bitmap, the EXIF parsed from the original bytes and the render model to
 * SavePhotoWithRenderModel on the main thread.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import app.shader.BitmapUtils as BitmapUtil
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.camera.effect.CameraRenderModel

class SaveEffectBitmapAction(
    private val bytes: ByteArray,
    private val noEffectBitmap: Bitmap?,
    private val filePath2: String,
    private val cameraMediaBean: CameraMediaBean,
    private val effectBitmap: Bitmap?,
    private val filePath: String,
    private val cameraRenderModel: CameraRenderModel,
    private val viewModel: CameraViewModel2
) {
    suspend fun run() {
        val inputStream = ByteArrayInputStream(bytes)
        var exif: ExifInterface? = null
        // If the EXIF cannot be read, exif stays null and saving continues without it.
        try {
            exif = ExifInterface(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // 保存无效果图
        if (noEffectBitmap != null && BitmapUtil.isValid(noEffectBitmap)) {
            if (BitmapUtil.saveBitmap(noEffectBitmap, filePath2, 100, Bitmap.CompressFormat.JPEG.name.lowercase())) {
                cameraMediaBean.noEffectPath = filePath2
            }
            // The bitmap is recycled whether or not the save succeeded, so it cannot be used after
            // this point. A failed save leaves noEffectPath unchanged.
            noEffectBitmap.recycle()
        }
        // 保存有效果图
        val saveResult = BitmapUtil.saveBitmap(effectBitmap, filePath, 100, Bitmap.CompressFormat.JPEG.name.lowercase())
        // When the effect save fails, nothing further happens, and the caller gets no signal.
        if (saveResult) {
            withContext(Dispatchers.Main) {
                SavePhotoWithRenderModel(cameraRenderModel, viewModel, cameraMediaBean, exif, effectBitmap!!, bytes)
            }
        }
    }
}
