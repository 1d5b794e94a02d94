/*
 * Shows a transparent-background loading overlay while a CalveNoState is active and removes it
 * once the state turns inactive. Each onEvent call reads the state afresh and ignores the event
 * argument, so the overlay is built on the first active event and reused after that. While the
 * state is active, the overlay's inner box is moved to the editor's display rectangle.
 */
package app.tune.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public class BoundedLoadingView {

    public CalveNoState state;

    /**
     * Reused buffer that computeDisplayRect fills in place; it stays all zero until an edit page
     * context fills it.
     */
    public final RectF bounds = new RectF();
    public CommonLoadingView loadingView;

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
        if (pageContext instanceof BaseEditPageContext) {
            BaseEditPageContext editPageContext = (BaseEditPageContext) pageContext;
            editPageContext.getEditorContext().computeDisplayRect(bounds);
        }

        // This call also runs when the context is not an edit page, and then uses the previous
        // bounds. Edges are truncated to int, so 10.7 becomes 10.
        loadingView.setInnerContainerLayout((int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
    }

    public void setState(CalveNoState state) {
        this.state = state;
    }
}
