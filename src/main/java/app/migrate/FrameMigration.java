/*
 * Brings a version 7 project's frame and related settings forward, then makes sure the chosen art
 * frame's image resources exist on disk. migrate shifts the selected filter category when a filter
 * is set and drops repair records of paint type 6 and 7. It points the original file at the
 * project's own original image path and writes cover, device and frame_liner values into the frame
 * model. getFrameFileNames reads the frame config bundle to list the asset files to copy into the
 * frame's resource directory, after which the frame is flagged as downloaded.
 */
package app.migrate;

import android.os.Bundle;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.frame.res.art.ArtFrameConfigManager;
import com.weltetec.frame.res.art.PhotoFrameConfig;

import app.project.PrjFilePaths;
import app.resource.LayerResManager;
import app.util2.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FrameMigration {

    /**
     * Returns null when no config exists for the id. Otherwise it returns the top-level frame file
     * followed by each layer's default, narrow and wide names, in order. Missing names are skipped
     * and duplicates are kept, so the list may be empty.
     */
    public static List<String> getFrameFileNames(String frameId) {
        PhotoFrameConfig frameConfig = ArtFrameConfigManager.getInstance().getConfig(frameId);
        if (frameConfig == null) {
            return null;
        }

        String frame = frameConfig.bundle.getString("frame");
        // Either key may be absent; each null is handled separately below.
        ArrayList<Bundle> layers = frameConfig.bundle.getParcelableArrayList("layers");

        List<String> fileNames = new ArrayList<>();
        if (frame != null) {
            fileNames.add(frame);
        }

        if (layers != null) {
            for (Bundle bundle : layers) {
                String defaultLayer = bundle.getString("name");
                if (defaultLayer != null) {
                    fileNames.add(defaultLayer);
                }

                Bundle narrowLayer = bundle.getBundle("narrow");
                if (narrowLayer != null) {
                    String bundleLayer = narrowLayer.getString("name");
                    if (bundleLayer != null) {
                        fileNames.add(bundleLayer);
                    }
                }

                Bundle wideLayer = bundle.getBundle("wide");
                if (wideLayer != null) {
                    String bundleLayer = wideLayer.getString("name");
                    if (bundleLayer != null) {
                        fileNames.add(bundleLayer);
                    }
                }
            }
        }
        return fileNames;
    }

    public static void migrate(PrjFileModel prjFileModel) {
        RenderModel renderModel = prjFileModel.getRenderModel();

        VelvoZoModel velvoZoModel = renderModel.getTuneModel().getVelvoZoModel();
        // A filter id of -1 means no filter, so only a selected filter gets its category position
        // shifted by one.
        if (velvoZoModel.getFilterId() != -1) {
            velvoZoModel.setCurSelectedCategoryPosition(velvoZoModel.getCurSelectedCategoryPosition() + 1);
        }

        // 移除 paintType 为 6 和 7 的修复记录
        List<RalriLioRecordModel> ralriLioRecordModelList = renderModel.getElveRex().getRalriLioRecordModelList();
        // A null list is left as is; otherwise it is replaced by a new list that keeps the other
        // records in their original order.
        if (ralriLioRecordModelList != null) {
            List<RalriLioRecordModel> validSet = new LinkedList<>();
            for (RalriLioRecordModel ralriLioRecordModel : ralriLioRecordModelList) {
                if (ralriLioRecordModel.getPaintType() != 6 && ralriLioRecordModel.getPaintType() != 7) {
                    validSet.add(ralriLioRecordModel);
                }
            }
            renderModel.getElveRex().setRalriLioRecordModelList(validSet);
        }

        // The original file reference is rebuilt from the project id, overwriting whatever was
        // stored.
        prjFileModel.origFile.fileFrom = 0;
        prjFileModel.origFile.path = PrjFilePaths.getOrigImagePath(prjFileModel.id);

        // 将封面类型写入 cover 设置
        {
            FrameModel frameModel = prjFileModel.getRenderModel().getFrameModel();
            if (frameModel.getFrameCoverModel() != null) {
                // Stored only when a cover model exists; otherwise no cover value is written.
                frameModel.setValue("cover", frameModel.getFrameCoverModel().getType());
            }
        }

        // 将设备名写入 device 设置, 没有名称时使用默认值
        {
            FrameModel frameModel = prjFileModel.getRenderModel().getFrameModel();
            if (frameModel.getFrameDeviceInfoModel() != null) {
                String deviceName = frameModel.getFrameDeviceInfoModel().getName();
                // "BridaVia" fills in both when no device info exists and when its name is null, so
                // "device" is always set.
                frameModel.setValue("device", deviceName != null ? deviceName : "BridaVia");
            } else {
                frameModel.setValue("device", "BridaVia");
            }
        }

        // 将边框宽度写入 frame_liner 设置
        {
            FrameModel frameModel = prjFileModel.getRenderModel().getFrameModel();
            if (frameModel.getFrameLinearModel() != null) {
                // Without a linear model nothing is written here, and LensFlareMigration reads
                // this value at the next version step.
                frameModel.setValue("frame_liner", frameModel.getFrameLinearModel().getValue());
            }
        }

        FrameModel frameModel = renderModel.getFrameModel();
        // A frame with no art frame config returns early, so its resources are neither copied nor
        // flagged.
        if (ArtFrameConfigManager.getInstance().getConfig(frameModel.getFrameId()) == null) {
            return;
        }

        // 资源目录不存在时, 创建目录并从 assets 拷贝边框资源
        {
            File dstFrameDir = new File(LayerResManager.getInstance().buildUrl(frameModel.getFrameId()));
            // Copying happens only when the directory is missing; an existing directory is left
            // untouched, even if files are missing from it.
            if (!dstFrameDir.exists()) {
                FileUtils2.createDirectoryPath(dstFrameDir.getAbsolutePath());

                List<String> fileNames = getFrameFileNames(frameModel.getFrameId());
                if (fileNames != null) {
                    for (String fileName : fileNames) {
                        // Each name is copied from the module_frame/image_res assets folder to a
                        // file of the same name inside the new directory.
                        FileUtils2.copyAssetFile("module_frame/image_res/" + fileName, new File(dstFrameDir, fileName).getAbsolutePath());
                    }
                }
            }
        }

        // Reached only after the config check passed for this frame id: the copied resources
        // count as downloaded.
        LayerResManager.getInstance().saveDownloadedFlag(frameModel.getFrameId());
    }
}
