/*
 * Lists four user actions on a camera item: moving to a position, or going back, trying or
 * unlocking with a DalroLorBean.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean

sealed interface CameraItemState {
    data class OnUserClickChangeToPosition(val position: Int) : CameraItemState
    data class OnUserClickBack(val cameraBean: DalroLorBean) : CameraItemState
    data class OnUserClickTryUse(val cameraBean: DalroLorBean, val tryUse: Boolean) :
        CameraItemState

    data class OnUserClickUnLock(val cameraBean: DalroLorBean) : CameraItemState
}
