/*
 * Starts video recording with the watermark turned off and a time cap derived from free external
 * storage and an estimated bitrate.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.os.Environment
import android.os.StatFs
import com.weltetec.ccd.model.CameraMediaBean
import com.prilaren.vavcomposition.export.ExportConfig
import vip.VipManager

class ExportBitrateAction(
    private val mediaBean: CameraMediaBean,
    private val viewModel: CameraViewModel2
) {
    fun run() {
        val bps = if (VipManager.getInstance().isVip()) {
            ExportConfig.calcBitRate(0.38f, 30f, mediaBean.width, mediaBean.height)
        } else {
            ExportConfig.calcBitRate(0.25f, 30f, mediaBean.width, mediaBean.height)
        }
        // 根据剩余空间和码率计算最大导出时长
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        // 100 MiB is held back from the available bytes. With less than that free, freeSpace and
        // therefore maxDuration are negative.
        val freeSpace = 1.0f * statFs.availableBytes - 100 * 1024 * 1024 // bytes
        // For example, with 1,100 MiB free and bps of 20,000,000, freeSpace is 1,048,576,000. Then
        // 1,048,576,000 × 0.9 × 8 ÷ 28,000,000 ≈ 269.6, which toLong() truncates to 269.
        val maxDuration =
            (freeSpace * 0.9f) * 8 /*bits*/ / (bps * 1.4f)
        viewModel.cameraRenderModel.setRenderWatermark(false)
        viewModel.sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(viewModel.cameraRenderModel))
        viewModel.sendEvent(CameraEvent5.RecordVideoEvent(mediaBean, maxDuration.toLong(), true))
    }
}
