/*
 * Tracks whether the quit-while-exporting dialog should be shown and turns its buttons into
 * actions on the result page. Showing and hiding flip the showing flag and dispatch a pause event
 * through the page context, and QuitExportingView reads isShowing() to add or remove the dialog.
 */
package result.quit;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import exportprogress.ExportProgressPresenter;

public class QuitExportingController {

    public final BaseResultPageContext pageContext;
    public boolean showing;

    public QuitExportingController(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
    }

    // =============== manipulations ===================
    public void hideQuitDialog() {
        // Repeated calls return early, so pause is dispatched only when the flag actually changes;
        // showQuitDialog guards the same way.
        if (!showing) {
            return;
        }
        showing = false;
        sendEvent(Event.EventTypes.pause);
    }

    public boolean isShowing() {
        return showing;
    }

    public final void sendEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void onQuitClick() {
        ExportProgressPresenter exportProgressPresenter = pageContext.getEnhanceController().getExportProgressPresenter();
        // While an export runs, Quit only cancels it and leaves the flag as it is; otherwise it
        // dismisses the page.
        if (exportProgressPresenter.isExporting()) {
            exportProgressPresenter.cancelExport();
        } else {
            pageContext.dismiss();
        }
    }

    public void onStayClick() {
        hideQuitDialog();
    }

    public void showQuitDialog() {
        if (showing) {
            return;
        }
        showing = true;
        sendEvent(Event.EventTypes.pause);
    }

    /** The export has ended (saved or failed): the quit dialog has nothing left to stop. */
    public void reset() {
        hideQuitDialog();
    }
}
