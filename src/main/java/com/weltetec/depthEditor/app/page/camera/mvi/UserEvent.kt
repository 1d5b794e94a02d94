package com.weltetec.depthEditor.app.page.camera.mvi

/** The preset panel's user events, as the camera overlay receives them from CameraViewModel2.eventFlow. */
sealed interface UserEvent {
    object Reset : UserEvent
    data class CategoryChanged(val value: Int) : UserEvent
    data class LutIndexChanged(val value: Int) : UserEvent
    data class FilterIndexChanged(val value: Int) : UserEvent
    data class LutSelected(val value: Int) : UserEvent
    object Close : UserEvent
}
