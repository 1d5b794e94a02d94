/*
 * Suspends while collecting the view model's timer states, passing each to TimerStateCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

suspend fun CameraTopMenuFragment.collectTimerState() {
    viewModelOf().timerState().collect(TimerStateCollector(this))
}
