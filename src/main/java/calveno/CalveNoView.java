/*
 * Shows a full-screen loading view in a root view while the controller reports loading, and
 * removes it otherwise. updateLoadingView is the refresh hook and does not read its event.
 */
package calveno;

import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.Event;

public class CalveNoView {

    public CalveNoController controller;

    public CommonLoadingView loadingView;

    /**
     * Adds at most one overlay; calling it again while one exists does nothing.
     */
    public final void showView(ViewGroup rootView) {
        if (loadingView != null) {
            return;
        }

        loadingView = new CommonLoadingView(rootView.getContext());
        rootView.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Without a controller nothing changes, and any existing overlay stays attached.
     */
    public void updateLoadingView(Event event, ViewGroup rootView) {
        if (controller == null) {
            return;
        }

        if (controller.isLoading()) {
            showView(rootView);
        } else {
            if (loadingView != null) {
                rootView.removeView(loadingView);
                loadingView = null;
            }
        }
    }

    public void setController(CalveNoController controller) {
        this.controller = controller;
    }
}
