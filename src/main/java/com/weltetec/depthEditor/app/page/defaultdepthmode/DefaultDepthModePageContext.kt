/*
 * Reads and writes the default depth mode in DepthModeStore for this settings page and logs the
 * chosen mode when the user leaves.
 */
package com.weltetec.depthEditor.app.page.defaultdepthmode

import analytics.CoreDataEvents
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore

class DefaultDepthModePageContext(page: PageNavigator) :
    BasePageContext<DefaultDepthModeActivity>(page) {

    override fun getActivityClass(): Class<DefaultDepthModeActivity> {
        return DefaultDepthModeActivity::class.java
    }

    // Depth mode 0 is the pro mode
    fun isProMode(): Boolean {
        return DepthModeStore.instance.getDefaultDepthMode() == 0
    }

    // Depth mode 1 is the extreme mode
    fun isExtremeMode(): Boolean {
        return DepthModeStore.instance.getDefaultDepthMode() == 1
    }

    /**
     * A stored mode other than 0 or 1 logs nothing but still dismisses, and leaving on extreme
     * also records that it was set by hand.
     */
    fun handleBack() {
        when {
            isProMode() -> CoreDataEvents.reportDefaultProfessionalMode()
            isExtremeMode() -> {
                CoreDataEvents.reportDefaultSettingsExtreme()
                DepthModeStore.instance.setManuallySetExtremeMode()
            }
        }
        dismiss()
    }

    /**
     * Reselecting the current mode does nothing, so no write or pause event happens;
     * selectExtremeMode follows the same rule for mode 1.
     */
    fun selectProMode() {
        if (!isProMode()) {
            DepthModeStore.instance.setDefaultDepthMode(0)
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    fun selectExtremeMode() {
        if (!isExtremeMode()) {
            DepthModeStore.instance.setDefaultDepthMode(1)
            dispatchEvent(Event.EventTypes.pause)
        }
    }
}
