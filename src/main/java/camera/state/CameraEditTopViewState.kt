/*
 * Immutable reset and vip visibility flags, both false by default.
 */
package camera.state

data class CameraEditTopViewState(
    val showReset: Boolean = false,
    val showVip: Boolean = false
) {
}
