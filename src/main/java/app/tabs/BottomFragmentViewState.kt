/*
 * Immutable bottom-panel state: tab, preset, level, face flag and intensities defaulting to 80, 80
 * and 0.
 */
package app.tabs

data class BottomFragmentViewState(
    val tab: TabType = TabType.TabFirst,
    val presetType: Int = PresetTypes.PRESET_1,
    val bottomLevel: BottomLevel = BottomLevel.LevelLow,
    val hasFace: Boolean = false,
    val colorIntensity: Int = 80,
    val beautyIntensity: Int = 80,
    val apertureIntensity: Int = 0
)
