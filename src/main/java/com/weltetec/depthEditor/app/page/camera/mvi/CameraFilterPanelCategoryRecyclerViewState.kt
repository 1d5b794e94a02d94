/*
 * Wraps one list of category config models; each instance built without a list gets its own new
 * empty ArrayList.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel

data class CameraFilterPanelCategoryRecyclerViewState(
    val categoryConfigList: List<_2ndLMenuVelvoZoCategoryConfigModel> = ArrayList(),
)
