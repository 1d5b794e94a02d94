/*
 * Fixed setup-page events, each sent through Analytics.logFeatureEvent with no arguments, checks
 * or state.
 */
package analytics;

import tracking.Analytics;

public class StartupEvents {

    public static void reportSetupCamera() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "起始设置页_相机");
    }

    public static void reportSetupEnter() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "起始设置页_进入");
    }

    public static void reportSetupHome() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "起始设置页_首页");
    }
}
