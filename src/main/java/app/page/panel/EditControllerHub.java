/*
 * Builds and holds, for one edit page, one instance of each menu, panel and state object the
 * page's editing functions use, and hands them out through getters. Several getters are further
 * names for the same field. The constructor creates everything at once from the page context. Some
 * objects instead receive suppliers, method references or lambdas that look up a sibling field or
 * a page-context part only when called, which lets one object refer to another that is assigned
 * later in the constructor. Activity queries scan a fixed list of fields, and named EditService
 * objects are made lazily and kept in a map.
 */
package app.page.panel;

import com.weltetec.depthEditor.app.page.edit.serviceManager.EditService;
import java.util.HashMap;
import java.util.Map;
import app.aperture.ApertureDepthPage;
import app.aperture.LowLevelApertureController;
import app.edit.beautyparams.ThickSkinPanel;
import app.edit.flare.FlareMenuPresenter;
import app.edit.tune2.TuneDetailParamsMenu;
import app.edit.tune3.TuneOverlayEditPage;
import app.edit.velvozo.VelvoZoPage;
import app.editframe.ColorFramePanel;
import app.editframe.WallFramePanel;
import app.editmenu.shape.BeautyShapeConstants;
import app.framecolor.FrameColorMenu;
import app.framecolor.WallColorMenu;
import app.lens.menu.LensCustomParamPresenter;
import app.lens.menu.LensRenameState;
import app.lens.preset.AmZoomBlurLensController;
import app.lens.preset.BulgeLensController;
import app.lens.preset.ChannelBlurLensController;
import app.lens.preset.BelvaLinParamMenu;
import app.lens.preset.LensCustomParamController;
import app.lens.preset.LensFocusRotateBlurPage;
import app.lens.preset.LensGlassBlurPage;
import app.lens.preset.LensTuneGlowPage;
import app.lens.preset.PrismLensParamController;
import app.lens.preset.RadialBlurLensPage;
import app.lens.preset.SlowShutterPage;
import app.lens.preset.SoftMistPage;
import app.lens.preset.Starburst1Page;
import app.lens.preset.Starburst2Page;
import app.lens3.DefaultLensMenuPresenter;
import app.lens3.LensMenuPresenter;
import app.motion.menu.MotionMenuPresenter;
import app.motion.tune.TuneMotionBlurPage;
import app.page.beauty.BeautySkinPage;
import app.page.frame.DefaultFrameMenuPresenter;
import app.page.frame.FrameMenuPresenter;
import app.page.mask.MaskChoosePresenter;
import app.page.tune.TuneMenuPresenter;
import app.page.tunecurve.TuneCurvePage;
import app.pageedit.secondlevel.FrameEditPage;
import app.portrait2.PortraitMenuContext;
import app.solvovex.SolvoVexPage;
import app.tune.WhiteBalancePage;
import app.tune.color.ColorTunePage;
import app.tune.grain.TuneGrainPage;
import app.tune.overlay.TuneOverlayState;
import app.tune.vignette.VignetteTuneMenu;
import app.welverio.WelveRioMenu;
import app.tune5.TuneLightPage;
import app.tune6.PrinoNexPageContext;
import app.color.grading.ColorGradingContext;
import app.dispersion.DispersionTunePage;
import app.teldefen.BeautyModel;
import ui.editbottommenu.BottomMenuState;
import evlavel.menu.BokehFlareController;
import telralor.LanvaVoEditor;
import color.ColorPanelController;
import editor.tune.mask.MaskEditPage;
import edit.touchup.PortraitTouchupState;
import framecolor.FrameItemColorModel;
import brarimex.BrariMexEditContext;
import zenvodex.ZenvoDexMenuState;
import qq.GlowTuneMenu;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanel2;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashMenuPage;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.OneClickPresetPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel2;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslMenu;

public class EditControllerHub {

  /**
   * The page passed to, or looked up through, the controllers; it is final, and
   * onPageContextChanged does not replace it.
   */
  public final BaseEditPageContext pageContext;

  /**
   * EditService objects by function name, filled on first request by service(). A name maps to one
   * instance for the hub's lifetime, so glowService() and getGlowService(), which both use "glow",
   * return the same object.
   */
  private final Map<String, EditService> services = new HashMap<>();

  /**
   * Asked by isMainMenuActive only once no scanned controller is active; getBottomMenuState and
   * getEditModeService return this same object.
   */
  public final BottomMenuState sceneController;

  /**
   * Returns the same object as getZoomBlurController(); it would return null if called before the
   * constructor assigns cropController.
   */
  public AmZoomBlurLensController getCropController() {
    return cropController;
  }

  /**
   * None of these six is among the fields isAnyControllerActive scans, so their being active does
   * not by itself make isMainMenuActive false.
   */
  public final ApertureDepthPage ioController;
  public final LowLevelApertureController fileIoController;
  public final BokehFlareController optionsController;
  public final LensMenuPresenter mediaManager;
  public final TuneMenuPresenter resourceManager;
  public final PortraitMenuContext paintModel;

  public final FrameMenuPresenter touchController;

