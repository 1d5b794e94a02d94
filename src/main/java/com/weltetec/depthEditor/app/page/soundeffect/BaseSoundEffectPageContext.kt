/*
 * Holds the state and actions behind the shutter-sound screen: which effect is chosen, whether it
 * is premium, and what back and banner taps do. Choosing a premium effect without a subscription
 * blocks leaving the page and pushes the purchase page instead. A free choice, or any choice by a
 * subscriber, saves the setting and dismisses the page.
 */
package com.weltetec.depthEditor.app.page.soundeffect

import analytics.PurchaseTracker
import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.lowlevel.FeatureConfig
import app.core2.PageNavigator

open class BaseSoundEffectPageContext(appContext: PageNavigator) :
    BasePageContext<SoundEffectActivity?>(appContext) {
    override fun getActivityClass(): Class<out Activity?> {
        return SoundEffectActivity::class.java
    }

    var paidSelected = false

    override fun onEnter() {
        super.onEnter()

        SoundEffectManager.getInstance().releaseSoundPoolAsync()
    }

    /**
     * True unless the user is subscribed and ads are disabled in FeatureConfig.
     */
    fun canUseEffects(): Boolean {
        return !BillingManager.getInstance().isSubscribed || FeatureConfig.getInstance().isAdEnabled()
    }

    /**
     * Looks up the saved shutter id among the known effects; with no match, paidSelected stays
     * false. This block comes after the paidSelected initializer, and Kotlin runs them in source
     * order, so moving the block above it would let the initializer reset the flag.
     */
    init {
        for (soundEffect in SoundEffectManager.getInstance().soundEffects) {
            if (soundEffect.name == SoundEffectManager.getInstance().shutterSoundEffectId) {
                paidSelected = soundEffect.premium
                break
            }
        }
    }

    fun onBackClick() {
        onBackRequested()
    }

    /**
     * The setting is saved only on the path that dismisses; a blocked back leaves the page open
     * and unsaved.
     */
    fun onBackRequested() {
        if (paidSelected && !BillingManager.getInstance().isSubscribed) {
            val pageInfo: PurchaseTracker.PageInfo = PurchaseTracker.PageInfo.create("音效_选中返回")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }
        SoundEffectManager.getInstance().saveSettingAsync()
        dismiss()
    }

    fun selectSoundEffect(soundEffectItem: SoundEffectManager.SoundEffect) {
        SoundEffectManager.getInstance().setShutterSoundEffectId(soundEffectItem.name)
        // A resId of 0 plays no preview sound.
        if (soundEffectItem.resId != 0) {
            SoundEffectManager.getInstance().playSoundAsync(soundEffectItem.resId)
        }
        // The flag is updated before the event is dispatched, so code handling that event reads
        // the new value.
        paidSelected = soundEffectItem.premium
        dispatchEvent(Event.EventTypes.pause)
    }

    fun onBannerPurchaseClick() {
        if (paidSelected && !BillingManager.getInstance().isSubscribed) {
            val pageInfo: PurchaseTracker.PageInfo = PurchaseTracker.PageInfo.create("音效_付费悬浮banner")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
        }
    }
}
