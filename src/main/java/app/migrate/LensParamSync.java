/*
 * Copies a project's older lens and frame settings into their newer sub-models. The lens model's
 * fifteen effect parameters, from squeeze to soft focus, are written one by one into its custom
 * parameter model. Then the render model's frame id and frame position are moved into the frame
 * model. Only getters are called on the source fields.
 */
package app.migrate;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public class LensParamSync {

    public static void syncLensCustomParams(PrjFileModel origModel) {
        RenderModel renderModel = origModel.getRenderModel();
        LensModel lensModel = renderModel.getLensModel();
        LensCustomParamModel lensCustomParamModel = lensModel.getLensCustomParamModel();
        // 复制lensModel的各种属性到lensCustomParamModel
        lensCustomParamModel.setSqueeze(lensModel.getSqueeze());
        lensCustomParamModel.setRotation(lensModel.getRotation());
        lensCustomParamModel.setSoft(lensModel.getSoft());
        lensCustomParamModel.setReflex(lensModel.getReflex());
        lensCustomParamModel.setEclipse(lensModel.getEclipse());
        lensCustomParamModel.setxDispersion(lensModel.getxDispersion());
        lensCustomParamModel.setyDispersion(lensModel.getyDispersion());
        lensCustomParamModel.setSwirly(lensModel.getSwirly());
        lensCustomParamModel.setRadiation(lensModel.getRadiation());
        lensCustomParamModel.setCurvature(lensModel.getCurvature());
        lensCustomParamModel.setDistortion(lensModel.getDistortion());
        lensCustomParamModel.setStress(lensModel.getStress());
        lensCustomParamModel.setDust(lensModel.getDust());
        lensCustomParamModel.setGrain(lensModel.getGrain());
        lensCustomParamModel.setSoftFocus(lensModel.getSoftFocus());

        // Frame data moves from the render model's own top-level fields into FrameModel. The id is
        // set directly, while the position goes through copyValueFrom on the frame model's
        // position object.
        FrameModel frameModel = renderModel.getFrameModel();
        frameModel.setFrameId(renderModel.getFrameId());
        frameModel.getFramePosModel().copyValueFrom(renderModel.getFramePosModel());
    }
}
