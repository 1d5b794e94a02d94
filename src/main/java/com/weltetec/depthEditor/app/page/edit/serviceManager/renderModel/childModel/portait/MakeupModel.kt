/*
 * Holds a makeup state as two int-keyed maps and supports deep copy, comparison, default and VIP
 * checks, and reset. The @JsonIgnore marks keep Jackson from treating these helper methods as
 * properties.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupManager

@Keep
data class MakeupModel(
    var makeupArgs: HashMap<Int/*name_id*/, MakeupPairMap> = hashMapOf(),
    var makeupFixModel: HashMap<Int, MakeupLanvaVoPairMap> = hashMapOf()
) {
    /**
     * Starts from empty maps and then deep-copies, so the new model shares no maps with ano.
     */
    constructor(ano: MakeupModel) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyValueFrom(ano: MakeupModel?) {
        // A null ano leaves this model unchanged rather than cleared.
        ano?.apply {
            // Clearing first stops keys that are absent from ano from surviving the copy.
            this@MakeupModel.makeupArgs.clear()
            ano.makeupArgs.forEach { (type, map) ->
                this@MakeupModel.makeupArgs[type] = MakeupPairMap(map)
            }
            this@MakeupModel.makeupFixModel.clear()
            ano.makeupFixModel.forEach { (type, map) ->
                this@MakeupModel.makeupFixModel[type] = MakeupLanvaVoPairMap(map)
            }
        }
    }

    @JsonIgnore
    fun isDefValue(): Boolean {
        // Counts as default when every part map is empty; makeupFixModel is not checked.
        if (makeupArgs.isEmpty())
            return true

        makeupArgs.forEach { (_, map) ->
            if (map.pairMap.isNotEmpty())
                return false
        }

        return true
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: MakeupModel): Boolean {
        // After equal sizes, finding every key of this in ano proves that the key sets match.
        if (makeupArgs.size != ano.makeupArgs.size) {
            return false
        }

        if (makeupFixModel.size != ano.makeupFixModel.size) {
            return false
        }

        makeupArgs.forEach { (type, map) ->
            if (!ano.makeupArgs.containsKey(type)) {
                return false
            }
            // The !! relies on the containsKey check just above.
            if (!map.isTheSameAsAno(ano.makeupArgs[type]!!)) {
                return false
            }
        }

        makeupFixModel.forEach { (type, map) ->
            if (!ano.makeupFixModel.containsKey(type)) {
                return false
            }
            if (!map.isTheSameAsAno(ano.makeupFixModel[type]!!)) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun isVipModel(): Boolean {
        makeupArgs.forEach { (_, map) ->
            map.pairMap.forEach { (_, pair: MakeupBeanPair) ->
                val bean = MakeupManager.findMakeupBean(pair.name)
                // Names with no matching bean do not count; makeupFixModel is not consulted.
                if (bean?.pro == 1)
                    return true
            }
        }
        return false
    }

    @JsonIgnore
    fun reset() {
        // After this, isDefValue returns true.
        makeupArgs.clear()
        makeupFixModel.clear()
    }
}
