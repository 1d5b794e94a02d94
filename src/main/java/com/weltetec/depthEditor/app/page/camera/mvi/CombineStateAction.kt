/*
 * Merges the top live-bar state into the live-mode tips state: openLive is true whenever liveMode
 * is nonzero.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CombineStateAction {
    operator fun invoke(y0: CameraLiveModeTipsViewState, v1: CameraTopLiveViewState): CameraLiveModeTipsViewState {
        return y0.copy(
            openLive = v1.liveMode != 0,
        )
    }
}
