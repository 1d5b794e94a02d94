/*
 * Data-free events toggling loading and VIP dialog visibility, all singleton objects.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface DSLRSimpleEvent {
    object ShowLoadingEvent : DSLRSimpleEvent
    object HideLoadingEvent : DSLRSimpleEvent
    object ShowVipDialogEvent : DSLRSimpleEvent
    object DismissVipDialogEvent : DSLRSimpleEvent
}
