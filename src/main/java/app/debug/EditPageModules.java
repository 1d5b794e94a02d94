/*
 * Creates and holds, for one edit page, the controllers, states, dialogs and view helpers that the
 * page and its tools share, and hands them out through getters. The constructor builds nearly all
 * of them from the same BaseEditPageContext, top to bottom. Order matters where a setup step uses
 * another field, and two dialogs and the guide data are configured along the way. Several getters
 * are aliases that return one shared instance under another name. Four nested classes answer
 * overlay visibility checks with a constant false.
 */
package app.debug;

import ads.AdsHelper;
import aigcmark.AigcMarkDialog;
import aigcmark.AigcMarkPanel;
import bitmap.BitmapCache;
import controllers.CameraBridge;
import palette.ColorPalette;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.EditSettingPanel;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading.ElveRexLoadingView;
import airemovemenu.EraseMenu;
import holders.ExportState;
import exposure.ExposureController;
import frame.FrameDelegate;
import grid.GridController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.hdr.HdrTipView;
import histogrampanel.HistogramPanel;
import magic.MagicController;
import mask.MaskEditor;
import maskfill.MaskFillController;
import mask.MaskMenu;
import mask.MaskOverlay;
import mask.MaskPreview;
import maskrefine.MaskRefineController;
import masktool.MaskToolController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.oneclickpreset.OneClickPresetView;
import paint.PaintPanel;
import presetadjust.PresetAdjustHelper;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.presetadjusttips.PresetAdjustTipsView;
import holders.ProjectModelHolder;
import holders.ProjectStore;
import quickpreset.QuickPresetController;
import holders.ResourceLoader;
import holders.ResourceManager;
import retouch.RetouchController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview.SceneDetectLoadingView;
import scene.SceneLoader;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroFeatherController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroFillController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroGuideView;
import airemovemenu.SelneTroMenu;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroOverlayPage;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroResultView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroSecondLevelMenu;
import holders.SessionStore;
import share.ShareHelper;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview.SmartEnhanceIntroduceView;
import sound.SoundController;
import holders.StateHolder;
import mask.MaskPanel;
import tips.TipController;
import toolbar.ToolbarManager;
import views.ViewFactory;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroRegionLayer;
import app.dialog.DeleteDialogBuilder;





import app.depth3.DepthAnalysisService;

import android.view.Gravity;




import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView2;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.EditSettingController;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopPresenter;

import app.guide2.GuideConfig;

import editor.export.ExportController;
import app.tune.dialog.ProcessingState;
import app.tune.dialog.CalveNoState;


import curve.CurveController;




import dialogs.ConfirmDialog;
import tips.PurchaseDialog;







import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;


import branonia.ResultBranoNiaController;



















import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading.DepthLoadingState;




















import app.alvitra.AlviTraBanCollector;
import app.belvalin.BelvaLinDeleteState;
import app.colormenu.ColorLabMenu;
import app.depth.mode.DepthModeState;
import app.edit.ultrahd.UltraHdProgressController;
import app.elvovex.ElvoVexStore;
import app.fenbevo.DepthModeAgreementState;
import app.fennonia.TutorialState;
import app.flash.OverlayState;
import app.guide.GuideState;
import app.lanrono.ExtremeLanroNoState;
import app.melridor.MelriDorModel;
import app.pribeno.PribeNoEditor;
import app.lutmenu.LutMenuHelper;
import app.purchase.VipPurchaseViewModel;
import app.quitconfirm.QuitController;
import app.recipe.summary.RecipeSummary;
import app.retouch.ui.RetouchGuide1State;
import app.retouch.ui.RetouchGuide2State;
import app.retouch.ui.RetouchMaskState;
import app.tellalin.ValvoVelSubPage;
import app.tips.NewUserTipsController;
import app.tune.dialog.AiDenoiseDownloadProgress;
import app.tune.dialog.AiDenoiseLoadingProgress;
import app.tune.dialog.BodyDetectToggle;
import app.tune.dialog.FaceDetectToggle;
import app.tune.dialog.HdrLoadingTipState;
import app.tune.dialog.LoadingState;
import app.tune.dialog.SceneDetectToggle;
import app.tune.dialog.SkyModelDownloadProgress;
import app.tutorial.colorgrading.TutorialPresenter;
import app.valvovel.MaskChooseBgPresenter;
import app.velriria.JumpToMainConfirmState;
import app.zenrovel.LensParamIntroduceController;
import app.zenrovel.LensParamIntroducePresenter;
import app.introduce.ZentaRelController;
import belbero.BelbeRoController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.histogramview.HistogramState;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.oneclickpreset.PresetGuideState;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.presetadjusttips.PresetAdjustTipsState;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview.SceneDetectLoadingController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview.SmartEnhanceIntroduceViewModel;
import dorvilin.DorviLin;
import lens.tutorial.LensAdjustTapTip;
import lens.tutorial.LensTapTip;
import lens.tutorial2.CustomTutorialController;
import lorvelia.MaskIntroduceState;
import overlay.ProModeToggle;
import quickstart.tutorial.QuickStartBtnTutorial;
import savetip.SaveTipPresenter;
import syvonex.SyvoNexPresenter;
import tallanor.TallaNorController;
import tune.loading.TuneDetectLoadingController;
import ui.depthfirstenter.FirstEnterState;
import ui.valvovel.TuneBodyGestureView;

