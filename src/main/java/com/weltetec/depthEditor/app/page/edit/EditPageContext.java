/*
 * Page state for the edit screen, built on BaseEditPageContext, that also listens on the default
 * EventBus for purchase state changes. It registers with the bus in onCreated and unregisters in
 * onEnter, so it receives events only between those calls. A restore result (code 1000) counts as
 * success when the user is premium or either of two watermark SKUs is unlocked, and a pause event
 * is then dispatched. A purchase result (code 1001) shows a success dialog whose OK button closes
 * the billing overlay and dispatches the promotion update event.
 */
package com.weltetec.depthEditor.app.page.edit;

import android.content.Intent;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.coupon.CouponManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core2.PageNavigator;
import app.promo.ChristmasPromotionDialog;
import analytics.PromoEventTracker;
import purchase2.PurchaseSuccessDialog;
import toast.ToastUtil;
import app.model3.VipStateEvent;

import org.greenrobot.eventbus.ThreadMode;

public class EditPageContext extends BaseEditPageContext {

    public EditPageContext(
            PageNavigator pageNavigator, PrjFileModel fileModel,
            boolean isNewProject, float selectedMode, float savedMode) {
        // Delegates with showFunctionGuide set to false and launch mode 1.
        this(pageNavigator, fileModel, isNewProject, selectedMode, savedMode, false, 1);
        // loginEvent is static, so this extra info is stored on one Event shared by every
        // instance.
        loginEvent.putExtraInfo(loginEventKey, loginEventKey);
    }

    public EditPageContext(
            PageNavigator pageNavigator, PrjFileModel fileModel,
            boolean isNewProject, float selectedMode, float savedMode,
            boolean showFunctionGuide, int launchMode) {
        super(pageNavigator, fileModel, isNewProject, selectedMode, savedMode, showFunctionGuide, launchMode);
        loginEvent.putExtraInfo(loginEventKey, loginEventKey);
    }

    /**
     * Empty, so activity results forwarded by EditActivity have no effect here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onEnter() {
        super.onEnter();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        EventBus.getDefault().register(this);
    }

    /**
     * Event of type 5, created once when the class loads and shared by all instances.
     */
    public static Event loginEvent = new Event(5);
    public static String loginEventKey = "LOGINE_EVENT_KEY";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePurchaseState(VipStateEvent event) {
        // Only the page currently on top of the navigator reacts, so an edit page in the
        // background ignores purchase events.
        if (PageNavigator.getInstance().getCurrentPage() != this) {
            return;
        }
        // The three success branches give the same toast and pause dispatch. They differ only in
        // the entitlement checked, tried in this order: premium first, then each watermark SKU.
        if (event != null && event.getCode() == 1000) {
            if (BillingManager.isPremiumUser()) {
                ToastUtil.showMessage(App.instance.getString(R.string.restore_purchase_success_toast));
                dispatchEvent(Event.EventTypes.pause);
            } else if (BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarka")) {
                ToastUtil.showMessage(App.instance.getString(R.string.restore_purchase_success_toast));
                dispatchEvent(Event.EventTypes.pause);
            } else if (BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarkb")) {
                ToastUtil.showMessage(App.instance.getString(R.string.restore_purchase_success_toast));
                dispatchEvent(Event.EventTypes.pause);
            } else {
                ToastUtil.showMessage(App.instance.getString(R.string.restore_purchase_failed_toast));
            }
        } else if (event != null && event.getCode() == 1001) {
            // The dialog is built on the page's view; without one, the purchase result is dropped.
            if (getView() == null) {
                return;
            }

            // The two promotion checks run independently, so one purchase can record both tracking
            // events.
            if (CouponManager.getInstance().isNewYearExpiredState()) {
                PromoEventTracker.instance.trackPopupPurchaseSuccess(PromoEventTracker.instance.getEditPage());
            }
            if (CouponManager.getInstance().isChristmasExpiredState()) {
                PromoEventTracker.instance.trackVariantPopupPurchaseSuccess(PromoEventTracker.instance.getEditPage());
            }

            //购买成功弹窗
            final PurchaseSuccessDialog dr = new PurchaseSuccessDialog(getView());
            dr.setOkListener(new Runnable() {
                @Override
                public void run() {
                    getLayerManager().getBillingState().onCloseClicked();
                    getOverlayManager().dismiss();
                    getOverlayManager().sendCloseEvent();
                    dispatchEvent(ChristmasPromotionDialog.Companion.getPromotionUpdateEvent());
                }
            });
            dr.showOnce();
        }
    }
}
