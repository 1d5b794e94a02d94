/*
 * Updates the rotation helper on flContainer1 for each ratio state, then writes the ratio label
 * from ratioType.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import kotlinx.coroutines.flow.FlowCollector

class RatioStateSink(private val fragment: CameraTopMenuFragment) : FlowCollector<CameraTopRatioViewState> {
    override suspend fun emit(value: CameraTopRatioViewState) {
        fragment.getRotationHelper().updateState(fragment.binding.flContainer1, value)
        // Codes outside 1102 to 1108 fall back to 3:4; for example, 1101 shows 3:4.
        fragment.binding.tvSize.text = when (value.ratioType) {
            1103 -> "1:1"
            1108 -> "3:2"
            1106 -> "4:3"
            1104 -> "2:3"
            1107 -> "16:9"
            1102 -> "9:16"
            1105 -> "1:2.35"
            else -> "3:4"
        }
    }
}
