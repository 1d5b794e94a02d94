package weltarel;

import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;

/** The old camera's beauty tip state (the tip modules' playback module): nothing in this program turns it on. */
public class CameraWeltaRelState extends DirtyFlag {

    public CameraWeltaRelState(CameraPageModules modules) {
        super(modules);
    }
}
