/*
 * Drives the progress overlay for an image export. startExport resets all progress state and posts
 * registerExportCallback to the controller's pending queue. It then starts two main-thread loops
 * that reschedule themselves: tickStage every 1500 ms and tickProgress every 100 ms.
 * onExportProgressChanged receives graph results and feeds lastExportProgress and progressSpeed,
 * which updateSmoothProgress uses to move displayProgress between real updates. The finish result
 * clears exporting, which ends both loops, and then either saves the image or dismisses the page.
 * Each visible change dispatches the pause event to the page context, and the view then reads the
 * getters.
 */
package exportprogress;

import android.text.TextUtils;
import android.util.Log;

import analytics.EditCompletionTracker;
import analytics.ExportTimer;
import analytics.VelvoZoEvents;
import analytics.UsageReporter;

import app.core2.PageNavigator;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;
import app.export.ExportImageNode;
import app.graph.GraphNode;
import app.process.BaseProcessContext;
import app.util3.MathUtils;
import app.util.ThreadUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.lowlevel.FeatureConfig;
import router.PageRouter;
import analysis.AnalysisResult;
import common.ErrorReporter;
import media.MediaMetadata;
import toast.ToastUtil;
import vip.VipManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExportProgressPresenter{
    public final BaseResultPageContext pageContext;
    public float lastExportProgress;
    /**
     * Set only in startExport, so the speed computed from it is the average since the export
     * began, not the rate since the previous update.
     */
    public long lastProgressTime;
    /**
     * Reset to 0 at start, so the first tickStage sees a negative delay and advances the stage at
     * once.
     */
    public long stageStartTime;
    public int stage;
    /**
     * Value shown to the user, a fraction from 0 to 1. It is extrapolated from progressSpeed and
     * can overshoot, so getDisplayProgress clamps it.
     */
    public float displayProgress;
    public float rawProgress;
    public long lastSmoothTime;
    /**
     * Fraction of the whole export per second, used by updateSmoothProgress to advance the display
     * between real reports.
     */
    public float progressSpeed;
    /**
     * Grows by one on each stage tick and is taken modulo the stage's text array, so the loading
     * text rotates.
     */
    public int loadingTextIndex;
    public boolean exporting;
    public MediaMetadata exportResult;
    public final int[] loadingTextsStage1 = {R.string.page_result_progress_loading_text_3, R.string.page_result_progress_loading_text_4};
    public final int[] loadingTextsStage0;
    public final int[] loadingTextsStage2 = {R.string.page_result_progress_loading_text_5, R.string.page_result_progress_loading_text_6};
    public final int[] stageIcons = {R.drawable.export_icon_depth, R.drawable.export_icon_bokeh, R.drawable.export_icon_hd};
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("ss.SS", Locale.US);
    public final Date nowDate = new Date();


    public ExportProgressPresenter(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
        // With the feature enabled, stage 0 has a single text, so it never rotates.
        if (FeatureConfig.getInstance().isFeatureEnabled()) {
            loadingTextsStage0 = new int[]{ R.string.page_result_progress_loading_text_2};
        } else {
            loadingTextsStage0 = new int[]{R.string.page_result_progress_loading_text_1, R.string.page_result_progress_loading_text_2};
        }
    }

    //----------------------------------------------------------------------------------------------

    public final void tickStage() {
        if (!isExporting()) {
            return;
        }
        // Waits until 1500 ms have passed since stageStartTime. Example: if the stage began 400 ms
        // ago, delta is 1100 and the check runs again after 1100 ms. The loop ends once exporting
        // is false.
        long delta = 1500 - (System.currentTimeMillis() - stageStartTime);
        if (delta <= 0) {
            advanceStage();
            ThreadUtils.mainHandler.postDelayed(this::tickStage, 1500);
        } else {
            ThreadUtils.mainHandler.postDelayed(this::tickStage, delta);
        }
    }

    public final void tickProgress() {
        float progress = getDisplayProgress();
        // Above 0.95 the loop stops for good, so the display holds there until the finish result
        // arrives.
        if (!isExporting() || progress > 0.95) {
            return;
        }
        // With lastSmoothTime reset to 0, the first call updates at once. After that, updates come
        // about every 100 ms.
        long delta = 100 - (System.currentTimeMillis() - lastSmoothTime);
        if (delta <= 0) {
            updateSmoothProgress();
            ThreadUtils.mainHandler.postDelayed(this::tickProgress, 100);
        } else {
            ThreadUtils.mainHandler.postDelayed(this::tickProgress, delta);
        }
    }

    public float getDisplayProgress() {
        // Clamps extrapolation overshoot, and writes the clamped value back so later increments
        // start from 1.
        if (displayProgress > 1f) {
            displayProgress = 1;
        }
        return displayProgress;
    }

    /**
     * Fixed estimate chosen by tier and by the longer side of the original image. Example: a
     * premium tier with a 4500 px long side returns 8, and a standard tier with 3000 px returns
     * 10. Outside both tiers, VIP level 0 gives 5 and any other level gives 30.
     */
    public int estimateSeconds() {
        MediaMetadata metadata = pageContext.getPrjFileModel().getOrigFileMmd();
        int longSide = Math.max(metadata.width, metadata.height);
        int vip = VipManager.getInstance().getVipLevel();
        if (VipManager.getInstance().isPremiumTier()) {
            if (longSide >= 5000) {
                return 10;
            } else if (longSide >= 4000) {
                return 8;
            } else{
                return 5;
            }
        } else if (VipManager.getInstance().isStandardTier()) {
            if (longSide >= 3000) {
                return 10;
            } else{
                return 5;
            }
        } else {
            if (vip == 0) {
                return 5;
            }
            return 30;
        }
    }

    public MediaMetadata getExportResult() {
        return exportResult;
    }

    public int getStageIcon() {
        // Any stage other than 0 or 1 uses the last icon.
        if (stage == 0) {
            return stageIcons[0];
        } else if (stage == 1) {
            return stageIcons[1];
        } else {
            return stageIcons[2];
        }
    }

    public int getLoadingText() {
        if (stage == 0) {
            // The modulo keeps the ever-growing index in range. Example: index 3 with two texts
            // picks the second.
            return loadingTextsStage0[loadingTextIndex % loadingTextsStage0.length];
        } else if (stage == 1) {
            return loadingTextsStage1[loadingTextIndex % loadingTextsStage1.length];
        }else {
            return loadingTextsStage2[loadingTextIndex % loadingTextsStage2.length];
        }
    }

    public boolean hasExportResult() {
        return exportResult != null;
    }

    public boolean isExporting() {
        return exporting;
    }

    //----------------------------------------------------------------------------------------------

    public final void onExportProgressChanged(AnalysisResult result) {
        if (result.isProgressUpdate()) {
            // Measured from the export start, not from the last report, because lastProgressTime
            // is never updated here.
            long deltaTime = System.currentTimeMillis() - lastProgressTime;
            // A zero delta would divide by zero in the speed formula below.
            if (deltaTime <= 0) {
                Log.e("ExportProgressViewServi", "onExportProgressChanged: ??? same sysT");
                return;
            }
            float newProgress = result.getProgress();
            if (MathUtils.FloatCompare.isEqual(newProgress, lastExportProgress)) {
                Log.e("ExportProgressViewServi", "onExportProgressChanged: ??? same progress");
                return;
            }
            rawProgress = newProgress;
            // Average rate so far. Example: progress 0.4 after 8 s gives 0.05 per second.
            float currentSpeed = 1f * newProgress / (deltaTime / 1000f);
            // When the display has already run ahead of the real value, the speed drops to a third
            // of the lower of the old and new speeds, with a floor of 0.01. The display keeps
            // creeping forward without racing further ahead. Example: old 0.06 and new 0.05 give
            // about 0.0167; new 0.02 gives 0.0067, which is raised to 0.01.
            if (displayProgress > newProgress) {
                currentSpeed = Math.min(progressSpeed, currentSpeed) / 3;
                if (currentSpeed < 0.01f) {
                    currentSpeed = 0.01f;
                }
            }
            progressSpeed = currentSpeed;
            lastExportProgress = newProgress;
        } else if (result.isFinished()) {
            // Clearing the flag ends both tick loops and makes isActive false, so the view removes
            // the overlay on the next event.
            exporting = false;

            RenderDebugManager.getInstance().stopTimer();
            ExportTimer.trackExportDuration();

            if (result.isSucceeded()) {
                EditCompletionTracker.trackCompletionExportSuccess();
                UsageReporter.reportProject(pageContext.getPrjFileModel());

                ExportImageNode.ExportResultHolder.ExportResult exportResult = result.getResult(ExportImageNode.ExportResultHolder.ExportResult.class);
                this.exportResult = exportResult.getImage();

                // A successful result without an image is handled like a failure. The save
                // controller is reset and the page is refreshed, but nothing is saved.
                if (this.exportResult == null) {
                    pageContext.getSaveController().reset();
                    dispatchEvent(Event.EventTypes.pause);
                    ToastUtil.showDebug("导出失败");
                    return;
                }
                ToastUtil.showDebug("导出成功");
                // The image is saved to the album before the save controller is reset and the
                // router is told the export finished.
                pageContext.saveToAlbum(this.exportResult.path);
                pageContext.getSaveController().reset();
                PageRouter.getInstance().onExportFinished();

                if (pageContext.isSceneFlagged()) {
                    pageContext.openEnhanceIntroduce();
                }

                // The final dispatch lets the view see exporting is false and remove the overlay.
                dispatchEvent(Event.EventTypes.pause);
            } else {
                // Cancelled and failed results both dismiss the page. Any other unsuccessful state
                // is reported as unexpected.
                pageContext.dismiss();
                if (result.isCancelled()) {
                    ToastUtil.showDebug("导出取消");
                } else if (result.isFailed()) {
                    ToastUtil.showDebug("导出失败");
                } else {
                    ErrorReporter.reportUnexpectedState();
                }
            }
        }
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    //----------------------------------------------------------------------------------------------

    public void cancelExport() {
        // Only asks the controller to cancel. exporting stays true until a finish result arrives
        // through onExportProgressChanged.
        BaseProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.reportUnexpectedState();
            return;
        }
        controller.cancel();
    }

    /**
     * Runs on the controller's pending sub-edit queue, posted by startExport.
     */
    public final void registerExportCallback() {
        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.reportUnexpectedState();
            return;
        }

        // Output size is refreshed from the project before the graph starts producing output.
        PagePreviewUpdater.refreshOutputSize(pageContext.getPrjFileModel());

        GraphNode<?> graphNode = controller.getCursorController();
        // Every later progress or finish result for this export reaches onExportProgressChanged
        // through this callback.
        graphNode.collectOutputs(true, this::onExportProgressChanged);
        graphNode.startAsyncQueue("releaseAfterFinishExportResult", null,null);
    }


    public final void advanceStage() {
        // Incremented on every tick, even when the stage stays the same, so the loading text
        // rotates every 1500 ms.
        loadingTextIndex++;
        stageStartTime = System.currentTimeMillis();
        double newDp = getDisplayProgress();
        // Stage comes from display progress: up to 0.3 is stage 0, up to 0.6 is stage 1, and above
        // that is stage 2. Example: 0.45 gives stage 1.
        if (newDp <= 0.3) {
            stage = 0;
        } else if (newDp <= 0.6) {
            stage = 1;
        } else {
            stage = 2;
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    public void startExport() {
        // Stops a second start from resetting progress and launching duplicate tick loops.
        if (isExporting()) {
            return;
        }

        PrjFileModel fileModel = pageContext.getPrjFileModel();

        //数据统计
        if(!TextUtils.equals(fileModel.getRenderModel().getFrameModel().getFrameId(), "ORIGINAL")){
            UsageReporter.reportWatermarkOn();
        } else {
            UsageReporter.reportWatermarkOff();
        }
        if (VelvoZoModel.isImportedLut(fileModel.getRenderModel().getTuneModel().getVelvoZoModel().getFilterId())){
            VelvoZoEvents.reportLutExportClick();
        }

        RenderDebugManager.getInstance().startTimer();
        ExportTimer.markExportStart();

        lastExportProgress = 0;
        lastProgressTime = System.currentTimeMillis();
        rawProgress = 0;
        displayProgress = 0;
        progressSpeed = 0;
        lastSmoothTime = 0;
        stage = 0;
        stageStartTime = 0;
        // Set before the controller check; a missing controller clears it again.
        exporting = true;

        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            exporting = false;
            ErrorReporter.reportUnexpectedState();
            return;
        }

        // Callback registration is queued on the controller, while the two tick loops start right
        // away on the main handler.
        controller.getPendingSubEditQueue().post(this::registerExportCallback);
        tickStage();
        tickProgress();
    }

    //----------------------------------------------------------------------------------------------

    public final void updateSmoothProgress() {
        long now = System.currentTimeMillis();

        // If the display lags behind the latest real value, it jumps up to it. Otherwise it
        // extrapolates: a speed of 0.05 over 100 ms adds 0.005.
        if (displayProgress < lastExportProgress) {
            displayProgress = lastExportProgress;
        } else {
            displayProgress += (now - lastSmoothTime) / 1000f * progressSpeed;
        }
        // Stores the update time so the next extrapolation uses only the elapsed interval.
        lastSmoothTime = now;

        dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isActive() {
        return isExporting();
    }
}
