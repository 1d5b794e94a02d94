/*
 * Collects the view model's tick flow, and TickFlowCollector refreshes the limit badges on every
 * tick.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import kotlin.time.ExperimentalTime
import app.util.NothingValues

@OptIn(ExperimentalTime::class)
suspend fun CameraTopMenuFragment.collectTickFlow() {
    viewModelOf().tickFlow().collect(TickFlowCollector(this))
    // This line runs only if the tick flow completes instead of being cancelled.
    NothingValues.throwNothingValue()
}
