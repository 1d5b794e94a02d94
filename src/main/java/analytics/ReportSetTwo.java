package analytics;

import tracking.Analytics;

/**
 * Events of the AI tools' terms: the terms link tapped.
 */
public class ReportSetTwo {
    public static void reportAigcTermsTap() {
        Analytics.logEvent("edit", "aigc_terms", "tap");
    }
}
