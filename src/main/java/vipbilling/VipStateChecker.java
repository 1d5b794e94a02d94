package vipbilling;

/**
 * Whether the VIP state has been checked since the purchase page last opened; each opening of the
 * purchase page starts it again. It grants nothing: the VIP state is BillingManager's.
 */
public class VipStateChecker {

    public static final VipStateChecker instance = new VipStateChecker();

    public boolean checked;

    public void resetState() {
        checked = false;
    }
}
