/*
 * Three singleton modes, None among them. Sealed, so a when over them can be exhaustive.
 */
package camera.state

sealed interface ElvoLiaMode {
    object Bright : ElvoLiaMode
    object Soften : ElvoLiaMode
    object None : ElvoLiaMode
}