  public final BeautyShapeConstants uiState;
  public final BeautySkinPage layerManager;
  public final PortraitTouchupState filterManager;

  public final ThickSkinPanel textureManager;

  public final BeautyModel renderManager;
  public final BrariMexEditContext cacheManager;
  public final MakeupPenPanel2 penController;
  public final PortraitMakeupMenu makeupController;
  public final OneClickPresetPanel presetController;
  public final BodyMenu bodyController;
  public final TuneLightPage cutoutController;
  public final ColorTunePage selneTroController;
  public final WhiteBalancePage brushController;
  public final FlashMenuPage flashController;
  public final TuneDetailParamsMenu colorController;
  public final TuneHslMenu tuneHslController;
  public final TuneCurvePage lookController;
  public final TuneGrainPage maskController;
  public final TuneRenvoVoPanel hdController;
  public final VignetteTuneMenu exposureController;
  public final GlowTuneMenu eraseController;
  public final TuneMotionBlurPage retouchController;
  public final DispersionTunePage skinController;
  public final VelvoZoPage stickerController;
  public final TuneOverlayEditPage snapshotController;
  public final ColorGradingContext maskPenController;
  public final BelvaLinParamMenu adjustFirstController;
  public final SoftMistPage adjustSecondController;
  public final Starburst1Page adjustThirdController;
  public final Starburst2Page adjustFourthController;
  public final SlowShutterPage adjustFifthController;
  public final MotionMenuPresenter backgroundController;

  /**
   * touchController reaches this object only through getBlurController, so that supplier yields it
   * only after the constructor has assigned it.
   */
  public final FrameEditPage blurController;

  /**
   * lightController and colorTempController are handed to blurController as getters; none of these
   * three is scanned by isAnyControllerActive.
   */
  public final ColorFramePanel lightController;
  public final WallFramePanel colorTempController;
  public final FrameItemColorModel shadowController;

  /**
   * Not scanned by isAnyControllerActive; hdrController and lutController reach
   * adjustFirstController only through getters.
   */
  public final LensRenameState hdrController;
  public final LensCustomParamPresenter lutController;
  public final TuneOverlayState vignetteController;
  public final LanvaVoEditor grainController;

  /**
   * lightController reads undoController, and colorTempController reads redoController, through
   * getters; isAnyControllerActive asks neither.
   */
  public final FrameColorMenu undoController;
  public final WallColorMenu redoController;
  public final AmZoomBlurLensController cropController;
  public final LensFocusRotateBlurPage rotateController;
  public final FlareMenuPresenter perspectiveController;
  public final WelveRioMenu mirrorController;
  public final ZenvoDexMenuState lensController;
  public final LensTuneGlowPage zoomAdjustController;
  public final BulgeLensController sharpenController;
  public final PrismLensParamController denoiseController;
  public final LensGlassBlurPage vibranceController;
  public final ChannelBlurLensController contrastController;
  public final RadialBlurLensPage gammaController;
  public final SolvoVexPage effectController;
  public final SelneTroController objectRemoveController;
  /**
   * presetListController, bokehController and screenController are not scanned by
   * isAnyControllerActive, unlike transformController, filmController and objectRemoveController.
   */
  public final PresetPanel2 presetListController;
  public final MaskEditPage transformController;
  public final MaskChoosePresenter bokehController;
  public final PrinoNexPageContext filmController;
  public final ColorPanelController screenController;


  /**
   * Passed as this::getHdrController to adjustFirstController, whose supplier then yields
   * hdrController once it has been assigned.
   */
  public LensRenameState getHdrController() {
    return hdrController;
  }

  /**
   * Same object as getNd04Controller().
   */
  public BulgeLensController getSharpenController() {
    return sharpenController;
  }

  /**
   * Same object as the TuneOverlayState field; vignetteMenu() returns a different object,
   * exposureController.
   */
  public TuneOverlayState getVignetteController() {
    return vignetteController;
  }

  /**
   * Same object as getChannelBlurController().
   */
  public ChannelBlurLensController getContrastController() {
    return contrastController;
  }

  /** The edit page's feature switch (TuneLightPage's first tab); nothing sets it, so it answers false. */
  public static final class FeatureFlags {
    public boolean isEnabled() {
      return false;
    }
  }

  /**
   * One instance per hub, so getFeatureFlags always returns the same object.
   */
  private final FeatureFlags featureFlags = new FeatureFlags();

  public FeatureFlags getFeatureFlags() {
    return featureFlags;
  }

