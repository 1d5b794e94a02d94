/*
 * Runs a purchase sheet on behalf of one page context. It tracks whether the sheet is open and
 * which product was last launched, builds price and discount labels from BillingManager, and
 * starts in-app or subscription billing flows. show() registers this object on the default
 * EventBus and hide() unregisters it, so billing results arrive as VipStateEvent only while the
 * sheet is showing. A success result hides the sheet, shows a dialog, and then refreshes the
 * owning album or portfolio page. Every state change ends in notifyPageEvent(), which is the
 * page's only signal from this class.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import android.app.Activity

import analytics.CameraFeatureController
import analytics.EditorMiscTracker
import analytics.PromoTracker

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager

import app.core2.PageNavigator
import app.coupon.CouponManager

import app.model3.VipStateEvent

import java.util.Locale
import java.util.Objects

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pricing.PriceFormatter

import purchase2.PurchaseSuccessDialog

import purchase.PurchaseManager

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

import toast.ToastUtil

import vip.VipManager

/**
 * The page context supplies the host Activity (its view is cast to Activity for billing and
 * dialogs) and is narrowed by type checks wherever behaviour differs between album and portfolio
 * pages.
 */
class PurchasePresenter(val pageContext: BasePageContext<*>) {
    /**
     * Set from outside; any true value makes isPurchaseEnabled false, whatever the remote config
     * says.
     */
    var disabled = false
    /**
     * Guards show() and hide() so EventBus register and unregister calls always pair up; a second
     * show() or hide() in a row does nothing.
     */
    var showing = false
    var openType: PurchaseOption = PurchaseOption.OptionB
        private set
    var entryPoint = 0
    /**
     * Filled once in init from the VIP state at construction time; later VIP changes do not
     * rebuild it.
     */
    val banners: ArrayList<PurchaseBannerInfo>
    // 小优惠是否可用
    var specialOfferAvailable: Boolean = false
    /**
     * Starts true and is reset to true on every show(), so the special offer is preselected each
     * time it can apply.
     */
    var specialOfferSelected: Boolean = true
    val placeholder: String
        get() {
            return ""
        }
    /**
     * Records the last product passed to buyLifetime, buyMonthly or buyYearly, and drives the
     * is*Product checks; buyRemoveWatermark does not change it.
     */
    var productId: String = "com.accordion.pro.camera.relensproforever"
        private set

    /**
     * The flags are set before notifyPageEvent() so the page reads the new state; the register
     * call comes last, so results can only arrive after the sheet is marked as showing.
     */
    fun show(openType: PurchaseOption) {
        if (showing) return
        this.openType = openType
        showing = true

        // The offer is available only when the coupon manager reports that not all coupons are
        // valid.
        specialOfferAvailable = !CouponManager.getInstance().areAllCouponsValid()
        specialOfferSelected = true
        EditorMiscTracker.instance.reportWatermarkPopupEnter()
        CameraFeatureController.instance.logHalfWatermarkPopupShow()

        notifyPageEvent()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering here means a billing result that arrives after the sheet closes is not handled
     * by this presenter.
     */
    fun hide() {
        if (!showing) return
        showing = false
        notifyPageEvent()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches a pause event to the page context; it is called after show, hide, toggle,
     * purchase launch and some results.
     */
    private fun notifyPageEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun dismiss() {
        hide()
    }

    fun toggleSpecialOfferSelected() {
        specialOfferSelected = !specialOfferSelected
        notifyPageEvent()
    }

    /**
     * Back presses are routed to the preview controller (portfolio pages) or the dialog handler
     * (album pages). The sheet hides only when that controller reports closed, or once the handler
     * is deactivated. With neither condition met, nothing happens.
     */
    fun onBackPressed() {
        val pageContext = pageContext
        if (pageContext is PortfolioPageContext && pageContext.previewController.isShowing()) {
            pageContext.previewController.onBackPressed()
            if (pageContext.previewController.isClosed()) {
                hide()
            }
        } else if (pageContext is BaseAlbumPageContext && pageContext.dialogHandler.isActive()) {
            pageContext.dialogHandler.deactivate()
            hide()
        }
    }

    /**
     * The same condition as priceLabel picks the special-offer product, so the shown price and the
     * launched product agree.
     */
    fun buyLifetime() {
        val context = pageContext.view as Activity
        if (specialOfferAvailable && specialOfferSelected) {
            BillingManager.buyInapp(context, "com.accordion.pro.camera.relensproforeverspecialoffer")
            productId = "com.accordion.pro.camera.relensproforeverspecialoffer"
        } else {
            BillingManager.buyInapp(context, "com.accordion.pro.camera.relensproforever")
            productId = "com.accordion.pro.camera.relensproforever"
        }
        notifyPageEvent()
    }

    /**
     * Region support picks between two monthly products; monthlyPrice and monthlyDailyPrice use
     * the same split.
     */
    fun buyMonthly() {
        val context = pageContext.view as Activity
        if (BillingManager.isInSupportedRegion()){
            BillingManager.buySubs(context, "com.accordion.pro.camera.monthlysub")
            productId = "com.accordion.pro.camera.monthlysub"
        } else {
            BillingManager.buySubs(context, "com.accordion.pro.camera.monthly1103")
            productId = "com.accordion.pro.camera.monthly1103"
        }
        notifyPageEvent()
    }

    fun buyYearly() {
        val context = pageContext.view as Activity
        BillingManager.buySubs(context, "com.accordion.pro.camera.yearly2023")
        productId = "com.accordion.pro.camera.yearly2023"
        notifyPageEvent()
    }

    val isLifetimeProduct: Boolean
        get() = productId == "com.accordion.pro.camera.relensproforever" || productId == "com.accordion.pro.camera.relensproforeverspecialoffer"

    val isMonthlyProduct: Boolean
        get() = productId == "com.accordion.pro.camera.monthlysub" || productId == "com.accordion.pro.camera.monthly1103"

    val isYearlyProduct: Boolean
        get() = productId == "com.accordion.pro.camera.yearly2023"

    /**
     * Shows a toast and returns early when neither of the two store package names is installed.
     */
    fun openStoreSubscriptions() {
        // Managing subscriptions needs the Google Play store app
        if (!FeatureFlags.isAppInstalled("com.google.market") && !FeatureFlags.isAppInstalled("com.android.vending")) {
            ToastUtil.show(App.instance.getString(R.string.no_google_play_toast))
            return
        }
        PurchaseManager.getInstance().openSubscriptions()
    }

    fun openPrivacyPolicy() {
        // Objects.requireNonNull throws NullPointerException if PageNavigator has no instance,
        // instead of building the page with null.
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 1).push()
    }

    fun openUserAgreement() {
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 0).push()
    }

