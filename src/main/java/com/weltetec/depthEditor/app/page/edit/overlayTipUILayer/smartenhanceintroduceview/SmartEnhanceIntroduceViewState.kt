package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview

/**
 * Starts shown, so collecting the initial state displays the overlay instead of dispatching dismiss.
 */
data class SmartEnhanceIntroduceViewState(
    val isShow: Boolean = true
)
