package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;

/**
 * A helper of the edit page's overlay layer (EditEventView.selneTroDialog): on every page
 * event the layer hands it the SelneTroSecondLevelMenu module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class SelneTroDialog {
    public SelneTroSecondLevelMenu state;

    public void setState(SelneTroSecondLevelMenu state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
