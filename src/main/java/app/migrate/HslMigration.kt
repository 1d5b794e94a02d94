/*
 * Moves old HSL adjustments, stored as a flat float array, into the per-color entries of each
 * adjust region's HSL UI model. migrateHslValues runs applyHslValues for four regions: all, sky,
 * front and back. applyHslValues walks eight color slots, looks each one up by the name getHslName
 * gives, and converts three values per slot. Only after all four regions are converted are their
 * arrays reset.
 */
package app.migrate

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

object HslMigration {
    /**
     * Maps slots 0–7 to the keys used in defaultColors; any other index gives an empty name.
     */
    fun getHslName(index: Int): String {
        return when (index) {
            0 -> "HSL Red"
            1 -> "HSL Orange"
            2 -> "HSL Yellow"
            3 -> "HSL Green"
            4 -> "HSL Cyan"
            5 -> "HSL Blue"
            6 -> "HSL Purple"
            7 -> "HSL Magenta"
            else -> ""
        }
    }

    fun applyHslValues(hslValues: FloatArray, adjustRenderModel: AdjustRenderArgs) {
        val hslUIModel = adjustRenderModel.hslUIModel
        for (i in 0..7) {
            val hslName = getHslName(i)
            // A name absent from defaultColors is skipped without error.
            hslUIModel.defaultColors[hslName]?.apply {
                // Each slot reads three consecutive entries from index i*3 (hue, saturation,
                // lightness), so 24 values are used; 0.5 becomes 0, 0 becomes -1 and 1 becomes 1.
                this.hue = 2 * (hslValues[i * 3] - 0.5f)
                this.saturation = 2 * (hslValues[i * 3 + 1] - 0.5f)
                this.lightness = 2 * (hslValues[i * 3 + 2] - 0.5f)
            }
        }
    }

    /**
     * HSL参数迁移
     */
    fun migrateHslValues(prjFileModel: PrjFileModel) {
        val tuneModel = prjFileModel.renderModel.tuneModel
        // 根据HSL的值更新HSLUIModel
        // 迁移总体调整的hsl值
        applyHslValues(tuneModel.allAdjustRenderArgs.hslValues, tuneModel.allAdjustRenderArgs)
        applyHslValues(tuneModel.skyAdjustRenderArgs.hslValues, tuneModel.skyAdjustRenderArgs)
        applyHslValues(tuneModel.frontAdjustRenderArgs.hslValues, tuneModel.frontAdjustRenderArgs)
        applyHslValues(tuneModel.backAdjustRenderArgs.hslValues, tuneModel.backAdjustRenderArgs)

        // 清除掉原先的值
        tuneModel.allAdjustRenderArgs.hslValues.fill(0.5f)
        tuneModel.skyAdjustRenderArgs.hslValues.fill(0.5f)
        tuneModel.frontAdjustRenderArgs.hslValues.fill(0.5f)
        tuneModel.backAdjustRenderArgs.hslValues.fill(0.5f)
    }
}
