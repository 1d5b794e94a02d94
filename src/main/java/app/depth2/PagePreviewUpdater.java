package app.depth2;

import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel2;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import androidx.exifinterface.media.ExifInterface;
import app.render.MakeupPenRenderNode;
import media.MediaMetadata;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import app.core2.PageNavigator;
import exportsetting.ExportSettingManager;
import app.export.ExportUtils;
import app.project.PrjFilePaths;
import app.export2.RenderArgsSync;
import render.RenderDefaults;
import sizing.ImageSizeUtils;

/**
 * Hands a project's values to the nodes of the main process context before a page asks its
 * preview queue or an export node to run. Each node keeps the values only when they changed, so a
 * repeated call costs nothing. Main thread only; without a main controller nothing is submitted.
 */
public final class PagePreviewUpdater {

    private PagePreviewUpdater() {
    }

    private static ProcessContext controller() {
        return PageNavigator.getInstance().getMainController();
    }

    /**
     * The photo, its depth and the render values of the project.
     */
    public static void loadPrjFileModel(PrjFileModel model) {
        ProcessContext ctrl = controller();
        if (ctrl == null || model == null) {
            return;
        }
        ctrl.getNodeBuilderHolder().submitLocationFlags(model.origFile, model.isNeedRenderWatermark(), model.isUseExtendWatermark());
        ctrl.getGraphCanvas().submitData(model.depthBitmapPath);
        ctrl.getAttachmentPresenter().submitPaths(model.id, model.getCurUsedImagePath());
        ctrl.getFinalDepthImageNode().setImageId(model.id);
        submitRenderModel(ctrl, model.getRenderModel(), model);
    }

    public static void restoreProject(PrjFileModel model) {
        loadPrjFileModel(model);
    }

    /**
     * The render values that the output size depends on (crop and perspective), before an export.
     */
    public static void refreshOutputSize(PrjFileModel model) {
        ProcessContext ctrl = controller();
        if (ctrl == null || model == null || model.getRenderModel() == null) {
            return;
        }
        RenderModel renderModel = model.getRenderModel();
        ctrl.getCropPreviewNode().submitCrop(renderModel.getCropModel());
        ctrl.getCropNode().submitCrop(renderModel.getCropModel());
        ctrl.getSubEditPopupHolder().submitData(renderModel.getPerspectiveModel());
        // The export's format (the export settings) and its file (a new timestamped name each time).
        String format = ExportSettingManager.getInstance().getSelectedFormat();
        ctrl.getCursorController().submitExport(format, ExportUtils.buildExportPath(format));
    }

