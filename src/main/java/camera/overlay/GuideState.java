/*
 * Extends DirtyFlag with a shown flag that disable clears, so reset both disables the state and
 * hides the guide.
 */
package camera.overlay;

import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;

public class GuideState extends DirtyFlag {

    public boolean shown;


    public GuideState(CameraPageModules module) {
        super(module);

    }

    @Override
    public void disable() {
        super.disable();
        this.shown = false;
    }

    public boolean isShown() {
        return shown;
    }

    public void reset() {
        disable();
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
