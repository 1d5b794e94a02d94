/*
 * Immutable canvas state: a compare line visible by default and an image ratio defaulting to 0.5.
 */
package app.tabs

data class CanvasFragmentViewState(
    val compareLineVisible: Boolean = true,
    val originalImageRatio: Float = 0.5F
)
