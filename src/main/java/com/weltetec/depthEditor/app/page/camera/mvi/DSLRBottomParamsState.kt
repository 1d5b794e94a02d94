/*
 * Mostly mutable DSLR bottom-panel flags; beautyStateRes holds a string resource id, defaulting to
 * the portrait-off label.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R

data class DSLRBottomParamsState(
    var zoomShow: Boolean = false,
    val showFullDisplay: Boolean = false,
    var beautyStateRes: Int = R.string.camera_dslr_mode_portrait_state_off,
    var zoomBelow: Boolean = false,
)
