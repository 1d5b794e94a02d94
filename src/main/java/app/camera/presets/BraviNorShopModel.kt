/*
 * Supports the camera preset shop panel by keeping the shop's presets, an expand flag for each
 * preset and a filter mode. getVisiblePresets builds deep copies and sets their display flags, so
 * shopList itself is never changed for display. Changes to mode or expand state call refresh to
 * redraw the panel. Applying a preset or dismissing calls disable.
 */
package app.camera.presets

import analytics.PresetTracker
import analytics.PurchaseTracker
import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelFeature
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorShopConfig
import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import text.TextFormatter

class BraviNorShopModel(
    hub: CameraOverlayHub
) : CameraToggle(hub) {
    /**
     * Filled by the init callback; until that runs, getVisiblePresets returns an empty list.
     */
    private var shopList = ArrayList<BraviNorShopBean>()
    /**
     * A preset id with no entry counts as expanded.
     */
    private var expandedState: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Mode 0 lists every preset and mode 1 lists only pro ones; any other value lists none.
     */
    internal var mode = 0

    init {
        // The shop's presets come from its config, loaded at startup.
        BraviNorShopConfig.fetchDataList { shopList.addAll(it.orEmpty()) }
    }

    fun getMode(): Int {
        return mode
    }

    fun getVisiblePresets(): ArrayList<BraviNorShopBean> {
        val result = ArrayList<BraviNorShopBean>()
        shopList.forEach {
            val tempCopy = it.deepCopy()
            // For example, an id toggled once is stored as false, so its copy is collapsed.
            tempCopy.showExpandPicture = expandedState[tempCopy.id] ?: true
            // The pro button shows only on pro presets while no subscription is active.
            tempCopy.showProBtn = tempCopy.pro && !BillingManager.getInstance().isSubscribed()
            if (mode == 0 || (mode == 1 && tempCopy.pro)) {
                result.add(tempCopy)
            }
        }
        return result
    }

    fun dismiss() {
        disable()
    }

    fun openShopPage() {
        // Opens the purchase page under a fixed page label for tracking.
        PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("相机_预设_商店页")).push()

    }

    fun loadPicture(shopBean: BraviNorShopBean?, index: Int) {
        if (shopBean == null) return
        // The index is passed unchanged to the picture viewer.
        hub.pageLoader.showPictures(
            TextFormatter.resolvePath(shopBean.picturePath), index
        )
    }

    fun applyPreset(presetShopBean: BraviNorShopBean) {
        // This lookup may return null, and the panel still receives the result. Store entry is
        // tracked on every call, but use is tracked only when a preset was found.
        val preset = BraviNorGroupConfig.findPresetById(presetShopBean.id)
        hub.presetPanel.applyPreset(preset)
        PresetTracker.trackPresetStoreEnter()
        if (preset != null) {
            PresetTracker.trackPresetStoreUse(TextFormatter.formatName(preset.name))
        }
        disable()
    }

    fun toggleExpand(id: Int) {
        // The first toggle stores false, which collapses an entry that was expanded by default;
        // later toggles flip the value.
        val toggleable = expandedState[id]
        if (toggleable == null) {
            expandedState[id] = false
        } else {
            expandedState[id] = !toggleable
        }
        refresh()
    }

    fun setModeAll() {
        // Returning early skips a redraw when the mode is unchanged.
        if (mode == 0) return
        mode = 0
        refresh()
    }

    fun setModeProOnly() {
        if (mode == 1) return
        mode = 1
        refresh()
    }

    companion object {
    }
}
