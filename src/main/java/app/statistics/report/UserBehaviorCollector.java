package app.statistics.report;

import app.core2.UserDataStore;

import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehavior;
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest;

/**
 * Builds the user-behaviour statistics request: this install's user id and a snapshot of the
 * behaviour (purchase state, drafts, camera files, version) taken now; callers fill in the timing
 * and purchase details.
 */
public class UserBehaviorCollector {
    public static final UserBehaviorCollector instance = new UserBehaviorCollector();

    public UserBehaviorRequest buildRequest() {
        return new UserBehaviorRequest(UserDataStore.getUserId(), new UserBehavior());
    }
}
