package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;

/**
 * A helper of the edit page's overlay layer (EditEventView.selneTroReperformPanel): on every page
 * event the layer hands it a SelneTroController (the AI erase menu's state) and refreshes it.
 * No file says what this panel shows for it, so refresh adds no view.
 */
public class SelneTroReperformPanel {
    public SelneTroController state;

    public void setState(SelneTroController state) {
        this.state = state;
    }

    public void refresh(ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
