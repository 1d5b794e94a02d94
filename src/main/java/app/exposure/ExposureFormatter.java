/*
 * Turns the filter model's exposure progress into a one-decimal exposure value string, reaching
 * the model through the host's page context.
 */
package app.exposure;

import app.camera.LightItem;

import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;

import java.text.DecimalFormat;

/** 
 * Responsible for formatting exposure values for display.
 */
public class ExposureFormatter {
    public final LightItem host;

    public ExposureFormatter(LightItem host) {
        this.host = host;
    }

    // maps a 0..1 progress to an exposure value in -4..4
    public final float toExposureValue(float progress) {
        // Linear map where 0 gives -4, 0.5 gives 0 and 1 gives 4; values outside 0..1 are not
        // clamped.
        return progress * 8f + -4f;
    }

    public String formatExposure() {
        CameraPageContext context = host.getPageContext();
        if (context == null) {
            // A missing context or model falls back to the string for zero exposure.
            return "0.0";
        }
        FilterOperationModel model = context.getCameraAreaView().getFilterModel();
        if (model == null) {
            return "0.0";
        }
        float progress = model.getExposure();
        float ev = toExposureValue(progress);
        DecimalFormat format = new DecimalFormat("0.0");
        return format.format(ev);
    }
}
