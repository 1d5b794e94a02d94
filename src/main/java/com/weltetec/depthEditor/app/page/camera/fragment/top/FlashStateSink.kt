/*
 * Applies each flash state to the top menu: the front/rear helper binds flContainer1 first, then
 * the flash button icon is picked from flashMode.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopFlashViewState
import kotlinx.coroutines.flow.FlowCollector

class FlashStateSink(private val fragment: CameraTopMenuFragment) : FlowCollector<CameraTopFlashViewState> {
    override suspend fun emit(value: CameraTopFlashViewState) {
        fragment.getFrontRearHelper().bindState(fragment.binding.flContainer1, value)
        // flash btn
        if (value.cameraShootMode == 1) {
            fragment.binding.ivFlash.setImageResource(
                when (value.flashMode) {
                    5 -> R.drawable.shot_icon_flash_stay
                    else -> R.drawable.shot_icon_flash_close
                },
            )
            return
        }
        // Modes outside 0 to 7 fall back to the closed icon, the same as mode 0.
        fragment.binding.ivFlash.setImageResource(
            when (value.flashMode) {
                0 -> R.drawable.shot_icon_flash_close
                1 -> R.drawable.shot_icon_flash_open
                2 -> R.drawable.shot_icon_flash_flash_bright
                3 -> R.drawable.shot_icon_flash_flash_night
                4 -> R.drawable.shot_icon_flash_flash_standard
                5 -> R.drawable.shot_icon_flash_stay
                6 -> R.drawable.shot_icon_flash_flash_bridavia
                7 -> R.drawable.shot_icon_flash_flash_bridavia_night
                else -> R.drawable.shot_icon_flash_close
            },
        )
    }
}
