/*
 * Mutable toast state holding visibility, text, a preview-bottom float and two flags, all off by
 * default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLROverlayToastState(
    var show: Boolean = false,
    var toastString: String = "",
    var previewBottom: Float = 0f,
    var zoomShowOverPreview: Boolean = false,
    var secondPanelShow: Boolean = false,
)
