package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * A page's banner ad slot. This build carries no ad SDK (see AdManager), so no banner is loaded:
 * the slot's container stays empty, and the controller only follows the page's lifecycle and the
 * visibility the page gives it.
 */
public class AdBannerController {
    private static final String TAG = "AdBannerController";

    /** The container the banner would fill; null when the page gave none. */
    public final View container;
    public boolean paused;
    public boolean destroyed;

    /** A slot for the whole activity page. */
    public AdBannerController(Activity activity) {
        this.container = null;
        Log.d(TAG, "no ad SDK in this build: no banner for " + activity.getClass().getSimpleName());
    }

    /** A slot in the view with the given id under root. */
    public AdBannerController(View root, int containerId) {
        this.container = root == null ? null : root.findViewById(containerId);
        Log.d(TAG, "no ad SDK in this build: the banner slot stays empty");
    }

    public void setVisibility(int visibility) {
        if (container != null && !destroyed) {
            container.setVisibility(visibility);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (!destroyed) {
            paused = false;
        }
    }

    public void destroy() {
        paused = true;
        destroyed = true;
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void onDestroy() {
        destroy();
    }
}
