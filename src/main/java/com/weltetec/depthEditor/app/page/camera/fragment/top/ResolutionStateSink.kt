/*
 * Renders each resolution state through the resolution helper on flContainer1, then sets the
 * resolution label.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import kotlinx.coroutines.flow.FlowCollector

class ResolutionStateSink(private val fragment: CameraTopMenuFragment) : FlowCollector<CameraTopResolutionViewState> {
    override suspend fun emit(value: CameraTopResolutionViewState) {
        fragment.getResolutionHelper().render(fragment.binding.flContainer1, value)
        // Any value outside 0 to 3 shows 1080P, the same label as 1.
        fragment.binding.tvResolution.text = when(value.resolution) {
            0 -> "720P"
            1 -> "1080P"
            2 -> "2K"
            3 -> "4K"
            else -> "1080P"
        }
    }
}
