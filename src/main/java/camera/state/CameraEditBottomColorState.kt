/*
 * Four immutable color adjustments, each defaulting to 50.0. Change them through copy().
 */
package camera.state

data class CameraEditBottomColorState(
    val temp: Double = 50.0,
    val tint: Double = 50.0,
    val exposure: Double = 50.0,
    val contrast: Double = 50.0,
)