  /**
   * Short-circuits left to right, so it returns true at the first active controller and the later
   * ones are not asked. Only the listed fields count: sceneController, ioController,
   * fileIoController, optionsController, mediaManager, resourceManager, paintModel,
   * touchController, the frame colour models, hdrController, lutController, vignetteController,
   * grainController, undoController, redoController, presetListController, bokehController and
   * screenController are left out.
   */
  public boolean isAnyControllerActive() {
    return adjustFirstController.isActive() || adjustSecondController.isActive()
            || adjustThirdController.isActive() || adjustFourthController.isActive()
            || adjustFifthController.isActive()|| backgroundController.isActive()
      || cutoutController.isActive() || selneTroController.isActive() || brushController.isActive() || flashController.isActive()
      || colorController.isActive() || tuneHslController.isActive() || lookController.isActive() || maskController.isActive() || exposureController.isActive()
      || eraseController.isActive() || retouchController.isActive() || skinController.isActive() || stickerController.isActive()
      || maskPenController.isActive() || blurController.isActive()
      || mirrorController.isActive() || lensController.isActive() || zoomAdjustController.isActive()
      || sharpenController.isActive() || denoiseController.isActive()
      || cropController.isActive() || rotateController.isActive() || contrastController.isActive()
      || vibranceController.isActive() || perspectiveController.isActive() || snapshotController.isActive() || gammaController.isActive()
      || transformController.isActive() || filmController.isActive() || hdController.isActive()  || effectController.isActive() || renderManager.isActive()
        || cacheManager.isActive() || uiState.isActive() || layerManager.isActive() || filterManager.isActive() || textureManager.isActive() || objectRemoveController.isActive()
            || penController.isActive() || makeupController.isActive() || bodyController.isActive() || presetController.isActive();
  }

  /**
   * Creates every controller in a fixed order. A bound reference such as
   * pageContext::getProjectFile throws NullPointerException at once if pageContext is null, so a
   * null page context fails here rather than later.
   */
  public EditControllerHub(BaseEditPageContext pageContext) {
    this.pageContext = pageContext;

    sceneController = new BottomMenuState(pageContext);

    ioController = new ApertureDepthPage(pageContext);
    fileIoController = new LowLevelApertureController(pageContext);
    optionsController = new BokehFlareController(pageContext);
    mediaManager = new DefaultLensMenuPresenter(pageContext);
    resourceManager = new TuneMenuPresenter(pageContext);
    paintModel = new PortraitMenuContext(pageContext);

    // blurController is still null at this point; this::getBlurController defers the read, so the
    // presenter gets the frame page as long as it calls the supplier only after this constructor
    // finishes.
    touchController = new DefaultFrameMenuPresenter(pageContext::getProjectFile, this::getBlurController);

    uiState = new BeautyShapeConstants(pageContext);
    layerManager = new BeautySkinPage(pageContext);
    filterManager = new PortraitTouchupState(pageContext);

    textureManager = new ThickSkinPanel(pageContext);
    renderManager = new BeautyModel(pageContext);
    cacheManager = new BrariMexEditContext(pageContext);
    penController = new MakeupPenPanel2(pageContext);
    makeupController = new PortraitMakeupMenu(pageContext);
    presetController = new OneClickPresetPanel(pageContext);
    bodyController = new BodyMenu(pageContext);
    cutoutController = new TuneLightPage(pageContext);

    selneTroController = new ColorTunePage(pageContext);
    brushController = new WhiteBalancePage(pageContext);
    flashController = new FlashMenuPage(pageContext);
    colorController = new TuneDetailParamsMenu(pageContext);
    tuneHslController = new TuneHslMenu(pageContext);
    lookController = new TuneCurvePage(pageContext);
    maskController = new TuneGrainPage(pageContext);
    exposureController = new VignetteTuneMenu(pageContext);
    eraseController = new GlowTuneMenu(pageContext);
    retouchController = new TuneMotionBlurPage(pageContext);
    skinController = new DispersionTunePage(pageContext);
    stickerController = new VelvoZoPage(pageContext);
    snapshotController = new TuneOverlayEditPage(pageContext);
    maskPenController = new ColorGradingContext(pageContext);
    // hdrController and lutController are assigned further down, so they are passed as getters;
    // calling either supplier during adjustFirstController's own construction would give null.
    adjustFirstController = new BelvaLinParamMenu(pageContext, this::getHdrController, this::getLutController);
    adjustSecondController = new SoftMistPage(pageContext);
    adjustThirdController = new Starburst1Page(pageContext);
    adjustFourthController = new Starburst2Page(pageContext);
    adjustFifthController = new SlowShutterPage(pageContext);
    backgroundController = new MotionMenuPresenter(pageContext);
    // The frame page gets only suppliers. Each layer lambda asks the page's layer manager again on
    // every call, so it sees the manager's current layer rather than one captured now. The light
    // and colour-temperature panels are created just below, hence the getters.
    blurController = new FrameEditPage(
      pageContext::getProjectFile,
      () -> pageContext.getLayerManager().getFrameLayer(),
      () -> pageContext.getLayerManager().getFrameBorderLayer(),
      () -> pageContext.getLayerManager().getFrameColorLayer(),
      () -> pageContext.getLayerManager().getFrameWallLayer(),
      this::getLightController,
      this::getColorTempController,
      pageContext::getOverlayManager,
      (() -> pageContext.getLayerManager().getFrameCanvas()),
      () -> pageContext.getEditorContext().getMaskController()
    );

    // undoController and redoController are created after the lens objects below, so these two
    // panels get getters for them instead of the objects.
    lightController = new ColorFramePanel(pageContext::getProjectFile, this::getUndoController);
    colorTempController = new WallFramePanel(pageContext::getProjectFile, this::getRedoController);
    // shadowController gets both a project-file supplier and the page context itself.
    shadowController = new FrameItemColorModel(pageContext::getProjectFile, pageContext);

    // Each lambda goes through pageContext on every call, so the lens layer, lens service and
    // overlay manager are looked up when the state asks for them.
    hdrController = new LensRenameState(pageContext::getProjectFile,
            () -> pageContext.getLayerManager().getLensLayer(),
            () -> pageContext.getServiceManager().getLensService(),
            () -> pageContext.getOverlayManager()
    );
    lutController = new LensCustomParamPresenter(pageContext);
    // The brush tool and download progress are likewise read from the page's layer manager on each
    // call, not captured here.
    vignetteController = new TuneOverlayState(() -> pageContext.getLayerManager().getBrushTool(),
            () -> pageContext.getLayerManager().getDownloadProgress(),
            pageContext::getProjectFile);
    grainController = new LanvaVoEditor(pageContext);

    // These two get only a project-file supplier; the frame panels reach them through
    // getUndoController and getRedoController.
    undoController = new FrameColorMenu(pageContext::getProjectFile);
    redoController = new WallColorMenu(pageContext::getProjectFile);
    cropController = new AmZoomBlurLensController(pageContext);
    rotateController = new LensFocusRotateBlurPage(pageContext);
    perspectiveController = new FlareMenuPresenter(pageContext);
    mirrorController = new WelveRioMenu(pageContext);
    lensController = new ZenvoDexMenuState(pageContext);
    zoomAdjustController = new LensTuneGlowPage(pageContext);
    sharpenController = new BulgeLensController(pageContext);
    denoiseController = new PrismLensParamController(pageContext);
    vibranceController = new LensGlassBlurPage(pageContext);
    contrastController = new ChannelBlurLensController(pageContext);
    gammaController = new RadialBlurLensPage(pageContext);

    effectController = new SolvoVexPage(pageContext);
    objectRemoveController = new SelneTroController(pageContext);
    presetListController = new PresetPanel2(pageContext);
    transformController = new MaskEditPage(pageContext);
    bokehController = new MaskChoosePresenter(pageContext);
    hdController = new TuneRenvoVoPanel(pageContext);
    filmController = new PrinoNexPageContext(pageContext);
    // Built last; nothing in this constructor refers to it through a getter.
    screenController = new ColorPanelController(pageContext::getProjectFile, pageContext);
  }

