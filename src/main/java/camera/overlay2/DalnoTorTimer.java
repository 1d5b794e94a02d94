/*
 * Keeps a saved-count tip visible for about one second. start() marks the timer running,
 * dispatches an overlay event through the session and posts a delayed check. When the check finds
 * the time has passed, it clears running and dispatches again so listeners can hide the tip. The
 * count is read live from the camera area view's burst counter.
 */
package camera.overlay2;

import app.camera.modules.CameraPageModules;

import app.util.ThreadUtils;

public class DalnoTorTimer {

    public final CameraPageModules session;
    public boolean running;
    public long startTime;

    public DalnoTorTimer(CameraPageModules session) {
        this.session = session;
    }

    public int getCount() {
        return session.getPageContext().getCameraAreaView().getBurstCounter().get();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Example: started at 0 with expire 1000 and woken at 900, this reschedules as schedule(900,
     * 100).
     */
    public final void checkElapsed(long startTime, long expire) {
        long now = System.currentTimeMillis();
        if (now - startTime >= expire) {
            running = false;
            // running is cleared before dispatching so the listener sees the timer as stopped.
            stop();
        } else {
            // Woke up early: wait for the remaining time
            schedule(now, expire - (now - startTime));
        }
    }

    public final void stop() {
        session.dispatchOverlayEvent();
    }

    /**
     * The delay equals expire, so each reschedule waits only the remaining time.
     */
    public final void schedule(long startTime, long expire) {
        ThreadUtils.postDelayed(() -> checkElapsed(startTime, expire), expire);
    }

    public void start() {
        // A second start while running is ignored, so the window is not extended.
        if (running) {
            return;
        }
        running = true;
        // Dispatches while running is true so the tip appears immediately.
        stop();

        startTime = System.currentTimeMillis();
        schedule(startTime, 1000);
    }
}
