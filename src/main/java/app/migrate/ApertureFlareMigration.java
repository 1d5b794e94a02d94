/*
 * Upgrades a project's render model in three independent steps on the same RenderModel. A flare
 * lens choice is moved from the lens model into the tune flare model and the lens is cleared. The
 * 300036 lut directory is deleted and that filter deselected. The stored aperture size is remapped
 * from the old float scale onto a small integer scale. ProjectMigrator calls it for version 5
 * projects, and LensFlareMigration later upgrades the five flare models copied here.
 */
package app.migrate;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.util2.FileUtils2;
import app.util3.MathUtils;
import app.context2.AppContextHolder;

import java.io.File;

/**
 * 将一些旧的数据进行转换
 *
 * 1. 旧的 flare 参数从 {@link LensModel} 拷贝到 {@link TuneFlareModel}, 并由 flareId 记录原 lensId
 * 2. 删除 300036 滤镜的 lut 文件
 * 3. 旧的光圈 size 映射为新的值
 */
public class ApertureFlareMigration {

    public static void migrate(PrjFileModel prjFileModel) {
        RenderModel renderModel = prjFileModel.getRenderModel();
        LensModel lensModel = renderModel.getLensModel();
        TuneFlareModel tuneFlareModel = renderModel.getTuneFlareModel();
        VelvoZoModel velvoZoModel = renderModel.getTuneModel().getVelvoZoModel();

        // Read before the block below replaces the lens id with "None", so flareId can still
        // record which flare lens was chosen.
        String oldLensId = renderModel.getLensId();

        // 如果旧的保存为 flare, 进行一些数据的转移
        {
            if (LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(renderModel.getLensId())) {
                renderModel.setLensId("None");

                tuneFlareModel.getMnLensFlareModel1().copyValueFrom(lensModel.mnLensFlareModel1);
                tuneFlareModel.getMnLensFlareModel2().copyValueFrom(lensModel.mnLensFlareModel2);
                tuneFlareModel.getMnLensFlareModel3().copyValueFrom(lensModel.mnLensFlareModel3);
                tuneFlareModel.getMnLensFlareModel4().copyValueFrom(lensModel.mnLensFlareModel4);
                tuneFlareModel.getMnLensFlareModel5().copyValueFrom(lensModel.mnLensFlareModel5);

                // Copied before the lens filter is reset to -1 below; swapping the two would store
                // -1 in the tune flare model.
                tuneFlareModel.setFilterId(lensModel.getFilterId());
                tuneFlareModel.setFlareId(oldLensId);

                lensModel.setFilterId(-1);
            }
        }

        // 删除 300036 滤镜的 lut 文件, 并取消对该滤镜的选择
        try {
            // Any exception in this block is caught and dropped, so a failed delete also skips the
            // filter deselection; the aperture step still runs.
            String resFilePath = AppContextHolder.context.getFilesDir() + "/tune/filter/lut/300036";
            File resFile = new File(resFilePath);
            if (resFile.exists()) {
                FileUtils2.deleteRecursively(resFile);
            }

            if (velvoZoModel.getFilterId() == 300036) {
                renderModel.getTuneModel().getVelvoZoModel().setFilterId(-1);
            }
        } catch (Exception e) {
        }

        // 通过 oldSize 换算到 newUnitValue
        {
            ApertureModel apertureModel = renderModel.getApertureModel();
            float oldSize = apertureModel.getSize();
            // The old size is split into bands at 40 and 110. Each band subtracts its lower bound,
            // scales over its width (40, 70 or 76) and adds a base of 0, 4 or 9, where 4 and 9
            // equal the previous bands' top targets (4, then 4 plus 5). Every size above 110 takes
            // the last branch, including sizes past 186.
            if (oldSize <= 40f) {
                int newUnitValue = MathUtils.lerpRoundedInt(MathUtils.normalizeFloat(oldSize, 0f, 40f), 0, 4);
                apertureModel.setSize(newUnitValue);
            } else if (oldSize <= 110f) {
                int newUnitValue = MathUtils.lerpRoundedInt(MathUtils.normalizeFloat(oldSize - 40f, 0f, 70f), 0, 5) + 4;
                apertureModel.setSize(newUnitValue);
            } else {
                int newUnitValue = MathUtils.lerpRoundedInt(MathUtils.normalizeFloat(oldSize - 110f, 0f, 76f), 0, 38) + 9;
                apertureModel.setSize(newUnitValue);
            }
        }
    }
}
