/*
 * Sends fixed labels for the new-feature popup: use, app update, and a per-name label that embeds
 * the caller's name.
 */
package analytics;

import tracking.Analytics;

public class NewFeaturePopupEventReporter {
    public static void reportPopupUse(){
        Analytics.logEvent("核心数据","核心数据","上新弹窗_使用");
    }

    /**
     * The name is put between the prefix and the shown (弹出) suffix.
     */
    public static void reportPopupDismiss(String name){
        Analytics.logEvent("核心数据","核心数据","上新弹窗_"+name+"_弹出");
    }
    public static void reportPopupUpdate(){
        Analytics.logEvent("核心数据","核心数据","上新弹窗_更新应用");
    }

}
