/*
 * Holds the visibility flag of the gesture tip and, when the tip is dismissed while visible,
 * dispatches a pause event through the page context.
 */
package app.gesture;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class GestureTipState {

    public final BasePageContext<?> pageContext;

    public boolean visible;

    public GestureTipState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Returns early when already hidden, so the pause event fires once per visible period.
     */
    public void dismiss() {
        if (!visible) {
            return;
        }
        visible = false;
        dispatchHideEvent();
    }

    public boolean isVisible() {
        return visible;
    }

    public void dispatchHideEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }
}
