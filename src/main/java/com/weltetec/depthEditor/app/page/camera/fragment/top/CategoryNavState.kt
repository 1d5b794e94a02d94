/*
 * Lays out the camera top bar from each CameraTopMenuViewState that the view model's
 * topMenuStateFlow emits, and passes float-view states on to the fragment's float view.
 * observeTopMenuState picks one of four layouts from the shoot mode and the fallback check. It
 * then shows or hides the panel containers from the panel and shooting flags, and starts or stops
 * the record-dot animation. Each emission rewrites visibility, horizontal bias and flash
 * enablement, so the bar depends only on the latest state plus the fragment's menuExpanded flag.
 * All reads and writes go through the owning CameraTopMenuFragment, so its binding must exist
 * while collection runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFloatViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopMenuViewState
import kotlinx.coroutines.flow.FlowCollector

class CategoryNavState(private val fragment: CameraTopMenuFragment) {

    // The top bar's layout job of CameraTopMenuFragment: it
    // reads the fragment's view model, binding, float view and record-dot latch under these names.
    private fun getViewModelOf() = fragment.getViewModelOf()
    private val binding get() = fragment.binding
    /**
     * The float view is read from the fragment on each access, so a float view that is set or
     * cleared later is seen by the next emission.
     */
    val floatView get() = fragment.getFloatView()
    /**
     * This flag is used as a latch for the record-dot animation. It is true once the animation has
     * been started for the current recording and false after it is cancelled.
     */
    private var isMenuExpanded: Boolean
        get() = fragment.menuExpanded
        set(value) { fragment.menuExpanded = value }
    private fun needsFallback() = fragment.shouldUseFallback()
    private fun restartDotAnimationStatic() = fragment.animateRecordDot()

    /**
     * collect suspends for as long as the flow keeps emitting, so this call does not return while
     * observation is active.
     */
    suspend fun observeTopMenuState() {
        getViewModelOf().topMenuStateFlow().collect {
            it.run {
                // Mode 1 is video (CameraViewModel2's shoot mode) and mode 2 is short video. Any other
                // value falls through to the needsFallback check and then to the default layout that
                // shows ivLive.
                val isPhoto = cameraShootMode == 1
                val isShortVideo = cameraShootMode == 2
                // isNormal hides the top panel and containers 1, 2 and 4 while any panel is open
                // or shooting is under way, and isPanel ignores shooting. For example, recording
                // with no panel open gives isNormal false and isPanel true, so only flContainer3
                // stays visible. With the filter panel open, both are false and all five views
                // hide.
                val isNormal =
                    !showFilterPanel && !showFullDisplay && !showPresetPanel && !isContinuousShooting && !isRecording
                val isPanel = !showFilterPanel && !showFullDisplay && !showPresetPanel

                if (isPhoto) {
                    binding.ivLive.visibility = View.GONE
                    binding.tvResolution.visibility = View.VISIBLE
                    binding.ivFlash.visibility = View.VISIBLE
                    run {
                        // Each bias change reads the params, edits them and assigns them back, and
                        // the assignment is what makes the view request a new layout. The cast
                        // needs each of these views to sit directly in a ConstraintLayout, or it
                        // throws ClassCastException.
                        val params = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.735f
                        binding.ivFrontRear.layoutParams = params
                    }
                    run {
                        val params = binding.tvResolution.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.278f
                        binding.tvResolution.layoutParams = params
                    }
                    run {
                        val params = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.5f
                        binding.tvSize.layoutParams = params
                    }
                    run {
                        val params = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.0435f
                        binding.ivFlash.layoutParams = params
                    }
                    // Only this branch dims and disables the flash for the front camera. Every
                    // other branch sets alpha to 1 and re-enables it, so leaving mode 1 restores
                    // the flash button.
                    if (isFrontCamera) {
                        binding.ivFlash.alpha = 0.5f
                        binding.ivFlash.isEnabled = false
                    } else {
                        binding.ivFlash.alpha = 1f
                        binding.ivFlash.isEnabled = true
                    }
                } else if (isShortVideo) {
                    binding.ivFlash.visibility = View.VISIBLE
                    binding.tvResolution.visibility = View.GONE
                    binding.ivLive.visibility = View.GONE
                    run {
                        val params = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.658f
                        binding.ivFrontRear.layoutParams = params
                    }
                    run {
                        val params = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.35f
                        binding.tvSize.layoutParams = params
                    }
                    run {
                        val params = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.0435f
                        binding.ivFlash.layoutParams = params
                    }
                    binding.ivFlash.alpha = 1f
                    binding.ivFlash.isEnabled = true
                } else if (needsFallback()) {
                    binding.ivLive.visibility = View.GONE
                    binding.ivFlash.visibility = View.VISIBLE
                    binding.tvResolution.visibility = View.GONE
                    binding.ivLive.visibility = View.GONE
                    run {
                        val params = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.658f
                        binding.ivFrontRear.layoutParams = params
                    }
                    run {
                        val params = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.35f
                        binding.tvSize.layoutParams = params
                    }
                    run {
                        val params = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.0435f
                        binding.ivFlash.layoutParams = params
                    }
                    binding.ivFlash.alpha = 1f
                    binding.ivFlash.isEnabled = true
                } else {
                    binding.ivLive.visibility = View.VISIBLE
                    binding.ivFlash.visibility = View.VISIBLE
                    binding.tvResolution.visibility = View.GONE
                    run {
                        val params = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.735f
                        binding.ivFrontRear.layoutParams = params
                    }
                    run {
                        val params = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.5f
                        binding.tvSize.layoutParams = params
                    }
                    run {
                        val params = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.0435f
                        binding.ivFlash.layoutParams = params
                    }
                    run {
                        val params = binding.ivLive.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0.278f
                        binding.ivLive.layoutParams = params
                    }
                    binding.ivFlash.alpha = 1f
                    binding.ivFlash.isEnabled = true
                }
                binding.clTopPanel.isVisible = isNormal
                binding.flContainer1.isVisible = isNormal
                binding.flContainer2.isVisible = isNormal
                binding.flContainer3.isVisible = isPanel
                binding.flContainer4.isVisible = isNormal

                if (isRecording) {
                    binding.recordTimeView.visibility = View.VISIBLE
                    // recordingTime is copied into the label on each emission while recording, so
                    // the shown time advances only as often as the flow emits.
                    binding.tvRecordTime.text = recordingTime
                    // The latch keeps repeated recording emissions from restarting the dot
                    // animation, so only the first emission after a stop starts it.
                    if (!isMenuExpanded) {
                        restartDotAnimationStatic()
                        isMenuExpanded = true
                    }
                } else {
                    binding.recordTimeView.visibility = View.GONE
                    // Checking the latch first means the dot's animator is not touched on every
                    // idle emission, and clearing the latch lets the next recording start the
                    // animation again.
                    if (isMenuExpanded) {
                        binding.recordDot.animate().cancel()
                        isMenuExpanded = false
                    }
                }
            }
        }
    }

    /**
     * Bridges a flow of CameraFloatViewState into the owning CategoryNavState, so it can be handed
     * straight to a collect call.
     */
    class FloatViewStateCollector(

        private val categoryNavState: CategoryNavState

    ) : FlowCollector<CameraFloatViewState> {

        override suspend fun emit(value: CameraFloatViewState) {

            applyState(value)

        }

        private suspend fun applyState(state: CameraFloatViewState) = with(categoryNavState) {

            // When the fragment has no float view, the state is dropped rather than buffered, so a
            // float view attached later gets only the next emission.
            floatView?.updateViewState(state)

        }

    }
}
