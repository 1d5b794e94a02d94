/*
 * Declares what a camera renderer must offer: init and render-context access, preview drawing from
 * an input texture at a given size and orientation, capture of one bitmap or a pair delivered
 * through callbacks, getting, setting, updating and applying the render model, and reset, clear
 * and destroy.
 */
package app.beauty4

import android.graphics.Bitmap
import util.check.PairConsumer
import com.weltetec.ccd.model.camera.PhotoResult
import app.camera.effect.AbstractRenderModel
import app.math.RenderContext
import app.math.Texture
import app.pool2.Consumer

interface CameraRenderer {


    fun init()
    fun getRenderContext(): RenderContext
    fun capturePhotoPair(inputTexture: Int, inputWidth: Int, inputHeight: Int, photoResult: PhotoResult, consumer: PairConsumer<Bitmap?, Bitmap?>)
    fun capturePhoto(inputTexture: Int, inputWidth: Int, inputHeight: Int, photoResult: PhotoResult, consumer: Consumer<Bitmap?>)
    fun setCameraRenderModel(cameraRenderModel: AbstractRenderModel)
    fun destroy()
    fun updateCameraRenderModel(cameraRenderModel: AbstractRenderModel)
    fun getCameraRenderModel(): AbstractRenderModel
    fun applyCameraRenderModel(cameraRenderModel: AbstractRenderModel)

    fun reset()

    fun renderPreview(inputTexture: Texture?, previewW: Int, previewH: Int, orientation: Int)
    fun clear()
}
