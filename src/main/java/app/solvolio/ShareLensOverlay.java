package app.solvolio;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;
import share.ShareHelper;

/**
 * A helper of the edit page's overlay layer (EditEventView.shareLensOverlay): on every page
 * event the layer hands it the ShareHelper module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class ShareLensOverlay {
    public ShareHelper state;

    public void setState(ShareHelper state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
