package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;

/**
 * A helper of the edit page's overlay layer (EditEventView.selneTroLanroNoLayer): on every page
 * event the layer hands it the SelneTroRegionLayer module (the AI erase detection on the canvas,
 * which CanvasAreaView shows) and refreshes it. No file says what this layer shows for it, so
 * refresh adds no view.
 */
public class SelneTroLanroNoLayer {
    public SelneTroRegionLayer state;

    public void setState(SelneTroRegionLayer state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
