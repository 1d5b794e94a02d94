/*
 * Marks the media bean of a SaveVipLiveInPreviewAction as VIP-remaining, adds it to the camera
 * project, then shows the save tips on the main dispatcher.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipRemainSaveLambda(
    private val action: CameraAction,
    private val viewModel: CameraViewModel
) {
    suspend operator fun invoke() {
        // Callers must pass a SaveVipLiveInPreviewAction; the cast throws for any other action.
        val action = action as CameraAction.SaveVipLiveInPreviewAction
        action.cameraMediaBean.isVipRemain = true
        CameraProjectManager.getInstance().addMedia(action.cameraMediaBean)
        withContext(Dispatchers.Main) {
            showSaveTipsLambda(
                viewModel = viewModel,
                action = action
            )
        }
    }
}
