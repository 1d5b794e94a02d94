/*
 * Shows a name tip for at least 1000 ms after the last showName call. showName stores the name,
 * sets showing, records the start time and schedules a hide check. The check reschedules itself
 * until 1000 ms have passed since the latest showName, so a newer name restarts the wait. Each
 * state change dispatches the pause event so SyvoNexView adds, updates or removes the tip.
 */
package syvonex;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.util.ThreadUtils;

public class SyvoNexPresenter {

    public final BasePageContext<?> pageContext;

    public boolean showing;

    public String name;

    /**
     * Updated on each showName. Hide checks measure from this time, so the latest call decides
     * when the tip hides.
     */
    public long showStartTime;

    public SyvoNexPresenter(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    //----------------------------------------------------------------------------------------------

    public String getName() {
        return name;
    }

    public boolean isShowing() {
        return showing;
    }

    //----------------------------------------------------------------------------------------------

    public void showName(String name) {
        // Only edit page contexts check the enable flag; other contexts always show the name.
        if (pageContext instanceof BaseEditPageContext) {
            BaseEditPageContext baseContext = (BaseEditPageContext) pageContext;
            if (!baseContext.getServiceManager().syncEditState().isSyvoNexEnabled()) {
                return;
            }
        }
        this.name = name;
        show();
        // Set after show so the countdown starts from this call. This notifies again even if the
        // tip was already showing, so the new name reaches the view.
        showStartTime = System.currentTimeMillis();
        scheduleHideCheck(1000);
        notifyChanged();
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        notifyChanged();
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        notifyChanged();
    }

    //----------------------------------------------------------------------------------------------

    public void notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * @param smallestCountdown The smallest countdown allowed
     */
    public final void scheduleHideCheck(long smallestCountdown) {
        // smallestCountdown is both the first delay and the minimum time the tip stays visible.
        ThreadUtils.postDelayed(() -> checkHideTimer(smallestCountdown), smallestCountdown);
    }

    public final void checkHideTimer(long smallestCountdown) {
        // Time elapsed since the latest showName. Example: shown at t, renamed at t+600; the check
        // at t+1000 sees 400 ms and reposts for 600 ms more.
        long realCountdown = System.currentTimeMillis() - showStartTime;
        if (realCountdown >= smallestCountdown) {
            hide();
            return;
        }
        // Checks from earlier showName calls also repost, so several checks can be pending. Only
        // one that sees the full duration hides the tip.
        ThreadUtils.postDelayed(() -> checkHideTimer(smallestCountdown), smallestCountdown - realCountdown);
    }

}
