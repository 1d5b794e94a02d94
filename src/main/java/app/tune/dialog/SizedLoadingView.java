/*
 * Shows a transparent loading overlay while a LoadingState is active, and on each active event
 * places its inner box over the editor's display rectangle. The overlay is removed and forgotten
 * when the state goes inactive, so the next activation builds a new one.
 */
package app.tune.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;

public class SizedLoadingView {

    /**
     * Reused buffer that computeDisplayRect fills in place on each update.
     */
    public final RectF bounds = new RectF();
    public CommonLoadingView loadingView;

    public LoadingState state;

    public final void addLoadingView(ViewGroup container) {
        if (loadingView != null) {
            return;
        }
        Context context = container.getContext();
        loadingView = new CommonLoadingView(context);
        loadingView.setBgColor(Color.TRANSPARENT);
        container.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onEvent(Event event, ViewGroup container) {
        if (state == null) {
            return;
        }
        if (state.isActive()) {
            addLoadingView(container);
            updateBounds();
        } else {
            if (loadingView != null) {
                container.removeView(loadingView);
                loadingView = null;
            }
        }
    }

    public final void updateBounds() {
        if (loadingView == null) {
            return;
        }

        BasePageContext<?> pageContext = state.getPageContext();
        // The inner box is set only for an EditPageContext; for other contexts it keeps whatever
        // layout it had.
        if (pageContext instanceof EditPageContext) {
            EditPageContext editPageContext = (EditPageContext) pageContext;
            editPageContext.getEditorContext().computeDisplayRect(bounds);
            // Edges are truncated to int, so a rect from 10.7 to 310.2 gives left 10 and width
            // 299.
            loadingView.setInnerContainerLayout((int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
        }
    }

    public void setState(LoadingState state) {
        this.state = state;
    }
}
