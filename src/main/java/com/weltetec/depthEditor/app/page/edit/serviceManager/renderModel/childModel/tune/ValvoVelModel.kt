/*
 * Holds an ordered list of masks, each with its own AdjustRenderArgs, region model and five kinds
 * of mask data, plus the selected mask id and a pair of luminance values. The copy constructor and
 * copyValue both rebuild every nested object through its copy constructor, so the source and the
 * result share none of them. isDefaultAdjustValue and the three isTheSame… methods compare masks,
 * the latter pairwise in list order. Jackson leaves curSelectMaskId out of serialization.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * As a data class, its generated equals compares all four properties, including curSelectMaskId,
 * which the isTheSame… methods never look at.
 */
@Keep
data class ValvoVelModel(
    var valvoVelInfoList: ArrayList<ValvoVelInfo> = arrayListOf(),
    @JsonIgnore
    var curSelectMaskId: String = "",
    var minLuminance: Float = -1f,
    var maxLuminance: Float = -1f
) {

    /**
     * Builds an independent copy: each mask gets fresh AdjustRenderArgs, LanvaVoModel and mask
     * data objects, so editing the copy never reaches the source's nested objects. The selected id
     * and luminance bounds are taken as they are.
     */
    constructor(valvoVelModel: ValvoVelModel) : this(valvoVelModel.valvoVelInfoList.map { valvoVelInfo ->
        valvoVelInfo.copy(
            adjustRenderArgs = AdjustRenderArgs(valvoVelInfo.adjustRenderArgs),
            lanvaVoModel = LanvaVoModel(valvoVelInfo.lanvaVoModel),
            maskLinearData = MaskLinearData(valvoVelInfo.maskLinearData),
            maskOvalData = MaskOvalData(valvoVelInfo.maskOvalData),
            maskRectData = MaskRectData(valvoVelInfo.maskRectData),
            maskLuminanceData = MaskLuminanceData(valvoVelInfo.maskLuminanceData),
            maskColorData = MaskColorData(valvoVelInfo.maskColorData),
        )
    }.let { ArrayList(it) }, valvoVelModel.curSelectMaskId, valvoVelModel.minLuminance, valvoVelModel.maxLuminance)

    @JsonIgnore
    fun copyValue(ano: ValvoVelModel) {
        // Clearing first removes masks that ano does not have, instead of merging the two lists.
        valvoVelInfoList.clear()
        valvoVelInfoList.addAll(ano.valvoVelInfoList.map { valvoVelInfo ->
            valvoVelInfo.copy(
                adjustRenderArgs = AdjustRenderArgs(valvoVelInfo.adjustRenderArgs),
                lanvaVoModel = LanvaVoModel(valvoVelInfo.lanvaVoModel),
                maskLinearData = MaskLinearData(valvoVelInfo.maskLinearData),
                maskOvalData = MaskOvalData(valvoVelInfo.maskOvalData),
                maskRectData = MaskRectData(valvoVelInfo.maskRectData),
                maskLuminanceData = MaskLuminanceData(valvoVelInfo.maskLuminanceData),
                maskColorData = MaskColorData(valvoVelInfo.maskColorData),
            )
        })
        this.curSelectMaskId = ano.curSelectMaskId
        this.minLuminance = ano.minLuminance
        this.maxLuminance = ano.maxLuminance
    }

    @JsonIgnore
    fun isDefaultAdjustValue(): Boolean {
        // The baseline is built fresh on each call and compared using AdjustRenderArgs equality.
        val defaultAdjust = AdjustRenderArgs()
        // A model with no masks counts as default.
        if (valvoVelInfoList.isEmpty()) {
            return true
        }
        var flag = true
        // A single mask whose args differ from the baseline makes the whole model non-default.
        for (valvoVelInfo in valvoVelInfoList) {
            if (valvoVelInfo.adjustRenderArgs != defaultAdjust) {
                flag = false
                break
            }
        }
        return flag
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: ValvoVelModel): Boolean {
        // Takes a snapshot of ano's list, so the walk below does not iterate ano's live list.
        val anoValvoVelInfoList = ano.valvoVelInfoList.toList()
        if (anoValvoVelInfoList.size != valvoVelInfoList.size) {
            return false
        }
        var flag = true
        // One iterator for the whole walk, so the masks are matched in order.
        val iterator = valvoVelInfoList.iterator()
        // Because the sizes are equal and each match uses up at least one element, any skipped
        // element leaves too few for the remaining entries. The result is therefore true only when
        // element i matches element i for every i.
        out@ for (valvoVelInfoAno in anoValvoVelInfoList) {
            while (iterator.hasNext()) {
                val valvoVelInfo = iterator.next()
                if (valvoVelInfoAno.isTheSameAsAno(valvoVelInfo) && valvoVelInfoAno.id == valvoVelInfo.id) {
                    continue@out
                }
            }
            flag = false
            break
        }
        return flag
    }


    @JsonIgnore
    fun isTheSameMaskValue(ano: ValvoVelModel): Boolean {
        val anoValvoVelInfoList = ano.valvoVelInfoList.toList()
        if (anoValvoVelInfoList.size != valvoVelInfoList.size) {
            return false
        }
        var flag = true
        // One iterator for the whole walk, so the masks are matched in order.
        val iterator = valvoVelInfoList.iterator()
        out@ for (valvoVelInfoAno in anoValvoVelInfoList) {
            while (iterator.hasNext()) {
                val valvoVelInfo = iterator.next()
                if (valvoVelInfoAno.isTheSameMaskValue(valvoVelInfo)) {
                    continue@out
                }
            }
            flag = false
            break
        }
        return flag
    }

    @JsonIgnore
    fun isTheSameRenderArgsValue(ano: ValvoVelModel): Boolean {
        val anoValvoVelInfoList = ano.valvoVelInfoList.toList()
        if (anoValvoVelInfoList.size != valvoVelInfoList.size) {
            return false
        }
        var flag = true
        // One iterator for the whole walk, so the masks are matched in order.
        val iterator = valvoVelInfoList.iterator()
        out@ for (valvoVelInfoAno in anoValvoVelInfoList) {
            while (iterator.hasNext()) {
                val valvoVelInfo = iterator.next()
                if (valvoVelInfoAno.isTheSameRenderArgsValue(valvoVelInfo)) {
                    continue@out
                }
            }
            flag = false
            break
        }
        return flag
    }

}
