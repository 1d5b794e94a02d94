/*
 * Holds fixed beauty presets and LUT filter settings, keyed by an integer mode. It turns a mode
 * into a preset, a LUT file name, a LUT path and a blend intensity. getPreset looks the mode up in
 * presetsByMode, which pairs one skin map, one shape map and one makeup map for each mode from the
 * private tables below. getLutFileName is the single table from mode to file, and applyLut,
 * buildLutParams, isLutAvailable and isLutDownloaded each start from it before calling
 * BeautyLutManager. buildLutParams also reads the slider value from a BeautyPresetModel and maps
 * it through getIntensity, a curve of two linear segments for each mode.
 */
package app.beauty.preset

import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.BeautyPresetModel

/**
 * All tables are built once, when the object is first accessed, and no code here changes them
 * afterwards.
 */
object BeautyLutPresets {

    // ===== 数据结构 =====
    data class PresetValue(val start: Int, val middle: Int, val end: Int)
    /**
     * Groups the three argument tables of one mode. Skin and shape entries are keyed by integer
     * ids and makeup entries by string names, and each maps to a PresetValue triple of start,
     * middle and end.
     */
    data class TuneBeautyPreset(
        val skinArgMap: Map<Int, PresetValue>,
        val shapeArgMap: Map<Int, PresetValue>,
        val makeupArgMap: Map<String, PresetValue>
    )

