/*
 * Holds one process-wide render model used as an edit template and copies it onto projects.
 * applyTemplate takes a render model, resets the parts tied to its source image and marks the
 * template applied. applyToProject does nothing until then; it writes the template over a
 * project's render model and then restores project-specific parts from a snapshot. Both methods
 * share renderModel and applied, so applyTemplate must run first.
 */
package app.recipe;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.WelveRioModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import media.MediaMetadata;
import app.overlay.res.OverlayResManager;
import watermark.LogoDataManager;

//编辑模板管理
public class EditTemplateManager {
    /**
     * The instance is built when this holder class is first initialized, which the JVM does once
     * and thread-safely.
     */
    public static final class InstanceHolder {
        public static final EditTemplateManager INSTANCE = new EditTemplateManager();

        public static EditTemplateManager getInstance() {
            return INSTANCE;
        }
    }

    public static EditTemplateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Same object for the life of the manager; applyTemplate overwrites its values and
     * getRenderModel hands out this instance itself.
     */
    public final RenderModel renderModel = new RenderModel();
    public boolean applied;

    public EditTemplateManager() {}

    public void applyTemplate(RenderModel rModel) {
        // The copy comes first so that the resets below override the copied crop, tune and mask
        // values.
        renderModel.copyValueFrom(rModel);
        // 裁剪数据特殊处理
        CropModel cropModel = new CropModel();
        // Copying from a freshly built model returns a part to its defaults; the same pattern
        // resets the two tune submodels below.
        renderModel.getCropModel().copyValueFrom(cropModel);
        TuneModel tuneModel = renderModel.getTuneModel();
        // 色调hdr模型
        WelveRioModel welveRioModel = new WelveRioModel();
        tuneModel.getWelveRioModel().copyValueFrom(welveRioModel);
        TuneRenvoVoModel tuneRenvoVoModel = new TuneRenvoVoModel();
        tuneModel.getTuneRenvoVoModel().copyValueFrom(tuneRenvoVoModel);
        // 是否使用降噪
        tuneModel.setAiDenoiseUsed(false);
        // 重置蒙版数据
        for (ValvoVelInfo valvoVelInfo: renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
            // 重置区域影响
            valvoVelInfo.getLanvaVoModel().getLanvaVoRecordModelList().clear();
            // 仅对明度和色彩蒙版清空
            if (valvoVelInfo.getMaskType() == MaskType.LUMINANCE || valvoVelInfo.getMaskType() == MaskType.COLOR) {
                // Every mask has its area records cleared above, but only luminance and color
                // masks also lose their mask data; other types keep it.
                valvoVelInfo.resetMaskData();
            }
        }
        applied = true;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public boolean isApplied() {
        return applied;
    }


    public void applyToProject(PrjFileModel prjFileModel) {
        if (!applied) {
            return;
        }

        RenderModel prjRenderModel = prjFileModel.getRenderModel();

        FrameLogoModel frameLogoModel = renderModel.getFrameModel().getFrameLogoModel();
        // A type-2 logo whose custom file LogoDataManager does not report as saved is reset on the
        // template itself, so later applications also see the reset logo.
        if (frameLogoModel != null
                && frameLogoModel.getType() == 2
                && !LogoDataManager.getInstance().isSaved(frameLogoModel.getCustomFileLoc())
        ) {
            frameLogoModel.reset();
        }

        // Snapshot built from the project model before the overwrite; every restore below reads
        // from it, since prjRenderModel already holds template values by then.
        RenderModel backup = new RenderModel(prjRenderModel);
        prjRenderModel.copyValueFrom(renderModel);
        // 景深数据保持不变
        prjRenderModel.getElveRex().copyValueFrom(backup.getElveRex());
        // 对焦区域保留工程原始值
        prjRenderModel.getApertureModel().setFocus(backup.getApertureModel().getFocus());

        // The retouch amount comes from the project, yet retouch is switched off whatever either
        // side held.
        prjRenderModel.getTuneModel().setAiRetouchValue(backup.getTuneModel().getAiRetouchValue());
        prjRenderModel.getTuneModel().setAiRetouchEnabled(false);
        // 智能降噪
        prjRenderModel.getTuneModel().setAiDenoiseEnabled(false);
        // 仍然保留美形道具
        prjRenderModel.getTuneModel().getTuneBeautyModel().copyValueFrom(backup.getTuneModel().getTuneBeautyModel());
        prjRenderModel.getTuneModel().getTuneBodyModel().copyValueFrom(backup.getTuneModel().getTuneBodyModel());
        // 透视
        prjRenderModel.getPerspectiveModel().copyValueFrom(backup.getPerspectiveModel());

        //自动消除
        prjRenderModel.getLanvaVoModel().copyValueFrom(backup.getLanvaVoModel());
        //HDR 关闭
        prjRenderModel.getTuneModel().getWelveRioModel().setEnable(false);
        // 智能场景保留工程原始值
        prjRenderModel.getTuneModel().setDefaultSceneMode(backup.getTuneModel().getDefaultSceneMode());
        // ai移除
        prjRenderModel.getTuneModel().getTuneSelneTroModel().copyValueFrom(backup.getTuneModel().getTuneSelneTroModel());

        MediaMetadata mmd = prjFileModel.getOrigFileMmd();
        TuneOverlayModel overlayModel = prjRenderModel.getTuneModel().getTuneOverlayModel();
        // With an overlay id other than -1, the vertex data is recomputed from the project's
        // original media width and height and from the flip flags copied from the template.
        if (overlayModel.overlayId != -1L) {
            prjRenderModel.getTuneModel().getTuneOverlayModel().overlayVertex = OverlayResManager.INSTANCE.getOverlayMatrix(
                    overlayModel.overlayId, mmd.width, mmd.height,
                    overlayModel.flipH, overlayModel.flipV, null, null);
        }
    }

}
