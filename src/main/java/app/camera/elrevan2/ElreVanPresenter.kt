/*
 * Holds the active flag for the delete-confirmation overlay and the id of the imported LUT it
 * targets. activate() and deactivate() change the flag only on a real transition, then dispatch a
 * pause event through the hub. confirmDelete() removes the LUT, saves the list, toggles the
 * matching collection entry if there is one, and finally deactivates.
 */
package app.camera.elrevan2

import analytics.CameraTracker3
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCollectionManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel
import app.camera.overlay2.CameraOverlayHub

class ElreVanPresenter(private val state: CameraOverlayHub) {

    private var active = false
    /**
     * Stays -1 until setLutIndex() is called. confirmDelete() uses whatever is stored, so
     * setLutIndex() must run first.
     */
    private var lutIndex = -1

    fun isActive() = active

    fun activate() {
        // Repeated calls are no-ops and dispatch no event.
        if (active) return
        active = true
        notifyStateChanged()
    }

    fun deactivate() {
        if (!active) return
        active = false
        notifyStateChanged()
    }

    private fun notifyStateChanged() {
        state.dispatchEvent(Event.EventTypes.pause)
    }

    fun cancel() {
        deactivate()
    }

    fun confirmDelete() {
        // 删除
        val mgr = ImportedLutManager
        mgr.removeById(lutIndex)
        // 保存
        mgr.saveList()

        //删除lut引导展示banner最后一个lut时展示成功拍摄banner
        if (mgr.count == 0) {
            // Logged only when this removal leaves zero imported LUTs.
            CameraTracker3.logHomeBannerShootSuccess()
        }
        if (CameraFilterCollectionManager.getInstance().hasFilterId(lutIndex)) {
            val model: _2ndLMenuVelvoZoParamsConfigModel = CameraFilterCollectionManager.getInstance().findFilter(lutIndex)
            // Reached only when the collection holds this id.
            state.cameraFilterPresenter.toggleFavorite(model)
        }
        deactivate()
    }

    fun setLutIndex(lutIndex: Int) {
        this.lutIndex = lutIndex
    }
}
