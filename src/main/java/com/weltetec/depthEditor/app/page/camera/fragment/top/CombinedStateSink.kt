/*
 * Renders one combined live state onto the top menu: the mode helper redraws flContainer4, then
 * the live icon and the flash button are set. Both also read the current top menu state from the
 * view model, so the result depends on that flow's value when the state arrives, not on this state
 * alone.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.util.Log
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import kotlinx.coroutines.flow.FlowCollector

class CombinedStateSink(private val fragment: CameraTopMenuFragment) : FlowCollector<CameraTopLiveViewState> {
    override suspend fun emit(value: CameraTopLiveViewState) {
        Log.e("aaa", "combinedFlow: " + value.disable2K)
        val controller = fragment.getCameraModeHelper()
        controller.render(fragment.binding.flContainer4, value)
        val currentMenu = fragment.getViewModelOf().topMenuStateFlow().value
        val isFront = currentMenu.isFrontCamera
        // The front camera shows only off or on, while the rear also tells 2 and 3 apart; for
        // example, liveMode 3 gives the 4k icon on the rear but the plain live icon on the front.
        fragment.binding.ivLive.setImageResource(
            if (isFront) {
                when (value.liveMode) {
                    0 -> R.drawable.shot_icon_flash_live_off
                    else -> R.drawable.shot_icon_flash_live
                }
            } else {
                when (value.liveMode) {
                    0 -> R.drawable.shot_icon_flash_live_off
                    1 -> R.drawable.shot_icon_flash_live
                    2 -> R.drawable.shot_icon_flash_live_2k
                    3 -> R.drawable.shot_icon_flash_live_4k
                    else -> R.drawable.shot_icon_flash_live_off
                }
            },
        )
        // Flash button is disabled on the front camera while live is on or in shoot mode 1
        if (fragment.getViewModelOf().topMenuStateFlow().value.isFrontCamera && (value.liveMode != 0 || currentMenu.cameraShootMode == 1)) {
            fragment.binding.ivFlash.alpha = 0.5f
            fragment.binding.ivFlash.isEnabled = false
        } else {
            fragment.binding.ivFlash.alpha = 1.0f
            fragment.binding.ivFlash.isEnabled = true
        }
    }
}
