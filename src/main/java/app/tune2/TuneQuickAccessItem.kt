package app.tune2

/**
 * One quick-access entry: ID, name string resource and icon asset URL.
 */
data class TuneQuickAccessItem(
    val id: String,
    val itemNameResId: Int,
    val iconAssetUrl: String
)
