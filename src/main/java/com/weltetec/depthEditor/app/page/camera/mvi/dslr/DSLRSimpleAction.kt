/*
 * Recording-control intents; each case is a data-free singleton object, compared by identity.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface DSLRSimpleAction {
    object StartRecordAction : DSLRSimpleAction
    object StopRecordAction : DSLRSimpleAction

    object PauseAction : DSLRSimpleAction

    object ResumeAction : DSLRSimpleAction
    object RetakeAction : DSLRSimpleAction
}
