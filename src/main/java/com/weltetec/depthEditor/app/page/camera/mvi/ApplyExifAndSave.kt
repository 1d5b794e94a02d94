/*
 * Passes a captured photo, its EXIF data and raw bytes to the view model's capture handler, with
 * true as the last flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean

suspend fun ApplyExifAndSave(
    viewmodel: CameraViewModel2,
    cameraMediaBean: CameraMediaBean,
    exif: ExifInterface?,
    oriBitmap: Bitmap,
    bytes: ByteArray
) {
    viewmodel.onCameraCaptured(cameraMediaBean, exif, oriBitmap, bytes, true)
    return
}
