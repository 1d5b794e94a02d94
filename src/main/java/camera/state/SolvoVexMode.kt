/*
 * Four singleton modes, None among them. Sealed, so a when over them can be exhaustive.
 */
package camera.state

sealed interface SolvoVexMode {
    object Backlight : SolvoVexMode
    object Bright : SolvoVexMode
    object None : SolvoVexMode
    object Soften : SolvoVexMode
}
