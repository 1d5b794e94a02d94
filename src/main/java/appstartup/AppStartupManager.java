package appstartup;

/**
 * Start-up state of the process: whether the splash is still on screen and whether the first-run
 * work the splash queued is still pending.
 */
public class AppStartupManager {
    public static final AppStartupManager INSTANCE = new AppStartupManager();

    public volatile boolean splashVisible = true;
    public volatile boolean pending = true;

    public static AppStartupManager getInstance() {
        return INSTANCE;
    }

    public void setSplashVisible(boolean splashVisible) {
        this.splashVisible = splashVisible;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
