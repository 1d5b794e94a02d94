package app.editpage;

import airemovemenu.EraseMenu;
import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.EditActivity;

/**
 * A helper of the edit page's overlay layer (EditEventView.debugPreviewSizeOverlay): on every page
 * event the layer hands it the EraseMenu module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class DebugPreviewSizeOverlay {
    public EraseMenu<EditActivity> state;

    public void setState(EraseMenu<EditActivity> state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
