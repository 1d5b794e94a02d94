package analytics;

import tracking.Analytics;

/**
 * Events of the home new-resource popup: dismissed (with how), update tapped, use tapped.
 */
public class ReportSetThree {
    public static void reportPopupDismiss(String how) {
        Analytics.logEvent("home", "new_resource_popup", how == null || how.isEmpty() ? "dismiss" : "dismiss_" + how);
    }

    public static void reportPopupUpdate() {
        Analytics.logEvent("home", "new_resource_popup", "update");
    }

    public static void reportPopupUse() {
        Analytics.logEvent("home", "new_resource_popup", "use");
    }
}
