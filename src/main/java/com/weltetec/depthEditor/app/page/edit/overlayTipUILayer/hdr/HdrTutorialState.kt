/*
 * Holds whether the tutorial overlay is visible and forwards its actions to the page context. A
 * click on use asks the mirror controller to apply. dismiss then clears isShown and dispatches a
 * pause event, so the layer's next refresh removes the view.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.hdr

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class HdrTutorialState(
    val pageContext: BaseEditPageContext
) {

    var isShown: Boolean = false

    private val prefsLazy = lazy { MMKV.mmkvWithID("SP_NAME_HDR_TUTORIAL_VIEW", 0) }

    fun dismiss() {
        isShown = false
        dispatchEvent(Event.EventTypes.pause)
    }

    fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun onUseClicked() {
        pageContext.serviceManager.mirrorController.onUserClickApply()
        dismiss()
    }

    companion object
}
