/*
 * Switches the bottom panels on each bottom-menu state emission, using cameraShootMode and
 * liveMode to choose between the normal params panel and the continuous params row.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
import kotlinx.coroutines.flow.FlowCollector

class ParamsVisibilityCollector(
    private val fragment: CameraBottomParamsFragment
) : FlowCollector<CameraBottomMenuViewState> {
    private suspend fun updateParamsPanels(state: CameraBottomMenuViewState) {
        // Mode 2 swaps the panels: clParamsPanel is GONE and llContinuousParams is VISIBLE. Mode 1
        // gives the reverse: the panel is visible and the row is gone.
        val isParametersMode = state.cameraShootMode == 2
        val isRecipeShootMode = state.cameraShootMode == 0

        fragment.binding.clParamsPanel.visibility = if (isParametersMode) View.GONE else View.VISIBLE
        fragment.binding.llContinuousParams.visibility = if (isParametersMode) View.VISIBLE else View.GONE
        // INVISIBLE keeps rlAutoTone's layout space. This happens only for mode 0 with liveMode
        // true; for example, mode 0 with liveMode false leaves it visible.
        fragment.binding.rlAutoTone.visibility = if (isRecipeShootMode && state.liveMode) View.INVISIBLE else View.VISIBLE
    }

    override suspend fun emit(value: CameraBottomMenuViewState) {
        updateParamsPanels(value)
    }
}
