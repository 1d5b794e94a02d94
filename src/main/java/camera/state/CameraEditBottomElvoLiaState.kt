package camera.state

/**
 * Starts on ElvoLiaTabThird with opValue 0f. Update it through copy().
 */
data class CameraEditBottomElvoLiaState(
    val tab: ElvoLiaMode = ElvoLiaMode.ElvoLiaTabThird,
    val opValue: Float = 0f
) {
}