  public BrariMexEditContext getCacheManager() {
    return cacheManager;
  }

  public BokehFlareController getOptionsController() {
    return optionsController;
  }

  /**
   * Same object as lightMenu().
   */
  public TuneLightPage getCutoutController() {
    return cutoutController;
  }

  /**
   * Returns the hub's own BeautySkinPage field; the constructor's lambdas call
   * pageContext.getLayerManager() instead for frame, lens and brush layers.
   */
  public BeautySkinPage getLayerManager() {
    return layerManager;
  }

  /**
   * Same object as adjustMenu().
   */
  public TuneMenuPresenter getResourceManager() {
    return resourceManager;
  }

  /**
   * Same object as filterMenu(), getVelvoZoPage() and syncEditState().
   */
  public VelvoZoPage getStickerController() {
    return stickerController;
  }

  /**
   * Passed to lightController as this::getUndoController.
   */
  public FrameColorMenu getUndoController() {
    return undoController;
  }


  /**
   * Passed to adjustFirstController as this::getLutController.
   */
  public LensCustomParamPresenter getLutController() {
    return lutController;
  }


  /**
   * Same object as getPresetPanel().
   */
  public PresetPanel2 getPresetListController() {
    return presetListController;
  }

  /**
   * Same object as getNd05Controller().
   */
  public PrismLensParamController getDenoiseController() {
    return denoiseController;
  }

  public TuneMotionBlurPage getRetouchController() {
    return retouchController;
  }

  public MaskChoosePresenter getBokehController() {
    return bokehController;
  }

  /**
   * Same object as focusMenu() and getFocusRotateController().
   */
  public LensFocusRotateBlurPage getRotateController() {
    return rotateController;
  }

  /**
   * Same object as selneTroMenu(); getSelneTroController() returns a different field, the
   * ColorTunePage.
   */
  public SelneTroController getObjectRemoveController() {
    return objectRemoveController;
  }

  /**
   * Same object as getChristmasController().
   */
  public LensTuneGlowPage getZoomAdjustController() {
    return zoomAdjustController;
  }

  /**
   * Same object as getLensService() and getLensAdjustController().
   */
  public BelvaLinParamMenu getAdjustFirstController() {
    return adjustFirstController;
  }

  /**
   * Same object as getStarburst1Controller().
   */
  public Starburst1Page getAdjustThirdController() {
    return adjustThirdController;
  }

  /**
   * Same object as getStarburst2Controller().
   */
  public Starburst2Page getAdjustFourthController() {
    return adjustFourthController;
  }

