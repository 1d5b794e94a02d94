/*
 * Holds the pending flag and the selected id behind the imported-item delete confirmation. show
 * and dismiss change pending only when it differs, then dispatch a pause event so event handlers
 * can read isPending again. confirmDelete removes the selected id from ImportedLutManager and
 * saves the list. It then notifies the menu state if the list became empty or if the id was also a
 * collected filter, and dismisses.
 */
package elrevan

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.FilterCollectionManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager

class ImportedElreVanPresenter(private val pageContext: BaseEditPageContext) {

    /**
     * 是否在等待删除确认
     */
    fun isPending() = pending
    private var pending = false
    /**
     * Stays -1 until setSelectedIndex is called. confirmDelete acts on whatever id it holds.
     */
    private var selectedIndex: Int = -1

    fun dismiss() {
        if (!pending) {
            return
        }

        pending = false
        notifyEvent()
    }

    fun notifyEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun cancel() {
        dismiss()
    }

    fun confirmDelete() {
        ImportedLutManager.apply {
            // 从本地删除
            removeById(selectedIndex)
            persistLutList()
            if (this.count == 0) {
                pageContext.serviceManager.getVelvoZoMenuState().onImportedLutEmpty()
            }
        }
        if (FilterCollectionManager.getInstance().containsId(selectedIndex)) {
            val data = FilterCollectionManager.getInstance().findById(selectedIndex)
            pageContext.serviceManager.getVelvoZoMenuState().onCollectedFilterDeleted(data)
        }
        dismiss()
    }

    fun setSelectedIndex(id: Int) {
        selectedIndex = id
    }

    fun show() {
        if (pending) {
            return
        }

        pending = true
        notifyEvent()
    }
}
