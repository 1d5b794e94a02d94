/*
 * Holds the feature list and a shown flag, and dispatches a pause event on the page context
 * whenever that flag actually changes.
 */
package app.alvitra

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext

/**
 * 会员功能提示的数据：功能列表和显示状态
 */
class VipFeatureModel(private val pageContext: PurchasePageContext) {

    val items = ArrayList<AlviTraBanCollector.VipFeatureItem>()

    var active: Boolean = false
        private set

    fun notifyPageChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun close() {
        deactivate()
    }

    fun deactivate() {
        // The early return means repeated calls send no duplicate events.
        if (!active) return
        active = false
        notifyPageChanged()
    }

    fun activate() {
        if (active) return
        active = true
        notifyPageChanged()
    }
}
