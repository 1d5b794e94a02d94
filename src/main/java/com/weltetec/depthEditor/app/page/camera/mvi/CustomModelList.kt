/*
 * Wraps a list of CameraCustomModel items, defaulting to a new empty ArrayList for each instance.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel

data class CustomModelList(val customModeList: ArrayList<CameraCustomModel> = ArrayList()) {
    override fun toString(): String {
        // Logged as CameraFilterPanelCustomModeRecyclerViewState.
        return "CameraFilterPanelCustomModeRecyclerViewState(customModeList=$customModeList)"
    }
}
