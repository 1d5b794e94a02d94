package app.debug;

import adjust.AdjustPanel;
import app.tune.dialog.LoadingState;

import ads.AdsHelper;

import aigcmark.AigcMarkDialog;
import aigcmark.AigcMarkPanel;

import airemovemenu.SelneTroMenu;
import airemovemenu.EraseMenu;

import airemovetips.SelneTroTips;

import analysis.CropHelper;
import analysis.CropOverlay;
import analysis.DepthAnalysisView;

import android.view.Gravity;

import bitmap.BitmapCache;

import blur.BlurController;

import brush.BrushTool;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroSecondLevelMenu;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroFeatherController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroFillController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroGuideView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroOverlayPage;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroResultView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading.ElveRexLoadingView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.hdr.HdrTipView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.histogramview.HistogramView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.oneclickpreset.OneClickPresetView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.presetadjusttips.PresetAdjustTipsView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.EditSettingController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.EditSettingPanel;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview.SceneDetectLoadingView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview.SmartEnhanceIntroduceView;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopController;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import configs.ConfigCenter;

import controllers.BrushController;
import controllers.CameraBridge;
import editor.export.ExportController;
import controllers.LayerController;
import controllers.LutController;
import app.tune.dialog.ProcessingState;
import controllers.PresetHolder;
import controllers.SaveController;
import controllers.SceneLoadingView;
import app.tune.dialog.CalveNoState;
import controllers.UndoStack;

import crop.CropController;

import curve.CurveController;

import data.DataSource;

import deletion.DeleteDialog;

import depth.DepthProvider;

import dialogs.ConfirmDialog;
import dialogs.InfoDialog;

import edithost.HostHelper;

import enhance.SmartEnhanceView;

import eraser.EraserPanel;

import export.ExportHelper;

import exposure.ExposureController;

import face.mnn.FaceDetector2;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import frame.FrameDelegate;

import branonia.ResultBranoNiaController;

import app.camera.ui.GestureHandler;

import grid.GridController;

import app.guide.GuideController;

import histogram.HistogramHelper;

import histogrampanel.HistogramPanel;

import history.HistoryManager;

import holders.ExportState;
import holders.ProjectModelHolder;
import holders.ProjectStore;
import holders.ResourceLoader;
import holders.ResourceManager;
import holders.SessionStore;
import holders.StateHolder;

import light.LightController;

import magic.MagicController;

import mask.MaskEditor;
import mask.MaskMenu;
import mask.MaskOverlay;
import mask.MaskPanel;
import mask.MaskPreview;

import maskdelete.DeleteMaskHelper;

import maskfill.MaskFillController;

import masklist.MaskListController;

import maskrefine.MaskRefineController;

import masktool.MaskToolController;

import paint.PaintPanel;

import palette.ColorPalette;

import pan.PanController;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading.DepthLoadingState;
import point.PointHelper;

import portrait.FaceController;

import presetadjust.PresetAdjustHelper;

import quickpreset.QuickPresetController;

import retouch.RetouchController;


import ruler.RulerView;

import scene.SceneLoader;

import seam.SeamController;

import segment.SegmentPanel;

import shadow.ShadowController;

import share.ShareHelper;

import skin.SkinController;

import sound.SoundController;

import text.TextController;

import tips.TipController;

import toolbar.ToolbarManager;

import views.ViewFactory;

import wand.WandController;

import app.zoom.ZoomController;

/**
 * Builds and owns every edit page helper for a single page context. All fields are final and
 * created eagerly in the constructor, in the order written.
 */
