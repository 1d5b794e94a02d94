/*
 * Runs an edit session for the lens name stored on the page's hdrController. startEditing caches
 * the current name, and each update writes straight to the hdrController. Start and finish do
 * nothing when already in that state, and each real change dispatches a pause event so that views
 * listening to the page refresh.
 */
package app.namedialog

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class LensNameController(private val pageContext: BaseEditPageContext) {
    /**
     * Assigned only in startEditing, so confirm() must follow a startEditing call.
     */
    private lateinit var cacheLensName: String
    private var editing = false

    fun isEditing(): Boolean {
        return editing
    }

    fun startEditing() {
        if (editing) return
        editing = true
        // Caches the name before notifying, so confirm can later restore the value from before any
        // typing.
        cacheLensName = getLensName()
        notifyChanged()
    }

    fun finishEditing() {
        if (!editing) return
        editing = false
        notifyChanged()
    }

    // 恢复开始编辑时缓存的名称，然后结束编辑
    fun confirm() {
        applyLensName(cacheLensName)
        finishEditing()
    }

    fun cancel() {
        finishEditing()
    }

    fun updateLensName(name: String) {
        applyLensName(name)
    }

    fun getDialogTitle(): String {
        return pageContext.manager.context.getString(R.string.create_lens_name_dialog_title)
    }

    fun getInitialName(): String {
        // Returns the live stored name, not the cached one.
        return getLensName()
    }

    fun getLensName(): String {
        return pageContext.serviceManager.hdrController.lensName
    }

    fun saveLensName(name: String) {
        pageContext.serviceManager.hdrController.lensName = name
    }

    fun applyLensName(name: String) {
        saveLensName(name)
    }

    fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
