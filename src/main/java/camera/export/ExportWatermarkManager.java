/*
 * Adds a watermark to captured photos and videos and saves them to the album through one shared
 * instance. Photos are drawn into an offscreen EGL framebuffer, written as JPEG under tempDir,
 * then stored. Videos go through a GlVideoExporter whose callbacks run onFinish or onFailure: an
 * ExportListener for normal videos, an inline callback for live photos. exportMedia walks a list
 * one index at a time on the single worker thread; for items that need a video export, the next
 * index is requested only from onFinish, so only one exporter runs at a time. The skipNext flag
 * stops the chain at the next item and also cancels a running export from its progress callback.
 */
package camera.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.EGLSurface;
import android.util.Log;

import analytics.ReportSetOne;

import app.media.MediaManager;
import app.pool2.Consumer;
import app.shader.BitmapUtils;
import app.shader.DeviceUtil;
import app.shader.FloatBuffers;
import app.shader.MediaUtil;
import app.util.ThreadUtils;
import app.context2.AppContextHolder;
import app.util2.FileUtils2;

import com.accordion.pro.camera.R;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.prilaren.vavcomposition.export.ExportConfig;

import device.LiveSaveHelper;


import filter.watermark.OnceWatermarkExporter;
import filter.watermark.WatermarkDrawer;
import filter.watermark.WatermarkExporter;

import graphics.FrameBuffer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;


import media.MediaMetadata;
import media.MediaType2;

import toast.ToastUtil;

import app.video.ExportCallback;
import app.video.ExportEndCause;
import app.video.GlVideoExporter;
import app.video.VideoAudioPcmInput;

import egl.EglCore;

/**
 * 为拍摄的图片和视频添加水印并保存到相册
 */
public class ExportWatermarkManager {

    /**
     * Created eagerly when the class loads, so tempDir is resolved at that point.
     */
    public final static ExportWatermarkManager instance = new ExportWatermarkManager();
    /**
     * Holds watermarked JPEGs and exported videos, each named from the current milliseconds.
     */
    public final String tempDir;

    public static ExportWatermarkManager getInstance() {
        return instance;
    }

    /**
     * These static accessors are how ExportListener reads and writes this manager's state.
     */
    public static boolean isSkipNext(ExportWatermarkManager manager) {
        return manager.skipNext;
    }

    public static GlVideoExporter getExporter(ExportWatermarkManager manager) {
        return manager.exporter;
    }

    public static Runnable getOnFailure(ExportWatermarkManager manager) {
        return manager.onFailure;
    }

    public static Consumer<Float> getProgressListener(ExportWatermarkManager manager) {
        return manager.progressListener;
    }

    public static Runnable getOnFinish(ExportWatermarkManager manager) {
        return manager.onFinish;
    }

    public static ExecutorService getWorker(ExportWatermarkManager manager) {
        return manager.worker;
    }

    public static void setSkipNext(ExportWatermarkManager manager, boolean skip) {
        manager.skipNext = skip;
    }

    public static void setExporter(ExportWatermarkManager manager, GlVideoExporter exporter) {
        manager.exporter = exporter;
    }

    /**
     * A single thread means items, album saves and space checks run one at a time in submission
     * order.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("ExportWatermarkMediaManager");
            return thread;
        }
    });
    /**
     * The item that exportVideo, exportLivePhoto and exportVideoFile read; processItem sets it
     * before starting either export.
     */
    public CameraMediaBean currentMedia;
    /**
     * Non-null while a video export runs; both export paths refuse to start while it is set, and
     * the end callbacks destroy and clear it.
     */
    public GlVideoExporter exporter;
    public Consumer<Float> progressListener;
    public Runnable onFailure;
    /**
     * Volatile because it is written through setSkipNextFlag and read by the worker in exportMedia
     * and by export progress callbacks, which may be different threads.
     */
    public volatile boolean skipNext;
    public Runnable onFinish;

    public ExportWatermarkManager() {
        tempDir = FileUtils2.getFilesFilePath("camera/project/temp");
    }

