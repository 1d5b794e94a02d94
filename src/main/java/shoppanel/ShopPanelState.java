package shoppanel;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

/**
 * One of the editor's shop panels: open or closed. Back closes an open one; a purchase page that
 * closes with a subscription bought closes it too.
 */
public class ShopPanelState {

    public final BasePageContext<?> pageContext;
    public boolean open;

    public ShopPanelState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /** The editor's page change: back from a purchase page with a subscription, the panel closes. */
    public void bindTo(BasePageContext<?> newPage) {
        if (newPage instanceof BasePurchasePageContext && BillingManager.getInstance().isSubscribed()) {
            close();
        }
    }
}
