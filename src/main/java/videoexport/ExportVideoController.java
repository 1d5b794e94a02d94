/*
 * Runs one media export at a time through the shared ExportWatermarkManager, as an image (mode 0)
 * or a video (mode 1), and keeps running, progress and estimated seconds for a panel to read.
 * start marks it running, wires the manager's callbacks for the chosen mode, starts the export,
 * resets progress and dispatches a pause-type event through the page context; the same event
 * follows each progress update and each effective finish. Most callbacks hop to the main thread
 * before touching state, and the completion paths ask an album or portfolio page to schedule a
 * save.
 */
package videoexport;

import android.util.Log;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;

import java.util.concurrent.atomic.AtomicLong;

import app.util.ThreadUtils;
import camera.export.ExportWatermarkManager;

public class ExportVideoController {
    public final BasePageContext<?> pageContext;
    public ExportWatermarkManager exporter;
    public int exportMode;//0=图片，1=视频--视频可取消
    public boolean running;//是否正在导出  true为正在
    public float progress;//当前进度
    public CameraMediaBean media;//要导出的媒体
    public int estimatedTime = 0;//预估导出时间 秒
    public Runnable onFinish;//导出完成

    public ExportVideoController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
        this.exporter = ExportWatermarkManager.getInstance();
    }

    /**
     * Image path: success runs onExportCanceled on the main thread, which finishes and asks an
     * album page to save; onFinish is not run here.
     */
    public void prepareExport() {
        exporter.setOnFinish(this::onExportFinished);
        exporter.setOnFailure(this::onExportError);
        exporter.exportImageAsync(media);
    }

    /**
     * Video path: media is set on the manager itself, and success runs onExportComplete on the
     * main thread.
     */
    public void startExport() {
        exporter.setCurrentMedia(media);
        exporter.setOnFinish(() -> ThreadUtils.runOnMainThread(this::onExportComplete));
        // Holds the start timestamp for this run only, taken when the export starts.
        AtomicLong atm = new AtomicLong(System.currentTimeMillis());
        exporter.setProgressListener(f -> handleProgress(atm ,f));
        exporter.setOnFailure(this::onExportAborted);
        exporter.exportVideo();
    }

    public int getEstimateTime() {
        return estimatedTime;
    }

    public float getProgress() {
        return progress;
    }
    /**
     * Guarded by running, so a second call, such as a late failure after a cancel, changes nothing
     * and dispatches nothing.
     */
    public void finishExport() {
        if (running) {
            running = false;
            progress = 100f;
            estimatedTime = 0;
            notifyStateChanged();
        }
    }
    public boolean isRunning() {
        return running;
    }

    public boolean isVideoMode() {
        return exportMode == 1;
    }

    public final void onExportCanceled() {
        finishExport();
        if (pageContext instanceof CameraAlbumPageContext) {
            ((CameraAlbumPageContext) pageContext).getPresenterTrack().scheduleSave();
        }
    }

    public final void onExportFinished() {
        ThreadUtils.runOnMainThread(this::onExportCanceled);
    }

    public final void onExportError() {
        ThreadUtils.runOnMainThread(this::finishExport);
    }

    public final void onExportComplete() {
        if (onFinish != null) {
            onFinish.run();
        }
        finishExport();
        if (pageContext instanceof CameraAlbumPageContext) {
            ((CameraAlbumPageContext) pageContext).getPresenterTrack().scheduleSave();
        } else if (pageContext instanceof PortfolioPageContext) {
            ((PortfolioPageContext) pageContext).getTimelineController().scheduleSave();
        }
    }

    public final void onProgressUpdate(Float f,AtomicLong atm) {
        progress = f;

        // Estimated once, when progress passes 0.1: projected total seconds = ceil(elapsed ms / f
        // / 1000). With f = 0.2 after 4000 ms this gives 20. The value stays until finishExport
        // resets it to 0.
        if (f > 0.1 && estimatedTime == 0 ) {
            estimatedTime = (int) Math.ceil(1f / f * (System.currentTimeMillis() - atm.get()) / 1000f);
            Log.e("TAG", "exportVideo:estimateTime "+estimatedTime);
        }
        notifyStateChanged();
    }

    public final void handleProgress(AtomicLong atm , Float f){
        ThreadUtils.runOnMainThread(() -> onProgressUpdate(f , atm));
    }

    /**
     * onFinish runs right away on the calling thread; only finishExport is posted to the main
     * thread.
     */
    public final void onExportAborted() {
        if (onFinish != null) {
            onFinish.run();
        }
        ThreadUtils.runOnMainThread(this::finishExport);
    }

    public void notifyStateChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void cancelExport() {
        // Only video exports are cancelled in the manager; image mode is just marked finished
        // here.
        if (exportMode == 1) {
            exporter.cancelExport();
        }
        finishExport();
    }

    public void setMedia(CameraMediaBean media) {
        this.media = media;
    }

    public void setMode(int mode){
        this.exportMode = mode;
    }


    /**
     * media and exportMode must be set before this call; a second call while running is ignored.
     */
    public void start() {
        if (running)
            return;
        running = true;

        switch (exportMode){
            case 0:
                prepareExport();
                break;
            case 1:
                startExport();
                break;
        }
        progress = 0f;
        notifyStateChanged();
    }

}
