package analytics;

import tracking.Analytics;

/**
 * Events of the camera watermark: the draw of who sees it, exports with it that fail, the export
 * tip, the remove-watermark popup, the watermark preview, and the camera album's purchase view.
 */
public class ReportSetOne {
    /** A user is drawn for the camera watermark (not while a hot update is running). */
    public static void reportEventC() {
        Analytics.logEvent("camera", "watermark", "draw");
    }

    /** The draw shows the watermark. */
    public static void reportEventA() {
        Analytics.logEvent("camera", "watermark", "draw_show");
    }

    /** The draw shows the watermark while a hot update is running. */
    public static void reportEventB() {
        Analytics.logEvent("camera", "watermark", "draw_show_updating");
    }

    /** Saving a picture with the watermark failed. */
    public static void reportEventK() {
        Analytics.logEvent("camera", "watermark_export", "fail");
    }

    public static void reportExportTipShown() {
        Analytics.logEvent("camera", "export_tip", "show");
    }

    public static void reportExportTipContinue() {
        Analytics.logEvent("camera", "export_tip", "continue");
    }

    public static void reportExportTipReselect() {
        Analytics.logEvent("camera", "export_tip", "reselect");
    }

    public static void reportPopupShow() {
        Analytics.logWatermarkEvent("camera", "remove_watermark_popup", "show");
    }

    public static void reportRemoveClick() {
        Analytics.logWatermarkEvent("camera", "remove_watermark_popup", "remove_click");
    }

    public static void reportPurchaseSuccess() {
        Analytics.logPurchaseEvent("camera", "remove_watermark_popup", "purchase_success");
    }

    public static void reportWatermarkStateEnabled() {
        Analytics.logWatermarkEvent("camera", "watermark", "enable");
    }

    public static void reportSaveWithWatermarkClick() {
        Analytics.logWatermarkEvent("camera", "watermark_preview", "save_with_watermark_click");
    }

    public static void reportPurchaseViewShow() {
        Analytics.logPurchaseEvent("camera_album", "purchase_view", "show");
    }

    public static void onBackToCameraClick() {
        Analytics.logEvent("camera_album", "back_to_camera", "click");
    }
}
