/*
 * Tip state that stores the text and the time it was shown, enables itself and checks with delayed
 * callbacks until a second has passed since the last show, then disables itself.
 */
package tip;

import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;

import app.util.ThreadUtils;

public class TimedTipModel extends DirtyFlag {

    public long lastShownTime;
    public String text;

    public TimedTipModel(CameraPageModules modules) {
        super(modules);
    }

    // Hides the tip once the duration has passed since it was last shown, otherwise checks again later.
    private void tick(long duration) {
        long deltaTime = System.currentTimeMillis() - lastShownTime;
        if (deltaTime >= duration) {
            disable();
        } else {
            // Example: shown at 0 and again at 900 ms, the first tick at 1000 sees 100 ms elapsed
            // and schedules tick(900) for 1900, when 1000 ms have passed and the tip is disabled.
            scheduleTick(duration - deltaTime);
        }
    }

    private void scheduleTick(long duration) {
        ThreadUtils.runDelayed(
                () -> tick(duration),
                duration
        );
    }

    public String getText() {
        return text;
    }

    public void showTip(String text) {
        this.text = text;
        enable();
        // Set after enable, and before the first check runs a second later, so each new show
        // restarts the one-second window.
        lastShownTime = System.currentTimeMillis();
        scheduleTick(1000L);
        notifyChanged();
    }

}
