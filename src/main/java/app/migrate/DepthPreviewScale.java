/*
 * Clamps the depth preview scale of the project's render model into the range 0.75 to 2, in place.
 */
package app.migrate;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public class DepthPreviewScale {
    public static void clampDepthScale(PrjFileModel origModel) {
        DepthPreview3DModel depthPreview3DModel = origModel.renderModel.getElveRex().getDepthPreview3DModel();
        // For example, 0.5 becomes 0.75 and 3 becomes 2; values inside the range, including both
        // bounds, are kept.
        if (depthPreview3DModel.getScale() < 0.75f) {
            depthPreview3DModel.setScale(0.75f);
        }
        if (depthPreview3DModel.getScale() > 2.f) {
            depthPreview3DModel.setScale(2f);
        }
    }
}