    /**
     * Opens the selected media with true only while the preview is showing; otherwise neither the
     * sheet nor the preview changes.
     */
    fun useCoupon() {
        val pageContext = pageContext
        if (pageContext is CameraAlbumPageContext) {
            val albumAdapter = pageContext.previewController
            if (albumAdapter.isShowing()) {
                hide()
                albumAdapter.openSelectedMedia(true)
            }
        } else if (pageContext is PortfolioPageContext) {
            val previewController = pageContext.previewController
            if (previewController.isShowing()) {
                previewController.openSelectedMedia(true)
                hide()
            }
        }
    }

    /**
     * Supported regions buy the "b" watermark product and others the "a" one, matching the price
     * chosen in originalPrice.
     */
    fun buyRemoveWatermark() {
        if (BillingManager.isInSupportedRegion()) {
            val context = pageContext.view as Activity
            BillingManager.buyInapp(context, "com.accordion.pro.camera.removewatermarkb")
        } else {
            val context = pageContext.view as Activity
            BillingManager.buyInapp(context, "com.accordion.pro.camera.removewatermarka")
        }
    }

    val termsText: String
        get() {
            return BillingManager.getYearlyPrice()
        }

    /**
     * Subtracts the two lifetime price lookups and divides by 1,000,000. For example, lookups of
     * 19990000 and 16990000 give 3000000 / 1e6 = 3.0, returned as the currency symbol followed by
     * "3.0".
     */
    val specialOfferDiscount: String
        get() {
            val lifetimePrice =
                BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforever", 19990000)
            val lifetimePriceOffer =
                BillingManager.getPriceMicros(
                    "com.accordion.pro.camera.relensproforeverspecialoffer", 16990000
                )
            val offerDiscount = ((lifetimePrice - lifetimePriceOffer) / 1000000f).toDouble()
            return BillingManager.getCurrencySymbol() + offerDiscount
        }

    val couponPrice: String
        get() {
            // Formats with Locale.US and inserts specialOfferDiscount into the resource pattern.
            val string = App.instance.getString(R.string.page_camera_album_purchase_view_coupon_price)
            return String.format(
                Locale.US,
                string,
                specialOfferDiscount
            )
        }

    /**
     * Shows the special price only when the offer is both available and selected; otherwise the
     * regular lifetime price is shown.
     */
    val priceLabel: String
        get() {
            if (specialOfferSelected && specialOfferAvailable) {
                return BillingManager.getForeverSpecialPrice()
            }
            return BillingManager.getForeverPrice()
        }

    val originalPrice: String
        get() {
            val isInSupportedRegion = BillingManager.isInSupportedRegion()
            if (!isInSupportedRegion) {
                return BillingManager.getWatermarkPriceA()
            }
            return BillingManager.getWatermarkPriceB()
        }

