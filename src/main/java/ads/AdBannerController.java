package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * A page's banner ad slot. This build carries no ad SDK (none is served), so no banner is loaded:
 * the slot keeps its lifecycle state and its view's visibility, and shows no ad.
 */
public class AdBannerController {
    /**
     * The banner view inside the page, or null for a page-wide banner.
     */
    public final View bannerView;
    public boolean resumed;
    public boolean destroyed;

    public AdBannerController(Activity activity) {
        this.bannerView = null;
        Log.d("AdBannerController", "no ad SDK in this build: no banner for " + activity.getClass().getSimpleName());
    }

    public AdBannerController(View root, int bannerViewId) {
        this.bannerView = root.findViewById(bannerViewId);
        Log.d("AdBannerController", "no ad SDK in this build: banner slot left empty");
    }

    public void load() {
        Log.d("AdBannerController", "no ad SDK in this build: nothing to load");
    }

    public void setVisibility(int visibility) {
        if (bannerView != null && !destroyed) {
            bannerView.setVisibility(visibility);
        }
    }

    public void resume() {
        resumed = !destroyed;
    }

    public void pause() {
        resumed = false;
    }

    public void destroy() {
        resumed = false;
        destroyed = true;
    }

    public void onResume() {
        resume();
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        destroy();
    }
}
