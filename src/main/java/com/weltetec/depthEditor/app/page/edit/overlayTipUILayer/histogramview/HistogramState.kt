/*
 * Collects camera preview frames and periodically asks the page to redraw the histogram from the
 * newest one. A collector running on the Default dispatcher switches to main and pushes each
 * accepted frame to the front of bitmaps. The first accepted frame starts a 300 ms timer, which
 * dispatches the page event only while isEnabled is true and a new frame is at the front.
 * takeBitmap then trims the list to that frame. The list is changed only on the main thread, and
 * release recycles the frames, stops the timer and cancels the scope.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.histogramview

import android.graphics.Bitmap
import app.image.BitmapUtil
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraEvent
import com.weltetec.depthEditor.app.page.camera.manager.CameraEventBus
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistogramState(
    val pageContext: BasePageContext<*>,
) {
    /**
     * Zero means not yet read; the size getter fills these from the project file's metadata.
     */
    private var width = 0
    private var height = 0

    /**
     * Returns [height, width], which stays [0, 0] when the context is not an edit page context.
     */
    val size: IntArray
        get() = run {
            if (width == 0 || height == 0) {
                if (pageContext is BaseEditPageContext) {
                    width = pageContext.projectFile.origFileMmd.width
                    height = pageContext.projectFile.origFileMmd.height
                }

            }
            intArrayOf(height, width)
        }

    val megapixels: Float
        get() = (size[0] * size[1] / 1000000f).let { String.format(Locale.US, "%.2f", it).toFloat() }.let { Math.max(it, 0.01f) }

    fun isPanelShifted() = if (pageContext is BaseEditPageContext) {
        pageContext.menuContext.isGuideToggled
    } else {
        true
    }

    private val bitmaps = ArrayList<Bitmap>()

    private var lastBitmap: Bitmap? = null

    private var timer: Timer? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val eventKey = "refreshHistogramInfo"
    /**
     * A single event is built once and reused for every refresh; its extra under eventKey is what
     * the layer checks for.
     */
    val event = Event(7).apply {
        putExtraInfo(eventKey, Any())
    }

    /**
     * The layer clears this while a histogram is drawing, which suppresses timer refreshes.
     */
    var isEnabled = true

    /**
     * Collecting starts on construction and runs until release cancels the scope.
     */
    init {
        startCollecting()
    }

    private fun startCollecting() {
        scope.launch {
            CameraEventBus.eventFlow.collect {
                when (it) {
                    is CameraEvent.PreviewFrame -> {
                        withContext(Dispatchers.Main) {
                            if (pageContext is BaseEditPageContext) {
                                if (!pageContext.isSwitching() && shouldShowHistogram() && MmkvPrefs.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true)) {
                                    // The newest frame goes to index 0, which is where takeBitmap
                                    // and the timer look.
                                    bitmaps.add(0, it.bitmap)
                                    startTimer()
                                } else {
                                    // Frames that will not be shown, or that arrive during a
                                    // switch, are recycled at once.
                                    BitmapUtil.recycleSafely(it.bitmap)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun release() {
        bitmaps.forEach {
            BitmapUtil.recycleSafely(it)
        }
        bitmaps.clear()
        timer?.cancel()
        timer = null
        scope.cancel()
    }

    fun startTimer() {
        // The null check means repeated frames reuse one timer instead of scheduling more.
        if (timer == null) {
            timer = Timer().also {
                // Every 300 ms, request a refresh when a newer frame has arrived.
                it.schedule(object : TimerTask() {
                    override fun run() {
                        // This runs on the timer thread, so the list is read only after switching
                        // to main.
                        if (isEnabled) {
                            scope.launch(Dispatchers.Main) {
                                // The timer refreshes only when the front frame is not the one
                                // takeBitmap last returned, so the same frame is not drawn twice.
                                if (bitmaps.isNotEmpty() && bitmaps[0] != lastBitmap) {
                                    dispatchRefresh()
                                }
                            }
                        }
                    }
                }, 0, 300)
            }
        }
    }

    // Keeps only the newest frame and recycles the older ones.
    fun takeBitmap(): Bitmap? = if (bitmaps.isNotEmpty()) {
        // For [c, b, a], b and a are recycled, the list becomes [c] and lastBitmap becomes c. The
        // kept frame is recycled by a later takeBitmap once a newer frame arrives, or by release.
        val r = bitmaps[0]
        if (bitmaps.size > 1) {
            bitmaps.indices.forEach {
                if (it > 0) {
                    BitmapUtil.recycleSafely(bitmaps[it])
                }
            }
        }
        bitmaps.clear()
        bitmaps.add(r)
        lastBitmap = r
        r
    } else null

    private fun dispatchRefresh() {
        pageContext.dispatchEvent(event)
    }

    /**
     * All four conditions must hold, so the histogram appears only for edit page contexts in scene
     * mode 4, with the preference on and the vignette controller inactive.
     */
    fun shouldShowHistogram(): Boolean =
        pageContext is BaseEditPageContext &&
                pageContext.serviceManager.sceneController.mode == 4 &&
                MmkvPrefs.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true) &&
                !pageContext.serviceManager.vignetteController.isActive
}
