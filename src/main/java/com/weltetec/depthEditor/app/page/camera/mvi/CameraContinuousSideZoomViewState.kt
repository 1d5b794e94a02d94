/*
 * Holds side zoom control visibility, quick zoom pair and full-display flag, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousSideZoomViewState(
    val show: Boolean = false,
    val quickZoomData: Pair<Int, HashMap<Int, Float>> = Pair(-1, HashMap()),
    val showFullDisplay: Boolean = false,
)
