/*
 * Holds vertex bytes, three reshape and restore settings and a magnifier model, with copy and
 * comparison helpers. The copy constructor runs copyValueFrom, while copyOpValueFrom moves only
 * vertices. JsonIgnore keeps the update flag and the magnifier out of JSON.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

class BrariMexModel {
    var vertices: ByteArray? = null

    var reShapeRadius: Float = 0.5f
    var reShapePower: Float = 0.5f
    var reStoreRadius: Float = 0.5f

    @JsonIgnore
    var needUpdateVertices = true

    @JsonIgnore
    var lanvaVoMagnifierModel = LanvaVoMagnifierModel()

    constructor()

    constructor(ano: BrariMexModel) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyOpValueFrom(ano: BrariMexModel) {
         vertices = ano.vertices
    }

    @JsonIgnore
    fun copyValueFrom(ano: BrariMexModel) {
        lanvaVoMagnifierModel.copyValueFromAno(ano.lanvaVoMagnifierModel)
        reShapeRadius = ano.reShapeRadius
        reShapePower = ano.reShapePower
        reStoreRadius = ano.reStoreRadius
        // The array is assigned by reference, so both models then share one vertices array.
        vertices = ano.vertices
        needUpdateVertices = ano.needUpdateVertices
    }

    @JsonIgnore
    fun isTheSameAsAno(ano:BrariMexModel): Boolean {
        // Two nulls count as equal and one null as different; radius, power and magnifier values
        // are never compared.
        if(ano.vertices == null && vertices ==null){
            return true
        }
        if (ano.vertices == null || vertices ==null) {
            return false
        }
        return ano.vertices!!.contentEquals(vertices!!)
    }
}
