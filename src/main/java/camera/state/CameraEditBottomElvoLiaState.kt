package camera.state

/**
 * Starts on None with opValue 0f. Update it through copy().
 */
data class CameraEditBottomElvoLiaState(
    val tab: ElvoLiaMode = ElvoLiaMode.None,
    val opValue: Float = 0f
) {
}
