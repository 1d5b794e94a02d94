/*
 * Suspends while collecting the view model's grid states, passing each to GridStateCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

suspend fun CameraTopMenuFragment.collectGridState() {
    viewModelOf().gridState().collect(GridStateCollector(this))
}
