/*
 * Shows a draggable promotion icon over a page and, on the promotion's last day, refreshes a
 * countdown once a second. refresh drives it. While the presenter is showing, it ensures
 * inflation, hides the icon during an active dialog and refreshes the countdown on event types 1
 * and 2. Otherwise it stops the timer and detaches the view. The timer ticks on its own thread, so
 * each tick posts the text update to the UI thread.
 */
package app.promotion3

import android.view.View
import android.view.ViewGroup
import app.core2.PageEventReceiver
import app.promo.PromotionPageController
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import com.weltetec.depthEditor.databinding.Layout2024NewYearPromotionIconBinding
import java.util.Timer
import java.util.TimerTask
import ui.page.PageController

class NewYearIconController<T : PageEventReceiver> :
    PageController<Layout2024NewYearPromotionIconBinding, PageDialogHelper<T>>(
        Layout2024NewYearPromotionIconBinding::class.java
    ) {

    /**
     * Null while no countdown runs; startTimer only creates one when this is null, so there is at
     * most one timer.
     */
    var timer: Timer? = null

    private fun onIconClick() {
        presenter?.showPageDialog()
    }

    override fun onInflated(event: Event, parent: ViewGroup) {

        // Started before the binding check, and it does nothing unless it is the last day.
        startTimer()

        binding?.let { binding ->
            refreshTimeLeft()
            val listener = PromotionPageController.DragTouchListener()
            listener.setOnClickCallback { onIconClick() }
            binding.clBody.setOnTouchListener(listener::handleTouch)
        }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
        val state = presenter ?: return
        val binding = binding ?: return
        if (state.hasActiveDialog()) {
            // Visibility is only written when it changes; INVISIBLE keeps the icon's layout space
            // while a dialog covers it.
            if (binding.root.visibility != View.INVISIBLE) {
                binding.root.visibility = View.INVISIBLE
            }
        } else {
            if (binding.root.visibility != View.VISIBLE) {
                binding.root.visibility = View.VISIBLE
            }
        }
    }

    override fun refresh(event: Event, parent: ViewGroup) {
        val state = presenter ?: return
        if (state.isShowing()) {
            ensureInflated(event, parent)
            onUpdate(event, parent)
            if (event.type == 2 || event.type == 1) {
                refreshTimeLeft()
            }
        } else {
            // Stopped before the view goes, so no tick outlives the icon; a late tick finds
            // binding null and returns.
            stopTimer()
            binding?.run {
                parent.removeView(root)
                binding = null
            }
        }
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun startTimer() {
        if (timer == null && NewYearPromoConfig.isLastDay()) {
            timer = Timer("updateTimeTimer")
            // Delay 0 and period 1000 ms: the first update is immediate, then one per second until
            // stopTimer cancels.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUi {
                        refreshTimeLeft()
                    }
                }
            }, 0, 1000)
        }
    }

    fun refreshTimeLeft() {
        // Does nothing until the icon is inflated or after it is removed.
        val binding = binding ?: return
        val state = presenter ?: return
        binding.tvTimeLeft.text = NewYearPromoConfig.getCountdownText()
    }

}
