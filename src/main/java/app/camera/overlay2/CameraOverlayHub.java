/*
 * Creates and holds one instance of each overlay controller, presenter, state holder and dialog of
 * the camera page, all built in the constructor and exposed through final fields and getters. Most
 * components receive the hub itself, so they can reach one another through it; the rest take the
 * CameraPageContext or nothing. Outgoing events pass through the page context, and each dispatch
 * through the hub is followed by the shared overlay event. applyPendingPreset consumes a pending
 * preset choice from CameraSelectionState: it switches to the first shoot mode, loads the preset
 * groups and selects the preset in the panel through selectPresetInPanel.
 */
package app.camera.overlay2;

import app.beauty.BeautyRenderPanel;
import app.camera.continuous.DalnoTorSettings;
import app.camera.event.CameraEvent;
import app.camera.flash.FlashEffectController;
import app.camera.forbidevent.ForbidEventPresenter;
import app.camera.item.CameraItemState;
import app.camera.lifecycle.LifecycleController;
import app.camera.lips.Lips3DParams;
import app.camera.elrevan2.ElreVanPresenter;
import app.camera.preview.PreviewController;
import app.camera.savenotice.SaveNoticeController;
import app.camera.shootmode.DalnoTorController;
import app.camera.shootmode.ShootModeRegistry;
import app.camera.watermark.WatermarkDialogController;
import app.camera.presets.BraviNorShopModel;
import app.camera.recipe2.CameraRecipeSaver;
import app.camera.timer3.RecordTimerState;
import app.tuning.TuningState;
import app.bravinor.PresetIntroState;
import app.dallevia.DalleViaController;
import app.dialog.DeleteDialogBuilder;
import tips.PurchaseDialog;
import app.melridor.MelriDorModel;
import app.mivolin.PribeNoEditor;
import app.promo.HomePromoDialog;
import app.promo.PromotionPageController;
import app.promotion3.NewYearPromoHelper;
import app.promotion3.PageDialogHelper;
import app.purchase.VipPurchaseViewModel;
import app.watermark2.WatermarkState;
import app.zoom.ZoomController;
import app.zoom.ZoomRange;
import app.page.frontflash.FrontFlashPresenter;
import camera.beauty.TeldeFenController;
import camera.selftimer.SelfTimerState;
import bravinor.BraviNorState;
import filter2.CameraFilterPresenter;
import weltarel.WeltaRelState;
import ui.camera.ManualModeViewModel;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.CameraActivity;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce.PresetIntroduceState;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelFeature;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSelectionState;
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set exactly once in the constructor, so the set of components is fixed
 * for the hub's lifetime; their own internal state can still change.
 */
public class CameraOverlayHub {

    public final ElreVanPresenter elreVanPresenter;

    public final PribeNoEditor pribeNoEditor;

    /**
     * The same instance is sent on every notification, so listeners always receive one object
     * whose extra entry was added once in the constructor.
     */
    public final Event overlayFeatureEvent = new Event(5);

    public final PresetIntroduceState presetIntroduceState;

    public final BraviNorState braviNorState;

    public final PurchasePresenter purchasePresenter;

    public final DeleteDialogBuilder deleteDialog;

    public final HomePromoDialog<CameraActivity> homePromoDialog;

    public final NewYearPromoHelper<CameraActivity> newYearPromoHelper;

    public final PromotionPageController<CameraActivity> promotionPageController;

    public final PageDialogHelper<CameraActivity> pageDialogHelper;

    public final ZoomController zoomController;

    public final ZoomRange zoomRange;

    public final CameraEvent cameraEvent;

    public final Lips3DParams lips3DParams;

    public final FlashEffectController flashEffectController;

    public final DalnoTorController dalnoTorController;

    public final DalnoTorSettings dalnoTorSettings;

    public final SelfTimerState selfTimerState;

    public final PurchaseDialog purchaseDialog;

    public final LifecycleController lifecycleController;

    public final WatermarkDialogController watermarkDialogController;

    public final PreviewController previewController;

    public final WatermarkState watermarkState;

    public final FrontFlashPresenter frontFlashPresenter;

    public final PresetIntroState presetIntroState;

    public final CameraItemState cameraItemState;

    /**
     * Assigned first in the constructor, and the target of every dispatch from notifyPageEvent and
     * dispatchEvent.
     */
    public final CameraPageContext pageContext;

    public final MelriDorModel melriDorModel;

    public final ForbidEventPresenter forbidEventPresenter;

    public final TeldeFenController teldeFenController;

    public final SaveNoticeController saveNoticeController;

