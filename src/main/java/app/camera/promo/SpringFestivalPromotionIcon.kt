/*
 * Adds or removes a promotion icon in a parent ViewGroup according to PromotionServiceState. Taps
 * on its body go to the view model as ClickPromotionIcon. updateVisibility stores the state first,
 * because startTimer and refreshTimeText both read it. It then either tears down the timer and
 * binding or inflates the icon once. When the state asks for remaining-time updates, a background
 * Timer posts a text refresh to the main thread every second until the icon is hidden.
 */
package app.camera.promo

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import app.util.ThreadUtils

import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotionConfig
import com.weltetec.depthEditor.databinding.Layout2025SpringFestivalPromotionIconBinding

import java.util.Timer
import java.util.TimerTask

class SpringFestivalPromotionIcon {

    private val logTag = "devlog"

    lateinit var viewModel: BaseCameraViewModel
    private var binding: Layout2025SpringFestivalPromotionIconBinding? = null

    private var refreshTimer: Timer? = null

    private var uiState: PromotionServiceState? = null

    fun updateVisibility(parent: ViewGroup, state: PromotionServiceState) {
        // Stored before branching because startTimer dereferences uiState with !!. Calling
        // inflateView before any updateVisibility would throw.
        uiState = state
        if (!state.show) {
            cancelTimer()
            parent.removeView(binding?.root)
            binding = null
            return
        }
        inflateView(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun inflateView(parent: ViewGroup) {
        if (binding != null) {
            return
        }

        binding = Layout2025SpringFestivalPromotionIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true,
        )

        startTimer()

        binding?.run {
            refreshTimeText()

            val listener = SwipeDismissTouchListener()
            listener.onClickCallback = {
                viewModel.dispatchAction(CameraAction.ClickPromotionIcon)
            }
            clBody.setOnTouchListener(listener::onTouch)
        }
    }

    private fun cancelTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    private fun startTimer() {
        // A timer that is already running blocks creation, so inflating again never stacks timers.
        if (refreshTimer != null || !uiState!!.shouldUpdateRemainTime) {
            Log.d(logTag, "createTimer: should not create timer or timer != null")
            return
        }

        refreshTimer = Timer("updateTimeTimer")
        // Zero delay and a 1000 ms period make the first tick fire at once. Ticks run on the Timer
        // thread, hence the hop to the main thread.
        refreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnMainThread {
                    refreshTimeText()
                }
            }
        }, 0, 1000)
    }

    private fun refreshTimeText() {
        val state = uiState
        // Ticks can arrive after the icon is hidden. A null binding or state turns the refresh
        // into a no-op.
        binding ?: return
        state ?: return
        binding!!.tvTimeLeft.text =
            SpringFestivalPromotionConfig.instance.fallbackUrl
    }
}
