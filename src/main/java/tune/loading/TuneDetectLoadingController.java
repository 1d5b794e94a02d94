/*
 * Tune loading controller that switches between two rotating text sets: four detect texts when
 * useDetectTexts is set, and three analyse texts otherwise. The cancel button is offered only in
 * detect mode. Nothing in this class sets the flag to true, because startWithCallback clears it.
 */
package tune.loading;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;

import common.ErrorReporter;

public class TuneDetectLoadingController extends TuneLoadingController {

    public final int[] detectTexts = new int[]{
            R.string.page_edit_tune_detect_loading_dialog_text1,
            R.string.page_edit_tune_detect_loading_dialog_text2,
            R.string.page_edit_tune_detect_loading_dialog_text3,
            R.string.page_edit_tune_detect_loading_dialog_text4
    };
    public final int[] analyseTexts = new int[]{
            R.string.page_edit_tune_analyse_loading_dialog_text1,
            R.string.page_edit_tune_analyse_loading_dialog_text2,
            R.string.page_edit_tune_analyse_loading_dialog_text3
    };

    public boolean useDetectTexts;

    public TuneDetectLoadingController(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    @Override
    public int[] getTexts() {
        if (useDetectTexts) {
            return detectTexts;
        }
        return analyseTexts;
    }

    @Override
    public void reset() {
        // Not running means already reset, so no second event is posted.
        if (!running) {
            return;
        }
        running = false;
        useDetectTexts = false;
        callback = null;
        postStateEvent();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isCancelable() {
        return useDetectTexts;
    }

    @Override
    public void onCancel() {
        if (!running) {
            return;
        }

        // Cancelling is refused, with an error report, while analysis is still pending or outside
        // detect mode. A successful cancel resets, which drops the callback without calling it.
        if (isLoading()) {
            // if loading, can not operate
            ErrorReporter.report();
            return;
        }
        if (!useDetectTexts) {
            ErrorReporter.report();
            return;
        }

        useDetectTexts = false;
        reset();
    }

    @Override
    public void startWithCallback(LocationCallback callback) {
        // Repeated starts while running are ignored. showText(0) stamps the start time before
        // scheduleTextRotation, so the first text stays up for 1500 ms.
        if (running) {
            return;
        }

        running = true;
        useDetectTexts = false;
        this.callback = callback;
        start();
        showText(0);
        scheduleTextRotation();
    }

}
