/*
 * Logs lens-store page entries by source and lens popups to Analytics, one event per call.
 */
package analytics;

import tracking.Analytics;

public class LensStoreStats {

    public static void reportLensStoreBubbleEnter() {
        Analytics.logEvent("核心数据", "核心数据", "镜头商店页_弹窗悬浮按钮_进入");
    }

    public static void reportLensStoreEditEnter() {
        Analytics.logEvent("核心数据", "核心数据", "镜头商店页_编辑页商店按钮_进入");
    }

    public static void reportLensStoreEnter() {
        Analytics.logEvent("核心数据", "核心数据", "镜头商店页_进入");
    }

    /**
     * The id is appended as given, so a null id becomes the text "null".
     */
    public static void reportLensPopup(String id) {
        Analytics.logEvent("核心数据", "核心数据", "镜头商店页_镜头弹窗_" + id);
    }
}
