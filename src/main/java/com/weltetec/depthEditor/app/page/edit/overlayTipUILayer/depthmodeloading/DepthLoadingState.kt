/*
 * Holds the state behind the depth-loading overlay: the loading and exiting flags, a rotating tip
 * index and a seconds countdown. Two daemon timers advance the tip index and the countdown. Each
 * timer tick hops to the main thread, changes its counter and posts the pause event through the
 * page context, as start, stopLoading and onCancel also do. The first cancel only switches to the
 * exit tip until the stored exit count reaches maxRetries. onRetry raises that count and stops
 * loading.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading

import analytics.CoreDataEvents
import app.context2.AppContextHolder
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DepthLoadingState(private val pageContext: BaseEditPageContext) {

    private var loading = false
    private var exiting = false
    private var tipIndex = 0
    private var countdown = 3
    private val tips = listOf(R.string.depth_loading_tip_1, R.string.depth_loading_tip_2, R.string.depth_loading_tip_3, R.string.depth_loading_tip_4)
    private var tipTimer: Timer? = null
    private var countdownTimer: Timer? = null
    private val maxRetries = 3

    /**
     * Backed by DepthModeStore rather than a field, so the exit count outlives this object.
     */
    private var retryCount: Int
        get() {
            return DepthModeStore.instance.getClickLoadingExitTime()
        }
        set(value) {
            DepthModeStore.instance.setClickLoadingExitTime(value)
        }

    fun getCountdown(): Int {
        return countdown
    }

    fun getTimeText(): String {
        // The countdown stops at 1 (see startCountdown), and max keeps the shown value from
        // dropping below 1 in any case.
        return AppContextHolder.context.getString(R.string.depth_loading_time).format(max(1, countdown))
    }

    fun getTipText(): String {
        return if (exiting) {
            AppContextHolder.context.getString(R.string.depth_loading_exit_tip)
        } else {
            AppContextHolder.context.getString(tips[tipIndex])
        }
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun isExiting(): Boolean {
        return exiting
    }

    /**
     * Only the tip timer is cancelled here. The countdown timer cancels itself on its next tick
     * once loading is false.
     */
    fun stopLoading() {
        loading = false
        tipTimer?.cancel()
        tipTimer = null
        postEvent(Event.EventTypes.pause)
    }

    private fun postEvent(event: Event) {
        this.pageContext.dispatchEvent(event)
    }

    // Until the user has exited often enough, cancelling only shows the exit tip.
    fun onCancel() {
        // With stored counts 0, 1 or 2, the exit tip is shown. At 3 or more, loading stops at
        // once.
        if (retryCount < maxRetries) {
            exiting = true
            postEvent(Event.EventTypes.pause)
            CoreDataEvents.reportExtremeUploadingTwiceConfirmPopup()
        } else {
            stopLoading()
        }
        CoreDataEvents.reportExtremeUploadingCancelClick()
    }

    fun onRetry() {
        retryCount += 1
        stopLoading()
        CoreDataEvents.reportExtremeUploadingConfirmCancel()
    }

    /**
     * startTipRotation and startCountdown cancel any earlier timer before scheduling, so calling
     * start twice never leaves two of either.
     */
    fun start() {
        loading = true
        exiting = false
        tipIndex = 0
        countdown = 3
        startTipRotation()
        startCountdown()
        postEvent(Event.EventTypes.pause)
    }

    /** The names the aperture page calls (show, hide, isShowing) over start and stopLoading. */
    fun show() = start()

    fun hide() = stopLoading()

    fun isShowing(): Boolean = isLoading()

    private fun startCountdown() {
        countdownTimer?.cancel()
        countdownTimer = Timer(true).also { timer ->
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val task = this
                    // TimerTask.run executes on the timer thread, so the state change and the
                    // event post are moved onto the main thread.
                    MainScope().launch(Dispatchers.Main.immediate) {
                        // Trace from 3: the first tick sees 3 and decrements to 2. The second tick
                        // sees 2, cancels the task and still decrements, so the countdown stops at
                        // 1.
                        if (!isLoading() || getCountdown() == 2) {
                            task.cancel()
                            countdownTimer = null
                        }
                        --countdown
                        postEvent(Event.EventTypes.pause)
                    }
                }
            }, 1000, 1000)
        }
    }

    private fun startTipRotation() {
        tipTimer?.cancel()
        tipTimer = Timer(true).also { timer ->
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val task = this
                    MainScope().launch(Dispatchers.Main.immediate) {
                        // Even on the cancelling tick, the index still advances once more.
                        if (!isLoading()) {
                            task.cancel()
                            tipTimer = null
                        }
                        // The index wraps around the four tips, so 3 goes back to 0.
                        tipIndex = (tipIndex + 1) % tips.size
                        postEvent(Event.EventTypes.pause)
                    }
                }
            }, 1500, 1500)
        }
    }
}
