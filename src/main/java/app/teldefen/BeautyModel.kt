package app.teldefen

import analytics.PurchaseTracker
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.beauty.preset.BeautyLutPresets
import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.AbstractPortraitBeautyPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.BeautyPresetModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

/**
 * Edit-page state behind TeldeFenMenuPage: the chosen beauty preset mode, the category tab the
 * ruler edits and that tab's strength. All values live in tuneBeautyModel.beautyPresetModel.
 */
class BeautyModel(pageContext: BaseEditPageContext) : AbstractPortraitBeautyPage(pageContext) {

    /** Category strip of the preset page; the ruler edits the strength of the selected one. */
    enum class BeautyTab { SKIN, SHAPE, MAKEUP, LUT }

    /** The same four strengths as named by the quick-edit page. */
    enum class ParamType { LUT, SHAPE, SKIN, MAKEUP }

    /**
     * One preset mode of the list; mode 0 is "none". The four strengths are the values a mode
     * starts from (BeautyPresetModel's defaults).
     */
    data class TeldeFenItem(
        val mode: Int,
        @StringRes val title: Int,
        @DrawableRes val imageRes: Int,
        val locked: Boolean = false,
        val lut: Int = 80,
        val shape: Int = 50,
        val skin: Int = 50,
        val makeup: Int = 50
    ) {
        var selected = false
        var lutAvailable = false
        // Filled from BeautyLutPresets.isLutDownloaded, which reports a running download.
        var downloaded = false
        var showVip = false

        val isSelected: Boolean get() = selected
        val isDownloaded: Boolean get() = lutAvailable
        val isDownloading: Boolean get() = downloaded
        val isVip: Boolean get() = showVip
    }

    private var selectedTab = BeautyTab.SKIN
    private var scrollPending = false
    private var adjusting = false

    private val presetModel: BeautyPresetModel get() = tuneBeautyModel.beautyPresetModel

    override fun getRenderMode(): Int = R.string.json_page_edit_portrait_beauty

    /** A locked preset is usable only with a subscription. */
    override fun isBeautyActive(): Boolean =
        BillingManager.getInstance().isSubscribed || items().none { it.locked && it.mode == presetModel.mode }

    override fun activate() {
        scrollPending = true
        super.activate()
    }

    fun onMenuViewCreated() {
        scrollPending = true
        dispatchRefresh()
    }

    fun isScrollToSelectedPending(): Boolean = scrollPending

    fun setScrollToSelectedPending(pending: Boolean) {
        scrollPending = pending
    }

    fun getSelectedModeId(): Int = presetModel.mode

    /** A preset is picked: its strength tabs and ruler show. */
    fun hasSubMenu(): Boolean = getSelectedModeId() != 0

    fun getSelectedTabIndex(): Int = selectedTab.ordinal

    fun getModeItems(): List<TeldeFenItem> {
        val subscribed = BillingManager.getInstance().isSubscribed
        return items().map { item ->
            item.copy().also {
                it.selected = presetModel.mode == it.mode
                it.lutAvailable = it.mode == 0 || BeautyLutPresets.isLutAvailable(it.mode)
                it.downloaded = it.mode != 0 && BeautyLutPresets.isLutDownloaded(it.mode)
                it.showVip = !subscribed && it.locked
            }
        }
    }

    fun getCategoryItems(): List<PortraitPresetCategoryBean> = listOf(
        PortraitPresetCategoryBean(BeautyTab.SKIN, R.drawable.selector_edit_icon_portrait_beauty, R.string.page_edit_portrait_beauty_skin, selectedTab == BeautyTab.SKIN),
        PortraitPresetCategoryBean(BeautyTab.SHAPE, R.drawable.selector_edit_icon_portrait_face, R.string.page_edit_portrait_beauty_shape, selectedTab == BeautyTab.SHAPE),
        PortraitPresetCategoryBean(BeautyTab.MAKEUP, R.drawable.selector_make_up_mk, R.string.page_edit_portrait_beauty_makeup, selectedTab == BeautyTab.MAKEUP),
        PortraitPresetCategoryBean(BeautyTab.LUT, R.drawable.selector_edit_icon_focus_color, R.string.page_edit_portrait_beauty_color, selectedTab == BeautyTab.LUT),
    )

    fun selectTab(tab: BeautyTab) {
        selectedTab = tab
        dispatchRefresh()
    }

    /**
     * A mode whose lut is not on the device starts its download and stays unselected; the list
     * shows the download until it ends.
     */
    fun selectMode(item: TeldeFenItem) {
        if (presetModel.mode == item.mode) return
        if (item.mode != 0 && !BeautyLutPresets.isLutAvailable(item.mode)) {
            BeautyLutPresets.applyLut(item.mode)
            dispatchRefresh()
            return
        }
        presetModel.mode = item.mode
        presetModel.lut = item.lut
        presetModel.shape = item.shape
        presetModel.skin = item.skin
        presetModel.makeup = item.makeup
        onPresetChanged()
    }

