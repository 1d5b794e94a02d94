/*
 * Shows a small promotion icon with a live countdown while the state says to show it, and removes
 * it at once, with no animation, when the state does not. onStateChanged stores the state before
 * inflating, which startTimer depends on. Inflation happens once per shown period and starts a
 * one-second timer whose ticks are posted to the UI thread. Touches on the icon body go to a
 * SlideTouchListener, whose release callback dispatches PromotionIconClick through viewModel.
 */
package app.promotion

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import com.weltetec.depthEditor.databinding.Layout2024ChristmasPromotionIconBinding
import app.util.ThreadUtils
import java.util.Timer
import java.util.TimerTask

class ChristmasPromoIcon {
    private val tag = "devlog"
    private var binding: Layout2024ChristmasPromotionIconBinding? = null
    /**
     * Null until the first onStateChanged. The !! in startTimer holds because showIcon is only
     * reached after this field is assigned.
     */
    private var state: PromotionServiceState? = null

    lateinit var viewModel: BaseCameraViewModel
    private var timer: Timer? = null

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun startTimer() {
        if (timer != null || !state!!.shouldUpdateRemainTime) {
            Log.d(tag, "createTimer: should not create timer or timer != null")
            return
        }
        timer = Timer("updateTimeTimer").apply {
            schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread(::updateTimeLeft)
                }
            }, 0, 1000)
        }
    }

    private fun updateTimeLeft() {
        if (binding == null || state == null) return
        binding!!.tvTimeLeft.text = PromotionConfig2.getCountdownText()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showIcon(container: ViewGroup) {
        // An icon already on screen keeps its timer and touch listener.
        if (binding != null) return
        binding = Layout2024ChristmasPromotionIconBinding.inflate(
            LayoutInflater.from(container.context), container, true
        )
        startTimer()
        binding?.let {
            updateTimeLeft()
            val touchListener = SlideTouchListener()
            touchListener.setOnRelease {
                onIconClick()
            }
            // The listener's return value decides whether clBody consumes the touch.
            it.clBody.setOnTouchListener { view, motionEvent ->
                touchListener.onTouch(view, motionEvent)
            }
        }
    }

    private fun onIconClick() {
        viewModel.dispatchAction(CameraAction.PromotionIconClick)
    }

    fun onStateChanged(container: ViewGroup, state: PromotionServiceState) {
        this.state = state
        if (!state.show) {
            // The timer is cancelled and binding cleared, so the next show state inflates a fresh
            // icon with a new timer.
            cancelTimer()
            container.removeView(binding?.root)
            binding = null
            return
        }
        showIcon(container)
    }
}
