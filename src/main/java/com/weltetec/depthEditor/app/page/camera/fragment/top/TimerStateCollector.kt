/*
 * Renders each emitted timer state through the fragment's lens helper into the second container
 * view, inside the collecting coroutine.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import kotlinx.coroutines.flow.FlowCollector

class TimerStateCollector(private val fragment: CameraTopMenuFragment) :
    FlowCollector<CameraTopTimerState> {

    override suspend fun emit(value: CameraTopTimerState) {
        fragment.apply {
            lensHelper.render(binding.flContainer2, value)
        }
    }
}
