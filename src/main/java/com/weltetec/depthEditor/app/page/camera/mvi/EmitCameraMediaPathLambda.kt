/*
 * Pushes the path of one captured media bean into the view model's toast flow, suspending until
 * the emit is accepted.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

class EmitCameraMediaPathLambda(
    private val viewModel: CameraViewModel,
    private val cameraMediaBean: CameraMediaBean
) {
    suspend operator fun invoke() {
        viewModel.toastFlowMutable.emit(
            cameraMediaBean.path
        )
    }
}
