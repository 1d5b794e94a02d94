package camera.state

/**
 * Defaults are aiOptimized false, None and opValue 0f.
 */
data class CameraEditBottomSolvoVexState(
    val aiOptimized: Boolean = false,
    val tab: SolvoVexMode = SolvoVexMode.None,
    val opValue: Float = 0f
) {
}
