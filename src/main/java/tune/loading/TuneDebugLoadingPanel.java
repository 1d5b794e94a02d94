/*
 * Loading panel for the detect controller that, after the base refresh, hides the debug download
 * info text while the controller is running.
 */
package tune.loading;

import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;

public class TuneDebugLoadingPanel extends TuneLoadingPanel<TuneDetectLoadingController> {

    public TuneDebugLoadingPanel() {
    }

    @Override
    public void updateView(Event event, ViewGroup rootView) {
        if (controller == null) {
            return;
        }
        super.updateView(event, rootView);

        // Runs after super, which has already inflated the binding for a running controller.
        if (controller.isRunning()) {
            binding.tvDebugPadDownloadInfo.setVisibility(View.GONE);
        }
    }
}
