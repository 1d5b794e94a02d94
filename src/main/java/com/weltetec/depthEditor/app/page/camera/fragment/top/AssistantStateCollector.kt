/*
 * Hands each emitted assistant state to the fragment's live helper, which binds it into the second
 * container view of the fragment's binding.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopAssistantState
import kotlinx.coroutines.flow.FlowCollector

class AssistantStateCollector(private val fragment: CameraTopMenuFragment) :
    FlowCollector<CameraTopAssistantState> {

    override suspend fun emit(value: CameraTopAssistantState) {
        fragment.apply {
            liveHelper.bindState(binding.flContainer2, value)
        }
    }
}
