package countdown;

import android.view.ViewGroup;

import vipbilling.VipBillingController;

/**
 * The purchase page's countdown tracker, over the page's VIP billing part. That part runs no
 * countdown of its own (the coupon and festival countdown tips are the page's own views), so an
 * update leaves the page as it is.
 */
public class CountdownController {

    public VipBillingController controller;

    public void setController(VipBillingController controller) {
        this.controller = controller;
    }

    public void update(ViewGroup root) {
    }
}
