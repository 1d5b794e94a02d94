package com.weltetec.depthEditor.app.page.camera.fragment.top

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each tick value is ignored; only the arrival of an emission matters.
 */
class TickFlowCollector(private val fragment: CameraTopMenuFragment) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.apply {
            // Called once per emitted tick, whatever Long value arrives: the flash panel's lock
            // badges follow the subscription.
            getFrontRearHelper().updateLimitBadges()
        }
    }
}
