/*
 * Holds an on/off flag for one overlay feature of the camera hub. enable and disable act only on a
 * real change and then call refresh, which has the hub send its shared overlay event through the
 * page context; show, hide and isShowing map onto the same flag.
 */
package app.camera.overlay2;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;

public class CameraToggle {

    public final CameraOverlayHub overlayHub;
    /** The same hub under the name the subclasses read. */
    public final CameraOverlayHub hub;

    public boolean enabled;

    public CameraToggle(CameraOverlayHub cameraOverlayHub) {
        this.overlayHub = cameraOverlayHub;
        this.hub = cameraOverlayHub;
    }

    /**
     * Unlike enable, a real change here also asks SoundEffectManager to save settings
     * asynchronously before refreshing.
     */
    public void disable() {
        if (!this.enabled) {
            return;
        }
        this.enabled = false;
        SoundEffectManager.getInstance().saveSettingAsync();
        refresh();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** The panel spellings the callers use: showing is being enabled. */
    public void show() {
        enable();
    }

    public void hide() {
        disable();
    }

    public boolean isShowing() {
        return isEnabled();
    }

    public void refresh() {
        this.overlayHub.notifyPageEvent();
    }

    public void dispatchEvent(Event event) {
        this.overlayHub.dispatchEvent(event);
    }

    public void enable() {
        if (this.enabled) {
            return;
        }
        this.enabled = true;
        refresh();
    }
}
