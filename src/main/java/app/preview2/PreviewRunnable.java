/*
 * Posted to a listener's handler when a playback pass finishes; it logs the engine's remaining
 * pass count and calls the listener's onStart.
 */
package app.preview2;

import android.util.Log;

public class PreviewRunnable implements Runnable {
    private final CameraEngine engine;
    private final CameraEngine.PreviewListener listener;

    public PreviewRunnable(CameraEngine engine, CameraEngine.PreviewListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d("PreviewController", "run: " + CameraEngine.getLoopRemaining(engine));
        listener.onStart();
    }
}
