/*
 * Drives the introduce page's state: it holds the free-try count fetched asynchronously, blocks
 * album entry when billing is switched off, and opens the album, purchase and task pages.
 * onCreated and the billing guide's success callback both call refreshFreeTryCount, whose result
 * reaches the activity through dispatchEvent so the views redraw. Analytics calls run along each
 * of these paths.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce

import app.core2.PageNavigator
import app.enhance.dialog.GpLoginPresenter
import app.dramevia.DrameViaCardCount
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event.EventTypes
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingFacade
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import analytics.PurchaseTracker
import analytics.OneKeyExportEventTracker
import analytics.PromoTracker
import enhance.EnhanceTaskManager

class ElvoLiaIntroducePageContext(appContext: PageNavigator)
    : BaseElvoLiaIntroducePageContext(appContext) {

    /**
     * Free trials left; it is 0 until the card-count request answers, and the activity treats 1
     * and 2 specially.
     */
    var freeTryCount = 0
    val billingGuide = GpLoginPresenter(this)
    var hasSentFreeTryEvent = false

    init {
        // A true result from the billing flow fetches the count again, so the banners match the
        // new subscription or trial state.
        billingGuide.setBillingTask {
            if (it) refreshFreeTryCount()
        }
    }

    /**
     * Returns true and closes the billing guide only when billing is disabled; callers then stop.
     */
    fun interceptIfNotVip(): Boolean {
        if (!BillingFacade.getInstance().isEnabled) {
            billingGuide.dismiss()
            return true
        }
        return false
    }

    fun openAlbum() {
        if (interceptIfNotVip()) return
        OneKeyExportEventTracker.getInstance().trackStandaloneAlbumEntered()
        PromoTracker.trackTryNowClick()
        if (!BillingManager.getInstance().isSubscribed && freeTryCount > 0) {
            PromoTracker.trackFreeTrialTryNow()
        }
        PageNavigator.getInstance().openPage(AlbumPageContext(PageNavigator.getInstance(), 12))
    }

    fun openPurchase() {
        PromoTracker.trackTryNowClick()
        val title = PurchaseTracker.PageInfo.create("独立一键出片")
        val context = PurchasePageContext(PageNavigator.getInstance(), title)
        context.push()
    }

    fun openEnhanceTask() {
        EnhanceTaskPageContext(manager, EnhanceTaskPageContext.portraitMode)
            .push()
    }

    fun refreshFreeTryCount() {
        if (BillingManager.getInstance().isSubscribed) {
            dispatchEvent(EventTypes.pause)
            return
        }
        if (!BillingFacade.getInstance().isEnabled) return
        // Reset before the async request, so any redraw before the reply sees no trials.
        freeTryCount = 0
        DrameViaCardCount
            .requestCardCount { refreshFreeTryCountSuccess(it) }
    }

    private fun refreshFreeTryCountSuccess(h: Int) {
        freeTryCount = h
        // The trial-user event fires at most once while the stored flag stays set, because the
        // flag is written before tracking, and only when exactly 2 trials remain.
        if (h == 2 && !MmkvPrefs.getBoolean("SP_KEY_HAS_SEND_MAGIC_ENHANCE_FREE_TRY_GA", false)) {
            MmkvPrefs.putValue("SP_KEY_HAS_SEND_MAGIC_ENHANCE_FREE_TRY_GA", true)
            PromoTracker.trackFreeTrialUserCount()
        }
        if (!hasSentFreeTryEvent && freeTryCount > 0) {
            PromoTracker.trackFreeTrialIntro()
        }

        dispatchEvent(EventTypes.pause)
    }

    fun isAdvancedSupported(): Boolean {
        return EnhanceTaskManager.getInstance().hasMagicCompleted()
    }

    override fun onEnter() {
        super.onEnter()

    }

    override fun onCreated() {
        super.onCreated()
        this.refreshFreeTryCount()
        hasSentFreeTryEvent = false
        PromoTracker.trackIndependentIntroEnter()
    }

    override fun bindTo(pageJustClosed: BasePageContext<*>?) {
        super.bindTo(pageJustClosed)
    }

}
