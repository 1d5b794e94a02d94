/*
 * Manages a loading overlay that exists only while the bound DepthAnalysisLoadingView2 reports
 * running. bindState must be called before updateView or any click, because state is lateinit.
 * Each updateView either inflates the overlay on demand into the parent and fills in the tip and
 * time texts, or, once loading stops, cancels the animation, removes the root and clears binding
 * so a later running event inflates it again.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageAlbumDepthAnalysisLoadingBinding

class DepthAnalysisLoadingView {

    var binding: PageAlbumDepthAnalysisLoadingBinding? = null
    lateinit var state: DepthAnalysisLoadingView2

    fun createView(parent: ViewGroup) {
        // This guard keeps repeated running events from inflating and attaching a second copy.
        if (binding != null) return
        binding = PageAlbumDepthAnalysisLoadingBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).apply {
            btnSwitchToPro.setOnClickListener { onSwitchToProClick() }
            lottieAnimView.playAnimation()
        }
    }

    fun updateView(event: Event, parent: ViewGroup) {
        if (!state.isRunning()) {
            binding?.run {
                lottieAnimView.cancelAnimation()
                parent.removeView(root)
                binding = null
            }
        } else {
            createView(parent)
            binding?.run {
                tvLoadingText.text = state.getTipText()
                tvProgress.text = state.getLoadingTimeText()

                val isLongScreen = state.isShowingLongTip()
                // A long tip hides the progress text and shows the switch button. Otherwise the
                // button is INVISIBLE, so it still keeps its layout space.
                tvProgress.visibility = if (isLongScreen) View.GONE else View.VISIBLE
                btnSwitchToPro.visibility = if (isLongScreen) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun bindState(state: DepthAnalysisLoadingView2) {
        this.state = state
    }


    /**
     * The switch button ends loading through the state. The next updateView then sees it stopped
     * and removes the overlay.
     */
    private fun onSwitchToProClick() {
        state.finishLoading()
    }
}
