/*
 * Adds a banner ad and a VIP listener to the album screen. The activity is registered on the
 * default EventBus for its lifetime. It creates an AdBannerController on an event of type 1 or 2
 * when the page context reports free or restricted use, and passes resume, pause and destroy on to
 * it. After every event it lays out the banner area again.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import ads.AdBannerController
import app.shader.DensityUtil as DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.model3.VipStateEvent

class CameraAlbumActivity : BaseCameraAlbumActivity() {

    /**
     * Null until the first qualifying event and again after onDestroy. Every call goes through ?.,
     * so a missing controller is skipped.
     */
    var adManager: AdBannerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
        adManager = null
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        adManager?.resume()
    }

    override fun onPause() {
        super.onPause()
        adManager?.pause()
    }

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        if (event.type == 1 ||
            event.type == 2) {
            // Created at most once while it lives. If the state later stops being free or
            // restricted, the existing controller is only hidden by updateAdLayout.
            if (adManager == null && pageContext.isFreeOrRestricted()) {
                adManager = AdBannerController(this)
            }
        }
        updateAdLayout()
    }

    /**
     * When the page is not free or restricted, the banner is hidden and the container and photo
     * margins are zeroed. Otherwise the banner is shown and the photo container keeps 50 dp at the
     * bottom. Visibility is changed only when it differs, so repeated events do not toggle the ad
     * again.
     */
    fun updateAdLayout() {
        if (!pageContext.isFreeOrRestricted()) {
            if (binding.rlAdBanner.visibility != View.GONE) {
                binding.rlAdBanner.visibility = View.GONE
                adManager?.setVisibility(View.GONE)
            }
            val containerParams = binding.rlContainer.layoutParams as RelativeLayout.LayoutParams
            containerParams.bottomMargin = 0
            val photoParams = binding.rlPhotoContainer.layoutParams as RelativeLayout.LayoutParams
            photoParams.topMargin = 0
            photoParams.bottomMargin = 0
        } else {
            if (binding.rlAdBanner.visibility != View.VISIBLE) {
                binding.rlAdBanner.visibility = View.VISIBLE
                adManager?.setVisibility(View.VISIBLE)
            }
            val photoParams = binding.rlPhotoContainer.layoutParams as RelativeLayout.LayoutParams
            photoParams.topMargin = 0
            photoParams.bottomMargin = DensityUtils.dp2px(50f)
        }
    }

    /**
     * Delivered on the main thread. Media is saved only when billing reports VIP and this page is
     * the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        if (BillingManager.getInstance().isVip() && pageContext.isCurrent()) {
            pageContext.saveVipMedia()
        }
    }
}
