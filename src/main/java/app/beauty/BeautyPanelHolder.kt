/*
 * Holds an optional BeautyRenderPanel reference; its page-event handler ignores every event and
 * parent view.
 */
package app.beauty

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event

class BeautyPanelHolder {
    var panel: BeautyRenderPanel? = null

    @SuppressLint("NotifyDataSetChanged")
    fun onPageEvent(event: Event, parent: ViewGroup) {}
}
