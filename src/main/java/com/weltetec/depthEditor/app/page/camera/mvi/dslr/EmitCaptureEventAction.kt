/*
 * Emits a RefreshProjectAlbumThumbEvent for the given media bean on the view model's effect
 * channel, suspending until the emit returns.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.ccd.model.CameraMediaBean

private class EmitCaptureEventAction(
    private val viewModel: DalroLorViewModel,
    private val cameraMediaBean: CameraMediaBean
) {
    suspend operator fun invoke() {
        viewModel.effectChannel.emit(DSLRAlbumEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean))
    }
}
