/*
 * Implements the advanced-panel toggles by flipping a SoundEffectManager flag, persisting it and
 * refreshing the page. Two of them also write static CameraPrefs fields along the way. isEnabled
 * exposes CameraPrefs.dirty, and the panel uses it to show or hide the AWB group.
 */
package app.camera.advancedsetting;

import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;

import app.camera.prefs.CameraPrefs;
import app.page.camerasetting.CameraSettingToggle;

/**
 * Click actions for the advanced settings panel. Each one changes a SoundEffectManager setting
 * and then refreshes the page.
 */
public class AdvancedSettingPresenter extends CameraSettingToggle {

    public AdvancedSettingPresenter(BaseCameraSettingPageContext pageContext) {
        super(pageContext);
    }

    public boolean isEnabled() {
        return CameraPrefs.dirty;
    }

    /**
     * Trace with hidden=false: currentSession becomes 2, hide is set true twice, and the page
     * refreshes twice. With hidden=true: currentSession becomes 0, hide is set false, and the page
     * again refreshes twice. The final write is always the inverse of the starting flag.
     */
    public void toggleAuxiliaryInfo() {
        boolean hidden = SoundEffectManager.getInstance().isAuxiliaryInfoHidden();
        boolean show = !hidden;
        if (hidden) {
            CameraPrefs.currentSession = 0;
            refreshPage();
        } else {
            CameraPrefs.currentSession = 2;
            SoundEffectManager.getInstance().setHideAuxiliaryInfo(true);
            refreshPage();
        }
        SoundEffectManager.getInstance().setHideAuxiliaryInfo(show);
        SoundEffectManager.getInstance().saveSettingAsync();
        refreshPage();
    }

    public void toggleAwbSwitch() {
        boolean useAwb = !SoundEffectManager.getInstance().isUseSystemAwb();
        SoundEffectManager.getInstance().setUseSystemAwb(useAwb);
        SoundEffectManager.getInstance().saveSettingAsync();
        refreshPage();
        // The changed flag is set only after the setting is saved and the page refreshed.
        CameraPrefs.changed = true;
    }

    public void onBack() {
        hide();
    }

    /**
     * Like the other toggles, this one calls saveSettingAsync.
     */
    public void toggleLockExposureAndFocus() {
        boolean hidden = SoundEffectManager.getInstance().isFocusAndExposureLockHidden();
        boolean show = !hidden;
        // initialized ends up true exactly when the lock becomes shown. For example, hidden=true
        // gives initialized true and a new hidden value of false.
        if (!hidden) {
            CameraPrefs.initialized = false;
        } else {
            CameraPrefs.initialized = true;
        }
        SoundEffectManager.getInstance().setHideFocusAndExposureLock(show);
        SoundEffectManager.getInstance().saveSettingAsync();
        refreshPage();
    }
}
