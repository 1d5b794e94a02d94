/*
 * Holds the save tip's visibility and, when dismissed, hides the tip and dispatches a pause event
 * through the menu context.
 */
package savetip;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public class SaveTipPresenter {
    public final BaseEditPageContext pageContext;

    public boolean visible;

    public SaveTipPresenter(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public boolean isVisible() {
        return visible;
    }

    public void dismiss() {
        // Repeated dismiss calls dispatch at most one event, because only the change from visible
        // to hidden proceeds.
        if (!visible) {
            return;
        }

        visible = false;

        pageContext.getMenuContext().dispatchEvent(Event.EventTypes.pause);
    }
}
