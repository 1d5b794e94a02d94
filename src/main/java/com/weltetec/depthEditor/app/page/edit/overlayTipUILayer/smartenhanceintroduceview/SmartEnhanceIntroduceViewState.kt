package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview

/**
 * Starts hidden, so collecting the initial state runs the hide branch and dispatches dismiss.
 */
data class SmartEnhanceIntroduceViewState(
    val isShow: Boolean = false
)