    // ===== 数据 =====
    private val shapeArgMapA = hashMapOf<Int, PresetValue>().apply {
        /**
         * In every entry shown, start is 0. End is usually twice middle (30 and 60 here), but some
         * entries keep end equal to middle, such as skin id 22 in map C (10, 10). Others differ
         * again, such as blush_diamond in makeup map H (65, 100). Shape values may be negative,
         * for example id 113 in map C (-4, -8).
         */
        put(600, PresetValue(0, 30, 60))
        put(102, PresetValue(0, 36, 72))
        put(101, PresetValue(0, 18, 36))
        put(203, PresetValue(0, 36, 72))
        put(201, PresetValue(0, 42, 84))
    }
    /**
     * Used by modes 1, 2 and 5 together with shapeArgMapA, so a change here affects all three
     * modes at once.
     */
    private val skinArgMapA = hashMapOf<Int, PresetValue>().apply {
        put(0, PresetValue(0, 40, 80))
        put(5, PresetValue(0, 25, 50))
    }
    /**
     * Has the same five ids and values as shapeArgMapA but is a separate object used only by mode
     * 6, so editing it leaves modes 1, 2 and 5 unchanged.
     */
    private val shapeArgMapB = hashMapOf<Int, PresetValue>().apply {
        put(600, PresetValue(0, 30, 60))
        put(102, PresetValue(0, 36, 72))
        put(101, PresetValue(0, 18, 36))
        put(203, PresetValue(0, 36, 72))
        put(201, PresetValue(0, 42, 84))
    }
    private val skinArgMapB = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 6; with ten entries, this is the largest of the skin tables.
        put(0, PresetValue(0, 30, 60))
        put(14, PresetValue(0, 20, 40))
        put(5, PresetValue(0, 25, 50))
        put(3, PresetValue(0, 25, 50))
        put(2, PresetValue(0, 14, 28))
        put(700, PresetValue(0, 25, 50))
        put(900, PresetValue(0, 25, 50))
        put(9, PresetValue(0, 14, 28))
        put(11, PresetValue(0, 9, 18))
        put(18, PresetValue(0, 30, 60))
    }
    private val shapeArgMapC = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 7. Ids 113 and 300 carry negative middle and end values.
        put(600, PresetValue(0, 12, 24))
        put(100, PresetValue(0, 6, 12))
        put(101, PresetValue(0, 2, 4))
        put(102, PresetValue(0, 10, 20))
        put(103, PresetValue(0, 20, 40))
        put(104, PresetValue(0, 18, 36))
        put(106, PresetValue(0, 10, 20))
        put(107, PresetValue(0, 15, 30))
        put(108, PresetValue(0, 10, 20))
        put(113, PresetValue(0, -4, -8))
        put(401, PresetValue(0, 6, 12))
        put(407, PresetValue(0, 3, 6))
        put(201, PresetValue(0, 12, 24))
        put(203, PresetValue(0, 10, 20))
        put(204, PresetValue(0, 15, 30))
        put(206, PresetValue(0, 20, 40))
        put(300, PresetValue(0, -12, -24))
    }
    private val skinArgMapC = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 7. Ids 22 and 18 keep end equal to middle instead of doubling it.
        put(0, PresetValue(0, 4, 8))
        put(22, PresetValue(0, 10, 10))
        put(5, PresetValue(0, 20, 40))
        put(1, PresetValue(0, 7, 14))
        put(2, PresetValue(0, 10, 20))
        put(18, PresetValue(0, 16, 16))
        put(14, PresetValue(0, 12, 24))
    }
    private val shapeArgMapD = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 8. Three ids here (113, 114, 300) have negative values.
        put(600, PresetValue(0, 15, 30))
        put(100, PresetValue(0, 6, 12))
        put(102, PresetValue(0, 6, 12))
        put(104, PresetValue(0, 6, 12))
        put(107, PresetValue(0, 20, 40))
        put(108, PresetValue(0, 10, 20))
        put(111, PresetValue(0, 4, 8))
        put(113, PresetValue(0, -5, -10))
        put(114, PresetValue(0, -5, -10))
        put(401, PresetValue(0, 2, 4))
        put(406, PresetValue(0, 10, 20))
        put(407, PresetValue(0, 2, 2))
        put(201, PresetValue(0, 14, 28))
        put(203, PresetValue(0, 20, 40))
        put(204, PresetValue(0, 8, 16))
        put(206, PresetValue(0, 8, 16))
        put(300, PresetValue(0, -12, -24))
        put(303, PresetValue(0, 2, 4))
    }
    private val skinArgMapD = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 8. Id 5 is (0, 40, 40), so its end does not exceed its middle.
        put(0, PresetValue(0, 6, 12))
        put(22, PresetValue(0, 14, 14))
        put(5, PresetValue(0, 40, 40))
        put(1, PresetValue(0, 7, 14))
        put(2, PresetValue(0, 12, 24))
        put(18, PresetValue(0, 10, 10))
        put(14, PresetValue(0, 15, 30))
    }
    private val shapeArgMapE = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 9.
        put(600, PresetValue(0, 12, 24))
        put(102, PresetValue(0, 20, 40))
        put(104, PresetValue(0, 20, 40))
        put(106, PresetValue(0, 16, 32))
        put(107, PresetValue(0, 12, 24))
        put(108, PresetValue(0, 4, 8))
        put(111, PresetValue(0, 4, 8))
        put(113, PresetValue(0, -8, -16))
        put(114, PresetValue(0, -4, -8))
        put(400, PresetValue(0, 2, 4))
        put(401, PresetValue(0, 2, 4))
        put(406, PresetValue(0, 8, 16))
        put(407, PresetValue(0, 2, 4))
        put(201, PresetValue(0, 6, 12))
        put(203, PresetValue(0, 6, 12))
        put(204, PresetValue(0, 4, 8))
        put(206, PresetValue(0, 6, 12))
        put(300, PresetValue(0, -5, -10))
        put(303, PresetValue(0, 5, 10))
    }
    private val skinArgMapE = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 9.
        put(0, PresetValue(0, 4, 8))
        put(22, PresetValue(0, 10, 10))
        put(5, PresetValue(0, 30, 60))
        put(1, PresetValue(0, 7, 14))
        put(2, PresetValue(0, 9, 18))
        put(18, PresetValue(0, 12, 12))
        put(14, PresetValue(0, 22, 44))
    }
    private val shapeArgMapF = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 3.
        put(600, PresetValue(0, 10, 20))
        put(102, PresetValue(0, 20, 40))
        put(103, PresetValue(0, -4, -8))
        put(104, PresetValue(0, 20, 40))
        put(106, PresetValue(0, 8, 16))
        put(107, PresetValue(0, 12, 24))
        put(108, PresetValue(0, 10, 20))
        put(111, PresetValue(0, 8, 16))
        put(113, PresetValue(0, -5, -10))
        put(114, PresetValue(0, -4, -8))
        put(400, PresetValue(0, 3, 6))
        put(401, PresetValue(0, 3, 6))
        put(407, PresetValue(0, 2, 4))
        put(201, PresetValue(0, 16, 32))
        put(203, PresetValue(0, 12, 24))
        put(204, PresetValue(0, 10, 20))
        put(205, PresetValue(0, 10, 20))
        put(206, PresetValue(0, 3, 6))
        put(300, PresetValue(0, -12, -24))
    }
    private val skinArgMapF = hashMapOf<Int, PresetValue>().apply {
        // Used only by mode 3.
        put(0, PresetValue(0, 10, 20))
        put(22, PresetValue(0, 12, 12))
        put(5, PresetValue(0, 15, 30))
        put(1, PresetValue(0, 7, 14))
        put(2, PresetValue(0, 12, 24))
        put(18, PresetValue(0, 12, 12))
        put(14, PresetValue(0, 10, 20))
    }

    private val makeupArgMapA = hashMapOf<String, PresetValue>().apply {
        // Makeup tables are matched to modes in presetsByMode: A to mode 3, B to 8, C to 7, D to
        // 9, E to 1, F to 2, G to 5 and H to 6. The same key can carry different values in
        // different tables.
        put("eyebrow_diamond", PresetValue(0, 7, 14))
        put("blush_diamond", PresetValue(0, 15, 30))
        put("shading_plain", PresetValue(0, 22, 44))
        put("eyemazing_14", PresetValue(0, 24, 48))
        put("eyesliner_jing", PresetValue(0, 10, 20))
        put("eyeshadow_01", PresetValue(0, 10, 20))
    }
    private val makeupArgMapB = hashMapOf<String, PresetValue>().apply {
        put("blush_01", PresetValue(0, 35, 70))
        put("lipstick_plain", PresetValue(0, 10, 20))
        put("shading_plain", PresetValue(0, 18, 36))
        put("eyemazing_17", PresetValue(0, 12, 24))
        put("highlight_01", PresetValue(0, 18, 36))
        put("eyesliner_plain", PresetValue(0, 5, 10))
        put("eyeshadow_01", PresetValue(0, 18, 36))
    }
    private val makeupArgMapC = hashMapOf<String, PresetValue>().apply {
        put("eyebrow_diamond", PresetValue(0, 18, 36))
        put("blush_09", PresetValue(0, 16, 32))
        put("lipstick_ai", PresetValue(0, 18, 36))
        put("shading_10", PresetValue(0, 22, 44))
        put("eyemazing_16", PresetValue(0, 30, 60))
        put("highlight_08", PresetValue(0, 16, 32))
        put("eyesliner_jing", PresetValue(0, 15, 30))
        put("eyeshadow_maple", PresetValue(0, 20, 40))
    }
    private val makeupArgMapD = hashMapOf<String, PresetValue>().apply {
        put("eyebrow_diamond", PresetValue(0, 25, 50))
        put("blush_02", PresetValue(0, 22, 44))
        put("lipstick_bronze", PresetValue(0, 20, 40))
        put("shading_plain", PresetValue(0, 20, 40))
        put("eyemazing_17", PresetValue(0, 35, 70))
        put("highlight_02", PresetValue(0, 7, 14))
        put("eyesliner_jing", PresetValue(0, 20, 40))
        put("eyeshadow_water", PresetValue(0, 10, 20))
    }
    private val makeupArgMapE = hashMapOf<String, PresetValue>().apply {
        put("blush_08", PresetValue(0, 25, 50))
        put("lipstick_bronze", PresetValue(0, 30, 60))
        put("shading_17", PresetValue(0, 24, 48))
        put("eyemazing_14", PresetValue(0, 45, 90))
        put("highlight_25", PresetValue(0, 20, 40))
        put("eyeshadow_water", PresetValue(0, 12, 24))
    }
    private val makeupArgMapF = hashMapOf<String, PresetValue>().apply {
        put("blush_cateye", PresetValue(0, 33, 66))
        // This table holds both lipstick_ai and lipstick_texture_matte, and so do G and H with
        // lipstick_plain, so one preset can set two lipstick keys.
        put("lipstick_ai", PresetValue(0, 25, 50))
        put("lipstick_texture_matte", PresetValue(0, 24, 52))
        put("shading_diamond", PresetValue(0, 35, 70))
        put("eyemazing_14", PresetValue(0, 30, 60))
        put("highlight_01", PresetValue(0, 16, 32))
    }
    private val makeupArgMapG = hashMapOf<String, PresetValue>().apply {
        put("blush_18", PresetValue(0, 25, 50))
        put("lipstick_plain", PresetValue(0, 12, 24))
        put("lipstick_texture_matte", PresetValue(0, 12, 24))
        put("shading_plain", PresetValue(0, 30, 60))
        put("eyemazing_16", PresetValue(0, 30, 60))
        put("highlight_01", PresetValue(0, 20, 40))
    }
    private val makeupArgMapH = hashMapOf<String, PresetValue>().apply {
        // With an end of 100, this is the highest end value among all the makeup tables shown.
        put("blush_diamond", PresetValue(0, 65, 100))
        put("lipstick_plain", PresetValue(0, 45, 90))
        put("lipstick_texture_matte", PresetValue(0, 45, 90))
        put("shading_10", PresetValue(0, 40, 80))
        put("eyemazing_11", PresetValue(0, 22, 44))
        put("highlight_02", PresetValue(0, 15, 30))
    }

    /**
     * Modes 4, 0 and any other unlisted value have no entry, so getPreset returns null for them.
     * The keys here are the same eight modes that getLutFileName maps to a file.
     */
    private val presetsByMode: Map<Int, TuneBeautyPreset> = hashMapOf<Int, TuneBeautyPreset>().apply {
        // Modes 1, 2 and 5 reference the same skin and shape map objects and differ only in their
        // makeup table.
        put(1, TuneBeautyPreset(skinArgMapA, shapeArgMapA, makeupArgMapE))
        put(2, TuneBeautyPreset(skinArgMapA, shapeArgMapA, makeupArgMapF))
        put(3, TuneBeautyPreset(skinArgMapF, shapeArgMapF, makeupArgMapA))
        put(5, TuneBeautyPreset(skinArgMapA, shapeArgMapA, makeupArgMapG))
        put(6, TuneBeautyPreset(skinArgMapB, shapeArgMapB, makeupArgMapH))
        // Modes 7, 8 and 9 each get their own skin, shape and makeup maps.
        put(7, TuneBeautyPreset(skinArgMapC, shapeArgMapC, makeupArgMapC)) // EP
        put(8, TuneBeautyPreset(skinArgMapD, shapeArgMapD, makeupArgMapB)) // SL
        put(9, TuneBeautyPreset(skinArgMapE, shapeArgMapE, makeupArgMapD)) // NG

    }

    // ===== 公开 API（单例） =====

    fun getPreset(mode: Int): TuneBeautyPreset? = presetsByMode[mode]

    /** 滤镜文件名映射 */
    fun getLutFileName(mode: Int): String = when (mode) {
        // Any mode outside these eight falls to the else branch; buildLutParams tests for that
        // empty result before setting a path.
        1 -> "CN_high_new.png"
        2 -> "SN_high.JPG"
        3 -> "FJ_high_new.png"
        5 -> "RL_high.JPG"
        6 -> "beauty_korean.png"
        7 -> "EP.png"                 // EP
        8 -> "SL.png"                 // SL
        9 -> "NG.png"                 // NG
        else -> ""
    }

    /** 触发滤镜下载 */
    fun applyLut(mode: Int) {
        // No availability check is made here: the mapped file name goes straight to
        // BeautyLutManager.download.
        val file = getLutFileName(mode)
        BeautyLutManager.download(file)
    }

    /** 构建 LUT 参数（path + intensity） */
    fun buildLutParams(model: BeautyPresetModel): LutModel.LutParams {
        // Both the file lookup and the intensity curve are chosen by model.mode, while model.lut
        // supplies the slider value.
        val file = getLutFileName(model.mode)
        return LutModel.LutParams().apply {
            // For a mode with no LUT file, the params are returned as constructed, and neither
            // lutPath nor intensity is set.
            if (file.isNotEmpty()) {
                lutPath = BeautyLutManager.getLutPath(file, false)
                // For example, mode 7 with lut 40 gives an intensity of 40 × 0.00625 = 0.25.
                intensity = getIntensity(model.mode, model.lut)
            }
        }
    }

    /** LUT 强度映射 */
    fun getIntensity(mode: Int, lutProgress: Int): Float {
        // Each mode uses two linear segments that meet at progress 80, so the curve has no jump
        // there. For modes 6 and 8, progress 79 gives 0.395 and 80 gives 0.4. Nothing clamps the
        // input, so values below 0 or above 100 extend the lines past their ends.
        return when (mode) {
            6, 8 -> {
                // For modes 6 and 8: 0 gives 0, 80 gives 0.4, and 100 gives 0.4 + 20 × 0.015 =
                // 0.7.
                if (lutProgress < 80) lutProgress * 0.005f else (lutProgress - 80) * 0.015f + 0.4f
            }

            9 -> {
                // For mode 9: 80 gives 80 × 0.0075 = 0.6, and 100 gives 0.6 + 20 × 0.02 = 1.0.
                if (lutProgress < 80) lutProgress * 0.0075f else (lutProgress - 80) * 0.02f + 0.6f
            }

            7 -> {
                // For mode 7: 80 gives 80 × 0.00625 = 0.5, and 100 gives 0.5 + 20 × 0.01 = 0.7.
                if (lutProgress < 80) lutProgress * 0.00625f else (lutProgress - 80) * 0.01f + 0.5f
            }

            3 -> {
                // Mode 3 uses exactly the same curve as mode 9.
                if (lutProgress < 80) lutProgress * 0.0075f else (lutProgress - 80) * 0.02f + 0.6f
            }

            else -> { // 通用默认
                // All other modes, including 1, 2 and 5, rise steeply to 80 × 0.01125 = 0.9 and
                // then gently to 0.9 + 20 × 0.005 = 1.0 at 100.
                if (lutProgress < 80) lutProgress * 0.01125f else (lutProgress - 80) * 0.005f + 0.9f
            }
        }
    }

    fun isLutAvailable(mode: Int): Boolean {
        val file = getLutFileName(mode)
        val manager = BeautyLutManager
        // Availability is checked by the zip name that BeautyLutManager derives from the LUT file
        // name, not by the file name itself.
        return manager.isLutAvailable(manager.getZipName(file))
    }

    fun isLutDownloaded(mode: Int): Boolean {
        val file = getLutFileName(mode)
        return BeautyLutManager.isDownloading(file)
    }
}
