/*
 * Drives a special yearly-subscription offer dialog. It holds whether the dialog is showing. It
 * turns each of its three button taps into a pause event on the page context: close also runs a
 * dismiss callback, and the other two also start a subscription purchase. It listens on the
 * default EventBus to record a successful purchase of this one product. The dialog view reads
 * dialogVisible through isDialogVisible and forwards clicks here, and every click handler first
 * checks and clears that flag, so a second tap on a hidden dialog does nothing.
 */
package cynolio;

import android.app.Activity;
import android.text.TextUtils;

import analytics.PurchaseTracker;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;

import common.ErrorReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core2.PageEventReceiver;

import app.model3.VipStateEvent;

public class CynoLioController {
    /**
     * Subscription bought by startPurchase and compared with the page context's current product in
     * onVipStateUpdate.
     */
    private static final String PRODUCT_ID = "com.accordion.pro.camera.yearlypro2023";

    public final BasePageContext<?> pageContext;
    public boolean closedByUser;
    public boolean dialogVisible;
    /**
     * One-shot callback that only onCloseClicked runs and then clears; the purchase taps never run
     * it.
     */
    public Runnable onDismissAction;

    public CynoLioController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
        // Registering here means VIP events reach onVipStateUpdate as soon as an instance exists.
        EventBus.getDefault().register(this);
    }
/**
 * Returns the text before the first digit, which is the currency prefix: "$7.99" gives "$" and
 * "7.99" gives "" because the prefix is empty. A string with no digit gives "". A null argument
 * throws inside the try and also gives "".
 */
public String priceString(String priceString) {

        // 查找第一个数字的位置
        int startIndex = -1;
        try {


            for (int i = 0; i < priceString.length(); i++) {
                if (priceString.charAt(i) >= '0' && priceString.charAt(i) <= '9') {
                    startIndex = i;
                    break;
                }
            }

            // 如果没有找到数字，返回空字符串
            if (startIndex == -1) {
                return "";
            }
            priceString = priceString.substring(0, startIndex);

            return TextUtils.isEmpty(priceString) ? "" : priceString;
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isDialogVisible() {
        return dialogVisible;
    }

    /**
     * Billing needs an Activity, so when the page's view is not one the problem is reported and no
     * purchase starts.
     */
    public final void startPurchase() {
        PageEventReceiver view = pageContext.getView();
        if (!(view instanceof Activity)) {
            ErrorReporter.report();
            return;
        }
        BillingManager.getInstance().buySubs((Activity) view, PRODUCT_ID);
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * Only this path sets closedByUser and runs onDismissAction; clearing the callback after
     * running it keeps a later close from repeating it.
     */
    public void onCloseClicked() {
        if (!dialogVisible) {
            return;
        }
        closedByUser = true;
        dialogVisible = false;
        dispatchEvent(Event.EventTypes.pause);
        if (onDismissAction != null) {
            onDismissAction.run();
            onDismissAction = null;
        }
    }

    /**
     * Same steps as onYearlyBgClicked: hide, pause the page, then buy.
     */
    public void onGetItNowClicked() {
        if (!dialogVisible) {
            return;
        }
        dialogVisible = false;
        dispatchEvent(Event.EventTypes.pause);
        startPurchase();
    }

    public void onYearlyBgClicked() {
        if (!dialogVisible) {
            return;
        }
        dialogVisible = false;
        dispatchEvent(Event.EventTypes.pause);
        startPurchase();
    }

    /**
     * Runs on the main thread and acts only for code 1001. It also needs a purchase page whose
     * current product is this offer's, so purchases of other products are not counted here. The
     * tracking label depends on the purchase A/B test flag, and the page is paused afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateUpdate(VipStateEvent event) {
        if (event.getCode() != 1001) {
            return;
        }
        if (!(pageContext instanceof PurchasePageContext)
                || !((PurchasePageContext) pageContext).getCurrentProductId().equals(PRODUCT_ID)) {
            return;
        }
        if (ConfigManager.getInstance().isPurchaseAbTestEnabled()) {
            PurchaseTracker.trackBuySuccess(PurchaseTracker.PageInfo.create("首年折扣AB测试_A版_折扣弹窗"), "特殊年订阅");
        } else {
            PurchaseTracker.trackBuySuccess(PurchaseTracker.PageInfo.create("首次折扣年订阅"), "特殊年订阅");
        }
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }
}
