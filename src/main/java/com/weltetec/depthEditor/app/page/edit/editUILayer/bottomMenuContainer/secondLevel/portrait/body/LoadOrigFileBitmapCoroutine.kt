/*
 * Decodes the project's original image into a bitmap, from a file or an asset depending on where
 * it came from, passing a fixed limit of 1000000 to the decoder.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.graphics.Bitmap
import app.bitmaputil.BitmapUtil
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

internal fun BodyMenu.loadOrigFileBitmap(): Bitmap? {
    val f = fileModel.get() as PrjFileModel
    when (f.origFile.fileFrom) {
        0 -> return BitmapUtil.decodeFileLimit(f.origFile.absPath, 1000000)
        1 -> return BitmapUtil.decodeAssetLimit(f.origFile.path, 1000000)
    }
    // Any other fileFrom value falls through to null, so callers must handle a missing bitmap.
    return null
}
