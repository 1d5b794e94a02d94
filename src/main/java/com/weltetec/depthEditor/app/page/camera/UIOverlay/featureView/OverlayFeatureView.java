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
import newyear.CameraFeatureController;
import app.promotion3.NewYearPromoDialog;
import overlaystate.OverlayFeatureState;
import app.bravinor.PresetIntroOverlay;
import presetpanel.PresetPanelController;
import presetsample.PresetSampleController;
import app.camera.presets.BraviNorShopPage;
import app.promo.ChristmasPromotionDialog;
import app.promo.ChristmasPromotionIcon;
import app.purchase.VipFeaturePurchaseView;
import app.camera.savenotice.SaveNoticeView;
import camera.selftimer.SelfTimerOverlay;
import shooting.ShootingOverlay;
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
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelOverlay;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ExtremeDepthController;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureViewBinding;

/**
 * Hosts the camera page's feature overlays, each paired with a sub-state of the current
 * OverlayFeatureState and redrawn on every event.
 */
public class OverlayFeatureView extends FrameLayout {
    public final PageCameraOverlayFeatureViewBinding binding;
    /**
     * Must be set through setState before the first event arrives, since onReceiveEvent reads it
     * without a null check.
     */
    public OverlayFeatureState state;

    public OverlayFeatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayFeatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout and attaches it to this view, so binding.getRoot() is the root every
        // controller draws into.
        binding = PageCameraOverlayFeatureViewBinding.inflate(inflater, this, true);
    }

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
    public final BraviNorPanelOverlay presetPanelOverlay = new BraviNorPanelOverlay();
    public final PresetSampleController presetSample = new PresetSampleController();
    public final BraviNorShopPage presetShop = new BraviNorShopPage();
    public final ShootingOverlay shootingOverlay = new ShootingOverlay();
    public final ItemStateController itemState = new ItemStateController();
    public final BraviNorIntroducer presetIntroducer = new BraviNorIntroducer();
    public final PresetPanelController presetPanel = new PresetPanelController();

    public final ExtremeDepthController purchaseBanner = new ExtremeDepthController();
    public final ChristmasPromotionDialog<CameraActivity> christmasDialog = new ChristmasPromotionDialog<>();
    public final NewYearPromoDialog<CameraActivity> newYearDialog = new NewYearPromoDialog<>();
    public final ChristmasPromotionIcon<CameraActivity> christmasIcon = new ChristmasPromotionIcon<>();
    public final CameraFeatureController<CameraActivity> featureController = new CameraFeatureController<>();

    /**
     * Pushes the matching sub-state into each controller before it handles the event, so a
     * controller never renders stale state.
     */
    public void onReceiveEvent(Event event) {
        // Event types 1 and 2 ask the feature controller and the Christmas icon to try showing
        // before their own controllers run further down.
        if (event.type == 1 || event.type == 2) {
            state.getFeatureControllerState().tryShow();
            state.getChristmasIconState().tryShow();
            Log.d("zmbest", "onReceiveEvent: try to show");
        }
        melriDor.setState(state.getMelriDorState());
        melriDor.onReceiveEvent(event, binding.getRoot());
        watermark.setState(state.getWatermarkState());
        watermark.updateView(binding.getRoot());
        enhanceToolbar.setState(state.getEnhanceToolbarState());
        enhanceToolbar.onReceiveEvent(event, binding.getRoot());
        beautyPanel.setState(state.getBeautyPanelState());
        beautyPanel.onReceiveEvent(event, binding.getRoot());
        vipPurchase.setState(state.getVipPurchaseState());
        vipPurchase.updateView(binding.getRoot());
        shootingOverlay.setState(state.getShootingOverlayState());
        shootingOverlay.updateView(binding.getRoot());
        itemState.setState(state.getItemState());
        itemState.onReceiveEvent(event, binding.getRoot());
        purchaseBanner.setState(state.getPurchaseBannerState());
        purchaseBanner.updateView(binding.getRoot());
        // The promotion and feature controllers get this view rather than the binding root, unlike
        // the controllers above.
        christmasDialog.setState(state.getChristmasDialogState());
        christmasDialog.onReceiveEvent(event, this);
        newYearDialog.setState(state.getNewYearDialogState());
        newYearDialog.onReceiveEvent(event, this);
        christmasIcon.setState(state.getChristmasIconState());
        christmasIcon.onReceiveEvent(event, this);

        featureController.setState(state.getFeatureControllerState());
        featureController.onReceiveEvent(event, this);
        // The controllers below only react to events flagged as overlay feature events.
        if (event.getExtraInfoAs(Object.class, "OVERLAY_FEATURE_EVENT") == null) return;
        shootMode.setState(state.getShootModeState());
        shootMode.onReceiveEvent(event, binding.getRoot());
        zoom.setState(state.getZoomState());
        zoom.onReceiveEvent(event, binding.getRoot());
        focusOverlay.setState(state.getFocusOverlayState());
        focusOverlay.onReceiveEvent(event, binding.getRoot());
        frontFlash.setState(state.getFrontFlashState());
        frontFlash.onReceiveEvent(event, binding.getRoot());
        forbidEvent.setState(state.getForbidEventState());
        forbidEvent.onReceiveEvent(event, binding.getRoot());
        filter.setState(state.getFilterState());
        filter.onReceiveEvent(event, binding.getRoot());
        theme.setState(state.getThemeState());
        theme.onReceiveEvent(event, binding.getRoot());
        filterButton.setState(state.getFilterButtonState());
        filterButton.onReceiveEvent(event, binding.getRoot());
        tuning.setState(state.getTuningState());
        tuning.updateView(binding.getRoot());
        // beautyIntro is refreshed twice, first with the primary intro state and then with the
        // secondary one after backgroundOverlay; the second state is the one left set afterwards.
        beautyIntro.setState(state.getBeautyIntroState());
        beautyIntro.updateView(binding.getRoot());
        backgroundOverlay.setState(state.getBackgroundOverlayState());
        backgroundOverlay.updateView(binding.getRoot());
        beautyIntro.setState(state.getBeautyIntroSecondaryState());
        beautyIntro.updateView(binding.getRoot());
        flashAdjust.setState(state.getFlashAdjustState());
        flashAdjust.updateView(binding.getRoot());
        elreVan.setState(state.getElreVanState());
        elreVan.updateView(binding.getRoot());
        pribeNo.setState(state.getPribeNoState());
        pribeNo.updateView(binding.getRoot());
        saveNotice.setState(state.getSaveNoticeState());
        saveNotice.updateView(binding.getRoot());
        weltaRel.setState(state.getWeltaRelState());
        weltaRel.updateView(binding.getRoot());
        presetPanelOverlay.setState(state.getPresetPanelOverlayState());
        presetPanelOverlay.updateView(binding.getRoot());
        presetSample.setState(state.getPresetSampleState());
        presetSample.updateView(binding.getRoot());
        presetShop.setState(state.getPresetShopState());
        presetShop.updateView(binding.getRoot());
        presetIntroducer.setState(state.getPresetIntroducerState());
        presetIntroducer.updateView(binding.getRoot());
        presetPanel.setState(state.getPresetPanelState());
        presetPanel.updateView(binding.getRoot());
        presetIntro.setState(state.getPresetIntroState());
        presetIntro.updateView(binding.getRoot());
    }

    /**
     * Only swaps the reference and redraws nothing; the new state is applied on the next
     * onReceiveEvent.
     */
    public void setState(OverlayFeatureState state) {
        this.state = state;
    }
}
