package app.camera.advancedsetting;

import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;

import app.camera.prefs.CameraPrefs;
import app.page.camerasetting.CameraSettingToggle;

/**
 * Click actions for the advanced settings panel. Each one changes a CameraSettingManager setting
 * and then refreshes the page.
 */
public class AdvancedSettingPresenter extends CameraSettingToggle {

    public AdvancedSettingPresenter(BaseCameraSettingPageContext pageContext) {
        super(pageContext);
    }

    /**
     * The AWB group is shown only while this shared static flag is set.
     */
    public boolean isEnabled() {
        return CameraPrefs.dirty;
    }

    /**
     * setHideAuxiliaryInfo(show) below decides the final stored value, whichever branch ran.
     */
    public void toggleAuxiliaryInfo() {
        boolean hidden = CameraSettingManager.getInstance().isAuxiliaryInfoHidden();
        boolean show = !hidden;
        if (hidden) {
            CameraPrefs.currentSession = 0;
            refreshPage();
        } else {
            CameraPrefs.currentSession = 2;
            CameraSettingManager.getInstance().setHideAuxiliaryInfo(true);
            refreshPage();
        }
        CameraSettingManager.getInstance().setHideAuxiliaryInfo(show);
        // Persisted asynchronously. The in-memory value is already updated, so the refresh below
        // reads the new state.
        CameraSettingManager.getInstance().saveSettingAsync();
        refreshPage();
    }

    public void toggleAwbSwitch() {
        boolean useAwb = !CameraSettingManager.getInstance().isUseSystemAwb();
        CameraSettingManager.getInstance().setUseSystemAwb(useAwb);
        CameraSettingManager.getInstance().saveSettingAsync();
        refreshPage();
        CameraPrefs.changed = true;
    }

    public void onBack() {
        hide();
    }

    /**
     * Unlike the other toggles, this one does not call saveSettingAsync.
     */
    public void toggleLockExposureAndFocus() {
        boolean hidden = CameraSettingManager.getInstance().isFocusAndExposureLockHidden();
        boolean show = !hidden;
        if (!hidden) {
            CameraPrefs.initialized = false;
        } else {
            CameraPrefs.initialized = true;
        }
        CameraSettingManager.getInstance().setHideFocusAndExposureLock(show);
        refreshPage();
    }
}
