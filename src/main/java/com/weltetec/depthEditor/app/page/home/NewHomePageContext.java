/*
 * Holds the home page's state and its links to app-wide managers, and reacts to page lifecycle
 * calls and EventBus events. onCreated registers the page with ServerDepthDetectManager, the
 * downloader's bus and the default EventBus, starts model-download checks and shows the restore
 * helper for online subscribers. onEnter undoes those three registrations. A sticky RatioCount
 * event is deferred to handleRefreshEvent, which stops the download when the count reaches
 * MODE_THIRD. VipStateEvent codes 1000 and 1001 lead to restore toasts, a purchase-success dialog
 * or the restore helper, mostly only while this page is current.
 */
package com.weltetec.depthEditor.app.page.home;

import android.text.TextUtils;

import ads.AdManager;

import analytics.ModelDownloadEvents;
import analytics.PromoEventTracker;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.BodyModelManager;
import com.weltetec.depthEditor.app.serviceManager.SummerCouponHelper;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasDialogHelper;
import com.weltetec.depthEditor.app.serviceManager.config.NewYearDialogHelper;

import util.DateUtil;
import app.util.ThreadUtils;

import app.coupon.CouponManager;

import elverex.download.ElveRexDownloader;

import depth.detect.ServerDepthDetectManager;

import app.depth2.DepthDeviceChecks;

import app.lowlevel.FeatureConfig;

import ui.festival.FestivalCountdown;

import java.util.Calendar;

import app.model.RatioCount;

import app.core2.PageNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.project.PrjFileManager;

import app.promo.ChristmasPromotionDialog;
import app.promo.HomePromoDialog;
import app.promo.PromotionPageController;

import app.promotion3.NewYearPromoHelper;
import app.promotion3.PageDialogHelper;

import purchase2.PurchaseSuccessDialog;

import app.reminder.ReminderState;

import toast.ToastUtil;

import app.model3.VipStateEvent;

import cynolio.CynoLioController;

public class NewHomePageContext extends BaseNewHomePageContext {
    public final CynoLioController cynoLioController = new CynoLioController(this);
    /**
     * Read once at construction. reloadResources uses this cached value, while refreshElveRex
     * and shouldShowBanner query DepthDeviceChecks again on every call.
     */
    public final boolean featureEnabled = DepthDeviceChecks.isLoopiseOnly();
    /**
     * Both of these come from getInstance() rather than being built here, so the getters below
     * hand out the same objects other code gets from those calls.
     */
    public final ElveRexDownloader resourceManager = ElveRexDownloader.getInstance();
    public final AdManager tabController = AdManager.getInstance();
    /**
     * Each helper below is built with this page as its argument, once, when the page object is
     * created.
     */
    public final ReminderState restoreHelper = new ReminderState(this);
    public final HomePromoDialog<NewHomeActivity> leftPanelHolder = new HomePromoDialog<>(this);
    public final NewYearPromoHelper<NewHomeActivity> rightPanelHolder = new NewYearPromoHelper<>(this);
    public final PromotionPageController<NewHomeActivity> bannerHolder = new PromotionPageController<>(this);
    public final PageDialogHelper<NewHomeActivity> popupHolder = new PageDialogHelper<>(this);

    public NewHomePageContext(PageNavigator navigator) {
        super(navigator);
    }

    /**
     * Static accessors with raw return types; the OK listener in onReceivePurchaseState reaches
     * the holders through them.
     */
    public static HomePromoDialog leftPanelHolderOf(NewHomePageContext context) {
        return context.leftPanelHolder;
    }

    public static NewYearPromoHelper rightPanelHolderOf(NewHomePageContext context) {
        return context.rightPanelHolder;
    }

    /**
     * The model download request runs on every call, but polling depends on featureEnabled, which
     * was fixed at construction.
     */
    public void reloadResources() {
        ServerDepthDetectManager.getInstance().downloadModelIfEligible();
        if (featureEnabled) {
            resourceManager.startPolling();
        }
    }

    /**
     * Called from onCreated; the device check is repeated here instead of using featureEnabled.
     */
    public void refreshElveRex() {
        if (DepthDeviceChecks.isLoopiseOnly()) {
            ServerDepthDetectManager.getInstance().downloadModelIfEligible();
        }
    }

