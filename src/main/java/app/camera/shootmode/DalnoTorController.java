/*
 * Keeps the camera page's selected shoot mode and a countdown flag, and reconfigures filters,
 * zoom, burst handling and saved defaults when the mode changes. The constructor takes registry
 * entry 0 ("manual") unless both CameraPrefs flags are set, in which case it takes entry 1.
 * selectMode swaps currentMode, runs applyMode, then calls stopCountdown. applyMode has a "self
 * timer" branch and a branch for every other mode, and these set auto tone, zebra, focus peaking
 * and preview mode in opposite ways. startCountdown and stopCountdown flip countingDown and notify
 * the host, while ShootModeOverlayController reads isCountingDown and isSuppressed.
 */
package app.camera.shootmode;

import android.text.TextUtils;

import analytics.BurstModeStats;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.tencent.mmkv.MMKV;

import app.camera.prefs.CameraPrefs;

import app.camera.overlay2.CameraOverlayHub;

import vip.VipManager;

import velvonex.VelvoNexState;

public class DalnoTorController {
    public final CameraOverlayHub host;
    public final MMKV prefs;

    // 状态容器
    public ShootMode currentMode;
    /**
     * Set only by startCountdown and cleared only by stopCountdown; each change is followed by
     * resetCapture.
     */
    public boolean countingDown;
    /**
     * When true, startCountdown does nothing and the overlay controller ignores events.
     */
    public boolean suppressed;
    /**
     * Cleared by the first onShutter call made in self timer mode; nothing in this class sets it
     * back to true, so that setup runs once per instance.
     */
    public boolean firstShot = true;

    /**
     * Written by onShutter from CameraPrefs and by the self timer branch of applyMode from the
     * view's video-mode state.
     */
    public boolean autoToneEnabled;
    /**
     * Auto-tone value captured on entering self timer and written back on leaving it; until self
     * timer has been entered once it stays false, so a non-self-timer applyMode turns auto tone
     * off.
     */
    public boolean savedAutoTone = false;

    public DalnoTorController(CameraOverlayHub host) {
        this.host = host;
        // If we no longer need to preserve the camera mode, always fall back to MANUAL.
        final int defaultModeIndex = (!CameraPrefs.isPreserveCameraMode()
                || !CameraPrefs.isDefaultUseDalnoTorMode())
                ? 0
                : 1;
        // The index lookup needs at least two registry modes; for example, preservation on with
        // the DalnoTor default on gives index 1, and either flag off gives index 0.
        this.currentMode = ShootModeRegistry
                . getInstance()
                . getModes()
                . get(defaultModeIndex);
        // Store used here only for the SP_KEY_SHOW_CONTINUOUS_SHOOT flag that limits the tips view
        // to one showing.
        prefs = MMKV.mmkvWithID("SP_NAME_CONTINUOUS_SHOOT", 0);
    }

    /** 供 UI & Adapter 读取当前选中模式 */
    public ShootMode getCurrentMode() {
        return currentMode;
    }

    /**
     * Returns early when no countdown runs, so resetCapture fires only on a true-to-false change;
     * the call at the end of selectMode is silent when nothing was counting.
     */
    public void stopCountdown() {
        if (!countingDown) {
            return;
        }
        countingDown = false;
        resetCapture();
    }