    /**
     * Returns null for a null bitmap. Otherwise it draws the bitmap with its watermark into a
     * framebuffer of the same size under a private EGL context, reads the pixels back and saves
     * them as a JPEG at an extensionless path in tempDir.
     */
    public String saveWatermarkedBitmap(final Bitmap bitmap, final boolean extend) {

        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The context must be current before FrameBuffer.create and drawing, since GL calls need a
        // current context.
        EglCore eglCore = new EglCore();
        EGLSurface eglSurface = eglCore.createOffscreenSurface(width, height);
        eglCore.makeCurrent(eglSurface);

        WatermarkDrawer drawer = new WatermarkDrawer();
        final FrameBuffer frameBuffer = FrameBuffer.create(width, height);
        frameBuffer.bind2();
        drawer.applyWatermark(bitmap, extend);
        frameBuffer.unbind();

        Bitmap result = frameBuffer.readBitmap();
        String path = tempDir + File.separator + System.currentTimeMillis();
        FileUtils2.saveBitmapAsJpeg(result, path);

        // Teardown runs in reverse of setup, and the context is detached before its surface and
        // the context itself are released.
        FrameBuffer.releaseTarget(frameBuffer);
        BitmapUtils.recycle(result);
        eglCore.makeNothingCurrent();
        eglCore.releaseSurface(eglSurface);
        eglCore.release();

        return path;
    }

    /**
     * 添加水印后把图片保存到相册
     *
     * @param mediaBean 待保存图片
     */
    public void exportImageAsync(CameraMediaBean mediaBean) {
        // The source file's size is used as the space estimate; on a shortage, onFailure runs on
        // the calling thread and nothing is queued.
        if (!DeviceUtil.hasSpaceFor(new File(mediaBean.getPath()).length())) {
            if (onFailure != null) {
                onFailure.run();
            }
            ReportSetOne.reportEventK();
            ToastUtil.showRes(R.string.import_video_fail_no_mem);
        } else {
            worker.execute(() -> {
                exportImage(mediaBean);
            });
        }
    }

