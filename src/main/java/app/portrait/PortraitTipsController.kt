/*
 * Tracks whether the portrait tips are showing, and dispatches a pause event through the page
 * context only when that flag actually changes, so repeated show or dismiss calls do nothing. Both
 * confirm actions first continue the host page's flow, either re-selecting the album's current
 * item or resetting the enhance image, and then dismiss. Other page types just dismiss.
 */
package app.portrait

import app.renvovo.IntSettingHolder
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext

class PortraitTipsController(private val pageContext: BasePageContext<*>) {

    private var visible: Boolean = false
    fun dismiss() {
        if (!visible) return
        visible = false
        notifyVisibility()
    }

    fun notifyVisibility() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun confirmTips() {
        when (pageContext) {
            is AlbumPageContext -> pageContext.onFileItemSelected(pageContext.currentItem)
            is EnhanceIntroducePageContext -> pageContext.resetEnhanceImage()
        }
        dismiss()
    }

    fun confirmAndRecord() {
        // Stored before the page callback runs, so anything the callback triggers already sees 1.
        IntSettingHolder.value = 1
        when (pageContext) {
            is AlbumPageContext -> pageContext.onFileItemSelected(pageContext.currentItem)
            is EnhanceIntroducePageContext -> pageContext.resetEnhanceImage()
        }
        dismiss()
    }

    fun show() {
        if (visible) return
        visible = true
        notifyVisibility()
    }

    fun isVisible(): Boolean = visible
}
