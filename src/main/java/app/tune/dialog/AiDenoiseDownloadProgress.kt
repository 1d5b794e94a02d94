/*
 * Runs a timer that cycles through two string resources every 1500 ms, holds a download
 * percentage, and dispatches a pause event on the page context for each change. start resets the
 * index and begins a self-rescheduling tick chain on ThreadUtils.handler. stop clears the flag and
 * removes both posted runnables, so the chain ends.
 */
package app.tune.dialog

import app.util.ThreadUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import common.ErrorReporter

class AiDenoiseDownloadProgress(private val pageContext: BasePageContext<*>) {
    /**
     * Gates the tick chain and makes start and stop do nothing when repeated.
     */
    private var running = false
    private var index = 0

    private val texts = intArrayOf(
        R.string.page_edit_colorlab_denoise_download,
        R.string.page_edit_colorlab_denoise_run,
    )

    /**
     * Set by setIndex; each tick measures elapsed time from it.
     */
    private var startTime = 0L
    private val interval = 1500L
    private var progress = 0f

    /**
     * Kept as fields so removeCallbacks in stop matches the same instances that were posted.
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
        // Checking running here ends the posted chain once stop is called; stop also removes the
        // callback still posted.
        if (!running) return
        // Example: start sets startTime, so the first tick sees a remaining time of about 1500 and
        // waits that long; the next tick sees remaining ≤ 0, advances from index 0 to 1 and posts
        // again for a full interval.
        val elapsed = System.currentTimeMillis() - startTime
        val remaining = interval - elapsed
        if (remaining <= 0) {
            advance()
            // advance has just reset startTime, so the full interval is the right wait.
            ThreadUtils.handler.postDelayed(intervalRunnable, interval)
        } else {
            ThreadUtils.handler.postDelayed(remainingRunnable, remaining)
        }
    }

    fun start(notify: Boolean) {
        if (!running) {
            running = true
            // setIndex already dispatches, so start with notify true sends two events.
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
            // Reports instead of taking a modulo by zero, which would throw.
            ErrorReporter.report()
        } else {
            // With two texts, index 1 wraps: (1 + 1) % 2 = 0.
            setIndex((index + 1) % texts.size)
        }
    }
}
