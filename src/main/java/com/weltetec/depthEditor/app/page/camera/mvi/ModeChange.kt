/*
 * Wraps a list of _2ndLMenuVelvoZoParamsConfigModel entries, defaulting to a new empty ArrayList.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel

data class ModeChange(val filterList: ArrayList<_2ndLMenuVelvoZoParamsConfigModel> =
                                          ArrayList()) {
    override fun toString(): String {
        // The log label is CameraFilterPanelCollectFilterRecyclerViewState, and the list prints
        // through its elements' own toString.
        return "CameraFilterPanelCollectFilterRecyclerViewState(filterList=$filterList)"
    }
}