    /**
     * A chain of early returns: members, subscribers and users with no expired popup due see
     * nothing. Only if all three gates pass does it pick between the summer guide and the generic
     * popup. Example: not a member, not subscribed, popup due and no summer coupon dialog needed,
     * so getPopupManager().show() runs.
     */
    @Override
    public void loadHomeContent() {
        if (isMemberActive()) {
            return;
        }
        if (BillingManager.getInstance().isSubscribed()) {
            return;
        }
        if (!CouponManager.getInstance().shouldShowExpiredPopup()) {
            return;
        }
        if (SummerCouponHelper.INSTANCE.isCouponDialogNeeded()) {
            getSummerColorGuide().start();
        } else {
            getPopupManager().show();
        }
    }

    /**
     * Only asks BodyModelManager to download when needed; onCreated calls it after refreshElveRex.
     */
    public void resetServiceState() {
        BodyModelManager.INSTANCE.downloadIfNeeded();
    }

    public boolean isMemberActive() {
        return FeatureConfig.getInstance().isMemberActive();
    }

    /**
     * Tab 0 is selected only when the current model is already downloaded and no project is open;
     * either condition failing leaves the tab as it is.
     */
    public final void maybeSelectFirstTab() {
        if (ServerDepthDetectManager.getInstance().isCurrentModelDownloaded()
                && !PrjFileManager.getInstance().hasCurrentProject()) {
            tabController.selectTab(0);
        }
    }

    /**
     * Returns true only on devices that pass the check and only while isBillingReady is false;
     * other devices always get false.
     */
    public boolean shouldShowBanner() {
        if (DepthDeviceChecks.isLoopiseOnly()) {
            return !isBillingReady();
        }
        return false;
    }

    // 检查是否是夏日配色
    public boolean isSummerColorItem(int position) {
        // An out-of-range position throws from banners.get. A null id compares unequal through
        // TextUtils.equals and gives false.
        return TextUtils.equals(this.banners.get(position).getId(), "Summer Color");
    }

    /**
     * Reads the downloader's cancel-clicked flag through a fresh getInstance() call, not the
     * resourceManager field.
     */
    public boolean isBillingReady() {
        return ElveRexDownloader.getInstance().isCancelClicked();
    }

    /**
     * Acts only when the event's count equals RatioCount.MODE_THIRD (download finished). The pause event is dispatched
     * only while this page is current.
     */
    public final void handleRefreshEvent(RatioCount event) {
        // Any other count is ignored.
        if (event.getCount() == RatioCount.MODE_THIRD) {
            ModelDownloadEvents.trackDownloadCompleteOnce();
            resourceManager.stopDownload();
            // The check is by object identity, so if another page is on top, the download still
            // stops but no pause is sent.
            if (PageNavigator.getInstance().getCurrentPage() == this) {
                dispatchEvent(Event.EventTypes.pause);
            }
        }
    }

    public boolean isInPromoPeriod() {
        // Each Calendar starts at the current moment and only year, month and day are replaced.
        // Both bounds therefore carry the current time of day.
        Calendar start = Calendar.getInstance();
        start.set(2024, 6, 15);
        Calendar end = Calendar.getInstance();
        end.set(2024, 6, 28);
        return DateUtil.isNowBetween(start, end);
    }

    @Override
    public void initHomeContent() {
        // countdownView and toolbarGuide are the same object. The coupon state chooses between
        // staging it at 5 and dismissing, and showIfAllowed runs in both cases.
        boolean isCouponActive = CouponManager.getInstance().isCalsaRoState();
        FestivalCountdown countdownView = this.toolbarGuide;
        if (isCouponActive) {
            countdownView.setStage(5);
            this.toolbarGuide.prepareShow();
        } else {
            countdownView.dismissPending();
        }
        this.toolbarGuide.showIfAllowed();
    }

    /**
     * The ad banner is for users who have not subscribed.
     */
    public boolean shouldShowAdBanner() {
        return !BillingManager.getInstance().isSubscribed();
    }

    public AdManager getTabController() {
        return tabController;
    }

    public NewYearPromoHelper<NewHomeActivity> getRightPanelHolder() {
        return rightPanelHolder;
    }

    public HomePromoDialog<NewHomeActivity> getLeftPanelHolder() {
        return leftPanelHolder;
    }

    public PromotionPageController<NewHomeActivity> getBannerHolder() {
        return bannerHolder;
    }

    public PageDialogHelper<NewHomeActivity> getPopupHolder() {
        return popupHolder;
    }

    public CynoLioController getCynoLioController() {
        return cynoLioController;
    }

