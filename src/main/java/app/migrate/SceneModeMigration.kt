/*
 * Copies the preset parameters for a project's scene mode into its solvoVex model and turns the
 * effect on. Projects with SceneMode.NONE, or whose mode has no entry in SCENE_PARAMS, are left
 * unchanged.
 */
package app.migrate

import app.solvovex.SceneMode
import app.solvovex.SolvoVexPresets
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object SceneModeMigration {
    fun applySceneModeParams(prjFileModel: PrjFileModel) {
        if (prjFileModel.renderModel.tuneModel.sceneMode == SceneMode.NONE) {
            return
        }

        val sceneModeParams = SolvoVexPresets
            .SCENE_PARAMS
            .firstOrNull { it.sceneMode == prjFileModel.renderModel.tuneModel.sceneMode }

        if (sceneModeParams != null) {
            prjFileModel.renderModel.tuneModel.solvoVexModel.apply {
                // Deep-copied so edits to the project do not reach the shared preset list.
                this.sceneModeParams = sceneModeParams.deepCopy()
                this.sceneMode = sceneModeParams.sceneMode
                this.useSolvoVexEffect = true
            }
        }
    }
}
