package analytics;

import tracking.Analytics;

/**
 * Events of the jump-to-home confirm dialog: continue, dismiss.
 */
public class ReportSetFour {
    public static void reportDialogContinue() {
        Analytics.logEvent("edit", "jump_to_main_dialog", "continue");
    }

    public static void reportDialogDismiss() {
        Analytics.logEvent("edit", "jump_to_main_dialog", "dismiss");
    }
}
