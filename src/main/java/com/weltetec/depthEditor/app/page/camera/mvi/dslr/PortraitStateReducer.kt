/*
 * Sets the portrait-mode status label from the beauty panel's preset, copying showFullDisplay from
 * the common state in every branch.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.beauty8.BeautyPresets
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUiState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import geometry.FloatUtils

//更新人像模式的状态文字
internal class PortraitStateReducer {

    suspend operator fun invoke(
        uiState: DSLRBottomParamsState,
        beautyState: DSLRBeautyPanelState,
        commonState: CameraUiState
    ): DSLRBottomParamsState {
        val currentPresetId = beautyState.presetId
        if (currentPresetId == BeautyPresets.levelNone) {
            // With no preset, the label is on if any custom value differs from 0, for example
            // values 0 and 0.3; it is off when all values are 0 or the list is empty.
            val allSame = beautyState.customArgs.all { FloatUtils.isEqual(it.value, 0F) }
            return uiState.copy(
                showFullDisplay = commonState.showFullDisplay,
                beautyStateRes = if (allSame) {
                    R.string.camera_dslr_mode_portrait_state_off
                } else {
                    R.string.camera_dslr_mode_portrait_state_on
                }
            )
        }
        // Otherwise the label shows the name of the multiple-type preset whose paramId matches the
        // current id.
        val mode = BeautyPresets.presetList.firstOrNull { it.type == BeautyPresets.typeMultiple && it.model.paramId == currentPresetId }
        if (mode != null) {
            return uiState.copy(
                showFullDisplay = commonState.showFullDisplay,
                beautyStateRes = mode.model.nameResId
            )
        }
        // An id that matches no such preset falls back to the off label.
        return uiState.copy(
            showFullDisplay = commonState.showFullDisplay,
            beautyStateRes = R.string.camera_dslr_mode_portrait_state_off
        )
    }
}
