/*
 * Converts between the camera's normalized zoom intensity and a zoom ratio, and keeps a map of up
 * to three preset slots (keys 0 to 2) that the overlay displays. The ratio is (max - min) *
 * intensity + base, and selectZoomLevel applies the inverse; slider changes rewrite the selected
 * slot with the live ratio. An active flag is tracked alongside an auto or manual mode, which
 * falls back to auto once two seconds pass without interaction. Each state change calls
 * refreshPreview, which notifies the host. getZoomLevels must run before updateZoomLevels,
 * setZoomIntensity or selectZoomLevel, since they use the map without a null check.
 */
package app.zoom;

import camera.CameraView;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.prefs.CameraPrefs;

import java.util.HashMap;
import java.util.Map;

import pricing.PriceFormatter;
import app.util.ThreadUtils;

public class ZoomController {

    /**
     * Maps slot index to displayed ratio. It is created lazily by getZoomLevels and shared with
     * the overlay adapter, so entries are changed in place rather than replaced.
     */
    public Map<Integer, Float> zoomLevelMap;
    /**
     * Wall-clock milliseconds of the last tap or drag start; onAutoHideTimeout compares against
     * it.
     */
    public long lastInteractionTime;
    /**
     * The slot highlighted in the overlay, which is overwritten with the current ratio after a
     * zoom change.
     */
    public int selectedIndex;
    public boolean active;

    // 0: auto mode, 1: manual mode
    public int zoomMode = 0;

    public final CameraOverlayHub host;

    public ZoomController(CameraOverlayHub host) {
        this.host = host;
    }


    /**
     * Keeps the reachable fixed presets of 1x, 2x, 3x except in the slot holding the current zoom, which
     * the caller overwrites. Below 1x nothing changes.
     */
    public void updateZoomLevels() {

        Integer zeroIndex = 0;
        Integer oneIndex = 1;
        Integer twoIndex = 2;
        Float one = 1.0f;
        Float two = 2.0f;
        Float three = 3.0f;

        float currentZoom = getCurrentZoom();

        // Example: a current ratio of 2.5 picks slot 1, resets slot 0 to 1x and slot 2 to 3x when
        // the max allows, and the caller then writes 2.5 into slot 1.
        if (currentZoom >= three) {
            selectedIndex = twoIndex;
            zoomLevelMap.put(zeroIndex, one);
            zoomLevelMap.put(oneIndex, two);
        } else if (currentZoom >= two) {
            selectedIndex = oneIndex;
            zoomLevelMap.put(zeroIndex, one);
            if (getMaxZoom() >= three) zoomLevelMap.put(twoIndex, three);
        } else if (currentZoom >= one) {
            selectedIndex = zeroIndex;
            if (getMaxZoom() >= two) zoomLevelMap.put(oneIndex, two);
            if (getMaxZoom() >= three) zoomLevelMap.put(twoIndex, three);
        }
    }