    /**
     * The panel that selectPresetInPanel drives; the delete dialog does not use this field but
     * looks the panel up through the page context's manager hub.
     */
    public final BraviNorPanelFeature braviNorPanel;

    public final VipPurchaseViewModel vipPurchaseViewModel;

    public final BeautyRenderPanel beautyRenderPanel;

    public final ManualModeViewModel manualModeViewModel;

    public final CameraFilterPresenter cameraFilterPresenter;

    public final DalleViaController dalleViaController;

    public final BraviNorShopModel braviNorShopModel;

    /**
     * Exposed through getModeController.
     */
    public final CameraRecipeSaver tipController;

    public final WeltaRelState weltaRelState;

    // The overlay states that the overlay view (OverlayFeatureView) reads and that nothing else creates.
    public final TuningState tuningState;

    public final RecordTimerState recordTimerState;

    // The feature view's focus, theme and background overlays (OverlayFeatureView): nothing in
    // this program turns them on.
    public final CameraToggle focusOverlayState;

    public final CameraToggle themeState;

    public final CameraToggle backgroundOverlayState;

    // The audio and lens panels that hide the old camera's top panel (CameraPageController.isAuxEnabled,
    // isLensAvailable): nothing in this program turns them on.
    public final CameraToggle audioState;

    public final CameraToggle lensState;


    // Selects the given preset in the preset panel if it is in the first group, then applies it.
    public final void selectPresetInPanel(BraviNorListBean2 braviNorListBean2, List list) {
        // Only the first group is searched, read from a raw list: an empty list throws
        // IndexOutOfBoundsException, and a first element that is not a BraviNorGroupBean throws
        // ClassCastException.
        ArrayList<BraviNorListBean2> presetItems = ((BraviNorGroupBean) list.get(0)).getPresetItems();
        // A null item list skips the search and falls through to the enable-and-apply path at the
        // end, without setting a selected index.
        if (presetItems != null) {
            for (int i = 0; i < presetItems.size(); i++) {
                // Matches by id, not by object: with first-group ids [3, 7, 9] and a preset of id
                // 7, the loop stops at i = 1 and the panel selects index 1.
                if (presetItems.get(i).getId() == braviNorListBean2.getId()) {
                    // The index and changed flag are set before enable and applyPreset, so the
                    // panel already holds the selection when it is enabled and the preset is
                    // applied.
                    this.braviNorPanel.setSelectedIndex(i);
                    this.braviNorPanel.setParamsChanged(true);
                    this.braviNorPanel.enable();
                    this.braviNorPanel.applyPreset(braviNorListBean2, false);
                    return;
                }
            }
            // No match in a non-null list returns without enabling the panel or applying the
            // preset, so a preset outside the first group leaves the panel unchanged.
            return;
        }
        this.braviNorPanel.enable();
        this.braviNorPanel.applyPreset(braviNorListBean2, false);
    }

