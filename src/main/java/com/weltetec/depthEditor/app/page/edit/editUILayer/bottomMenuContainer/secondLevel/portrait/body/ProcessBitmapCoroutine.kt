/*
 * Computes body data from the original bitmap by delegating to computeBodyData.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.graphics.Bitmap
import bodydata.BodyData

internal fun BodyMenu.processBitmap(origBitmap: Bitmap): BodyData {
    return computeBodyData(origBitmap)
}
