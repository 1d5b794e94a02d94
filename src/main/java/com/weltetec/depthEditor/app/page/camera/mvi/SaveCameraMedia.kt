/*
 * Finishes a recorded video. A clip that is too short is deleted. Otherwise the clip is exported
 * to the album, added to the camera project, or both, depending on the device save flags, and
 * watermark analytics are logged. All of this runs while the view model's signal helper is held,
 * and the finally block releases it even if a save step throws.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics.CameraPurchaseEventTracker
import analytics.PhotoTracker
import app.shader.MediaUtil
import app.util2.FileUtils2 as FileUtils
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import camera.savesetting.DeviceFeatureFlags
import java.io.File

suspend fun SaveCameraMedia(
    cameraMediaBean: CameraMediaBean,
    viewmodel: CameraViewModel2
) {


    // A duration below 1, such as 0, counts as an unusable recording: the video and thumbnail
    // files are removed and the helper is never acquired.
    if (cameraMediaBean.videoDuration < 1) {
        FileUtils.deleteRecursively(File(cameraMediaBean.path))
        FileUtils.deleteRecursively(File(cameraMediaBean.videoThumbPath))
        return
    }
    val signalHelper = viewmodel.getSignalHelper()
    signalHelper.acquire(null)
    try {
        // With the save-to-both flag, this block and the next one both run.
        if (DeviceFeatureFlags.isSaveToLocal() || DeviceFeatureFlags.isSaveToBoth()) {
            CameraPurchaseEventTracker.instance.trackShootSaveLocal()
            // 导出视频至相册
            val fileName = "${System.currentTimeMillis()}.mp4"
            // The album copy is named by the current time in milliseconds, not by the source file
            // name.
            MediaUtil.saveVideoToAlbum(
                viewmodel.activityRef.get(),
                cameraMediaBean.path,
                cameraMediaBean.videoDuration,
                fileName
            )
        }
        if (DeviceFeatureFlags.isSaveToApp() || DeviceFeatureFlags.isSaveToBoth()) {
            CameraPurchaseEventTracker.instance.trackShootSaveToApp()
            // 视频添加至工程
            CameraProjectManager.getInstance().addMedia(cameraMediaBean)
            // 通知更新相册缩略图
            viewmodel.onCameraEvent(
                CameraEvent3.RefreshProjectAlbumThumbEvent(
                    cameraMediaBean,
                    true
                )
            )
        }
        // Watermark tracking depends only on whether purchases are allowed, not on which save
        // target ran.
        if (ConfigManager.getInstance().isPurchaseAllowed()) {
            if (cameraMediaBean.useExtendWatermark()) {
                PhotoTracker.trackWatermarkShootFinish()
            } else {
                PhotoTracker.trackDefaultWatermarkShootFinish()
            }
        }
    } finally {
        signalHelper.release(null)
    }
    return
}
