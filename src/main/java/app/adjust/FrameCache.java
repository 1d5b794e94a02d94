/*
 * Streams a looping sequence of numbered JPEG frames from a folder into a small map keyed by file
 * name, filled by a loader loop that the constructor hands to ThreadUtils.execute. The loop fills
 * the map to bufferSize and sets primed, then adds one frame per pass, sleeping 5 ms whenever the
 * map is full. getFrame returns null until primed, then turns a microsecond timestamp into a frame
 * index and removes that frame, freeing its slot. nextFrame is shared: getFrame moves it to the
 * requested index and loadNext advances it from there. Clearing running through release ends the
 * loop, which then recycles the frames left.
 */
package app.adjust;

import java.util.Optional;

import android.graphics.Bitmap;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.util.ThreadUtils;

import app.util4.BitmapUtils;
import app.util4.ImageSizeLimits;

public class FrameCache {
    /**
     * At most seven decoded frames are held, fewer when the loop itself is shorter.
     */
    public final int bufferSize;
    public final long cycleLength;
    public DecimalFormat indexFormat;
    public int loopCount;
    public ConcurrentLinkedQueue<String> pendingPaths;
    public long framesPerSegment;
    public boolean running;
    public boolean primed;
    public boolean listenerPending;
    public int nextFrame;
    public ConcurrentHashMap<String, Bitmap> frames;
    public boolean firstRun;
    public Object monitor;
    public FrameListener listener;
    public ReentrantLock lock;
    public Condition notEmpty;
    public Condition notFull;
    public String folder;
    public String prefix;

    public FrameCache(int loopCount, String folder, String prefix) {
        this.indexFormat = new DecimalFormat("000");
        this.bufferSize = Math.min(7, loopCount);
        this.cycleLength = 2000000L;
        this.nextFrame = 0;
        this.firstRun = true;
        this.monitor = new Object();
        this.loopCount = loopCount;
        this.folder = folder;
        this.prefix = prefix;
        // Microseconds per frame, by integer division; with loopCount 25 it is 80,000. loopCount
        // must be positive or this divides by zero.
        this.framesPerSegment = (long) (2000000 / loopCount);
        this.frames = new ConcurrentHashMap<>(bufferSize);
        this.pendingPaths = new ConcurrentLinkedQueue<>();
        this.lock = new ReentrantLock();
        this.notFull = this.lock.newCondition();
        this.notEmpty = this.lock.newCondition();
        start();
    }

    // Maps a timestamp to a frame index within the cycle, rounding up.
    public final int frameIndexOf(long timestampUsec) {
        long position = timestampUsec % cycleLength;
        long ratio;
        // A partial segment rounds up: with 80,000 per frame, timestamp 2,100,000 gives position
        // 100,000, which is not a multiple, so 1 + 1 = 2; position 160,000 gives exactly 2.
        if (position % framesPerSegment == 0) {
            ratio = position / framesPerSegment;
        } else {
            ratio = position / framesPerSegment + 1;
        }
        return (int) ratio;
    }

    public final String fileNameFor(int frameIndex) {
        // Index 7 with prefix p gives p_007.jpg; the same string is the map key that loadNext
        // stores under and takeFrame removes.
        return prefix + "_" + indexFormat.format(frameIndex) + ".jpg";
    }

    public Bitmap getFrame(long timestampUsec) {
        if (!primed) {
            return null;
        }
        nextFrame = frameIndexOf(timestampUsec);
        String fileName = fileNameFor(nextFrame);
        Bitmap frame = takeFrame(fileName);
        if (BitmapUtils.isNullOrRecycled(frame)) {
            // When the frame is missing or recycled, up to eight earlier indices are tried, one
            // step back each time.
            int retries = 7;
            int searchFrame = nextFrame;
            while (BitmapUtils.isNullOrRecycled(frame) && retries >= 0) {
                searchFrame--;
                searchFrame %= loopCount;
                String fallbackName = fileNameFor(searchFrame);
                frame = takeFrame(fallbackName);
                retries--;
            }
        }
        return frame;
    }

    public final Bitmap takeFrame(String key) {
        // Removing hands the bitmap to the caller and frees a buffer slot for the loader.
        return frames.remove(key);
    }

    public final void loadLoop() {
        while (running) {
            if (firstRun) {
                frames.clear();
                firstRun = false;
            }
            if (frames.size() == bufferSize) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (!primed) {
                // Priming keeps decoding until the buffer is full; a failed decode still advances
                // nextFrame, so it moves on to the next file.
                while (frames.size() < bufferSize) {
                    loadNext();
                    nextFrame %= loopCount;
                }
                primed = true;
            } else {
                loadNext();
            }
            nextFrame %= loopCount;
        }
        if (frames.size() > 0) {
            for (Map.Entry<String, Bitmap> entry : frames.entrySet()) {
                if (BitmapUtils.isUsable(entry.getValue())) {
                    entry.getValue().recycle();
                }
            }
        }
    }

    public final void loadNext() {
        // Post-increment: the current index is loaded and the next pass moves to the one after.
        String fileName = fileNameFor(nextFrame++);
        Bitmap bitmap = BitmapUtils.decodeFile(folder + "" + fileName, ImageSizeLimits.maxImageSize());
        if (BitmapUtils.isUsable(bitmap)) {
            frames.put(fileName, bitmap);
            // The listener hears only about the first usable frame after listenerPending is set;
            // the flag is cleared before the call, which runs inside the loader loop.
            if (listenerPending) {
                listenerPending = false;
                Optional.ofNullable(listener).ifPresent(l -> l.onLoaded(bitmap));
            }
        }
    }

    public void release() {
        running = false;
        while (!pendingPaths.isEmpty()) {
            String key = pendingPaths.poll();
            Bitmap bitmap = frames.remove(key);
            if (BitmapUtils.isUsable(bitmap)) {
                bitmap.recycle();
            }
        }
    }

    public final void start() {
        running = true;
        ThreadUtils.execute("", () -> loadLoop());
    }

    public interface FrameListener {
        void onLoaded(Bitmap bitmap);
    }
}
