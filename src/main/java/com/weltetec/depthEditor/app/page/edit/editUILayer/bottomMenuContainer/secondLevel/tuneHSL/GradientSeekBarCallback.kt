/*
 * Receives a drag's start, each progress change and its end, as truncated progress.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

interface GradientSeekBarCallback {
    fun onSeekStart()
    fun onProgressChanged(progress: Int)
    fun onSeekEnd(progress: Int)
}