/**
 * Abstract, so only subclass instances exist. Every field is final, so each getter returns the
 * same object for the page's whole lifetime.
 */
public abstract class EditPageModules {
    /**
     * Returned by getEditContext and followed by getOverlayPanel on each call; most members below
     * are built from it.
     */
    public final BaseEditPageContext editContext;
    public final ZentaRelController hostHelper;
    public final SaveTipPresenter overlayHelper;
    public final FrameDelegate frameDelegate;
    public final QuitController gestureHandler;
    public final CameraBridge cameraBridge;
    public final ProcessingState maskController;
    public final CalveNoState textureCache;
    public final HdrLoadingTipState layerController;
    public final AiDenoiseLoadingProgress brushController;
    public final ExportController exportController;
    public final FaceDetectToggle presetHolder;
    public final BodyDetectToggle undoStack;
    public final SkyModelDownloadProgress saveController;
    public final MelriDorModel historyManager;
    public final SceneLoader sceneLoader;
    public final TallaNorController depthProvider;
    public final LensParamIntroducePresenter pointHelper;
    public final ToolbarManager toolbarManager;
    public final StateHolder stateHolder;
    /**
     * One shared instance: getImageChecker, getParamAdjustView and getOpTipLayer all return it, so
     * a refresh or hide through any of them dispatches on the same page context.
     */
    public final ResponseImageChecker imageChecker;
    public final ShareHelper shareHelper;
    public final QuickStartBtnTutorial faceDetector;
    public final AdsHelper adsHelper;
    public final BelbeRoController rulerView;
    /**
     * One of two distinct LoadingState objects. rotationController is the other, and
     * getLoadingState and getRotationController return different instances.
     */
    public final LoadingState loadingState;
    /**
     * Taken from FeatureFlags.getInstance rather than built per page, and this class has no getter
     * for it.
     */
    public final FeatureFlags featureFlags;
    public final TuneDetectLoadingController brushTool;
    public final SessionStore sessionStore;
    public final ProjectStore projectStore;
    public final ProjectModelHolder projectModel;
    public final TipController tipController;
    /**
     * Built without the page context, as are sceneDetectLoadingView and presetAdjustTipsView.
     */
    public final ColorPalette colorPalette;
    public final LensAdjustTapTip adjustPanel;
    /**
     * Returned by getTellaLin. Like maskPreview, maskOverlay, maskEditor and editSettingPanel, it
     * also receives context.getProjectFile() as read while the constructor runs.
     */
    public final MaskPanel tellaLin;
    public final MaskPreview maskPreview;
    public final MaskOverlay maskOverlay;
    public final MaskMenu maskMenu;
    public final MaskEditor maskEditor;
    public final ExportState exportState;
    public final ResourceLoader resourceLoader;
    /**
     * Receives the guide models through the setGuideModels callback that the constructor hands to
     * GuideConfig.getData.
     */
    public final GuideState guideController;
    public final ResultBranoNiaController resultBranoNiaController;
    public final ViewFactory viewFactory;
    public final BitmapCache bitmapCache;
    public final HdrTipView hdrTipView;
    public final ElvoVexStore eraserPanel;
    public final SelneTroOverlayPage selneTroPanel;
    public final TutorialPresenter segmentPanel;
    public final DorviLin histogramHelper;
    public final ResourceManager resourceManager;
    public final SyvoNexPresenter dataSource;
    public final GridController gridController;
    public final BelvaLinDeleteState blurController;
    public final EditSettingController editSettingController;
    public final EditSettingPanel editSettingPanel;
    /**
     * A plain ConfirmDialog with no setup here. maskDeleteConfirmDialog is a separate, configured
     * instance.
     */
    public final ConfirmDialog confirmDialog;
    /**
     * Fully qualified because three TutorialState classes are in use: app.fennonia.TutorialState
     * (imported, lightController), this app.tutorial one, and app.tutorial2 for
     * maskGestureTutorialView.
     */
    public final app.tutorial.TutorialState cropController;
    public final LoadingState rotationController;
    /**
     * One of two PurchaseDialog instances. Only the other one, aigcMarkInfoDialog, gets its title
     * and text in the constructor.
     */
    public final PurchaseDialog infoDialog;
    public final ExposureController exposureController;
    public final RecipeSummary lutController;
    public final CurveController curveController;
    public final SoundController soundController;
    public final PresetShopPresenter presetShopController;
    /**
     * The imported app.fennonia.TutorialState, not the app.tutorial type held by cropController.
     */
    public final TutorialState lightController;
    public final FirstEnterState shadowController;
    public final DepthModeAgreementState skinController;
    public final DepthLoadingState depthLoadingView;
    public final DepthModeState faceController;
    public final ExtremeLanroNoState textController;
    public final SelneTroRegionLayer selneTroTips;
    public final ElveRexLoadingView elveRexLoadingView;
    public final VipPurchaseViewModel zoomController;
    public final SceneDetectToggle panController;
    public final SelneTroGuideView selneTroGuide;
    public final AiDenoiseDownloadProgress wandController;
    public final SmartEnhanceIntroduceViewModel smartEnhanceView;
    public final SceneDetectLoadingController sceneLoadingView;
    public final PresetAdjustHelper presetAdjustHelper;
    public final HistogramPanel histogramPanel;
    public final SmartEnhanceIntroduceView smartEnhanceIntroduceView;
    public final SceneDetectLoadingView sceneDetectLoadingView;
    public final PresetAdjustTipsView presetAdjustTipsView;
    public final HistogramState histogramView;
    public final DepthAnalysisService depthAnalysisView;
    public final JumpToMainConfirmState cropOverlay;
    public final NewUserTipsController cropHelper;
    public final MaskChooseBgPresenter deleteMaskHelper;
    public final DepthAnalysisLoadingView2 depthAnalysisLoadingView;
    public final DeleteDialogBuilder deleteDialog;
    public final SelneTroFillController selneTroFillController;
    public final SelneTroFeatherController selneTroFeatherController;
    public final SelneTroController selneTroController;
    /**
     * Also returned by toolbarState. Its removeSelectedMask is the confirm action of
     * maskDeleteConfirmDialog.
     */
    public final ValvoVelSubPage maskListController;
    public final MaskToolController maskToolController;
    /**
     * Set up in the constructor with the mask-delete strings and an action that removes the
     * selected mask.
     */
    public final ConfirmDialog maskDeleteConfirmDialog;
    public final MaskRefineController maskRefineController;
    public final MaskFillController maskFillController;
    public final RetouchController retouchController;
    public final MagicController magicController;
    public final UltraHdProgressController seamController;
    public final SelneTroResultView selneTroResult;
    public final PurchaseDialog aigcMarkInfoDialog;
    /**
     * The only member built from this object itself rather than from the page context.
     */
    public final PaintPanel paintPanel;
    /**
     * These four menus and dialogs are typed on EditActivity, and their getters keep that type.
     */
    public final SelneTroMenu<EditActivity> selneTroMenu;
    public final AigcMarkDialog<EditActivity> aigcMarkDialog;
    public final EraseMenu<EditActivity> eraseMenu;
    public final AigcMarkPanel<EditActivity> aigcMarkPanel;
    public final QuickPresetController quickPresetController;
    public final SelneTroSecondLevelMenu selneTroSecondLevelMenu;
    public final OneClickPresetView oneClickPresetView;
    public final TuneBodyGestureView exportHelper;
    // The edit page states that the page layer (EditEventView) and the tools read and that
    // nothing else creates.
    public final OverlayState videoController;
    public final LensTapTip lensTapTip;
    public final CustomTutorialController customTutorialController;
    public final AlviTraBanCollector alviTraBanCollector;
    public final PribeNoEditor pribeNoEditor;
    public final LutMenuHelper lutMenuHelper;
    public final LensParamIntroduceController lensParamIntroduceController;
    public final ProModeToggle proModeToggle;
    public final ColorLabMenu colorLabMenu;
    public final PresetAdjustTipsState presetAdjustTipsState;
    public final RetouchGuide1State retouchGuide1State;
    public final RetouchGuide2State retouchGuide2State;
    public final RetouchMaskState retouchMaskState;
    public final PresetGuideState presetGuideState;
    public final MaskIntroduceState maskIntroduceDialog;
    /** The mask gesture tutorial's state: the mask sub page displays it, a touch on it disables it. */
    public final app.tutorial2.TutorialState maskGestureTutorialView;

