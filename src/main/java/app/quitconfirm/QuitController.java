/*
 * Turns the answer to a quit prompt into an action on the edit page context, but only while
 * pending is set: staying clears pending and dispatches a pause event, and confirming asks the
 * context to finish or exit.
 */
package app.quitconfirm;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public class QuitController {
    public final BaseEditPageContext editContext;

    public boolean pending;

    public QuitController(BaseEditPageContext editCtx) {
        this.editContext = editCtx;
    }


    public final void sendEvent(Event evt) {
        editContext.dispatchEvent(evt);
    }

    public void stayHere() {
        if (!pending) {
            return;
        }
        pending = false;

        sendEvent(Event.EventTypes.pause);
    }

    public void confirmQuit() {
        if (!pending) {
            return;
        }

        editContext.finishOrExit();
    }

    public boolean isPending() {
        return pending;
    }
}
