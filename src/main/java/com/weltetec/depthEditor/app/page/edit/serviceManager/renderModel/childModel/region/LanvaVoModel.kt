package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * A painted region mask: the stroke records in drawing order, the stroke being edited, the tab
 * that paints, and how the mask shows (feather, invert, visible).
 */
class LanvaVoModel() {
    var lanvaVoRecordModelList: MutableList<LanvaVoRecordModel> = ArrayList()
    var curLanvaVoMaskId: Long = 0
    var curTab: Int = 0
    var feather: Float = DEFAULT_FEATHER
    var maskInvert: Boolean = false

    @JsonIgnore
    var showMask: Boolean = false

    constructor(ano: LanvaVoModel) : this() {
        copyValueFrom(ano)
    }

    fun copyValueFrom(ano: LanvaVoModel) {
        lanvaVoRecordModelList = ano.lanvaVoRecordModelList.mapTo(ArrayList()) { LanvaVoRecordModel(it) }
        curLanvaVoMaskId = ano.curLanvaVoMaskId
        curTab = ano.curTab
        feather = ano.feather
        maskInvert = ano.maskInvert
        showMask = ano.showMask
    }

    fun isTheSameAsAno(ano: LanvaVoModel): Boolean {
        return isTheSameMaskValue(ano) && curLanvaVoMaskId == ano.curLanvaVoMaskId && curTab == ano.curTab
    }

    /** Compares what the mask looks like: the strokes, feather and invert. */
    fun isTheSameMaskValue(ano: LanvaVoModel): Boolean {
        if (lanvaVoRecordModelList.size != ano.lanvaVoRecordModelList.size) return false
        for (i in lanvaVoRecordModelList.indices) {
            if (!lanvaVoRecordModelList[i].isTheSameAsAno(ano.lanvaVoRecordModelList[i])) return false
        }
        return feather == ano.feather && maskInvert == ano.maskInvert
    }

    fun resetMaskData() {
        lanvaVoRecordModelList.clear()
        curLanvaVoMaskId = 0
        feather = DEFAULT_FEATHER
        maskInvert = false
    }

    companion object {
        const val DEFAULT_FEATHER = 0.8f
    }
}