    /**
     * Assignments run in order. Bound method references such as guideController::setGuideModels
     * and maskListController::removeSelectedMask evaluate their receiver when created, so those
     * fields must be assigned first or a NullPointerException is thrown. The four private overlay
     * fields are initialised before this body runs.
     */
    public EditPageModules(BaseEditPageContext context) {
        editContext = context;
        hostHelper = new ZentaRelController(context);
        overlayHelper = new SaveTipPresenter(context);
        frameDelegate = new FrameDelegate(context);
        gestureHandler = new QuitController(context);
        cameraBridge = new CameraBridge(context);
        maskController = new ProcessingState(context);
        textureCache = new CalveNoState(context);
        layerController = new HdrLoadingTipState(context);
        brushController = new AiDenoiseLoadingProgress(context);
        exportController = new ExportController(context);
        presetHolder = new FaceDetectToggle(context);
        undoStack = new BodyDetectToggle(context);
        saveController = new SkyModelDownloadProgress(context);
        historyManager = new MelriDorModel(context);
        sceneLoader = new SceneLoader(context);
        depthProvider = new TallaNorController(context);
        pointHelper = new LensParamIntroducePresenter(context);
        toolbarManager = new ToolbarManager(context);
        stateHolder = new StateHolder(context);
        imageChecker = new ResponseImageChecker(context);
        shareHelper = new ShareHelper(context);
        faceDetector = new QuickStartBtnTutorial(context);
        adsHelper = new AdsHelper(context);
        rulerView = new BelbeRoController(context);
        loadingState = new LoadingState(context);
        // The same process-wide instance as any other caller of FeatureFlags.getInstance.
        featureFlags = FeatureFlags.getInstance();
        brushTool = new TuneDetectLoadingController(context);
        sessionStore = new SessionStore(context);
        projectStore = new ProjectStore(context);
        projectModel = new ProjectModelHolder(context);
        tipController = new TipController(context);
        colorPalette = new ColorPalette();
        adjustPanel = new LensAdjustTapTip(context);
        // The project file is read here, once per object, as the second constructor argument.
        tellaLin = new MaskPanel(context, context.getProjectFile());
        maskPreview = new MaskPreview(context, context.getProjectFile());
        maskOverlay = new MaskOverlay(context, context.getProjectFile());
        maskMenu = new MaskMenu(context);
        maskEditor = new MaskEditor(context, context.getProjectFile());
        exportState = new ExportState(context);
        resourceLoader = new ResourceLoader(context);
        guideController = new GuideState(context);
        // Must follow the assignment of guideController: the method reference below reads the
        // field when created, so a null field would throw. Whether getData calls back at once or
        // later is up to GuideConfig.
        GuideConfig guideConfig = GuideConfig.getInstance();
        guideConfig.getData(guideController::setGuideModels);
        resultBranoNiaController = new ResultBranoNiaController(context);
        viewFactory = new ViewFactory(context);
        bitmapCache = new BitmapCache(context);
        hdrTipView = new HdrTipView(context);
        eraserPanel = new ElvoVexStore(context);
        selneTroPanel = new SelneTroOverlayPage(context);
        segmentPanel = new TutorialPresenter(context);
        histogramHelper = new DorviLin(context);
        resourceManager = new ResourceManager(context);
        dataSource = new SyvoNexPresenter(context);
        gridController = new GridController(context);
        blurController = new BelvaLinDeleteState(context);
        editSettingController = new EditSettingController(context);
        editSettingPanel = new EditSettingPanel(context, context.getProjectFile());
        confirmDialog = new ConfirmDialog(context);
        cropController = new app.tutorial.TutorialState(context);
        // A second, separate LoadingState, distinct from loadingState.
        rotationController = new LoadingState(context);
        infoDialog = new PurchaseDialog(context);
        exposureController = new ExposureController(context);
        lutController = new RecipeSummary(context);
        curveController = new CurveController(context);
        soundController = new SoundController(context);
        presetShopController = new PresetShopPresenter(context);
        lightController = new TutorialState(context);
        shadowController = new FirstEnterState(context);
        skinController = new DepthModeAgreementState(context);
        depthLoadingView = new DepthLoadingState(context);
        faceController = new DepthModeState(context);
        textController = new ExtremeLanroNoState(context);
        selneTroTips = new SelneTroRegionLayer(context);
        elveRexLoadingView = new ElveRexLoadingView(context);
        zoomController = new VipPurchaseViewModel(context);
        panController = new SceneDetectToggle(context);
        selneTroGuide = new SelneTroGuideView(context);
        wandController = new AiDenoiseDownloadProgress(context);
        smartEnhanceView = new SmartEnhanceIntroduceViewModel(context);
        sceneLoadingView = new SceneDetectLoadingController(context);
        presetAdjustHelper = new PresetAdjustHelper(context);
        histogramPanel = new HistogramPanel(context);
        smartEnhanceIntroduceView = new SmartEnhanceIntroduceView(context);
        // These two views take no arguments and so hold no reference to the page context from
        // here.
        sceneDetectLoadingView = new SceneDetectLoadingView();
        presetAdjustTipsView = new PresetAdjustTipsView();
        histogramView = new HistogramState(context);
        depthAnalysisView = new DepthAnalysisService(context);
        cropOverlay = new JumpToMainConfirmState(context);
        cropHelper = new NewUserTipsController(context);
        deleteMaskHelper = new MaskChooseBgPresenter(context);
        depthAnalysisLoadingView = new DepthAnalysisLoadingView2(context);
        deleteDialog = new DeleteDialogBuilder(context);
        selneTroFillController = new SelneTroFillController(context);
        selneTroFeatherController = new SelneTroFeatherController(context);
        selneTroController = new SelneTroController(context);
        maskListController = new ValvoVelSubPage(context);
        maskToolController = new MaskToolController(context);
        // The chain's final result is stored, so each setter returns the dialog. The confirm
        // action binds to maskListController, which must already be assigned (it is, just above).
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
        seamController = new UltraHdProgressController(context);
        selneTroResult = new SelneTroResultView(context);
        aigcMarkInfoDialog = new PurchaseDialog(context);
        // Receives this object before the constructor finishes. Fields assigned after this line,
        // such as selneTroMenu or videoController, are still null while PaintPanel is being
        // constructed, so any field it reads there must be assigned above.
        paintPanel = new PaintPanel(this);
        selneTroMenu = new SelneTroMenu<>(context);
        aigcMarkDialog = new AigcMarkDialog<>(context);
        eraseMenu = new EraseMenu<>(context);
        aigcMarkPanel = new AigcMarkPanel<>(context);
        quickPresetController = new QuickPresetController(context);
        selneTroSecondLevelMenu = new SelneTroSecondLevelMenu(context);
        oneClickPresetView = new OneClickPresetView(context);
        // Configures the dialog created earlier with the AIGC mark strings and start-aligned text.
        // The chain's return value is discarded because the field already holds the dialog.
        aigcMarkInfoDialog.setTitle(com.accordion.pro.camera.R.string.aigc_mark_info1_title)
                .setText(com.accordion.pro.camera.R.string.aigc_mark_info1_text).setTextGravity(Gravity.START)
                .setButtonText(com.accordion.pro.camera.R.string.aigc_mark_info1_OK);
        exportHelper = new TuneBodyGestureView(context);
        videoController = new OverlayState(context);
        lensTapTip = new LensTapTip(context);
        customTutorialController = new CustomTutorialController(context);
        alviTraBanCollector = new AlviTraBanCollector(context);
        pribeNoEditor = new PribeNoEditor(context);
        lutMenuHelper = new LutMenuHelper(context);
        lensParamIntroduceController = new LensParamIntroduceController(context);
        proModeToggle = new ProModeToggle(context);
        colorLabMenu = new ColorLabMenu(context);
        presetAdjustTipsState = new PresetAdjustTipsState(context);
        retouchGuide1State = new RetouchGuide1State(context);
        retouchGuide2State = new RetouchGuide2State(context);
        retouchMaskState = new RetouchMaskState(context);
        presetGuideState = new PresetGuideState(context);
        maskIntroduceDialog = new MaskIntroduceState(context);
        // Last assignment. After it, every field set in this constructor is non-null unless a
        // constructor called here returned early by throwing.
        maskGestureTutorialView = new app.tutorial2.TutorialState(context);
    }



