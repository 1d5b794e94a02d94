/*
 * Software video decoder behind the VideoDecoder interface, delegating to a native object created
 * in the constructor and addressed by nativeHandle. The native side uses seconds as doubles while
 * this class uses microseconds, so times are converted with a factor of 1,000,000 both ways.
 * prepare blocks on a one-shot latch until it is counted down, then returns the prepared flag.
 * dispatchSeekResult forwards the native seek time and current frame time to the listener.
 */
package com.prilaren.vavcomposition.video.softdecoder;

import android.text.TextUtils;
import android.view.Surface;

import listener.FrameTimeListener;

import java.util.concurrent.CountDownLatch;

import decoder.VideoDecoder;

/**
 * 软解码器
 */

public class SDecoder implements VideoDecoder {

    public long nativeHandle;

    public Surface surface;
    public String filePath;
    /**
     * The latch has a count of one, so after its single count-down every later await returns
     * immediately.
     */
    public CountDownLatch prepareLatch = new CountDownLatch(1);
    public boolean prepared = false;
    public FrameTimeListener listener;

    public SDecoder() {
        nativeHandle = nativeInit();
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        nativeSetSurface(nativeHandle, surface);
    }

    @Override
    public boolean prepare() {
        // A null or empty path returns false without calling native code.
        if (TextUtils.isEmpty(filePath))
            return false;

        nativePrepare(nativeHandle, filePath);
        try {
            // Blocks the calling thread. An interrupt ends the wait early, and the method returns
            // whatever prepared holds at that moment, false by default.
            prepareLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return prepared;
    }

    @Override
    public void setFrameTimeListener(FrameTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public long getNextFrameTimeUs() {
        double edgeTime = nativeGetNextFrameTime(nativeHandle);
        // Seconds are rounded to microseconds, so 1.0333334 s becomes 1,033,333 µs.
        return Math.round(edgeTime * 1000000);
    }

    @Override
    public void seekTo(long timeUs, boolean keyFrame) {
        // Microseconds are converted to seconds, so 2,500,000 becomes 2.5.
        nativeSeek(nativeHandle, timeUs * 1.0 / 1000000);
    }

    @Override
    public void release() {
        nativeRelease(nativeHandle);
        System.gc();
    }

    @Override
    public void setPath(String path) {
        filePath = path;
    }

    @Override
    public void dispatchSeekResult() {
        if (listener != null) {
            // The listener receives the seek time first, then the current frame time, both rounded
            // to microseconds.
            double pts = nativeGetCurrentSeekTime(nativeHandle);
            long seekTimeUs = Math.round(pts * 1000000);
            double edgeTime = nativeGetCurFrameTime(nativeHandle);
            long iFrameTimeUs = Math.round(edgeTime * 1000000);
            listener.onFrameTime(seekTimeUs, iFrameTimeUs);
        }
    }

    public native long nativeInit();
    private native void nativePrepare(long id, String filepath);
    private native void nativeRelease(long id);
    private native void nativeSetSurface(long id, Surface surface);
    private native void nativeSeek(long id, double time);
    private native double nativeGetNextFrameTime(long id);
    private native double nativeGetCurrentSeekTime(long id);
    private native double nativeGetCurFrameTime(long id);
}
