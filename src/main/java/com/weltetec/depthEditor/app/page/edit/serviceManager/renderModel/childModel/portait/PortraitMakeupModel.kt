/*
 * Groups three LanvaVoModel layers (skin, makeup and contour), each with a color list and a
 * Long-keyed color map. copyValueFrom refills this object's own containers, so a copy made by the
 * copy constructor shares no collection instances with its source. isDef looks only at the three
 * record lists, and canUseResource scans only the contour records. The two comparisons differ in
 * whether the color lists count.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel

@Keep
class PortraitMakeupModel {

    var skinLanvaVoModel: LanvaVoModel = LanvaVoModel()
    var skinColorMap: HashMap<Long, String> = hashMapOf()
    var skinColorList: ArrayList<String> = arrayListOf()

    var makeupLanvaVoModel: LanvaVoModel = LanvaVoModel()
    var makeupColorList: ArrayList<String> = arrayListOf()
    var makeupColorMap: HashMap<Long, String> = hashMapOf()

    var contourLanvaVoModel: LanvaVoModel = LanvaVoModel()
    var contourColorList: ArrayList<String> = arrayListOf()
    var contourColorMap: HashMap<Long, String> = hashMapOf()

    constructor()

    constructor(ano: PortraitMakeupModel) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun canUseResource(): Boolean {
        // Returns false as soon as any contour record has type 5. Skin and makeup records are not
        // checked, and an empty list yields true.
        contourLanvaVoModel.lanvaVoRecordModelList.forEach {
            if(it.type == 5){
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun copyValueFrom(ano: PortraitMakeupModel) {
        // Each layer is copied into the existing instance rather than replaced, so the layer
        // objects keep their identity.
        skinLanvaVoModel.copyValueFrom(ano.skinLanvaVoModel)
        skinColorMap.clear()
        skinColorMap.putAll(ano.skinColorMap)

        makeupLanvaVoModel.copyValueFrom(ano.makeupLanvaVoModel)
        makeupColorMap.clear()
        makeupColorMap.putAll(ano.makeupColorMap)

        contourLanvaVoModel.copyValueFrom(ano.contourLanvaVoModel)
        contourColorMap.clear()
        contourColorMap.putAll(ano.contourColorMap)
        // Each list is cleared before addAll, so the result matches ano exactly in order and
        // length instead of appending to old entries.
        skinColorList.clear()
        skinColorList.addAll(ano.skinColorList)
        makeupColorList.clear()
        makeupColorList.addAll(ano.makeupColorList)
        contourColorList.clear()
        contourColorList.addAll(ano.contourColorList)
    }

    @JsonIgnore
    fun isDef(): Boolean {
        // Color maps and lists are ignored, so a model with colors but no records still counts as
        // default.
        return skinLanvaVoModel.lanvaVoRecordModelList.isEmpty() &&
                makeupLanvaVoModel.lanvaVoRecordModelList.isEmpty() &&
                contourLanvaVoModel.lanvaVoRecordModelList.isEmpty()
    }

    @JsonIgnore
    fun isTheSameAs(ano: PortraitMakeupModel): Boolean {
        if (!skinLanvaVoModel.isTheSameAsAno(ano.skinLanvaVoModel) ||
            !makeupLanvaVoModel.isTheSameAsAno(ano.makeupLanvaVoModel) ||
            !contourLanvaVoModel.isTheSameAsAno(ano.contourLanvaVoModel)
        ) {
            return false
        }

        // Sizes are checked first so the index loops below cannot run past the end of ano's lists,
        // and equal map sizes plus matching keys mean equal key sets.
        if (skinColorMap.size != ano.skinColorMap.size ||
            makeupColorMap.size != ano.makeupColorMap.size ||
            contourColorMap.size != ano.contourColorMap.size ||
            skinColorList.size != ano.skinColorList.size ||
            makeupColorList.size != ano.makeupColorList.size ||
            contourColorList.size != ano.contourColorList.size
        ) {
            return false
        }

        // A key absent from ano makes the lookup return null, so it mismatches any String stored
        // here.
        skinColorMap.entries.forEach { entry ->
            if (skinColorMap[entry.key] != ano.skinColorMap[entry.key]) {
                return false
            }
        }
        makeupColorMap.entries.forEach { entry ->
            if (makeupColorMap[entry.key] != ano.makeupColorMap[entry.key]) {
                return false
            }
        }
        contourColorMap.entries.forEach { entry ->
            if (contourColorMap[entry.key] != ano.contourColorMap[entry.key]) {
                return false
            }
        }

        // Lists compare position by position, so the same colors in another order count as
        // different.
        for (i in 0 until skinColorList.size) {
            if (skinColorList[i] != ano.skinColorList[i]) {
                return false
            }
        }
        for (i in 0 until makeupColorList.size) {
            if (makeupColorList[i] != ano.makeupColorList[i]) {
                return false
            }
        }
        for (i in 0 until contourColorList.size) {
            if (contourColorList[i] != ano.contourColorList[i]) {
                return false
            }
        }

        return true
    }

    @JsonIgnore
    fun isTheSameRenderAs(ano: PortraitMakeupModel): Boolean {
        // This is the same check as isTheSameAs, but the color lists are skipped. For skin lists
        // [a, b] against [b, a], isTheSameAs returns false while this can still return true.
        if (!skinLanvaVoModel.isTheSameAsAno(ano.skinLanvaVoModel) ||
            !makeupLanvaVoModel.isTheSameAsAno(ano.makeupLanvaVoModel) ||
            !contourLanvaVoModel.isTheSameAsAno(ano.contourLanvaVoModel)
        ) {
            return false
        }

        if (skinColorMap.size != ano.skinColorMap.size ||
            makeupColorMap.size != ano.makeupColorMap.size ||
            contourColorMap.size != ano.contourColorMap.size
        ) {
            return false
        }

        skinColorMap.entries.forEach { entry ->
            if (skinColorMap[entry.key] != ano.skinColorMap[entry.key]) {
                return false
            }
        }
        makeupColorMap.entries.forEach { entry ->
            if (makeupColorMap[entry.key] != ano.makeupColorMap[entry.key]) {
                return false
            }
        }
        contourColorMap.entries.forEach { entry ->
            if (contourColorMap[entry.key] != ano.contourColorMap[entry.key]) {
                return false
            }
        }
        return true
    }

}
