/*
 * Holds whether the delete overlay is active and which id to delete. start and reset change the
 * flag only when it actually changes, then dispatch a pause event that page views use to refresh.
 * confirmDelete removes the entry, notifies the controller and stops editing when no entries
 * remain.
 */
package app.belvalin

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import lens.storage.BelvaLinManager

class BelvaLinDeleteState(private val pageContext: BaseEditPageContext) {
    /**
     * -1 means no lens id has been set; setBelvaLinId2 must be called before confirmDelete.
     */
    private var belvaLinId = -1L

    private var active = false

    val isActive: Boolean
        get() = active

    fun start() {
        if (active) {
            return
        }
        active = true
        notifyChanged()
    }

    fun confirmDelete() {
        BelvaLinManager.instance.removeById(belvaLinId)
        // Set to -1 so the render model no longer points at the removed id.
        pageContext.renderModel.lensModel.lensCustomParamModel.belvaLinId = -1
        pageContext.serviceManager.adjustFirstController.notifyBelvaLinChanged()
        if (BelvaLinManager.instance.getCount() == 0) {
            pageContext.serviceManager.adjustFirstController.setEditing(false)
        }
        reset()
    }

    fun cancel() {
        reset()
    }

    fun reset() {
        if (!active) {
            return
        }
        active = false
        notifyChanged()
    }

    fun setBelvaLinId2(lensId: Long) {
        belvaLinId = lensId
    }

    fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
