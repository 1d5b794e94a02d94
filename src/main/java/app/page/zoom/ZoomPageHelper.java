/*
 * Wires a page context to a ZoomPanHandler that this helper creates for itself. The handler can
 * then reach the page, and the helper's dispatchEvent forwards any event to that context.
 */
package app.page.zoom;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class ZoomPageHelper {

    public final BasePageContext pageContext;
    public final ZoomPanHandler touchHandler;

    public ZoomPageHelper(BasePageContext pageContext) {
        this.pageContext = pageContext;
        this.touchHandler = new ZoomPanHandler(this);
    }

    public ZoomPanHandler getTouchHandler() {
        return touchHandler;
    }

    public BasePageContext getPageContext() {
        return pageContext;
    }

    public void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * Builds an event of type 5 that carries a bare Object under the compare-line-animate key; the
     * value holds no data, so a receiver can only test whether the key is there.
     */
    public void sendCompareLineAnimateEvent() {
        Event event = new Event(5);
        event.putExtraInfo("EVENT_INFO_ENHANCE_COMPARE_LINE_ANIMATE", new Object());
        dispatchEvent(event);
    }
}
