/*
 * A camera overlay toggle that remembers the previewed media and whether VIP is unlocked. enable
 * reports the event, reads the VIP flag and refreshes. refreshPurchase refreshes only for purchase
 * pages, and first saves the media when the user now holds a subscription or watermark removal.
 */
package app.watermark2;

import analytics.ReportSetOne;

import app.camera.overlay2.CameraToggle;
import app.camera.overlay2.CameraOverlayHub;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

public class WatermarkState extends CameraToggle {

    public boolean vip;

    public CameraMediaBean media;

    @Override
    public void enable() {
        super.enable();
        ReportSetOne.reportWatermarkStateEnabled();
        vip = BillingManager.getInstance().isVipUnlocked();
        refresh();
    }

    public void refreshPurchase(BasePageContext<?> pageContext) {
        if (pageContext instanceof BasePurchasePageContext) {
            if (BillingManager.getInstance().isSubscribed() || BillingManager.getInstance().hasWatermarkRemoval()) {
                CameraPageContext cameraPageContext = hub.getPageContext();
                // Only type 1 media is saved through the camera area view here; other types just
                // refresh.
                if (media != null && media.getType() == 1) {
                    cameraPageContext.getCameraAreaView().saveCaptureMedia(media);
                }
            }
            refresh();
        }
    }

    public void setMedia(CameraMediaBean media) {
        this.media = media;
    }

    public WatermarkState(CameraOverlayHub hub) {
        super(hub);
    }
}
