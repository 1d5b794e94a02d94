/*
 * Keeps the update-info panel's visibility, version list and selected entry, and reports changes
 * to the page through pageContext.dispatchEvent. show marks the panel visible and either fetches
 * the list or dispatches an Event(5) carrying the EVENT_UPDATE_INFO_DATA extra. setVersionList
 * sends that same event after replacing the list. dismiss clears visibility and dispatches the
 * pause event, as does any change of selectedIndex.
 */
package app.updateinfo

import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.VersionUpdateInfo
import com.weltetec.depthEditor.app.page.home.updateinfoview.manager.VersionUpdateInfoManager
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UpdateInfoState(private val pageContext: BasePageContext<*>) {

    /**
     * Starts at 0. Only an assignment that differs from the current value dispatches the pause
     * event.
     */
    var selectedIndex: Int by object : ObservableProperty<Int>(0) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            if (newValue != oldValue) {
                dispatchCloseEvent()
            }
        }
    }

    val versionList = ArrayList<VersionUpdateInfo>()

    private var visible: Boolean = false

    fun isVisible(): Boolean {
        return visible
    }

    /**
     * A null list is ignored and the old entries stay. An empty list clears the entries and still
     * dispatches the event.
     */
    fun setVersionList(versionUpdateInfoList: ArrayList<VersionUpdateInfo>?) {
        if (versionUpdateInfoList == null) {
            return
        }
        this.versionList.clear()
        this.versionList.addAll(versionUpdateInfoList)

        val event = Event(5)
        // Only the key's presence is read by the view; the value is a bare marker.
        event.putExtraInfo(EVENT_UPDATE_INFO_DATA, Any())
        pageContext.dispatchEvent(event)
    }

    private fun dispatchCloseEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun close() {
        dismiss()
    }

    fun openStore() {
        // The page's view must be an Activity, otherwise this cast throws.
        val context = pageContext.view as Activity
        if (FeatureFlags.showTitleBar()) {
            FeatureFlags.openInMarket(context, context.getPackageName())
        } else {
            FeatureFlags.openInBrowser(context, context.getPackageName())
        }
    }

    fun show() {
        if (visible) return
        visible = true

        // The callback hands its result to setVersionList; a null result leaves the list empty.
        if (versionList.isEmpty()) {
            VersionUpdateInfoManager
                .requestUpdateInfo { list -> this.setVersionList(list) }

            dispatchCloseEvent()
        } else {
            val event = Event(5)
            event.putExtraInfo(EVENT_UPDATE_INFO_DATA, Any())
            pageContext.dispatchEvent(event)
        }
    }

    private fun dismiss() {
        // Repeated close calls dispatch the pause event only once per visible period.
        if (!visible) return
        visible = false

        dispatchCloseEvent()
    }

    companion object {
        const val EVENT_UPDATE_INFO_DATA = "EVENT_UPDATE_INFO_DATA"
    }

}
