/*
 * Sends two fixed feature events, one for use of the preset banner's showcase page and one for a
 * tap on the home-page banner.
 */
package analytics;

import tracking.Analytics;

public class PresetBannerEventReporter {

    //预设banner海报
    public static void reportBannerUse(){
        Analytics.logFeatureEvent("核心数据","核心数据","预设banner海报_功能展示页_使用");
    }
    public static void reportBannerClick(){
        Analytics.logFeatureEvent("核心数据","核心数据","首页banner_预设海报_点击");
    }
}
