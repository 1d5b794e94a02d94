/*
 * Drives the remove-watermark popup on a host page. show and hide flip the showing flag, register
 * or unregister this object with EventBus, and send a pause event to the page, while WatermarkView
 * draws from isShowing. The popup offers either the purchase page or a one-off watermark-removal
 * purchase whose product and price follow BillingManager's region check. A VIP state event with
 * code 1001 received while registered closes the popup and, if watermark removal is now owned,
 * shows a success dialog chosen by the host page type.
 */
package app.camera.watermark;

import android.app.Activity;

import analytics.CameraFeatureController;
import analytics.PurchaseTracker;
import analytics.ReportSetOne;

import app.core2.PageNavigator;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model3.VipStateEvent;

public class WatermarkDialogController {

    public final BasePageContext<?> pageContext;
    /**
     * Guards show and hide so EventBus registration and unregistration stay paired; EventBus
     * throws if the same subscriber is registered twice.
     */
    public boolean showing;
    /**
     * Run by both the confirm and cancel actions of the camera-page success dialog, and may be
     * null.
     */
    public Runnable callback;
    /**
     * Holds a snapshot of isVipUnlocked taken in show; it is not refreshed while the popup stays
     * open.
     */
    public boolean monthlyVip;

    public WatermarkDialogController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public String getMonthlyPrice() {
        return BillingManager.getMonthlyPrice();
    }

    public String getWatermarkPrice() {
        // Outside supported regions price A is shown, inside price B; openStorePage uses the same
        // region check, so the shown price matches the product bought.
        if (!BillingManager.isInSupportedRegion()) {
            return BillingManager.getWatermarkPriceA();
        }
        return BillingManager.getWatermarkPriceB();
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        this.showing = false;

        EventBus.getDefault().unregister(this);

        // Runs after the flag is cleared so the page sees the popup as hidden when it handles the
        // event.
        this.dispatchEvent();
    }

    public boolean isShowing() {
        return this.showing;
    }

    public boolean isMonthlyVip() {
        return this.monthlyVip;
    }

    public void dispatchEvent() {
        // show and hide both send the pause event type, whichever way the popup is changing.
        this.pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void onCloseClick() {
        this.hide();
    }

    public void onPurchaseClick() {
        PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("去水印提示弹窗_内购页");
        CameraFeatureController.INSTANCE.logWatermarkUpgradeClick();
        new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        // Hiding also unregisters from EventBus, so this controller does not receive VIP events
        // for a purchase made on the pushed page.
        this.hide();
    }

    public void onRemoveClick() {
        ReportSetOne.reportRemoveClick();
        // Unlike the purchase path, the popup stays open and registered, so the resulting VIP
        // event reaches onVipStateUpdate.
        this.openStorePage();
    }

    public final void openStorePage() {
        if (BillingManager.isInSupportedRegion()) {
            // The page view is cast to Activity for the billing flow, so the host page's view must
            // be an Activity.
            BillingManager.buyInapp((Activity) this.pageContext.getView(), "com.accordion.pro.camera.removewatermarkb");
        } else {
            BillingManager.buyInapp((Activity) this.pageContext.getView(), "com.accordion.pro.camera.removewatermarka");
        }
    }

    public void show() {
        if (this.isShowing()) {
            return;
        }
        this.showing = true;

        ReportSetOne.reportPopupShow();
        CameraFeatureController.INSTANCE.logWatermarkPopupShow();
        this.monthlyVip = BillingManager.getInstance().isVipUnlocked();

        // Registration happens after the flag is set, so a later hide finds showing true and
        // unregisters.
        EventBus.getDefault().register(this);

        this.dispatchEvent();
    }

    public final void onConfirm() {
        if (this.callback != null) {
            this.callback.run();
        }
    }

    /**
     * Runs the same callback as onConfirm, so dismissing and confirming the dialog lead to the
     * same follow-up.
     */
    public final void onCancel() {
        if (this.callback != null) {
            this.callback.run();
        }
    }

    /**
     * The cast holds because this handler is only wired in the CameraAlbumPageContext branch
     * below.
     */
    public final void onAlbumConfirm() {
        ((CameraAlbumPageContext) this.pageContext).notifyVipStateChanged();
    }

    public final void onAlbumCancel() {
        ((CameraAlbumPageContext) this.pageContext).notifyVipStateChanged();
    }

    /**
     * The cast holds because this handler is only wired in the PortfolioPageContext branch below.
     */
    public final void onPortfolioConfirm() {
        ((PortfolioPageContext) this.pageContext).reloadPortfolio();
    }

    public final void onPortfolioCancel() {
        ((PortfolioPageContext) this.pageContext).reloadPortfolio();
    }

    /**
     * Delivered on the main thread because it hides the popup and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateUpdate(VipStateEvent event) {
        if (event.getCode() != 1001) {
            return;
        }
        BillingManager billingManager = BillingManager.getInstance();
        // The popup closes on any code-1001 event, even when the check below then finds no
        // watermark removal and returns.
        this.hide();

        if (!billingManager.hasWatermarkRemoval()) {
            return;
        }
        CameraFeatureController.INSTANCE.logWatermarkPurchaseSuccess();

        ReportSetOne.reportPurchaseSuccess();

        // Types are tested in order and only the first match gets a dialog; the
        // BaseAlbumPageContext branch has no callbacks, and a host matching none of these types
        // shows nothing.
        if (this.pageContext instanceof CameraPageContext) {
            ((CameraPageContext)this.pageContext).getOverlayController()
                    .createDialog()
                    .setTitle(R.string.camera_remove_watermark_purchase_success)
                    .setMessage(R.string.camera_remove_watermark_purchase_success_content)
                    .setConfirmText(R.string.camera_remove_watermark_purchase_success_ok)
                    .setOnConfirm(this::onConfirm)
                    .setOnCancel(this::onCancel)
                    .show();
        } else if (this.pageContext instanceof CameraAlbumPageContext) {
            ((CameraAlbumPageContext) this.pageContext).getTipDialog()
                    .setTitle(R.string.camera_remove_watermark_purchase_success)
                    .setMessage(R.string.camera_remove_watermark_purchase_success_content)
                    .setConfirmText(R.string.camera_remove_watermark_purchase_success_ok)
                    .setOnConfirm(this::onAlbumConfirm)
                    .setOnCancel(this::onAlbumCancel)
                    .show();
        } else if (this.pageContext instanceof PortfolioPageContext) {
            ((PortfolioPageContext) this.pageContext).getPortfolioTipDialog()
                    .setTitle(R.string.camera_remove_watermark_purchase_success)
                    .setMessage(R.string.camera_remove_watermark_purchase_success_content)
                    .setConfirmText(R.string.camera_remove_watermark_purchase_success_ok)
                    .setOnConfirm(this::onPortfolioConfirm)
                    .setOnCancel(this::onPortfolioCancel)
                    .show();
        }
        else if (this.pageContext instanceof BaseAlbumPageContext) {
            ((BaseAlbumPageContext) this.pageContext).getRatingHandler()
                    .setTitle(R.string.camera_remove_watermark_purchase_success)
                    .setContent(R.string.camera_remove_watermark_purchase_success_content)
                    .setButtonText(R.string.camera_remove_watermark_purchase_success_ok)
                    .show();
        }
    }


}
