/*
 * Immutable view state carrying a recycler view's recipe list, empty by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

data class BraviNorPanelRecipeRecyclerViewState(
    val recipeList: ArrayList<CameraRecipeBean> = arrayListOf()
)
