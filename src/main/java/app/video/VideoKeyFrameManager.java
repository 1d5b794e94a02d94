/*
 * Computes key-frame timestamps for video media by probing the video track with MediaExtractor
 * every half second, and caches them per MediaMetadata. Extraction runs on a background worker
 * that takes items from pendingQueue in runLoop. Callers use getKeyFrameTimes, which queues
 * unknown media and then blocks on lock until the worker records a result in keyFrameTimes or
 * failed. The worker tracks in-flight items in processing and publishes results under lock with
 * notifyAll. The constructor starts a worker, and enqueue starts another one whenever running is
 * false.
 */
package app.video;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import app.shader.UriUtils;
import app.context2.AppContextHolder;
import media.MediaMetadata;

/**
 * 关键帧查找
 */
public class VideoKeyFrameManager {

    /**
     * Created when the class loads, so the worker thread starts on first use of the class.
     */
    public static final VideoKeyFrameManager INSTANCE = new VideoKeyFrameManager();

    /**
     * Monitor shared by the worker, which records results and notifies under it, and by
     * getKeyFrameTimes, which checks and waits under it.
     */
    public final Object lock = new Object();

    /**
     * Lookups depend on MediaMetadata's equality. Entries are written only by runLoop under lock
     * and are never removed.
     */
    public final HashMap<MediaMetadata, ArrayList<Long>> keyFrameTimes = new HashMap<>();
    public final BlockingQueue<MediaMetadata> pendingQueue = new LinkedBlockingQueue<>();
    public final List<MediaMetadata> processing = Collections.synchronizedList(new ArrayList<>());
    /**
     * Nothing here removes entries, so media whose extraction failed is not retried, and
     * getKeyFrameTimes returns an empty list for it.
     */
    public final List<MediaMetadata> failed = Collections.synchronizedList(new ArrayList<>());

    /**
     * Probe interval in microseconds: 500,000 µs.
     */
    public final long stepUs = 500 * 1000L;//0.5s

    /**
     * Set by startWorker before the loop is submitted and by runLoop itself. Cleared only when
     * runLoop leaves its loop.
     */
    public volatile boolean running = false;

    public VideoKeyFrameManager() {
        startWorker();
    }

