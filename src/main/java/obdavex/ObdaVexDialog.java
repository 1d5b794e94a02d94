/*
 * Drives an in-app purchase offer popup. It holds the coupon choice, a subscription flag and the
 * selling-point list that ObdaVexDialogView reads, and turns the coupon choice into a product id
 * and price strings. EventBus registration runs from onShow to onDismiss, so purchase results
 * arrive only while the popup is open. Each state change calls reportEvent, which dispatches an
 * event on the page context.
 */
package obdavex;

import android.app.Activity;

import analytics.PurchaseTracker;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.home.obdaVexDialog.bean.ObdaVexSellingPointText;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest;

import java.util.ArrayList;
import java.util.List;

import app.statistics.report.UserBehaviorCollector;
import app.statistics.report.UserBehaviorReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import purchase2.PurchaseSuccessDialog;

import sellingpoint.SellingPointLoader;

import app.model3.VipStateEvent;

/**
 * 新的优惠订阅到期弹窗
 */
public class ObdaVexDialog extends ObdaVexDialogBase {
    // 默认使用优惠码
    public boolean useCoupon = true;
    /**
     * Read from BillingManager.isVipUnlocked on each onShow; while it is false,
     * isYearlyPriceVisible returns false.
     */
    public boolean subscribed = false;

    public final List<ObdaVexSellingPointText> sellingPoints = new ArrayList<>();

    public ObdaVexDialog(BaseNewHomePageContext pageContext) {
        super(pageContext);
        // Each delivery from the loader replaces sellingPoints and calls reportEvent.
        SellingPointLoader.getInstance().loadSellingPoints(points -> onSellingPointsUpdated(points));
    }

    @Override
    public void onShow() {
        // The base class's shown flag keeps register and unregister paired; EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);
        subscribed = BillingManager.getInstance().isVipUnlocked();
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault().unregister(this);
    }

    public List<ObdaVexSellingPointText> getSellingPoints() {
        return sellingPoints;
    }

    public String getDiscountPrice() {
        long priceMicros = BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforever", 19990000L);
        long priceMicros2 = BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforeverspecialoffer", 16990000L);
        // Difference between the regular and special-offer prices, in micros. For example
        // 19,990,000 minus 16,990,000 is 3,000,000, which divided by a million gives 3.0, so the
        // result is the currency symbol followed by 3.0.
        double price = (priceMicros - priceMicros2) / 1000000f;
        String cur = BillingManager.getCurrencySymbol();
        return cur + price;
    }

    public String getYearlyPrice() {
        // Special-offer price while the coupon is on, regular price otherwise; getYearlyPriceTips
        // always returns the regular one.
        return useCoupon ? BillingManager.getForeverSpecialPrice() : BillingManager.getForeverPrice();
    }

    public String getYearlyPriceTips() {
        return BillingManager.getForeverPrice();
    }

    public boolean isYearlyPriceVisible() {
        if (!subscribed) return false;

        return FeatureFlags.isPriceReady();
    }

    public void toggleCoupon() {
        useCoupon = !useCoupon;
        reportEvent();
    }

    public void openPurchasePage() {
        new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("新的优惠到期弹窗")).push();
    }

    public void purchase() {
        if (useCoupon) {
            // The page view must be an Activity or the cast throws; the product id follows
            // useCoupon, as getYearlyPrice does.
            BillingManager.buyInapp((Activity) pageContext.getView(), "com.accordion.pro.camera.relensproforeverspecialoffer");
        } else {
            BillingManager.buyInapp((Activity) pageContext.getView(), "com.accordion.pro.camera.relensproforever");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateUpdate(VipStateEvent event) {
        if (event.getCode() == 1001) {
            BillingManager billingManager = BillingManager.getInstance();
            reportPurchaseStatistics();
            // Statistics are sent before this check and trackBuySuccess runs after it, so both
            // happen even when isSubscribed is false; confirming the success dialog dismisses this
            // popup.
            if (billingManager.isSubscribed()) {
                new PurchaseSuccessDialog(pageContext.getView()).setOkListener(this::dismiss).showOnce();
            }
            PurchaseTracker.trackBuySuccess(PurchaseTracker.PageInfo.create("年订阅文字弹窗"), "年订阅");
        }
    }

    public final void onSellingPointsUpdated(List<ObdaVexSellingPointText> points) {
        sellingPoints.clear();
        sellingPoints.addAll(points);
        reportEvent();
    }

    /**
     * 发送用户行为统计
     */
    public final void reportPurchaseStatistics() {
        Config config = ConfigManager.getInstance().getConfig();
        // Nothing is reported without a loaded config or with the purchase-statistics switch off;
        // the timing label depends on hasSubsHistory and is echoed in a toast.
        if (config != null && config.statisticsPurchaseSwitch) {
            UserBehaviorRequest request = UserBehaviorCollector.instance.buildRequest();
            request.getEventInfo().setStatisticsTiming(BillingManager.hasSubsHistory ? "重新订阅" : "首次购买");
            request.getEventInfo().setPurchaseStatus("已购买");
            request.getEventInfo().setVipType("永久会员");
            request.getEventInfo().setUnlockFunctions("新的优惠到期弹窗");
            UserBehaviorReporter.instance.reportUserBehavior(request);
            ToastUtil.show("发送用户行为统计-" + (BillingManager.hasSubsHistory ? "重新订阅" : "首次购买"));
        }
    }
}
