/*
 * Immutable view state carrying a recycler view's group list, empty by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

data class BraviNorPanelCategoryRecyclerViewState(
    val groupList: ArrayList<BraviNorGroupBean> = arrayListOf(),
)
