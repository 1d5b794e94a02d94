/*
 * Sends developer debug events to tracking.Analytics under the fixed "DevDebug" category and
 * action. The nested static classes group these events: activity and page lifecycle, device
 * details, model and face-detection steps, and realtime-response errors. Each one builds a text
 * label, mostly from getClass().getSimpleName() or constant strings, and passes it to
 * logDebugText, which drops null and calls Analytics.sendEvent. logOldModelAfterDetect is the
 * exception: it calls Analytics.sendEventOnce directly. No state is held, so calls can come in any
 * order.
 */
package analytics;


import tracking.Analytics;
import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

import app.core2.PageEventReceiver;
import app.shader.DeviceUtil;
import vip.VipManager;

import java.util.Locale;

public class DevDebugLog {
    public static class ActivityLifecycleLog {
        /**
         * getSimpleName drops the package name and returns an empty string for an anonymous class,
         * so such an activity logs labels like "_onCreate"; a null activity throws
         * NullPointerException.
         */
        public static String getActivityName(Activity activity) {
            return activity.getClass().getSimpleName();
        }

        public static void logOnCreate(Activity activity) {
            String activityName = getActivityName(activity);
            // For an activity class named MainActivity this sends "MainActivity_onCreate"; the
            // other lifecycle methods differ only in the suffix.
            logDebugText(activityName + "_" + "onCreate");
        }

        public static void logOnResume(Activity activity) {
            String activityName = getActivityName(activity);
            logDebugText(activityName + "_" + "onResume");
        }

        public static void logOnPause(Activity activity) {
            String activityName = getActivityName(activity);
            logDebugText(activityName + "_" + "onPause");
        }

        public static void logOnDestroy(Activity activity) {
            String activityName = getActivityName(activity);
            logDebugText(activityName + "_" + "onDestroy");
        }

        public static void logOnStart(Activity activity) {
            String activityName = getActivityName(activity);
            logDebugText(activityName + "_" + "onStart");
        }

        public static void logOnStop(Activity activity) {
            String activityName = getActivityName(activity);
            logDebugText(activityName + "_" + "onStop");
        }
    }

    public static class PageLifecycleLog {
        public static void logPageOpened(BasePageContext<?> pageContext) {
            String pageName = pageContext.getClass().getSimpleName();
            // The page's simple class name is wrapped in 【】 brackets, so a page class EditPage is
            // sent as "打开页面_【EditPage】".
            logDebugText("打开页面_" + "【" + pageName + "】");
        }

        public static void logPageClosed(BasePageContext<?> pageContext) {
            String pageName = pageContext.getClass().getSimpleName();
            logDebugText("关闭页面_" + "【" + pageName + "】");
        }

        public static <T extends PageEventReceiver> void logPageHidden(BasePageContext<?> pageContext) {
            String pageName = pageContext.getClass().getSimpleName();
            logDebugText("页面隐藏_" + "【" + pageName + "】");
        }

        /**
         * pageContext is dereferenced in both branches and must be non-null;
         * returnedFromPageContext may be null.
         */
        public static void logPageReturned(BasePageContext<?> pageContext, BasePageContext<?> returnedFromPageContext) {
            if (returnedFromPageContext != null) {
                String pageName = pageContext.getClass().getSimpleName();
                String returnedFromPageName = returnedFromPageContext.getClass().getSimpleName();
                logDebugText("从页面【" + returnedFromPageName + "】_返回页面【" + pageName + "】");
            } else {
                String pageName = pageContext.getClass().getSimpleName();
                logDebugText("页面【" + pageName + "】重新显示");
            }
        }
    }

    public static class DeviceInfoLog {
        public static void logDeviceInfo() {
            // Each of the four lines is sent as its own event rather than as one combined label.
            logDebugText("Cpu_" + VipManager.getCpuName());
            logDebugText("cpuL_" + VipManager.getInstance().getCpuLevel());
            logDebugText("Model_" + VipManager.getModel());
            // Locale.US keeps a decimal point regardless of the device locale, and "%.2f" rounds
            // to two places, so 5.678 is sent as "TotalMem_5.68".
            logDebugText("TotalMem_" + String.format(Locale.US, "%.2f", DeviceUtil.getTotalMemory()));
        }
    }

    public static class FaceDetectLog {
        public static void logFaceDetectStart() {
            logDebugText("开始人脸识别");
        }

        public static void logFaceDetectEnd() {
            logDebugText("结束人脸识别");
        }

        public static void logNewModelAfterDestroy() {
            logDebugText("新模型_after_destroy");
        }

        public static void logNewModelAfterDetect() {
            logDebugText("新模型_after_detect");
        }

        public static void logNewModelAfterInit() {
            logDebugText("新模型_after_init");
        }

        public static void logNewModelPreConstructor() {
            logDebugText("新模型_pre_constructor");
        }

        public static void logNewModelPreDestroy() {
            logDebugText("新模型_pre_destroy");
        }

        public static void logNewModelPreInit() {
            logDebugText("新模型_pre_init");
        }

        public static void logOldModelAfterDetect() {
            // Skips logDebugText and sends through Analytics.sendEventOnce, so repeats of this
            // event are handled differently from every other event in the class.
            tracking.Analytics.sendEventOnce("DevDebug", "DevDebug", "旧模型_after_detect");
        }


        public static void logOldModelPreDetect() {
            logDebugText("旧模型_pre_detect");
        }

    }

    public static class RealtimeResponseLog {
        public static void logRealtimeResponseException(String moduleName) {
            // The module name is inserted between underscores; moduleName "Blur" gives
            // "实时响应图_Blur_异常", and a null name becomes the text "null" through string
            // concatenation.
            logDebugText("实时响应图" + "_" + moduleName + "_" + "异常");
        }
    }

    public static void logDebugText(String eventName) {
        // A null name returns before anything is sent, and for any non-null String the
        // empty-string prefix leaves the value unchanged.
        if (eventName == null) return;
        tracking.Analytics.sendEvent("DevDebug","DevDebug","" + eventName);
    }

    /**
     * Sends the same event as logDebugText, with the same null check but without the string
     * prefix.
     */
    public static void logDebugMessage(String eventName) {
        if (eventName == null) {
            return;
        }
        tracking.Analytics.sendEvent("DevDebug", "DevDebug", eventName);
    }

}
