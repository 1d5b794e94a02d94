package animation;

import android.graphics.Bitmap;

public interface FrameSource {

    String id();

    double getFps();

    int getFrameCount();


    int getWidth();

    int getHeight();

    long getDuration();


    /**
     * Decodes the frame at the given index.
     */
    Bitmap getFrame(int idx);

    /**
     * Maps a timestamp to a frame index, wrapping around the duration.
     */
    default int getFrameIndex(long absTime) {
        // Time wraps over duration + 1, so a timestamp equal to the duration still maps inside the
        // range.
        long time = absTime % (getDuration() + 1);

        int frameCount = getFrameCount();
        // Despite the name this is units per frame at 1,000,000 per second; at 25 fps it is
        // 40,000, so time 100,000 gives index 2.
        double msPerFrame = 1_000_000 * 1.0 / getFps();
        // The final modulo keeps the index below the frame count even when rounding lands on the
        // last boundary.
        int index = (int) (time * 1.0 / msPerFrame) % frameCount;

        return index;
    }

}
