/*
 * Saves the exported file to the album as JPEG, deletes it after a successful save, then passes
 * the result to SaveResultActionLambda on the main dispatcher.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.App
import app.actions.UserEvent
import app.shader.MediaUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportSaveLambda(
    private val exportedPath: String,
    private val animationState: ElvoLiaEditViewModel,
    private val action: UserEvent,
) {
    suspend operator fun invoke() {
        val file = File(exportedPath)
        val result: MediaSaveResult = MediaUtil.saveImageToAlbum(App.instance, file, "jpeg")
        // The exported file is only a temporary copy once it has been saved to the album
        if (result.isSaveSuccess && file.exists()) {
            file.delete()
        }
        // Result handling switches to Main so the view-model exit calls run on the main thread;
        // after a failed save the file stays on disk.
        withContext(Dispatchers.Main) {
            SaveResultActionLambda(result, animationState, action).invoke()
        }
    }
}
