/*
 * Hands each emitted grid state to the fragment's zoom helper, which binds it into the second
 * container view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopGridState
import kotlinx.coroutines.flow.FlowCollector

class GridStateCollector(private val fragment: CameraTopMenuFragment) :
    FlowCollector<CameraTopGridState> {

    override suspend fun emit(value: CameraTopGridState) {
        fragment.apply {
            zoomHelper.bind(binding.flContainer2, value)
        }
    }
}
