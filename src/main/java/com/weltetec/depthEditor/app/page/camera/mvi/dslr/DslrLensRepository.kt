/*
 * Keeps a singleton catalogue of three DSLR lens presets, maps lens ids to asset paths and back,
 * and caches file-existence checks. The presets are built when the object initializes, some tuned
 * afterwards in also blocks, then gathered into allLenses. The public maps and set are mutable
 * state shared by every caller.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.text.TextUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import java.io.File
import java.util.HashMap
import java.util.HashSet

object DslrLensRepository {

    /**
     * Ids 1 to 3 give fixed asset paths; any other id, such as 0 or -1, falls back to the default
     * leak lens path.
     */
    fun getLensPath(lensId: Int): String {
        return when (lensId) {
            1 -> "camera_res/dslr/lens/res/RE01.jpg"
            2 -> "camera_res/dslr/lens/res/RE05.jpg"
            3 -> "camera_res/dslr/lens/res/RE07.png"
            else -> defaultLeakLens.getResPath()
        }
    }

    /**
     * Checks ids 1, 2, 3, then 0, so the first match in that order wins; an unmatched path gives
     * null.
     */
    fun findLensIdByPath(path: String): Int? {
        if (TextUtils.equals(getLensPath(1), path)) return 1
        if (TextUtils.equals(getLensPath(2), path)) return 2
        if (TextUtils.equals(getLensPath(3), path)) return 3
        if (TextUtils.equals(getLensPath(0), path)) return 0
        return null
    }

    val defaultLeakLens = DSLRLensBean(
        lensId = 1,
        resName = "RE06.jpg",
        thumbName = "cam_dslr_light_leak.webp",
        isVip = false,
        blendType = "lighten",
        overlayId = 101606L,
        lensName = "\u6f0f\u5149",
        lensRes = R.string.camera_dslr_mode_dslr_lens_leak,
        opacity = 1f
    )

    private val softFocusLens = DSLRLensBean(
        lensId = 2,
        resName = "",
        thumbName = "cam_dslr_light_white.webp",
        isVip = false,
        lensName = "\u767d\u67d4\u5149",
        lensRes = R.string.camera_dslr_mode_dslr_lens_soft_focus,
    ).also {
        it.adjustValuesMap[16L] = 50.0
    }

    private val starburstLens = DSLRLensBean(
        lensId = 3,
        resName = "",
        thumbName = "cam_dslr_light_leak-1.webp",
        isVip = false,
        lensName = "\u661f\u8292",
        lensRes = R.string.camera_dslr_mode_dslr_lens_starburst,
    ).also {
        it.starImgName = "florid1_star.jpg"
        it.threshold = 0.56f
        it.quantity = 0.3f
        it.scale = 0.26f
        it.angle = 0.78f
    }

    /**
     * Declared after the three presets because object properties initialize top to bottom; placed
     * earlier, the list would hold nulls.
     */
    val allLenses: List<DSLRLensBean> = arrayListOf(
        softFocusLens,
        defaultLeakLens,
        starburstLens
    )

    val lensPaths = HashMap<Int, String>()

    val lockStates = HashMap<Int, Boolean>()
    val unlockedLensIds = HashSet<Int>()

    val fileExistCache = HashMap<String, Boolean>()

    /**
     * Stores the first result for each path, so later changes on disk are not seen.
     */
    fun fileExists(path: String): Boolean {
        if (fileExistCache[path] != null) {
            return fileExistCache[path]!!
        }
        val file = File(path)
        fileExistCache[path] = file.exists()
        return fileExistCache[path] ?: false
    }
}
