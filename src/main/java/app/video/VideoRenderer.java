/*
 * Decodes a video source into a list of offscreen frame buffers, and draws the buffered frame at
 * or just before a requested time into an export target. configure sizes that buffer from free
 * heap, sets up both GL pipelines, creates the decoder surface on a HandlerThread, and decodes a
 * first frame to record the stream's start time. writeFrame then either draws an already buffered
 * frame or calls decodeUntil, which continues decoding or seeks, then decodes until the requested
 * time is reached. decodeUntil and the decoder callbacks coordinate through frameLock and
 * frameAvailable. release tears everything down and logs the accumulated fill and render times.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import gl.filter2.BaseRegionRenderer;
import calrevia.GlPipeline;
import com.prilaren.vavcomposition.export.ExportConfig;
import graphics.BindableTarget;
import graphics.FrameBuffer;
import graphics.TextureHolder;
import app.util.StackTraces;
import app.render4.SimpleErrors;
import media.MediaMetadata;
import media.MediaType2;
import util.check.CollectionUtils;
import egl.EglCore;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoRenderer implements VideoOutput {

    /**
     * Zero-length array used only as the monitor for frameAvailable.
     */
    public final int[] frameLock = new int[0];

    /**
     * drawFrame's binary search depends on frameSlots staying in ascending timeUs order.
     */
    public final Comparator<FrameSlot> timeComparator = (o1, o2) -> Long.compare(o1.timeUs, o2.timeUs);
    /**
     * Reused probe for the binary search; only its timeUs is read.
     */
    public final FrameSlot searchKey = new FrameSlot();

    /**
     * One buffered decoded frame: its source time, flags marking the stream's first and last
     * frame, and the offscreen buffer holding its pixels.
     */
    public static class FrameSlot {
        public long timeUs;
        public boolean firstFrame;
        public boolean lastFrame;

        public FrameBuffer texture;

        public FrameSlot() {
            reset();
        }

        /**
         * Keeps the existing buffer when the size matches; otherwise frees it and allocates a new
         * one, reporting an allocation failure through SimpleErrors.
         */
        public void configure(int width, int height) {
            if (texture == null || texture.getWidth() != width || texture.getHeight() != height) {
                if (texture != null) {
                    FrameBuffer.releaseTarget(texture);
                    texture = null;
                }
                texture = FrameBuffer.create(width, height);
                if (texture == null || !texture.isInitialized()) {
                    SimpleErrors.throwMessage("???");
                }
            }
        }

        public void release4() {
            if (texture != null) {
                FrameBuffer.releaseTarget(texture);
                texture = null;
            }
            reset();
        }

        public void reset() {
            // MAX_VALUE marks an empty slot, so unused slots sort after all decoded ones and the
            // list stays ordered for binarySearch.
            timeUs = Long.MAX_VALUE;
            lastFrame = false;
            firstFrame = false;
        }

        @Override
        public String toString() {
            return "VFrame{" +
                    ", srcTimeUs=" + timeUs +
                    ", srcFirstFrame=" + firstFrame +
                    ", srcLastFrame=" + lastFrame +
                    '}';
        }
    }

    public BaseDecoder decoder;

    public final MediaMetadata source;
    public final GlPipeline glPipeline;
    public final BaseRegionRenderer glOutput;

    /**
     * Its texture id is passed to the decoder when the surface is created, and it is attached as
     * the pipeline's input when each frame is copied.
     */
    public final TextureHolder textureHolder; ///什么都没画的文理 输入到pipe里 当下一桢来了替换掉

    public int width;
    public int height;
    public HandlerThread renderThread;

    /**
     * The first frameCount entries hold decoded frames in ascending time; the remaining entries
     * are empty slots.
     */
    public final List<FrameSlot> frameSlots;
    public int maxBufferSize;

    public int frameCount;
    /**
     * Time of the frame decoded right after seeking to 0 in configure; a later frame with this
     * time is flagged as firstFrame.
     */
    public long lastTimeUs;

    /**
     * Set by shouldRender and cleared by onFrameAvailable, always under frameLock.
     */
    public boolean frameAvailable;


    public VideoRenderer(MediaMetadata source) {
        if (source == null || source.type != MediaType2.VIDEO) {
            app.util.StateChecks.report("mmd->", source);
            // throw null raises a NullPointerException.
            throw null;
        }
        this.source = source;

        this.glPipeline = new GlPipeline();
        this.glOutput = new BaseRegionRenderer();
        textureHolder = new TextureHolder();
        frameSlots = new LinkedList<>();
    }



    @Override
    public void configure(EglCore engine, ExportConfig config, int w, int h) {

        // Bytes for one RGBA frame. Example: 1920×1080 gives 8,294,400, so 536,870,912 bytes of
        // free heap yields 64 slots.
        final long memPer = w * h * 4;
        Runtime rt = Runtime.getRuntime();
        long uiM = rt.totalMemory() - rt.freeMemory();
        long maxAvai = rt.maxMemory() - uiM;
        maxBufferSize = (int) (maxAvai / memPer);
        Log.e("VideoRenderer", "init: maxBufferSize->" + maxBufferSize + " memPer->" + memPer + " maxAvai->" + maxAvai);
        frameSlots.clear();
        // Buffers are allocated lazily by FrameSlot.configure when a slot is first filled.
        CollectionUtils.fillWith(frameSlots, maxBufferSize, FrameSlot::new);

        glPipeline.initialize();
        glPipeline.setViewport(0, 0, w, h);
        width = w;
        height = h;
        textureHolder.setTexture(null);

        glOutput.initialize();
        glOutput.setViewport(0, 0, w, h);
        try {
            decoder = new BaseDecoder(source);
            renderThread = new HandlerThread("VideoRenderer st");
            renderThread.start();
            Handler renderHandler = new Handler(renderThread.getLooper());
            CountDownLatch latch = new CountDownLatch(1);
            Exception[] ex = new Exception[]{null};
            // The surface is created on renderThread; the latch blocks here until that finishes,
            // and any exception there is passed back through ex and rethrown.
            renderHandler.post(() -> prepareDecoder(latch, ex));
            latch.await();
            if (ex[0] != null) {
                throw ex[0];
            }
            decoder.startCodec();
            // The callback is installed only after this first decode, so this decode does not
            // touch frameAvailable.
            decoder.seekTo(0);
            boolean decodeSing = decoder.decodeFrame();

            if (!decodeSing) {
                lastTimeUs = 0;
            } else {
                lastTimeUs = decoder.getCurrentTimeUs();
            }

            decoder.setCallback(new BaseDecoder.DecoderCallback() {

                public AtomicInteger frameCounter = new AtomicInteger(0);

                @Override
                public boolean shouldRender(BaseDecoder decoder1, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
                    synchronized (frameLock) {
                        frameAvailable = true;
                    }
                    return true;
                }

                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    // Wakes decodeUntil, which waits until the frame has reached the
                    // SurfaceTexture.
                    synchronized (frameLock) {
                        frameAvailable = false;
                        frameLock.notifyAll();
                    }
                }
            });
        } catch (Exception ex) {
            // On failure configure returns early, leaving the cost counters unchanged.
            StackTraces.print(ex);
            return;
        }
        fillCostMs = 0;
        renderCostMs = 0;
    }

    /**
     * Output time and source time are the same here.
     */
    public long toSourceTime(long timeUs) {
        return timeUs;
    }

    @Override
    public void writeFrame(ExportConfig renderConfig, BindableTarget target, long timeUs) {
        long srcTimeUs = toSourceTime(timeUs);

        if (isFrameBuffered(srcTimeUs)) {
            // the frame is already buffered, draw it directly
            long beforeDrawTimeMs = System.currentTimeMillis();
            drawFrame(target, srcTimeUs);
            long afterDrawTimeMs = System.currentTimeMillis();
            renderCostMs += (afterDrawTimeMs - beforeDrawTimeMs);
        } else {
            // decode until the frame is buffered, then draw it
            long beforeFillTimeMs = System.currentTimeMillis();

            decodeUntil(srcTimeUs);

            long afterFillTimeMs = System.currentTimeMillis();
            fillCostMs += (afterFillTimeMs - beforeFillTimeMs);

            long beforeRenderTimeMs = System.currentTimeMillis();
            drawFrame(target, srcTimeUs);
            long afterRenderTimeMs = System.currentTimeMillis();
            renderCostMs += (afterRenderTimeMs - beforeRenderTimeMs);
        }

    }

    public long fillCostMs;
    public long renderCostMs;


    /**
     * Keeps only the newest buffered frame, so a target just before the next decoded frame still
     * has an earlier frame to draw. Example: times [100, 133, 166] become [166, empty, empty]
     * after the reset and swap, with frameCount 1. Decoding continues until a frame reaches timeUs
     * or the stream ends.
     */
    public final void decodeUntil(long timeUs) {
        if (frameCount > 0) {
            for (int i = 0; i < frameCount - 1; i++) {
                frameSlots.get(i).reset();
            }
            Collections.swap(frameSlots, 0, frameCount - 1);
            frameCount = 1;
        }


        if (timeUs > decoder.getCurrentTimeUs() && timeUs <= decoder.getNextKeyFrameTimeUs()) {
            // target lies ahead within the current key-frame range, keep decoding forward
        } else {
            // A seek drops the kept frame, since the frames decoded after it may come before it.
            if (frameCount > 0) {
                frameSlots.get(0).reset();
                frameCount = 0;
            }
            decoder.seekTo(timeUs);
            // A negative time means the seek found no frame, so the target steps back 1,000 µs at
            // a time until a frame is found or the target drops below 0.
            if (decoder.getCurrentTimeUs() < 0) {
                // step back until the seek lands on a valid frame
                long toTimeUs = timeUs;
                while (toTimeUs >= 0 && decoder.getCurrentTimeUs() < 0) {
                    toTimeUs -= 1000;
                    decoder.seekTo(toTimeUs);
                }
            }
        }
        long srcTimeUs;
        do {
            boolean hasFrame = decoder.decodeFrame();
            synchronized (frameLock) {
                // Blocks until onFrameAvailable clears the flag, so updateTexImage below latches
                // this frame and not an older image.
                while (frameAvailable) {
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        Log.e("VideoRenderer", "onFrameDecoded: ", e);
                        throw new RuntimeException(e);
                    }
                }
            }
            // At end of stream, the last buffered frame is flagged so that isFrameBuffered accepts
            // later times. Having no frame before end of stream is an error.
            if (!hasFrame) {
                if (decoder.isOutputEos()) {
                    if (frameCount > 0) {
                        frameSlots.get(frameCount - 1).lastFrame = true;
                    }
                    break;
                } else {
                    throw new RuntimeException();
                }
            }
            srcTimeUs = decoder.getCurrentTimeUs();

            decoder.getSurfaceTexture().updateTexImage();
            glPipeline.getFrameInput().setSurfaceTexture(decoder.getSurfaceTexture());

            // When the buffer is full, the oldest slot is recycled to the tail; its reset time
            // keeps the list ordered. Example: with a maximum of 4 and a count of 4, the count
            // drops to 3 and the frame is written at index 3.
            if (frameCount >= maxBufferSize) {
                FrameSlot reuse = frameSlots.remove(0);
                reuse.reset();
                frameSlots.add(reuse);
                frameCount--;
            }
            FrameSlot frame = frameSlots.get(frameCount);
            frame.configure(width, height);

            glPipeline.use();
            {
                glPipeline.attachTexture(glPipeline.getTextureId(), textureHolder);
                glPipeline.renderTo(frame.texture);
            }
            glPipeline.finish();

            frame.timeUs = srcTimeUs;
            // Matching the start time recorded in configure marks the stream's first frame.
            if (srcTimeUs == lastTimeUs) {
                frame.firstFrame = true;
            }
            frameCount++;
        } while (srcTimeUs < timeUs);
    }


    /**
     * True when the time lies between the first and last buffered frames, after a last frame
     * flagged as end of stream, or before a first frame flagged as stream start.
     */
    public final boolean isFrameBuffered(long timeUs) {
        if (frameCount > 0) {
            if (timeUs >= frameSlots.get(0).timeUs && timeUs <= frameSlots.get(frameCount - 1).timeUs) {
                return true;
            }
            if (timeUs > frameSlots.get(frameCount - 1).timeUs && frameSlots.get(frameCount - 1).lastFrame) {
                return true;
            }
            if (timeUs < frameSlots.get(0).timeUs && frameSlots.get(0).firstFrame) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on renderThread and counts the latch down on both success and failure, so configure
     * does not block forever.
     */
    public final void prepareDecoder(CountDownLatch latch, Exception[] ex) {
        try {
            decoder.createSurface(textureHolder.id());
            latch.countDown();
        } catch (Exception x) {
            Log.e("VideoRenderer", "init: ", x);
            ex[0] = x;
            latch.countDown();
        }
    }


    /**
     * Draws the buffered frame at or just before the given time.
     *
     * @param output     target to draw into
     * @param drawTimeUs source time of the frame in microseconds
     */
    public void drawFrame(BindableTarget output, long drawTimeUs) {
        searchKey.timeUs = drawTimeUs;
        // A miss returns -(insertion point)-1; the code maps it to the frame just before the
        // insertion point, or to index 0 when the target is before every frame. Example: for [100,
        // 133, 166], 150 gives -3, then 3, then index 1, which is 133; 50 gives index 0.
        int foundIndex = Collections.binarySearch(frameSlots, searchKey, timeComparator);
        int foundPosition = foundIndex;
        if (foundIndex < 0) {
            foundPosition = -foundIndex;
            if (foundPosition - 1 == 0) {
                foundPosition = 0;
            } else {
                foundPosition = foundPosition - 2;
            }
        }
        FrameSlot frame = frameSlots.get(foundPosition);
        glOutput.use();
        {
            glOutput.attachTexture(glOutput.getInputTextureId(), frame.texture.getColorAttachment());
            glOutput.renderTo(output);
        }
        glOutput.finish();
    }


    @Override
    public void release() {
        glPipeline.finish();
        glPipeline.destroy();

        if (decoder != null) {
            decoder.releaseResources();
            decoder = null;
        }
        textureHolder.destroy();

        glOutput.finish();
        glOutput.destroy();

        for (FrameSlot f : frameSlots) {
            f.release4();
        }

        if (renderThread != null) {
            renderThread.quitSafely();
            renderThread = null;
        }
        // GMT keeps the formatted millisecond totals from being shifted by the local offset; for
        // example, 83,500 ms prints as 00:01:23.500.
        final DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        date.setTime(fillCostMs);
        String fillCost = dateFormat.format(date);
        date.setTime(renderCostMs);
        String renderFrameCost = dateFormat.format(date);
        Log.e("VideoRenderer", "DEBUG_TIME_OVERHEAD: "
                + "fillBefore->" + fillCost
                + " renderFrameCostStr->" + renderFrameCost
        );
    }
}