  /**
   * Returns the ColorTunePage field, not the SelneTroController that getObjectRemoveController()
   * and selneTroMenu() return.
   */
  public ColorTunePage getSelneTroController() {
    return selneTroController;
  }

  /**
   * Same object as particleMenu().
   */
  public DispersionTunePage getSkinController() {
    return skinController;
  }

  public TuneHslMenu getTuneHslController() {
    return tuneHslController;
  }

  public FlashMenuPage getFlashController() {
    return flashController;
  }

  public FlareMenuPresenter getPerspectiveController() {
    return perspectiveController;
  }

  public ZenvoDexMenuState getLensController() {
    return lensController;
  }

  public WelveRioMenu getMirrorController() {
    return mirrorController;
  }

  public LensGlassBlurPage getVibranceController() {
    return vibranceController;
  }

  public GlowTuneMenu getEraseController() {
    return eraseController;
  }

  /**
   * Same object as maskMenu() and getMaskEditPage().
   */
  public MaskEditPage getTransformController() {
    return transformController;
  }

  public OneClickPresetPanel getPresetController() {
    return presetController;
  }

  public TuneRenvoVoPanel getHdController() {
    return hdController;
  }

  /**
   * Same object as fogMenu() and getSoftMistController().
   */
  public SoftMistPage getAdjustSecondController() {
    return adjustSecondController;
  }

  public SlowShutterPage getAdjustFifthController() {
    return adjustFifthController;
  }

  public TuneOverlayEditPage getSnapshotController() {
    return snapshotController;
  }

  /**
   * Forwards the given context to blurController and perspectiveController, then calls
   * effectController.onEmptyUpdate(); the hub's own pageContext field keeps the one passed to the
   * constructor.
   */
  public void onPageContextChanged(BasePageContext<?> pageContext) {
    blurController.bindPageContext(pageContext);
    perspectiveController.onPageResult(pageContext);

    effectController.onEmptyUpdate();
  }

  // True only when no controller is active and the editor's menu state allows it.
  public boolean isMainMenuActive() {
    // The scan comes first, so sceneController is asked only when no scanned controller is active;
    // for example, with cropController active the answer is false whatever sceneController says.
    if (isAnyControllerActive()) {
      return false;
    }
    return sceneController.isActive();
  }

  public ColorGradingContext getMaskPenController() {
    return maskPenController;
  }

  public TuneGrainPage getMaskController() {
    return maskController;
  }

  public WhiteBalancePage getBrushController() {
    return brushController;
  }

  public TuneCurvePage getLookController() {
    return lookController;
  }

  public TuneDetailParamsMenu getColorController() {
    return colorController;
  }

  public VignetteTuneMenu getExposureController() {
    return exposureController;
  }

  public FrameItemColorModel getShadowController() {
    return shadowController;
  }

  public WallFramePanel getColorTempController() {
    return colorTempController;
  }

  public ColorPanelController getScreenController() {
    return screenController;
  }

  /**
   * Passed to blurController as this::getLightController.
   */
  public ColorFramePanel getLightController() {
    return lightController;
  }

  public MakeupPenPanel2 getPenController() {
    return penController;
  }

  /** The makeup pen's canvas side: the stroke controller the pen's gesture page runs on. */
  public app.makeup.gesture.LanvaVoMagnifierController getMakeupPenService() {
    // Not cached: each call asks the editor context, so it returns whatever object the editor
    // context holds at that moment.
    return pageContext.getEditorContext().getStickerGesture();
  }

  public PortraitMakeupMenu getMakeupController() {
    return makeupController;
  }

  public BodyMenu getBodyController() {
    return bodyController;
  }

  public SolvoVexPage getEffectController() {
    return effectController;
  }

  public LowLevelApertureController getFileIoController() {
    return fileIoController;
  }


  public MotionMenuPresenter getBackgroundController() {
    return backgroundController;
  }

  public FrameEditPage getBlurController() {
    return blurController;
  }

  public ApertureDepthPage getIoController() {
    return ioController;
  }

  public BeautyShapeConstants getUiState() {
    return uiState;
  }

  public PortraitMenuContext getPaintModel() {
    return paintModel;
  }

  public PortraitTouchupState getFilterManager() {
    return filterManager;
  }

  public ThickSkinPanel getTextureManager() {
    return textureManager;
  }

  public PrinoNexPageContext getFilmController() {
    return filmController;
  }

  public FrameMenuPresenter getTouchController() {
    return touchController;
  }

  public LensMenuPresenter getMediaManager() {
    return mediaManager;
  }

  public BeautyModel getRenderManager() {
    return renderManager;
  }

  /**
   * Checks the five adjust controllers in order, first to fifth, and returns the first active one,
   * or null when none is. For example, with the second and fourth both active it returns
   * adjustSecondController.
   */
  public LensCustomParamController getActiveAdjustController() {
    LensCustomParamController controller = null;
    if (adjustFirstController.isActive()) {
      controller = adjustFirstController;
    } else if (adjustSecondController.isActive()) {
      controller = adjustSecondController;
    } else if (adjustThirdController.isActive()) {
      controller = adjustThirdController;
    } else if (adjustFourthController.isActive()) {
      controller = adjustFourthController;
    } else if (adjustFifthController.isActive()) {
      controller = adjustFifthController;
    }
    return controller;
  }

