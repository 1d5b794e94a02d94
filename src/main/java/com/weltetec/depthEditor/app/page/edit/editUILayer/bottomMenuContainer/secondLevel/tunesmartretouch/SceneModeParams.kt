/*
 * Holds a scene mode with an optional LUT asset path and an intensity that starts at zero.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch

import androidx.annotation.Keep
import app.solvovex.SceneMode

@Keep
data class SceneModeParams(
    val sceneMode: SceneMode,
    val lutAssetsPath: String?,
    var lutIntensity: Float = 0f
) {

    fun deepCopy(): SceneModeParams {
        return SceneModeParams(sceneMode, lutAssetsPath, lutIntensity)
    }

}
