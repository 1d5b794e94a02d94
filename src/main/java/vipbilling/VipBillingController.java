package vipbilling;

import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;

/**
 * The purchase page's VIP billing part, made with the page. Buying and the VIP state stay
 * BillingManager's; this holds the page it belongs to.
 */
public class VipBillingController {

    public final PurchasePageContext pageContext;

    public VipBillingController(PurchasePageContext pageContext) {
        this.pageContext = pageContext;
    }
}
