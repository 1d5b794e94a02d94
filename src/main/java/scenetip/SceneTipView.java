package scenetip;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;
import palette.ColorPalette;

/**
 * A helper of the edit page's overlay layer (EditEventView.sceneTipView): on every page
 * event the layer hands it the ColorPalette module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class SceneTipView {
    public ColorPalette state;

    public void setState(ColorPalette state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
