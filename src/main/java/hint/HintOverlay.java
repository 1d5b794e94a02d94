package hint;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;
import scene.SceneLoader;

/**
 * A helper of the edit page's overlay layer (EditEventView.hintOverlay): on every page
 * event the layer hands it the SceneLoader module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class HintOverlay {
    public SceneLoader state;

    public void setState(SceneLoader state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
