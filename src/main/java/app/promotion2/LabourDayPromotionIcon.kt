/*
 * Shows a small promotion icon in a parent view, refreshes its time-left text each second and lets
 * the user drag it vertically. updateState stores the state, then either inflates the icon or
 * stops the timer and removes the icon at once, with no animation. A touch that ends without
 * moving the icon dispatches PromotionIconClick through viewModel.
 */
package app.promotion2

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.Layout2025LabourDayPromotionIconBinding
import java.util.Timer
import java.util.TimerTask

class LabourDayPromotionIcon {

    private val sourceTag = "devuser"

    private var binding: Layout2025LabourDayPromotionIconBinding? = null

    private var state: PromotionServiceState? = null

    private var timeTimer: Timer? = null

    fun stopTimer() {
        timeTimer?.cancel()
        timeTimer = null
    }

    fun startTimer() {
        // state!! throws if show is called before updateState has stored a state; updateState
        // always stores it first.
        if (timeTimer != null || state!!.shouldUpdateRemainTime.not()) {
            Log.d(sourceTag, "createTimer: should not create timer or timer != null")
            return
        }

        timeTimer = Timer("updateTimeTimer")

        timeTimer!!.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnMainThread {
                    onTimerTick()
                }
            }
        }, 0, 1000)

    }

    private fun onTimerTick() {
        refreshTimeLeft()
    }

    /**
     * Suppresses Android lint's ClickableViewAccessibility check for the touch listener set on
     * clBody.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: ViewGroup) {
        if (binding != null) return

        binding = Layout2025LabourDayPromotionIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )

        startTimer()

        onShown()
    }

    private fun onShown() {
        val l = binding ?: return
        refreshTimeLeft()

        // A new listener is made for each show, so drag state never carries over from an earlier
        // icon.
        val dragListener = DragTouchListener()

        dragListener.setOnRelease(::dispatchIconAction)

        l.clBody.setOnTouchListener(dragListener::onTouch)

    }

    /**
     * Must be set before a release reaches dispatchIconAction, or the lateinit access throws.
     */
    lateinit var viewModel: CameraViewModel2

    private fun dispatchIconAction() {
        viewModel.dispatchAction(CameraAction.PromotionIconClick)
    }

    fun updateState(parent: ViewGroup, state: PromotionServiceState) {
        this.state = state
        if (!state.show) {
            stopTimer()

            val l = binding
            parent.removeView(l?.root)
            binding = null
        } else {
            show(parent)
        }
    }

    private fun refreshTimeLeft() {
        val l = binding ?: return
        // The text is left as it is until updateState has stored a state.
        state ?: return
        l.tvTimeLeft.text = PromotionConfig.getIconTimeLeftText()
    }
}