    public void scheduleAutoHide() {
        // Posts the timeout check 2000 ms later; earlier posts are not cancelled, and their checks
        // simply do nothing while interaction is recent.
        ThreadUtils.postDelayed(this::onAutoHideTimeout, 2000L);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public float getCurrentZoom() {
        float curZoomIntensity = host.getPageContext().getCameraAreaView().getCameraView().getCurZoomIntensity();
        // Example: min 1, max 5, base 1 and intensity 0.5 give 4 * 0.5 + 1 = 3.
        return (getMaxZoom() - getMinZoom()) * curZoomIntensity + getBaseZoom();
    }

    public float getBaseZoom() {
        try {
            float zoomRatio = host.getPageContext().getCameraAreaView().getCameraView().getCameraConfig().getMinZoom();
            // The minimum is truncated to a whole number, so 0.6 becomes base 0. Any exception,
            // including one from a null config, yields 1.
            return (int) zoomRatio;
        } catch (Exception e) {
            return 1;
        }
    }

    public float getMaxZoom() {
        try {
            CameraView.CameraConfig cameraConfig = host.getPageContext().getCameraAreaView().getCameraView().getCameraConfig();
            if (cameraConfig != null) {
                // Also truncated, so 8.7 becomes 8. A missing config gives 1, but an exception
                // gives 5.
                return (int) cameraConfig.getMaxZoom();
            }
        } catch (Exception e) {
            return 5.0f;
        }
        return 1;
    }

    public float getMinZoom() {

        try {
            CameraView.CameraConfig cameraConfig = host.getPageContext().getCameraAreaView().getCameraView().getCameraConfig();
            if (cameraConfig != null) {
                // Uses the same truncation; both a missing config and an exception give 1.
                return (int) cameraConfig.getMinZoom();
            }
        } catch (Exception e) {
        }
        return 1.0f;

    }

    public Map<Integer, Float> getZoomLevels() {
        if (zoomLevelMap != null) return zoomLevelMap;

        // Built only once. Slots are added from 0 upward for each whole ratio up to 3 that the
        // truncated max reaches, so a max of 2.9 yields slots 0 and 1.
        zoomLevelMap = new HashMap<>();

        float maxZoom = getMaxZoom();
        if (maxZoom >= 1) {
            zoomLevelMap.put(0, 1.0f);
        }
        if (maxZoom >= 2) {
            zoomLevelMap.put(1, 2.0f);
        }
        if (maxZoom >= 3) {
            zoomLevelMap.put(2, 3.0f);
        }
        return zoomLevelMap;
    }

    public void deactivate() {
        // Only an actual change refreshes the overlay; activate follows the same rule.
        if (!active) return;
        active = false;
        refreshPreview();
    }

    public void resetZoomMode() {
        zoomMode = 0;
        refreshPreview();
    }

    public boolean isAutoZoomMode() {
        return zoomMode == 0;
    }

    public boolean isZoomActive() {
        // Zoom counts as active only while the portrait-style preference is off.
        return active && !CameraPrefs.isPreservePortraitStyle();
    }

    public boolean isMirrored() {
        // Returns whether the overlay's tool module is enabled; the overlay view hides itself when
        // this is true.
        return host.getPageContext().getOverlayController().getToolModule().isEnabled();
    }

    public boolean isManualZoomMode() {
        return zoomMode == 1;
    }

    public final void onAutoHideTimeout() {
        // Resets to auto mode only when no interaction happened in the last 2000 ms, so a later
        // interaction defers the reset to a later check.
        if (System.currentTimeMillis() - lastInteractionTime >= 2000L) {
            zoomMode = 0;
            refreshPreview();
        }
    }

    public void refreshPreview() {
        host.notifyPageEvent();
    }

    public void syncZoomLevel() {
        // Unlike setZoomIntensity, this does nothing until the map exists.
        if (zoomLevelMap == null) {
            return;
        }
        float currentZoomLevel = getCurrentZoom();
        updateZoomLevels();
        // Stores the live ratio, passed through PriceFormatter.format, into the slot that
        // updateZoomLevels picked.
        zoomLevelMap.put(selectedIndex, PriceFormatter.format(currentZoomLevel));
        refreshPreview();
    }

    public void setZoomIntensity(float zoom) {
        host.getPageContext().getCameraAreaView().getCameraView().setZoom(zoom);

        // When custom parameters are preserved, the raw intensity also becomes the saved default
        // zoom.
        if (CameraPrefs.isPreserveCustomParameters()) {
            CameraPrefs.setDefaultZoom(zoom);
        }

        float currentZoomLevel = getCurrentZoom();
        updateZoomLevels();
        // A NaN ratio, as a NaN intensity would produce, is stored as 1x instead.
        zoomLevelMap.put(selectedIndex, Float.isNaN(currentZoomLevel) ? 1.0f : PriceFormatter.format(currentZoomLevel));
        host.notifyPageEvent();
    }

    public void selectZoomLevel(int index) {
        Float zoomLevel = zoomLevelMap.get(index);
        if (zoomLevel == null) return;

        selectedIndex = index;

        float zoomRange = getMaxZoom() - getMinZoom();
        // This is the inverse of getCurrentZoom: level 3 with base 1 and range 4 gives (3 - 1) / 4
        // = 0.5. A zero range gives 0 to avoid dividing by zero.
        float newZoom = zoomRange > 0 ? (zoomLevel - getBaseZoom()) / zoomRange : 0f;

        host.getPageContext().getCameraAreaView().getCameraView().setZoom(newZoom);

        if (CameraPrefs.isPreserveCustomParameters()) {
            CameraPrefs.setDefaultZoom(newZoom);
        }

        // A tap switches to manual mode, so the overlay swaps the preset list for the slider until
        // the auto-hide check restores auto mode.
        zoomMode = 1;
        markInteraction();
        scheduleAutoHide();
        refreshPreview();
    }

    public void markInteraction() {
        this.lastInteractionTime = System.currentTimeMillis();
    }

    public void activate() {
        if (active) return;
        active = true;
        refreshPreview();
    }


}
