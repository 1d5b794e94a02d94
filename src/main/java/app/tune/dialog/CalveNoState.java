/*
 * Holds an active flag that activate turns on and that is then turned off again through the main
 * process controller's queue. Every real change dispatches a pause event on the page context, so
 * views can read isActive again.
 */
package app.tune.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import app.depth2.ProcessContext;

import common.ErrorReporter;
import app.util.ThreadUtils;

import app.core2.PageNavigator;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public class CalveNoState {
    public final BasePageContext<?> pageContext;
    public boolean active;

    public CalveNoState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public BasePageContext<?> getPageContext() {
        return pageContext;
    }

    public final void deactivate() {
        // Repeated calls return here, so only a real change sends an event.
        if (!active) {
            return;
        }
        active = false;
        sendEvent();
    }

    public boolean isActive() {
        return active;
    }

    public final void deactivateSafely(ProcessContext cc) {
        try {
            cc.post(this::deactivate);
        } catch (Throwable e) {
            // fall back to the main thread when the controller rejects the task
            ThreadUtils.runOnUiThread(this::deactivate);
        }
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

        final ProcessContext cc = PageNavigator.getInstance().getMainController();
        if (cc == null) {
            ErrorReporter.report();
            return;
        }

        final RenderDebugManager debugManager = RenderDebugManager.getInstance();

        if (debugManager.enabled) {
            debugManager.markLastFrame();
        }

        // Two posts are chained: this task posts the deactivation again, so the flag clears only
        // after the queue has run one more round.
        cc.post(() -> deactivateSafely(cc));
    }
}
