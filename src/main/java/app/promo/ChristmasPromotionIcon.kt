/*
 * Shows a floating promotion icon tied to a PromotionPageController, with a per-second countdown
 * like the dialog. A tap opens the current dialog, and a vertical drag moves the icon. refresh
 * inflates the icon while the controller is showing. Once it is not, refresh removes the view,
 * cancels the timer and clears the binding. While the dialog is showing, the icon stays INVISIBLE.
 */
package app.promo

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.core2.PageEventReceiver
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import com.weltetec.depthEditor.databinding.Layout2024ChristmasPromotionIconBinding
import ui.page.PageController
import java.util.Timer
import java.util.TimerTask

class ChristmasPromotionIcon<T : PageEventReceiver> : PageController<Layout2024ChristmasPromotionIconBinding, PromotionPageController<T>>(
    Layout2024ChristmasPromotionIconBinding::class.java
) {
    companion object {
        /**
         * The private setter means only this class writes the flag. It is set true on every
         * inflation and never written false.
         */
        var isShown = false
            private set
    }

    private var updateTimer: Timer? = null
    val logTag = "promo_dev"

    override fun onInflated(event: Event, parent: ViewGroup) {
        startTimer()
        isShown = true
        binding?.apply {
            refreshTimeLeft()

            // The listener separates a tap from a drag. Only a touch that never moved the icon
            // opens the dialog.
            val listener = PromotionPageController.DragTouchListener()
            listener.setOnClickCallback {
                pageContext?.showCurrentDialog()
            }
            clBody.setOnTouchListener(listener::handleTouch)
        }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
        val promoContext = pageContext ?: return
        val pageContextWidget = binding ?: return
        // Visibility is written only when it differs from the wanted state, so repeated updates do
        // not reassign it.
        if (promoContext.isDialogShowing() && pageContextWidget.root.visibility != View.INVISIBLE) {
            pageContextWidget.root.visibility = View.INVISIBLE
        } else if (!promoContext.isDialogShowing() && pageContextWidget.root.visibility != View.VISIBLE) {
            pageContextWidget.root.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the dialog, the icon never calls tryToShow. It is removed whenever the controller
     * reports not showing.
     */
    override fun refresh(event: Event, parent: ViewGroup) {
        val n = pageContext ?: return
        if (!n.isShowing()) {
            cancelTimer()
            parent.removeView(binding?.root)
            binding = null
            return
        }
        ensureInflated(event, parent)
        onUpdate(event, parent)
        when (event.type) {
            2, 1 -> {
                refreshTimeLeft()
            }
        }
    }

    fun cancelTimer() {
        updateTimer?.cancel()
        updateTimer = null
    }

    /**
     * When a timer already exists or no countdown is active, the only effect is a debug log.
     */
    fun startTimer() {
        if (updateTimer == null && PromotionConfig2.isCouponCountdownActive()) {
            updateTimer = Timer("updateTimeTimer")
            updateTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnMainThread { refreshTimeLeft() }
                }
            }, 0, 1000)
        } else {
            Log.d(logTag, "createTimer: should not create timer or timer != null")
        }
    }

    /**
     * The return inside apply leaves the method when there is no context, so no text is set.
     */
    fun refreshTimeLeft() {
        binding?.apply {
            pageContext ?: return
            tvTimeLeft.text = PromotionConfig2.getCountdownText()
        }
    }

}
