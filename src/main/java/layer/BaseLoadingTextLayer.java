package layer;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * State of a panel or dialog drawn over a page (the presenter of a BaseLoadingView): whether it shows,
 * and what it does when its buttons are pressed. Every change asks the page to redraw, and the page's
 * BaseLoadingView then attaches, updates or removes its layout.
 */
public abstract class BaseLoadingTextLayer {

    public final BasePageContext<?> page;
    public boolean show;

    public BaseLoadingTextLayer(BasePageContext<?> page) {
        this.page = page;
    }

    public boolean isShowing() {
        return show;
    }

    public void show() {
        if (show) {
            return;
        }
        show = true;
        onShow();
        refreshViews();
    }

    public void dismiss() {
        if (!show) {
            return;
        }
        show = false;
        refreshViews();
    }

    /** Leaves the panel: it is dismissed; subclasses also clear their own state. */
    public void reset() {
        dismiss();
    }

    /** Called when the panel goes from hidden to shown, before the page redraws. */
    public void onShow() {
    }

    /** Asks the page to redraw, so the panel's view follows this state. */
    public void refreshViews() {
        if (page != null) {
            page.dispatchEvent(Event.EventTypes.pause);
        }
    }
}
