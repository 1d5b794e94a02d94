/*
 * Shows a tip text for about one second. show stores the text, sets visible, dispatches a page
 * event and starts a timer. The timer hides the tip once the time since the latest show reaches
 * the duration.
 */
package dorvilin;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import app.util.ThreadUtils;

public class DorviLin {

    public final BasePageContext<?> pageContext;

    public int tipTextResId;
    public boolean visible;

    public long startTime;

    public DorviLin(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public int getTipTextResId() {
        return tipTextResId;
    }

    public boolean isVisible() {
        return visible;
    }

    public final void hideWhenExpired(long duration) {
        long now = System.currentTimeMillis();
        long t = now - startTime;
        if (t >= duration) {
            visible = false;
            notifyHidden();
            return;
        }
        // Calling show again resets startTime, so an earlier timer waits out the rest. For
        // example, with a show at 0 and another at 600, the first check at 1000 sees 400 elapsed
        // and retries after 600.
        long d = duration - t;
        ThreadUtils.runDelayed(() -> hideWhenExpired(duration), d);
    }

    public void notifyHidden() {
        Event event = new Event(5);
        event.putExtraInfo("EVENT_COLLECT_FILTER_TIP", new Object());
        pageContext.dispatchEvent(event);
    }

    public final void scheduleHide(long delay) {
        ThreadUtils.runDelayed(() -> hideWhenExpired(delay), delay);
    }

    public void show(int tipTextResId) {
        this.tipTextResId = tipTextResId;
        this.visible = true;
        notifyHidden();
        startTime = System.currentTimeMillis();

        scheduleHide(1000);
    }
}
