/*
 * Holds a sky model download percentage and a one-entry text list, and dispatches a pause event on
 * the page context whenever the percentage, index or running state changes. start begins a 1500 ms
 * tick chain on ThreadUtils.handler, and stop removes both posted runnables.
 */
package app.tune.dialog

import app.util.ThreadUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import common.ErrorReporter

class SkyModelDownloadProgress(private val pageContext: BasePageContext<*>) {
    private var running = false
    private var index = 0

    private val texts = intArrayOf(
        R.string.page_edit_sky_recognize_model_download_loading,
    )

    private var startTime = 0L
    private val interval = 1500L
    private var progress = 0f

    /**
     * Kept as fields so removeCallbacks in stop matches the posted instances.
     */
    private val intervalRunnable = Runnable { onIntervalElapsed() }
    private val remainingRunnable = Runnable { onRemainingElapsed() }

    fun isRunning(): Boolean = running

    fun getCurrentText(): Int = texts[index]

    fun getProgress(): Float = progress

    fun setProgress(value: Float) {
        progress = value
        dispatchEvent()
    }

    // Cycles to the next text once the interval has passed, then reschedules itself while running
    fun scheduleTick() {
        // Returning while stopped ends the chain if a posted tick runs after stop.
        if (!running) return
        val elapsed = System.currentTimeMillis() - startTime
        val remaining = interval - elapsed
        if (remaining <= 0) {
            // With one text, (0 + 1) % 1 = 0, so the text stays the same, but setIndex still
            // restarts the clock and dispatches an event every 1500 ms.
            advance()
            ThreadUtils.handler.postDelayed(intervalRunnable, interval)
        } else {
            ThreadUtils.handler.postDelayed(remainingRunnable, remaining)
        }
    }

    fun start(notify: Boolean) {
        if (!running) {
            running = true
            // setIndex dispatches, so start with notify true sends two events.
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
            // Reports rather than taking a modulo by zero, which would throw.
            ErrorReporter.report()
        } else {
            setIndex((index + 1) % texts.size)
        }
    }
}
