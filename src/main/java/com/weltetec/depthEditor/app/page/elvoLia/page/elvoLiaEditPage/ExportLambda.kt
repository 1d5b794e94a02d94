/*
 * Moves the album save onto the IO dispatcher by running ExportSaveLambda there, so file and album
 * work stays off the caller's thread.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import app.actions.UserEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportLambda(
    private val exportedPath: String,
    private val animationState: ElvoLiaEditViewModel,
    private val action: UserEvent,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ExportSaveLambda(exportedPath, animationState, action).invoke()
        }
    }
}
