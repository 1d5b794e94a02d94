package carousel;

import ads.AdsHelper;
import android.view.ViewGroup;
import com.weltetec.depthEditor.app.page.Event;

/**
 * A helper of the edit page's overlay layer (EditEventView.carouselHelper): on every page
 * event the layer hands it the AdsHelper module and refreshes it. That module carries
 * nothing to show and no file sets it off, so refresh adds no view.
 */
public class CarouselHelper {
    public AdsHelper state;

    public void setState(AdsHelper state) {
        this.state = state;
    }

    public void refresh(Event event, ViewGroup container) {
        // Nothing to show: the state holds no view state.
    }
}
