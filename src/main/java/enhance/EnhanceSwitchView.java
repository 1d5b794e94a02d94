package enhance;

import android.view.ViewGroup;
import app.dialog.DeleteDialogBuilder;
import com.weltetec.depthEditor.app.page.Event;

/**
 * A helper of the edit page's overlay layer (EditEventView.enhanceSwitchViewA and B): on every
 * page event the layer hands it the page's DeleteDialogBuilder and refreshes it. No file says
 * what this view shows for it, so refresh adds no view.
 */
public class EnhanceSwitchView {
    public DeleteDialogBuilder state;

    public void setState(DeleteDialogBuilder state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