    /** Copies a preset in from another model (RenderModelHelper.copyPresetValue). */
    fun applyBeautyPreset(preset: BeautyPresetModel) {
        presetModel.copyValueFrom(preset)
        onPresetChanged()
    }

    fun getRuleRangeMin(): Int = 0

    fun getRuleRangeMax(): Int = 100

    /** The ruler's step: one unit per scale line (TeldeFenMenuPage marks every tenth). */
    fun getRuleRangeDefault(): Float = 1f

    /** The ruler draws from the tab's default strength (LUT 80, the others 50). */
    fun getRuleStartPointValue(): Int = if (selectedTab == BeautyTab.LUT) 80 else 50

    fun getRuleValue(): Int = when (selectedTab) {
        BeautyTab.SKIN -> presetModel.skin
        BeautyTab.SHAPE -> presetModel.shape
        BeautyTab.MAKEUP -> presetModel.makeup
        BeautyTab.LUT -> presetModel.lut
    }

    fun getBeautyNumberText(): String = getRuleValue().toString()

    fun onRuleScrollStart() {
        adjusting = true
    }

    fun onRuleValueChanged(value: Int) {
        setRuleValue(value)
        RenderModelHelper.applyPresetBeautyParams(tuneBeautyModel)
        dispatchRefresh()
    }

    fun onRuleScrollEnd(value: Int) {
        adjusting = false
        setRuleValue(value)
        onPresetChanged()
    }

    private fun setRuleValue(value: Int) {
        when (selectedTab) {
            BeautyTab.SKIN -> presetModel.skin = value
            BeautyTab.SHAPE -> presetModel.shape = value
            BeautyTab.MAKEUP -> presetModel.makeup = value
            BeautyTab.LUT -> presetModel.lut = value
        }
    }

    fun getResetBackgroundRes(): Int =
        if (presetModel.isAdjustDefault()) R.drawable.transparent else R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg

    fun getResetText(): Int =
        if (presetModel.isAdjustDefault()) R.string.json_page_edit_portrait_beauty else getResetTitleRes()

    /** Puts the strengths back to their defaults; the chosen mode stays. */
    fun reset() {
        presetModel.resetAdjust()
        onPresetChanged()
    }

    /** Drops the changes made since the page opened. */
    fun cancel() {
        adjusting = false
        beautyModelSnapshot?.let { tuneBeautyModel.copyValueFrom(it) }
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)
        deactivate()
    }

    /** Keeps the changes; a locked preset without a subscription opens the purchase page instead. */
    fun done() {
        adjusting = false
        if (!isBeautyActive()) {
            PurchasePageContext(
                PageNavigator.instance,
                PurchaseTracker.PageInfo.create("\u7f16\u8f91\u9875_\u7f8e\u989c_\u9884\u8bbe")
            ).push()
            return
        }
        renderCurrentMode()
    }

    private fun onPresetChanged() {
        RenderModelHelper.applyPresetBeautyParams(tuneBeautyModel)
        refreshBeautyState()
    }

    private fun items(): List<TeldeFenItem> = listOf(
        TeldeFenItem(0, R.string.page_edit_beauty_none, R.drawable.selector_page_camera_top_beauty_none),
        TeldeFenItem(2, R.string.page_edit_beauty_mode_texture,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_sn else R.drawable.edit_tune_icon_sn_en, locked = true),
        TeldeFenItem(1, R.string.page_edit_beauty_mode_clear,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_cn else R.drawable.edit_tune_icon_cn_en, locked = true),
        TeldeFenItem(5, R.string.page_edit_beauty_mode_creamy,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_leica else R.drawable.edit_tune_icon_leica_en, locked = true),
        TeldeFenItem(8, R.string.page_edit_beauty_soft,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_sl else R.drawable.edit_tune_icon_sl_en, locked = true),
        TeldeFenItem(9, R.string.page_edit_beauty_gray,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_ng else R.drawable.edit_tune_icon_ng_en),
        TeldeFenItem(3, R.string.page_edit_beauty_mode_ruddy,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_fj else R.drawable.edit_tune_icon_fj_en),
        TeldeFenItem(6, R.string.page_edit_beauty_mode_korean,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_silly else R.drawable.edit_tune_icon_silly_en, locked = true),
        TeldeFenItem(7, R.string.page_edit_beauty_exquisite,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_ep else R.drawable.edit_tune_icon_ep_en),
    )
}
