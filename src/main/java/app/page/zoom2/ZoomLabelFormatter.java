/*
 * Builds the camera zoom label, such as "2.3X", from the camera view's normalized zoom intensity.
 * formatZoomLabel maps the intensity linearly onto the min/max range set through the setters and
 * truncates the result to one decimal. A missing camera view or a NaN intensity gives "1.0X".
 */
package app.page.zoom2;

import app.camera.CameraModeController;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ZoomLabelFormatter {

    public float maxZoom = 5f;
    public float minZoom = 1f;

    public final CameraModeController context;

    public ZoomLabelFormatter(CameraModeController context) {
        this.context = context;
    }

    // Maps the normalized zoom intensity onto the [minZoom, maxZoom] range.
    public final float interpolate(float progress) {
        // A zero at either bound skips the mapping and returns 1.
        if (minZoom == 0 || maxZoom == 0) {
            return 1f;
        }
        // With the defaults 1 and 5, progress 0.5 gives 1 + 0.5 * 4 = 3.
        return minZoom + (progress * (maxZoom - minZoom));
    }

    public String formatZoomLabel() {
        var cameraArea = context.getPageContext().getCameraAreaView();
        var cameraView = cameraArea.getCameraView();
        if (cameraView == null) {
            return "1.0X";
        }
        float zoomIntensity = cameraView.getCurZoomIntensity();
        if (Float.isNaN(zoomIntensity)) {
            return "1.0X";
        }

        float actualZoom = interpolate(zoomIntensity);
        DecimalFormat df = new DecimalFormat("0.0");
        // DOWN truncates instead of rounding, so 2.99 is shown as 2.9X.
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(actualZoom) + "X";
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }
}
