package camera.state

/**
 * Starts on EditTabThird. Default arguments build fresh nested instances on each construction.
 */
data class CameraEditBottomViewState(
    val currentTab: EditTab = EditTab.EditTabThird,
    val colorState: CameraEditBottomColorState = CameraEditBottomColorState(),
    val beautyState: CameraEditBottomBeautyState = CameraEditBottomBeautyState(),
    val solvoVexState: CameraEditBottomSolvoVexState = CameraEditBottomSolvoVexState(),
    val elvoLiaState: CameraEditBottomElvoLiaState = CameraEditBottomElvoLiaState(),
)
