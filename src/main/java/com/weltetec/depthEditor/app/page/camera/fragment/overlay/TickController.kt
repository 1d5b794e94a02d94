package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.SystemClock

/** Counts the view model's ticks, and the time of the last, for the overlay's timed tips. */
class TickController {
    var ticks = 0L
        private set
    var lastTickAt = 0L
        private set

    fun onTick() {
        ticks++
        lastTickAt = SystemClock.elapsedRealtime()
    }
}
