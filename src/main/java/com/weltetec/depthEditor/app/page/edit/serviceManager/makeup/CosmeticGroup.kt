/*
 * Holds one named group of makeup entries with a colour string, a pro value and the list of
 * MakeupBean items it owns. MakeupConfigManager.loadData parses the config JSON into a list of
 * these groups. Its lookups search each group's makeupBeans by bean name. The companion constants
 * are string keys for group types.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup

data class CosmeticGroup (
    @JvmField var name : String = "",
    var color: String = "",
    var pro : Int = 0,
    @JvmField var makeupBeans: MutableList<MakeupBean> = ArrayList()
) {
    /**
     * Values share the prefixes of bean names in MakeupConfigManager, such as "lipstick" for
     * "lipstick_nude" and "eyesliner" for "eyesliner_jing".
     */
    companion object {
        const val ID_DIMPLE = "dimple"

        const val ID_HIGHLIGHT = "highlight"
        const val ID_FRECKLES = "freckles"
        const val ID_SKIN_TEXTURE = "skin_texture"
        const val ID_BLUSH_COLOR = "blush_color"
        const val ID_BLUSH = "blush"
        const val ID_LIPSTICK = "lipstick"
        const val ID_LIPSTICK_TEXTURE = "lipstick_texture"
        const val ID_SHADING = "shading"
        const val ID_MOLE = "mole"

        const val ID_EYELID = "eyelid"
        const val ID_EYELIGHT = "eyelight"
        const val ID_EYELASH = "eyelash"
        const val ID_EYEMAZING = "eyemazing"
        const val ID_EYESHADOW = "eyeshadow"
        const val ID_EYELINER = "eyesliner"

        const val ID_EYELASH_COLOR = "eyelash_color"
        const val ID_EYELINER_COLOR = "eyesliner_color"
        const val ID_EYEBROW_COLOR = "eyebrow_color"
        const val ID_EYEBROW = "eyebrow"
        const val ID_PBR = "pbr"
        const val ID_LENS = "lens"

        const val ID_STYLE = "style"
    }
}
