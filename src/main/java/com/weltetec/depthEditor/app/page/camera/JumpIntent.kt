package com.weltetec.depthEditor.app.page.camera

/**
 * Sealed set of jump intents a camera page can be opened with.
 */
sealed interface JumpIntent {

    object JumpIntentA : JumpIntent
    object JumpIntentB : JumpIntent
    object JumpIntentC : JumpIntent
    object JumpIntentD : JumpIntent

}
