/*
 * Shows a full-size CommonLoadingView while the thumbnail export controller reports an export in
 * progress, and removes it when the export ends. The event argument is not read: each call checks
 * isExporting, so any dispatched event keeps the view in step.
 */
package app.tune.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.Event;

public class ThumbExportView {
    public CommonLoadingView loadingView;
    public ThumbExportController exportController;

    public final void addLoadingView(ViewGroup container) {
        if (loadingView != null) {
            return;
        }
        Context context = container.getContext();
        loadingView = new CommonLoadingView(context);
        container.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onEvent(Event event, ViewGroup container) {
        if (exportController == null) {
            return;
        }
        if (exportController.isExporting()) {
            addLoadingView(container);
        } else {
            if (loadingView != null) {
                container.removeView(loadingView);
                // Clearing the field lets addLoadingView build a new view for the next export.
                loadingView = null;
            }
        }
    }

    public void setExportController(ThumbExportController exportController) {
        this.exportController = exportController;
    }
}
