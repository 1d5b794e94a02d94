/*
 * Reports home-screen entry events, one fixed name per method, with 核心数据 as the first two
 * arguments.
 */
package analytics;

import tracking.Analytics;

/**
 * 首页相关打点
 */
public class HomeTracker {

    // 首页_HDR_进入
    public static void trackHdrEnter() {
        Analytics.logStatEvent("核心数据", "核心数据", "首页_HDR_进入");
    }

    // 首页_内购页_进入
    public static void trackInnerPurchasePageEnter() {
        // Unlike its neighbours, this goes through logEvent rather than logStatEvent, so it is
        // recorded by a different Analytics method.
        Analytics.logEvent("核心数据", "核心数据", "首页_内购页_进入");
    }

    // 首页_相册_进入
    public static void trackAlbumEnterHome() {
        Analytics.logStatEvent("核心数据", "核心数据", "首页_相册_进入");
    }

    // 首页_相框_进入
    public static void trackFrameEnterHome() {
        Analytics.logStatEvent("核心数据", "核心数据", "首页_相框_进入");
    }

    // 首页_调色_进入
    public static void trackColorGradeEnterHome() {
        Analytics.logStatEvent("核心数据", "核心数据", "首页_调色_进入");
    }

    // 首页_超清修复_进入
    public static void trackSuperClearRepairEnter() {
        Analytics.logStatEvent("核心数据", "核心数据", "首页_超清修复_进入");
    }
}