  /**
   * getSceneController, getBottomMenuState and getEditModeService all return the same
   * sceneController.
   */
  public BottomMenuState getSceneController() {
    return sceneController;
  }

  public BottomMenuState getBottomMenuState() {
    return sceneController;
  }

  /** The editor's mode: the open tab of the bottom menu (setMode / getCurrentFunc). */
  public BottomMenuState getEditModeService() {
    return sceneController;
  }

  public WallColorMenu getRedoController() {
    return redoController;
  }

  public RadialBlurLensPage getGammaController() {
    return gammaController;
  }

  /**
   * Only returns grainController, the same object as lanvaVoMenu(); it toggles nothing.
   */
  public LanvaVoEditor toggleGrain1Controller() {
    return grainController;
  }

  // The tips the one-click preset guide waits for (PresetGuideState.isBusy): no tip of this
  // editor is one of them, so nothing sets them and the guide never waits.

  private final TipState primaryTip = new TipState();
  private final TipState secondaryTip = new TipState();
  private final TipState extraTip = new TipState();
  /**
   * Starts false and is public and non-final, so callers can set it directly; isPrimaryTipEnabled
   * only reads it.
   */
  public boolean primaryTipEnabled;

  public boolean isPrimaryTipEnabled() {
    return primaryTipEnabled;
  }

  public TipState getPrimaryTip() {
    return primaryTip;
  }

  public TipState getSecondaryTip() {
    return secondaryTip;
  }

  public TipState getExtraTip() {
    return extraTip;
  }

  /**
   * Holds one public flag; complete starts false and isComplete reports it.
   */
  public static final class TipState {
    public boolean complete;

    public boolean isComplete() {
      return complete;
    }
  }

  // The editor's menus as the canvas tool buttons ask whether each is at its first level
  // (CanvasToolBtnsController.isIdle); the menus this editor has no page for are MenuLevelState.

  private final MenuLevelState cropMenu = new MenuLevelState();
  private final MenuLevelState textMenu = new MenuLevelState();
  private final MenuLevelState stickerMenu = new MenuLevelState();
  private final MenuLevelState skyMenu = new MenuLevelState();
  private final MenuLevelState backgroundMenu = new MenuLevelState();
  private final MenuLevelState colorSplashMenu = new MenuLevelState();
  private final MenuLevelState tiltShiftMenu = new MenuLevelState();
  private final MenuLevelState eraserMenu = new MenuLevelState();

  /** The aperture menu: its size tab sets the blur. */
  public ApertureDepthPage blurMenu() {
    // Returns ioController, the same object as getIoController() and getApertureController(), not
    // the blurController field.
    return ioController;
  }

  /** The "Focus Rotate" lens. */
  public LensFocusRotateBlurPage focusMenu() {
    return rotateController;
  }

  /**
   * Same object as getCutoutController().
   */
  public TuneLightPage lightMenu() {
    return cutoutController;
  }

  public VelvoZoPage filterMenu() {
    return stickerController;
  }

  /** The tune (adjust) list. */
  public TuneMenuPresenter adjustMenu() {
    return resourceManager;
  }

  /** The overlay effects. */
  public TuneOverlayEditPage effectMenu() {
    return snapshotController;
  }

  public BokehFlareController bokehMenu() {
    return optionsController;
  }

  /**
   * Unlike getCropController(), which returns the AmZoomBlurLensController, this returns the hub's
   * own MenuLevelState, created once and kept for the hub's lifetime.
   */
  public MenuLevelState cropMenu() {
    return cropMenu;
  }

  /**
   * Returns maskController, the same object as getMaskController(); the grain EditService from
   * grainService() is a separate object.
   */
  public TuneGrainPage grainMenu() {
    return maskController;
  }

  /**
   * Same object as getLookController().
   */
  public TuneCurvePage curveMenu() {
    return lookController;
  }

  /** The mask menu: the selected mask's edit page. */
  public MaskEditPage maskMenu() {
    return transformController;
  }

  /** The portrait beauty presets. */
  public BeautyModel beautyMenu() {
    // Same object as getRenderManager().
    return renderManager;
  }

  /** The region-fix brush. */
  public LanvaVoEditor lanvaVoMenu() {
    return grainController;
  }

  /**
   * textMenu, stickerMenu and skyMenu each return their own MenuLevelState; stickerMenu() is not
   * the VelvoZoPage that getStickerController() returns.
   */
  public MenuLevelState textMenu() {
    return textMenu;
  }

  public MenuLevelState stickerMenu() {
    return stickerMenu;
  }

  public MenuLevelState skyMenu() {
    return skyMenu;
  }

  /** The soft mist lens. */
  public SoftMistPage fogMenu() {
    return adjustSecondController;
  }

  public TuneHslMenu hslMenu() {
    return tuneHslController;
  }

  /**
   * Returns exposureController, not the vignetteController field, which is a TuneOverlayState.
   */
  public VignetteTuneMenu vignetteMenu() {
    return exposureController;
  }

