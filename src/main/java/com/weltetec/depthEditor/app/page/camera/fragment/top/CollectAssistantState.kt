/*
 * Suspends while collecting the view model's assistant states, passing each to
 * AssistantStateCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

suspend fun CameraTopMenuFragment.collectAssistantState() {
    viewModelOf().assistantState().collect(AssistantStateCollector(this))
}
