/*
 * Asks the album UI to refresh the project album thumbnail for one media bean by emitting a
 * refresh event through the view model's album event flow.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

class NotifyMediaUpdateLambda(

    private val viewModel: CameraViewModel,
    private val cameraMediaBean: CameraMediaBean
) {
    operator fun invoke() {
        viewModel.emitToFlow(
            viewModel.albumEvents,
            CameraAlbumEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean)
        )
    }
}
