package app.tune2

/**
 * One quick-access entry: ID, name string resource and icon asset URL.
 */
data class TuneQuickAccessItem(
    val itemId: String,
    val textId: Int,
    val iconName: String
) {
    /** The names the quick-access list reads them under. */
    val itemNameResId: Int get() = textId

    val iconAssetUrl: String get() = iconName
}
