/*
 * Shows a full-size CommonLoadingView while a ProcessingState is active and removes it when the
 * state goes inactive. Unlike the bounded views, it keeps the view's own background and does not
 * resize an inner box.
 */
package app.tune.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.Event;

public class LoadingView {

    public CommonLoadingView loadingView;
    public ProcessingState state;

    public final void addLoadingView(ViewGroup container) {
        if (loadingView != null) {
            return;
        }
        Context context = container.getContext();
        loadingView = new CommonLoadingView(context);
        container.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onEvent(Event event, ViewGroup container) {
        if (state == null) {
            return;
        }
        if (state.isActive()) {
            addLoadingView(container);
        } else {
            if (loadingView != null) {
                container.removeView(loadingView);
                // Nulling the field lets the next active event build a new view, since
                // addLoadingView returns early while one exists.
                loadingView = null;
            }
        }
    }

    public void setState(ProcessingState state) {
        this.state = state;
    }
}
