package ads;

import android.util.Log;

/**
 * The app's ad placements. This build carries no ad SDK (AppLovin is not served), so no ad is
 * loaded or shown: a placement asked to show is logged and nothing appears.
 */
public class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    /**
     * The placement a page last selected, -1 when none.
     */
    public int selectedTab = -1;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void selectTab(int tab) {
        selectedTab = tab;
    }

    public void show(int placement) {
        Log.d("AdManager", "no ad SDK in this build: placement " + placement + " shows nothing");
    }

    /**
     * A page moves its ad to a state (the result page: 1 once the depth model is in; the settings
     * page: 2 when its model download ends). With no ad SDK no state has an ad to show.
     */
    public void setState(int state) {
        Log.d("AdManager", "no ad SDK in this build: state " + state + " shows nothing");
    }

    public void release() {
        selectedTab = -1;
    }
}