public abstract class EditPageModules {
    public final BaseEditPageContext editContext;
    public final HostHelper hostHelper;
    public final OverlayHelper overlayHelper;
    public final FrameDelegate frameDelegate;
    public final PointHelper pointHelper;
    public final ToolbarManager toolbarManager;
    public final StateHolder stateHolder;
    public final GestureHandler gestureHandler;
    public final CameraBridge cameraBridge;
    public final ProcessingState maskController;
    public final CalveNoState textureCache;
    public final LayerController layerController;
    public final BrushController brushController;
    public final ExportController exportController;
    public final PresetHolder presetHolder;
    public final UndoStack undoStack;
    public final SaveController saveController;
    public final HistoryManager historyManager;
    public final SceneLoader sceneLoader;
    public final DepthProvider depthProvider;
    public final ResponseImageChecker imageChecker;
    public final ShareHelper shareHelper;
    public final FaceDetector2 faceDetector;
    public final AdsHelper adsHelper;
    public final RulerView rulerView;
    public final LoadingState loadingState;
    public final FeatureFlags featureFlags;
    public final BrushTool brushTool;
    public final SessionStore sessionStore;
    public final ProjectStore projectStore;
    public final ProjectModelHolder projectModel;
    public final TipController tipController;
    public final ColorPalette colorPalette;
    public final AdjustPanel adjustPanel;
    public final MaskPanel tellaLin;
    public final MaskPreview maskPreview;
    public final MaskOverlay maskOverlay;
    public final MaskMenu maskMenu;
    public final MaskEditor maskEditor;
    public final ExportState exportState;
    public final ResourceLoader resourceLoader;
    public final GuideController guideController;
    public final ResultBranoNiaController resultBranoNiaController;
    public final ViewFactory viewFactory;
    public final BitmapCache bitmapCache;
    public final HdrTipView hdrTipView;
    public final EraserPanel eraserPanel;
    public final SelneTroOverlayPage selneTroPanel;
    public final SegmentPanel segmentPanel;
    public final HistogramHelper histogramHelper;
    public final ResourceManager resourceManager;
    public final DataSource dataSource;
    public final GridController gridController;
    public final BlurController blurController;
    public final EditSettingController editSettingController;
    public final EditSettingPanel editSettingPanel;
    public final ConfirmDialog confirmDialog;
    public final CropController cropController;
    public final LoadingState rotationController;
    public final InfoDialog infoDialog;
    public final ExposureController exposureController;
    public final LutController lutController;
    public final CurveController curveController;
    public final SoundController soundController;
    public final PresetShopController presetShopController;
    public final LightController lightController;
    public final ShadowController shadowController;
    public final SkinController skinController;
    public final DepthLoadingState depthLoadingView;
    public final FaceController faceController;
    public final TextController textController;
    public final SelneTroTips selneTroTips;
    public final ElveRexLoadingView elveRexLoadingView;
    public final ZoomController zoomController;
    public final PanController panController;
    public final SelneTroGuideView selneTroGuide;
    public final WandController wandController;
    public final SmartEnhanceView smartEnhanceView;
    public final SceneLoadingView sceneLoadingView;
    public final PresetAdjustHelper presetAdjustHelper;
    public final HistogramPanel histogramPanel;
    public final SmartEnhanceIntroduceView smartEnhanceIntroduceView;
    public final SceneDetectLoadingView sceneDetectLoadingView;
    public final PresetAdjustTipsView presetAdjustTipsView;
    public final HistogramView histogramView;
    public final DepthAnalysisView depthAnalysisView;
    public final CropOverlay cropOverlay;
    public final CropHelper cropHelper;
    public final DeleteMaskHelper deleteMaskHelper;
    public final DepthAnalysisLoadingView depthAnalysisLoadingView;
    public final DeleteDialog deleteDialog;
    public final SelneTroFillController selneTroFillController;
    public final SelneTroFeatherController selneTroFeatherController;
    public final SelneTroController selneTroController;
    public final MaskListController maskListController;
    public final MaskToolController maskToolController;
    public final ConfirmDialog maskDeleteConfirmDialog;
    public final MaskRefineController maskRefineController;
    public final MaskFillController maskFillController;
    public final RetouchController retouchController;
    public final MagicController magicController;
    public final SeamController seamController;
    public final SelneTroResultView selneTroResult;
    public final InfoDialog aigcMarkInfoDialog;
    public final PaintPanel paintPanel;
    public final SelneTroMenu<EditActivity> selneTroMenu;
    public final AigcMarkDialog<EditActivity> aigcMarkDialog;
    public final EraseMenu<EditActivity> eraseMenu;
    public final AigcMarkPanel<EditActivity> aigcMarkPanel;
    public final QuickPresetController quickPresetController;
    public final SelneTroSecondLevelMenu selneTroSecondLevelMenu;
    public final OneClickPresetView oneClickPresetView;
    public final ExportHelper exportHelper;