    /**
     * Acts only on the first shutter press while the mode id is "self timer": it repeats the
     * preset, zoom and exposure resets of applyMode, dispatches a pause event, then clears
     * firstShot.
     */
    public void onShutter() {
        if (firstShot && TextUtils.equals("self timer", currentMode.id)) {
            autoToneEnabled = CameraPrefs.isPreserveCameraMode()
                    && CameraPrefs.isDefaultUseVideoMode();
            host.getPageContext().getCameraAreaView().switchPresetMode(false);
            host.getPresetController2().resetZoomMode();
            host.getPageContext().dispatchEvent(Event.EventTypes.pause);
            host.getPageContext().getCameraAreaView().resetExposure();
            firstShot = false;
        }
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public boolean isManual() {
        // Modes are told apart by id string; TextUtils.equals returns false instead of throwing
        // when an id is null.
        return TextUtils.equals(currentMode.id, "manual");
    }

    public boolean isSelfTimer() {
        return TextUtils.equals(currentMode.id, "self timer");
    }

    /** 是否正在倒计时 */
    public boolean isCountingDown() {
        return countingDown;
    }

    public boolean hasSavedAutoTone() {
        return savedAutoTone;
    }

    public void resetCapture() {
        host.notifyPageEvent();
    }

    /**
     * Helper and panel resets run first so each branch starts from defaults; users who are neither
     * VIP nor on trial also get pro parameters reset and disabled.
     */
    public final void applyMode() {
        CameraPageContext pageContext = host.getPageContext();

        //进入模式时先重置参数
        pageContext . getHelper() . reset();
        pageContext . getCameraManager() . getPanelState() . resetPanels();
        if(!VipManager.getInstance().isVip() && !VipManager.getInstance().isTrial())
        {
            host.getPageContext().getHelper().getProParams().resetToDefault();
            host.getPageContext().getHelper().getProParams().setEnabled(false);

        }

        // Self-timer branch: stores the auto-tone flag and turns it off, stops the burst
        // handler, disables zebra and peaking, and sets preview mode 2.
        if (TextUtils.equals("self timer", currentMode.id)) {
            BurstModeStats.reportBurstEnter();
            // Read before the next line forces auto tone off, so the user's value survives for the
            // other branch to restore.
            savedAutoTone = pageContext.getCameraAreaView().getFilterModel().isUseAutoTone();
            pageContext.getCameraAreaView().getFilterModel().setUseAutoTone(false);
            pageContext.getHelper().applyFilter();

            host.getStateHolder().clearStateExceptGrid();
            host.getStateHolder().clear();
            if (pageContext.getCameraAreaView().getPageEventHandler() != null) {
                pageContext.getCameraAreaView().getPageEventHandler().stopBurst();
            }
            autoToneEnabled = pageContext.getCameraAreaView().isVideoMode();
            pageContext.getCameraAreaView().switchPresetMode(false);
            host.getPresetController2().resetZoomMode();
            pageContext.getCameraAreaView().resetExposure();
            // Tips show only while the flag is absent or false; writing true afterwards keeps them
            // from showing again from this store.
            if (!this.prefs.getBoolean("SP_KEY_SHOW_CONTINUOUS_SHOOT", false)) {
                // 第一次显示，显示 tips 界面
                host.getListStore2().showTips();
                this.prefs.putBoolean("SP_KEY_SHOW_CONTINUOUS_SHOOT", true).apply();
            }
            pageContext.getCaptureControl().refresh();
            pageContext.getHelper().applyShootState(pageContext.getHelper().getShootState());
            CameraAreaController cameraAreaController = pageContext.getCameraAreaView();
            cameraAreaController.getFilterModel().setUseZebra(false);
            cameraAreaController.getFilterModel().setUseFocusPeaking(false);

            // 保存相机模式
            if (CameraPrefs.isPreserveCameraMode()) {
                CameraPrefs.setDefaultUseDalnoTorMode(true);
                CameraPrefs.setDefaultUseVideoMode(false);
            }
            // Zoom reset and preview mode 2 go into the filter model before notifyFilterChanged
            // announces them; the return keeps the other branch from running.
            cameraAreaController.setZoomValue(0.0F);
            cameraAreaController.getFilterModel().setPreviewMode(2);
            cameraAreaController.notifyFilterChanged();
            return;
        }

        // Restarts the burst handler only when the focus/exposure lock control is not hidden in
        // settings (as the capture controller's applyShootMode does).
        if (!SoundEffectManager.getInstance().isFocusAndExposureLockHidden()) {
            pageContext.getCameraAreaView().getPageEventHandler().startBurst();
        }
        // Restores the value stored on entering self timer before the filter is applied.
        pageContext.getCameraAreaView().getFilterModel().setUseAutoTone(savedAutoTone);
        pageContext.getHelper().applyFilter();
        host.getStateHolder().clearStateExceptGrid();
        host.getStateHolder().clear();
        pageContext.getCameraAreaView().resetExposure();

        pageContext.getHelper().restoreFilter();
        host.getEventHub().syncFromPlayer();

        host.getPresetController2().syncZoomLevel();

        pageContext.getCameraAreaView().switchPresetMode(false);
        pageContext.getHelper().updatePreview();
        pageContext.getCaptureControl().refresh();
        pageContext.getHelper().applyShootState(pageContext.getHelper().getShootState());
        // Zebra and focus peaking come back from the panel camera state instead of staying off as
        // in self timer.
        VelvoNexState assistState = pageContext . getCameraManager() . getPanelState() . getCameraState();
        final boolean useZebra = assistState . getZebraEnabled();
        final boolean useFocusPeaking = assistState . getFocusPeakingEnabled();
        CameraAreaController cameraAreaController = pageContext.getCameraAreaView();
        cameraAreaController.getFilterModel().setUseZebra(useZebra);
        cameraAreaController.getFilterModel().setUseFocusPeaking(useFocusPeaking);

        // 保存相机模式
        if (CameraPrefs.isPreserveCameraMode()) {
            CameraPrefs.setDefaultUseDalnoTorMode(false);
            CameraPrefs.setDefaultUseVideoMode(false);
        }
        cameraAreaController.setZoomValue(0.0F);
        cameraAreaController.getFilterModel().setPreviewMode(0);
        cameraAreaController.notifyFilterChanged();
    }

    /** 点击遮盖层时调用 */
    public void cancelCountdown() {
        stopCountdown();
    }

    public void selectMode(ShootMode newMode) {
        // Reselecting a mode with the same id is ignored, so applyMode does not rerun; otherwise
        // the mode is applied before any countdown is stopped.
        if (TextUtils.equals(currentMode.id , newMode.id)) {
            return;
        }
        currentMode = newMode;
        applyMode();
        stopCountdown();
    }

    public void setSuppressed(final boolean suppress) {
        this.suppressed = suppress;
    }

    public void setModeSilently(final ShootMode mode) {
        // Changes the mode without applyMode or stopCountdown, leaving camera settings and the
        // countdown untouched.
        currentMode = mode;
    }

    public void startCountdown() {
        // Ignored while already counting or suppressed, so resetCapture fires once per
        // false-to-true change.
        if (countingDown || suppressed) return;

        countingDown = true;
        resetCapture();
    }
}
