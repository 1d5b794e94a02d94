/*
 * Logs frame analytics events. The item click first resolves a frame id to its display name
 * through the FrameListConfig singleton, then logs the event.
 */
package analytics;

import tracking.Analytics;
import app.frame2.FrameListConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;

/**
 * 相框
 */
public class FrameTracker {

    /**
     * 底部栏功能_相框_点击
     */
    public static void trackFrameClick() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_相框_点击");
    }

    /**
     * 相框_xxx_点击
     */
    public static void trackFrameItemClick(String id) {
        FrameListItemBean itemBean = FrameListConfig.getInstance().findById(id);
        // An unknown id gives an empty name, so the event becomes "相框__点击" with a double
        // underscore.
        String name = itemBean != null ? itemBean.getName() : "";
        Analytics.logEditEvent("核心数据", "核心数据", "相框_" + name + "_点击");
    }

    /**
     * 相框商店页_进入
     */
    public static void trackFrameStoreEnter() {
        Analytics.logEditEvent("核心数据", "核心数据", "相框商店页_进入");
    }
}
