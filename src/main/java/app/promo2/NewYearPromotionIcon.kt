/*
 * Shows a small New Year promotion icon in a parent ViewGroup while the bound
 * PromotionServiceState has show set, and removes it otherwise. The icon shows a countdown
 * refreshed once per second by a Timer whose ticks are posted to the UI thread. Releasing a slide
 * gesture on its body dispatches an icon-click action to the view model.
 */
package app.promo2

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import com.weltetec.depthEditor.databinding.Layout2024NewYearPromotionIconBinding
import app.promotion.SlideTouchListener
import app.util.ThreadUtils
import java.util.Timer
import java.util.TimerTask

class NewYearPromotionIcon {
    val tag = "zmbest"
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Set by bindState before inflateIcon runs, which is what the !! in createTimer relies on.
     */
    private var state: PromotionServiceState? = null
    private var binding: Layout2024NewYearPromotionIconBinding? = null

    private fun onRelease() {
        viewModel.dispatchAction(CameraAction.ClickNewYearPromotionIconAction)
    }

    private fun refreshTimeLeft() {
        val b = binding ?: return
        if (state == null) return
        b.tvTimeLeft.text = NewYearPromoConfig.getCountdownText()
    }

    // 定时器
    private var timer: Timer? = null

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun createTimer() {
        // Prevents a second timer, and prevents counting down when the state does not ask for it.
        // The first tick runs at once, then every 1000 ms.
        if (timer != null || !state!!.shouldUpdateRemainTime) {
            Log.d(tag, "createTimer: should not create timer or timer != null")
            return
        }
        val t = Timer("updateTimeTimer").apply {
            timer = this
        }
        t.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    refreshTimeLeft()
                }
            }
        }, 0, 1000)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun inflateIcon(parent: ViewGroup) {
        if (binding == null) {
            val b = Layout2024NewYearPromotionIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            ).apply {
                binding = this
            }
            createTimer()
            refreshTimeLeft()

            val slideTouchListener = SlideTouchListener()
            slideTouchListener.setOnRelease {
                onRelease()
            }
            // Touches go to SlideTouchListener, whose return value decides whether the event is
            // consumed. Only its release callback dispatches an action.
            b.clBody.setOnTouchListener { v, event ->
                slideTouchListener.onTouch(v, event)
            }
        }
    }

    fun bindState(parent: ViewGroup, state: PromotionServiceState) {
        this.state = state
        if (state.show) {
            inflateIcon(parent)
        } else {
            // Hiding cancels the countdown and clears binding, so the next show inflates the icon
            // and starts a timer again.
            stopTimer()
            parent.removeView(binding?.root)
            binding = null
        }
    }
}
