/*
 * Inputs that RateViewModel.dispatch turns into state changes, scope start or cancel, or a
 * star-selected event for the controller.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

sealed interface RateAction {
    object ShowAction: RateAction
    object FinishAction: RateAction
    object HideAction: RateAction
    object CancelScopeAction: RateAction
    data class TouchStarAction(val stars: Int): RateAction
    data class ClickSureAction(val stars: Int): RateAction
    object MaybeLaterAction: RateAction
}
