/*
 * Two flags, visibility and whether the remaining time should be updated, both false by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class PromotionServiceState(
    val show: Boolean = false,
    val shouldUpdateRemainTime: Boolean = false,
)
