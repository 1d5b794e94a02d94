/*
 * Holds an on/off flag tied to the page modules and dispatches their shared overlay event whenever
 * the flag actually flips; enable and disable return early when it already has the requested
 * value, while refresh dispatches unconditionally.
 */
package app.camera.modules;

public class DirtyFlag {
    public final CameraPageModules modules;
    public boolean enabled;

    public DirtyFlag(CameraPageModules modules) {
        this.modules = modules;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;
        notifyChanged();
    }

    public void disable() {
        if (!enabled) {
            return;
        }
        enabled = false;
        notifyChanged();
    }

    public void notifyChanged() {
        modules.dispatchOverlayEvent();
    }

    /** The panels' spellings: show turns the flag on, refresh redraws the overlay. */
    public void show() {
        enable();
    }

    public void refresh() {
        notifyChanged();
    }
}
