/*
 * Holds the imported LUT models for the camera filter panel, plus whether that panel is in delete
 * mode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel

data class CameraFilterPanelImportLutRecyclerViewState constructor(
    val importedLutList: ArrayList<_2ndLMenuTuneImportedLutModel>,
    val isLutPanelInDeleteMode: Boolean,
) {
    /**
     * The default state has a new empty list and delete mode off.
     */
    constructor() : this(
        importedLutList = ArrayList(),
        isLutPanelInDeleteMode = false,
    )
}
