/*
 * Plain active flag with no timer or observer, so whoever calls activate must also call
 * deactivate. Each real change dispatches a pause event; repeated calls with the same value do
 * nothing.
 */
package app.tune.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class LoadingState {

    public final BasePageContext<?> pageContext;
    public boolean active;

    public LoadingState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * SizedLoadingView uses this to reach the editor for its bounds.
     */
    public BasePageContext<?> getPageContext() {
        return pageContext;
    }

    public void deactivate() {
        if (!active) {
            return;
        }
        active = false;
        sendEvent();
    }

    public boolean isActive() {
        return active;
    }

    public final void sendEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void activate() {
        if (active) {
            return;
        }
        active = true;
        sendEvent();
    }
}