  /** The photo flash. */
  public FlashMenuPage relightMenu() {
    return flashController;
  }

  public MenuLevelState backgroundMenu() {
    return backgroundMenu;
  }

  public MenuLevelState colorSplashMenu() {
    return colorSplashMenu;
  }

  /**
   * Same object as getEraseController().
   */
  public GlowTuneMenu glowMenu() {
    return eraseController;
  }

  /** The detail tune (sharpen). */
  public TuneDetailParamsMenu sharpenMenu() {
    // Returns colorController, not the BulgeLensController that getSharpenController() returns.
    return colorController;
  }

  /** The colour grading of shadows, midtones and highlights. */
  public ColorGradingContext toneMenu() {
    return maskPenController;
  }

  public PortraitMakeupMenu makeupMenu() {
    return makeupController;
  }

  public PrinoNexPageContext prinoNexMenu() {
    return filmController;
  }

  public SelneTroController selneTroMenu() {
    return objectRemoveController;
  }

  public PortraitMenuContext portraitMenu() {
    return paintModel;
  }

  public MotionMenuPresenter motionMenu() {
    return backgroundController;
  }

  public LensMenuPresenter lensMenu() {
    return mediaManager;
  }

  public MenuLevelState tiltShiftMenu() {
    return tiltShiftMenu;
  }

  /**
   * Returns its own MenuLevelState, unrelated to the GlowTuneMenu that getEraseController()
   * returns.
   */
  public MenuLevelState eraserMenu() {
    return eraserMenu;
  }

  /** The dispersion (particles). */
  public DispersionTunePage particleMenu() {
    return skinController;
  }

  // The names the edit page's callers use for the controllers above.

  public MaskEditPage getMaskEditPage() {
    return transformController;
  }

  public SolvoVexPage getSolvoVexPage() {
    return effectController;
  }

  public BodyMenu getBodyMenu() {
    return bodyController;
  }

  public MotionMenuPresenter getMotionMenuPresenter() {
    return backgroundController;
  }

  public LensMenuPresenter getLensMenuPresenter() {
    return mediaManager;
  }

  public VelvoZoPage getVelvoZoPage() {
    return stickerController;
  }

  /** The filter page, as the filter-name tip asks it whether the tip is on. */
  public VelvoZoPage syncEditState() {
    // Only returns stickerController; it syncs nothing and has no side effects.
    return stickerController;
  }

  /**
   * Same object as getIoController() and blurMenu().
   */
  public ApertureDepthPage getApertureController() {
    return ioController;
  }

  public PresetPanel2 getPresetPanel() {
    return presetListController;
  }

  public SoftMistPage getSoftMistController() {
    return adjustSecondController;
  }

  public Starburst1Page getStarburst1Controller() {
    return adjustThirdController;
  }

  public Starburst2Page getStarburst2Controller() {
    return adjustFourthController;
  }

  public SlowShutterPage getSlowShutterController() {
    return adjustFifthController;
  }

  public AmZoomBlurLensController getZoomBlurController() {
    return cropController;
  }

  public LensFocusRotateBlurPage getFocusRotateController() {
    return rotateController;
  }

  /** The Christmas lens is tuned by its glow. */
  public LensTuneGlowPage getChristmasController() {
    return zoomAdjustController;
  }

  /** ND04 is the bulge lens. */
  public BulgeLensController getNd04Controller() {
    return sharpenController;
  }

  /** ND05 is the prism lens. */
  public PrismLensParamController getNd05Controller() {
    return denoiseController;
  }

  public LensGlassBlurPage getGlassBlurController() {
    return vibranceController;
  }

  public ChannelBlurLensController getChannelBlurController() {
    return contrastController;
  }

  public RadialBlurLensPage getRadialBlurController() {
    return gammaController;
  }

  /** The custom lens: its parameters and saved custom lenses. */
  public BelvaLinParamMenu getLensService() {
    // Returns adjustFirstController, not the "lens" EditService that lensService() makes.
    return adjustFirstController;
  }

  /** Lenses without a page of their own are tuned through the custom lens parameters. */
  public BelvaLinParamMenu getLensAdjustController() {
    return adjustFirstController;
  }

  // The edit functions' states that the VIP banner and the reset overlay read (EditService).

  public EditService apertureService() {
    // Each accessor passes a fixed name to service(), so the first call creates that EditService
    // and later calls return it. The names are map keys and must match exactly; "Glow" would be a
    // separate entry from "glow".
    return service("aperture");
  }

  public EditService belvaLinService() {
    return service("belvaLin");
  }

  public EditService bokehService() {
    return service("bokeh");
  }

  public EditService colorBalanceService() {
    return service("colorBalance");
  }

  public EditService curveService() {
    return service("curve");
  }

  public EditService depthService() {
    return service("depth");
  }

  public EditService dispersionService() {
    return service("dispersion");
  }

  public EditService filterService() {
    return service("filter");
  }

  public EditService flareService() {
    return service("flare");
  }

  public EditService fogService() {
    return service("fog");
  }

  public EditService frameService() {
    return service("frame");
  }

