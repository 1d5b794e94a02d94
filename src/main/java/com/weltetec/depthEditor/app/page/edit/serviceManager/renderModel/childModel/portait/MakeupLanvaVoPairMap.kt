/*
 * Maps string keys to LanvaVoModel values, with deep copying and content comparison. The copy
 * constructor fills the default empty map through copyValueFrom, which clears it first so no old
 * entries survive.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel

@Keep
data class MakeupLanvaVoPairMap(
    val pairMap: HashMap<String, LanvaVoModel> = hashMapOf()
) {

    constructor(ano: MakeupLanvaVoPairMap) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyValueFrom(ano: MakeupLanvaVoPairMap) {
        pairMap.clear()
        // Each entry is rebuilt through the LanvaVoModel copy constructor, so this map never
        // shares value objects with ano.
        ano.pairMap.entries.forEach { entry ->
            pairMap[entry.key] = LanvaVoModel(entry.value)
        }
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: MakeupLanvaVoPairMap): Boolean {
        // With equal sizes, finding every key of this map in ano proves both key sets match. Each
        // value pair is then checked by the LanvaVoModel comparison, called on ano's entry.
        if (pairMap.size != ano.pairMap.size) {
            return false
        }
        pairMap.keys.forEach {
            if (!ano.pairMap.containsKey(it)) {
                return false
            }
            val lanvaVoModel = pairMap[it]!!
            if (!ano.pairMap[it]!!.isTheSameAsAno(lanvaVoModel)) {
                return false
            }
        }
        return true
    }

}
