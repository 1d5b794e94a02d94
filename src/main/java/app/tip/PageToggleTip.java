/*
 * Holds a boolean enabled flag for a tip and dispatches an event through the page context whenever
 * the flag actually changes. Calling enable when already enabled, or disable when already
 * disabled, returns without dispatching anything.
 */
package app.tip;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * Toggleable tip.
 */
public class PageToggleTip {
    /**
     * Every dispatch goes through this context.
     */
    public final BasePageContext<?> pageContext;
    public boolean enabled;

    public PageToggleTip(BasePageContext<?> context) {
        this.pageContext = context;
    }

    public int getTitleTextId() {
        return R.string.setup_location_permission_toast_title;
    }

    public int getIntroTextId() {
        return R.string.setup_location_permission_toast_intro;
    }

    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;
        dispatch(Event.EventTypes.pause);
    }

    public void disable() {
        if (!enabled) {
            return;
        }
        enabled = false;
        dispatch(Event.EventTypes.pause);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Forwards the event unchanged to the page context, which passes it on to the page's
     * listeners.
     */
    public final void dispatch(Event event) {
        pageContext.dispatchEvent(event);
    }
}
