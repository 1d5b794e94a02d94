/*
 * Holds per-feature API switch integers in CN and non-CN pairs, plus an optional mode-disable
 * object. The checks pick one field set through FeatureFlags.isCnVersion() and treat a switch
 * value of exactly 0 as off, so any other value, including a negative one, leaves the feature on.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

@Keep
data class BoardResponse(
    val removeBgApi: Int,
    val cnRemoveBgApi: Int,
    val depthApi: Int,
    val cnDepthApi: Int,
    val cnPicEnhanceApi: Int,
    var modeDisable: ModeDisable? = null,
    val cnSegInstanceApi: Int,
    val segInstanceApi: Int,
    val picEnhanceApi: Int,
    val cnComfyTextArtApi: Int,
    val comfyTextArtApi: Int,
) {

    // Disabled when the API switch is off or mode id 12 is listed as disabled
    fun isComfyModelDisable(): Boolean {
        if (FeatureFlags.isCnVersion()) {
            if(cnComfyTextArtApi == 0){
                return true
            }
            // When modeDisable or its list is null, only the API switch decides. For example,
            // cnComfyTextArtApi 1 with the list [3, 12] returns true, and with [3] it returns
            // false.
            modeDisable?.cnComfyTextart?.let {
                if(it.size> 0){
                    for (disableId in it) {
                        if (disableId == 12) {
                            return true
                        }
                    }
                }
            }
        } else {
            if(comfyTextArtApi == 0){
                return true
            }
            modeDisable?.comfyTextart?.let {
                if(it.size> 0){
                    for (disableId in it) {
                        if (disableId == 12) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Without JsonIgnore, Jackson would read this Boolean is-method as a segInstanceDisable
     * property during serialization.
     */
    @JsonIgnore
    fun isSegInstanceDisable(): Boolean {
        return if (FeatureFlags.isCnVersion()) {
            cnSegInstanceApi == 0
        } else {
            segInstanceApi == 0
        }
    }


}
