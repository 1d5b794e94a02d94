/*
 * Holds the settings-page logic that subclasses share. It reads and flips two sound flags on the
 * SoundEffectServiceManager singleton, reports analytics events, and pushes other page contexts
 * through the navigator. Most of those pushes first check hasPageOfType, so a page of that type is
 * not pushed twice. During construction, the init block asks two config singletons for guide
 * models and routes them through the companion helpers into lifetimeCardHolder and
 * cameraCardHolder. The feature flag is captured once, while the start-page mode is read lazily
 * from MmkvStore preferences.
 */
package com.weltetec.depthEditor.app.page.setting

import android.content.Intent
import android.content.SharedPreferences
import analytics.PurchaseTracker.PageInfo
import analytics.SettingsEvents
import analytics.SettingsTracker
import analytics.CoreDataEvents
import analytics.UpdateLogEventTracker
import ui.page.BaseActivity
import app.dallevia.DalleViaController
import app.lowlevel.FeatureConfig
import app.core2.PageNavigator
import app.guide.GuideState
import app.guide2.GuideConfig
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.bean.GuideConfigModel
import app.share.ShareDialog
import soundeffect.SoundEffectServiceManager
import app.updateinfo.UpdateInfoState
import app.util2.MmkvStore
import app.watermark5.WatermarkPrefs
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.AboutUsPageContext
import com.weltetec.depthEditor.app.page.camera.manager.DalleViaConfigManager
import com.weltetec.depthEditor.app.page.defaultdepthmode.DefaultDepthModePageContext
import com.weltetec.depthEditor.app.page.faq.FAQPageContext
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import com.weltetec.depthEditor.app.page.soundeffect.BaseSoundEffectPageContext
import com.weltetec.depthEditor.app.page.startPage.StartPagePageContext
import com.weltetec.depthEditor.app.page.subscriptionInfo.SubscriptionInfoPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.prilaren.feedback.FeedbackActivity
import java.util.Locale
import java.util.Objects

