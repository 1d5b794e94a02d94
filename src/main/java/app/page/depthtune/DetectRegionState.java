/*
 * Holds the flags and progress for a region detect or analyse run that DepthTuneDialog renders.
 * getTextResId picks the message for the current phase and step, and stop and onCancel clear the
 * flags and dispatch a page event so views refresh. onCancel honours only one case: active, not
 * pinned and still detecting.
 */
package app.page.depthtune;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.ralriLio.RalriLioPageContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.ErrorReporter;
import app.util3.MathUtils;

public class DetectRegionState  {

    public final RalriLioPageContext pageContext;
    public boolean isActive;
    public boolean isDetecting;
    public boolean isPinned;
    public int progressIndex;

    /**
     * A single-thread executor, so tasks submitted to it run one at a time in submission order on
     * a thread named DetectRegionMask.
     */
    public final ExecutorService detectExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setName("DetectRegionMask");
        return t;
    });

    /**
     * Messages indexed by progressIndex while detecting; analyseTextIds is used otherwise.
     */
    public final int[] detectTextIds = new int[]{
            R.string.page_edit_tune_detect_loading_dialog_text1,
            R.string.page_edit_tune_detect_loading_dialog_text2,
            R.string.page_edit_tune_detect_loading_dialog_text3,
            R.string.page_edit_tune_detect_loading_dialog_text4,
    };

    public final int[] analyseTextIds = new int[]{
            R.string.page_edit_tune_analyse_loading_dialog_text1,
            R.string.page_edit_tune_analyse_loading_dialog_text2,
            R.string.page_edit_tune_analyse_loading_dialog_text3,
    };

    public DetectRegionState(RalriLioPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public int[] getTextIds() {
        if (isDetecting) {
            return detectTextIds;
        }
        return analyseTextIds;
    }

    public final int getTextResId() {
        int[] textIds = getTextIds();
        if (textIds == null) {
            return R.string.op_tip_null;
        }
        // Clamping keeps any progress in range: progressIndex 7 with the three analyse texts picks
        // index 2, and -1 picks index 0.
        int index = MathUtils.clampInt(progressIndex, 0, textIds.length - 1);
        return textIds[index];
    }

    public final void notifyChange() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Does nothing when already inactive, so repeated stops dispatch only one event.
     */
    public void stop() {
        if (!isActive) {
            return;
        }
        isActive = false;
        isDetecting = false;
        notifyChange();
    }

    public final boolean isLocked() {
        return isPinned;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDetecting() {
        return isDetecting;
    }

    public void onCancel() {
        if (!isActive) {
            return;
        }
        // A pinned run, or an active run that is no longer detecting, is not cancelled; the
        // attempt is reported and the flags stay as they are.
        if (isLocked()) {
            ErrorReporter.report();
            return;
        }
        if (!isDetecting) {
            ErrorReporter.report();
            return;
        }

        isDetecting = false;
        stop();
    }

}
