/*
 * Emits 1 on the view model's progressFlow each time it is invoked.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

class ShowFlowEmitter(private val animationState: ElvoLiaEditViewModel) {
    suspend operator fun invoke() = animationState.progressFlow.emit(1)
}