    private static void submitRenderModel(ProcessContext ctrl, RenderModel renderModel, PrjFileModel project) {
        if (renderModel == null) {
            return;
        }
        ctrl.getSubEditPopupHolder().submitData(renderModel.getPerspectiveModel());
        ctrl.getLinkFilter().submitPerspective(renderModel.getPerspectiveModel());
        ctrl.getFieldEditorHolder().setIntensityAsync(renderModel.getMorphIntensity());
        ctrl.getCropPreviewNode().submitCrop(renderModel.getCropModel());
        // The lens (with its glow) and its fish-eye; the render model holds no lens strength, so the
        // lens node keeps its own.
        ctrl.getFieldPresenter().submitLensData(renderModel.getLensId(), renderModel.getLensModel(), ctrl.getFieldPresenter().lensStrength);
        ctrl.getPageStateHolder().submitData(renderModel.getLensModel().getFishEyeModel());
        ctrl.getEditFlashNode().submitFlashModel(renderModel.getFlashModel());
        // The depth: its mode (local or server/extreme map), brightness factor, server task and
        // subject paths, and the depth brush's records of the mode in use (list type 1 = extreme).
        ElveRex depth = renderModel.getElveRex();
        ctrl.getSelectionController().submit(depth.getTrickValue(), depth.getMode(), depth.getDepthServerTaskId(),
                depth.isSubjectSave(), depth.getLocalSubjectPath(), depth.getServerSubjectPath());
        ctrl.getFinalDepthImageNode().submitRecords(depth.getMode(), depth.getRalriLioRecordModelList(), depth.getExtremeModeRalriLioRecordModelList());
        // The tune chain over the lens render: the smart retouch (scene), the tune (its adjust
        // values, its masks and toning points, drawn by the mask nodes; the AI light values while the
        // project's AI retouch is on), the filter or LUT, the colour grading and the lens flare; then
        // the crop, rotation and flip of what the pages show and the exports save.
        TuneModel tune = renderModel.getTuneModel();
        ctrl.getAutoToneNode().submitRetouchData(tune.getSolvoVexModel());
        ctrl.getLinkController().submitData(tune.getAllAdjustRenderArgs(), tune.getValvoVelModel(), tune.getPrinoNexModel(),
                tune.getAiRetouchValue(), tune.isAiRetouchEnabled(), false);
        ctrl.getFinalRegionImageNode().submitMaskData(tune.getValvoVelModel());
        ctrl.getPrinoNexRegionImageNode().submitModel(tune.getPrinoNexModel(), -1L);
        ctrl.getVelvoZoNode().submitData(tune.getVelvoZoModel());
        ctrl.getColorGradingNode().submitData(tune.getColorEditBean());
        ctrl.getTuneFlareNode().submitData(renderModel.getTuneFlareModel());
        ctrl.getCropNode().submitCrop(renderModel.getCropModel());
        if (project == null) {
            return;
        }
        // The aperture and lens render, in the form the export's twin node (ElvoLia's
        // FocusAndLensRenderNode) gets them in RenderArgsSync.syncApertureArgs: the blur canvas and
        // the clear canvas (DebugParamView names these two sizes for this node), the edit
        // performance, slice count, fast-mode factor and extreme mode. No model holds the ninth
        // (highQuality: the DofRenderer path's size), so it stays off.
        int[] blurCanvas = ImageSizeUtils.getNormalCanvasSize(project.origFile, renderModel.getApertureModel().getSize() < 25f);
        int[] clearCanvas = ImageSizeUtils.getOriginalCanvasSize(project.origFile);
        int clearArea = clearCanvas[0] * clearCanvas[1];
        ctrl.getNodeMenuState().submitParams(renderModel.getApertureModel(), renderModel.getLensModel().getLensCustomParamModel(),
                blurCanvas[0] * blurCanvas[1], clearArea, RenderDefaults.getEditPerformance(), RenderDefaults.getEditSliceCount(),
                RenderArgsSync.INSTANCE.calcFastModeFactor(project.getOrigFileMmd(), clearArea), renderModel.getElveRex().isExtremeMode(), false);
        // The focus (0..100) that the focus-depth pass maps the depth around.
        ctrl.getFocusController().submitFocusDepth(renderModel.getApertureModel().getFocus());
        // Low-end devices: the blur of the low-level aperture at the clear canvas's size.
        ctrl.getMainEditNodeHolder().submitModel(clearArea, renderModel.getLowLevelApertureModel(), renderModel.getEvlaVelModel());
        ctrl.getToolbarController().submitData(renderModel.getLensModel().getRadiusBlurModel(), renderModel.getLensId(), project.id);
        // The photo whose highlights the lens's asterism (star rays) is drawn from
        // (AsterismParams: the lens file becomes the text style's file; HighlightFilterRenderer
        // decodes it and detects its highlights).
        ctrl.getFieldPresenter().setLensFile(project.origFile);
        submitPortraitAndFrame(ctrl, renderModel, project);
    }

    /**
     * The portrait passes (the skin and face beauty, the reshape brush's mesh, the body shaping
     * with the beauty's face count, the makeup pen with the region its page shows in yellow while
     * it is open) and the frame or watermark, which draws the photo's
     * size and camera values (its EXIF).
     */
    private static void submitPortraitAndFrame(ProcessContext ctrl, RenderModel renderModel, PrjFileModel project) {
        TuneBeautyModel beauty = renderModel.getTuneModel().getTuneBeautyModel();
        ctrl.getBeautyNode().submitBeautyModel(beauty, project.id);
        ctrl.getReshapeNode().submitData(beauty);
        ctrl.getBodyNode().submitData(renderModel.getTuneModel().getTuneBodyModel(), beauty);
        String penMask = MakeupPenRenderNode.Companion.getNoneMaskKey();
        BasePageContext<?> page = PageNavigator.getInstance().getCurrentPage();
        if (page instanceof BaseEditPageContext) {
            MakeupPenPanel2 pen = ((BaseEditPageContext) page).getServiceManager().getPenController();
            if (pen.isActive()) {
                penMask = pen.getMaskType();
            }
        }
        ctrl.getMakeupPenNode().submitMakeupData(beauty.getPortraitMakeupModel(), penMask);
        MediaMetadata photo = project.getOrigFileMmd();
        ctrl.getFrameNode().submitData(renderModel.getFrameModel(), photoExif(project.origFile), project.origFile,
                photo == null ? 0 : photo.getFixedWidth(), photo == null ? 0 : photo.getFixedHeight());
    }

