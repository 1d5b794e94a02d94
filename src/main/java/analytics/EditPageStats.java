/*
 * Logs edit-page lens-flare store entries and bottom-bar lens-flare use to Analytics, one event
 * per call.
 */
package analytics;

import tracking.Analytics;

public class EditPageStats {

    public static void reportEditStoreBubbleEnter() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_镜头光晕商店页_弹窗悬浮按钮_进入");
    }

    public static void reportEditStoreEnter() {
        Analytics.logEvent("核心数据", "核心数据", "编辑页_镜头光晕商店页_进入");
    }

    /**
     * The two bottom-bar events go through logDeviceEvent, while the store entries use logEvent.
     */
    public static void reportColorLensClick() {
        Analytics.logDeviceEvent("核心数据", "核心数据", "底部栏功能_调色_镜头光晕_点击");
    }

    public static void reportColorLensFinish() {
        Analytics.logDeviceEvent("核心数据", "核心数据", "底部栏功能_调色_镜头光晕_完成");
    }
}
