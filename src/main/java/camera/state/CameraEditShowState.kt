/*
 * One immutable show flag, false by default. Replace it through copy().
 */
package camera.state

data class CameraEditShowState(
    val show: Boolean = false
) {
}
