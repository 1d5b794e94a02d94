/*
 * Defines the closed set of intents, each carrying its payload: a jump to the purchase page, plus
 * updates to center position, scale and zoom.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState

sealed interface BillingManager {
    /**
     * Both payloads default to new empty collections, so callers may leave them out.
     */
    data class JumpToPurchasePage(
        val infoSet: Set<String> = HashSet(),
        val infoMap: Map<String, Any> = HashMap()
    ) : BillingManager

    data class UpdateCenterAreaPosition(val state: DSLRCenterPositionState) : BillingManager
    data class UpdateScale(val scale: Float) : BillingManager
    data class UpdateZoomState(val zoomBelow: Boolean) : BillingManager
    data class UpdateZoomValue(val zoomValue: Float) : BillingManager
}
