/*
 * Keeps the camera screen's lock, timer and burst flags and turns each change into calls on the
 * host CameraAreaController: camera view settings, filter model updates followed by
 * notifyFilterChanged, and view refreshes. Focus lives in two places. The camera view takes view
 * coordinates, and the filter model stores a normalized point whose centre is 0.5, 0.5.
 * burstActive is mirrored into CameraPrefs.initialized so it survives page context changes. The
 * timer is a self-rescheduling check that refreshes the view once its timeout has passed, unless
 * clearTimer runs first.
 */
package app.focus;

import camera.CameraView;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;

import app.camera.prefs.CameraPrefs;

import app.util.ThreadUtils;

public class ManualCameraController {

    public final CameraAreaController host;

    public boolean exposureLocked;
    public boolean focusLocked;
    public boolean timerRunning;
    public boolean burstActive;
    public long lastTouchTime;
    public final long timeoutMs = 1000L;

    /**
     * Last focus touch in view coordinates; resetFocus and setManualFocus reuse it to release the
     * camera's focus point.
     */
    public float touchX, touchY;

    public final Event shootEvent;

    public ManualCameraController(CameraAreaController host) {
        this.host = host;
        shootEvent = new Event(5);
        // Starts as the inverse of the lock-hidden flag. It is copied into
        // CameraPrefs.initialized, which onPageContextChanged reads back.
        burstActive = !SoundEffectManager.getInstance().isFocusAndExposureLockHidden();
        CameraPrefs.initialized = burstActive;
        shootEvent.putExtraInfo("EVENT_SWITCH_REAR_FRONT_CAMERA", new Object());
    }

    /**
     * A no-op if already active, so repeated calls refresh only once.
     */
    public void startBurst() {
        if (burstActive) {
            return;
        }
        burstActive = true;
        CameraPrefs.initialized = true;
        refreshView();
    }


    public void stopBurst() {
        if (!burstActive) {
            return;
        }
        burstActive = false;
        CameraPrefs.initialized = false;
        // Recentres the normalized focus to 0.5, 0.5.
        host.getFilterModel().setFocusX(0.5f);
        host.getFilterModel().setFocusY(0.5f);
        host.notifyFilterChanged();
        refreshView();
    }

    public boolean isZoomed() {
        return host.getCameraView().isBackCameraSelected();
    }

    public void setZoom2(float v) {
        host.getCameraView().setZoom(v);
    }

    public float getExposure2() {
        return host.getFilterModel().getExposure();
    }

    public void setExposure2(float v) {
        host.getFilterModel().setExposure(v);
        host.notifyFilterChanged();
        refreshView();
    }

    public void lockFocus() {
        focusLocked = true;
    }

    public void unlockFocus() {
        focusLocked = false;
    }

    public Event getShootEvent() {
        return shootEvent;
    }

    public boolean isExposureLocked() {
        return exposureLocked;
    }

    public boolean isFocusLocked() {
        return focusLocked;
    }

    /**
     * Stores the start time and schedules the first check one timeoutMs later.
     */
    public void startTimer() {
        timerRunning = true;
        long now = System.currentTimeMillis();
        lastTouchTime = now;
        scheduleTimerCheck(lastTouchTime, timeoutMs);
    }

    public final void scheduleTimerCheck(long start, long timeoutMs) {
        ThreadUtils.runDelayed(() -> onTimerTick(start, timeoutMs), timeoutMs);
    }

