package app.migrate

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

// 美颜预设参数迁移
object PresetMapMigration {
    /**
     * A beauty preset still kept in the old level form (level != -1) is converted the way a
     * recipe's beauty params are (RenderModelHelper.updateTuneBeautyModel), which rebuilds the
     * per-face preset maps (presetBeautyArgs) from the preset; a project with no level-form preset
     * is left as it is.
     */
    fun migratePresetMap(prjFileModel: PrjFileModel) {
        val tuneBeautyModel = prjFileModel.renderModel.tuneModel.tuneBeautyModel
        if (tuneBeautyModel.level != -1) {
            RenderModelHelper.updateTuneBeautyModel(tuneBeautyModel)
        }
    }
}