abstract class BaseSettingPageContext<T : BaseActivity>(appContext: PageNavigator) :
    BasePageContext<T>(appContext) {
    /**
     * Stays null when the store lookup returns null, so isStartPageModeOn retries the lookup on
     * every read until a store is found.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Captured at construction, so all four lock getters keep this value for the page's lifetime.
     */
    private val featureEnabled = FeatureConfig.getInstance().isFeatureEnabled
    val userSettings: SoundEffectServiceManager = SoundEffectServiceManager.getInstance()
    /**
     * This holder is filled by the init block through updateLifetimeCards, and cameraCardHolder is
     * filled through updateCameraCards.
     */
    val lifetimeCardHolder: GuideState = GuideState(this)
    val cameraCardHolder: GuideState = GuideState(this)
    val defaultModeHolder: DalleViaController = DalleViaController(this)
    val faqHolder: UpdateInfoState = UpdateInfoState(this)
    /**
     * With auto-save on, the watermark id is upper-cased in the root locale (for example "abc"
     * becomes "ABC"). Otherwise the off string is used, or an empty string when no view is
     * attached.
     */
    val saveWithProframeLabel: String
        get() = if (WatermarkPrefs.isAutoSaveEnabled) {
            WatermarkPrefs.watermarkId.uppercase(Locale.ROOT)
        } else {
            view?.getString(R.string.camera_setting_save_with_proframe_off) ?: ""
        }

    open fun openLifetimePurchase() {
        // Returns early if the manager already holds a page of this type, so repeated taps don't
        // stack copies.
        if (manager.hasPageOfType(LifetimePurchasePageContext::class.java)) return
        // Uses the global PageNavigator rather than manager, and requireNonNull throws if there is
        // none.
        LifetimePurchasePageContext(Objects.requireNonNull(PageNavigator.getInstance())).push()
    }

    open fun openPurchasePage(gaInfo: PageInfo) {
        if (manager.hasPageOfType(PurchasePageContext::class.java)) return
        PurchasePageContext(PageNavigator.getInstance(), gaInfo).push()
    }

    /**
     * Reports the aperture-scroll-sound flag, which is the same flag toggleAutoSave flips.
     */
    val isAutoSaveEnabled: Boolean
        get() = userSettings.isApertureScrollSoundEnabled

    /**
     * Reports the focus-sound flag, which is the same flag toggleHapticFeedback flips.
     */
    val isHapticEnabled: Boolean
        get() = userSettings.isFocusSoundEnabled

    // The start page preferences are opened on first query and kept afterwards
    val isStartPageModeOn: Boolean
        get() {
            // With nothing cached, this asks the store. A null store makes the getter return false
            // without caching anything.
            val prefs = preferences ?: MmkvStore.getInstance().getDefaultPreferences("SP_NAME_START_PAGE", 0) ?: return false
            preferences = prefs
            // Any nonzero value counts as on, and a missing key reads as 0, which is off.
            return prefs.getInt("SP_KEY_START_PAGE_MODE", 0) != 0
        }

    open fun openAboutUs() {
        if (manager.hasPageOfType(AboutUsPageContext::class.java)) return
        AboutUsPageContext(Objects.requireNonNull(manager)).push()
    }

    open fun resetUserData() {
        // The save is asynchronous, so dismiss does not wait for it to finish.
        // resetUserDataAndReload runs the same two steps.
        SoundEffectServiceManager.getInstance().saveAsync()
        dismiss()
    }

    open fun toggleAutoSave() {
        userSettings.setApertureScrollSoundEnabled(!userSettings.isApertureScrollSoundEnabled)
        // Reads the flag back after flipping it, so the event is logged only when the new state is
        // off.
        if (userSettings.isApertureScrollSoundEnabled.not()) {
            SettingsEvents.trackApertureSoundOff()
        }
        // Dispatched on every toggle, in either direction.
        dispatchEvent(Event.EventTypes.pause)
    }

    open fun onFaqReset() {
        UpdateLogEventTracker.trackSettingsUpdateLogClick()
        faqHolder.show()
    }

    open fun openDefaultDepthMode() {
        CoreDataEvents.reportDefaultSettingsClick()
        // There is no duplicate check here, so each call pushes a new page; the same holds for
        // openSaveWithWatermark, openSoundEffect and openStartPage.
        DefaultDepthModePageContext(Objects.requireNonNull(manager)).push()
    }

    open fun openFaq() {
        if (manager.hasPageOfType(FAQPageContext::class.java)) return
        FAQPageContext(manager).push()
    }

    open fun openFeedback() {
        // The activity serves as the Context for the Intent, and the call does nothing when no
        // view is attached.
        val view = view ?: return
        view.startActivity(Intent(view, FeedbackActivity::class.java))
    }

    open fun openWebPage() {
        if (manager.hasPageOfType(WebDetailPageContext::class.java)) return
        // Shares its guard with openWebDetailSecondary because both push WebDetailPageContext;
        // they differ only in the int argument, 1 here and 0 there.
        WebDetailPageContext(Objects.requireNonNull(manager), 1).push()
    }

    open fun openSaveWithWatermark() {
        BaseSaveWithWatermarkPageContext(Objects.requireNonNull(manager)).push()
    }

    open fun showShareDialog() {
        val view = view ?: return
        ShareDialog(view).show()
    }

    open fun openSoundEffect() {
        BaseSoundEffectPageContext(Objects.requireNonNull(manager)).push()
    }

    open fun toggleHapticFeedback() {
        userSettings.setFocusSoundEnabled(!userSettings.isFocusSoundEnabled)
        if (userSettings.isFocusSoundEnabled.not()) {
            SettingsEvents.trackFocusSoundOff()
        }
        dispatchEvent(Event.EventTypes.pause)
    }

    open fun openStartPage() {
        StartPagePageContext(manager).push()
    }

    open fun openSubscriptionInfo() {
        if (manager.hasPageOfType(SubscriptionInfoPageContext::class.java)) return
        SubscriptionInfoPageContext(manager).push()
    }

    open fun resetUserDataAndReload() {
        SoundEffectServiceManager.getInstance().saveAsync()
        dismiss()
    }

    open fun openPurchaseFromSettings() {
        // Passes a fixed page label to openPurchasePage, which supplies the duplicate-page guard.
        openPurchasePage(PageInfo.create("设置页"))
    }

    open fun openWebDetailSecondary() {
        if (manager.hasPageOfType(WebDetailPageContext::class.java)) return
        WebDetailPageContext(Objects.requireNonNull(manager), 0).push()
    }

    open fun clearDefaultModeState() {
        SettingsTracker.trackSettingsPageCameraQuickStart()
        // Logs the click first, then starts the guide on defaultModeHolder.
        defaultModeHolder.startGuide()
    }

    open fun refreshLifetimeCards() {
        lifetimeCardHolder.activate()
    }

    open fun shouldShowSettingBanner(): Boolean = true

    open fun canShowPurchaseEntry(): Boolean {
        // The purchase entry is hidden as soon as BillingManager reports a subscription.
        return !BillingManager.getInstance().isSubscribed()
    }

    fun isPurchaseEnabled(): Boolean = true
    fun isLifetimeEnabled(): Boolean = true
    open fun isFeedbackEnabled(): Boolean = true
    /**
     * All four locks come from the same captured flag: each is locked exactly when the feature is
     * disabled.
     */
    fun isProFrameLocked(): Boolean = !featureEnabled
    fun isProSoundLocked(): Boolean = !featureEnabled
    fun isProWatermarkLocked(): Boolean = !featureEnabled
    fun isProDepthLocked(): Boolean = !featureEnabled

    override fun getActivityClass(): Class<SettingActivity> {
        return SettingActivity::class.java
    }

    /**
     * The entry event is logged after the base class has finished its own creation.
     */
    override fun onCreated() {
        super.onCreated()
        SettingsEvents.trackSettingsEnter()
    }

    companion object {
        @JvmStatic
        fun updateCameraCards(context: BaseSettingPageContext<*>, list: List<GuideConfigModel>) {
            context.cameraCardHolder.setGuideModels(list)
        }

        @JvmStatic
        fun updateLifetimeCards(context: BaseSettingPageContext<*>, list: List<GuideConfigModel>) {
            context.lifetimeCardHolder.setGuideModels(list)
        }
    }

    init {
        // This block is last in the class body, so every holder above already exists, even if a
        // config calls back immediately.
        GuideConfig.getInstance().getData { models ->
            updateLifetimeCards(
                this,
                models
            )
        }
        DalleViaConfigManager.getInstance().getData { models ->
            updateCameraCards(
                this,
                models
            )
        }
    }
}
