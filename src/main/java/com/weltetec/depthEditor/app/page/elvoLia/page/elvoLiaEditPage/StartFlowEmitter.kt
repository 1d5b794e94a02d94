/*
 * Emits the same value, 1, on progressFlow as ShowFlowEmitter does.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

class StartFlowEmitter(private val animationState: ElvoLiaEditViewModel) {
    suspend operator fun invoke() = animationState.progressFlow.emit(1)
}
