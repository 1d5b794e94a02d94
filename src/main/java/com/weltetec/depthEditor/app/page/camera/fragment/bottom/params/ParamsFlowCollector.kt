/*
 * Renders each exposure view state into the fragment's bottom parameter bar: the ISO and shutter
 * speed labels, which of the two rows is highlighted, and a circle label that mirrors the selected
 * value. The selected flags are written first and then read back to decide what the circle shows.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import androidx.core.view.isVisible
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomExposureViewState
import kotlinx.coroutines.flow.FlowCollector

class ParamsFlowCollector(
    private val fragment: CameraBottomParamsFragment
) : FlowCollector<CameraBottomExposureViewState> {

    override suspend fun emit(value: CameraBottomExposureViewState) {
        renderParams(value)
    }

    private suspend fun renderParams(state: CameraBottomExposureViewState) {
        val binding = fragment.binding
        
        binding.tvIsoNumber.text = state.isoText
        binding.tvShutterSpeedNumber.text = state.speedShutterText
        // 1 selects ISO, 2 selects shutter speed, -1 means nothing is selected
        binding.clIso.isSelected = (state.selectItemId == 1)
        binding.clShutterSpeed.isSelected = (state.selectItemId == 2)
        
        // Branches are checked in order. For example, id 2 shows the shutter text with the shutter
        // title. An id other than 1, 2 or -1 matches no branch, so the circle keeps whatever it
        // showed last.
        when {
            binding.clIso.isSelected -> {
                binding.tvCircleName.isVisible = true
                binding.tvCircleValue.isVisible = true
                binding.tvCircleValue.text = state.isoText
                binding.tvCircleName.setText(R.string.page_camera_bottom_params_title_iso)
            }
            binding.clShutterSpeed.isSelected -> {
                binding.tvCircleName.isVisible = true
                binding.tvCircleValue.isVisible = true
                binding.tvCircleValue.text = state.speedShutterText
                binding.tvCircleName.setText(R.string.page_camera_bottom_params_title_ss)
            }
            state.selectItemId == -1 -> {
                binding.tvCircleName.isVisible = false
                binding.tvCircleValue.isVisible = false
            }
        }
    }
}
