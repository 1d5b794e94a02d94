/*
 * Keeps the visibility flag that ColorGradingTutorial.hide consults, and routes both confirm and
 * back to dismiss, which clears the flag and sends a pause event to the edit page context.
 */
package app.tutorial.colorgrading

import android.content.Context
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class TutorialPresenter(private val context: BaseEditPageContext) {
    private var visible: Boolean = false;

    val store: MMKV =
        MMKV.mmkvWithID("SP_NAME_COLOR_GRADING_TUTORIAL_VIEW", Context.MODE_PRIVATE)


    /**
     * 是否展示调色教程
     */
    fun shouldShow(): Boolean {
        return visible
    }


    fun dismiss() {
        visible = false
        dispatchEvent(Event.EventTypes.pause)
    }

    fun dispatchEvent(event: Event) {
        context.dispatchEvent(event)
    }

    fun onConfirm() {
        dismiss();
    }
}
