package preview;

import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;
import mask.MaskPreview;

/**
 * A helper of the edit page's overlay layer (EditEventView.previewHolder): on every page
 * event the layer hands it the MaskPreview module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class PreviewHolder {
    public MaskPreview state;

    public void setState(MaskPreview state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
