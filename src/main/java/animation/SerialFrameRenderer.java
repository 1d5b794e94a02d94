/*
 * Plays a frame sequence by keeping a window of decoded bitmaps that starts at a target frame
 * index. The constructor starts a single background decode thread. Until release, that thread
 * trims and refills frameBuffer around targetFrame, keeping it as a gap-free run in ascending
 * frame order. seekTo moves targetFrame and wakes the thread. drawFrame searches the buffer for
 * the target frame under the frameBuffer monitor, waits a few milliseconds if it is not there yet,
 * then draws it scaled into the canvas. Entries come from a BitmapLruCache keyed "id#index"; on
 * release the thread hands back every buffered entry and clears the cache only when it created
 * that cache itself.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.bitmaputil.BitmapLruCache;
import app.bitmaputil.BitmapUtil;
import app.util3.MathUtils;

import common.ErrorReporter;
import logging.Logger;

import render.layer.ErrorThrower;

import util.check.CollectionUtils;

public class SerialFrameRenderer {
    /**
     * Incremented once per construction so each instance's log tag gets its own suffix, for
     * example "SerialFrameRenderer0" for the first one.
     */
    public static int instanceCount;
    public final String tag = "SerialFrameRenderer" + instanceCount++;
    public final BitmapLruCache cache;
    /**
     * True only when the constructor had to create its own cache; the decode thread clears that
     * cache when it exits.
     */
    public boolean ownsCache;
    public final FrameSource frames;
    public final ExecutorService decodeExecutor;
    /**
     * Read by seekTo: when true, positions past the duration wrap around; when false, they clamp
     * to the duration.
     */
    public volatile boolean looping = true;
    /**
     * Written by seekTo and release and polled by the decode thread and drawFrame. The decode
     * thread takes a snapshot of it on each pass and starts the pass over whenever the live value
     * differs from that snapshot.
     */
    public volatile int targetFrame = 0;
    public final int bufferSize;
    /**
     * Also serves as the monitor for wait/notify between the decode thread and the drawFrame and
     * seekTo callers.
     */
    public final LinkedList<BitmapLruCache.BitmapEntry> frameBuffer;
    /**
     * Probe entry for the binary search; only its key is used, and it is created lazily while the
     * frameBuffer monitor is held.
     */
    public BitmapLruCache.BitmapEntry searchKey;

    public SerialFrameRenderer(BitmapLruCache cache, FrameSource frames) {
        this(cache, frames, 9);
    }

    public SerialFrameRenderer(BitmapLruCache cache, FrameSource frames, int frameBufferSize) {
        // The window must be able to hold at least the target frame.
        if (frameBufferSize < 1) {
            Logger.error("???");
            throw new IllegalArgumentException("frameBufferSize < 1");
        }

        if (cache == null) {
            this.cache = new BitmapLruCache();
            this.cache.setMaxSize(1);
            ownsCache = true;
        } else {
            this.cache = cache;
        }
        this.frames = frames;
        this.bufferSize = frameBufferSize;
        this.frameBuffer = new LinkedList<>();

        // One named thread, so frames are decoded strictly one at a time.
        this.decodeExecutor = Executors.newSingleThreadExecutor((r) -> {
            Thread t = new Thread(r);
            t.setName("Serial Frames Decode");
            return t;
        });

        // Keeps the buffer filled with the frames from the target frame onwards until released.
        decodeExecutor.execute(() -> {
            try {
                int frameCount = frames.getFrameCount();
                Log.d(tag, "[DecodeThread] Start decode loop. Frame count: " + frameCount);

                while (!released) {
                    int curTargetFrameIdx = targetFrame;
                    // The window is clipped at the last frame. For example, with 100 frames and
                    // bufferSize 9, target 95 gives a size of 5 (frames 95 to 99), while target 10
                    // gives 9 (frames 10 to 18).
                    int targetBufferSize = (curTargetFrameIdx >= frameCount - bufferSize) ? (frameCount - curTargetFrameIdx) : bufferSize;
                    int tempTargetFrameIdx = curTargetFrameIdx;
                    int targetEndIdx = curTargetFrameIdx + targetBufferSize - 1;
                    Log.d(tag, "[DecodeThread] curTargetFrameIdx: " + targetFrame + ", tempTargetFrameIdx: " + tempTargetFrameIdx + ", targetBufferSize: " + targetBufferSize);

                    //target full and not get request
                    while (!released && this.frameBuffer.size() == targetBufferSize && tempTargetFrameIdx == parseFrameIndex(this.frameBuffer.get(0).getKey()) && curTargetFrameIdx == targetFrame) {
                        Log.d(tag, "[DecodeThread] Buffer full and in sync. Waiting...," +
                                "curTargetFrameIdx: " + targetFrame +
                                ",tempTargetFrameIdx: " + tempTargetFrameIdx);

                        synchronized (frameBuffer) {
                            try {
                                frameBuffer.wait(10);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }

                    if (curTargetFrameIdx != targetFrame) {
                        Log.d(tag, "[DecodeThread] Target changed externally. Restarting...");
                        continue;
                    }


                    // Drops frames before the target from the front. Each removal happens under
                    // the monitor, so drawFrame never searches a list that is being changed, and
                    // the entry is released after leaving the monitor.
                    while (!released && curTargetFrameIdx == targetFrame && !this.frameBuffer.isEmpty() && parseFrameIndex(this.frameBuffer.get(0).getKey()) < curTargetFrameIdx) {
                        int topIdx = parseFrameIndex(this.frameBuffer.get(0).getKey());
                        Log.d(tag, "[DecodeThread] Removing outdated frame: " + topIdx);
                        BitmapLruCache.BitmapEntry frameHolder;
                        synchronized (frameBuffer) {
                            frameHolder = this.frameBuffer.remove(0);
                            frameBuffer.notifyAll();
                        }
                        frameHolder.release();
                    }
                    if (curTargetFrameIdx != targetFrame) {
                        continue;
                    }

                    // Drops frames past the window's end from the back, as happens after seeking
                    // backwards into a buffered range.
                    while (!released && curTargetFrameIdx == targetFrame && !this.frameBuffer.isEmpty() && parseFrameIndex(this.frameBuffer.get(this.frameBuffer.size() - 1).getKey()) > targetEndIdx) {

                        int botIdx = parseFrameIndex(this.frameBuffer.get(this.frameBuffer.size() - 1).getKey());
                        Log.d(tag, "[DecodeThread] Removing ahead frame: " + botIdx);
                        BitmapLruCache.BitmapEntry frameHolder;
                        synchronized (frameBuffer) {
                            frameHolder = this.frameBuffer.remove(this.frameBuffer.size() - 1);
                            frameBuffer.notifyAll();
                        }
                        frameHolder.release();
                    }

                    if (curTargetFrameIdx != targetFrame) {
                        continue;
                    }
                    // Grows the run one frame at a time. An empty buffer starts at the target; a
                    // target before the first entry prepends first-1; otherwise last+1 is appended
                    // until targetEndIdx. For example, with 12..15 buffered and target 10, frame
                    // 11 is decoded first, then 10.
                    while (!released) {
                        int toAdd;
                        int toAddIdx;
                        if (this.frameBuffer.isEmpty()) {
                            toAdd = curTargetFrameIdx;
                            toAddIdx = 0;
                        } else {
                            int last = parseFrameIndex(this.frameBuffer.get(0).getKey());
                            if (curTargetFrameIdx < last) {
                                toAdd = last - 1;
                                toAddIdx = 0;
                            } else {
                                last = parseFrameIndex(this.frameBuffer.get(this.frameBuffer.size() - 1).getKey());

                                if (targetEndIdx > last) {
                                    toAdd = last + 1;
                                    toAddIdx = this.frameBuffer.size();
                                } else {
                                    break;
                                }
                            }
                        }

                        Log.d(tag, "[DecodeThread] Decoding frame: " + toAdd);
                        // Decoding happens outside the monitor, so drawFrame is not blocked while
                        // a slow frame is decoded.
                        BitmapLruCache.BitmapEntry decodedBitmap = decodeFrame(toAdd);
                        synchronized (frameBuffer) {
                            // A frame that failed to decode is not inserted, but waiters are still
                            // notified; it is tried again only once the target has moved.
                            if (decodedBitmap != null) {
                                this.frameBuffer.add(toAddIdx, decodedBitmap);
                            }
                            frameBuffer.notifyAll();
                            if (decodedBitmap == null) {
                                while (!released && curTargetFrameIdx == targetFrame) {
                                    frameBuffer.wait(10);
                                }
                                break;
                            }
                        }

                        // Stops once the clipped window is full; the next pass then idles in the
                        // wait loop above.
                        if (this.frameBuffer.size() == targetBufferSize) {
                            break;
                        }
                        // Ends filling early if the target moved backwards, or forwards by more
                        // than half the buffer (more than 4 when bufferSize is 9, since 9/2 is 4),
                        // so the window is recomputed. Smaller forward moves keep filling from the
                        // current run.
                        if (targetFrame < curTargetFrameIdx || (targetFrame - curTargetFrameIdx) > (bufferSize / 2)) {
                            Log.d(tag, "[DecodeThread] Detected target skip/jump. Breaking loop.");
                            break;
                        }
                    }
                }
                // On exit, every buffered entry is released and the list is emptied; a cache
                // passed in by the caller is left untouched.
                synchronized (frameBuffer) {
                    CollectionUtils.forEachItem(frameBuffer, frameHolder -> {
                        frameHolder.release();
                    });
                    this.frameBuffer.clear();

                    if (ownsCache && this.cache != null) {
                        this.cache.clear(true);
                    }
                }
                Log.d(tag, "[DecodeThread] Exit decode loop.");
            } catch (Exception e) {
                Log.e(tag, "SerialFrameRenderer: ", e);
            }

        });
    }


    public volatile boolean released;

    /**
     * Reports through ErrorReporter any use of this renderer after release.
     */
    public final void checkReleased() {
        if (released) {
            ErrorReporter.report("abandoned.");
        }
    }

    /**
     * Looks the frame up in the cache first. On a miss it decodes outside the cache lock, then
     * checks again under the lock and inserts the bitmap, recycling it if an entry appeared in the
     * meantime. It returns null when getFrame yields null. rf and rs only feed the log line.
     */
    public final BitmapLruCache.BitmapEntry decodeFrame(int idx) {
        long a = System.currentTimeMillis();

        String key = frameKey(idx);

        BitmapLruCache.BitmapEntry entry = cache.getEntry(key);
        long dt = 0;
        boolean rf = true;
        boolean rs = false;
        if (entry == null) {
            Log.e(tag, "handleMessage: construct " + key);
            long inner = System.currentTimeMillis();
            Bitmap bitmap = frames.getFrame(idx);
            dt = System.currentTimeMillis() - inner;
            if (bitmap != null) {
                cache.lock();
                try {
                    entry = cache.getEntry(key);
                    if (entry == null) {
                        entry = cache.putEntry(key, bitmap, 1);
                        rf = false;
                    } else {
                        // another thread cached the frame meanwhile
                        BitmapUtil.recycleQuietly(bitmap);
                    }
                } finally {
                    cache.unlock();
                }
            } else {
                rf = false;
            }
            rs = rf;
            rf = false;
        }

        long b = System.currentTimeMillis();
        String size = entry == null ? "null"
                : entry.getValue().getWidth() + "x" + entry.getValue().getHeight();
        Log.e(tag, "doDecodeAndRef: cost: " + (b - a) + "_" + dt + " " + size + " reuse: first->" + rf + " second->" + rs + " " + key);
        return entry;
    }

    /**
     * Uses the text after the last '#', so an id that contains '#' still parses; for example
     * "clip#3#12" gives 12. A non-numeric suffix throws NumberFormatException.
     */
    public final int parseFrameIndex(String key) {
        int s = key.lastIndexOf("#");
        return Integer.parseInt(key.substring(s + 1));
    }

    public final String frameKey(int idx) {
        return frames.id() + "#" + idx;
    }

    public final Comparator<BitmapLruCache.BitmapEntry> frameComparator = (o1, o2) -> compareFrames(o1, o2);

    /**
     * Orders entries by parsed frame index, matching the buffer's order, which
     * Collections.binarySearch requires.
     */
    public final int compareFrames(BitmapLruCache.BitmapEntry o1, BitmapLruCache.BitmapEntry o2) {
        return Integer.compare(parseFrameIndex(o1.getKey()), parseFrameIndex(o2.getKey()));
    }

    /**
     * Calling it again does nothing. shutdown lets the running decode loop see released and finish
     * its cleanup; with immediately set, the caller blocks until that thread has exited.
     */
    public void release(boolean immediately) {
        if (released) {
            return;
        }
        released = true;
        // Changing the target also ends the decode loops that wait while their snapshot equals
        // targetFrame.
        targetFrame = 0;

        decodeExecutor.shutdown();
        if (immediately) {
            try {
                decodeExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                app.util.StackTraces.print(e);
            }
        }
    }

    /**
     * Clamps negative positions to 0 and wraps or clamps positions past the duration, then maps
     * the position to a frame index through getFrameIndex. For example, at 25 fps a frame spans
     * 40000 units, so pos 500000 gives frame 12. Returns whether the target changed.
     */
    public boolean seekTo(long pos) {
        checkReleased();
        long duration = frames.getDuration();

        int index;
        if (pos < 0) {
            pos = 0;
        } else if (pos > duration) {
            if (looping) {
                pos = pos % (duration + 1);
            } else {
                pos = duration;
            }
        }
        index = frames.getFrameIndex(pos);
        boolean change = index != targetFrame;
        targetFrame = index;
        Log.e(tag, "seekTo: " + targetFrame);

        long a = System.currentTimeMillis();
        // Wakes the decode thread and any drawFrame waiting for a frame, so both pick up the new
        // target without waiting for their timeouts.
        synchronized (frameBuffer) {
            frameBuffer.notifyAll();
        }
        long b = System.currentTimeMillis();
        Log.e(tag, "seekTo: cost: " + (b - a));
        return change;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    /**
     * Mode 0 scales to cover the canvas and mode 1 scales to fit inside it; any other mode goes to
     * ErrorThrower.fail and draws nothing.
     */
    public void drawFrame(Canvas canvas, int drawMode) {
        // A canvas with no area has nothing to draw into.
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }

        long a = System.currentTimeMillis();
        checkReleased();

        int frameW = frames.getWidth();
        int frameH = frames.getHeight();
        srcRect.set(0, 0, frameW, frameH);


        if (drawMode == 0) {
            // center crop
            MathUtils.RectFFactory.centerCrop(dstRect, canvas.getWidth(), canvas.getHeight(), 1.0f * frameW / frameH);
        } else if (drawMode == 1) {
            // center inside
            MathUtils.RectFFactory.centerInside(dstRect, canvas.getWidth(), canvas.getHeight(), 1.0f * frameW / frameH);
        } else {
            ErrorThrower.fail("???", drawMode);
            return;
        }
        synchronized (frameBuffer) {
            if (searchKey == null) {
                searchKey = cache.new BitmapEntry("", null);
            }
            searchKey.setKey(frameKey(targetFrame));

            // A negative result means the target frame is not buffered yet.
            int idx = Collections.binarySearch(frameBuffer, searchKey, frameComparator);
            long b = System.currentTimeMillis();
            // wait briefly for the decode thread to provide the target frame
            while (idx < 0) {
                if (System.currentTimeMillis() - b > 5) {
                    Log.e(tag, "waitting maxMs: " + "idx: " + idx);
                    return;
                }
                try {
                    frameBuffer.wait(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                searchKey.setKey(frameKey(targetFrame));
                idx = Collections.binarySearch(frameBuffer, searchKey, frameComparator);
                Log.e(tag, "waitting : idx: " + idx + ",searchKey: " + frameKey(targetFrame) + ",frameBuffer: " + frameBuffer.size());

            }
            // idx is non-negative here, so the entry is the target frame's own.
            BitmapLruCache.BitmapEntry frameHolder = frameBuffer.get(idx);
            Log.e(tag, "syncDraw: idx: " + idx);
            Bitmap bitmap = frameHolder == null ? null : frameHolder.getValue();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            }
            long c = System.currentTimeMillis() - a;
            Log.e(tag, "syncDraw: cost: " + c);
        }
    }
}
