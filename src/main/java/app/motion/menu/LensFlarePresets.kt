/*
 * Holds the adjustment tabs shown for each lens flare effect, keyed by flare id string. getPresets
 * looks the id up with an exact, case-sensitive match and returns the three-tab default list (hue,
 * opacity, radius) for any id that has no entry, so "LensFlare2" gets the defaults. The map is
 * filled once in the init block, which runs when the object is first used and after
 * presetsByFlareId has been created, since Kotlin runs object initializers in textual order. All
 * lists begin with types 1 to 3, and in every list shown each type number always pairs with the
 * same name resource, so a type identifies one adjustment across effects.
 */
package app.motion.menu

import com.accordion.pro.camera.R

object LensFlarePresets {
    /**
     * type identifies the adjustment, nameResId is its label string resource and thumbUrl is the
     * path of its icon image.
     */
    data class FlareTabItem(val type: Int, val nameResId: Int, val thumbUrl: String)

    /**
     * Lists stored here are ArrayLists but are handed out typed as List; the same instance is
     * returned on every lookup.
     */
    private val presetsByFlareId = HashMap<String, List<FlareTabItem>>()
    private val defaultPresets = listOf(
        FlareTabItem(
            1,
            R.string.page_edit_lens_preset_adjust_hue,
            "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"
        ),
        FlareTabItem(
            2,
            R.string.page_edit_lens_preset_adjust_opacity,
            "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
        ),
        FlareTabItem(
            3,
            R.string.page_edit_lens_preset_adjust_radius,
            "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"
        )
    )

    /**
     * Any id without its own entry, including an empty string, gets defaultPresets.
     */
    fun getPresets(flareId: String): List<FlareTabItem> {
        return presetsByFlareId[flareId] ?: defaultPresets
    }

    init {

        // Adds light radius (4) and line radius (5) to the three base tabs, giving five tabs.
        presetsByFlareId["LensFlare1"] = arrayListOf(
            FlareTabItem(
                1,
                R.string.page_edit_lens_preset_adjust_hue,
                "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"
            ),
            FlareTabItem(
                2,
                R.string.page_edit_lens_preset_adjust_opacity,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
            ),
            FlareTabItem(
                3,
                R.string.page_edit_lens_preset_adjust_radius,
                "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"
            ),
            FlareTabItem(
                4,
                R.string.page_edit_lens_preset_adjust_radius_light,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_light_radius.webp"
            ),
            FlareTabItem(
                5,
                R.string.page_edit_lens_preset_adjust_radius_line,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_line_radius.webp"
            )
        )
        // Replaces tabs 4 and 5 with ring width (6), which reuses the light radius icon.
        presetsByFlareId["LensFlare6"] = arrayListOf(
            FlareTabItem(
                1,
                R.string.page_edit_lens_preset_adjust_hue,
                "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"
            ),
            FlareTabItem(
                2,
                R.string.page_edit_lens_preset_adjust_opacity,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
            ),
            FlareTabItem(
                3,
                R.string.page_edit_lens_preset_adjust_radius,
                "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"
            ),
            FlareTabItem(
                6,
                R.string.page_edit_lens_preset_adjust_ring_width,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_light_radius.webp"
            )
        )

        // Has line radius (5) but no light radius (4), and its iris radius tab (7) reuses the base
        // radius icon.
        presetsByFlareId["LensFlare7"] = arrayListOf(
            FlareTabItem(
                1,
                R.string.page_edit_lens_preset_adjust_hue,
                "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"
            ),
            FlareTabItem(
                2,
                R.string.page_edit_lens_preset_adjust_opacity,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
            ),
            FlareTabItem(
                3,
                R.string.page_edit_lens_preset_adjust_radius,
                "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"
            ),
            FlareTabItem(
                5,
                R.string.page_edit_lens_preset_adjust_radius_line,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_line_radius.webp"
            ),
            FlareTabItem(
                7,
                R.string.page_edit_lens_preset_adjust_iris_radius,
                "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"
            )
        )
        // Same as LensFlare1 without the line radius tab, giving four tabs.
        presetsByFlareId["LensFlare8"] = arrayListOf(
            FlareTabItem(
                1,
                R.string.page_edit_lens_preset_adjust_hue,
                "lens/secondLevelMenuTabIcon/edit_tone_icon_hue.png"
            ),
            FlareTabItem(
                2,
                R.string.page_edit_lens_preset_adjust_opacity,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
            ),
            FlareTabItem(
                3,
                R.string.page_edit_lens_preset_adjust_radius,
                "lens/secondLevelMenuTabIcon/edit_depth_icon_radius.webp"
            ),
            FlareTabItem(
                4,
                R.string.page_edit_lens_preset_adjust_radius_light,
                "lens/secondLevelMenuTabIcon/edit_tune_icon_light_radius.webp"
            )
        )
    }
}
