/*
 * Reads EXIF metadata from a captured photo's encoded bytes and writes the bitmap to the given
 * path as a quality-100 JPEG. Only if that write succeeds does it switch to the main thread and
 * pass everything to ApplyExifAndSave.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import app.shader.BitmapUtils
import com.weltetec.ccd.model.CameraMediaBean
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProcessPhotoBytes(
    bytes: ByteArray,
    oriBitmap: Bitmap,
    filePath: String,
    viewmodel: CameraViewModel2, cameraMediaBean: CameraMediaBean
) {
    var exif: ExifInterface? = null
    // An IOException is only logged, so exif stays null and the save goes ahead without metadata.
    try {
        exif = ExifInterface(ByteArrayInputStream(bytes))
    } catch (e: IOException) {
        e.printStackTrace()
    }

    val success = BitmapUtils.saveBitmap(oriBitmap, filePath, 100, "jpeg")
    // If the write fails, nothing else runs and the caller gets no signal.
    if (success) {
        withContext(Dispatchers.Main) {
            ApplyExifAndSave(viewmodel, cameraMediaBean, exif, oriBitmap, bytes)
        }
    }
    return
}
