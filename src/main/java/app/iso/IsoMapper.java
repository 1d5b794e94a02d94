/*
 * Converts between a 0..1 control ratio and an ISO value by linear interpolation, over the fixed
 * 50..3200 range or over a configurable mapped range, as chosen by useMapping.
 */
package app.iso;

import app.camera.CameraModeController;

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController;

/**
 * Maps between a 0..1 control ratio and ISO values.
 */
public class IsoMapper {

    public final CameraModeController host;

    public final float rawMax = 3200.0f;
    public final float rawMin = 50.0f;


    // false 使用全范围 iso
    public boolean useMapping;
    public float mappedMax;
    public float mappedMin;

    public IsoMapper(CameraModeController host) {
        this.host = host;
    }


    /**
     * Example without mapping: ratio 0.5 gives 50 + 3150 * 0.5 = 1625. Ratios outside 0..1 are not
     * clamped.
     */
    public float toIso(float ratio) {
        if (useMapping) {
            return mappedMin + (mappedMax - mappedMin) * ratio;
        } else {
            return rawMin + (rawMax - rawMin) * ratio;
        }
    }

    /**
     * Inverse of toIso: 1625 without mapping gives 1575 / 3150 = 0.5. Only the mapped branch
     * clamps values below the minimum to 0, and mappedMax must differ from mappedMin.
     */
    public float fromIso(int iso) {
        if (useMapping) {
            if (iso < mappedMin) {
                return 0.0f;
            }
            return (iso - mappedMin) / (mappedMax - mappedMin);
        } else {
            return (iso - rawMin) / (rawMax - rawMin);
        }
    }

    /**
     * The filter model's ISO value is treated as a ratio, passed through toIso and truncated to an
     * int for display; without a filter model a fixed text is returned.
     */
    public String getIsoText() {
        CameraAreaController cameraAreaView = host.getPageContext().getCameraAreaView();
        if (cameraAreaView.getFilterModel() == null) {
            return "60";
        } else {
            return String.valueOf((int) toIso(cameraAreaView.getFilterModel().getIso()));
        }
    }

    public void setMappedMax(float mappedMax) {
        this.mappedMax = mappedMax;
    }

    public void setMappedMin(float mappedMin) {
        this.mappedMin = mappedMin;
    }

    public void setUseMapping(boolean useMapping) {
        this.useMapping = useMapping;
    }
}
