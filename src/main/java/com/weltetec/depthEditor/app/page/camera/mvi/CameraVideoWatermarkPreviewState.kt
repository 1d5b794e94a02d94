/*
 * Preview state with two flags, hidden but with the watermark on by default, plus a newly
 * constructed CameraMediaBean.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

data class CameraVideoWatermarkPreviewState(
    val show: Boolean = false,
    val showWatermark: Boolean = true,
    val cameraMediaBean: CameraMediaBean = CameraMediaBean(),
)