    public HistogramPanel getHistogramPanel() {
        return histogramPanel;
    }

    public PresetAdjustHelper getPresetAdjustHelper() {
        return presetAdjustHelper;
    }

    public ZentaRelController getHostHelper() {
        return hostHelper;
    }

    public LensParamIntroducePresenter getPointHelper() {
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

    public SaveTipPresenter getOverlayHelper() {
        return overlayHelper;
    }

    public QuickStartBtnTutorial getFaceDetector() {
        return faceDetector;
    }

    public SceneDetectToggle getPanController() {
        return panController;
    }

    public GuideState getGuideController() {
        return guideController;
    }

    public DorviLin getHistogramHelper() {
        return histogramHelper;
    }

    public QuitController getGestureHandler() {
        return gestureHandler;
    }

    public SyvoNexPresenter getDataSource() {
        return dataSource;
    }

    /**
     * The same object as getParamAdjustView and getOpTipLayer.
     */
    public ResponseImageChecker getImageChecker() {
        return imageChecker;
    }

    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }


    public FirstEnterState getShadowController() {
        return shadowController;
    }

    public LensAdjustTapTip getAdjustPanel() {
        return adjustPanel;
    }

    /**
     * The same object that getPermissionState returns.
     */
    public DepthModeAgreementState getSkinController() {
        return skinController;
    }

