/*
 * Renders each emitted more-feature state through the fragment's size helper into the first
 * container, while the assistant, grid and timer collectors use the second.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopMoreFeatureState
import kotlinx.coroutines.flow.FlowCollector

class MoreFeatureStateCollector(private val fragment: CameraTopMenuFragment) :
    FlowCollector<CameraTopMoreFeatureState> {

    override suspend fun emit(value: CameraTopMoreFeatureState) {
        fragment.apply {
            sizeHelper.render(binding.flContainer1, value)
        }
    }
}
