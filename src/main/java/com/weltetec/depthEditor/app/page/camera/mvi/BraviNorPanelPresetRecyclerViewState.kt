/*
 * Immutable view state carrying a recycler view's preset list, empty by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

data class BraviNorPanelPresetRecyclerViewState(
    val presetList: ArrayList<BraviNorListBean2> = arrayListOf()
)
