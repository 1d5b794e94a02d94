/*
 * Hosts the camera page's feature overlays. The constructor inflates a view-binding layout into
 * this FrameLayout, and a fixed set of controller objects is created along with the view.
 * onReceiveEvent fans each page event out to the controllers: for each one it first hands over a
 * collaborator taken from the shared CameraOverlayHub, then asks it to refresh against the binding
 * root or this view. The hub must be supplied through setState before the first event arrives. The
 * first group of controllers sees every event; the rest run only for events carrying the
 * overlay-feature extra.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import background.BackgroundOverlay;
import app.beauty.BeautyPanelHolder;
import camera.beauty.BeautyIntroOverlay;
import app.camera.continuous.DalnoTorGuideController;
import enhance.EnhanceToolbarController;
import enhance.ItemStateController;
import filter2.CameraFilterPanel;
import ui.camera.FilterButtonOverlay;
import weltarel.WeltaRelOverlay;
import app.camera.flash.FlashAdjustPanel;
import focus.FocusOverlay;
import app.camera.forbidevent.ForbidEventPanel;
import app.page.frontflash.FrontFlashOverlay;
import app.melridor.MelriDorOverlay;
import app.camera.elrevan2.ElreVanDialog;
import app.mivolin.PribeNoDialog;
import app.promotion3.NewYearIconController;
import app.promotion3.NewYearPromoDialog;
import app.camera.overlay2.CameraOverlayHub;
import app.bravinor.PresetIntroOverlay;
import app.camera.recipe2.RecipeNameInputView;
import app.camera.presets.BraviNorShopPage;
import app.promo.ChristmasPromotionDialog;
import app.promo.ChristmasPromotionIcon;
import app.purchase.VipFeaturePurchaseView;
import app.camera.savenotice.SaveNoticeView;
import camera.selftimer.SelfTimerOverlay;
import app.camera.timer3.RecordTimerController;
import app.camera.shootmode.ShootModeOverlayController;
import theme.ThemeOverlay;
import app.tuning.TuningPanel;
import app.camera.ui.VideoPreviewPage;
import app.camera.watermark.WatermarkView;
import app.watermark2.WatermarkPreviewController;
import app.zoom.ZoomOverlayController;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.CameraActivity;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce.BraviNorIntroducer;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ExtremeDepthController;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureViewBinding;

public class OverlayFeatureView extends FrameLayout {
    /**
     * Created in the constructor and attached to this view, so its root is the container into
     * which most controllers below render or from which they detach.
     */
    public final PageCameraOverlayFeatureViewBinding binding;
    /**
     * Null until setState is called; onReceiveEvent dereferences it without a check, so an event
     * delivered before setState throws a NullPointerException.
     */
    public CameraOverlayHub state;

    /**
     * Used for XML inflation; delegates with defStyleAttr 0.
     */
    public OverlayFeatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayFeatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is true, so the inflated views become children of this FrameLayout rather
        // than being returned detached.
        binding = PageCameraOverlayFeatureViewBinding.inflate(inflater, this, true);
    }

    /**
     * Each controller is created once per view and is final, so it keeps its identity for the
     * view's lifetime; only the collaborator it receives from the hub changes, and that
     * collaborator is re-read on every event.
     */
    public final ShootModeOverlayController shootMode = new ShootModeOverlayController();
    public final SelfTimerOverlay selfTimer = new SelfTimerOverlay();
    public final DalnoTorGuideController continuousGuide = new DalnoTorGuideController();
    public final ZoomOverlayController zoom = new ZoomOverlayController();
    public final FocusOverlay focusOverlay = new FocusOverlay();
    public final FrontFlashOverlay frontFlash = new FrontFlashOverlay();
    public final ForbidEventPanel forbidEvent = new ForbidEventPanel();
    public final CameraFilterPanel filter = new CameraFilterPanel();
    public final MelriDorOverlay melriDor = new MelriDorOverlay();
    public final ThemeOverlay theme = new ThemeOverlay();
    public final FilterButtonOverlay filterButton = new FilterButtonOverlay();
    public final TuningPanel tuning = new TuningPanel();
    public final VideoPreviewPage videoPreview = new VideoPreviewPage();
    public final EnhanceToolbarController enhanceToolbar = new EnhanceToolbarController();
    public final WatermarkView watermark = new WatermarkView();
    public final WatermarkPreviewController watermarkPreview = new WatermarkPreviewController();
    public final BeautyIntroOverlay beautyIntro = new BeautyIntroOverlay();
    public final FlashAdjustPanel flashAdjust = new FlashAdjustPanel();
    public final BackgroundOverlay backgroundOverlay = new BackgroundOverlay();
    public final PresetIntroOverlay presetIntro = new PresetIntroOverlay();
    public final ElreVanDialog elreVan = new ElreVanDialog();
    public final PribeNoDialog pribeNo = new PribeNoDialog();
    public final SaveNoticeView saveNotice = new SaveNoticeView();
    public final BeautyPanelHolder beautyPanel = new BeautyPanelHolder();
    public final WeltaRelOverlay weltaRel = new WeltaRelOverlay();
    public final VipFeaturePurchaseView vipPurchase = new VipFeaturePurchaseView();
    public final BraviNorPanel presetPanelOverlay = new BraviNorPanel();
    /**
     * This is a different BraviNorPanel class from the imported one used by presetPanelOverlay, so
     * it is written with its package-qualified name.
     */
    public final bravinor.BraviNorPanel presetSample = new bravinor.BraviNorPanel();
    public final BraviNorShopPage presetShop = new BraviNorShopPage();
    public final RecordTimerController shootingOverlay = new RecordTimerController();
    public final ItemStateController itemState = new ItemStateController();
    public final BraviNorIntroducer presetIntroducer = new BraviNorIntroducer();
    public final RecipeNameInputView presetPanel = new RecipeNameInputView();

    /**
     * These promotion controllers are parameterised by CameraActivity, and unlike most controllers
     * above they are refreshed with this view rather than the binding root.
     */
    public final ExtremeDepthController purchaseBanner = new ExtremeDepthController();
    public final ChristmasPromotionDialog<CameraActivity> christmasDialog = new ChristmasPromotionDialog<>();
    public final NewYearPromoDialog<CameraActivity> newYearDialog = new NewYearPromoDialog<>();
    public final ChristmasPromotionIcon<CameraActivity> christmasIcon = new ChristmasPromotionIcon<>();
    public final NewYearIconController<CameraActivity> featureController = new NewYearIconController<>();

    /**
     * Each controller is given its hub collaborator immediately before its own refresh call, so a
     * hub replaced through setState takes effect on the next event without re-wiring anything.
     */
    public void onReceiveEvent(Event event) {
        // For event types 1 and 2, both result loaders are synced before anything reads them, so
        // christmasIcon and featureController, which receive these same loaders below, see the
        // synced state.
        if (event.type == 1 || event.type == 2) {
            state.getResultLoader().syncActiveState();
            state.getResultLoader2().syncVisible();
            Log.d("zmbest", "onReceiveEvent: try to show");
        }
        // The controllers from here down to featureController run for every event, whether or not
        // it carries the overlay-feature flag.
        melriDor.setState(state.getPageLoader());
        melriDor.refresh(event, binding.getRoot());
        watermark.setController(state.getSensorController());
        watermark.update(binding.getRoot());
        enhanceToolbar.setState(state.getGestureController());
        enhanceToolbar.onReceiveEvent(event, binding.getRoot());
        beautyPanel.setPanel(state.getCameraController());
        beautyPanel.onPageEvent(event, binding.getRoot());
        vipPurchase.setViewModel(state.getBillingController());
        vipPurchase.updateView(binding.getRoot());
        shootingOverlay.setState(state.getRecordTimerState());
        shootingOverlay.updateVisibility(binding.getRoot());
        itemState.setState(state.getItemState());
        itemState.onReceiveEvent(event, binding.getRoot());
        purchaseBanner.setState(state.getPurchaseController());
        purchaseBanner.updateVisibility(binding.getRoot());
        christmasDialog.setState(state.getAlbumLoader());
        // Dialogs and icons receive this view instead of binding.getRoot().
        christmasDialog.refresh(event, this);
        newYearDialog.setState(state.getCameraMonitor());
        newYearDialog.refresh(event, this);
        christmasIcon.setState(state.getResultLoader2());
        christmasIcon.refresh(event, this);

        featureController.setState(state.getResultLoader());
        featureController.refresh(event, this);
        // The controllers below only react to events flagged as overlay feature events.
        if (event.getExtraInfoAs(Object.class, "OVERLAY_FEATURE_EVENT") == null) return;
        // Everything from here on is reached only when the event has a non-null
        // OVERLAY_FEATURE_EVENT extra.
        shootMode.setPresenter(state.getListStore());
        shootMode.onEvent(event, binding.getRoot());
        zoom.setZoomController(state.getPresetController2());
        zoom.onEvent(event, binding.getRoot());
        focusOverlay.setState(state.getFocusOverlayState());
        focusOverlay.onReceiveEvent(event, binding.getRoot());
        frontFlash.setPresenter(state.getTipController());
        frontFlash.refresh(event, binding.getRoot());
        forbidEvent.setPresenter(state.getAlbumController());
        forbidEvent.onEvent(event, binding.getRoot());
        filter.setCallback(state.getOverlayFeatureController());
        filter.show(event, binding.getRoot());
        theme.setState(state.getThemeState());
        theme.onReceiveEvent(event, binding.getRoot());
        filterButton.setViewModel(state.getZoomController());
        filterButton.onEvent(event, binding.getRoot());
        tuning.setState(state.getTuningState());
        tuning.updateVisibility(binding.getRoot());
        beautyIntro.setController(state.getSharingController());
        beautyIntro.updateOverlay(binding.getRoot());
        backgroundOverlay.setState(state.getBackgroundOverlayState());
        backgroundOverlay.updateView(binding.getRoot());
        beautyIntro.setController(state.getFilterController());
        beautyIntro.updateOverlay(binding.getRoot());
        flashAdjust.setController(state.getExposureController());
        flashAdjust.refresh(binding.getRoot());
        elreVan.setPresenter(state.getEffectController());
        elreVan.updateVisibility(binding.getRoot());
        pribeNo.setController(state.getWatermarkController());
        pribeNo.updateView(binding.getRoot());
        saveNotice.setController(state.getFaceController());
        saveNotice.updateVisibility(binding.getRoot());
        weltaRel.setState(state.getLayoutController());
        weltaRel.refresh(binding.getRoot());
        presetPanelOverlay.setPresenter(state.getPresetPanel());
        // presetPanelOverlay, presetIntroducer and presetPanel are handed the root through
        // detachView, detach and removeFrom on every flagged event, rather than through a refresh
        // call.
        presetPanelOverlay.detachView(binding.getRoot());
        presetSample.setState(state.getFeatureController());
        presetSample.updateVisibility(binding.getRoot());
        presetShop.setPresenter(state.getEventPoster());
        presetShop.updateView(binding.getRoot());
        presetIntroducer.setState(state.getIntroduceView());
        presetIntroducer.detach(binding.getRoot());
        presetPanel.setPresenter(state.getModeController());
        presetPanel.removeFrom(binding.getRoot());
        presetIntro.setPresetState(state.getPresetController());
        presetIntro.refresh(binding.getRoot());
    }

    /**
     * Only stores the hub; nothing is pushed to the controllers until the next onReceiveEvent
     * call.
     */
    public void setState(CameraOverlayHub state) {
        this.state = state;
    }
}
