/*
 * Base for tune loading dialogs. While running, it cycles resource texts every 1500 ms on the
 * ThreadUtils handler. Through start(), it asks the main controller's region analysis node to
 * analyse. When analysis finishes, onLoadResult hands the image location, or null, to the callback
 * and resets. running spans the whole dialog session, while loading covers only the pending
 * analysis; each visible change posts a pause event so panels refresh.
 */
package tune.loading;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.edit.tune.RegionAnalysisNode;

import analysis.AnalysisResult;

import app.depth2.ProcessContext;

import app.util.ThreadUtils;

import common.ErrorReporter;

import app.util3.MathUtils;

import app.core2.PageNavigator;

public abstract class TuneLoadingController {

    public final BasePageContext<?> pageContext;
    public boolean loading;
    public boolean running;

    public int textIndex;
    public long startTime;
    public LocationCallback callback;

    public TuneLoadingController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * The delay is 1500 minus the time elapsed since startTime. For example, with a text shown at
     * t=0 and a call at t=400, the next check comes at t=1500; that check finds a delay of 0 or
     * less, advances, and reposts 1500 ms later. Rescheduling stops once running is false.
     */
    public final void scheduleTextRotation() {
        if (!running) {
            return;
        }
        long delay = 1500 - (System.currentTimeMillis() - startTime);
        if (delay <= 0) {
            advanceText();
            ThreadUtils.handler.postDelayed(this::scheduleTextRotation, 1500);
        } else {
            ThreadUtils.handler.postDelayed(this::scheduleTextRotation, delay);
        }
    }

    public abstract int[] getTexts();

    /**
     * The clamp keeps the index in range after the text set shrinks; index 3 with three analyse
     * texts reads index 2. A null array yields a placeholder resource.
     */
    public final int getCurrentText() {
        int[] texts = getTexts();
        if (texts == null) {
            return R.string.op_tip_null;
        }
        return texts[MathUtils.clampInt(textIndex, 0, texts.length - 1)];
    }

    public abstract void reset();

    public final boolean isLoading() {
        return loading;
    }

    public boolean isRunning() {
        return running;
    }

    public abstract boolean isCancelable();

    /**
     * Unfinished results are ignored. The callback receives the image location only on success
     * when the snapshot has both image and depth locations; otherwise it receives null.
     */
    public final void onLoadResult(AnalysisResult result) {
        if (!result.isFinished()) {
            return;
        }

        loading = false;

        if (callback != null) {
            FileLocation location = null;
            if (result.isSuccess()) {
                RegionAnalysisNode.AnalysisResult.ResultSnapshot resultSnapshot = result.getResult(RegionAnalysisNode.AnalysisResult.ResultSnapshot.class);
                if (resultSnapshot != null) {
                    if (resultSnapshot.getImageLocation() != null && resultSnapshot.getDepthLocation() != null) {
                        location = resultSnapshot.getImageLocation();
                    }
                }
            }
            callback.onLocation(location);
        }
        reset();
    }

    public final void postStateEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public abstract void onCancel();

    /**
     * Only edit page contexts trigger analysis. In direct entry mode, the node's source is
     * switched to the project id before analyze is called.
     */
    public final void start() {
        if (loading) {
            return;
        }
        loading = true;
        ProcessContext mainController = PageNavigator.getInstance().getMainController();
        if (mainController == null) {
            ErrorReporter.report();
            return;
        }
        if (pageContext instanceof BaseEditPageContext) {
            RegionAnalysisNode regionAnalysisNode = mainController.getInteractionController();
            if (((BaseEditPageContext) pageContext).isDirectEntryMode()) {
                regionAnalysisNode.updateSource(true, ((BaseEditPageContext) pageContext).getProjectFile().id);
            }
            regionAnalysisNode.analyze(true, this::onLoadResult);
        }
    }

    public abstract void startWithCallback(LocationCallback callback);

    /**
     * The index wraps around; with three texts, index 2 advances to 0.
     */
    public final void advanceText() {
        int[] texts = getTexts();
        if (texts == null || texts.length == 0) {
            ErrorReporter.report();
            return;
        }
        int size = texts.length;
        textIndex = (textIndex + 1) % size;
        showText(textIndex);
    }

    /**
     * Resetting startTime here makes the rotation timer measure from this text.
     */
    public final void showText(int index) {
        textIndex = index;
        startTime = System.currentTimeMillis();
        postStateEvent();
    }

    public interface LocationCallback {
        void onLocation(FileLocation location);
    }
}
