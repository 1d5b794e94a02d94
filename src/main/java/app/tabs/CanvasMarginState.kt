/*
 * Immutable set of four canvas margins, top, bottom, left and right, all defaulting to zero.
 */
package app.tabs

data class CanvasMarginState(
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val marginLeft: Int = 0,
    val marginRight: Int = 0,
)
