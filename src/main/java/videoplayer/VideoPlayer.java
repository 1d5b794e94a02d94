package videoplayer;

import android.os.Handler;
import android.view.Surface;

/**
 * A video player that draws into a surface and reports its state to callbacks.
 */
public interface VideoPlayer {

    /**
     * Called on the callback's own handler.
     */
    interface Callback {
        void onPlay();

        /**
         * @param positionDiffUs how far playback moved since the last report
         */
        void onProgress(long positionDiffUs);

        void onPause();

        Handler getHandler();

        void onStop();
    }

    void setSurface(Surface surface, int width, int height);

    boolean isPlaying();

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    void release();
}
