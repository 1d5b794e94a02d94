/*
 * Defines the actions the camera screen can dispatch: closing open menus, zoom, settings and the
 * ns toggle, the AWB panel and its semicircle dial, and light model changes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.LightModel

/**
 * Sealed, so an exhaustive when over an action must handle each case listed here.
 */
sealed interface CameraAction4 {
    object DismissMenuAction : CameraAction4 //点击空白处，收起已经展开的菜单或者面板


    data class ClickZoomAction(val intensity: Float) : CameraAction4  //点击缩放，intensity指多长时间后消失，当值为-1f表示不消失
    object ResetZoomAction : CameraAction4
    data class ChangeZoomSemiCircleAction(val intensity: Float) : CameraAction4

    object OpenSettingsAction : CameraAction4  //设置
    data class ChangeNsAction(val nsOpen: Boolean) : CameraAction4  //设置


    object ShowAWBPanelAction : CameraAction4
    object HideAWBPanelAction : CameraAction4
    data class ChangeAWBSemiCircleAction(val intensity: Float) :
        CameraAction4
    data class ClickAWBSemiCircleMenuAction(val menu: Int) : CameraAction4
    data class ChangeLightModel(val lightModel: LightModel) : CameraAction4


}
