package app.camera.overlay3;

import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;

/** The old camera's camera tip state (the tip modules' media module): nothing in this program turns it on. */
public class TipOverlayState extends DirtyFlag {

    public TipOverlayState(CameraPageModules modules) {
        super(modules);
    }
}
