/*
 * Picks the shutter icon and free-try count for the selected lens and returns them in a copy of
 * the panel state, with the live-photo flag and the shutter style carried over from the other two
 * states.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.DslrHalfVipManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUiState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorPanelState
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

//更新相机的显示状态
internal class CameraIconReducer {

    suspend operator fun invoke(
        state: DalroLorPanelState,
        commonState: CameraUiState,
        bottomParams: DSLRBottomMenuState
    ): DalroLorPanelState {
        val selectLensId = state.selectCameraId
        var cameraRes = R.drawable.cam_icon_shot01
        var freeCount = commonState.freeTryCounts
        // shot01 is used only while free tries remain and the user is unsubscribed, otherwise
        // shot02; a VIP lens gets shot01 regardless.
        val iconNormalRes = if (freeCount > 0 && !BillingManager.getInstance().isSubscribed) R.drawable.cam_icon_shot01 else R.drawable.cam_icon_shot02
        val lens = state.cameraList.find { it.cameraId == selectLensId }
        if (lens != null) {
            cameraRes = if (lens.isVip) R.drawable.cam_icon_shot01 else iconNormalRes
            if (freeCount <= 0) {
                // With no common tries left, this falls back to the lens's remaining count, with
                // null counted as 0: 0 tries and 3 remaining gives 3.
                freeCount = DslrHalfVipManager.getRemainingCount(lens.cameraId) ?: 0
            }
        } else {
            cameraRes = iconNormalRes
        }
        // Subscribers get 0 whatever count was found above.
        return state.copy(
            cameraRes = cameraRes,
            freeTryCounts = if (BillingManager.getInstance().isSubscribed) 0 else freeCount,
            recordingLivePhoto = bottomParams.recordingLivePhoto,
            useShutterStyle = commonState.useShutterStyle
        )
    }

}
