/*
 * Three static methods each send one fixed event through logEditEvent, with no parameters or
 * state; they differ only in the event name.
 */
package analytics;

import tracking.Analytics;

/**
 * 编辑属性（3条）
 */
public class EditAttributeTracker {

    /**
     * 编辑属性_复制属性
     */
    public static void trackAttributeCopy() {
        Analytics.logEditEvent("核心数据", "核心数据", "编辑属性_复制属性");
    }

    /**
     * 编辑属性_恢复原图
     */
    public static void trackAttributeRestore() {
        Analytics.logEditEvent("核心数据", "核心数据", "编辑属性_恢复原图");
    }

    /**
     * 编辑属性_粘贴属性
     */
    public static void trackAttributePaste() {
        Analytics.logEditEvent("核心数据", "核心数据", "编辑属性_粘贴属性");
    }
}
