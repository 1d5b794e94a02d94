/*
 * Updates the fragment's focus control for each emitted shared view state: clFocus is VISIBLE when
 * supportAE is true and GONE otherwise, so the hidden control takes no layout space.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSharedViewState
import kotlinx.coroutines.flow.FlowCollector

class FocusCollector(
    private val fragment: CameraBottomParamsFragment
) : FlowCollector<CameraSharedViewState> {
    private suspend fun updateFocusVisibility(state: CameraSharedViewState) {
        fragment.binding.clFocus.visibility = if (state.supportAE) View.VISIBLE else View.GONE
    }

    override suspend fun emit(value: CameraSharedViewState) {
        updateFocusVisibility(value)
    }
}
