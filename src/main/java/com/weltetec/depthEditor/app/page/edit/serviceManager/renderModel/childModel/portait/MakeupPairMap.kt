/*
 * Maps a makeup part to its MakeupBeanPair, with a deep copy and an equality test.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import android.text.TextUtils
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import app.bezier.GeometryUtils

@Keep
data class MakeupPairMap(
    // k: 妆容部位, v: pair
    val pairMap: HashMap<String, MakeupBeanPair> = hashMapOf()
) {
    constructor(ano: MakeupPairMap) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyValueFrom(ano: MakeupPairMap) {
        // Builds new pairs so that later edits to either map's pairs do not reach the other.
        pairMap.clear()
        ano.pairMap.forEach { (type, pair) ->
            pairMap[type] = MakeupBeanPair(pair.name, pair.intensity)
        }
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: MakeupPairMap): Boolean {
        // Equal sizes plus every key found in ano means the key sets are the same.
        if (pairMap.size != ano.pairMap.size) {
            return false
        }
        pairMap.forEach { (type, pair) ->
            if (!ano.pairMap.containsKey(type)) {
                return false
            }
            if (!TextUtils.equals(pair.name, ano.pairMap[type]!!.name)) {
                return false
            }
            // Names must match exactly, but intensities only need to be nearly equal, so small
            // float drift still counts as the same.
            if (!GeometryUtils.nearlyEqual(pair.intensity, ano.pairMap[type]!!.intensity)) {
                return false
            }
        }
        return true
    }

}
