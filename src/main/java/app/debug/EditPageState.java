package app.debug;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig;

import app.enhance.dialog.GpLoginPresenter;
import edit.tuneregion.TuneRegionState;
import cynolio.CynoLioController;
import app.filter9.FilmLensShopPresenter;
import app.filter9.FilterIntroducePresenter;
import app.filter9.FilterIntroduceStore;
import app.filter9.LensShopPresenter;
import app.filter9.MasterLensShopPresenter;
import app.filter9.SoftFocusLensShopPresenter;
import app.filter9.VelvoZoPresenter;
import app.introduce.ZentaRelController;
import app.lens.ZentaRelProvider;
import app.namedialog.LensNameController;
import app.overlay.GuideVisibilityController;
import app.page.introduce.IntroducePresenter;
import app.tune.dialog.FaceDetectToggle;
import app.tune.dialog.ProcessingState;
import app.tune.dialog.SkyModelDownloadProgress;
import android.os.Handler;
import dialogs.ConfirmDialog;
import app.belvalin.BelvaLinDeleteState;
import android.os.Looper;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.RecipeNameDialog;
import app.melridor.MelriDorModel;
import app.zenrovel.LensParamIntroduceController;
import app.tune.dialog.ThumbExportController;
import app.watermark.AuthorName1EditItem;
import app.watermark.AuthorName2EditItem;
import app.watermark.ConfirmController;
import app.watermark.DeviceNameEditItem;
import app.watermark.WatermarkPhotoInfoHelper;
import branonia.BranoNiaController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading.DepthLoadingState;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.hdr.HdrTutorialState;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopPresenter;
import preset.overlay.PresetController;
import app.promo.HomePromoDialog;
import app.promo.PromotionPageController;
import app.promotion3.NewYearPromoHelper;
import app.promotion3.PageDialogHelper;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import zenrovel.ZentaRelPresenter;
import shoppanel.ShopPanelState;
import app.core2.PageNavigator;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView;

/**
 * Edit page modules plus three extra presenters built from the same page context.
 */
public class EditPageState extends EditPageModules {

