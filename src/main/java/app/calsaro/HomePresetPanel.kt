/*
 * Holds the state and actions of a seasonal home-page preset panel that offers six camera presets
 * and four edit presets. start() works out the trial and purchase flags from VIP, coupon and
 * billing state, calls the subclass hook onStart() and notifies the page; stop() clears the skip
 * flag, calls onStop() and notifies again. Each change the page must redraw ends in
 * dispatchEvent(), which sends a pause event through pageContext. Choosing a preset writes shared
 * selection or statistics objects, stops the panel and opens a camera or album page.
 */
package app.calsaro

import analytics.PurchaseTracker
import analytics.CalsaRoTracker
import app.camera.prefs.CameraPrefs
import app.core2.PageNavigator
import app.coupon.CouponManager
import app.media.EditPresetStats
import app.preset.ActivityPresetItem
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraSelectionState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import text.TextFormatter
import vip.VipManager

/**
 * Subclasses supply only onStart and onStop; everything else, including the preset lists and flag
 * logic, lives here and is shared.
 */
abstract class HomePresetPanel(val pageContext: BaseNewHomePageContext) {

    /**
     * Guards start() and stop() so repeated calls return early without reporting, calling hooks or
     * dispatching twice.
     */
    var isStarted = false
        private set

    /**
     * Reset to true on every start(); stop() leaves it unchanged, so it only matters while the
     * panel is started.
     */
    var isExpanded = true
        private set

    /**
     * Defaults to true until the first start() replaces it with the VIP result.
     */
    private var isShowTrial = true
    /**
     * Computed in start(), but setShowPurchase can overwrite it between starts; the next start()
     * recomputes it and discards that override.
     */
    private var isShowPurchase = false
    /**
     * Read by start() and cleared by stop(), so a value set while stopped affects only the next
     * start.
     */
    private var isSkipPurchase = false
    /**
     * Only stored and returned here; no method of this class reads it to decide anything.
     */
    private var isVipReady = false
    /**
     * Only stored via setRefreshing; changing it does not dispatch an event.
     */
    var isRefreshing = false
        private set

    /**
     * Each id must appear in the camera key list of onPresetSelected, or selecting it does
     * nothing; both locales point at the same thumbnail path.
     */
    val cameraPresets = arrayListOf(
        ActivityPresetItem(
            id = "CAMERA_PRESET_CLEAR_BLUES",
            presetThumbUrl = mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_island_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_island_effect.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_shot_title_clear_en,
                "zh" to R.drawable.color_shot_title_clear_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_shot_en,
                "zh" to R.drawable.color_btn_shot_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_clear_intro,
        ),
        ActivityPresetItem(
            id = "CAMERA_PRESET_SOFT_GREENS",
            presetThumbUrl = mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_tranquil_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_tranquil_effect.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_shot_title_soft_en,
                "zh" to R.drawable.color_shot_title_soft_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_shot_en,
                "zh" to R.drawable.color_btn_shot_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_green_intro
        ),
        ActivityPresetItem(
            id = "CAMERA_PRESET_CULTURAL_DAILY",
            presetThumbUrl = mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_has_1_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_has_1_effect.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_shot_title_cultural_en,
                "zh" to R.drawable.color_shot_title_cultural_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_shot_en,
                "zh" to R.drawable.color_btn_shot_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_humanistic_intro,
        ),
        ActivityPresetItem(
            id = "CAMERA_PRESET_BRIGHT_SUNSHINE",
            presetThumbUrl = mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_sunshine_2_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_sunshine_2_effect.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_shot_title_sunshine_en,
                "zh" to R.drawable.color_shot_title_sunshine_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_shot_en,
                "zh" to R.drawable.color_btn_shot_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_sunshine_intro
        ),
        ActivityPresetItem(
            id = "CAMERA_PRESET_VIVID_SUMMER",
            presetThumbUrl = mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_vivid_summer_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_vivid_summer_effect.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_shot_title_vivid_en,
                "zh" to R.drawable.color_shot_title_vivid_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_shot_en,
                "zh" to R.drawable.color_btn_shot_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_vivid_intro,
        ),

        ActivityPresetItem(
            id = "CAMERA_PRESET_BLUE_YELLOW",
            presetThumbUrl = mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_flourish_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_flourish_effect.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_shot_title_yellow_en,
                "zh" to R.drawable.color_shot_title_yellow_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_shot_en,
                "zh" to R.drawable.color_btn_shot_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_blueyellow_intro,
        )
    )

