/*
 * Builds the text label for the camera's current focus intensity. A missing camera view, or an
 * intensity of zero or below, gives the localized auto-focus string; any other value is printed
 * with one decimal place.
 */
package app.camera.focus;

import app.camera.CameraModeController;
import camera.CameraView;

import com.accordion.pro.camera.R;

import java.util.Locale;

import app.core2.PageNavigator;

public class FocusLabelFormatter {

    public final CameraModeController cameraPage;

    public FocusLabelFormatter(CameraModeController page) {
        this.cameraPage = page;
    }

    public String describeFocus() {
        CameraView cameraView = cameraPage.getPageContext().getCameraAreaView().getCameraView();
        float intensity = cameraView == null ? 0f : cameraView.getCurFocusIntensity();
        if (Float.compare(intensity, 0f) <= 0) {
            return PageNavigator.getInstance().getApplication().getString(R.string.camera_manual_focus_auto);
        }
        // Locale.US keeps the decimal mark a dot in every locale, so 0.5 prints as 0.5 and never
        // as 0,5.
        return String.format(Locale.US, "%.1f", intensity);
    }
}
