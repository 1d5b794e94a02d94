/*
 * Holds one editing state: a project model plus a set of intensity values, with the render model's
 * retouch, tune and position parts exposed as shortcuts into that project. copyFrom overwrites
 * both halves from another snapshot, and isTheSameAs2 compares four render-model parts.
 */
package app.retouch.state

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

class EditSnapshot {
    val project: PrjFileModel = PrjFileModel()
    val intensityModel: SolvoVexIntensityModel = SolvoVexIntensityModel()

    /**
     * These getters read through project.renderModel on every access, so they follow later changes
     * to the project instead of keeping the value seen at construction.
     */
    val elvoLiaModel: ElvoLiaModel
        get() = project.renderModel.elvoLiaModel
    val tuneModel: TuneModel
        get() = project.renderModel.tuneModel
    val positionTransformModel: PositionTransformModel
        get() = project.renderModel.positionTransformModel


    /**
     * Each new snapshot stamps both version fields with latestVersion before any copy can
     * overwrite them.
     */
    init {
        elvoLiaModel.version = ElvoLiaModel.latestVersion
        elvoLiaModel.createVersion = ElvoLiaModel.latestVersion
    }

    /**
     * The project is copied through the variant that includes the retouch model, and the
     * intensities are overwritten field by field in place.
     */
    fun copyFrom(ano: EditSnapshot) {
        project.copyValueFromWithElvoLiaModel(ano.project)
        intensityModel.copyFrom(ano.intensityModel)
    }

    /**
     * Tune, retouch, crop and perspective are compared; intensities and position transform are
     * not, so snapshots differing only there count as the same.
     */
    fun isTheSameAs2(ano: EditSnapshot): Boolean {
        val anoPerspectiveModel: PerspectiveModel = ano.project.renderModel.perspectiveModel
        return tuneModel.isTheSameAsAno(ano.tuneModel)
                && elvoLiaModel.isTheSameAs(ano.elvoLiaModel)
                && project.renderModel.cropModel.isTheSameAsAno(ano.project.renderModel.cropModel)
                && project.renderModel.perspectiveModel.isTheSameAsAno(anoPerspectiveModel)
    }
}