    /**
     * Components built with this receive a hub whose later fields are still null, so a component
     * that reads another hub field from its own constructor sees it only if that field is assigned
     * above it; keep this in mind when reordering these lines.
     */
    public CameraOverlayHub(CameraPageContext pageContext) {
        this.pageContext = pageContext;
        this.melriDorModel = new MelriDorModel(pageContext);
        // The extra entry is keyed OVERLAY_FEATURE_EVENT with a new plain Object as its value; it
        // is set before any component is built, so no dispatch can send the event without it.
        this.overlayFeatureEvent.putExtraInfo("OVERLAY_FEATURE_EVENT", new Object());
        this.dalnoTorController = new DalnoTorController(this);
        this.selfTimerState = new SelfTimerState();
        this.dalnoTorSettings = new DalnoTorSettings();
        this.zoomController = new ZoomController(this);
        this.zoomRange = new ZoomRange(this);
        this.cameraEvent = new CameraEvent(this);
        this.frontFlashPresenter = new FrontFlashPresenter(this);
        this.forbidEventPresenter = new ForbidEventPresenter(this);
        this.cameraFilterPresenter = new CameraFilterPresenter(this);
        this.lifecycleController = new LifecycleController(this);
        this.manualModeViewModel = new ManualModeViewModel(this);
        this.cameraItemState = new CameraItemState(this);
        this.lips3DParams = new Lips3DParams();
        this.purchaseDialog = new PurchaseDialog(pageContext);
        this.watermarkDialogController = new WatermarkDialogController(pageContext);
        this.watermarkState = new WatermarkState(this);
        this.teldeFenController = new TeldeFenController(this);
        this.previewController = new PreviewController(this);
        this.flashEffectController = new FlashEffectController(this);
        this.presetIntroState = new PresetIntroState(this);
        this.elreVanPresenter = new ElreVanPresenter(this);
        this.pribeNoEditor = new PribeNoEditor(this);
        this.saveNoticeController = new SaveNoticeController(this);
        this.beautyRenderPanel = new BeautyRenderPanel(pageContext);
        this.weltaRelState = new WeltaRelState(this);
        this.tuningState = new TuningState(this);
        this.recordTimerState = new RecordTimerState(this);
        // Five separate CameraToggle instances, each with its own enabled flag starting false; all
        // share this hub, so changing any of them re-sends the same overlay event.
        this.focusOverlayState = new CameraToggle(this);
        this.themeState = new CameraToggle(this);
        this.backgroundOverlayState = new CameraToggle(this);
        this.audioState = new CameraToggle(this);
        this.lensState = new CameraToggle(this);
        this.vipPurchaseViewModel = new VipPurchaseViewModel(pageContext);
        this.braviNorPanel = new BraviNorPanelFeature(this);
        this.tipController = new CameraRecipeSaver(this);
        this.braviNorShopModel = new BraviNorShopModel(this);
        this.dalleViaController = new DalleViaController(pageContext);
        this.presetIntroduceState = new PresetIntroduceState(this);
        this.braviNorState = new BraviNorState(this);
        this.purchasePresenter = new PurchasePresenter(pageContext);
        // The builder gets the preset-delete title, content and button strings; its delete action
        // resolves the preset panel through the page context's manager hub at the moment it runs
        // and deletes that panel's current recipe.
        this.deleteDialog = new DeleteDialogBuilder(pageContext).title(R.string.camera_presets_mine_delete_dialog_title).content(R.string.camera_presets_mine_delete_dialog_content).deleteText(R.string.camera_presets_mine_delete_dialog_delete).cancelText(R.string.camera_presets_mine_delete_dialog_cancel).onDelete(() -> pageContext.getManagerHub().getPresetPanel().deleteCurrentRecipe());
        this.homePromoDialog = new HomePromoDialog<>(pageContext);
        this.newYearPromoHelper = new NewYearPromoHelper<>(pageContext);
        this.promotionPageController = new PromotionPageController<>(pageContext);
        this.pageDialogHelper = new PageDialogHelper<>(pageContext);
    }

    /**
     * Returns the CameraFilterPresenter; getters in this class are matched to fields by their
     * return type, not by their names.
     */
    public CameraFilterPresenter getOverlayFeatureController() {
        return this.cameraFilterPresenter;
    }

    public PresetIntroState getPresetController() {
        return this.presetIntroState;
    }

    public ForbidEventPresenter getAlbumController() {
        return this.forbidEventPresenter;
    }

    public FrontFlashPresenter getTipController() {
        return this.frontFlashPresenter;
    }

    public MelriDorModel getPageLoader() {
        return this.melriDorModel;
    }

    public NewYearPromoHelper<CameraActivity> getCameraMonitor() {
        return this.newYearPromoHelper;
    }

    public PageDialogHelper<CameraActivity> getResultLoader() {
        return this.pageDialogHelper;
    }

    public CameraPageContext getPageContext() {
        return this.pageContext;
    }

    public PurchaseDialog getGestureController() {
        return this.purchaseDialog;
    }

    /**
     * Returns the same TeldeFenController as getFilterController.
     */
    public TeldeFenController getSharingController() {
        return this.teldeFenController;
    }

    public PreviewController getCaptureController() {
        return this.previewController;
    }

    public WatermarkDialogController getSensorController() {
        return this.watermarkDialogController;
    }

    public DalnoTorController getListStore() {
        return this.dalnoTorController;
    }

    public SaveNoticeController getFaceController() {
        return this.saveNoticeController;
    }

    public VipPurchaseViewModel getBillingController() {
        return this.vipPurchaseViewModel;
    }

    public Lips3DParams getLocationController() {
        return this.lips3DParams;
    }

    /**
     * Returns the WatermarkState; the LifecycleController comes from getLifecycleController2.
     */
    public WatermarkState getLifecycleController() {
        return this.watermarkState;
    }

    public CameraEvent getStateHolder() {
        return this.cameraEvent;
    }

    public BeautyRenderPanel getCameraController() {
        return this.beautyRenderPanel;
    }

    public TeldeFenController getFilterController() {
        return this.teldeFenController;
    }

    public PurchasePresenter getPurchaseController() {
        return this.purchasePresenter;
    }

