package decoder;

import android.view.Surface;

import callback.FrameTimeListener;

/**
 * A video decoder that renders a file's frames to a surface and reports each frame's time.
 */
public interface VideoDecoder {

    void setSurface(Surface surface);

    void setPath(String path);

    /** Opens the file set with {@link #setPath}; false when it can't be decoded. */
    boolean prepare();

    void setFrameTimeListener(FrameTimeListener listener);

    /** Time of the frame that comes next, in microseconds. */
    long getNextFrameTimeUs();

    /** Moves to timeUs; with keyFrame the nearest key frame before it is taken. */
    void seekTo(long timeUs, boolean keyFrame);

    /** Tells the listener where the last seek landed. */
    void dispatchSeekResult();

    void release();
}
