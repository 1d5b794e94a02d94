/*
 * On confirmation, clears the shown flag and dispatches a pause event, or does nothing if the tip
 * is already hidden.
 */
package home.lowlevel;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;

public class LowLevelTipDialog extends LowLevelTipDialogBase {
    public LowLevelTipDialog(BaseNewHomePageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void onConfirmed() {
        if (!isShown()) {
            return;
        }
        shown = false;
        sendEvent(Event.EventTypes.pause);
    }


}
