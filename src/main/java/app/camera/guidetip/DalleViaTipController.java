/*
 * On confirm, calls disable() on the DirtyFlag base and saves the sound effect settings
 * asynchronously through SoundEffectManager.
 */
package app.camera.guidetip;

import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;

import app.camera.modules.CameraPageModules;
import app.camera.modules.DirtyFlag;

public class DalleViaTipController extends DirtyFlag {
    public DalleViaTipController(CameraPageModules modules) {
        super(modules);
    }

    public void onConfirm() {
        disable();
        SoundEffectManager.getInstance().saveSettingAsync();
    }
}
