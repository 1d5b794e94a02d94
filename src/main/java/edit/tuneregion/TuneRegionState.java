/*
 * Holds the shown flag for the tune-region dialog. Dismissing clears the flag and then dispatches
 * a pause event to the page context.
 */
package edit.tuneregion;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public class TuneRegionState {
    public final BaseEditPageContext pageContext;

    public boolean shown;

    public TuneRegionState(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public boolean isShown() {
        return shown;
    }

    public final void notifyDismissed() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Calls dismiss only while the dialog is shown, so repeated calls send no extra event.
     */
    public void dismissIfShown() {
        if (!shown) {
            return;
        }
        dismiss();
    }


    public final void dismiss() {
        if (!shown) {
            return;
        }
        // The flag is cleared before the event goes out, so anything reacting to the event already
        // sees isShown as false.
        shown = false;
        notifyDismissed();
    }

}
