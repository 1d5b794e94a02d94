package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro;

import android.view.ViewGroup;

/**
 * A helper of the edit page's overlay layer (EditEventView.selneTroTipView): on every page
 * event the layer hands it the SelneTroGuideView module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class SelneTroTipView {
    public SelneTroGuideView state;

    public void setState(SelneTroGuideView state) {
        this.state = state;
    }

    public void refresh(ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
