package resulttip;

import android.view.View;

import ads.AdManager;
import com.weltetec.depthEditor.app.page.Event;

/**
 * The result page's bottom ad section (ResultActivity.overlayTipHelper), driven by the page's ad manager. This build carries no ad SDK (see ads.AdManager), so the section keeps its ad manager
 * and adds no view. No file of this version calls a member of it beyond what is written here.
 */
public class BottomSection {
    public AdManager adManager;

    public void setAdManager(AdManager adManager) {
        this.adManager = adManager;
    }

    public void refresh(Event event, View root) {
    }
}
