/*
 * Holds one selectable retouch entry: its mode, title and thumbnail resources, and selection
 * state.
 */
package app.solvovex

data class SolvoVexItem(
    val sceneMode: SceneMode = SceneMode.NONE,
    val customMode: CustomMode = CustomMode.NONE,
    val titleResId: Int,
    val thumbnailResId: Int,
    var selected: Boolean = false
)