    public ElveRexDownloader getResourceManager() {
        return resourceManager;
    }

    public ReminderState getRestoreHelper() {
        return restoreHelper;
    }

    /**
     * The subscription is sticky, so the last RatioCount is delivered on registration. It is
     * reposted through ThreadUtils rather than handled inside the EventBus callback.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RatioCount ratioCount) {
        ThreadUtils.post(() -> handleRefreshEvent(ratioCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePurchaseState(VipStateEvent event) {
        // While another page is current, this handler does nothing at all;
        // onRestorePurchaseFinished below has no such check.
        if (PageNavigator.getInstance().getCurrentPage() == this) {
            // A null event fails both code checks, so nothing is shown.
            boolean isRestoreEvent = event != null && event.getCode() == 1000;
            if (isRestoreEvent) {
                // Short-circuit OR: the premium flag is checked first, then either of two SKU
                // unlocks is enough.
                boolean hasPremium = BillingManager.isPremiumUser()
                        || BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarka")
                        || BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarkb");
                if (hasPremium) {
                    ToastUtil.show(App.instance.getString(com.accordion.pro.camera.R.string.restore_purchase_success_toast));
                    dispatchEvent(Event.EventTypes.pause);
                } else {
                    ToastUtil.show(App.instance.getString(com.accordion.pro.camera.R.string.restore_purchase_failed_toast));
                }
                // Returning here keeps a 1000 event out of the purchase-success branch below.
                return;
            }
            boolean isPurchaseSuccessEvent = event != null && event.getCode() == 1001;
            // The dialog is built on the page view, so a 1001 event that arrives with no view is
            // dropped.
            if (isPurchaseSuccessEvent && getView() != null) {
                // These two checks are independent, so one purchase can record both tracking
                // events.
                if (CouponManager.getInstance().isNewYearExpiredState()) {
                    PromoEventTracker.INSTANCE.trackPopupPurchaseSuccess(PromoEventTracker.INSTANCE.getHomePage());
                }
                if (CouponManager.getInstance().isChristmasExpiredState()) {
                    PromoEventTracker.INSTANCE.trackVariantPopupPurchaseSuccess(PromoEventTracker.INSTANCE.getHomePage());
                }
                PurchaseSuccessDialog dialog = new PurchaseSuccessDialog(getView());
                // On OK, both promo holders run their dismiss actions before the promotion update
                // event is dispatched.
                dialog.setOkListener(new Runnable() {
                    @Override
                    public void run() {
                        leftPanelHolderOf(NewHomePageContext.this).getDismissAction().invoke();
                        rightPanelHolderOf(NewHomePageContext.this).getDismissAction().invoke();
                        dispatchEvent(ChristmasPromotionDialog.Companion.getPromotionUpdateEvent());
                    }
                });
                dialog.showOnce();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestorePurchaseFinished(VipStateEvent event) {
        // The same code-1000 event also reaches onReceivePurchaseState. Here it only needs an
        // online subscription, whichever page is current.
        boolean isHandled = event != null && event.getCode() == 1000;
        if (isHandled && BillingManager.isSubscribedOnline()) {
            restoreHelper.show();
        }
    }

    @Override
    public void onShow() {
        // The tab choice is made before the base class's show logic runs.
        maybeSelectFirstTab();
        super.onShow();
    }

    @Override
    public void onEnter() {
        // After this, only a new onCreated call registers the page again, so no EventBus, detector
        // or downloader-bus events reach it in between.
        super.onEnter();
        ServerDepthDetectManager.getInstance().unregister(this);
        resourceManager.unregisterBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreated() {
        // EventBus registration comes last, so the sticky RatioCount and any VipStateEvent arrive
        // after the detector, downloader bus and restore-helper setup are done.
        super.onCreated();
        ServerDepthDetectManager.getInstance().register(this);
        refreshElveRex();
        resetServiceState();
        resourceManager.registerBus();

        // Both dialog helpers count one entry each time onCreated runs.
        ChristmasDialogHelper.INSTANCE.incrementEnterCount();
        NewYearDialogHelper.INSTANCE.incrementEnterCount();

        if (BillingManager.isSubscribedOnline()) {
            restoreHelper.show();
        }

        EventBus.getDefault().register(this);
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    public void unregister() {
        super.unregister();
    }

    @Override
    public void bindTo(BasePageContext<?> toAny) {
        super.bindTo(toAny);
    }
}