    /**
     * Every helper receives the same context. The few that also take context.getProjectFile() read
     * it here, once, so they are bound to the project file present at construction.
     */
    public EditPageModules(BaseEditPageContext context) {
        editContext = context;
        hostHelper = new HostHelper(context);
        overlayHelper = new OverlayHelper(context);
        frameDelegate = new FrameDelegate(context);
        pointHelper = new PointHelper(context);
        toolbarManager = new ToolbarManager(context);
        stateHolder = new StateHolder(context);
        gestureHandler = new GestureHandler(context);
        cameraBridge = new CameraBridge(context);
        maskController = new ProcessingState(context);
        textureCache = new CalveNoState(context);
        layerController = new LayerController(context);
        brushController = new BrushController(context);
        exportController = new ExportController(context);
        presetHolder = new PresetHolder(context);
        undoStack = new UndoStack(context);
        saveController = new SaveController(context);
        historyManager = new HistoryManager(context);
        sceneLoader = new SceneLoader(context);
        depthProvider = new DepthProvider(context);
        imageChecker = new ResponseImageChecker(context);
        shareHelper = new ShareHelper(context);
        faceDetector = new FaceDetector2(context);
        adsHelper = new AdsHelper(context);
        rulerView = new RulerView(context);
        loadingState = new LoadingState(context);
        featureFlags = FeatureFlags.getInstance();
        brushTool = new BrushTool(context);
        sessionStore = new SessionStore(context);
        projectStore = new ProjectStore(context);
        projectModel = new ProjectModelHolder(context);
        tipController = new TipController(context);
        colorPalette = new ColorPalette();
        adjustPanel = new AdjustPanel(context);
        tellaLin = new MaskPanel(context, context.getProjectFile());
        maskPreview = new MaskPreview(context, context.getProjectFile());
        maskOverlay = new MaskOverlay(context, context.getProjectFile());
        maskMenu = new MaskMenu(context);
        maskEditor = new MaskEditor(context, context.getProjectFile());
        exportState = new ExportState(context);
        resourceLoader = new ResourceLoader(context);
        guideController = new GuideController(context);
        // Guide models arrive through a callback from the config loader. guideController must
        // already exist when the callback is registered, so this stays after its creation.
        ConfigLoader guideConfig = ConfigCenter.getGuideConfig();
        guideConfig.getData(guideController::setGuideModels);
        resultBranoNiaController = new ResultBranoNiaController(context);
        viewFactory = new ViewFactory(context);
        bitmapCache = new BitmapCache(context);
        hdrTipView = new HdrTipView(context);
        eraserPanel = new EraserPanel(context);
        selneTroPanel = new SelneTroOverlayPage(context);
        segmentPanel = new SegmentPanel(context);
        histogramHelper = new HistogramHelper(context);
        resourceManager = new ResourceManager(context);
        dataSource = new DataSource(context);
        gridController = new GridController(context);
        blurController = new BlurController(context);
        editSettingController = new EditSettingController(context);
        editSettingPanel = new EditSettingPanel(context, context.getProjectFile());
        confirmDialog = new ConfirmDialog(context);
        cropController = new CropController(context);
        rotationController = new LoadingState(context);
        infoDialog = new InfoDialog(context);
        exposureController = new ExposureController(context);
        lutController = new LutController(context);
        curveController = new CurveController(context);
        soundController = new SoundController(context);
        presetShopController = new PresetShopController(context);
        lightController = new LightController(context);
        shadowController = new ShadowController(context);
        skinController = new SkinController(context);
        depthLoadingView = new DepthLoadingState(context);
        faceController = new FaceController(context);
        textController = new TextController(context);
        selneTroTips = new SelneTroTips(context);
        elveRexLoadingView = new ElveRexLoadingView(context);
        zoomController = new ZoomController(context);
        panController = new PanController(context);
        selneTroGuide = new SelneTroGuideView(context);
        wandController = new WandController(context);
        smartEnhanceView = new SmartEnhanceView(context);
        sceneLoadingView = new SceneLoadingView(context);
        presetAdjustHelper = new PresetAdjustHelper(context);
        histogramPanel = new HistogramPanel(context);
        smartEnhanceIntroduceView = new SmartEnhanceIntroduceView(context);
        sceneDetectLoadingView = new SceneDetectLoadingView(context);
        presetAdjustTipsView = new PresetAdjustTipsView(context);
        histogramView = new HistogramView(context);
        depthAnalysisView = new DepthAnalysisView(context);
        cropOverlay = new CropOverlay(context);
        cropHelper = new CropHelper(context);
        deleteMaskHelper = new DeleteMaskHelper(context);
        depthAnalysisLoadingView = new DepthAnalysisLoadingView(context);
        deleteDialog = new DeleteDialog(context);
        selneTroFillController = new SelneTroFillController(context);
        selneTroFeatherController = new SelneTroFeatherController(context);
        selneTroController = new SelneTroController(context);
        maskListController = new MaskListController(context);
        maskToolController = new MaskToolController(context);
        // The confirm action refers to maskListController, so this dialog must be built after that
        // controller. Otherwise the method reference would be bound to a null field.
        maskDeleteConfirmDialog = new ConfirmDialog(context)
                .setOnConfirm(maskListController::removeSelectedMask)
                .setConfirmText(com.accordion.pro.camera.R.string.edit_mask_delete_confirm)
                .setCancelText(com.accordion.pro.camera.R.string.edit_mask_delete_cancel)
                .setTitle(com.accordion.pro.camera.R.string.edit_mask_delete_title)
                .setIntro(com.accordion.pro.camera.R.string.edit_mask_delete_intro);
        maskRefineController = new MaskRefineController(context);
        maskFillController = new MaskFillController(context);
        retouchController = new RetouchController(context);
        magicController = new MagicController(context);
        seamController = new SeamController(context);
        selneTroResult = new SelneTroResultView(context);
        aigcMarkInfoDialog = new InfoDialog(context);
        aigcMarkInfoDialog.setTitle(com.accordion.pro.camera.R.string.aigc_mark_info1_title)
                .setText(com.accordion.pro.camera.R.string.aigc_mark_info1_text).setTextGravity(Gravity.START)
                .setButtonText(com.accordion.pro.camera.R.string.aigc_mark_info1_OK);
        // Receives this holder rather than the context, so it can reach fields assigned above.
        // Fields assigned after this line are still null while its constructor runs.
        paintPanel = new PaintPanel(this);
        selneTroMenu = new SelneTroMenu<>(context);
        aigcMarkDialog = new AigcMarkDialog<>(context);
        eraseMenu = new EraseMenu<>(context);
        aigcMarkPanel = new AigcMarkPanel<>(context);
        quickPresetController = new QuickPresetController(context);
        selneTroSecondLevelMenu = new SelneTroSecondLevelMenu(context);
        oneClickPresetView = new OneClickPresetView(context);
        exportHelper = new ExportHelper(context);
    }

