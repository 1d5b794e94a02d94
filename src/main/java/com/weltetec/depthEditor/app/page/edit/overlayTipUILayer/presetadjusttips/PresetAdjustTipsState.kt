/*
 * Tracks whether the preset-adjust tip is up and hides it two seconds after it appears,
 * dispatching a pause event when it shows and again when it hides; PresetAdjustTipsView reads
 * showing to add or remove the layout.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.presetadjusttips

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PresetAdjustTipsState(
    private val pageContext: BasePageContext<*>
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var showing = false

    fun startAutoHide() {
        // Calls made while the tip is already up return here, so only one hide timer runs at a
        // time.
        if (showing) return
        showing = true
        // Hide the tip again after two seconds.
        scope.launch {
            delay(2000)
            // The flag reset and the event dispatch happen on the main thread.
            withContext(Dispatchers.Main) {
                showing = false
                pause()
            }
        }
        pause()
    }

    fun pause() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
