/*
 * Tracks whether the second retouch guide is visible. show and hide dispatch a pause event on the
 * page context only when the visibility actually changes.
 */
package app.retouch.ui

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class RetouchGuide2State(private val pageContext: BasePageContext<*>) {
    private var visible = false

    fun show() {
        if (visible) {
            return
        }
        visible = true
        notifyChanged()
    }

    fun hide() {
        if (visible.not()) {
            return
        }
        visible = false
        notifyChanged()
    }

    val isVisible: Boolean
        get() = visible

    private fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Records the guide as seen and hides it. On an edit page with a solvoVexPage it then selects
     * the SMART_RETOUCH_REPAIR category, which must be in buildCategoryList or the !! throws.
     */
    fun complete() {
        MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_2", true)
        hide()
        (pageContext as? BaseEditPageContext)?.also { context ->
            context.serviceManager.solvoVexPage?.apply {
                buildCategoryList().find {
                    it.id == "SMART_RETOUCH_REPAIR"
                }!!.also {
                    selectCategory(it)
                }
            }
        }
    }
}