    /** The depth mode agreement (skinController), as the aperture page asks for it before depth work. */
    public DepthModeAgreementState getPermissionState() {
        return skinController;
    }

    /**
     * Returns loadingState, not the rotationController instance from getRotationController.
     */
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

    /**
     * The app.tutorial.TutorialState, distinct from getLightController's and
     * getMaskGestureTutorialView's types.
     */
    public app.tutorial.TutorialState getCropController() {
        return cropController;
    }








    public ResultBranoNiaController getResultBranoNiaController() {
        return resultBranoNiaController;
    }

    public BelbeRoController getRulerView() {
        return rulerView;
    }

    public UltraHdProgressController getSeamController() {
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




    public TallaNorController getDepthProvider() {
        return depthProvider;
    }

    public SmartEnhanceIntroduceView getSmartEnhanceIntroduceView() {
        return smartEnhanceIntroduceView;
    }

    public HdrTipView getHdrTipView() {
        return hdrTipView;
    }



    public DepthAnalysisService getDepthAnalysisView() {
        return depthAnalysisView;
    }

    public HistogramState getHistogramView() {
        return histogramView;
    }

    public JumpToMainConfirmState getCropOverlay() {
        return cropOverlay;
    }

    public CurveController getCurveController() {
        return curveController;
    }

    public NewUserTipsController getCropHelper() {
        return cropHelper;
    }

    public SoundController getSoundController() {
        return soundController;
    }

    public ProjectStore getProjectStore() {
        return projectStore;
    }



    /**
     * The same object as getUndoHistory.
     */
    public MelriDorModel getHistoryManager() {
        return historyManager;
    }

    public DeleteDialogBuilder getDeleteDialog() {
        return deleteDialog;
    }


    public BelvaLinDeleteState getBlurController() {
        return blurController;
    }

    public SelneTroOverlayPage getSelneTroPanel() {
        return selneTroPanel;
    }

    public GridController getGridController() {
        return gridController;
    }



    public ElvoVexStore getEraserPanel() {
        return eraserPanel;
    }

    public TipController getTipController() {
        return tipController;
    }


    public TuneBodyGestureView getExportHelper() {
        return exportHelper;
    }


    public TutorialPresenter getSegmentPanel() {
        return segmentPanel;
    }





    public PurchaseDialog getAigcMarkInfoDialog() {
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



    public AiDenoiseLoadingProgress getBrushController() {
        return brushController;
    }

    public MaskFillController getMaskFillController() {
        return maskFillController;
    }

    public SelneTroResultView getSelneTroResult() {
        return selneTroResult;
    }



    /**
     * Returns undoStack, a BodyDetectToggle. It is a different object from the one returned by
     * getUndoHistory and getHistoryManager.
     */
    public BodyDetectToggle getUndoStack() {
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

    public TuneDetectLoadingController getBrushTool() {
        return brushTool;
    }

    public SelneTroController getSelneTroController() {
        return selneTroController;
    }


    public FaceDetectToggle getPresetHolder() {
        return presetHolder;
    }

    public SmartEnhanceIntroduceViewModel getSmartEnhanceView() {
        return smartEnhanceView;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }


    public CalveNoState getTextureCache() {
        return textureCache;
    }

    /**
     * The second LoadingState, distinct from getLoadingState's.
     */
    public LoadingState getRotationController() {
        return rotationController;
    }

    public StateHolder getStateHolder() {
        return stateHolder;
    }


    public HdrLoadingTipState getLayerController() {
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






    /**
     * Returns a SceneDetectLoadingController. getSceneDetectLoadingView returns a different
     * object, a SceneDetectLoadingView.
     */
    public SceneDetectLoadingController getSceneLoadingView() {
        return sceneLoadingView;
    }

    /**
     * An alias of getHistoryManager, returning the same historyManager.
     */
    public MelriDorModel getUndoHistory() {
        return historyManager;
    }

    /**
     * Returns the unconfigured PurchaseDialog. getAigcMarkInfoDialog returns the one set up with
     * AIGC mark text.
     */
    public PurchaseDialog getInfoDialog() {
        return infoDialog;
    }

    public SkyModelDownloadProgress getSaveController() {
        return saveController;
    }

    /**
     * The popup, tip, dialog and mask-adjust overlays that the edit page's exit, 3D-preview and
     * mask checks ask about: no file shows one, so none is ever open.
     */
    public static final class PopupLayer {
        public boolean isPopupShown() {
            return false;
        }
    }

    /**
     * Like PopupLayer, the check answers false on every call and keeps no state.
     */
    public static final class TipLayer {
        public boolean isTipShown() {
            return false;
        }
    }

    /**
     * isVisible answers false on every call.
     */
    public static final class DialogView {
        public boolean isVisible() {
            return false;
        }
    }

    /**
     * isExpanded answers false on every call.
     */
    public static final class MaskAdjustView {
        public boolean isExpanded() {
            return false;
        }
    }

    /**
     * Field initialisers run before the constructor body, so these four exist even while
     * PaintPanel is constructed with this.
     */
    private final PopupLayer popupLayer = new PopupLayer();
    private final TipLayer tipLayer = new TipLayer();
    private final DialogView dialogView = new DialogView();
    private final MaskAdjustView maskAdjustView = new MaskAdjustView();

    public PopupLayer getPopupLayer() {
        return popupLayer;
    }

    public TipLayer getTipLayer() {
        return tipLayer;
    }

    public DialogView getDialogView() {
        return dialogView;
    }

    public MaskAdjustView getMaskAdjustView() {
        return maskAdjustView;
    }

    public MaskMenu getMaskMenu() {
        return maskMenu;
    }

    /**
     * Passes another page's context to the preset shop presenter, which was itself created with
     * this page's edit context.
     */
    public void bindPresetShopContext(BasePageContext<?> context) {
        presetShopController.onPageSwitched(context);
    }


    public RecipeSummary getLutController() {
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




    /**
     * The same object as toolbarState returns.
     */
    public ValvoVelSubPage getMaskListController() {
        return maskListController;
    }

    /**
     * Returns the plain dialog, not the configured mask-delete one from
     * getMaskDeleteConfirmDialog.
     */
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


    public MaskChooseBgPresenter getDeleteMaskHelper() {
        return deleteMaskHelper;
    }

    public DepthLoadingState getDepthLoadingView() {
        return depthLoadingView;
    }

    /**
     * The canvas's aperture tool panel (the subject row and the one-click preset over the photo),
     * which the aperture menu hides while its panel animates.
     */
    public com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolPanel getOverlayPanel() {
        // Not a stored field. It follows editContext.getView().getCanvasAreaView() on each call,
        // so it returns whatever depthGesture holds at that moment.
        return editContext.getView().getCanvasAreaView().depthGesture;
    }

    public DepthAnalysisLoadingView2 getDepthAnalysisLoadingView() {
        return depthAnalysisLoadingView;
    }

    public QuickPresetController getQuickPresetController() {
        return quickPresetController;
    }

    public SelneTroRegionLayer getSelneTroTips() {
        return selneTroTips;
    }

    public AigcMarkDialog<EditActivity> getAigcMarkDialog() {
        return aigcMarkDialog;
    }




    public VipPurchaseViewModel getZoomController() {
        return zoomController;
    }

    public AigcMarkPanel<EditActivity> getAigcMarkPanel() {
        return aigcMarkPanel;
    }


    /**
     * The same object as getHintView.
     */
    public ExtremeLanroNoState getTextController() {
        return textController;
    }

    public OneClickPresetView getOneClickPresetView() {
        return oneClickPresetView;
    }

    public ElveRexLoadingView getElveRexLoadingView() {
        return elveRexLoadingView;
    }



    /**
     * The context passed to the constructor.
     */
    public BaseEditPageContext getEditContext() {
        return editContext;
    }

    public DepthModeState getFaceController() {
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




    public AiDenoiseDownloadProgress getWandController() {
        return wandController;
    }

    /**
     * Returns the app.fennonia.TutorialState.
     */
    public TutorialState getLightController() {
        return lightController;
    }

    public SelneTroFeatherController getSelneTroFeatherController() {
        return selneTroFeatherController;
    }


    public PresetShopPresenter getPresetShopController() {
        return presetShopController;
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }


    public EditSettingController getEditSettingController() {
        return editSettingController;
    }

    public OverlayState getVideoController() {
        return videoController;
    }

    public LensTapTip getLensTapTip() {
        return lensTapTip;
    }

    public CustomTutorialController getCustomTutorialController() {
        return customTutorialController;
    }

    public AlviTraBanCollector getAlviTraBanCollector() {
        return alviTraBanCollector;
    }

    public PribeNoEditor getPribeNoEditor() {
        return pribeNoEditor;
    }

    public LutMenuHelper getLutMenuHelper() {
        return lutMenuHelper;
    }

    public LensParamIntroduceController getLensParamIntroduceController() {
        return lensParamIntroduceController;
    }

    public ProModeToggle getProModeToggle() {
        return proModeToggle;
    }

    public ColorLabMenu getColorLabMenu() {
        return colorLabMenu;
    }

    public PresetAdjustTipsState getPresetAdjustTipsState() {
        return presetAdjustTipsState;
    }

    public RetouchGuide1State getRetouchGuide1State() {
        return retouchGuide1State;
    }

    public RetouchGuide2State getRetouchGuide2State() {
        return retouchGuide2State;
    }

    public RetouchMaskState getRetouchMaskState() {
        return retouchMaskState;
    }

    public PresetGuideState getPresetGuideState() {
        return presetGuideState;
    }

    public MaskIntroduceState getMaskIntroduceDialog() {
        return maskIntroduceDialog;
    }

    /**
     * Returns the app.tutorial2.TutorialState, the last field the constructor sets.
     */
    public app.tutorial2.TutorialState getMaskGestureTutorialView() {
        return maskGestureTutorialView;
    }

    /**
     * The masks' side bar state (maskListController), as the mask gesture tutorial reads it: a swipe
     * hides the bar (isHidden) and the tutorial with it.
     */
    public ValvoVelSubPage toolbarState() {
        return maskListController;
    }

    /** The extreme depth mode finish hint, as the aperture page calls it. */
    public ExtremeLanroNoState getHintView() {
        return textController;
    }

    /** The real-time response (parameter value) view's state, as the lens parameter panels call it. */
    public ResponseImageChecker getParamAdjustView() {
        return imageChecker;
    }

    /** The same view, shown while a lens parameter is dragged, as the Kotlin lens panel reads it. */
    public ResponseImageChecker getOpTipLayer() {
        return imageChecker;
    }
}
