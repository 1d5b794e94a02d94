/*
 * Holds the icon, title, description and preview resource ids for one preset page.
 */
package app.bravinor

data class PresetModeInfo(
    val iconResId: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val imageResId: Int
)