  public EditService glowService() {
    return service("glow");
  }

  /**
   * Shares the "grain" entry with getGrainService().
   */
  public EditService grainService() {
    return service("grain");
  }

  public EditService haloService() {
    return service("halo");
  }

  public EditService highlightTintService() {
    return service("highlightTint");
  }

  public EditService hueShiftService() {
    return service("hueShift");
  }

  public EditService lanvaVoService() {
    return service("lanvaVo");
  }

  public EditService lensService() {
    return service("lens");
  }

  public EditService lightEffectService() {
    return service("lightEffect");
  }

  public EditService lightLeakService() {
    return service("lightLeak");
  }

  public EditService lightSpotService() {
    return service("lightSpot");
  }

  public EditService luminanceShiftService() {
    return service("luminanceShift");
  }

  public EditService maskService() {
    return service("mask");
  }

  public EditService midtoneTintService() {
    return service("midtoneTint");
  }

  public EditService mistService() {
    return service("mist");
  }

  public EditService motionBlurService() {
    return service("motionBlur");
  }

  public EditService overlayService() {
    return service("overlay");
  }

  public EditService prismService() {
    return service("prism");
  }

  public EditService rainbowService() {
    return service("rainbow");
  }

  public EditService reflectionService() {
    return service("reflection");
  }

  public EditService saturationShiftService() {
    return service("saturationShift");
  }

  public EditService shadowTintService() {
    return service("shadowTint");
  }

  public EditService solvoVexService() {
    return service("solvoVex");
  }

  public EditService sparkleService() {
    return service("sparkle");
  }

  public EditService splitToneService() {
    return service("splitTone");
  }

  public EditService starFilterService() {
    return service("starFilter");
  }

  public EditService streakService() {
    return service("streak");
  }

  public EditService textureService() {
    return service("texture");
  }

  public EditService threeColorService() {
    return service("threeColor");
  }

  public EditService threeShapeService() {
    return service("threeShape");
  }

  public EditService tiltShiftService() {
    return service("tiltShift");
  }

  public EditService tuneService() {
    return service("tune");
  }

  public EditService vignetteService() {
    return service("vignette");
  }

  /**
   * These get-prefixed forms call the accessors above, so getDepthService() and depthService()
   * return the same object.
   */
  public EditService getDepthService() {
    return depthService();
  }

  public EditService getTuneService() {
    return tuneService();
  }

  public EditService getApertureService() {
    return apertureService();
  }

  public EditService getFrameService() {
    return frameService();
  }

  public EditService getLanvaVoService() {
    return lanvaVoService();
  }

  public EditService getSolvoVexService() {
    return solvoVexService();
  }

  public EditService getMaskService() {
    return maskService();
  }


  // The edit functions whose edits ProLockPolicy.hasEditChanges asks about.
  public EditService getCustomSizeService() {
    // Names not used by the accessors above get their own EditService; "glow" and "grain" below
    // reuse the map entries of glowService() and grainService().
    return service("customSize");
  }

  public EditService getBeautyService() {
    return service("beauty");
  }

  public EditService getPortraitService() {
    return service("portrait");
  }

  public EditService getSkinService() {
    return service("skin");
  }

  public EditService getWrinkleService() {
    return service("wrinkle");
  }

  public EditService getDistortionService() {
    return service("distortion");
  }

  public EditService getAdjustLightService() {
    return service("adjustLight");
  }

  public EditService getAdjustColorService() {
    return service("adjustColor");
  }

  public EditService getRelightService() {
    return service("relight");
  }

  public EditService getBodyService() {
    return service("body");
  }

  public EditService getBlurService() {
    return service("blur");
  }

  /**
   * Same entry, and so the same object, as glowService().
   */
  public EditService getGlowService() {
    return service("glow");
  }

  public EditService getGrainService() {
    return service("grain");
  }

  public EditService getMakeupService() {
    return service("makeup");
  }

  public EditService getHairService() {
    return service("hair");
  }

  public EditService getEraseService() {
    return service("erase");
  }

  public EditService getCropService() {
    return service("crop");
  }

  public EditService getSkyService() {
    return service("sky");
  }

  public EditService getFaceShapeService() {
    return service("faceShape");
  }

  public EditService getTextService() {
    return service("text");
  }

  /**
   * Whether this edit page was opened from the camera (the camera edit's open sets
   * EditPageParams.fromCamera; the params stay with the launcher while the page is open).
   */
  public boolean isCameraFlag() {
    // Reads the launcher's params on every call; null params give false instead of an exception.
    com.weltetec.depthEditor.app.page.edit.EditPageParams params =
        com.weltetec.depthEditor.app.page.edit.EditPageLauncher.INSTANCE.getParams();
    return params != null && params.isFromCamera();
  }

  /**
   * Lazy get-or-create: a miss builds a new EditService with its no-argument constructor and
   * stores it under the name, so each distinct name maps to exactly one instance.
   */
  private EditService service(String name) {
    EditService service = services.get(name);
    if (service == null) {
      service = new EditService();
      services.put(name, service);
    }
    return service;
  }
}
