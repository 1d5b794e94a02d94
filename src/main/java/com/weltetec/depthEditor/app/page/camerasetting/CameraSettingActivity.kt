/*
 * Renders the settings screen's account area and ad banner from the state exposed by its page
 * context and by BillingManager. An AdBannerController is created in initViews only when
 * shouldShowPurchase is true, and its resume, pause and destroy calls follow the incoming event
 * types. After every event, the banner visibility, identity labels and upgrade views are all
 * recomputed. Showing or hiding the banner also moves the content container's bottom margin
 * between 50dp and 0.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import ads.AdBannerController
import android.view.View
import android.widget.RelativeLayout
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.shader.DensityUtil as DensityUtils
import app.page.camerasetting.BaseCameraSettingActivity
import java.util.Locale

class CameraSettingActivity : BaseCameraSettingActivity() {
    /**
     * Stays null when no purchase offer applied at initViews time, so every use of it goes through
     * ?.
     */
    var adBannerHelper: AdBannerController? = null
    override fun bindClickListeners() {
        super.bindClickListeners()
        // The tap goes to openPurchasePage, which decides whether to open the purchase page, the
        // lifetime page or nothing.
        binding.rlVipBanner.setOnClickListener {
            val pageContext = pageContext
            pageContext?.openPurchasePage()
        }
    }

    override fun initViews() {
        // Created at most once, and only when a purchase offer applies at that moment.
        if (adBannerHelper == null) {
            val pageContext = pageContext!!
            if (pageContext.shouldShowPurchase()) {
                adBannerHelper = AdBannerController(this)
            }
        }
        updateAdBannerVisibility()
        adBannerHelper?.resume()
    }

    /**
     * Compares against the current visibility first, so layout params change only on a real
     * switch. For example, going from shown to hidden sets the margin to 0 once, and repeated
     * calls leave it alone.
     */
    fun updateAdBannerVisibility() {
        val pageContext = pageContext!!
        if (pageContext.shouldShowPurchase()) {
            if (binding.rlAdBanner.visibility != View.VISIBLE) {
                binding.rlAdBanner.visibility = View.VISIBLE
                adBannerHelper?.setVisibility(View.VISIBLE)

                //需要动态修改 margin bottom
                (binding.rlContainer.layoutParams as RelativeLayout.LayoutParams).also {
                    it.bottomMargin = DensityUtils.dp2px(50f)
                    binding.rlContainer.layoutParams = it
                }
            }
        } else {
            if (binding.rlAdBanner.visibility != View.GONE) {
                binding.rlAdBanner.visibility = View.GONE
                adBannerHelper?.setVisibility(View.GONE)

                //需要动态修改 margin bottom
                (binding.rlContainer.layoutParams as RelativeLayout.LayoutParams).also {
                    it.bottomMargin = 0
                    binding.rlContainer.layoutParams = it
                }
            }
        }
    }


    /**
     * Returns early without a page context. Non-paying users get the plain user set. Paying users
     * split into vip (subscribed without forever access) and svip (forever access). For vip users,
     * a monthly or yearly plan replaces the generic vip label.
     */
    fun updateUserIdentity() {
        val pageContext = pageContext ?: return
        if (!pageContext.isPaidUser) {
            binding.ivUserIcon.setImageResource(R.drawable.setting_icon_user)
            binding.tvVipType.setText(R.string.camera_setting_identity_user)
            binding.tvUpgrade.setText(R.string.camera_setting_identity_upgrade_vip)
            binding.ivVipBannerBg.setImageResource(R.drawable.camera_setting_vip_bg)
        } else {
            if (pageContext.isVip) {
                binding.ivUserIcon.setImageResource(R.drawable.setting_icon_user_vip)
                binding.tvVipType.setText(R.string.camera_setting_identity_vip)
                if (pageContext.isMonthly) {
                    binding.tvVipType.setText(R.string.camera_setting_identity_monthly)
                } else if (pageContext.isYearly) {
                    binding.tvVipType.setText(R.string.camera_setting_identity_yearly)
                }
                // Formatted with Locale.US from displayPrice, which CameraSettingPageContext
                // derives from the user's latest yearly purchase time.
                binding.tvUpgrade.text = String.format(
                    Locale.US,
                    getString(R.string.camera_setting_identity_upgrade_lifetime),
                    pageContext.displayPrice
                )
                binding.ivVipBannerBg.setImageResource(R.drawable.camera_setting_vip_bg)
                binding.tvOriPrice.text = pageContext.originalPrice
            } else if (pageContext.isSvip) {
                binding.ivUserIcon.setImageResource(R.drawable.setting_icon_user_svip)
                binding.tvVipType.setText(R.string.camera_setting_identity_lifetime)
                binding.tvUpgrade.visibility = View.GONE
                binding.ivSvipDiamond.visibility = View.VISIBLE
                binding.ivVipBannerBg.setImageResource(R.drawable.camera_setting_svip_bg)
            }
        }
        // The original-price row ends up hidden in every branch.
        binding.rlOriPrice.visibility = View.GONE
    }

    /**
     * Subscribers without forever access see a loading row instead of the upgrade text while
     * isVipUnlocked is false. Forever access hides both, and everyone else sees the upgrade text.
     */
    fun updateUpgradeViews() {
        val isVipUnlocked = BillingManager.getInstance().isVipUnlocked
        val isSubscribed = BillingManager.getInstance().isSubscribed
        if (isSubscribed && !BillingManager.hasForeverAccess()) {
            binding.tvUpgrade.visibility = if (isVipUnlocked) View.VISIBLE else View.GONE
            binding.llForeverPriceLoading.visibility =
                if (isVipUnlocked) View.GONE else View.VISIBLE
        } else if (BillingManager.hasForeverAccess()) {
            binding.llForeverPriceLoading.visibility = View.GONE
            binding.tvUpgrade.visibility = View.GONE
        } else {
            binding.llForeverPriceLoading.visibility = View.GONE
            binding.tvUpgrade.visibility = View.VISIBLE
        }
    }

    /**
     * Type 2 resumes, type 3 pauses and type 4 destroys the banner controller, if one exists. The
     * views below are refreshed for every event, whatever its type.
     */
    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        if (event.type == 2) {
            adBannerHelper?.resume()
        } else if (event.type == 4) {
            adBannerHelper?.destroy()
        } else if (event.type == 3) {
            adBannerHelper?.pause()
        }
        // updateAdBannerVisibility dereferences pageContext with !!, hence this guard.
        // updateUserIdentity returns by itself when pageContext is null.
        if (pageContext != null) {
            updateAdBannerVisibility()
        }
        updateUserIdentity()
        updateUpgradeViews()
    }
}
