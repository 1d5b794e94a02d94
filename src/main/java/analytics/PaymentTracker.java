/*
 * Reports the single paid-export dialog action through Analytics.logPurchaseEvent.
 */
package analytics;

import tracking.Analytics;

/**
 * 支付相关打点类
 */
public class PaymentTracker {

    // 付费导出拦截弹窗_移除付费效果
    public static void trackExportInterceptDialogRemove() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "付费导出拦截弹窗_移除付费效果");
    }
}
