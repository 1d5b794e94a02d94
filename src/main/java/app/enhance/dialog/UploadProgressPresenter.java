/*
 * Drives the upload progress dialog through two states, uploading and then processing. updateTask
 * feeds in task progress and moves the state. Entering processing shows the first tip and starts
 * scheduleTipRotation, which reposts itself on the main handler to advance the tip about every 1.5
 * seconds while the dialog is shown. Cancel restores the page's previous mode, and view-later
 * navigates to the task page.
 */
package app.enhance.dialog;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;

import layer.BaseLoadingTextLayer;

import analytics.EnhanceEvents;

import app.core2.PageNavigator;

import enhance.EnhanceTaskCache;
import enhance.EnhanceTaskManager;

import common.ErrorReporter;

import app.util.ThreadUtils;

public class UploadProgressPresenter extends BaseLoadingTextLayer {
    public final BaseImageEnhancePageContext pageContext;

    /**
     * Shown as a percentage, so 42 becomes "42%".
     */
    public int progress = 0;
    private static final int uploading = 1;
    private static final int processing = 2;
    public int state = uploading;
    public int tipIndex;
    /**
     * Wall-clock milliseconds at which the current tip was shown; used to space tip changes.
     */
    public long lastTipTime;

    public final int[] tipsSmall = new int[]{
            R.string.ultra_hd_processing_dialog_tip_1,
            R.string.ultra_hd_processing_dialog_tip_2,
            R.string.ultra_hd_processing_dialog_tip_3,
            R.string.ultra_hd_processing_dialog_tip_4,
            R.string.ultra_hd_processing_dialog_tip_5,
    };
    public final int[] tipsLarge = new int[]{
            R.string.ultra_hd_processing_dialog_tip_1,
            R.string.ultra_hd_processing_dialog_tip_2,
            R.string.ultra_hd_processing_dialog_tip_3,
            R.string.ultra_hd_processing_dialog_tip_4,
            R.string.ultra_hd_processing_dialog_tip_5,
    };

    private int[] getTipResIds() {
        // Images under 3000 px on both sides use tipsSmall; 4000x2000 uses tipsLarge because its
        // width is not under 3000.
        if (pageContext.getEnhanceTask().editMedia.width < 3000
                && pageContext.getEnhanceTask().editMedia.height < 3000) {
            return tipsSmall;
        }
        return tipsLarge;
    }

    public UploadProgressPresenter(BaseImageEnhancePageContext pageContext) {
        super(pageContext);
        this.pageContext = pageContext;
    }

    @Override
    public void onShow() {
        super.onShow();
        if (isProcessing()) {
            scheduleTipRotation();
        }
    }

    public final void scheduleTipRotation() {
        // Rotation stops at the first tick after the dialog hides or the state returns to
        // uploading, since no further post is made.
        if (!show) {
            return;
        }

        if (state == uploading) {
            return;
        }

        long now = System.currentTimeMillis();
        long delta = now - lastTipTime;
        // A tip shown 600 ms ago leaves 900 ms, so the next check is posted for then. At 1500 ms
        // or more the tip advances and the next check is a full 1500 ms away.
        long remain = 1500L - delta;
        if (remain <= 0) {
            nextTip();
            ThreadUtils.mainHandler.postDelayed(this::scheduleTipRotation, 1500L);
        } else {
            ThreadUtils.mainHandler.postDelayed(this::scheduleTipRotation, remain);
        }
    }

    public int getTipResId() {
        return getTipResIds()[tipIndex];
    }

    public String getProgressText() {
        return progress + "%";
    }

    public boolean isProcessing() {
        return state == processing;
    }

    public boolean isUploading() {
        return state == uploading;
    }

    public final void startProcessing() {
        // Repeated calls while already processing return early, so the tip is not reset to the
        // first one.
        if (state >= processing) {
            return;
        }
        state = processing;
        showTip(0);
        scheduleTipRotation();
    }

    /**
     * Back while the progress shows cancels the upload; false when nothing is shown.
     */
    public boolean onBackPressed() {
        if (!show) {
            return false;
        }
        onCancelUpload();
        return true;
    }

    public void onCancelUpload() {
        EnhanceTask task = pageContext.getEnhanceTask();
        // A completed task is replaced by the task it is bound to; if that lookup finds nothing,
        // cancelling and reporting are skipped.
        if (task.isComplete()) {
            task = EnhanceTaskManager.getInstance().findTaskById(task.bindTaskId);
        }
        if (task != null) {
            EnhanceTaskCache.getInstance().cancelTask(task);
            if (task.isUploading()) {
                if (task.hasPreprocessFinish()) {
                    EnhanceEvents.reportCancelUpload();
                } else {
                    EnhanceEvents.reportCancelPreprocess();
                }
            }
        }
        // Last modes 0, 1 and 2 return to the original, ultra HD and portrait views; other values
        // leave the page as it is.
        if (pageContext.getLastMode() == 0) {
            pageContext.switchToOriginal();
        } else if (pageContext.getLastMode() == 1) {
            pageContext.switchToUltraHd();
        } else if (pageContext.getLastMode() == 2) {
            pageContext.switchToPortrait();
        }
        dismiss();
    }

    public void onViewLater() {
        EnhanceEvents.reportViewLater();
        dismiss();
        PageNavigator pageNavigator = PageNavigator.getInstance();
        // Reuses an enhance task page already on the stack instead of opening a second one.
        if (pageNavigator.hasPageOfType(EnhanceTaskPageContext.class)) {
            pageNavigator.popUntil(EnhanceTaskPageContext.class);
        } else {
            pageNavigator.openPageAnimated(new EnhanceTaskPageContext(pageContext.getManager()), true);
        }
    }

    public final void nextTip() {
        int[] tips = getTipResIds();
        if (tips == null || tips.length == 0) {
            ErrorReporter.report();
            return;
        }
        // Wraps around, so with five tips index 4 becomes 0.
        showTip((tipIndex + 1) % tips.length);
    }

    public final void showTip(int index) {
        tipIndex = index;
        lastTipTime = System.currentTimeMillis();
        refreshViews();
    }

    public void updateTask(EnhanceTask task) {
        if (task.isUploading()) {
            state = uploading;
        } else {
            startProcessing();
        }

        progress = task.getProcessProgress();
    }
}