    /**
     * Runs on the worker and uses the same drawing steps as saveWatermarkedBitmap, then saves the
     * JPEG to the gallery; a file that cannot be decoded reports failure through
     * ThreadUtils.runOnUi.
     */
    public final void exportImage(CameraMediaBean mediaBean) {
        Bitmap bitmap = BitmapFactory.decodeFile(mediaBean.getPath());
        if (bitmap == null) {
            ThreadUtils.runOnUi(this::fireFailure);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        try {
            EglCore eglCore = new EglCore();
            EGLSurface eglSurface = eglCore.createOffscreenSurface(width, height);
            eglCore.makeCurrent(eglSurface);

            WatermarkDrawer drawer = new WatermarkDrawer();
            final FrameBuffer frameBuffer = FrameBuffer.create(width, height);
            frameBuffer.bind2();
            drawer.applyWatermark(bitmap, mediaBean.useExtendWatermark());
            frameBuffer.unbind();

            Bitmap result = frameBuffer.readBitmap();
            String path = tempDir + File.separator + System.currentTimeMillis();
            FileUtils2.saveBitmapAsJpeg(result, path);
            // A null Uri is treated as a failed save by handleImageResult.
            Uri uri = MediaManager.saveImageToGallery(App.instance, path);
            // The result is posted before the GL resources below are released, so the callback may
            // run while cleanup continues.
            ThreadUtils.post(() -> {
                handleImageResult(uri);
            });

            FrameBuffer.releaseTarget(frameBuffer);
            BitmapUtils.recycle(result);
            eglCore.makeNothingCurrent();
            eglCore.releaseSurface(eglSurface);
            eglCore.release();
        } catch (Exception e) {
            ReportSetOne.reportEventK();
            ToastUtil.showRes(R.string.export_failed);
            ThreadUtils.runOnUi(this::fireFailure);
        }
    }

    /**
     * A non-null Uri means the gallery save succeeded.
     */
    public final void handleImageResult(Uri uri) {
        if (uri != null) {
            if (onFinish != null) {
                onFinish.run();
            }
        } else if (onFailure != null) {
            onFailure.run();
        }
    }

    public final void fireFailure() {
        if (onFailure != null) {
            onFailure.run();
        }
    }

    public void setCurrentMedia(final CameraMediaBean mediaBean) {
        this.currentMedia = mediaBean;
    }

    public void setSkipNextFlag(boolean skip) {
        this.skipNext = skip;
    }

    public void setOnFailure(Runnable onFailure) {
        this.onFailure = onFailure;
    }

    public void setProgressListener(Consumer<Float> progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * Affects only a running video export; photo saves cannot be cancelled here.
     */
    public void cancelExport() {
        if (exporter != null) {
            exporter.cancel();
        }
    }

    /**
     * Exports mediaList from index onward, one item per call; reaching the end runs
     * finishRunnable. For example, with three items, indices 0, 1 and 2 are processed, and the
     * call with 3 finishes. A null list finishes at once.
     */
    public void exportMedia(List<CameraMediaBean> mediaList, int index, final Consumer<Integer> exportNextConsumer,
                            Runnable finishRunnable, Runnable failureRunnable) {
        if (mediaList == null || mediaList.size() <= index) {
            ThreadUtils.runOnUi(() -> {
                if (finishRunnable != null) {
                    finishRunnable.run();
                }
            });
            return;
        }

        // 已取消：重置标记并停止导出后续文件
        if (skipNext) {
            skipNext = false;
            exportNextConsumer.accept(0);
            return;
        }

        // Each item's work is moved to the worker.
        worker.execute(() -> {
            processItem(exportNextConsumer, index, mediaList, finishRunnable, failureRunnable);
        });
    }

    /**
     * Reports index first so the caller can show progress. Photos and directly copied videos
     * advance at once by calling exportMedia again, which queues the next item. Watermarked videos
     * advance only when their export's onFinish fires. Any exception in the photo branch shows a
     * toast, runs failureRunnable and ends the chain.
     */
    public final void processItem(Consumer<Integer> exportNextConsumer, int index, List<CameraMediaBean> mediaList, Runnable finishRunnable, Runnable failureRunnable) {
        if (exportNextConsumer != null) {
            exportNextConsumer.accept(index);
        }

        CameraMediaBean mediaBean = mediaList.get(index);

        if (mediaBean.getType() == 0) {  // 图片
            try {
                // Items flagged isContinuousPhoto, isCapture4KVideo or getUseNewUserBenefit are
                // copied to the album without a watermark.
                if (mediaBean.isContinuousPhoto() || mediaBean.isCapture4KVideo()
                        || mediaBean.getUseNewUserBenefit()) {
                    MediaUtil.saveImageToAlbum(App.instance, new File(mediaBean.getPath()), "jpeg");
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(mediaBean.getPath());
                    String path = saveWatermarkedBitmap(bitmap, mediaBean.useExtendWatermark());
                    // Records the watermarked file's path on the item.
                    mediaBean.setWithCameraWatermarkPath(path);
                    MediaUtil.saveImageToAlbum(App.instance, new File(path), "jpeg");
                }
                exportMedia(mediaList, index + 1, exportNextConsumer, finishRunnable, failureRunnable);
            } catch (Exception e) {
                ToastUtil.showRes(R.string.export_failed);
                if (failureRunnable != null) {
                    failureRunnable.run();
                }
            }
        } else if (mediaBean.getType() == 1) {  // 视频
            // Videos whose longer side is at least 3840 pixels, or that are flagged
            // getUseNewUserBenefit, are copied unchanged unless they are live photos. For example,
            // 3840x2160 is copied, while a 1920x1080 video without the flag gets a watermark.
            if ((Math.max(mediaBean.getWidth(), mediaBean.getHeight()) >= 3840 || mediaBean.getUseNewUserBenefit())
                    && !mediaBean.isLivePhoto()) {
                String path = System.currentTimeMillis() + ".mp4";
                MediaUtil.saveVideoToAlbum(App.instance, mediaBean.getPath(), mediaBean.getVideoDuration(), path);
                exportMedia(mediaList, index + 1, exportNextConsumer, finishRunnable, failureRunnable);
            } else {
                // These calls replace any callbacks set earlier, so the async export below reports
                // to this chain; onFinish moves on to index + 1.
                currentMedia = mediaBean;
                setOnFailure(() -> {
                    if (failureRunnable != null) {
                        failureRunnable.run();
                    }
                });
                setOnFinish(() -> {
                    processNext(mediaList, index, exportNextConsumer, finishRunnable, failureRunnable);
                });
                if (mediaBean.isLivePhoto()) {
                    // Live photos flagged getUseNewUserBenefit are saved as they are; all other
                    // live photos are exported with a watermark first.
                    boolean needTranscode = !mediaBean.getUseNewUserBenefit();
                    exportLivePhoto(needTranscode);
                } else {
                    exportVideo();
                }
            }
        }
    }

    public final void processNext(List<CameraMediaBean> mediaList, int index, Consumer<Integer> exportNextConsumer, Runnable finishRunnable, Runnable failureRunnable) {
        exportMedia(mediaList, index + 1, exportNextConsumer, finishRunnable, failureRunnable);
    }

    /**
     * Either exports currentMedia with a watermark and saves the result through onLiveSaved, or
     * saves the original file directly, ending in onFinish or onFailure.
     */
    public final void exportLivePhoto(boolean needTranscode) {
        if (needTranscode) {  // 需要转码
            renderFirstFrame(currentMedia.getPath(), currentMedia.useExtendWatermark(), path -> {
                onLiveSaved(path);
            });
        } else {  // 直接保存
            // The stored save-both choice defaults to true when unset and is passed through to
            // saveLivePhoto.
            boolean saveBoth = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true);
            if (LiveSaveHelper.INSTANCE.saveLivePhoto(
                    AppContextHolder.context,
                    currentMedia.getPath(),
                    0,
                    currentMedia.getVideoThumbPath(),
                    saveBoth
            ).isSaveSuccess()) {
                if (onFinish != null) {
                    onFinish.run();
                }
            } else {
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        }
    }

    /**
     * A null path means renderFirstFrame failed, which is reported as failure without trying to
     * save.
     */
    public final void onLiveSaved(String path) {
        if (path != null) {
            boolean saveBoth = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true);
            if (LiveSaveHelper.INSTANCE.saveLivePhoto(
                    AppContextHolder.context,
                    path,
                    0,
                    currentMedia.getVideoThumbPath(),
                    saveBoth
            ).isSaveSuccess()) {
                if (onFinish != null) {
                    onFinish.run();
                }
            } else {
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        } else {
            if (onFailure != null) {
                onFailure.run();
            }
        }
    }

    /**
     * Exports the whole source video, for the full durationUs, through OnceWatermarkExporter into
     * tempDir. It passes the output path to callback on success and null on every failure path,
     * including invalid metadata, low space, file creation errors, a busy exporter, oversize
     * frames or a failed end code.
     */
    public void renderFirstFrame(String videoPath, boolean useExtendWatermark, Consumer<String> callback) {
        // 解析出视频文件的一些信息
        MediaMetadata metadata = MediaMetadata.create(MediaType2.VIDEO, videoPath, null);
        if (!metadata.isValid()) {
            if (callback != null) {
                callback.accept(null);
            }
            ToastUtil.showText("渲染第一帧视频失败-文件解析错误");
            return;
        }

        if (!DeviceUtil.hasSpaceFor(new File(metadata.filePath).length())) {
            if (callback != null) {
                callback.accept(null);
            }
            ToastUtil.showText("渲染第一帧视频失败-内存不足");
            return;
        }
        String path = System.currentTimeMillis() + ".mp4";
        String outputVideoPath = tempDir + File.separator + path;
        try {
            FileUtils2.createFileByPath(outputVideoPath);
        }
        catch (IOException e) {
            if (callback != null) {
                callback.accept(null);
            }
            ToastUtil.showText("Unknown Error: Create File Failed.");
            return;
        }
        // The config copies the source's output size, duration, frame rate and audio flag.
        ExportConfig config = ExportConfig.ExportConfigFactory.createForSize(metadata.outputWidth(), metadata.outputHeight(), outputVideoPath,
                false, "", "", metadata.durationUs, (float) metadata.frameRate, metadata.hasAudio);
        // Both dimensions must fit the GL maximum texture size; with a limit of 4096, 3840x2160
        // passes but 4320x7680 does not.
        int maxFrameSize = FloatBuffers.getMaxTextureSize(false);
        if (config.width <= maxFrameSize && config.height <= maxFrameSize) {
            if (exporter == null) {
                exporter = new GlVideoExporter();
                OnceWatermarkExporter videoExporter = new OnceWatermarkExporter(metadata, useExtendWatermark);
                exporter.configure(videoExporter, new VideoAudioPcmInput(metadata));
                // This inline callback sends the result to callback rather than to onFinish or
                // onFailure; it neither forwards progress nor checks skipNext.
                exporter.start(config, new ExportCallback() {
                    @Override
                    public void onProgress(long currentFrameTime, long durationUs) {
                        Log.e("TAG", "onProgressed: export video----" + ((float) currentFrameTime) * 1.0f / durationUs);
                    }

                    @Override
                    public void onFinished(final ExportConfig config, final ExportEndCause cause, Uri path) {
                        ThreadUtils.post(() -> {
                            // Clearing the exporter lets the next export start.
                            if (exporter != null) {
                                exporter.destroy();
                                exporter = null;
                            }
                            // 1000 表示导出成功
                            if (cause.errorCode == 1000) {
                                if (callback != null) {
                                    callback.accept(outputVideoPath);
                                }
                            } else {
                                if (callback != null) {
                                    callback.accept(null);
                                }
                            }
                        });
                    }
                });
            } else {
                if (callback != null) {
                    callback.accept(null);
                }
                ToastUtil.showText("资源还没释放完");
            }
        } else {
            ToastUtil.showText("渲染第一帧视频失败-导出长边过长");
            if (callback != null) {
                callback.accept(null);
            }
        }
    }

    /**
     * Checks currentMedia and its metadata on the calling thread, reporting failure right away;
     * the space check then runs on the worker.
     */
    public void exportVideo() {
        if (currentMedia == null) {
            if (onFailure != null) {
                onFailure.run();
            }
            ReportSetOne.reportEventK();
            ToastUtil.showRes(R.string.export_failed);
            return;
        }

        MediaMetadata metadata = MediaMetadata.create(MediaType2.VIDEO, currentMedia.getPath(), null);
        if (!metadata.isValid()) {
            if (onFailure != null) {
                onFailure.run();
            }
            ReportSetOne.reportEventK();
            ToastUtil.showRes(R.string.export_failed);
            return;
        }

        worker.execute(() -> {
            checkMemoryAndExport(metadata);
        });
    }

    /**
     * Runs on the worker; the export itself is started through ThreadUtils.post.
     */
    public final void checkMemoryAndExport(MediaMetadata metadata) {
        if (!DeviceUtil.hasSpaceFor(new File(metadata.filePath).length())) {
            ThreadUtils.runOnUi(this::fireFailureAfterCheck);
            ReportSetOne.reportEventK();
            ToastUtil.showRes(R.string.import_video_fail_no_mem);
        } else {
            ThreadUtils.post(() -> {
                exportVideoFile(metadata);
            });
        }
    }

    public final void fireFailureAfterCheck() {
        if (onFailure != null) {
            onFailure.run();
        }
    }

    /**
     * Works like renderFirstFrame but uses WatermarkExporter and ExportListener, which saves the
     * result to the album and then runs onFinish or onFailure.
     */
    public final void exportVideoFile(MediaMetadata metadata) {
        String path = System.currentTimeMillis() + ".mp4";
        String outputVideoPath = tempDir + File.separator + path;
        try {
            FileUtils2.createFileByPath(outputVideoPath);
        } catch (IOException e) {
            // 创建路径失败的话，就不能导出了，因为不知道导出到哪里。
            ToastUtil.showText("Unknown Error: Create File Failed.");
            return;
        }
        ExportConfig config = ExportConfig.ExportConfigFactory.createForSize(metadata.outputWidth(), metadata.outputHeight(), outputVideoPath,
                false, "", "", metadata.durationUs, (float) metadata.frameRate, metadata.hasAudio);
        final int maxFrameSize = FloatBuffers.getMaxTextureSize(false);
        if (config.width <= maxFrameSize && config.height <= maxFrameSize) {
            if (exporter == null) {
                exporter = new GlVideoExporter();
                WatermarkExporter videoExporter = new WatermarkExporter(metadata, currentMedia.useExtendWatermark());
                exporter.configure(videoExporter, new VideoAudioPcmInput(metadata));
                // The listener receives the temp output path and the metadata so it can save the
                // file to the album with the right duration.
                exporter.start(config, new ExportListener(this, outputVideoPath, metadata));
            } else {
                ToastUtil.showText("资源还没释放完");
            }
        } else {
            if (onFailure != null) {
                onFailure.run();
            }
            ReportSetOne.reportEventK();
            // Frames that are too large are reported with the same toast as a lack of space.
            ToastUtil.showRes(R.string.import_video_fail_no_mem);
        }
    }
}
