package app.statistics.report;

import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest;

import app.util.JsonUtil;

/**
 * Reports a user-behaviour request. The statistics server is not available to this build, so a
 * report is written to the log on this device and goes nowhere else.
 */
public class UserBehaviorReporter {
    public static final UserBehaviorReporter instance = new UserBehaviorReporter();

    public void reportUserBehavior(UserBehaviorRequest request) {
        Log.i("UserBehaviorReporter", "not sent (no statistics server): " + JsonUtil.toJson(request));
    }
}
