package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

/**
 * One-shot events RateViewModel sends to its controller: the stars the user confirmed.
 */
sealed interface RateEvent {
    data class StarSelectedEvent(val stars: Int) : RateEvent
}
