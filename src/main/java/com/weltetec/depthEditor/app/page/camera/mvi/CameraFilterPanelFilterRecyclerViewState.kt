/*
 * Wraps the list of filter models shown in the camera filter panel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel

data class CameraFilterPanelFilterRecyclerViewState(
    val filterList: ArrayList<_2ndLMenuVelvoZoParamsConfigModel>
) {
    /**
     * Starts with a newly created empty list, so default states never share one list.
     */
    constructor() : this(
        filterList = ArrayList(),
    )
}
