/*
 * Draws the scene-detect loading overlay by collecting the controller's flow inside the
 * controller's scope. The view inflates the layout while isShow is true and removes it when isShow
 * turns false. A plain shown state plays the Lottie animation. When showSecondAnimate is set, the
 * view switches to the star frame animation, whose finish dispatches Hide, which then removes the
 * layout and dispatches Stop.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.databinding.PageEditOverlaySceneDetectLoadingViewBinding

import kotlinx.coroutines.launch

class SceneDetectLoadingView {
    lateinit var state: SceneDetectLoadingController
    private var binding: PageEditOverlaySceneDetectLoadingViewBinding? = null

    /**
     * If the controller's scope is null, nothing is launched, so call this after start and after
     * state is assigned.
     */
    fun observe(parent: ViewGroup) {
        state.run {
            scope?.launch {
                // Because the StateFlow emits its current value first, the overlay matches the
                // state as soon as collection begins.
                flow.collect { state ->
                    if (state.isShow) {
                        // The view inflates only when no binding exists, so repeated emissions
                        // reuse one layout.
                        if (binding == null)
                            binding = PageEditOverlaySceneDetectLoadingViewBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true
                            )
                        binding?.let {
                            if (state.showSecondAnimate) {
                                it.lottieAnimView.cancelAnimation()
                                it.lottieAnimView.visibility = View.GONE
                                it.frameViewStar.visibility = View.VISIBLE
                                it.vBg.visibility = View.GONE
                                // When the star animation finishes, Hide sets isShow to false, and
                                // that state reaches the else branch below.
                                it.frameViewStar.setFinishTask {
                                    dispatch(SceneDetectLoadingAction.Hide)
                                }
                                it.frameViewStar.setModel(frameModel, null)
                                it.frameViewStar.play()
                            } else {
                                // First animation: the star view stays hidden while Lottie plays.
                                it.frameViewStar.visibility = View.GONE
                                it.lottieAnimView.playAnimation()
                            }
                        }
                    } else {
                        binding?.let {
                            it.lottieAnimView.cancelAnimation()
                            parent.removeView(it.root)
                            binding = null
                        }
                        // Stop cancels the scope running this collector, so no more states are
                        // handled until start and observe run again.
                        dispatch(SceneDetectLoadingAction.Stop)
                    }
                }
            }
        }
    }
}
