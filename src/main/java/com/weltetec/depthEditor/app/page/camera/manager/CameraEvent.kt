package com.weltetec.depthEditor.app.page.camera.manager

import android.graphics.Bitmap

/**
 * Events on CameraEventBus: the preview bitmaps the image preview node posts for the histogram,
 * and the result of a preset resource download.
 */
sealed class CameraEvent {

    /** The node's full bitmap. */
    class BitmapEvent(val bitmap: Bitmap) : CameraEvent()

    /** A preview frame of the current image. PreviewBitmapEvent is the scaled one the node posts. */
    open class PreviewFrame(val bitmap: Bitmap) : CameraEvent()

    /** The node's bitmap scaled to fit 300 x 300, for the histogram. */
    class PreviewBitmapEvent(bitmap: Bitmap) : PreviewFrame(bitmap)

    object Success : CameraEvent()

    object Failure : CameraEvent()
}
