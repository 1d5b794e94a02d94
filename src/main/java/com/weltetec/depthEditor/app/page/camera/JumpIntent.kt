/*
 * Lists the jump intents that can open the camera, with Entry.fromNewResource exposing Feature as
 * a static field for Java callers.
 */
package com.weltetec.depthEditor.app.page.camera

sealed interface JumpIntent {

    object Portrait : JumpIntent
    object Dslr : JumpIntent
    object Normal : JumpIntent
    object HomeShoot : JumpIntent
    object Feature : JumpIntent

    /** Named entries into the camera. */
    object Entry {
        @JvmField
        val fromNewResource: JumpIntent = Feature
    }

}
