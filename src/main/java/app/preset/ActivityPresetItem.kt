/*
 * Preset record with string-keyed thumbnail URLs and resource ids, plus an optional tips resource.
 */
package app.preset

data class ActivityPresetItem(
    val id: String,
    val presetThumbUrl: Map<String, String>,
    val presetNameResId: Map<String, Int>,
    val presetUseResId: Map<String, Int>,
    val presetTipsResId: Int?
)
