package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import analytics3.EventTracker

/** Tracking of the camera overlay's feature clicks. */
object FeatureUtils {
    const val PROMOTION_INFO_CLICK = "camera_promotion_info_click"

    fun traceEvent(name: String) {
        EventTracker.logEvent(name)
    }
}
