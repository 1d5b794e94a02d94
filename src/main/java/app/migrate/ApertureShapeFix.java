/*
 * Resets the aperture model's shape id to 0 when it is 17, 18 or 19, and leaves any other shape id
 * unchanged.
 */
package app.migrate;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public class ApertureShapeFix {

    public static void resetApertureShape(PrjFileModel origModel) {
        ApertureModel apertureModel = origModel.renderModel.getApertureModel();
        int shapeId = apertureModel.getShapeId();
        if (shapeId != 19 && shapeId != 17 && shapeId != 18) {
            return;
        }
        apertureModel.setShapeId(0);
    }
}
