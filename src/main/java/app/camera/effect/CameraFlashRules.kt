package app.camera.effect

import com.weltetec.depthEditor.app.serviceManager.config.CameraConfig

/**
 * Whether the DSLR camera that a render model shoots with is a VIP camera. A camera id missing
 * from the loaded camera config counts as free.
 */
fun isVipCamera(model: DalroLorRenderModel): Boolean =
    CameraConfig.dataList?.find { it.cameraId == model.cameraId }?.isVipCamera() == true

/**
 * The analytics name ("zh") of the DSLR camera that a render model shoots with, or null when the
 * camera config has no such camera.
 */
fun cameraNameOf(model: DalroLorRenderModel): String? =
    CameraConfig.dataList?.find { it.cameraId == model.cameraId }?.cameraName?.get("zh")
