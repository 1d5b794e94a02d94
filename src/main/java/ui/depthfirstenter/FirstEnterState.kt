/*
 * Holds the shown flag for the depth-mode first-enter guide. Both dismiss paths clear the flag and
 * dispatch a pause event to the page, and the OK path also reports an analytics click.
 */
package ui.depthfirstenter

import analytics.CoreDataEvents
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class FirstEnterState(private val page: BaseEditPageContext) {

    private val spName = "SP_NAME_DEPTH_MODE_FIRST_ENTER_VIEW"
    private val mmkv by lazy {
        MMKV.mmkvWithID(spName, 0)
    }
    private var shown = false

    fun isShown(): Boolean {
        return shown
    }

    fun resetFirstEnter() {
        shown = false
        // The flag is cleared before dispatching, so anything that refreshes on this event already
        // sees the guide as hidden.
        dispatch(Event.EventTypes.pause)
    }

    fun dispatch(event: Event) {
        page.dispatchEvent(event)
    }

    fun dismiss() {
        resetFirstEnter()
    }

    fun dismissAndShowNext() {
        resetFirstEnter()
        CoreDataEvents.reportFirstGuideUseClick()
    }

}
