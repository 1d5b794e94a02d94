/*
 * Keeps a loading flag that activate turns on and that clears when the selection controller
 * reports a finished analysis result. Each real change dispatches a pause event on the edit page
 * context.
 */
package app.tune.dialog;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import analysis.AnalysisResult;

import app.core2.PageNavigator;
import app.depth2.ProcessContext;

import common.ErrorReporter;

public class ProcessingState {
    public final BaseEditPageContext pageContext;
    public boolean active;

    public ProcessingState(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public final void deactivate() {
        if (!active) {
            return;
        }
        active = false;
        sendEvent();
    }

    public boolean isActive() {
        return active;
    }

    public final void onStatusChanged(AnalysisResult result) {
        // Results that are not finished are ignored. Finished results that arrive after
        // deactivation do nothing, because deactivate returns early.
        if (result.isFinished()) {
            deactivate();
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

        cc.getSelectionController().observe(this::onStatusChanged);
    }
}
