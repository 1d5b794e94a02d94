/*
 * Pairs one set of adjustment render args with an oval mask and an id that defaults to the
 * creation time in milliseconds. Copying writes into the existing args and mask objects through
 * their copyValueFrom. Comparisons combine the args check, mask equality and id.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

import geometry.FloatUtils

import app.tune6.AdjustValues

@Keep
data class PrinoNexPointModel(
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var maskOvalData: MaskOvalData = MaskOvalData(),
    var id: Long = System.currentTimeMillis(),
) {

    @JsonIgnore
    fun copyDataFrom(ano: PrinoNexPointModel) {
        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        maskOvalData.copyValueFrom(ano.maskOvalData)
    }

    @JsonIgnore
    fun defaultValue(): Boolean {
        // A point counts as default when its args match fresh defaults and the mask radiusX equals
        // AdjustValues.quarterRatio by FloatUtils.isEqual. Other mask fields are not checked.
        val defPoint = PrinoNexPointModel()
        val adjustRenderArgsIsDefault = adjustRenderArgs.isTheSameValue(defPoint.adjustRenderArgs)
        val radiusXIsDefault = FloatUtils.isEqual(maskOvalData.radiusX, AdjustValues.quarterRatio)
        return adjustRenderArgsIsDefault && radiusXIsDefault
    }

    constructor(ano: PrinoNexPointModel) : this() {
        this.adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        this.maskOvalData.copyValueFrom(ano.maskOvalData)
        // Keeping the id lets copies still match the source in PrinoNexModel's id-based
        // comparisons.
        this.id = ano.id
    }

    @JsonIgnore
    fun isTheSameAs(ano: PrinoNexPointModel): Boolean {
        val adjustTheSame = adjustRenderArgs.isTheSameAsAno(ano.adjustRenderArgs)
        val maskTheSame = maskOvalData.equals(ano.maskOvalData)
        return adjustTheSame && maskTheSame && id == ano.id
    }

    @JsonIgnore
    fun isTheSameMaskAs(ano: PrinoNexPointModel): Boolean {
        return maskOvalData.equals(ano.maskOvalData)
    }
}
