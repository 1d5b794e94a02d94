package prohint;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroFillController;

/**
 * A helper of the edit page's overlay layer (EditEventView.proHintView): on every page
 * event the layer hands it the SelneTroFillController module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class ProHintView {
    public SelneTroFillController state;

    public void setState(SelneTroFillController state) {
        this.state = state;
    }

    public void refresh(ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
