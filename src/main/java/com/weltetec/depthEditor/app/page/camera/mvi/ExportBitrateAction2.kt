/*
 * Starts video recording like ExportBitrateAction, but uses the bitrate chosen in settings when
 * one is set. The watermark is enabled only when purchase is allowed and the longer side is at
 * least 3840 pixels.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.os.Environment
import android.os.StatFs
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.prilaren.vavcomposition.export.ExportConfig
import kotlin.math.max
import ui.bitrate.BitrateModeController
import vip.VipManager

class ExportBitrateAction2(
    private val mediaBean: CameraMediaBean,
    private val viewModel: CameraViewModel2
) {
    fun run() {
        // the bitrate chosen in the camera settings (0: auto) is the recording's; auto estimates it
        val chosenBps = BitrateModeController.targetBitRate()
        // Any positive chosen value wins; zero or a negative value falls through to the VIP or
        // non-VIP estimate.
        val bps = if (chosenBps > 0) {
            chosenBps
        } else if (VipManager.getInstance().isVip()) {
            ExportConfig.calcBitRate(0.38f, 30f, mediaBean.width, mediaBean.height)
        } else {
            ExportConfig.calcBitRate(0.25f, 30f, mediaBean.width, mediaBean.height)
        }
        // 根据剩余空间和码率计算最大导出时长
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        val freeSpace = 1.0f * statFs.availableBytes - 100 * 1024 * 1024 // bytes
        val maxDuration =
            (freeSpace * 0.9f) * 8 /*bits*/ / (bps * 1.4f)
        // For example, 3840×2160 gives a maximum of 3840, so the watermark is on when purchase is
        // allowed; 1920×1080 never gets it.
        viewModel.cameraRenderModel.setRenderWatermark(
            ConfigManager.getInstance().isPurchaseAllowed && max(
                mediaBean.width,
                mediaBean.height
            ) >= 3840)
        viewModel.sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(viewModel.cameraRenderModel))
        // chosenBps is forwarded as is, so 0 reaches the recorder when no bitrate was chosen. The
        // third argument is false here and true in ExportBitrateAction.
        viewModel.sendEvent(CameraEvent5.RecordVideoEvent(mediaBean, maxDuration.toLong(), false, chosenBps))
    }
}
