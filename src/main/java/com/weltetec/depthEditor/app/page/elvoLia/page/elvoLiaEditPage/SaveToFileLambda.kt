/*
 * Saves the file at exportPath to the album as JPEG and stores the result in a shared reference,
 * so the caller can read it after invoking.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.App
import app.shader.MediaUtil
import java.io.File
import kotlin.jvm.internal.Ref

class SaveToFileLambda(
    private val exportPath: String,
    private val resultRef: Ref.ObjectRef<MediaSaveResult>,
) {
    suspend operator fun invoke() {
        val file = File(exportPath)
        resultRef.element = MediaUtil.saveImageToAlbum(App.instance, file, "jpeg")
    }
}