    public HistogramPanel getHistogramPanel() {
        return histogramPanel;
    }

    public PresetAdjustHelper getPresetAdjustHelper() {
        return presetAdjustHelper;
    }

    public OverlayHelper getOverlayHelper() {
        return overlayHelper;
    }

    public FaceDetector2 getFaceDetector() {
        return faceDetector;
    }

    public PanController getPanController() {
        return panController;
    }

    public GuideController getGuideController() {
        return guideController;
    }

    public HistogramHelper getHistogramHelper() {
        return histogramHelper;
    }

    public GestureHandler getGestureHandler() {
        return gestureHandler;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public ResponseImageChecker getImageChecker() {
        return imageChecker;
    }

    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    public ShadowController getShadowController() {
        return shadowController;
    }

    public AdjustPanel getAdjustPanel() {
        return adjustPanel;
    }

    public SkinController getSkinController() {
        return skinController;
    }

    public LoadingState getLoadingState() {
        return loadingState;
    }

    public EditSettingPanel getEditSettingPanel() {
        return editSettingPanel;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public SelneTroFillController getSelneTroFillController() {
        return selneTroFillController;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public SceneDetectLoadingView getSceneDetectLoadingView() {
        return sceneDetectLoadingView;
    }

    public RetouchController getRetouchController() {
        return retouchController;
    }

    public CropController getCropController() {
        return cropController;
    }

    public ResultBranoNiaController getResultBranoNiaController() {
        return resultBranoNiaController;
    }

    public RulerView getRulerView() {
        return rulerView;
    }

    public SeamController getSeamController() {
        return seamController;
    }

    public ShareHelper getShareHelper() {
        return shareHelper;
    }

    public MagicController getMagicController() {
        return magicController;
    }

    public ProjectModelHolder getProjectModel() {
        return projectModel;
    }

    public DepthProvider getDepthProvider() {
        return depthProvider;
    }

    public SmartEnhanceIntroduceView getSmartEnhanceIntroduceView() {
        return smartEnhanceIntroduceView;
    }

    public HdrTipView getHdrTipView() {
        return hdrTipView;
    }

    public DepthAnalysisView getDepthAnalysisView() {
        return depthAnalysisView;
    }

    public HistogramView getHistogramView() {
        return histogramView;
    }

    public CropOverlay getCropOverlay() {
        return cropOverlay;
    }

    public CurveController getCurveController() {
        return curveController;
    }

    public CropHelper getCropHelper() {
        return cropHelper;
    }

    public SoundController getSoundController() {
        return soundController;
    }

    public ProjectStore getProjectStore() {
        return projectStore;
    }

    public HistoryManager getHistoryManager() {
        return historyManager;
    }

    public DeleteDialog getDeleteDialog() {
        return deleteDialog;
    }

    public BlurController getBlurController() {
        return blurController;
    }

    public SelneTroOverlayPage getSelneTroPanel() {
        return selneTroPanel;
    }

    public GridController getGridController() {
        return gridController;
    }

    public EraserPanel getEraserPanel() {
        return eraserPanel;
    }

    public TipController getTipController() {
        return tipController;
    }

    public ExportHelper getExportHelper() {
        return exportHelper;
    }

    public HostHelper getHostHelper() {
        return hostHelper;
    }

    public SegmentPanel getSegmentPanel() {
        return segmentPanel;
    }

    public PointHelper getPointHelper() {
        return pointHelper;
    }

    public SceneLoader getSceneLoader() {
        return sceneLoader;
    }

    public FrameDelegate getFrameDelegate() {
        return frameDelegate;
    }

    public MaskToolController getMaskToolController() {
        return maskToolController;
    }

    public InfoDialog getAigcMarkInfoDialog() {
        return aigcMarkInfoDialog;
    }

    public ExportController getExportController() {
        return exportController;
    }

    public MaskRefineController getMaskRefineController() {
        return maskRefineController;
    }

    public SelneTroGuideView getSelneTroGuide() {
        return selneTroGuide;
    }

    public BrushController getBrushController() {
        return brushController;
    }

    public MaskFillController getMaskFillController() {
        return maskFillController;
    }

    public SelneTroResultView getSelneTroResult() {
        return selneTroResult;
    }

    public UndoStack getUndoStack() {
        return undoStack;
    }

    public ExposureController getExposureController() {
        return exposureController;
    }

    public SelneTroSecondLevelMenu getSelneTroSecondLevelMenu() {
        return selneTroSecondLevelMenu;
    }

    public ProcessingState getMaskController() {
        return maskController;
    }

    public BrushTool getBrushTool() {
        return brushTool;
    }

    public SelneTroController getSelneTroController() {
        return selneTroController;
    }

    public PresetHolder getPresetHolder() {
        return presetHolder;
    }

    public SmartEnhanceView getSmartEnhanceView() {
        return smartEnhanceView;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    public CalveNoState getTextureCache() {
        return textureCache;
    }

    public LoadingState getRotationController() {
        return rotationController;
    }

    public StateHolder getStateHolder() {
        return stateHolder;
    }

    public LayerController getLayerController() {
        return layerController;
    }

    public MaskPreview getMaskPreview() {
        return maskPreview;
    }

    public SelneTroMenu<EditActivity> getSelneTroMenu() {
        return selneTroMenu;
    }

    public CameraBridge getCameraBridge() {
        return cameraBridge;
    }

    public MaskOverlay getMaskOverlay() {
        return maskOverlay;
    }

    public EraseMenu<EditActivity> getEraseMenu() {
        return eraseMenu;
    }

    public SceneLoadingView getSceneLoadingView() {
        return sceneLoadingView;
    }

    /**
     * Returns the same object as getHistoryManager.
     */
    public HistoryManager getUndoHistory() {
        return historyManager;
    }

    public InfoDialog getInfoDialog() {
        return infoDialog;
    }

    public SaveController getSaveController() {
        return saveController;
    }

    /**
     * Rebinds the preset shop controller to another page context. All other helpers keep the
     * context given at construction.
     */
    public void bindPresetShopContext(BasePageContext<?> context) {
        presetShopController.bindContext(context);
    }

    public MaskMenu getMaskMenu() {
        return maskMenu;
    }

    public LutController getLutController() {
        return lutController;
    }

    public MaskPanel getTellaLin() {
        return tellaLin;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public PaintPanel getPaintPanel() {
        return paintPanel;
    }

    public MaskListController getMaskListController() {
        return maskListController;
    }

    public ConfirmDialog getConfirmDialog() {
        return confirmDialog;
    }

    public ExportState getExportState() {
        return exportState;
    }

    public ConfirmDialog getMaskDeleteConfirmDialog() {
        return maskDeleteConfirmDialog;
    }

    public ResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    public DeleteMaskHelper getDeleteMaskHelper() {
        return deleteMaskHelper;
    }

    public DepthLoadingState getDepthLoadingView() {
        return depthLoadingView;
    }

    public DepthAnalysisLoadingView getDepthAnalysisLoadingView() {
        return depthAnalysisLoadingView;
    }

    public QuickPresetController getQuickPresetController() {
        return quickPresetController;
    }

    public SelneTroTips getSelneTroTips() {
        return selneTroTips;
    }

    public AigcMarkDialog<EditActivity> getAigcMarkDialog() {
        return aigcMarkDialog;
    }

    public ZoomController getZoomController() {
        return zoomController;
    }

    public AigcMarkPanel<EditActivity> getAigcMarkPanel() {
        return aigcMarkPanel;
    }

    public TextController getTextController() {
        return textController;
    }

    public OneClickPresetView getOneClickPresetView() {
        return oneClickPresetView;
    }

    public ElveRexLoadingView getElveRexLoadingView() {
        return elveRexLoadingView;
    }

    public BaseEditPageContext getEditContext() {
        return editContext;
    }

    public FaceController getFaceController() {
        return faceController;
    }

    public MaskEditor getMaskEditor() {
        return maskEditor;
    }

    public AdsHelper getAdsHelper() {
        return adsHelper;
    }

    public PresetAdjustTipsView getPresetAdjustTipsView() {
        return presetAdjustTipsView;
    }

    public WandController getWandController() {
        return wandController;
    }

    public LightController getLightController() {
        return lightController;
    }

    public SelneTroFeatherController getSelneTroFeatherController() {
        return selneTroFeatherController;
    }

    public PresetShopController getPresetShopController() {
        return presetShopController;
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    public EditSettingController getEditSettingController() {
        return editSettingController;
    }
}
