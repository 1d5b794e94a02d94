package app.renvovo;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingSession;

import java.io.File;
import java.util.function.Consumer;

import app.core2.PageNavigator;

/**
 * Entry points of the enhance feature: whether it can run here, who may start a task, and the
 * pages that run it.
 */
public class RenvoVoLauncher {

    /**
     * The enhancer needs its media folder; without it no task can keep its files.
     */
    public static boolean canStartEnhance() {
        try {
            return new File(EnhanceMediaPaths.getEnhanceMediaDir()).isDirectory();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Subscribers and users with a free use left may start an enhance; the answer goes to the
     * callback. The free use itself is counted by the service through the task's trial flag.
     */
    public static void checkVipThenEnhanceFree(Activity activity, Consumer<Boolean> callback) {
        boolean pass = BillingManager.getInstance().isSubscribed() || BillingSession.getInstance().getFreeCount() >= 1;
        callback.accept(pass && activity != null && !activity.isFinishing());
    }

    public static void openEnhanceImage(String path) {
        PageNavigator navigator = PageNavigator.getInstance();
        new ImageEnhancePageContext(navigator, path).push();
    }

    public static void openEnhanceImageAndNavigate(String path, boolean animated) {
        PageNavigator navigator = PageNavigator.getInstance();
        navigator.openPageAnimated(new ImageEnhancePageContext(navigator, path), animated);
    }

    /**
     * Opens the magic enhance page for the image, then runs onOpened (e.g. to hide a loading
     * view).
     */
    public static void openElvoLia(String path, boolean animated, Runnable onOpened) {
        PageNavigator navigator = PageNavigator.getInstance();
        navigator.openPageAnimated(new ElvoLiaPageContext(navigator, path), animated);
        if (onOpened != null) {
            onOpened.run();
        }
    }
}
