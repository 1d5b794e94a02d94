package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * One-off requests from the DSLR view model to the overlay's panels (DslrOverlayFragment):
 * scroll the beauty panel to a category, open the intro panel on a page.
 */
sealed interface DslrPanelEvent {
    data class BeautyPanelEvent(val categoryId: Int) : DslrPanelEvent

    data class IntroPageEvent(val page: Int) : DslrPanelEvent
}
