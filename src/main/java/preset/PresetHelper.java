package preset;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;
import tips.TipController;

/**
 * A helper of the edit page's overlay layer (EditEventView.presetHelper): on every page
 * event the layer hands it the TipController module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class PresetHelper {
    public TipController state;

    public void setState(TipController state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
