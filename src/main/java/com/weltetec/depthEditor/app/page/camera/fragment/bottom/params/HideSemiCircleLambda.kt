/*
 * Waits 2000 ms, then hides one semicircle view, clears the fragment's isSemicircleShowing flag
 * and sends EmptyCameraAction to the view model. If the coroutine is cancelled during the delay,
 * none of these three steps run.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HideSemiCircleLambda(
    private val semiCircleView: View,
    private val fragment: CameraBottomParamsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(2000)
        semiCircleView.visibility = View.GONE
        fragment.isSemicircleShowing = false
        fragment.viewModel.handleIntentAction(CameraAction2.EmptyCameraAction)
    }
}
