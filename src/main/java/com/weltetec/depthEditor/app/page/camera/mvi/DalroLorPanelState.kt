/*
 * Camera panel state built from var properties, so instances can change in place. Because copy()
 * is shallow, lensList's MutableList is shared between an instance and its copies.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean

data class DalroLorPanelState(
    var show: Boolean = false,
    var selectCameraId: Int = 0,
    var selectStyleId: Int = 0,
    var cameraList: List<DalroLorBean> = arrayListOf(
        DalroLorBean(
            cameraId = 0,
            fromAsset = true,
            thumbName = "cam_icon_cam_img.webp"
        )
    ),
    var selectLensId: Int = 0,
    var lensList: MutableList<DSLRLensBean> = mutableListOf(),
    var cameraRes: Int = R.drawable.cam_icon_shot02,
    var freeTryCounts: Int = 0,
    var forceRefresh: Boolean = false,
    var recordingLivePhoto: Boolean = false,
    var useShutterStyle: Boolean = false
)
