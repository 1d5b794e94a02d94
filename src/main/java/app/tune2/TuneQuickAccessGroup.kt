/*
 * Holds a quick-access group's name resource and its items.
 */
package app.tune2

data class TuneQuickAccessGroup(
    val groupNameResId: Int,
    val itemList: ArrayList<TuneQuickAccessItem>
)
