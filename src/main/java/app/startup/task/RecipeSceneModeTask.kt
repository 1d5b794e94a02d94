/*
 * When getLastVersion returns anything but -1, loads the recipes and updates them in the load
 * callback. Each recipe with a scene mode other than NONE gets the matching preset's scene
 * parameters and has the effect switched on. The whole list is saved after every recipe has been
 * handled.
 */
package app.startup.task

import android.util.Log
import app.recipe.RecipeManager
import app.solvovex.SceneMode
import app.solvovex.SolvoVexPresets

class RecipeSceneModeTask : StartupTask(128, 63) {

    override fun run() {
        val lastVersion = CameraController.getLastVersion()
        if (lastVersion != -1) {
            RecipeManager.getInstance().loadAsync {
                RecipeManager.getInstance().recipes.forEach {
                    //检查配方的场景模式
                    val tuneModel = it.renderModel.tuneModel
                    if (tuneModel.sceneMode != SceneMode.NONE) {
                        // Takes the first preset with an equal scene mode; with no match the
                        // recipe is left unchanged.
                        SolvoVexPresets.SCENE_PARAMS.find { params ->
                            params.sceneMode == tuneModel.sceneMode
                        }?.let { params ->
                            tuneModel.solvoVexModel.apply {
                                sceneModeParams = params.deepCopy()
                                this.sceneMode = params.sceneMode
                                // Turns the effect on only for recipes that matched a preset.
                                useSolvoVexEffect = true
                            }
                        }
                    }
                }
                // Both log lines print the whole recipe list.
                Log.e("Debug--------", "Before save: ${RecipeManager.getInstance().recipes}")
                RecipeManager.getInstance().saveAsync()
                Log.e("Debug--------", "After save: ${RecipeManager.getInstance().recipes}")
            }
        }
    }
}
