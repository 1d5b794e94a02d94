package analytics;

import tracking.Analytics;

/**
 * Events of the home banners: a banner tapped, and a banner's preset used.
 */
public class ReportSetSix {
    public static void reportBannerClick() {
        Analytics.logEvent("home", "banner", "click");
    }

    public static void reportBannerUse() {
        Analytics.logEvent("home", "banner", "use");
    }
}
