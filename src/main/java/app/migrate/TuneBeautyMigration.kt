/*
 * Sky adjust args are overwritten with the background's. Slot 14 of the beauty custom args becomes
 * skinIntensity, and slot 14 is then removed from every entry.
 */
package app.migrate

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import kotlin.math.roundToInt

object TuneBeautyMigration {
    fun migrateBeautyArgs(prjFileModel: PrjFileModel) {
        val customArgsIndex = 14
        val tuneModel = prjFileModel.renderModel.tuneModel
        // 天空沿用背景的调整参数
        tuneModel.skyAdjustRenderArgs.copyValueFrom(tuneModel.backAdjustRenderArgs)

        // 取最后一个非零的值作为 skinIntensity
        tuneModel.tuneBeautyModel.beautyArgs.forEach {
            val arg = it.customArgs[customArgsIndex]
            // A value counts as nonzero when it rounds to a nonzero hundredth: 0.004 gives 0 and
            // is ignored, 0.006 gives 1 and is taken.
            if (arg != null && (arg * 100).roundToInt() != 0) {
                tuneModel.tuneBeautyModel.skinIntensity = arg
            }
        }

        // 移除旧的自定义参数
        tuneModel.tuneBeautyModel.beautyArgs.forEach { item ->
            item.customArgs.remove(customArgsIndex)
        }
    }
}
