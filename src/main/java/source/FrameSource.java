package source;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import app.video.BaseDecoder;
import graphics.TextureHolder;
import media.MediaMetadata;

/**
 * The video frames of a media file for a GL renderer: seekTo decodes the frame at a time into an
 * external (OES) texture. Made and used on one GL thread; the decoder's frame callbacks arrive on
 * a thread of their own. The frame size is the video's, scaled down to at most maxPixels pixels.
 */
public class FrameSource {

    public final MediaMetadata source;
    public final int width;
    public final int height;
    public final long frameIntervalUs;

    private final TextureHolder texture = new TextureHolder();
    private final int[] frameLock = new int[0];
    private BaseDecoder decoder;
    private HandlerThread callbackThread;
    private boolean framePending;
    private boolean hasFrame;
    private long frameTimeUs;

    public FrameSource(MediaMetadata source, int maxPixels) {
        this.source = source;
        int w = source.getFixedWidth();
        int h = source.getFixedHeight();
        double scale = maxPixels > 0 && (long) w * h > maxPixels ? Math.sqrt(maxPixels / ((double) w * h)) : 1.0;
        width = Math.max(1, (int) Math.round(w * scale));
        height = Math.max(1, (int) Math.round(h * scale));
        frameIntervalUs = source.frameRate > 0 ? (long) (1000000 / source.frameRate) : 33333L;
        texture.create(null);
        try {
            decoder = new BaseDecoder(source);
            callbackThread = new HandlerThread("FrameSource");
            callbackThread.start();
            // The SurfaceTexture is made on the callback thread, whose looper then gets its
            // frame-available callbacks while the GL thread waits for them.
            CountDownLatch latch = new CountDownLatch(1);
            Exception[] error = new Exception[1];
            new Handler(callbackThread.getLooper()).post(() -> {
                try {
                    decoder.createSurface(texture.id());
                } catch (Exception e) {
                    error[0] = e;
                }
                latch.countDown();
            });
            latch.await();
            if (error[0] != null) {
                throw error[0];
            }
            decoder.setCallback(new BaseDecoder.DecoderCallback() {
                @Override
                public boolean shouldRender(BaseDecoder d, ByteBuffer buf, MediaCodec.BufferInfo info) {
                    synchronized (frameLock) {
                        framePending = true;
                    }
                    return true;
                }

                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    synchronized (frameLock) {
                        framePending = false;
                        frameLock.notifyAll();
                    }
                }
            });
            decoder.startCodec();
        } catch (Exception e) {
            Log.e("FrameSource", "init: " + source.path, e);
            release();
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The external texture that holds the current frame. */
    public TextureHolder getTexture() {
        return texture;
    }

    /** The decoder's SurfaceTexture (for its transform matrix); null when the file can't be decoded. */
    public SurfaceTexture getSurfaceTexture() {
        return decoder != null ? decoder.getSurfaceTexture() : null;
    }

    public boolean hasFrame() {
        return hasFrame;
    }

    public long getFrameTimeUs() {
        return frameTimeUs;
    }

    /**
     * Makes the frame shown at timeUs current. exact decodes up to the first frame at or after
     * timeUs; otherwise a frame less than one frame interval before timeUs will do. Forward moves
     * inside the current key-frame interval decode on; others seek to the key frame before.
     */
    public void seekTo(long timeUs, boolean exact) {
        if (decoder == null) {
            return;
        }
        long tolerance = exact ? 0 : frameIntervalUs;
        if (hasFrame && timeUs >= frameTimeUs && timeUs - frameTimeUs < Math.max(1, tolerance)) {
            return;
        }
        if (!(hasFrame && timeUs > frameTimeUs && timeUs <= decoder.getNextKeyFrameTimeUs())) {
            decoder.seekTo(Math.max(0, timeUs));
        }
        do {
            if (!decoder.decodeFrame()) {
                // The end of the stream (or a stalled decoder) keeps the last frame.
                break;
            }
            waitForFrame();
            decoder.getSurfaceTexture().updateTexImage();
            hasFrame = true;
            frameTimeUs = decoder.getCurrentTimeUs();
        } while (frameTimeUs + Math.max(1, tolerance) <= timeUs);
    }

    private void waitForFrame() {
        synchronized (frameLock) {
            long deadline = System.currentTimeMillis() + 500;
            while (framePending) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    Log.e("FrameSource", "no frame from the decoder in 500 ms");
                    framePending = false;
                    break;
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    public void release() {
        if (decoder != null) {
            decoder.releaseResources();
            decoder = null;
        }
        if (callbackThread != null) {
            callbackThread.quitSafely();
            callbackThread = null;
        }
        texture.destroy();
        hasFrame = false;
    }
}
