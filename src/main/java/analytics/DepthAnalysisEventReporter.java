/*
 * Two static methods each send one fixed event through the plain event channel for the
 * standalone-entry depth analysis confirmation dialog.
 */
package analytics;

import tracking.Analytics;

public class DepthAnalysisEventReporter {
    //独立入口

    public static void reportDialogDismiss(){
        // The label sent here marks the dialog as shown (弹出), even though the method name says
        // dismiss.
        Analytics.logEvent("核心数据","核心数据","独立入口_景深分析确认弹窗_弹出");
    }
    public static void reportDialogContinue(){
        Analytics.logEvent("核心数据","核心数据","独立入口_景深分析确认弹窗_继续分析");
    }
}
