/*
 * Runs landmark detection on the original bitmap and returns the resulting face landmarks list.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.graphics.Bitmap
import landmark.FaceLandmarksList

internal fun BodyMenu.loadOrigBitmap(origBitmap: Bitmap): FaceLandmarksList {
    return detectLandmarks(origBitmap)
}
