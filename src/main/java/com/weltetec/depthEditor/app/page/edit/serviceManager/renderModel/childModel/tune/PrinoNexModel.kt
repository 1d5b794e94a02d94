/*
 * Keeps an ordered list of tune points, each pairing adjustment args with an oval mask and an id.
 * Copies build every point through PrinoNexPointModel's copy constructor, so the new list shares
 * no point objects with its source. Comparisons first check that the lists have the same size,
 * then match points by id rather than by position.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

@Keep
data class PrinoNexModel(
    var list: ArrayList<PrinoNexPointModel> = arrayListOf()
) {

    @JsonIgnore
    fun copy(): PrinoNexModel {
        return PrinoNexModel().also { model ->
            model.copyValueFrom(this)
        }
    }

    @JsonIgnore
    fun copyValueFrom(ano: PrinoNexModel) {
        // The list is replaced, not edited, so any outside holder of the old list keeps the old
        // points.
        this.list = ArrayList<PrinoNexPointModel>(ano.list.size).also {
            for (ele in ano.list) {
                it += PrinoNexPointModel(ele)
            }
        }
    }

    @JsonIgnore
    fun getIndexById(id: Long): Int {
        return list.indexOfFirst { it.id == id }
    }

    constructor(ano: PrinoNexModel) : this() {
        this.list = ArrayList<PrinoNexPointModel>(ano.list.size).also {
            for (ele in ano.list) {
                it += PrinoNexPointModel(ele)
            }
        }
    }

    @JsonIgnore
    fun isDefTune(): Boolean {
        // Checks every point against fresh default args with isTheSameValue. An empty list gives
        // true.
        val adjustRenderArgs = AdjustRenderArgs()
        return list.all { it.adjustRenderArgs.isTheSameValue(adjustRenderArgs) }
    }

    @JsonIgnore
    fun isDefaultAdjustValue(): Boolean {
        val defAdjust = AdjustRenderArgs()
        // Unlike isDefTune, this compares with ==, so it depends on AdjustRenderArgs equality.
        return list.all { it.adjustRenderArgs == defAdjust }
    }

    @JsonIgnore
    fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    @JsonIgnore
    fun isTheSameAs(ano: PrinoNexModel): Boolean {
        if (list.size != ano.list.size) {
            return false
        }

        return list.all {
            // Each point is looked up by id in ano, and a missing id ends the whole check with
            // false through the non-local return. Example: ids [1,2] against [2,1] with equal
            // points give true.
            val otherPointIndex = ano.getIndexById(it.id)
            if (otherPointIndex == -1) {
                return false
            }
            val otherPoint = ano.list[otherPointIndex]
            it.isTheSameAs(otherPoint)
        }
    }

    @JsonIgnore
    fun isTheSameMaskAs(ano: PrinoNexModel): Boolean {
        if (list.size != ano.list.size) {
            return false
        }

        return list.all {
            val otherPointIndex = ano.getIndexById(it.id)
            if (otherPointIndex == -1) {
                return false
            }
            val otherPoint = ano.list[otherPointIndex]
            it.isTheSameMaskAs(otherPoint)
        }
    }


    @JsonIgnore
    fun isTheSameRenderArgsValue(ano: PrinoNexModel): Boolean { // 无视id
        if (list.size != ano.list.size) {
            return false
        }

        return true
    }

    @JsonIgnore
    fun removeAllTune() {
        val adjustRenderArgs = AdjustRenderArgs()
        // Each point's args are reset in place, while masks and ids are kept.
        list.forEach {
            it.adjustRenderArgs.copyValueFrom(adjustRenderArgs)
        }
    }
}
