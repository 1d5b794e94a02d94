/*
 * Emits the event that hides the album thumbnail through the view model's effect channel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

//隐藏相册
class EmitFlowAction(private val viewModel: DalroLorViewModel) {
    suspend operator fun invoke() {
        viewModel.effectChannel.emit(DSLRAlbumEvent.HideAlbumThumbEvent)
    }
}
