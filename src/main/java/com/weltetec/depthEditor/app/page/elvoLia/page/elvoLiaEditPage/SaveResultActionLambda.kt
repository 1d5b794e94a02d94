/*
 * Chooses how the edit page exits once an album save finishes: a successful save exits using the
 * export overlay event's exit flag, and a failed one exits directly.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.ccd.model.MediaSaveResult
import app.actions.UserEvent

class SaveResultActionLambda(
    private val result: MediaSaveResult,
    private val animationState: ElvoLiaEditViewModel,
    private val action: UserEvent,
) {
    suspend operator fun invoke() {
        if (result.isSaveSuccess) {
            animationState.exitWithFlag((action as UserEvent.OnUserClickExportOverlay).exit)
        } else {
            animationState.exitDirect()
        }
    }
}