    public FlashEffectController getExposureController() {
        return this.flashEffectController;
    }

    public DalleViaController getConfigController() {
        return this.dalleViaController;
    }

    public ElreVanPresenter getEffectController() {
        return this.elreVanPresenter;
    }

    public PribeNoEditor getWatermarkController() {
        return this.pribeNoEditor;
    }

    public PresetIntroduceState getIntroduceView() {
        return this.presetIntroduceState;
    }

    public BraviNorPanelFeature getPresetPanel() {
        return this.braviNorPanel;
    }

    public BraviNorState getFeatureController() {
        return this.braviNorState;
    }

    public BraviNorShopModel getEventPoster() {
        return this.braviNorShopModel;
    }

    public CameraRecipeSaver getModeController() {
        return this.tipController;
    }

    public HomePromoDialog<CameraActivity> getAlbumLoader() {
        return this.homePromoDialog;
    }

    public PromotionPageController<CameraActivity> getResultLoader2() {
        return this.promotionPageController;
    }

    public DalnoTorSettings getListStore2() {
        return this.dalnoTorSettings;
    }

    public SelfTimerState getEventHub() {
        return this.selfTimerState;
    }

    public ZoomRange getPresetItems2() {
        return this.zoomRange;
    }

    public ZoomController getPresetController2() {
        return this.zoomController;
    }

    /**
     * Returns the same CameraItemState as getItemState.
     */
    public CameraItemState getGridController() {
        return this.cameraItemState;
    }

    public DeleteDialogBuilder getDeleteDialog() {
        return this.deleteDialog;
    }

    public ManualModeViewModel getZoomController() {
        return this.manualModeViewModel;
    }

    public WeltaRelState getLayoutController() {
        return this.weltaRelState;
    }

    public TuningState getTuningState() {
        return this.tuningState;
    }

    public RecordTimerState getRecordTimerState() {
        return this.recordTimerState;
    }

    public LifecycleController getLifecycleController2() {
        return this.lifecycleController;
    }

    public CameraToggle getFocusOverlayState() {
        return this.focusOverlayState;
    }

    public CameraToggle getThemeState() {
        return this.themeState;
    }

    public CameraToggle getBackgroundOverlayState() {
        return this.backgroundOverlayState;
    }

    public CameraItemState getItemState() {
        return this.cameraItemState;
    }


    /**
     * Sends the shared overlay event alone; CameraToggle.refresh calls this after each change of
     * its flag.
     */
    public void notifyPageEvent() {
        this.pageContext.dispatchEvent(this.overlayFeatureEvent);
    }

    /**
     * Sends the caller's event first and the shared overlay event right after, so every event
     * dispatched through the hub is followed by the overlay event.
     */
    public void dispatchEvent(Event event) {
        this.pageContext.dispatchEvent(event);
        this.pageContext.dispatchEvent(this.overlayFeatureEvent);
    }

    // Applies a pending preset selection, then clears the pending selection.
    public void applyPendingPreset() {
        // CameraSelectionState is a singleton, so the pending choice is shared state that this
        // method reads and then clears.
        CameraSelectionState cameraSelectionState = CameraSelectionState.INSTANCE;
        // Only level 10000 carries a pending preset; any other level skips straight to the reset
        // at the end.
        if (cameraSelectionState.getSelectedLevel() == 10000) {
            int selectedIndex = cameraSelectionState.getSelectedIndex();
            // -1 marks no pending choice, the same value the reset below writes back.
            if (selectedIndex != -1) {
                BraviNorGroupConfig presetConfig = BraviNorGroupConfig.INSTANCE;
                // The stored index is passed as a preset id; a null result applies nothing but
                // still clears the state.
                BraviNorListBean2 findPresetById = presetConfig.findPresetById(selectedIndex);
                if (findPresetById != null) {
                    // Switches to the first registered shoot mode before the presets are loaded;
                    // an empty mode list would throw here.
                    this.dalnoTorController.selectMode(ShootModeRegistry.getInstance().getModes().get(0));
                    // The callback works on the captured preset, not on CameraSelectionState, so
                    // clearing that state below does not affect it whenever loadGroups calls it
                    // back; it returns Unit because loadGroups takes a Kotlin function.
                    presetConfig.loadGroups(list -> {
                        selectPresetInPanel(findPresetById, list);
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }
        }
        // Runs on every path, so a pending choice is consumed once even when the level, index or
        // lookup check fails.
        cameraSelectionState.setSelectedIndex(-1);
        cameraSelectionState.setSelectedLevel(0);
    }
}
