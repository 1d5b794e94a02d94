/*
 * Drives the camera's watermark purchase panel. It records which product a purchase was last
 * started for, launches billing through the camera activity, formats price strings, and reacts to
 * purchase and restore results from the event bus. register and unregister bracket a panel
 * session: each flips the registered flag, pushes it with the selected media to the view model
 * through refreshState, and subscribes to or leaves the bus. The purchase calls need viewModel
 * assigned and its activity reference holding a NewCameraActivity, otherwise they do nothing.
 * Results come back through onVipStateUpdate, which logs them, shows a dialog and ends the
 * session.
 */
package app.camera.purchase

import analytics.CameraFeatureController
import analytics.EditorMiscTracker
import analytics.PromoTracker
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBannerInfo
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseOption
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import app.coupon.CouponManager
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import pricing.PriceFormatter
import purchase.PurchaseManager
import app.core2.PageNavigator
import toast.ToastUtil
import app.model3.VipStateEvent
import vip.VipManager
import purchase2.PurchaseSuccessDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.Objects

class CameraPurchaseModel {
    /**
     * Must be assigned before anything calls refreshState or reads activityRef; earlier access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Makes repeated register or unregister calls no-ops, so the bus subscription is added or
     * dropped only once; it is also the flag sent by refreshState.
     */
    private var registered: Boolean = false
    /**
     * Set at register from the coupon check; together with specialOfferEnabled it selects the
     * special-offer lifetime product and price.
     */
    var notVip: Boolean = false
    var specialOfferEnabled: Boolean = true
    var selectedMedia: CameraMediaBean? = null
    /**
     * Only read by isPurchaseAvailable.
     */
    var blocked: Boolean = false
    var selectedIndex: Int = 0
    /**
     * The product a purchase was last started for; the plan checks compare against it, so until
     * another purchase call it reports the lifetime plan.
     */
    var productId: String = "com.accordion.pro.camera.relensproforever"

    fun register() {
        if (registered) return
        registered = true
        notVip = !CouponManager.getInstance().areAllCouponsValid()
        specialOfferEnabled = true
        val editorMiscTracker = EditorMiscTracker
        editorMiscTracker.reportWatermarkPopupEnter()
        val cameraBeautyTracker2 = CameraFeatureController
        cameraBeautyTracker2.logHalfWatermarkPopupShow()
        refreshState()
        // Without a matching unregister, the default bus keeps this object subscribed.
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        if (!registered) return
        registered = false
        // Refreshing after clearing the flag sends false as the action's first argument.
        refreshState()
        EventBus.getDefault().unregister(this)
    }

    fun refreshState() {
        // Rebuilt from the current fields on every call, so a changed flag or media only reaches
        // the view model through a new call here.
        val viewState = CameraAction.OnUpdatePurchaseViewStateAction(registered, selectedMedia)
        viewModel.dispatchAction(viewState)
    }

    fun purchaseCurrentMedia() {
        val currentMedia = selectedMedia
        // With no selected media, only an error report is made; the session still ends through
        // unregister below.
        if (currentMedia != null) {
            viewModel.dispatchAction(CameraAction.HideVideoWatermarkPreviewAction(currentMedia))
        } else {
            ErrorReporter.report()
        }
        unregister()
    }

