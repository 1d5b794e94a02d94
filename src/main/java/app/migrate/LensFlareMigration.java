/*
 * Fills the tune flare model's flare map for version 8 projects and aligns the watermark liner
 * with the frame liner. The five legacy flare models, which ApertureFlareMigration filled from the
 * lens model, are upgraded into entries LensFlare1 to LensFlare5. LensFlare6 to LensFlare8 get
 * fresh instances. The liner copy depends on FrameMigration having written frame_liner one step
 * before.
 */
package app.migrate;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.BaseMNLensFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare6Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare7Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare8Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.frame2.FrameListConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;

import java.util.Map;

/**
 * 将旧的 flare 参数升级后放入 flareModelMap, 并同步线性边框的 watermark_liner
 */
public class LensFlareMigration {

    public static void migrate(PrjFileModel prjFileModel) {
        TuneFlareModel tuneFlareModel = prjFileModel.renderModel.getTuneFlareModel();
        Map<String, BaseMNLensFlareModel> flareModelMap = tuneFlareModel.getFlareModelMap();
        // put overwrites any entry already under these keys, so earlier map contents for all eight
        // names are replaced.
        flareModelMap.put("LensFlare1", tuneFlareModel.getMnLensFlareModel1().upgrade());
        flareModelMap.put("LensFlare2", tuneFlareModel.getMnLensFlareModel2().upgrade());
        flareModelMap.put("LensFlare3", tuneFlareModel.getMnLensFlareModel3().upgrade());
        flareModelMap.put("LensFlare4", tuneFlareModel.getMnLensFlareModel4().upgrade());
        flareModelMap.put("LensFlare5", tuneFlareModel.getMnLensFlareModel5().upgrade());
        flareModelMap.put("LensFlare6", new LensFlare6Model());
        flareModelMap.put("LensFlare7", new LensFlare7Model());
        flareModelMap.put("LensFlare8", new LensFlare8Model());

        // 线性边框时, 将 frame_liner 的值拷贝到 watermark_liner
        {
            FrameModel frameModel = prjFileModel.getRenderModel().getFrameModel();
            // A linear frame is one whose listed parameters include the frame_liner width.
            FrameListItemBean frameBean = FrameListConfig.getInstance().findById(frameModel.getFrameId());
            // Unknown frame ids, frames without a parameter list and frames whose parameters lack
            // frame_liner all skip the copy.
            if (frameBean != null && frameBean.parameters != null && frameBean.parameters.contains("frame_liner")) {
                // The stored value is cast to Integer; a missing value leaves watermark_liner
                // untouched.
                Integer value = (Integer) frameModel.getValue("frame_liner");
                if (value != null) {
                    frameModel.setValue("watermark_liner", value);
                }
            }
        }
    }
}
