package membercenter;

import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.purchase.coupondialog.NewUserCouponController;

/**
 * The summer coupon on the purchase page: once SummerCouponHelper allows it (at most once,
 * "SHOW_COUPON_DIALOG_IN_PURCHASE_PAGE_SUMMER_2024"), the page's coupon dialog is shown with the
 * summer coupon (type 7, the type CouponManager.hasExpiredSummerCoupon looks for). The coupon
 * only lowers the price shown; nothing is unlocked by it.
 */
public class MemberCenterHelper {
    /** The coupon type of the summer coupon in CouponManager. */
    public static final int SUMMER_COUPON_TYPE = 7;

    public final PurchasePageContext pageContext;

    public MemberCenterHelper(PurchasePageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * When the dialog closes, the page re-reads its prices, so the forever price shows the
     * coupon's special offer.
     */
    public void showMemberCenter() {
        NewUserCouponController couponDialog = pageContext.getCouponDialog();
        couponDialog.setCouponType(SUMMER_COUPON_TYPE);
        couponDialog.show(pageContext::refreshPrices);
    }
}
