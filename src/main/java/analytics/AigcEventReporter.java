/*
 * Sends one fixed feature event, labelled for the AIGC terms of use, each time the tap is
 * reported.
 */
package analytics;

import tracking.Analytics;

public class AigcEventReporter {


    //AIGC

    public static void reportAigcTermsTap() {
       Analytics.logFeatureEvent("核心数据","核心数据","AIGC功能使用条款_点击");
    }
}