    private static FileLocation exifOf;
    private static ExifInfoBean exif = new ExifInfoBean();

    /** The camera values in the photo's EXIF, read once a photo. */
    private static ExifInfoBean photoExif(FileLocation location) {
        if (location == null || location.equals(exifOf)) {
            return exif;
        }
        ExifInfoBean bean = new ExifInfoBean();
        try (InputStream in = location.fileFrom == 1
                ? App.instance.getAssets().open(location.path) : new FileInputStream(location.getAbsPath())) {
            ExifInterface tags = new ExifInterface(in);
            bean.setMm(tags.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM));
            bean.setfNumber(tags.getAttribute(ExifInterface.TAG_F_NUMBER));
            bean.setISO(tags.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY));
            bean.setExposureTime(tags.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
            bean.setDatetime(tags.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
        } catch (IOException | RuntimeException e) {
            // A photo without readable EXIF draws no camera values.
        }
        exifOf = location;
        exif = bean;
        return bean;
    }

    /**
     * The project thumbnail, written as JPEG to the project's thumb path.
     */
    public static void exportToJpeg(PrjFileModel model) {
        exportJpegTo(model, PrjFilePaths.getThumbPath(model.id));
    }

    public static void exportJpegTo(PrjFileModel model, String path) {
        ProcessContext ctrl = controller();
        if (ctrl == null || model == null) {
            return;
        }
        loadPrjFileModel(model);
        ctrl.getTouchController().submitExport("JPEG", path);
    }

    /**
     * A mask's thumbnail: the project as it renders now, written as JPEG to the mask's thumbnail
     * path; forceUpdate writes it again even when the path is unchanged.
     */
    public static void exportJpeg(PrjFileModel model, ValvoVelInfo maskInfo,
                                  boolean forceUpdate, String saveFileName) {
        ProcessContext ctrl = controller();
        if (ctrl == null || model == null || maskInfo == null) {
            return;
        }
        loadPrjFileModel(model);
        if (forceUpdate) {
            ctrl.getTouchController().releaseResources();
        }
        ctrl.getTouchController().submitExport("JPEG", maskInfo.getThumbnailPath());
    }

    public static void showEditPagePreview(BaseEditPageContext pageContext) {
        ProcessContext ctrl = controller();
        if (ctrl == null) {
            return;
        }
        submitRenderModel(ctrl, pageContext.getRenderModel(), pageContext.getProjectFile());
        // The preview fills the canvas surface, so it is drawn with no offset.
        ctrl.getEditPreviewNode().submitData(0, 0, pageContext.getRenderModel().getPositionTransformModel());
    }

    public static void showResultPagePreview(BaseResultPageContext pageContext) {
        ProcessContext ctrl = controller();
        if (ctrl == null || pageContext.getPrjFileModel() == null) {
            return;
        }
        RenderModel renderModel = pageContext.getPrjFileModel().getRenderModel();
        if (renderModel == null) {
            return;
        }
        submitRenderModel(ctrl, renderModel, pageContext.getPrjFileModel());
        ctrl.getResultPreviewNode().submitData(0, 0, renderModel.getPositionTransformModel());
    }

    public static void showRalriLioPreview(BaseRalriLioPageContext pageContext) {
        showCurrentEditPreview();
    }

    public static void showCropPagePreview(BaseCropPageContext<?> pageContext) {
        showCurrentEditPreview();
    }

    public static void showMainCropPagePreview(MainCropPageContext pageContext) {
        showCurrentEditPreview();
    }

    /**
     * Pages opened over the edit page show the edit page's project.
     */
    private static void showCurrentEditPreview() {
        ProcessContext ctrl = controller();
        if (ctrl == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        BasePageContext<?> previous = PageNavigator.getInstance().getPreviousPage(BasePageContext.class);
        if (previous instanceof BaseEditPageContext) {
            BaseEditPageContext editPage = (BaseEditPageContext) previous;
            submitRenderModel(ctrl, editPage.getRenderModel(), editPage.getProjectFile());
        }
    }
}
