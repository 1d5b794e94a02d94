/*
 * Holds one category of the list: an id, a title resource, its items and whether it is selected.
 */
package app.solvovex

data class SolvoVexCategory(
    val id: String,
    val nameResId: Int,
    val itemList: ArrayList<SolvoVexItem>,
    var selected: Boolean = false
)