    public EditPageState(BaseEditPageContext context) {
        super(context);
        vipState = new CynoLioController(context);
        filterState = new TuneRegionState(context);
        billingState = new GpLoginPresenter(context);

        // The lens introduce popup that the page layer shows (hostHelper) is the one the lens menu
        // opens and back closes.
        zentaRel = hostHelper;
        introCamera = new LensShopPresenter(context);
        introAlbum = new ZentaRelProvider(context);
        introEdit = new MasterLensShopPresenter(context);
        introResult = new FilmLensShopPresenter(context);
        introFilter = new FilterIntroducePresenter(context);
        introBeauty = new SoftFocusLensShopPresenter(context);
        introFrame = new ZentaRelPresenter(context);
        filterPresenter = new VelvoZoPresenter(context);
        filterIntroduceStore = new FilterIntroduceStore(context);
        // The frame shop that the page view shows (resultBranoNiaController) is the one back and
        // page changes act on.
        branoNia = resultBranoNiaController;
        presetController = new PresetController(context);
        // The preset shop state is the one the modules built (presetShopController).
        presetShopPresenter = presetShopController;
        guideVisibility = new GuideVisibilityController(context);
        thumbExporter = new ThumbExportController(context);
        hdrPanel = new HdrTutorialState(context);
        // The frame name, device and logo dialogs edit the project file present at construction.
        deviceNameItem = new DeviceNameEditItem(context, context.getProjectFile());
        frameLogoDeleteConfirm = new ConfirmController(context);
        authorName1Item = new AuthorName1EditItem(context, context.getProjectFile());
        authorName2Item = new AuthorName2EditItem(context, context.getProjectFile());
        lensNameController = new LensNameController(context);
        photoInfo = new WatermarkPhotoInfoHelper(context);
        recipeSaveLayer = new RecipeNameDialog(context, context.getProjectFile());
        promotionDialog = new HomePromoDialog<>(context);
        newYearPromoHelper = new NewYearPromoHelper<>(context);
        promotionIcon = new PromotionPageController<>(context);
        promoPopupHolder = new PageDialogHelper<>(context);
        // Only a successful billing result dispatches loginEvent back through the page context. A
        // failed result does nothing.
        billingState.setBillingTask(new BillingConfig.SignInCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    context.dispatchEvent(EditPageContext.loginEvent);
                }
            }
        });
    }

    @Override
    public void bindPresetShopContext(BasePageContext<?> context) {
        super.bindPresetShopContext(context);
    }

    public final CynoLioController vipState;
    public final TuneRegionState filterState;
    public final GpLoginPresenter billingState;

    // The states of the page's overlays and dialogs that the page and its panels ask for by name.
    public final ZentaRelController zentaRel;
    public final IntroducePresenter introCamera;
    public final IntroducePresenter introAlbum;
    public final IntroducePresenter introEdit;
    public final IntroducePresenter introResult;
    public final IntroducePresenter introFilter;
    public final IntroducePresenter introBeauty;
    public final IntroducePresenter introFrame;
    public final VelvoZoPresenter filterPresenter;
    public final FilterIntroduceStore filterIntroduceStore;
    public final BranoNiaController branoNia;
    public final PresetController presetController;
    public final PresetShopPresenter presetShopPresenter;
    public final GuideVisibilityController guideVisibility;
    public final ThumbExportController thumbExporter;
    public final HdrTutorialState hdrPanel;
    public final DeviceNameEditItem deviceNameItem;
    public final ConfirmController frameLogoDeleteConfirm;
    public final AuthorName1EditItem authorName1Item;
    public final AuthorName2EditItem authorName2Item;
    public final LensNameController lensNameController;
    public final WatermarkPhotoInfoHelper photoInfo;
    public final RecipeNameDialog recipeSaveLayer;
    // The promotion dialog, the new-year popup and the promotion icon that the page's promo views
    // show (the same three states as the camera page's).
    public final HomePromoDialog<EditActivity> promotionDialog;
    public final NewYearPromoHelper<EditActivity> newYearPromoHelper;
    public final PromotionPageController<EditActivity> promotionIcon;
    /** The promotion popup helper, as the home page's popupHolder and the camera hub's pageDialogHelper. */
    public final PageDialogHelper<EditActivity> promoPopupHolder;

    /**
     * Returns the GpLoginPresenter stored in billingState.
     */
    public GpLoginPresenter getFilterState() {
        return billingState;
    }

    /**
     * Returns the CynoLioController stored in vipState.
     */
    public CynoLioController getBillingState() {
        return vipState;
    }

    /**
     * Returns the TuneRegionState stored in filterState.
     */
    public TuneRegionState getVipState() {
        return filterState;
    }

    public CynoLioController getCynoLioController() {
        return vipState;
    }

    public TuneRegionState getTuneRegionController() {
        return filterState;
    }

    public GpLoginPresenter getGpLoginController() {
        return billingState;
    }

    public ZentaRelController getZentaRel() {
        return zentaRel;
    }

    public ZentaRelController getZentaRelController() {
        return zentaRel;
    }

    public IntroducePresenter getIntroCamera() {
        return introCamera;
    }

    public IntroducePresenter getIntroAlbum() {
        return introAlbum;
    }

    public IntroducePresenter getIntroEdit() {
        return introEdit;
    }

    public IntroducePresenter getIntroResult() {
        return introResult;
    }

    public IntroducePresenter getIntroFilter() {
        return introFilter;
    }

    public IntroducePresenter getIntroBeauty() {
        return introBeauty;
    }

    public IntroducePresenter getIntroFrame() {
        return introFrame;
    }

    // The filter shops' intro panels, by the filter category each opens for (VelvoZoPresenter),
    // and the lens intro panel (the lens menu).
    public IntroducePresenter getCameraFilterIntroduce() {
        return introCamera;
    }

    public IntroducePresenter getSoftFilterIntroduce() {
        return introBeauty;
    }

    public IntroducePresenter getMasterFilterIntroduce() {
        return introEdit;
    }

    public IntroducePresenter getMovieFilterIntroduce() {
        return introFilter;
    }

    public IntroducePresenter getLogFilterIntroduce() {
        return introResult;
    }

    public IntroducePresenter getIntroducePresenter() {
        return introAlbum;
    }

    public ZentaRelController getIntroduceController() {
        return zentaRel;
    }

    /** The "jump to the main editor" confirm (cropOverlay), as the preset panel calls it. */
    public app.velriria.JumpToMainConfirmState getVelriRiaState() {
        return cropOverlay;
    }

    /** The name dialog of a recipe being saved. */
    public RecipeNameDialog getRecipeSaveLayer() {
        return recipeSaveLayer;
    }

    /** The same dialog, as the preset panel's save-recipe button calls it. */
    public RecipeNameDialog getRecipeNameDialog() {
        return recipeSaveLayer;
    }

    /** The page's confirm dialog, for a caller that fills it anew (title, content, buttons). */
    public ConfirmDialog newDialog() {
        return confirmDialog;
    }

    /** The processing overlay, as the edit settings call it. */
    public ProcessingState getProcessingLayer() {
        return maskController;
    }

    /** The lens parameter intro, as the lens custom-parameter pages call it. */
    public LensParamIntroduceController getParamIntroduceController() {
        return lensParamIntroduceController;
    }

    /** The enhance preview popup, as the page's back handling calls it. */
    public MelriDorModel getMelriDor() {
        return historyManager;
    }

    /** The face detection dialog's flag, as the one-click preset pages call it. */
    public FaceDetectToggle getOpManager() {
        return presetHolder;
    }

    public VelvoZoPresenter getFilterPresenter() {
        return filterPresenter;
    }

    public VelvoZoPresenter getVelvoZoPresenter() {
        return filterPresenter;
    }

    public FilterIntroduceStore getBranoVia() {
        return filterIntroduceStore;
    }

    public FilterIntroduceStore getFilterIntroduceStore() {
        return filterIntroduceStore;
    }

    public BranoNiaController getBranoNia() {
        return branoNia;
    }

    public PresetController getPresetController() {
        return presetController;
    }

    public PresetShopPresenter getPresetShopPresenter() {
        return presetShopPresenter;
    }

    public GuideVisibilityController getGuideVisibility() {
        return guideVisibility;
    }

    public ThumbExportController getThumbExporter() {
        return thumbExporter;
    }

    public HdrTutorialState getHdrPanel() {
        return hdrPanel;
    }

    public DepthLoadingState getDepthLoading() {
        return depthLoadingView;
    }

    public DeviceNameEditItem getFrameLayer() {
        return deviceNameItem;
    }

    public ConfirmController getFrameBorderLayer() {
        return frameLogoDeleteConfirm;
    }

    public AuthorName1EditItem getFrameColorLayer() {
        return authorName1Item;
    }

    public AuthorName2EditItem getFrameWallLayer() {
        return authorName2Item;
    }

    public WatermarkPhotoInfoHelper getFrameCanvas() {
        return photoInfo;
    }

    public WatermarkPhotoInfoHelper getPhotoInfoState() {
        return photoInfo;
    }

    public LensNameController getLensLayer() {
        return lensNameController;
    }

    /** Runs posted page tasks on the main thread, in their turn. */
    public final Handler taskQueue = new Handler(Looper.getMainLooper());

    /** The project's auto saver; its flush saves an edit at once after a tune commit. */
    public app.project.AutoSaver getSaveManager() {
        return app.project.PrjFileManager.getInstance().listenerHub;
    }

    /** The sky model's download progress (saveController). */
    public SkyModelDownloadProgress getDownloadProgressLayer() {
        return saveController;
    }

    /** The same progress, as the preset panel calls it. */
    public SkyModelDownloadProgress getSkyDownloadProgress() {
        return saveController;
    }

    /** The same progress, as the region tune menus call it. */
    public SkyModelDownloadProgress getDownloadProgress() {
        return saveController;
    }

    /** The picture viewer (historyManager), as the intro panels call it. */
    public MelriDorModel getPicturePreview() {
        return historyManager;
    }

    /** The custom lens delete dialog's state (blurController). */
    public BelvaLinDeleteState getDeleteState() {
        return blurController;
    }

    /** A one-button tip (title, content, OK) that the edit panels fill and show. */
    public final ConfirmDialog tipDialog = new ConfirmDialog(editContext);

    public ConfirmDialog getTipDialog() {
        return tipDialog;
    }

    /** The promotion dialog's state (the Christmas promotion dialog). */
    public HomePromoDialog<EditActivity> getBaseLayer() {
        return promotionDialog;
    }

    /** The new-year promotion popup's state. */
    public NewYearPromoHelper<EditActivity> getMaskLayer() {
        return newYearPromoHelper;
    }

    /** The depth mode tutorial's state (lightController), as the page's entry calls it. */
    public app.fennonia.TutorialState getTutorialState() {
        return lightController;
    }

    /** The new-year promotion icon's state (the page's promotion popup holder). */
    public PageDialogHelper<EditActivity> getToolLayer() {
        return promoPopupHolder;
    }

    /** The promotion icon's state. */
    public PromotionPageController<EditActivity> getEffectLayer() {
        return promotionIcon;
    }

    /** The same icon state, as the promotion dialog calls it (the home page's bannerHolder). */
    public PromotionPageController<EditActivity> currentLayer() {
        return promotionIcon;
    }

    /** The new-year popup, as PageDialogHelper calls it (the home page's rightPanelHolder). */
    public NewYearPromoHelper<EditActivity> getRightPanelHolder() {
        return newYearPromoHelper;
    }

    // The states the page's back, entry and page changes and the entry animation read and set.
    public final FocusState focusState = new FocusState();
    public final DialogState dialogState = new DialogState();
    public final CropSession cropSession = new CropSession();
    public final ShopPanelState shopPanelA = new ShopPanelState(editContext);
    public final ShopPanelState shopPanelB = new ShopPanelState(editContext);
    public final HistoryState historyState = new HistoryState();
    public final LoaderState loaderState = new LoaderState();
    public final RalriLioState ralriLioState = new RalriLioState();
    public final TouchState touchState = new TouchState();
    public final MaskState maskState = new MaskState();

    public FocusState getFocusState() {
        return focusState;
    }

    public DialogState getDialogState() {
        return dialogState;
    }

    public CropSession getCropSession() {
        return cropSession;
    }

    /** An ongoing touch: the gesture that has the canvas now. */
    public BaseGestureView getTouchSession() {
        return editContext.getEditorContext().getActiveGesture();
    }

    public ShopPanelState getShopPanelA() {
        return shopPanelA;
    }

    public ShopPanelState getShopPanelB() {
        return shopPanelB;
    }

    public HistoryState getHistoryState() {
        return historyState;
    }

    public LoaderState getLoaderState() {
        return loaderState;
    }

    public RalriLioState getRalriLioState() {
        return ralriLioState;
    }

    public TouchState getTouchState() {
        return touchState;
    }

    public MaskState getMaskState() {
        return maskState;
    }

    /**
     * Focus mode: entered when the page opens straight into a mode, left by back once the photo
     * carries edits (setPending(false)) and reset by the operation type that resets focus.
     */
    public static final class FocusState {
        public boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setPending(boolean pending) {
            this.active = pending;
        }

        public void reset() {
            active = false;
        }
    }

    /** Whether an auto edit's mask shows, which the top bar's quick guide reads; nothing sets it. */
    public static final class MaskState {
        public boolean shown;

        public boolean isShown() {
            return shown;
        }
    }

    /** Whether one of the page's dialogs is up; back waits for its answer. */
    public static final class DialogState {
        public boolean dialogShown;

        public boolean isDialogShown() {
            return dialogShown;
        }
    }

    /** A crop over the editor: the crop page is the current page while the editor still takes keys. */
    public static final class CropSession {
        public boolean isCropping() {
            return PageNavigator.getInstance().getCurrentPage() instanceof BaseCropPageContext;
        }
    }

    /** The page's history layer: cleared when the page shows again. */
    public static final class HistoryState {
        public boolean active;

        public boolean isActive() {
            return active;
        }

        public void clear() {
            active = false;
        }
    }

    /** The entry loader: released once the page is entered. */
    public static final class LoaderState {
        public boolean loading = true;

        public void release() {
            loading = false;
        }
    }

    /** The RalriLio page's state in the editor: active once that page is bound. */
    public static final class RalriLioState {
        public boolean active;

        public void activate() {
            active = true;
        }
    }

    /** Touch on the page's layers: turned back on after the entry's saving state. */
    public static final class TouchState {
        public boolean active = true;

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