    /**
     * Each check compares real elapsed time rather than trusting the delay.
     */
    public final void onTimerTick(long start, long timeoutMs) {
        if (!timerRunning) return;
        long now = System.currentTimeMillis();
        long elapsed = now - start;
        // Example: a check that fires at 990 ms with a 1000 ms timeout reschedules with start now
        // and timeout 10. The next check sees about 10 ms elapsed and refreshes.
        if (elapsed >= timeoutMs) {
            refreshView();
            return;
        }
        // not yet expired: check again after the remaining time
        scheduleTimerCheck(now, timeoutMs - elapsed);
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    public boolean isBurstActive() {
        return burstActive;
    }

    public void refreshView() {
        host.scheduleRefresh();
    }

    public void dispatchEvent(Event e) {
        host.notifyEvent(e);
    }

    public void clearShootListeners() {
        // The overlay's focus and metering tips (OverlayTipView.focusTip / meteringTip) close on a tap.
        host.getPageContext().getOverlayController().getExportModule().reset();
        host.getPageContext().getOverlayController().getPreviewModule().reset();
    }

    /**
     * Entering a camera setting context reloads burstActive from CameraPrefs, which startBurst and
     * stopBurst keep in step.
     */
    public void onPageContextChanged(BasePageContext<?> pageContext) {
        if (pageContext instanceof BaseCameraSettingPageContext) {
            burstActive = CameraPrefs.initialized;
            refreshView();
        }
    }

    public void beginGesture() {
        host.onShutterDown();
    }

    public void endGesture() {
        host.onSwitchPressed();
    }

    public void setFocusPoint(float x, float y) {
        touchX = x;
        touchY = y;
        host.getCameraView().setFocusPoint(x, y, true, true);
    }

    /**
     * The touch is stored even when no camera config exists, but the focus only moves when one
     * does.
     */
    public void setFocusPointFromView(float x, float y) {
        touchX = x;
        touchY = y;
        CameraView cameraView = host.getCameraView();
        if (cameraView != null && cameraView.getCameraConfig() != null) {
            CameraView.CameraConfig config = cameraView.getCameraConfig();
            // focus is stored normalized, with the y axis flipped
            float normalizedX = x / config.getWidth();
            float normalizedY = 1.0f - y / config.getHeight();
            host.getFilterModel().setFocusX(normalizedX);
            host.getFilterModel().setFocusY(normalizedY);
            host.notifyFilterChanged();
            host.getCameraView().setFocusPoint(x, y, true, false);
        }
    }

    /**
     * Same reset as setManualExposure(false), but without a view refresh. Manual camera
     * adjustments are undone only when custom exposure is in use.
     */
    public void restoreAutoExposure() {
        if (host.getUseCustomExposure()) {
            host.getCameraView().resetManualAdjustments();
        }
        host.getFilterModel().setExposureTimeLutParams(null, 0f);
        host.getFilterModel().setIsoLutParams(null, 0f);
        host.getFilterModel().setAutoExposure(true);
        host.notifyFilterChanged();
        exposureLocked = false;
    }

    /**
     * Locking only takes the filter out of auto exposure, without notifyFilterChanged. Unlocking
     * clears both LUT params and returns to auto.
     */
    public void setManualExposure(boolean needLock) {
        if (needLock) {
            exposureLocked = true;
            if (host.getFilterModel().isAutoExposure()) {
                host.getFilterModel().setAutoExposure(false);
            }
        } else {
            exposureLocked = false;
            if (host.getUseCustomExposure()) {
                host.getCameraView().resetManualAdjustments();
            }
            host.getFilterModel().setExposureTimeLutParams(null, 0.0f);
            host.getFilterModel().setIsoLutParams(null, 0.0f);
            host.getFilterModel().setAutoExposure(true);
            host.notifyFilterChanged();
        }
        refreshView();
    }

    /**
     * 重置定点对焦
     */
    public void resetFocus() {
        // Releases the camera's focus at the last touch point, then recentres the filter focus.
        host.getCameraView().setFocusPoint(touchX, touchY, false, false);
        host.getFilterModel().setFocusX(0.5f);
        host.getFilterModel().setFocusY(0.5f);
        host.notifyFilterChanged();
        focusLocked = false;
        // Intensity drops to -0.5 only when it is zero or above; a negative value is kept.
        if (host.getCameraView().getCurFocusIntensity() >= 0) {
            host.getCameraView().setFocusIntensity(-0.5f);
        }
    }

    /**
     * Locking just sets the flag. Unlocking zeroes the intensity, releases the focus point and
     * recentres.
     */
    public void setManualFocus(boolean isLocked) {
        if (isLocked) {
            focusLocked = true;
        } else {
            focusLocked = false;
            host.getCameraView().setFocusIntensity(0f);
            host.getCameraView().setFocusPoint(touchX, touchY, false, false);
            host.getFilterModel().setFocusX(0.5f);
            host.getFilterModel().setFocusY(0.5f);
            host.notifyFilterChanged();
        }
        // Dispatched for both locking and unlocking.
        dispatchEvent(shootEvent);
    }

    /**
     * Pending checks see this flag and stop without refreshing.
     */
    public void clearTimer() {
        timerRunning = false;
    }
}
