/*
 * Called each time a touch is refused because seeking is disabled.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

interface NotAllowSeekCallback {
    fun onNotAllowSeek()
}
