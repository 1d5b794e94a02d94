/*
 * Receives progress and end events from a video export that adds a watermark, and works only
 * through the owning manager's static accessors. Progress is passed to the manager's listener, and
 * the manager's skipNext flag is checked on every tick. When the export ends, the exporter is
 * destroyed and cleared. On success, the album save is queued on the manager's worker and its
 * result is posted to onSaved; on failure, onFailure runs at once. Callbacks are read from the
 * manager when each event arrives, so replacing them during an export takes effect.
 */
package camera.export;

import android.net.Uri;
import android.util.Log;

import analytics.ReportSetOne;

import app.shader.MediaUtil;
import app.util.ThreadUtils;

import com.weltetec.depthEditor.app.App;
import com.prilaren.vavcomposition.export.ExportConfig;

import app.video.ExportCallback;
import app.video.ExportEndCause;

import media.MediaMetadata;

public class ExportListener implements ExportCallback {
    /**
     * Supplies the exporter, worker, flag and callbacks; this listener keeps no state of its own
     * beyond the three constructor values.
     */
    public final ExportWatermarkManager owner;
    public final String outputPath;
    public final MediaMetadata metadata;

    public ExportListener(ExportWatermarkManager exportWatermarkManager, String outputVideoPath, MediaMetadata metadata) {
        this.owner = exportWatermarkManager;
        this.outputPath = outputVideoPath;
        this.metadata = metadata;
    }

    @Override
    public void onProgress(long currentFrameTime, long durationUs) {
        // Gives the fraction of the video done, for example 2500000 / 10000000 = 0.25; a zero
        // duration gives Infinity, or NaN when the frame time is also zero.
        float progress = ((float) currentFrameTime) * 1.0f / durationUs;
        Log.e("TAG", "onProgressed: export video----" + progress);
        if (ExportWatermarkManager.getProgressListener(owner) != null) {
            ExportWatermarkManager.getProgressListener(owner).accept(progress);
        }

        // 设置了取消标记时请求取消当前导出，并重置标记
        if (ExportWatermarkManager.isSkipNext(owner)) {
            // Cancel only an exporter that still exists and is not already abandoned.
            if (ExportWatermarkManager.getExporter(owner) != null && !ExportWatermarkManager.getExporter(owner).isAbandoned()) {
                ExportWatermarkManager.getExporter(owner).cancel();
                Log.e("TAG", "onProgressed: exporter.reqCancel()");
            }
            // Clearing the flag makes one request cancel one export, not every later one.
            ExportWatermarkManager.setSkipNext(owner, false);
        }
    }

    @Override
    public void onFinished(final ExportConfig config, final ExportEndCause cause, Uri videoPath) {
        // The end event is handled through ThreadUtils.post rather than directly in the exporter's
        // callback.
        ThreadUtils.post(() -> {
            onExportEnd(cause, outputPath, metadata);
        });
    }

    public final void onSaved(boolean isSuccess) {
        // A failed album save runs onFailure, so the caller learns the item ended.
        if (isSuccess && ExportWatermarkManager.getOnFinish(owner) != null) {
            ExportWatermarkManager.getOnFinish(owner).run();
        } else if (!isSuccess && ExportWatermarkManager.getOnFailure(owner) != null) {
            ExportWatermarkManager.getOnFailure(owner).run();
        }
    }

    public final void saveVideoToAlbum(String outputPath, MediaMetadata metadata) {
        // The album file is named from the current milliseconds plus ".mp4"; outputPath is the
        // temp file the exporter wrote.
        String path = System.currentTimeMillis() + ".mp4";
        // Runs on the manager's worker (see onExportEnd), so the blocking save stays off the
        // posting thread; only the boolean result is posted back.
        boolean isSuccess = MediaUtil.saveVideoToAlbum(App.instance, outputPath, metadata.durationUs, path).isSaveSuccess();
        ThreadUtils.post(() -> {
            onSaved(isSuccess);
        });
    }

    public final void onExportEnd(final ExportEndCause cause, String outputPath, MediaMetadata metadata) {
        // Clearing the exporter is required because the manager refuses to start a new export
        // while its exporter field is non-null.
        if (ExportWatermarkManager.getExporter(owner) != null) {
            ExportWatermarkManager.getExporter(owner).destroy();
            ExportWatermarkManager.setExporter(owner, null);
        }
        // 1000 表示导出成功
        if (cause.errorCode == 1000) {
            // The save is queued on the single worker, so it runs after any work already queued
            // there.
            ExportWatermarkManager.getWorker(owner).execute(() -> {
                // 将导出的视频保存到相册
                saveVideoToAlbum(outputPath, metadata);
            });
        } else {
            if (ExportWatermarkManager.getOnFailure(owner) != null) {
                ExportWatermarkManager.getOnFailure(owner).run();
            }
            // Records the failed export as an analytics event.
            ReportSetOne.reportEventK();
            Log.e("TAG", "onEnd:---- " + cause.message + cause.cause);
        }
    }
}
