/*
 * Builds the bottom menu's camera thumbnail, shutter icon and free-try count for the selected
 * lens, and copies the full-display and shutter-style flags from the common state. The icon and
 * the count follow the same rules as CameraIconReducer.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.DslrHalfVipManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUiState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorPanelState
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

//更新底部缩略图的显示状态
internal class ThumbnailStateReducer {

    suspend operator fun invoke(
        bottomParams: DSLRBottomMenuState,
        state: DalroLorPanelState,
        commonState: CameraUiState
    ): DSLRBottomMenuState {
        val selectLensId = state.selectCameraId
        // This bundled asset thumbnail is the default and is kept when the selected id matches no
        // lens in the list.
        var thumbFilePath = "file:///android_asset/camera_res/dslr/thumb/cam_icon_cam_img.webp"
        var cameraRes = R.drawable.cam_icon_shot01
        var freeCount = commonState.freeTryCounts
        val iconNormalRes =
            if (freeCount > 0 && !BillingManager.getInstance().isSubscribed) R.drawable.cam_icon_shot01
            else R.drawable.cam_icon_shot02
        val lens = state.cameraList.find { it.cameraId == selectLensId }
        if (lens != null) {
            thumbFilePath = lens.getThumbFilePath()
            cameraRes = if (lens.isVip) R.drawable.cam_icon_shot01 else iconNormalRes
            if (freeCount <= 0) {
                // With no common tries left, the lens's remaining count is used, with null counted
                // as 0.
                freeCount = DslrHalfVipManager.getRemainingCount(lens.cameraId) ?: 0
            }
        } else {
            cameraRes = iconNormalRes
        }
        return bottomParams.copy(
            cameraIconPath = thumbFilePath,
            cameraRes = cameraRes,
            showFullDisplay = commonState.showFullDisplay,
            freeTryCounts = if (BillingManager.getInstance().isSubscribed) 0 else freeCount,
            useShutterStyle = commonState.useShutterStyle
        )
    }
}
