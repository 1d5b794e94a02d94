/*
 * Commands for the scene-detect loading overlay, each handled by
 * SceneDetectLoadingController.dispatch.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview

sealed interface SceneDetectLoadingAction {
    object Start : SceneDetectLoadingAction
    object Show : SceneDetectLoadingAction
    object Hide : SceneDetectLoadingAction
    object Stop : SceneDetectLoadingAction
}