    val monthlyPrice: String
        get() {
            return if (BillingManager.isInSupportedRegion()) {
                BillingManager.getMonthlyPrice()
            } else {
                BillingManager.getMonthly1103Price()
            }
        }

    /**
     * Divides micros by 1e6 and then by 30 days. For example, 3990000 gives 3.99 / 30 ≈ 0.133, and
     * 2990000 gives 2.99 / 30 ≈ 0.0997, before PriceFormatter and the per-day suffix are applied.
     */
    val monthlyDailyPrice: String
        get() {
            if (BillingManager.isInSupportedRegion()) {
                val priceMicros =
                    BillingManager.getPriceMicros("com.accordion.pro.camera.monthlysub", 3990000)
                val monthlyDailyPrice = priceMicros * 1f / 1000f / 1000f / 30f
                return BillingManager.getCurrencySymbol() + PriceFormatter.format(monthlyDailyPrice) + App.instance.getString(R.string.page_purchase_price_day_per)
            } else {
                val priceMicros =
                    BillingManager.getPriceMicros("com.accordion.pro.camera.monthly1103", 2990000)
                val monthlyDailyPrice = priceMicros * 1f / 1000f / 1000f / 30f
                return BillingManager.getCurrencySymbol() + PriceFormatter.format(monthlyDailyPrice) + App.instance.getString(R.string.page_purchase_price_day_per)
            }
        }

    /**
     * Treats a year as 12 × 30 = 360 days. For example, 15990000 / 360 ≈ 44416.7 micros, then /
     * 1e6 ≈ 0.0444 per day.
     */
    val yearlyDailyPrice: String
        get() {
            val yearlyPrice =
                BillingManager.getPriceMicros("com.accordion.pro.camera.yearly2023", 15990000)
            val yearlyDailyPrice = yearlyPrice * 1f / 12 / 30
            return BillingManager.getCurrencySymbol() + PriceFormatter.format(yearlyDailyPrice / 1000f / 1000f) + App.instance.getString(
                R.string.page_purchase_price_day_per
            )
        }

    /**
     * Both the remote config flag and the local disabled field must allow purchases.
     */
    val isPurchaseEnabled: Boolean
        get() = ConfigManager.getInstance()
            .isPurchaseAllowed&&!disabled

    /**
     * Delivered on the main thread, so the dialogs, toasts and page calls below run on the UI
     * thread; codes other than 1001 and 1000 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        // The label is used as the product id; every id reports the purchase to the trackers
        // before the per-product handling.
        if (event.code == 1001) {
            val sku = event.label
            EditorMiscTracker.instance.reportWatermarkPopupPurchase()
            CameraFeatureController.instance.reportHalfWatermarkPurchase(sku)
            when (sku) {
                "com.accordion.pro.camera.removewatermarka",
                "com.accordion.pro.camera.removewatermarkb" -> {
                    EditorMiscTracker.instance.reportWatermarkPopupPurchaseKey("水印")
                    // Hides first, so the tip dialog appears with the sheet already closed; on
                    // other page types no dialog is shown and only the page event fires.
                    hide()
                    val pageContext = pageContext
                    if (pageContext is CameraAlbumPageContext) {
                        pageContext.tipDialog
                            .setTitle(R.string.camera_remove_watermark_purchase_success)
                            .setMessage(R.string.camera_remove_watermark_purchase_success_content)
                            .setConfirmText(R.string.camera_remove_watermark_purchase_success_ok)
                            .setOnConfirm {
                                this.refreshCameraAlbum()
                            }
                            .setOnCancel {
                                this.refreshCameraAlbumOnFail()
                            }
                            .show()
                    } else if(pageContext is PortfolioPageContext){
                        pageContext.portfolioTipDialog
                            .setTitle(R.string.camera_remove_watermark_purchase_success)
                            .setMessage(R.string.camera_remove_watermark_purchase_success_content)
                            .setConfirmText(R.string.camera_remove_watermark_purchase_success_ok)
                            .setOnConfirm {
                                this.refreshPortfolio()
                            }
                            .setOnCancel {
                                this.refreshPortfolioOnFail()
                            }
                            .show()
                    }
                    // This is a second dispatch, since hide() has already notified the page once.
                    notifyPageEvent()
                }
                "com.accordion.pro.camera.relensproforever",
                "com.accordion.pro.camera.relensproforeverspecialoffer" -> {
                    EditorMiscTracker.instance.reportWatermarkPopupPurchaseKey("永久")
                    // Only the two lifetime ids run the coupon tracking before the shared success
                    // path.
                    handleCouponMonitor()
                    onPurchaseSuccess()
                }
                "com.accordion.pro.camera.monthlysub",
                "com.accordion.pro.camera.monthly1103"-> {
                    EditorMiscTracker.instance.reportWatermarkPopupPurchaseKey("月订阅")
                    onPurchaseSuccess()
                }
                "com.accordion.pro.camera.yearly2023" -> {
                    EditorMiscTracker.instance.reportWatermarkPopupPurchaseKey("年订阅")
                    onPurchaseSuccess()
                }
                else -> {
                    onPurchaseSuccess()
                }
            }
        } else if (event.code == 1000) {
            // In the 1000 branch, the toast depends on the current unlock state, not on anything
            // carried in the event; the page is notified only on success.
            val isUnlock = isUnlock
            if (!isUnlock) {
                ToastUtil.show(App.instance.getString(R.string.restore_purchase_failed_toast))
            } else {
                ToastUtil.show(App.instance.getString(R.string.restore_purchase_success_toast))
                notifyPageEvent()
            }
        }
    }

    /**
     * Hides the sheet and then shows the dialog through showOnce(); the page refresh is deferred
     * until the user taps OK.
     */
    private fun onPurchaseSuccess() {
        hide()
        PurchaseSuccessDialog(pageContext.view as Activity).setOkListener {
            refreshPage()
        }.showOnce()
    }

