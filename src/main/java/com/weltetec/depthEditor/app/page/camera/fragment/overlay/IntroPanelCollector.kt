/*
 * Each emitted Long triggers a refresh of the intro panel pager and then the camera items, but
 * only while BillingManager reports a subscription; only the arrival of a value matters, not its
 * number.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import kotlinx.coroutines.flow.FlowCollector

class IntroPanelCollector(private val fragment: DslrOverlayFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (BillingManager.getInstance().isSubscribed) {
            fragment.dslrIntroPanel.refreshPager()
            fragment.dalroLorPanelView.refreshCameraItems()
        }
    }
}
