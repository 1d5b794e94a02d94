/*
 * Holds one light's render settings: whole-image and front-region adjust args, an optional filter
 * image name and a LUT intensity.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import app.bezier.GeometryUtils

data class LightRenderModel(
    val regionAllAdjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    val regionFrontAdjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var pribeNo: String? = null,
    var lutIntensity: Float = 1.0f
) {
    @JsonIgnore
    fun isSameAdjustment(ano: LightRenderModel?): Boolean {
        if (ano == null) {
            return false
        }
        return TextUtils.equals(pribeNo, ano.pribeNo) &&
                GeometryUtils.nearlyEqual(lutIntensity, ano.lutIntensity) &&
                regionAllAdjustRenderArgs.isTheSameAsAno(ano.regionAllAdjustRenderArgs) &&
                regionFrontAdjustRenderArgs.isTheSameAsAno(ano.regionFrontAdjustRenderArgs)
    }
}
