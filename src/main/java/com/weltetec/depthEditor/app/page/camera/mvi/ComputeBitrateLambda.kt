/*
 * Works out a recording-time limit from the free space on external storage and a bitrate that
 * depends on VIP status. It then turns the watermark off and sends the render-model update and a
 * record event that carries that limit.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.os.Environment
import android.os.StatFs
import com.weltetec.ccd.model.CameraMediaBean
import vip.VipManager

private fun computeBitrateLambda(it: CameraMediaBean, viewModel: CameraViewModel) {
    // VIP users get 0.38 as the first bitrate argument instead of 0.25, so their limit comes out
    // shorter for the same free space.
    val vavRate = if (VipManager.getInstance().isVip()) {
        com.prilaren.vavcomposition.export.ExportConfig.calcBitRate(
            0.38f, 30f, it.getWidth(), it.getHeight()
        )
    } else {
        com.prilaren.vavcomposition.export.ExportConfig.calcBitRate(
            0.25f, 30f, it.getWidth(), it.getHeight()
        )
    }
    val path = Environment.getExternalStorageDirectory()
    val statFs = StatFs(path.path)
    val availableBytes: Long = statFs.availableBytes

    // 预留100M
    val leaveSize: Long = 100 * 1024 * 1024
    // For example, 1,100 MiB free leaves 1,000 MiB; 0.9 of that is 900 MiB, times 8 gives the
    // bits, divided by 1.4 times the bitrate. Below 100 MiB free the result is negative.
    val allTime =
        (availableBytes * 1.0f - leaveSize) * 0.90f * 8 / (vavRate * 1.4f)
    // The watermark is turned off before recording starts, and the render model update is sent
    // ahead of the record event.
    viewModel.focusModel.setRenderWatermark(false)
    viewModel.sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(viewModel.focusModel))
    viewModel.sendEvent(CameraEvent5.RecordVideoEvent(it, allTime.toLong(), true))
}
