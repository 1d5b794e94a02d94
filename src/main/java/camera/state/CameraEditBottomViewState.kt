package camera.state

/**
 * Starts on Beauty. Default arguments build fresh nested instances on each construction.
 */
data class CameraEditBottomViewState(
    val currentTab: EditTab = EditTab.Beauty,
    val colorState: CameraEditBottomColorState = CameraEditBottomColorState(),
    val beautyState: CameraEditBottomBeautyState = CameraEditBottomBeautyState(),
    val solvoVexState: CameraEditBottomSolvoVexState = CameraEditBottomSolvoVexState(),
    val elvoLiaState: CameraEditBottomElvoLiaState = CameraEditBottomElvoLiaState(),
)
