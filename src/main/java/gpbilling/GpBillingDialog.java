package gpbilling;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;
import magic.MagicController;

/**
 * A helper of the edit page's overlay layer (EditEventView.billingDialog): on every page
 * event the layer hands it the MagicController module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class GpBillingDialog {
    public MagicController state;

    public void setState(MagicController state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
