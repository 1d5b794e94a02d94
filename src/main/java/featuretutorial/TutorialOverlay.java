package featuretutorial;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroFeatherController;

/**
 * A helper of the edit page's overlay layer (EditEventView.tutorialOverlayB): on every page
 * event the layer hands it the SelneTroFeatherController module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class TutorialOverlay {
    public SelneTroFeatherController state;

    public void setState(SelneTroFeatherController state) {
        this.state = state;
    }

    public void refresh(ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
