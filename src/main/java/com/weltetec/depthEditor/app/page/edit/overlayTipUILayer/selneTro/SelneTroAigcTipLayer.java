package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro;

import airemovemenu.SelneTroMenu;
import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.edit.EditActivity;

/**
 * A helper of the edit page's overlay layer (EditEventView.selneTroAigcTipLayer): on every page
 * event the layer hands it the SelneTroMenu module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class SelneTroAigcTipLayer {
    public SelneTroMenu<EditActivity> state;

    public void setState(SelneTroMenu<EditActivity> state) {
        this.state = state;
    }

    public void refresh(ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