    /**
     * Each id must appear in the edit key list of onPresetSelected; unlike the camera list,
     * thumbnails differ per locale.
     */
    val editPresets = arrayListOf(
        ActivityPresetItem(
            id = "EDIT_PRESET_DREAMY",
            presetThumbUrl = mutableMapOf(
                "en" to "preset/effect/en/dreamy.webp",
                "zh" to "preset/effect/zh/dreamy.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_edit_title_dreamy_en,
                "zh" to R.drawable.color_edit_title_dreamy_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_edit_en,
                "zh" to R.drawable.color_btn_edit_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_dreamy_intro,
        ),
        ActivityPresetItem(
            id = "EDIT_PRESET_SUMMER_BLUE",
            presetThumbUrl = mutableMapOf(
                "en" to "preset/effect/en/summer.webp",
                "zh" to "preset/effect/zh/summer.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_edit_title_summer_en,
                "zh" to R.drawable.color_edit_title_summer_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_edit_en,
                "zh" to R.drawable.color_btn_edit_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_summer_intro
        ),
        ActivityPresetItem(
            id = "EDIT_PRESET_VIVID_LIFE",
            presetThumbUrl = mutableMapOf(
                "en" to "preset/effect/en/vivid_life.webp",
                "zh" to "preset/effect/zh/vivid_life.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_edit_title_vivid_en,
                "zh" to R.drawable.color_edit_title_vivid_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_edit_en,
                "zh" to R.drawable.color_btn_edit_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_life_intro
        ),
        ActivityPresetItem(
            id = "EDIT_PRESET_WATERMELON",
            presetThumbUrl = mutableMapOf(
                "en" to "preset/effect/en/watermelon.webp",
                "zh" to "preset/effect/zh/watermelon.webp",
            ),
            presetNameResId = mutableMapOf(
                "en" to R.drawable.color_edit_title_watermelon_en,
                "zh" to R.drawable.color_edit_title_watermelon_cn,
            ),
            presetUseResId = mutableMapOf(
                "en" to R.drawable.color_btn_edit_en,
                "zh" to R.drawable.color_btn_edit_cn,
            ),
            presetTipsResId = R.string.summerday2024_themepage_camera_watermelon_intro
        ),
    )

    /**
     * Called by start() after all flags are set and before dispatchEvent(), so the subclass reads
     * the final values.
     */
    abstract fun onStart()

    /**
     * Called by stop() after isStarted and isSkipPurchase are cleared and before the page is
     * notified.
     */
    abstract fun onStop()

    /**
     * Reports entry to the tracker only on a real transition from stopped to started.
     */
    fun start(){
        if(isStarted) return
        CalsaRoTracker.reportSummerEnter()
        isStarted = true
        isExpanded = true
        // True when the user holds either kind of VIP, false only when neither flag is set.
        isShowTrial = VipManager.getInstance().isIndependentVip || VipManager.getInstance().isBasicVip

        val hasValidCoupon = CouponManager.getInstance().areAllCouponsValid()
        val hasSubscribed = BillingManager.getInstance().isSubscribed
        // Example: valid coupons, no skip, not subscribed gives (!true || false) && true = false,
        // so purchase is hidden; with skip set it becomes (false || true) && true = true; any
        // subscription forces false.
        isShowPurchase =  (!hasValidCoupon || isSkipPurchase) && !hasSubscribed
        onStart()
        dispatchEvent()
    }

    /**
     * A no-op when already stopped, which keeps onClose() and the preset handlers from calling
     * onStop() twice.
     */
    fun stop(){
        if(!isStarted) return
        isStarted = false
        isSkipPurchase = false
        onStop()
        dispatchEvent()
    }

    /**
     * Every state change in this class ends here; the page receives only the pause event type and
     * must read the flags itself.
     */
    fun dispatchEvent(){
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Does not check isStarted, so it can flip the flag and notify the page even while stopped.
     */
    fun toggleExpanded(){
        isExpanded = !isExpanded
        dispatchEvent()
    }

    /**
     * The when has no else branch, so an unknown key changes nothing, reports nothing and does not
     * stop the panel.
     */
    fun onPresetSelected(key:String){
        when (key) {
            in listOf(
                "CAMERA_PRESET_CLEAR_BLUES",
                "CAMERA_PRESET_SOFT_GREENS",
                "CAMERA_PRESET_CULTURAL_DAILY",
                "CAMERA_PRESET_BRIGHT_SUNSHINE",
                "CAMERA_PRESET_VIVID_SUMMER",
                "CAMERA_PRESET_BLUE_YELLOW",
            ) -> {
                // The level is set before the index, and both are set before the bottom panel is
                // notified, so openNewCameraPage() sees the complete selection.
                CameraSelectionState.selectedLevel = 10000

                // These numeric ids must match the ids known to BraviNorGroupConfig. The else
                // branch cannot be reached from the outer list, but if a key were added there
                // without an id here, selectedIndex would become 0 and the tracker call below
                // would be skipped when no preset has id 0.
                val presetId = when (key) {
                    "CAMERA_PRESET_CLEAR_BLUES" -> 10006
                    "CAMERA_PRESET_SOFT_GREENS" -> 10014
                    "CAMERA_PRESET_CULTURAL_DAILY" -> 10001
                    "CAMERA_PRESET_BRIGHT_SUNSHINE" -> 10015
                    "CAMERA_PRESET_VIVID_SUMMER" -> 10021
                    "CAMERA_PRESET_BLUE_YELLOW" -> 10016
                    else -> 0
                }
                // selectedIndex stores the preset id from the table above, not a position in
                // cameraPresets.
                CameraSelectionState.selectedIndex = presetId

                // The usage event is sent only when BraviNorGroupConfig knows the id; an unknown
                // id silently skips tracking but still opens the camera.
                BraviNorGroupConfig.findPresetById(CameraSelectionState.selectedIndex)?.let {
                    CalsaRoTracker.reportSummerBraviNorUse(TextFormatter.formatForEvent(it.name))
                }

                // Both default modes are cleared so the camera opens in its plain photo mode with
                // the chosen preset.
                CameraPrefs.setDefaultUseDalnoTorMode(false)
                CameraPrefs.setDefaultUseVideoMode(false)

                pageContext.bottomPanel.openNewCameraPage()
                // Stop happens after the bottom panel is notified, so openNewCameraPage() runs
                // while isStarted is still true.
                stop()
            }
            in listOf(
                "EDIT_PRESET_DREAMY",
                "EDIT_PRESET_SUMMER_BLUE",
                "EDIT_PRESET_VIVID_LIFE",
                "EDIT_PRESET_WATERMELON",
            ) -> {
                // entrance and presetName are shared statistics fields, written before the lookups
                // below because the lookups read presetName back.
                EditPresetStats.entrance = "PRESET_SHOP"
                // These display names double as lookup ids for EditPresetConfig, so they must
                // match its entries exactly, including case.
                when(key){
                    "EDIT_PRESET_DREAMY" -> EditPresetStats.presetName = "Dreamy"
                    "EDIT_PRESET_SUMMER_BLUE" -> EditPresetStats.presetName = "Summer Blue"
                    "EDIT_PRESET_VIVID_LIFE" -> EditPresetStats.presetName = "Vivid life"
                    "EDIT_PRESET_WATERMELON" -> EditPresetStats.presetName = "Watermelon"
                }
                // The empty-string fallback only guards the nullable type; every key reaching this
                // branch has already assigned a name.
                val presetParams = EditPresetConfig.findPresetById(EditPresetStats.presetName ?: "")
                presetParams?.let {
                    CalsaRoTracker.reportSummerEditPresetUse(TextFormatter.formatForEvent(it.presetName))
                }
                // Unlike the camera path, the panel is stopped before navigation, so isStarted is
                // already false when the album page opens.
                stop()

                // Looked up a second time rather than reusing presetParams; both calls use the
                // same name and are expected to give the same result.
                val params = EditPresetConfig.findPresetById(EditPresetStats.presetName ?: "")
                if (params != null) {
                    // Presets that disable bokeh, and any name missing from EditPresetConfig, push
                    // a new album page directly; the rest go through the bottom panel.
                    if (params.disableBokeh) {
                        AlbumPageContext(PageNavigator.getInstance(), 3).push()
                    } else {
                        pageContext.bottomPanel.openAlbumPage()
                    }
                }else {
                    AlbumPageContext(PageNavigator.getInstance(), 3).push()
                }
            }
        }
    }

    /**
     * Reflects the value computed at the last start(), or true if start() has never run.
     */
    fun isShowTrial(): Boolean = isShowTrial

    /**
     * Can reflect either start()'s calculation or a later setShowPurchase override.
     */
    fun isShowPurchase(): Boolean = isShowPurchase

    /**
     * Same as stop(), so closing an already stopped panel does nothing.
     */
    fun onClose(){
        stop()
    }

    /**
     * Pushes the purchase page without stopping the panel or changing any flag, so the panel state
     * survives a return from purchase.
     */
    fun openPurchase(){
        // This label is the page info passed to PurchaseTracker for this entry point.
        val pageInfo = PurchaseTracker.PageInfo.create("暑期活动页_内购页")
        PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
    }

    /**
     * Takes effect only at the next start(), which reads it; stop() clears it again.
     */
    fun setSkipPurchase(b: Boolean) {
        isSkipPurchase = b
    }

    fun isSkipPurchase(): Boolean = isSkipPurchase

    /**
     * Stored without dispatching an event; callers must notify the page themselves if it should
     * redraw.
     */
    fun setVipReady(b: Boolean) {
        isVipReady = b
    }

    fun isVipReady(): Boolean = isVipReady

    /**
     * Overrides start()'s result without dispatching; callers must call dispatchEvent() for the
     * page to see it, and the next start() will recompute it.
     */
    fun setShowPurchase(b: Boolean) {
        isShowPurchase = b

    }

    /**
     * Like the other setters, this does not notify the page.
     */
    fun setRefreshing(b: Boolean) {
        isRefreshing = b
    }

    companion object

}
