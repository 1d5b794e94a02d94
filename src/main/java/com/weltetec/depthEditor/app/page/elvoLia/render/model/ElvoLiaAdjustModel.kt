/*
 * Holds the adjustable values of one edit: overall intensity, LUT type and strength, and three
 * sets of render args. It offers a copy constructor and a check of whether two models match on
 * their scalar values.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.model

import androidx.annotation.Keep
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

@Keep
class ElvoLiaAdjustModel() {

    var intensity = 80

    var lutType: Int = ElvoLiaModel.defaultLutType()
    var lutIntensity = 0.6f

    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs()
    var subjectRenderArgs: AdjustRenderArgs = AdjustRenderArgs()
    var backgroundRenderArgs: AdjustRenderArgs = AdjustRenderArgs()

    constructor(ano: ElvoLiaAdjustModel) : this() {
        copyValueFrom(ano)
    }

    fun copyValueFrom(ano: ElvoLiaAdjustModel) {

        lutType = ano.lutType
        lutIntensity = ano.lutIntensity

        intensity = ano.intensity

        // New AdjustRenderArgs objects are built from the source's, so the two models never hold
        // the same args instances.
        adjustRenderArgs = AdjustRenderArgs(ano.adjustRenderArgs)
        subjectRenderArgs = AdjustRenderArgs(ano.subjectRenderArgs)
        backgroundRenderArgs = AdjustRenderArgs(ano.backgroundRenderArgs)

    }

    fun isTheSameAs(ano: ElvoLiaAdjustModel): Boolean {
        // Compares only LUT type, LUT intensity and intensity; the three render args are not part
        // of the check.
        return lutType == ano.lutType
                && lutIntensity == ano.lutIntensity
                && intensity == ano.intensity
    }
}
