package analytics;

import tracking.Analytics;

/**
 * Events of the first-run paywall: entering it (tracking group B), looking at the other plans, and
 * a purchase, for group A or B, counted once and once per product id.
 */
public class ReportSetFive {
    public static void reportEnterPurchaseB() {
        Analytics.logPurchaseEvent("first_run_purchase", "first_run_purchase", "enter_b");
    }

    public static void reportViewOtherPlan() {
        Analytics.logPurchaseEvent("first_run_purchase", "first_run_purchase", "view_other_plan");
    }

    public static void reportPurchaseSuccess() {
        Analytics.logPurchaseEvent("first_run_purchase", "first_run_purchase", "purchase_success");
    }

    public static void reportPurchaseSuccessWith(String purchaseId) {
        Analytics.logPurchaseEvent("first_run_purchase", "first_run_purchase", "purchase_success_" + purchaseId);
    }

    public static void reportPurchaseSuccessB() {
        Analytics.logPurchaseEvent("first_run_purchase", "first_run_purchase", "purchase_success_b");
    }

    public static void reportPurchaseSuccessBWith(String purchaseId) {
        Analytics.logPurchaseEvent("first_run_purchase", "first_run_purchase", "purchase_success_b_" + purchaseId);
    }
}
