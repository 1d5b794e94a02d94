/*
 * Holds the state of a preset introduction flow for one page: the flattened list of shop presets,
 * whether editing is active, the preset that opened it and the current page position. Categories
 * arrive asynchronously from the shop config when the controller is built, so the preset list
 * stays empty until that callback runs. beginEditing must run before applySelected, because it
 * stores the id that applySelected reads. Each state change ends with notifyPageChanged, and
 * choosing or applying a preset pushes its parameters into an edit page's preset panel and then
 * leaves editing.
 */
package preset.overlay

import analytics.PresetEvents
import analytics.PurchaseTracker
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

class PresetController(private val pageContext: BasePageContext<*>) {

    /**
     * Filled only through addCategories from the init callback; getPresets flattens it on every
     * call.
     */
    private val categories = ArrayList<PresetShopCategoryModel>()
    private var active = false
    private var selectedPresetId: String? = null
    private var position = 0

    init {
        PresetShopConfig.instance.requestCategories { list ->
            addCategories(this, list.orEmpty())
        }
    }

    /**
     * Concatenates each category's presets in category order into a new list, so positions index
     * this flattened order; for example, categories of 2 and 3 presets give indexes 0 to 4.
     */
    fun getPresets(): ArrayList<PresetShopModel> {
        if (categories.isEmpty()) {
            return ArrayList()
        }
        val list = ArrayList<PresetShopModel>()
        for (model in categories) {
            list.addAll(model.presetShopModel)
        }
        return list
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun isActive(): Boolean {
        return active
    }

    /**
     * A second call while active is ignored, so the first preset id and position stay in place; an
     * id not in the list yields position 0.
     */
    fun beginEditing(presetId: String) {
        if (active) {
            return
        }
        active = true
        selectedPresetId = presetId
        position = indexOfPreset(presetId)
        PresetEvents.reportTemplatePopupShown(presetId)
        notifyPageChanged()
    }

    /**
     * Clamps to the last index: with 5 presets at position 4, min(4, 5) keeps 4.
     */
    fun selectNext() {
        val index = minOf(getPresets().size - 1, position + 1)
        position = index
        notifyPageChanged()
    }

    fun selectPrevious() {
        position = maxOf(0, position - 1)
        notifyPageChanged()
    }

    /**
     * Without a subscription, a pro preset opens the purchase page tagged with the preset id, yet
     * still applies the preset and exits; only the other branch reports the apply event.
     */
    fun choosePreset(presetId: String) {
        if (!BillingManager.getInstance().isSubscribed() && PresetShopConfig.instance.isPro(presetId)) {
            val pageInfo = PurchaseTracker.PageInfo.create("编辑页_预设_付费模板")
            pageInfo.setSubName(presetId)
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            applyPresetParams(presetId)
            exitEditing()
        } else {
            applyPresetParams(presetId)
            exitEditing()
            // 上报选择事件
            PresetEvents.reportTemplatePopupApply(presetId)
        }
    }

    fun applySelected() {
        // Non-null only after beginEditing has run; calling this first throws.
        val presetId = selectedPresetId!!
        applyPresetParams(presetId)
        exitEditing()
    }

    /**
     * Marks the edit panel for a pending selection even when nothing was applied.
     */
    fun exitEditing() {
        if (!active) {
            return
        }
        active = false
        val context = pageContext
        if (context is BaseEditPageContext) {
            context.serviceManager.presetPanel.setPendingSelect(true)
        }
        notifyPageChanged()
    }

    fun applyPresetParams(presetId: String) {
        val context = pageContext
        // Skips the lookup when the render model already holds this preset, and does nothing
        // outside an edit page or when the id has no parameters.
        if (context is BaseEditPageContext && context.renderModel.presetModel.presetId != presetId) {
            val params: PresetParams? = EditPresetConfig.instance.findPresetById(presetId)
            if (params != null) {
                val panel = (pageContext as BaseEditPageContext).serviceManager.presetPanel
                panel.setPendingSelect(true)
                panel.selectPreset(params)
            }
        }
    }

    /**
     * Sends the pause event type through the page context; every state-changing method here calls
     * it last.
     */
    fun notifyPageChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Linear search that returns 0 rather than -1 when the id is missing, so a missing id reads
     * the same as the first preset.
     */
    fun indexOfPreset(id: String): Int {
        var index = 0
        for (model in getPresets()) {
            if (model.presetId == id) {
                return index
            }
            index++
        }
        return 0
    }

    companion object {

        /**
         * Appends without clearing, so categories delivered twice appear twice.
         */
        private fun addCategories(controller: PresetController, list: List<PresetShopCategoryModel>) {
            controller.categories.addAll(list)
        }
    }
}