    fun openPrivacyPolicy() {
        // requireNonNull throws here if there is no navigator; the second argument, 1 here and 0
        // in openUserAgreement, is the only difference between the two pages.
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 1).push()
    }

    fun openUserAgreement() {
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 0).push()
    }

    fun purchaseYearly() {
        val activityRef = viewModel.activityRef
        // If the reference yields null or another activity type, the as? cast gives null and no
        // purchase starts.
        val activity = activityRef.get() as? NewCameraActivity
        if (activity != null) {
            BillingManager.buySubs(activity, "com.accordion.pro.camera.yearly2023")
            // Recorded right after launching billing and before any result, so it still names this
            // product if the purchase never completes.
            productId = "com.accordion.pro.camera.yearly2023"
            refreshState()
        }
    }

    /**
     * Delivered on the main thread, so the toasts, dialog and view-model dispatch below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(vipStateEvent: VipStateEvent) {
        // Code 1001: analytics are reported for every SKU first; the two watermark SKUs then
        // return early, leaving the session registered and showing no dialog.
        if (vipStateEvent.code == 1001) {
            val skuId = vipStateEvent.label
            val editorMiscTracker = EditorMiscTracker
            editorMiscTracker.reportWatermarkPopupPurchase()
            val cameraBeautyTracker2 = CameraFeatureController
            cameraBeautyTracker2.reportHalfWatermarkPurchase(skuId)
            if ("com.accordion.pro.camera.removewatermarka" == skuId || "com.accordion.pro.camera.removewatermarkb" == skuId) {
                return
            }
            // SKUs not listed here get no key event but still reach unregister and the dialog.
            when (skuId) {
                "com.accordion.pro.camera.yearly2023" -> editorMiscTracker.reportWatermarkPopupPurchaseKey("\u5e74\u8ba2\u9605")
                "com.accordion.pro.camera.relensproforeverspecialoffer", "com.accordion.pro.camera.relensproforever" -> {
                    editorMiscTracker.reportWatermarkPopupPurchaseKey("\u6c38\u4e45")
                    if (CouponManager.getInstance().isChristmasPromoDisabled()) {
                        PromoTracker.trackPurchaseSuccess()
                    }
                }
                "com.accordion.pro.camera.monthlysub", "com.accordion.pro.camera.monthly1103" -> editorMiscTracker.reportWatermarkPopupPurchaseKey("\u6708\u8ba2\u9605")
            }
            // Unregistering before the dialog appears means a second 1001 event arriving while it
            // is shown is not received.
            unregister()
            val activityRef = viewModel.activityRef
            val activity = activityRef.get() as? NewCameraActivity
            if (activity != null) {
                // When OK is pressed, closeVipPage calls unregister again, which does nothing
                // because the flag is already false.
                PurchaseSuccessDialog(activity).setOkListener { closeVipPage() }.showOnce()
            }
        } else if (vipStateEvent.code == 1000) {
            if (!BillingManager.isPremiumUser() && !BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarka") && !BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarkb")) {
                ToastUtil.show(App.instance.getString(R.string.restore_purchase_failed_toast))
            } else {
                ToastUtil.show(App.instance.getString(R.string.restore_purchase_success_toast))
                refreshState()
            }
        }
    }

    private fun closeVipPage() {
        viewModel.dispatchAction(CameraAction.ConfirmPurchaseSuccessAction)
        // Dispatch comes first, so the view model handles the confirmation before the panel state
        // is refreshed with registered false.
        unregister()
    }

    fun openRemoveWatermark() {
        val activityRef = viewModel.activityRef
        val activity = activityRef.get() as? NewCameraActivity
        if (activity != null) {
            // Outside the supported region SKU a is bought, inside it SKU b; getSubscriptionLabel
            // uses the same split, so the shown price matches the product bought.
            if (!BillingManager.isInSupportedRegion()) {
                BillingManager.buyInapp(activity, "com.accordion.pro.camera.removewatermarka")
            } else {
                BillingManager.buyInapp(activity, "com.accordion.pro.camera.removewatermarkb")
            }
        }
    }

    fun isLifetimePlan(): Boolean {
        val productId: String = productId
        return productId == "com.accordion.pro.camera.relensproforever" || productId == "com.accordion.pro.camera.relensproforeverspecialoffer"
    }

    fun isYearlyPlan(): Boolean {
        return productId == "com.accordion.pro.camera.yearly2023"
    }

    fun onDismiss() {
        unregister()
    }

    fun isMonthlyPlan(): Boolean {
        val productId: String = productId
        return productId == "com.accordion.pro.camera.monthlysub" || productId == "com.accordion.pro.camera.monthly1103"
    }

    fun openStore() {
        // Either store package being installed is enough; otherwise only a toast is shown.
        if (FeatureFlags.isAppInstalled("com.google.market") || FeatureFlags.isAppInstalled("com.android.vending")) {
            PurchaseManager.getInstance().openSubscriptions()
        } else {
            ToastUtil.show(App.instance.getString(R.string.no_google_play_toast))
        }
    }

    fun toggleSpecialOffer() {
        // Only changes the product and price shown when notVip is true, because purchaseLifetime
        // and subscriptionPrice both require both flags.
        specialOfferEnabled = !specialOfferEnabled
        refreshState()
    }

    fun getSpecialOfferPrice(): String {
        // The lifetime price minus the special-offer price, converted from micros to whole units:
        // if getPriceMicros returns its second arguments, (19,990,000 − 16,990,000) / 1,000,000
        // gives 3.0, so the result is the currency symbol followed by 3.0, concatenated raw
        // without PriceFormatter.
        val price = ((BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforever", 19990000L) - BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforeverspecialoffer", 16990000L)) / 1000000.0f).toDouble()
        return BillingManager.getCurrencySymbol() + price
    }

    fun purchaseLifetime() {
        val activityRef = viewModel.activityRef
        val activity = activityRef.get() as? NewCameraActivity
        if (activity != null) {
            // The special-offer SKU is bought only when both flags are true, for example when not
            // all coupons were valid at register and the offer has not been toggled off;
            // subscriptionPrice applies the same test.
            if (notVip && specialOfferEnabled) {
                BillingManager.buyInapp(activity, "com.accordion.pro.camera.relensproforeverspecialoffer")
                productId = "com.accordion.pro.camera.relensproforeverspecialoffer"
            } else {
                BillingManager.buyInapp(activity, "com.accordion.pro.camera.relensproforever")
                productId = "com.accordion.pro.camera.relensproforever"
            }
            refreshState()
        }
    }

    fun getSubscriptionLabel(): String {
        return if (!BillingManager.isInSupportedRegion()) {
            BillingManager.getWatermarkPriceA()
        } else {
            BillingManager.getWatermarkPriceB()
        }
    }

    fun getDefaultText(): String {
        return ""
    }

    fun getCouponPriceText(): String {
        // Puts the saving from getSpecialOfferPrice into the localized template, formatting with
        // Locale.US.
        return String.format(Locale.US, App.instance.getString(R.string.page_camera_album_purchase_view_coupon_price), getSpecialOfferPrice())
    }

    fun purchaseMonthly() {
        val activityRef = viewModel.activityRef
        val activity = activityRef.get() as? NewCameraActivity
        if (activity != null) {
            // Inside the supported region monthlysub is bought, otherwise monthly1103; priceText
            // and monthlyPerDayPrice use the same split, and isMonthlyPlan accepts either.
            if (BillingManager.isInSupportedRegion()) {
                BillingManager.buySubs(activity, "com.accordion.pro.camera.monthlysub")
                productId = "com.accordion.pro.camera.monthlysub"
            } else {
                BillingManager.buySubs(activity, "com.accordion.pro.camera.monthly1103")
                productId = "com.accordion.pro.camera.monthly1103"
            }
            refreshState()
        }
    }

    /**
     * Assigned once in init from the smart checks made at construction; later changes to those
     * checks do not rebuild it.
     */
    var banners: ArrayList<PurchaseBannerInfo>

    var purchaseOption: PurchaseOption

    init {
        val list = ArrayList<PurchaseBannerInfo>()
        // When smart is neither enabled nor supported, the list has four entries alternating
        // filter and portrait; otherwise it has five, starting with smart.
        if (!VipManager.getInstance().isSmartEnabled() && !VipManager.getInstance().isSmartSupported()) {
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_filter,
                    R.drawable.wt_purchase_icon_filter,
                    R.string.camera_watermark_vip_banner_filter
                )
            )
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_portrait,
                    R.drawable.edit_tab_icon_portrait_selected,
                    R.string.camera_watermark_vip_banner_portrait
                )
            )
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_filter,
                    R.drawable.wt_purchase_icon_filter,
                    R.string.camera_watermark_vip_banner_filter
                )
            )
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_portrait,
                    R.drawable.edit_tab_icon_portrait_selected,
                    R.string.camera_watermark_vip_banner_portrait
                )
            )
        } else {
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_smart,
                    R.drawable.shot_icon_smart_default,
                    R.string.camera_watermark_vip_banner_smart
                )
            )
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_portrait,
                    R.drawable.edit_tab_icon_portrait_selected,
                    R.string.camera_watermark_vip_banner_portrait
                )
            )
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_filter,
                    R.drawable.wt_purchase_icon_filter,
                    R.string.camera_watermark_vip_banner_filter
                )
            )
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_smart,
                    R.drawable.shot_icon_smart_default,
                    R.string.camera_watermark_vip_banner_smart
                )
            )
            list.add(
                PurchaseBannerInfo(
                    R.drawable.wt_purchase_banner_portrait,
                    R.drawable.edit_tab_icon_portrait_selected,
                    R.string.camera_watermark_vip_banner_portrait
                )
            )
        }
        banners = list
        // The starting option; nothing here changes it.
        purchaseOption = PurchaseOption.Default
    }

    val monthlyPerDayPrice: String
        get() {
            if (BillingManager.isInSupportedRegion()) {
                // A 30-day month: if getPriceMicros returns 3,990,000, then 3,990,000 / 1,000,000
                // / 30 ≈ 0.133 per day; the other branch's 2,990,000 gives about 0.0997.
                val price = BillingManager.getPriceMicros("com.accordion.pro.camera.monthlysub", 3990000L) * 1.0f / 1000.0f / 1000.0f / 30
                return BillingManager.getCurrencySymbol() + PriceFormatter.format(price) + App.instance.getString(R.string.page_purchase_price_day_per)
            }
            val price = BillingManager.getPriceMicros("com.accordion.pro.camera.monthly1103", 2990000L) * 1.0f / 1000.0f / 1000.0f / 30
            return BillingManager.getCurrencySymbol() + PriceFormatter.format(price) + App.instance.getString(R.string.page_purchase_price_day_per)
        }

    val priceText: String
        get() {
            return if (BillingManager.isInSupportedRegion()) {
                BillingManager.getMonthlyPrice()
            } else {
                BillingManager.getMonthly1103Price()
            }
        }

    val subscriptionPrice: String
        get() {
            return if (!specialOfferEnabled || !notVip) {
                BillingManager.getForeverPrice()
            } else {
                BillingManager.getForeverSpecialPrice()
            }
        }

    val yearlyPerDayPrice: String
        get() {
            // Dividing by 12 × 30 counts a year as 360 days: 15,990,000 / 360 ≈ 44,417 micros, and
            // the division by 1,000,000 on the next line gives about 0.0444 per day.
            val price = BillingManager.getPriceMicros("com.accordion.pro.camera.yearly2023", 15990000L) * 1.0f / 12 / 30
            return BillingManager.getCurrencySymbol() + PriceFormatter.format(price / 1000.0f / 1000.0f) + App.instance.getString(R.string.page_purchase_price_day_per)
        }

    val isPurchaseAvailable: Boolean
        get() {
            // False when ConfigManager disallows purchases or when blocked is set.
            return ConfigManager.getInstance().isPurchaseAllowed() && !this.blocked
        }

    val trialText: String
        get() {
            // Shows the yearly price as is, with nothing derived from it.
            return BillingManager.getYearlyPrice()
        }
}
