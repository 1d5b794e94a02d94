/*
 * Waits 2000 ms, then hides every semicircle view in the array, clears the fragment's
 * isSemicircleShowing flag and sends EmptyCameraAction to the view model. Cancelling during the
 * delay skips all of it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import semicircle.BaseSemicircleView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HideSemiCirclesLambda(
    private val semiCircleViewList: Array<BaseSemicircleView>,
    private val fragment: CameraBottomParamsFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(2000)
        semiCircleViewList.forEach { view ->
            view.visibility = View.GONE
        }
        // These two steps run even when the array is empty.
        fragment.isSemicircleShowing = false
        fragment.viewModel.handleIntentAction(CameraAction2.EmptyCameraAction)
    }
}
