package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Actions sent from the camera controls. Each semicircle action carries a Float intensity for its
 * dial, and the zoom quick button carries an Int position. The Empty objects are distinct no-op
 * singletons, so a when over this sealed interface must list each one or use else.
 */
sealed interface CameraAction2 {

    object EmptyCameraAction : CameraAction2

    object EmptyCameraActionH : CameraAction2

    object EmptyCameraActionI : CameraAction2

    object EmptyCameraActionJ : CameraAction2

    object EmptyCameraActionK : CameraAction2

    object EmptyCameraActionL : CameraAction2

    data class ChangeSpeedShutterSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeISOSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeZoomSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ClickZoomQuickBtnAction(
        val position: Int
    ): CameraAction2

    data class ChangeFocusSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeAWBSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeExposureSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    object EmptyCameraActionM : CameraAction2

    object EmptyCameraActionN : CameraAction2

    object EmptyCameraActionO : CameraAction2

    object EmptyCameraActionP : CameraAction2

    object EmptyCameraActionQ : CameraAction2

    object EmptyCameraActionR : CameraAction2

    object EmptyCameraActionS : CameraAction2

    object EmptyCameraActionT : CameraAction2
}
