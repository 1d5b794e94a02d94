/*
 * Tracks whether an HDR loading tip is shown and cycles through three tip strings, one every 1500
 * ms, while the tip is visible. show resets to the first tip and starts a timer on the main
 * handler that posts itself again; the timer stops once visible is false. Each tip change, and
 * each show or hide with notify set, dispatches a pause event.
 */
package app.tune.dialog;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import common.ErrorReporter;

import app.util.ThreadUtils;

public class HdrLoadingTipState {

    public final BasePageContext<?> pageContext;

    public HdrLoadingTipState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public int[] tipTextIds = {
            R.string.page_edit_colorlab_hdr_popup_tip_1,
            R.string.page_edit_colorlab_hdr_popup_tip_2,
            R.string.page_edit_colorlab_hdr_popup_tip_3,
    };

    public int tipIndex;
    public long switchTime;
    public boolean visible;

    public final void scheduleTipRotation() {
        if (!visible) {
            return;
        }

        long now = System.currentTimeMillis();
        long t = now - switchTime;
        // Remaining wait before the next switch. For example, a switch at 0 and a call at 400 give
        // 1100 ms; zero or less means the tip is due now.
        long time = 1500 - t;
        if (time <= 0) {
            advanceTip();
            ThreadUtils.mainHandler.postDelayed(this::scheduleTipRotation, 1500);
        } else {
            ThreadUtils.mainHandler.postDelayed(this::scheduleTipRotation, time);
        }
    }

    public int getCurrentTipResId() {
        return tipTextIds[tipIndex];
    }

    /**
     * With notify false the flag clears without an event, and the rotation timer stops on its next
     * run.
     */
    public void hide(boolean notify) {
        if (!visible) {
            return;
        }
        visible = false;
        if (notify) {
            sendEvent();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public final void sendEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void show(boolean notify) {
        if (visible) {
            return;
        }
        visible = true;
        setTipIndex(0);

        scheduleTipRotation();

        if (notify) {
            sendEvent();
        }
    }

    public final void advanceTip() {
        if (tipTextIds == null || tipTextIds.length == 0) {
            ErrorReporter.report();
            return;
        }
        // Wraps around: with three tips, index 2 goes back to 0.
        int i = (tipIndex + 1) % tipTextIds.length;
        setTipIndex(i);
    }

    public final void setTipIndex(int tipIndex) {
        this.tipIndex = tipIndex;
        switchTime = System.currentTimeMillis();
        sendEvent();
    }
}
