/*
 * Closed set of camera page events, so a when over CameraEvent2 can be exhaustive. EmptyEvent is a
 * data-less singleton, and the other events carry their payloads as fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraEvent2 {
    // 改变画幅
    data class ChangeCameraTypeEvent(val targetState: Int, val fromState: Int) : CameraEvent2


    // 亮度调整
    data class ChangeScreenBrightness(val brightness: Float) : CameraEvent2


    // 补位，凑event使用
    object EmptyEvent : CameraEvent2

    // 离开相机页 (PageRoute.BACK)
    data class SwitchRouteEvent(val route: String) : CameraEvent2

    // 跳到系统页 (TerminalPage 的名字, 如设置), 附失败原因
    data class TerminalPageEvent(val pageName: String, val reason: String) : CameraEvent2


}
