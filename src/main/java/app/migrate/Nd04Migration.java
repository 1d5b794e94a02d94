/*
 * Sets the ND04 lens radius to 50 for version 6 projects whose lens id is ND04.
 */
package app.migrate;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * 镜头为 ND04 时, 将 nd04 radius 设为 50
 */
public class Nd04Migration {

    public static void migrate(PrjFileModel project) {
        RenderModel model = project.getRenderModel();
        LensModel lensModel = model.getLensModel();

        // TextUtils.equals also accepts a null lens id, which simply does not match.
        if (TextUtils.equals(model.getLensId(), "ND04")) {
            lensModel.setNd04Radius(50);
        }
    }

}
