package camera.state

/**
 * Defaults are aiOptimized false, SolvoVexTabThird and opValue 0f.
 */
data class CameraEditBottomSolvoVexState(
    val aiOptimized: Boolean = false,
    val tab: SolvoVexMode = SolvoVexMode.SolvoVexTabThird,
    val opValue: Float = 0f
) {
}
