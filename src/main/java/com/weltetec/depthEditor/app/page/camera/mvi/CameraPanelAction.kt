/*
 * Closed set of panel actions: six data-free singletons and four data classes carrying a group id,
 * a preset item with its group id, a recipe id, or a recipe item.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

sealed interface CameraPanelAction {

    object FirstAction : CameraPanelAction

    object SecondAction : CameraPanelAction

    data class ClickGroupItemAction(val groupId: String) : CameraPanelAction

    data class ClickPresetItemAction(val item: BraviNorListBean2, val groupId: String) : CameraPanelAction

    object ThirdAction : CameraPanelAction

    /**
     * Carries only an Int id, not the whole recipe bean.
     */
    data class ClickRecipeDeleteIconAction(val recipeId: Int) : CameraPanelAction

    data class ClickRecipeItemAction(val item: CameraRecipeBean) : CameraPanelAction

    object FourthAction : CameraPanelAction

    object FifthAction : CameraPanelAction

    object SixthAction : CameraPanelAction
}
