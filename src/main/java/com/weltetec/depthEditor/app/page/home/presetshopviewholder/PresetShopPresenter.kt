/*
 * Holds the preset shop's state for the page that owns it: categories with their presets, a
 * selected category, an active flag, a picture list and a data mode. Categories load
 * asynchronously through PresetShopConfig, first in init and then whenever the mode switches. A
 * preset is addressed by its position in the flat list made by joining the categories in order,
 * and allPresets, firstPresetIndexOfSelected and selectCategoryOfPreset all use that same order.
 * Each state change is followed by a pause event sent to the page, and clicks go to album, edit or
 * purchase pages depending on the page's type.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import analytics.PresetEvents
import analytics.PurchaseTracker
import analytics.ReportSetSix
import app.core2.PageNavigator
import app.media.EditPresetStats
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

class PresetShopPresenter(@JvmField val page: BasePageContext<*>) {
    companion object
    val categories = ArrayList<PresetShopCategoryModel>()
    val pictures = ArrayList<String>()
    var active = false
        private set
    var selectedCategory = 0
        private set
    var picturesReady = false
        private set
    /**
     * Holds 0 or 1 and is set only inside a fetch callback. It starts at 0, so the init load
     * counts as mode 0 data and requestCategoriesForMode0 does nothing until mode 1 data has been
     * loaded.
     */
    private var mode = 0
    init{
        // Appends rather than replaces, and sends no event, so the list stays empty until this
        // callback runs.
        PresetShopConfig.fetchDataList { given ->
            categories.addAll(given.orEmpty())
        }
    }
    /**
     * Joins all categories in order; positions in the result are the positions used by
     * firstPresetIndexOfSelected and selectCategoryOfPreset.
     */
    fun allPresets():ArrayList<PresetShopModel>{
        if (this.categories.isEmpty()) {
            return ArrayList()
        }
        val models = ArrayList<PresetShopModel>()
        for (category in this.categories) {
            models.addAll(category.presetShopModel)
        }
        return models
    }
    /**
     * Counts the presets in the categories before the selected one: with sizes 3, 2, 4 and
     * selectedCategory 2 it returns 5. If the selection is past the end, it returns the total
     * count.
     */
    fun firstPresetIndexOfSelected():Int{
        var i = 0
        val len = this.categories.size
        for (idx in 0 until len) {
            if (idx == selectedCategory) {
                return i
            }
            i += this.categories[idx].presetShopModel.size
        }
        return i
    }
    fun isModeZero():Boolean{
        return this.mode == 0
    }
    fun isModeOne():Boolean{
        return this.mode == 1
    }

    fun dispatchPause(){
        page.dispatchEvent(Event.EventTypes.pause)
    }
    /**
     * Also clears picturesReady so the next setPictures call is accepted. When the shop is already
     * inactive it does nothing and sends no event.
     */
    fun deactivate(){
        if (!this.active) {
            return
        }
        this.active = false
        picturesReady = false
        dispatchPause()
    }
    fun onPageSwitched( pageContext: BasePageContext<*>){
        if (pageContext is PurchasePageContext) {
            dispatchPause()
        }
    }
    fun requestCategoriesForMode0(){
        if (isModeZero()) {
            return
        }
        // mode changes only when the callback runs. The list is then replaced, and Event(5) with
        // the change-data key is sent to the page.
        PresetShopConfig.fetchDataList { newCategories ->
            mode = 0
            categories.clear()
            categories.addAll(newCategories.orEmpty())
            var event = Event(5)
            event.putExtraInfo("EVENT_INFO_CHANGE_DATA", Any())
            page.dispatchEvent(event)
        }
    }
    fun close(){
        deactivate()
    }
    fun resetPictures(){
        if (!this.picturesReady) {
            return
        }
        this.picturesReady = false
        dispatchPause()
    }
    /**
     * Sends the pause event only when the index changes; the index is not range-checked.
     */
    fun selectCategory(idx:Int){
        if (selectedCategory == idx) {
            return
        }
        selectedCategory = idx
        dispatchPause()
    }
    fun requestCategoriesForMode1(){
        if (isModeOne()) {
            return
        }
        PresetShopConfig.requestCategories { newCategories ->
            mode = 1
            categories.clear()
            categories.addAll(newCategories.orEmpty())
            var event = Event(5)
            event.putExtraInfo("EVENT_INFO_CHANGE_DATA", Any())
            page.dispatchEvent(event)
        }
    }
    /**
     * Ignored while picturesReady is true, so resetPictures or deactivate must clear the flag
     * before new pictures are stored.
     */
    fun setPictures( picture: List<String>){
        if (this.picturesReady) {
            return
        }
        pictures.clear()
        pictures.addAll(picture)
        this.picturesReady = true
        this.dispatchPause()
    }
    /**
     * Subscribers get the lifetime page, and others get the purchase page with a source label
     * chosen by page type; any other page type opens nothing.
     */
    fun openPurchasePage(){
        if (page is BaseNewHomePageContext) {
            if (BillingManager.getInstance().isSubscribed()) {
                LifetimePurchasePageContext(PageNavigator.getInstance()!!, 6).push()
            } else {
                var pageInfo = PurchaseTracker.PageInfo.create("预设banner海报_功能展示页")
                PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            }
        } else if (page is BaseEditPageContext) {
            if (BillingManager.getInstance().isSubscribed()) {
                LifetimePurchasePageContext(PageNavigator.getInstance()!!, 6).push()
            } else {
                var pageInfo = PurchaseTracker.PageInfo.create("编辑页_预设_功能展示页")
                PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            }
        }
    }
    /**
     * From the home page, this records the source and id for stats and opens an album: a found
     * preset with disableBokeh gets AlbumPageContext, and any other found preset gets the bottom
     * panel's album page. The banner report is sent even if the id is unknown. From the edit page,
     * the preset is applied directly. The shop is deactivated in every case.
     */
    fun onPresetClicked(id:String){
        if (page is BaseNewHomePageContext) {
            val stats = EditPresetStats
            stats.setSource("PRESET_SHOP")
            stats.setPresetId(id)
            val paramBean = EditPresetConfig.findPresetById(id)
            if (paramBean != null) {
                if (paramBean.disableBokeh) {
                    AlbumPageContext(PageNavigator.getInstance(), 3).push()
                } else {
                    page.bottomPanel.openAlbumPage()
                }
            }
            ReportSetSix.reportBannerUse()
        } else if (page is BaseEditPageContext) {
            page
                .applyPresetById(id)
            PresetEvents.reportShowcaseApply(id)
        }
        deactivate()
    }
    /**
     * Maps a flat position back to its category: with sizes 3, 2, 4, position 4 selects category
     * 1. Positions outside the list change nothing.
     */
    fun selectCategoryOfPreset(position:Int){
        var i = 0
        val len = this.categories.size
        for (idx in 0 until len) {
            val arr =
                this.categories[idx].presetShopModel
            for (p in arr) {
                if (i == position) {
                    if (this.selectedCategory != idx) {
                        this.selectedCategory = idx
                        dispatchPause()
                    }
                    return
                }
                ++i
            }
        }
    }
    /**
     * Each activation starts on the first category.
     */
    fun activate(){
        if (active) {
            return
        }
        selectedCategory = 0

        active = true
        dispatchPause()
    }

}
