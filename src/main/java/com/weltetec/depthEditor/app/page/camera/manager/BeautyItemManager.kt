/*
 * A single shared object holds the camera's beauty-style tables as plain data, and nothing here
 * reads or changes them after they are built. beautyItems starts with an entry that has an empty
 * asset name, followed by four styles with ids 1, 2, 5 and 3; their last arguments run 0 to 3 in
 * list order. introItems lists the same four ids in the same order, and it is built once, on first
 * access, from one of four locale-dependent branches. glowModel, beautyItems and introItems are
 * var, so any caller can replace them for the whole process.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import app.camera.topbar2.BeautyParamsData
import app.camera.effect.WhiteBalanceModel
import camera.beauty.TeldeFenInfo
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import text.TextFormatter

object BeautyItemManager {

    /**
     * A mutable shared instance, so a change made through this reference is seen by every later
     * reader of BeautyItemManager.glowModel.
     */
    var glowModel = MNGlowModel(0.075f, -1, 3.0f)

    /**
     * The ids are not contiguous: 4 is absent and 5 sits before 3. Code that looks items up by id
     * must therefore not use the id as a list position, while the trailing argument does follow
     * position (0 at index 1, up to 3 at index 4).
     */
    var beautyItems = arrayListOf(
        BeautyParamsData(
            0,
            R.drawable.selector_page_camera_top_beauty_none,
            R.string.camera_beauty_none,
            ""
        ),
        BeautyParamsData(
            1,
            R.drawable.portrait_icon_cn,
            R.string.json_camera_beauty_cn,
            "CN_high_new.png",
            0
        ),
        BeautyParamsData(
            2,
            R.drawable.portrait_icon_sn,
            R.string.json_camera_beauty_sn,
            "SN_high.JPG",
            1
        ),
        BeautyParamsData(
            5,
            R.drawable.portrait_icon_leica,
            R.string.json_camera_beauty_rl,
            "RL_high.JPG",
            2
        ),
        BeautyParamsData(
            3,
            R.drawable.portrait_icon_fj,
            R.string.json_camera_beauty_fj,
            "FJ_high_new.png",
            3
        )
    )

    /**
     * These WhiteBalanceModel constants pair an integer (0, 1, 3, 4, 5, 6, 7, with no 2) with a
     * float, and they are declared out of numeric order. levelFour and levelSeven carry the same
     * float value.
     */
    val defaultLevel = WhiteBalanceModel(0, 0.5f)

    val levelThree = WhiteBalanceModel(3, 0.4959706f)

    val levelFour = WhiteBalanceModel(4, 0.5369117f)

    val levelSix = WhiteBalanceModel(6, 0.6041666f)

    val levelFive = WhiteBalanceModel(5, 0.22142857f)

    val levelOne = WhiteBalanceModel(1, 0.34899998f)

    val levelSeven = WhiteBalanceModel(7, 0.5369117f)

    // Intro images depend on the language / region of the device.
    var introItems = if (FeatureFlags.isChineseLanguage()) {
        // The checks run in order and the first true one wins. A device that reports a Chinese
        // language gets this list even if it also matches the Asian-locale check below.
        arrayListOf(
            TeldeFenInfo(
                1,
                R.drawable.portrait_icon_cn,
                R.string.json_camera_beauty_cn,
                R.string.json_camera_beauty_cn_intro,
                R.drawable.cn_zh_new
            ),
            TeldeFenInfo(
                2,
                R.drawable.portrait_icon_sn,
                R.string.json_camera_beauty_sn,
                R.string.json_camera_beauty_sn_intro,
                R.drawable.sn_zh_new
            ),
            TeldeFenInfo(
                5,
                R.drawable.portrait_icon_leica,
                R.string.json_camera_beauty_rl,
                R.string.json_camera_beauty_rl_intro,
                R.drawable.rl_zh_new
            ),
            TeldeFenInfo(
                3,
                R.drawable.portrait_icon_fj,
                R.string.json_camera_beauty_fj,
                R.string.json_camera_beauty_fj_intro,
                R.drawable.fj_zh_new
            )
        )
    } else if (TextFormatter.isAsianLocale()) {
        // In this branch all four entries share the same last drawable. Only the icon and string
        // resources differ between them.
        arrayListOf(
            TeldeFenInfo(
                1,
                R.drawable.portrait_icon_cn,
                R.string.json_camera_beauty_cn,
                R.string.json_camera_beauty_cn_intro,
                R.drawable.cn_asian_new
            ),
            TeldeFenInfo(
                2,
                R.drawable.portrait_icon_sn,
                R.string.json_camera_beauty_sn,
                R.string.json_camera_beauty_sn_intro,
                R.drawable.cn_asian_new
            ),
            TeldeFenInfo(
                5,
                R.drawable.portrait_icon_leica,
                R.string.json_camera_beauty_rl,
                R.string.json_camera_beauty_rl_intro,
                R.drawable.cn_asian_new
            ),
            TeldeFenInfo(
                3,
                R.drawable.portrait_icon_fj,
                R.string.json_camera_beauty_fj,
                R.string.json_camera_beauty_fj_intro,
                R.drawable.cn_asian_new
            )
        )
    } else if (FeatureFlags.isChineseRegion()) {
        // Reached only when the language check and the Asian-locale check are both false. The list
        // is identical to the Chinese-language branch above.
        arrayListOf(
            TeldeFenInfo(
                1,
                R.drawable.portrait_icon_cn,
                R.string.json_camera_beauty_cn,
                R.string.json_camera_beauty_cn_intro,
                R.drawable.cn_zh_new
            ),
            TeldeFenInfo(
                2,
                R.drawable.portrait_icon_sn,
                R.string.json_camera_beauty_sn,
                R.string.json_camera_beauty_sn_intro,
                R.drawable.sn_zh_new
            ),
            TeldeFenInfo(
                5,
                R.drawable.portrait_icon_leica,
                R.string.json_camera_beauty_rl,
                R.string.json_camera_beauty_rl_intro,
                R.drawable.rl_zh_new
            ),
            TeldeFenInfo(
                3,
                R.drawable.portrait_icon_fj,
                R.string.json_camera_beauty_fj,
                R.string.json_camera_beauty_fj_intro,
                R.drawable.fj_zh_new
            )
        )

    } else {
        // The fallback when none of the three checks holds. Here the last drawable differs per
        // entry, except that ids 2 and 3 use the same one.
        arrayListOf(
            TeldeFenInfo(
                1,
                R.drawable.portrait_icon_cn,
                R.string.json_camera_beauty_cn,
                R.string.json_camera_beauty_cn_intro,
                R.drawable.cn_new
            ),
            TeldeFenInfo(
                2,
                R.drawable.portrait_icon_sn,
                R.string.json_camera_beauty_sn,
                R.string.json_camera_beauty_sn_intro,
                R.drawable.fj_new
            ),
            TeldeFenInfo(
                5,
                R.drawable.portrait_icon_leica,
                R.string.json_camera_beauty_rl,
                R.string.json_camera_beauty_rl_intro,
                R.drawable.rl_new
            ),
            TeldeFenInfo(
                3,
                R.drawable.portrait_icon_fj,
                R.string.json_camera_beauty_fj,
                R.string.json_camera_beauty_fj_intro,
                R.drawable.fj_new
            )
        )
    }
}
