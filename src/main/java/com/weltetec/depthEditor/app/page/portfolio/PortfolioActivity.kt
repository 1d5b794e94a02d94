/*
 * Manages the ad banner on the portfolio page. It registers with the default EventBus in onCreate
 * and unregisters in onDestroy, and passes destroy, pause and resume on to the banner controller
 * when one exists. Events of type 1 or 2 create that controller once, if pageContext says a banner
 * should show. Every event then re-applies the banner visibility and the margins. VIP state events
 * refresh pageContext only while BillingManager reports a subscription and pageContext asks for a
 * refresh.
 */
package com.weltetec.depthEditor.app.page.portfolio

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.shader.DensityUtil as DensityUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import ads.AdBannerController
import org.greenrobot.eventbus.ThreadMode
import app.model3.VipStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PortfolioActivity : BasePortfolioActivity() {

    /**
     * Stays null until an event of type 1 or 2 arrives while pageContext allows a banner, so the
     * lifecycle calls below use safe calls and do nothing before then.
     */
    var bannerController: AdBannerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is destroyed before unregistering, so no late event can recreate it.
        bannerController?.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        bannerController?.pause()
    }

    override fun onResume() {
        super.onResume()
        bannerController?.resume()
    }

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        if (event.type == 1 || event.type == 2) {
            if (bannerController == null) {
                if (pageContext.shouldShowAdBanner()) {
                    // Created at most once, because later events find it non-null and reuse it.
                    bannerController = AdBannerController(this)
                }
            }
        }
        // Runs for every event, not only types 1 and 2, so the layout follows pageContext even
        // when no controller exists.
        refreshAdLayout()
    }

    fun refreshAdLayout() {
        val isShowAd = pageContext.shouldShowAdBanner()
        if (!isShowAd) {
            // Changing visibility only when it differs avoids repeated setVisibility calls on the
            // controller each time this runs.
            if (binding.rlAdBanner.visibility != View.GONE) {
                binding.rlAdBanner.isVisible = false
                bannerController?.setVisibility(View.GONE)
            }
            (binding.rlContainer.layoutParams as RelativeLayout.LayoutParams).bottomMargin = 0
            (binding.rlPhotoContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = 0
                bottomMargin = 0
            }
        } else {
            if (!binding.rlAdBanner.isVisible) {
                binding.rlAdBanner.isVisible = true
                bannerController?.setVisibility(View.VISIBLE)
            }
            (binding.rlPhotoContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = 0
                // Reserves 50dp below the photo container while the banner row is visible.
                bottomMargin = DensityUtils.dpToPx(50f)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        // The event's contents are not read; the subscription state comes from BillingManager.
        if (BillingManager.getInstance().isSubscribed) {
            if (pageContext.needsRefreshOnVip()) {
                pageContext.refreshOnVip()
            }
        }
    }

}
