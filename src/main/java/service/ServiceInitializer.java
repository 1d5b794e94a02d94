package service;

import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager;

/**
 * Starts, when the app starts, the service state that no page starts: the queue of project
 * folders left to delete by an earlier run, which the next clean-up then removes.
 */
public class ServiceInitializer {
    public static final ServiceInitializer INSTANCE = new ServiceInitializer();

    public static ServiceInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        EnhanceHistoryManager.INSTANCE.loadPendingDeletes();
    }
}
