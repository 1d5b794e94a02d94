/*
 * Lists the three actions the intro overlay's view model handles: dismiss, cancel and try.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview

sealed interface SmartEnhanceAction {

    object DismissAction : SmartEnhanceAction

    object CancelAction : SmartEnhanceAction

    object TryAction : SmartEnhanceAction

}
