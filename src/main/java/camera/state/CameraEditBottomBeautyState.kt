/*
 * Immutable beauty state that defaults to mode 0, the Skin tab and value 50.
 */
package camera.state

data class CameraEditBottomBeautyState(
    val mode: Int = 0,
    val opTab: BeautyTabType = BeautyTabType.Skin,
    val opValue: Float = 50f,
)