    /**
     * Returns the distinct times the probes land on, ending with the track duration, or null on an
     * empty path, an unopenable content URI, or any exception. Example: with duration 1,200,000
     * and sync frames at 0 and 1,000,000, the seeks at 0, 500,000 and 1,000,000 give [0, 1000000],
     * and the duration is then appended.
     */
    public final ArrayList<Long> extractKeyFrameTimes(MediaMetadata mm) {
        if (TextUtils.isEmpty(mm.path)) {
            return null;
        }
        // Returns the cached list itself, not a copy, and reads the map without holding lock.
        if (keyFrameTimes.keySet().contains(mm)) {
            return keyFrameTimes.get(mm);
        }
        // Released in finally on every path, including the early null return.
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            // 1: the media is a bundled asset
            if (mm.sourceType == 1) {
                // The start offset and length are passed because an asset descriptor may cover
                // only part of its underlying file.
                @SuppressLint("Recycle") AssetFileDescriptor afd = AssetLoader.instance.openAssetFd(mm.path);
                try {
                    mediaExtractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    // Closed in finally even if setDataSource throws.
                    afd.close();
                }
            } else {
                // Content URIs are opened through the ContentResolver; any other path is passed to
                // the extractor as a path string.
                boolean isInProviderUri = UriUtils.isContentUri(mm.path);
                if (isInProviderUri) {
                    Uri uri = Uri.parse(mm.path);
                    ParcelFileDescriptor parcelFileDescriptor = AppContextHolder.context.getContentResolver().openFileDescriptor(uri, "r");
                    if (parcelFileDescriptor != null) {
                        try {
                            mediaExtractor.setDataSource(parcelFileDescriptor.getFileDescriptor());
                        } finally {
                            parcelFileDescriptor.close();
                        }
                    } else {
                        return null;
                    }

                } else {
                    mediaExtractor.setDataSource(mm.path);
                }

            }
            int trackIndex = findVideoTrack(mediaExtractor);
            if (trackIndex < 0) {
                // Caught below, so media without a video track yields null.
                throw new Exception("No track found for video");
            } else {
                mediaExtractor.selectTrack(trackIndex);
            }
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
            long trackDurationUs = mediaFormat.getLong(MediaFormat.KEY_DURATION);

            ArrayList<Long> list = new ArrayList<>();
            long nextSeekTimeUs = 0L;
            while (true) {
                //到底了
                if (nextSeekTimeUs >= trackDurationUs) {
                    break;
                } else {
                    //每次间隔0.5s查一次关键帧
                    mediaExtractor.seekTo(nextSeekTimeUs, MediaExtractor.SEEK_TO_NEXT_SYNC);
                    // getSampleTime returns -1 when no sample follows the seek point.
                    long curTimeUs = mediaExtractor.getSampleTime();
                    // Consecutive probes often land on the same sync frame, so duplicates are
                    // skipped.
                    if (!list.contains(curTimeUs)) {
                        list.add(curTimeUs);
                    }
                }
                nextSeekTimeUs += stepUs;
            }

            // Probes rise monotonically, so a -1 can only appear once, as the last entry. It is
            // replaced by the duration; otherwise the duration is appended as the closing
            // boundary.
            if (list.get(list.size() - 1) < 0) {
                //-1  Removes the sample is end of stream;
                list.set(list.size() - 1, trackDurationUs);
            } else {
                //手动添加尾部关键帧
                list.add(trackDurationUs);
            }
            return list;
        } catch (Exception x) {
            return null;
        } finally {
            mediaExtractor.release();
        }

    }



    public final int findVideoTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            final MediaFormat format = extractor.getTrackFormat(i);
            final String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Extraction happens outside lock, so waiters are not blocked during slow I/O. The result and
     * the removal from processing are applied together under lock before waking waiters.
     */
    public final void runLoop() {
        running = true;
        while (!Thread.interrupted()) {
            try {
                MediaMetadata mmd = pendingQueue.take();
                // Marked before extraction so getKeyFrameTimes does not queue the same media again
                // while it is being processed.
                processing.add(mmd);
                ArrayList<Long> list = extractKeyFrameTimes(mmd);
                synchronized (lock) {
                    if (list != null) {
                        keyFrameTimes.put(mmd, list);
                    } else {
                        failed.add(mmd);
                    }
                    processing.remove(mmd);
                    lock.notifyAll();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        running = false;
    }

    /**
     * Does not filter duplicates already in the queue; getKeyFrameTimes performs that check before
     * calling.
     */
    public void enqueue(MediaMetadata mmd) {
        if (TextUtils.isEmpty(mmd.path)) {
            return;
        }
        if (keyFrameTimes.keySet().contains(mmd)) {
            return;
        }
        // Checks running without a lock, so two concurrent calls may start two workers.
        if (!running) {
            startWorker();
        }
        // The queue is unbounded, so add does not block.
        pendingQueue.add(mmd);
    }

    /**
     * Each call creates its own single-thread executor. Uncaught exceptions on that thread go to
     * an empty handler.
     */
    public final void startWorker() {
        running = true;
        Executors.newSingleThreadExecutor(runnable -> {
            Thread t = new Thread(runnable);
            t.setName("VideoKeyFrameTimesManag");
            t.setUncaughtExceptionHandler((thread, e) -> {
            });
            return t;
        }).execute(this::runLoop);
    }

    /**
     * Blocking call. It returns an empty list for an empty path or failed media. Otherwise it
     * waits until the worker finishes and returns a shallow copy of the times. A hit on the first
     * cache check returns the stored list itself.
     */
    public ArrayList<Long> getKeyFrameTimes(MediaMetadata mmd) {
        if (TextUtils.isEmpty(mmd.path)) {
            return new ArrayList<>();
        }
        if (failed.contains(mmd)) {
            return new ArrayList<>();
        }
        synchronized (lock) {
            if (keyFrameTimes.keySet().contains(mmd)) {
                return keyFrameTimes.get(mmd);
            } else {
                //入队分析
                if (!pendingQueue.contains(mmd) && !processing.contains(mmd) && !failed.contains(mmd) && !keyFrameTimes.keySet().contains(mmd)) {
                    enqueue(mmd);
                }
            }
        }
        synchronized (lock) {
            while (!failed.contains(mmd) && !keyFrameTimes.keySet().contains(mmd)) {
                try {
                    // The 300 ms timeout makes the loop recheck the state even without a notify.
                    // Interrupts are printed and waiting continues.
                    lock.wait(300, 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (failed.contains(mmd) || !keyFrameTimes.keySet().contains(mmd)) {
                return new ArrayList<>();
            }
            // Shallow copy, so callers can modify the result without changing the cache.
            return (ArrayList<Long>) keyFrameTimes.get(mmd).clone();
        }

    }
}
