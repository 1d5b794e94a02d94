package appregistry;

import com.weltetec.depthEditor.app.App;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the application as a receiver of page events on the event bus, once.
 */
public class AppRegistry {

    public static void init(App app) {
        if (!EventBus.getDefault().isRegistered(app)) {
            EventBus.getDefault().register(app);
        }
    }
}
