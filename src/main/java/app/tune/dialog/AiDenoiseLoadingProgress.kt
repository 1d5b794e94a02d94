/*
 * Cycles through four loading string resources every 1500 ms while running, dispatching a pause
 * event on the page context for each change. start resets the index to 0 and starts a tick chain
 * on ThreadUtils.handler. stop removes both runnables, so nothing more is posted. Unlike the
 * download progress objects, it holds no percentage.
 */
package app.tune.dialog

import app.util.ThreadUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import common.ErrorReporter

class AiDenoiseLoadingProgress(private val pageContext: BasePageContext<*>) {
    private var running = false
    private var index = 0

    private val texts = intArrayOf(
        R.string.page_edit_colorlab_denoise_loading_1,
        R.string.page_edit_colorlab_denoise_loading_2,
        R.string.page_edit_colorlab_denoise_loading_3,
        R.string.page_edit_colorlab_denoise_loading_4
    )

    private var startTime = 0L
    private val interval = 1500L

    /**
     * Both runnables call scheduleTick, so the choice of which one is posted does not change
     * behaviour; stop removes either.
     */
    private val intervalRunnable = Runnable { onIntervalElapsed() }
    private val remainingRunnable = Runnable { onRemainingElapsed() }

    fun isRunning(): Boolean = running

    fun getCurrentText(): Int = texts[index]

    // Cycles to the next text once the interval has passed, then reschedules itself while running
    fun scheduleTick() {
        // Rescheduling ends at stop, which also removes the posted tick.
        if (!running) return
        // Example: about 200 ms after setIndex the remaining time is 1300, so the tick waits 1300
        // ms. Once it reaches 0 or less, the text advances and the next wait is a full 1500.
        val elapsed = System.currentTimeMillis() - startTime
        val remaining = interval - elapsed
        if (remaining <= 0) {
            advance()
            ThreadUtils.handler.postDelayed(remainingRunnable, interval)
        } else {
            ThreadUtils.handler.postDelayed(intervalRunnable, remaining)
        }
    }

    fun start(notify: Boolean) {
        if (!running) {
            running = true
            // setIndex dispatches too, so start with notify true sends two events.
            setIndex(0)
            scheduleTick()
            if (notify) {
                dispatchEvent()
            }
        }
    }

    fun stop(notify: Boolean) {
        if (!running) return
        running = false
        ThreadUtils.handler.removeCallbacks(intervalRunnable)
        ThreadUtils.handler.removeCallbacks(remainingRunnable)
        if (notify) {
            dispatchEvent()
        }
    }

    fun dispatchEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    private fun onRemainingElapsed() {
        scheduleTick()
    }

    private fun onIntervalElapsed() {
        scheduleTick()
    }

    fun setIndex(value: Int) {
        index = value
        startTime = System.currentTimeMillis()
        dispatchEvent()
    }

    fun advance() {
        if (texts.isEmpty()) {
            ErrorReporter.report()
        } else {
            // With four texts the cycle takes 6 s and wraps as (3 + 1) % 4 = 0.
            setIndex((index + 1) % texts.size)
        }
    }
}
