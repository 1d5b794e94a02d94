/*
 * Immutable UI state for a toast: whether it is visible and what text it shows.
 */
package camera.state

data class CameraToastViewState(
    val show: Boolean = false,
    val str: String = "",
)
