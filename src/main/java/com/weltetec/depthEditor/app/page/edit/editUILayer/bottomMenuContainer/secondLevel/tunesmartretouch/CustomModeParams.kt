/*
 * Holds a custom mode, its LUT path and intensity, and adjustment arguments, and clones itself.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch

import androidx.annotation.Keep
import app.solvovex.CustomMode
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

@Keep
data class CustomModeParams(
    val customMode: CustomMode,
    val lutAssetsPath: String,
    var lutIntensity: Float,
    val adjustRenderArgs: AdjustRenderArgs
) {

    fun deepCopy(): CustomModeParams {
        // Builds a new AdjustRenderArgs instead of sharing this one's reference.
        return CustomModeParams(customMode, lutAssetsPath, lutIntensity, AdjustRenderArgs(adjustRenderArgs))
    }

}