    /**
     * Reports to PromoTracker only when the coupon manager's isChristmasPromoDisabled flag is
     * true.
     */
    private fun handleCouponMonitor() {
        val manager = CouponManager.getInstance()
        if (manager.isChristmasPromoDisabled) {
            PromoTracker.instance.trackPurchaseSuccess()
        }
    }

    /**
     * True for premium users, or when either regional watermark product is unlocked.
     */
    private val isUnlock: Boolean
        get() = (BillingManager.isPremiumUser()
                || BillingManager.getInstance()
            .isSkuUnlocked("com.accordion.pro.camera.removewatermarka")
                || BillingManager.getInstance()
            .isSkuUnlocked("com.accordion.pro.camera.removewatermarkb"))


    /**
     * Album pages get notifyVipStateChanged() and portfolio pages get postVipChangeEvent(), each
     * followed by onShow(); other page types are left unchanged.
     */
    private fun refreshPage() {
        val pageContext = pageContext
        if (pageContext is CameraAlbumPageContext) {
            pageContext.notifyVipStateChanged()
            pageContext.onShow()
        } else if (pageContext is PortfolioPageContext) {
            pageContext.postVipChangeEvent()
            pageContext.onShow()
        }
    }

    /**
     * The casts in this and the next three helpers hold because each one is reached only from the
     * dialog branch that already matched the same page type.
     */
    private fun refreshPortfolio() {
        val pageContext = pageContext
        pageContext as PortfolioPageContext
        pageContext.postVipChangeEvent()
    }
    private fun refreshCameraAlbum() {
        val pageContext = pageContext
        pageContext as CameraAlbumPageContext
        pageContext.notifyVipStateChanged()
    }
    private fun refreshPortfolioOnFail() {
        val pageContext = pageContext
        pageContext as PortfolioPageContext
        pageContext.postVipChangeEvent()
    }
    private fun refreshCameraAlbumOnFail() {
        val pageContext = pageContext
        pageContext as CameraAlbumPageContext
        pageContext.notifyVipStateChanged()
    }

    /**
     * VIP or trial users get five banners (smart, portrait, filter, smart, portrait); others get
     * four that alternate filter and portrait.
     */
    init {
        banners = ArrayList()
        if (VipManager.getInstance().isVipUser() || VipManager.getInstance().isTrialUser()){
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_smart, R.drawable.shot_icon_smart_default, R.string.camera_watermark_vip_banner_smart))
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_portrait, R.drawable.edit_tab_icon_portrait_selected, R.string.camera_watermark_vip_banner_portrait))
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_filter, R.drawable.wt_purchase_icon_filter, R.string.camera_watermark_vip_banner_filter))
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_smart, R.drawable.shot_icon_smart_default, R.string.camera_watermark_vip_banner_smart))
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_portrait, R.drawable.edit_tab_icon_portrait_selected, R.string.camera_watermark_vip_banner_portrait))
        } else{
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_filter, R.drawable.wt_purchase_icon_filter, R.string.camera_watermark_vip_banner_filter))
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_portrait, R.drawable.edit_tab_icon_portrait_selected, R.string.camera_watermark_vip_banner_portrait))
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_filter, R.drawable.wt_purchase_icon_filter, R.string.camera_watermark_vip_banner_filter))
            banners.add(PurchaseBannerInfo(R.drawable.wt_purchase_banner_portrait, R.drawable.edit_tab_icon_portrait_selected, R.string.camera_watermark_vip_banner_portrait))
        }
    }
}
