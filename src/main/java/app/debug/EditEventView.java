/*
 * Fans each edit page event out to this debug frame layout's own views and to the overlay, dialog,
 * tip and promotion helpers it keeps as final fields. setState installs an EditPageState, and
 * until then dispatchEvent returns without touching anything. A type-5 event first refreshes the
 * real-time response view and the debug parameter view, and types 1 and 2 resync the tool and
 * effect layers. Then, whatever the type, each helper is handed one object taken from the state or
 * the page context and asked to refresh, most with the event and this frame as their container.
 * Helpers that inflate layouts into that container stack them in call order, above the real-time
 * view added first.
 */
package app.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.guide.GuideController;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroDialog;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroAigcTipLayer;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroLanroNoLayer;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroLoadingView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroReperformPanel;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroTipView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroTutorialPage;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading.DepthLoadingOverlay;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.hdr.HdrTutorialLayer;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.histogramview.HistogramOverlayLayer;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.oneclickpreset.PresetGuideOverlay;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.presetadjusttips.PresetAdjustTipsView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.ProjectEditSettingView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview.SceneDetectLoadingView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview.SmartEnhanceIntroduceController;

import app.watermark.CustomNameDialog;

import holder.ItemHolder;


import app.melridor.MelriDorOverlay;

import app.promo.ChristmasPromotionDialog;
import app.promo.ChristmasPromotionIcon;

import app.depth3.DepthAnalysisView;

import app.zenrovel.LensParamIntroduceOverlay;
import app.zenrovel.LensParamIntroducePage;

import app.tune.dialog.SceneDetectDialog;
import app.tune.dialog.SkyModelDownloadDialog;
import app.tune.dialog.AiDenoiseLoadingDialog;
import app.tune.dialog.SizedLoadingView;
import app.tune.dialog.LoadingView;
import app.tune.dialog.FaceDetectDialog;
import app.tune.dialog.BoundedLoadingView;

import app.promotion3.NewYearPromoDialog;
import app.promotion3.NewYearIconController;

import app.filter9.LensOverlayController;

import ui.valvovel.BodyChooseMaskOverlay;

/**
 * Frame layout that owns the debug views and the page's overlay helpers and passes each page event
 * to them. It is abstract, so what gets constructed or inflated is a subclass.
 */
public abstract class EditEventView extends FrameLayout {
    /**
     * Every helper is bound from this page state. It is null until setState is called, and while
     * it is null dispatchEvent does nothing. Because it is public, it can also be replaced by
     * direct assignment, with the same effect as setState.
     */
    public EditPageState state;

    /**
     * Two-argument form, which the layout inflater calls for views declared in XML. It passes 0 as
     * the default style attribute.
     */
    public EditEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every field initializer further down runs right after this super call returns, so every
        // helper field already exists before stateView and overlayView are built below.
        super(context, attrs, defStyleAttr);
        stateView = new RealTimeResponseView(context);
        // Added as the first child and matching the parent in both directions. It sits under any
        // layout a helper later inflates into this frame, because later children draw on top.
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Its only input is the page context, which it receives through updateFromPageContext on
        // type-5 events.
        overlayView = new DebugParamView(context);
    }

    /**
     * Call this after setState, on the main thread, since helpers here add and remove child views
     * of this frame. Each helper is bound first and refreshed second, so the refresh reads the
     * object just taken from the state or the page context rather than one left from an earlier
     * event.
     */
    public void dispatchEvent(Event event) {
        if (state == null) {
            return;
        }
        // Read once per event and shared by the type-1/2 layer sync, the debug overlay and the
        // helpers that take the page's operation manager, layer manager, gesture handler or view.
        BaseEditPageContext context = state.getEditContext();
        // only event type 5 updates the state view and the debug overlay
        if (event.type != 1 && event.type != 4 && event.type != 2 && event.type == 5) {
            // The image checker is set before onEvent, so the real-time view handles this event
            // against the checker current at this dispatch.
            stateView.setState(state.getImageChecker());
            stateView.onEvent(event);
            overlayView.updateFromPageContext(context);
        }
        // No event type can enter both this block and the type-5 block above, so a single event
        // runs at most one of them. The log line marks that the sync ran.
        if (event.type == 1 || event.type == 2) {
            context.getLayerManager().getToolLayer().syncActiveState();
            context.getLayerManager().getEffectLayer().syncVisible();
            Log.d("editdebug", "onReceiveEvent: try to show");
        }
        // Runs for every event type, unlike the two blocks above. From here to the end no test on
        // the event is made in this method, so each helper decides for itself what the event
        // means.
        flashAnimOverlay.setState(state.getVideoController());
        flashAnimOverlay.update(event, this);
        // The gesture handler comes from the editor context, not from the state. The helper adds
        // its animation layer to this frame while the handler's flag is set and removes it once
        // the flag is cleared.
        enterEditAnimate.setGestureState(context.getEditorContext().getGestureHandler());
        enterEditAnimate.refreshAnimate(event, this);
        tallaNorView.setController(state.getDepthProvider());
        tallaNorView.updateVisibility(event, this);
        carouselHelper.setState(state.getAdsHelper());
        carouselHelper.refresh(event, this);
        hintOverlay.setState(state.getSceneLoader());
        hintOverlay.refresh(event, this);
        // The four CustomNameDialog fields each get a different edit item. Per EditPageState, A
        // gets the device name item, B and C get the first and second author name items, and D,
        // further down, gets the recipe name dialog.
        customNameDialogA.setItem(state.getFrameLayer());
        customNameDialogA.refresh(event, this);
        customNameDialogB.setItem(state.getFrameColorLayer());
        customNameDialogB.refresh(event, this);
        customNameDialogC.setItem(state.getFrameWallLayer());
        customNameDialogC.refresh(event, this);
        // Bound to the watermark photo info helper, which EditPageState also returns from
        // getFrameCanvas.
        photoInfoWatermarkDialog.bindState(state.getPhotoInfoState());
        photoInfoWatermarkDialog.handleEvent(event, this);
        // The object passed is the ConfirmController that EditPageState keeps as
        // frameLogoDeleteConfirm, whatever the setter's name suggests.
        confirmDeleteDialog.setListener(state.getFrameBorderLayer());
        confirmDeleteDialog.refresh(event, this);
        // Binds the operation manager and the page context. The refresh then shows the operation
        // tip only while the manager reports it as shown. When the activity from context.getView()
        // is an EditActivity, it sets the tip's bottom margin above the bottom menu.
        opShowHelper.setData(context.getOpManager(), context);
        // Passing this frame as the container means the tip layout is inflated as its child on
        // first show and removed from it on hide.
        opShowHelper.refresh(event, this, context.getView());
        zentaRelHolder.setState(state.getHostHelper());
        zentaRelHolder.refresh(event, this);
        filterIntroduceHolder.setState(state.getToolbarManager());
        filterIntroduceHolder.refresh(event, this);
        melriDorOverlay.setState(state.getHistoryManager());
        melriDorOverlay.refresh(event, this);
        // Gets introAlbum through getIntroducePresenter, while lensShopViewB further down gets
        // introFrame through getIntroFrame.
        lensShopView.setListener(state.getIntroducePresenter());
        lensShopView.updateVisibility(event, this);
        // Filter shop views A to E are bound to the camera, soft, master, movie and log intro
        // getters. Per EditPageState these return introCamera, introBeauty, introEdit, introFilter
        // and introResult, so the field letters do not follow the order of the presenter fields.
        filterShopViewA.setListener(state.getCameraFilterIntroduce());
        filterShopViewA.updateVisibility(event, this);
        filterShopViewB.setListener(state.getSoftFilterIntroduce());
        filterShopViewB.updateVisibility(event, this);
        saveIsFreeTipView.setPresenter(state.getOverlayHelper());
        saveIsFreeTipView.refresh(event, this);
        quickStartBtnTutorialView.setController(state.getFaceDetector());
        quickStartBtnTutorialView.onEvent(event, this);
        lensTapTipView.setController(state.getLensTapTip());
        lensTapTipView.onEvent(event, this);
        belbeRoImageView.setController(state.getRulerView());
        belbeRoImageView.updateVisibility(event, this);
        shareLensOverlay.setState(state.getShareHelper());
        shareLensOverlay.refresh(event, this);
        // The only helper here that gets nothing bound first. It works from the event and this
        // frame alone.
        userLetterView.onLockChanged(event, this);
        tuneDebugLoadingPanel.setController(state.getBrushTool());
        tuneDebugLoadingPanel.updateView(event, this);
        // The VelvoZoPresenter that EditPageState holds as filterPresenter, also returned by
        // getVelvoZoPresenter.
        filterClassificationController.setState(state.getFilterPresenter());
        filterClassificationController.handleEvent(event, this);

        // This helper and the lens parameter overlay below have their presenter field assigned
        // directly instead of through a setter, then react to the event.
        lensOverlayController.presenter = state.getFilterIntroduceStore();
        lensOverlayController.onEvent(event, this);
        // The overlay gets the point helper from the state, while lensParamIntroducePage further
        // down gets the LensParamIntroduceController.
        lensParamIntroduceView.presenter = state.getPointHelper();
        lensParamIntroduceView.onPresenterStateChanged(event, this);
        quitDialogView.setController(state.getGestureHandler());
        quitDialogView.updateVisibility(event, this);
        loadingView.setState(state.getMaskController());
        loadingView.onEvent(event, this);
        // The ThumbExportController built in the EditPageState constructor.
        thumbExportView.setExportController(state.getThumbExporter());
        thumbExportView.onEvent(event, this);
        boundedLoadingView.setState(state.getTextureCache());
        boundedLoadingView.onEvent(event, this);
        hdrLoadingView.setTipState(state.getLayerController());
        hdrLoadingView.onEvent(event, this);
        // The two AI denoise dialogs go through the same setProgress call but receive different
        // objects, the brush controller and the wand controller.
        aiDenoiseLoadingDialog.setProgress(state.getBrushController());
        aiDenoiseLoadingDialog.refresh(event, this);
        aiDenoiseDownloadDialog.setProgress(state.getWandController());
        aiDenoiseDownloadDialog.refresh(event, this);
        faceDetectDialog.setToggle(state.getPresetHolder());
        faceDetectDialog.refresh(event, this);
        bodyDetectDialog.setToggle(state.getUndoStack());
        bodyDetectDialog.refresh(event, this);
        skyModelDownloadDialog.setProgress(state.getSaveController());
        skyModelDownloadDialog.refresh(event, this);
        presetHelper.setState(state.getTipController());
        presetHelper.refresh(event, this);
        sceneTipView.setState(state.getColorPalette());
        sceneTipView.refresh(event, this);
        lensAdjustTapTipView.setController(state.getAdjustPanel());
        lensAdjustTapTipView.onEvent(event, this);
        filterShopViewC.setListener(state.getMasterFilterIntroduce());
        filterShopViewC.updateVisibility(event, this);
        filterShopViewD.setListener(state.getMovieFilterIntroduce());
        filterShopViewD.updateVisibility(event, this);
        guideController.setGuideState(state.getGuideController());
        guideController.refreshGuide(event, this);
        branoNiaView.setController(state.getResultBranoNiaController());
        branoNiaView.onEvent(event, this);
        lensShopViewB.setListener(state.getIntroFrame());
        lensShopViewB.updateVisibility(event, this);
        lensDetailHolder.setState(state.getBitmapCache());
        lensDetailHolder.refresh(event, this);
        // The HdrTutorialState that the EditPageState constructor builds as hdrPanel.
        hdrTutorialLayer.setState(state.getHdrPanel());
        hdrTutorialLayer.refresh(event, this);
        elvoVexPopup.setStore(state.getEraserPanel());
        elvoVexPopup.handleEvent(event, this);
        colorGradingTutorial.setPresenter(state.getSegmentPanel());
        // Called on every dispatch with the event and this frame, just like the refresh calls
        // around it.
        colorGradingTutorial.hide(event, this);
        dorviLinView.setTipState(state.getHistogramHelper());
        // Like opShowHelper, this helper is also given the page's view from the context.
        dorviLinView.refresh(event, this, context.getView());
        filterShopViewE.setListener(state.getLogFilterIntroduce());
        filterShopViewE.updateVisibility(event, this);
        syvoNexView.setPresenter(state.getDataSource());
        syvoNexView.onPageEvent(event, this);
        deviceNameDialog.setController(state.getLensLayer());
        deviceNameDialog.updateView(event, this);
        belvaLinDeleteDialog.setState(state.getBlurController());
        belvaLinDeleteDialog.refresh(event, this);
        projectEditSettingView.setListener(state.getEditSettingController());
        projectEditSettingView.refresh(event, this);
        customNameDialogD.setItem(state.getRecipeSaveLayer());
        customNameDialogD.refresh(event, this);
        // enhanceSwitchViewA here and enhanceSwitchViewB further down are both bound to the same
        // object from getDeleteDialog, so both refreshes read one shared state.
        enhanceSwitchViewA.setState(state.getDeleteDialog());
        enhanceSwitchViewA.refresh(event, this);
        customTutorialView.setController(state.getCustomTutorialController());
        customTutorialView.onEvent(event, this);
        vipFeatureView.setListener(state.getAlviTraBanCollector());
        vipFeatureView.update(event, this);
        // enhanceToolbarControllerA takes the info dialog here, while enhanceToolbarControllerB
        // later takes the AIGC mark info dialog.
        enhanceToolbarControllerA.setState(state.getInfoDialog());
        enhanceToolbarControllerA.refresh(event, this);
        tutorialOverlayA.bindState(state.getCropController());
        tutorialOverlayA.onEvent(event, this);
        sizedLoadingView.setState(state.getRotationController());
        sizedLoadingView.onEvent(event, this);
        previewHolder.setState(state.getMaskPreview());
        previewHolder.refresh(event, this);
        pribeNoDialog.setEditor(state.getPribeNoEditor());
        pribeNoDialog.refresh(event, this);
        lutMenuView.setHelper(state.getLutMenuHelper());
        lutMenuView.refresh(event, this);
        // The preset shop presenter, which EditPageState takes from the presetShopController its
        // modules built.
        presetShopPanel.setPresenter(state.getPresetShopPresenter());
        presetShopPanel.handleEvent(event, this);
        // From here on, several helpers refresh with only this frame and no event. Their result
        // rests on their bound state alone and comes out the same for any event type.
        presetIntroOverlay.setPresenter(state.getPresetController());
        presetIntroOverlay.updateVisibility(this);
        recipeDetailPanel.setModel(state.getLutController());
        recipeDetailPanel.updateView(this);
        guideOverlay.setController(state.getGuideVisibility());
        guideOverlay.updateVisibility(this);
        lensParamIntroducePage.setController(state.getLensParamIntroduceController());
        lensParamIntroducePage.update(event, this);
        depthModeTutorial.setState(state.getLightController());
        depthModeTutorial.update(event, this);
        depthModeFirstEnterView.setState(state.getShadowController());
        depthModeFirstEnterView.refresh(event, this);
        depthModeAgreementView.setState(state.getSkinController());
        depthModeAgreementView.refresh(event, this);
        depthLoadingOverlay.setState(state.getDepthLoadingView());
        depthLoadingOverlay.refreshView(event, this);
        depthDefaultModePanel.setState(state.getFaceController());
        depthDefaultModePanel.updateVisibility(event, this);
        extremeLanroNoView.setState(state.getTextController());
        extremeLanroNoView.refresh(event, this);
        selneTroLanroNoLayer.setState(state.getSelneTroTips());
        selneTroLanroNoLayer.refresh(event, this);
        // This helper is given the pro mode toggle and then synced with this frame, without the
        // event.
        serverBoardOverlay.setToggle(state.getProModeToggle());
        serverBoardOverlay.sync(this);
        vipFeaturePurchaseView.setViewModel(state.getZoomController());
        vipFeaturePurchaseView.updateView(this);
        sceneDetectDialog.setDetector(state.getPanController());
        sceneDetectDialog.refresh(event, this);
        tuneQuickAccessOverlay.setState(state.getColorLabMenu());
        tuneQuickAccessOverlay.hide(this);
        exportOptionOverlay.setState(state.getExportController());
        exportOptionOverlay.refresh(this);
        // observeState here and observe below take only this frame, so neither helper sees the
        // event.
        smartEnhanceIntroduceController.setState(state.getSmartEnhanceView());
        smartEnhanceIntroduceController.observeState(this);
        sceneDetectLoadingView.setState(state.getSceneLoadingView());
        sceneDetectLoadingView.observe(this);
        presetAdjustTipsView.setState(state.getPresetAdjustTipsState());
        presetAdjustTipsView.refresh(this);
        histogramOverlayLayer.setState(state.getHistogramView());
        histogramOverlayLayer.update(event, this);
        retouchGuide1Panel.setState(state.getRetouchGuide1State());
        retouchGuide1Panel.refresh(this);
        retouchGuide2Panel.setState(state.getRetouchGuide2State());
        retouchGuide2Panel.refresh(this);
        retouchTellaLin.setState(state.getRetouchMaskState());
        retouchTellaLin.refresh(this);
        depthAnalysisView.setPresenter(state.getDepthAnalysisView());
        depthAnalysisView.onReceiveEvent(event, this);
        depthAnalysisLoadingView.setState(state.getDepthAnalysisLoadingView());
        depthAnalysisLoadingView.updateView(event, this);
        jumpToMainConfirmView.setState(state.getCropOverlay());
        jumpToMainConfirmView.refresh(this);
        selneTroReperformPanel.setState(state.getSelneTroController());
        selneTroReperformPanel.refresh(this);
        selneTroTipView.setState(state.getSelneTroGuide());
        selneTroTipView.refresh(this);
        selneTroAigcTipLayer.setState(state.getSelneTroMenu());
        selneTroAigcTipLayer.refresh(this);
        maskSideBar.setState(state.getMaskListController());
        maskSideBar.bindView(this);
        maskChooseBgOverlay.setState(state.getDeleteMaskHelper());
        maskChooseBgOverlay.refresh(this);
        // After the masks' side bar, so that the gesture tutorial lies over it.
        maskGestureTutorial.setState(state.getMaskGestureTutorialView());
        maskGestureTutorial.hide(this);
        enhanceSwitchViewB.setState(state.getDeleteDialog());
        enhanceSwitchViewB.refresh(event, this);
        proHintView.setState(state.getSelneTroFillController());
        proHintView.refresh(this);
        tutorialOverlayB.setState(state.getSelneTroFeatherController());
        tutorialOverlayB.refresh(this);
        // The two promotion dialogs, the Christmas icon and promoBanner take their state from the
        // page context's layer manager, not from EditPageState. The tool and effect layers are
        // read through the same getters that the type-1/2 block calls.
        christmasPromoDialog.setState(context.getLayerManager().getBaseLayer());
        christmasPromoDialog.refresh(event, this);
        newYearPromoDialog.setState(context.getLayerManager().getMaskLayer());
        newYearPromoDialog.refresh(event, this);
        christmasPromoIcon.setState(context.getLayerManager().getEffectLayer());
        christmasPromoIcon.refresh(event, this);
        billingDialog.setState(state.getMagicController());
        billingDialog.refresh(event, this);
        ultraHdLoadingView.setState(state.getSeamController());
        ultraHdLoadingView.refresh(event, this);
        selneTroLoadingView.setState(state.getSelneTroResult());
        selneTroLoadingView.refresh(event, this);
        enhanceToolbarControllerB.setState(state.getAigcMarkInfoDialog());
        enhanceToolbarControllerB.refresh(event, this);
        debugPreviewSizeOverlay.setState(state.getEraseMenu());
        debugPreviewSizeOverlay.refresh(event, this);
        promoBanner.setState(context.getLayerManager().getToolLayer());
        promoBanner.refresh(event, this);
        newUserTipsView.setState(state.getCropHelper());
        newUserTipsView.refresh(event, this);
        selneTroTutorialPage.setState(state.getSelneTroPanel());
        selneTroTutorialPage.refresh(event, this);
        selneTroDialog.setState(state.getSelneTroSecondLevelMenu());
        selneTroDialog.refresh(event, this);
        presetGuideOverlay.setState(state.getPresetGuideState());
        presetGuideOverlay.refresh(this);
        bodyChooseMaskOverlay.setGestureView(state.getExportHelper());
        bodyChooseMaskOverlay.refresh(this);
        // Last in call order, so if this helper inflates a layer into this frame, that layer lies
        // over those of all earlier helpers.
        tuneCurveOverlay.setState(state.getCurveController());
        tuneCurveOverlay.refresh(event, this);
    }

    /**
     * Each holder pairs a bean type with a controller type. lensDetailHolder further down uses the
     * same bean type with a different controller.
     */
    public final ItemHolder<ZentaRelBean, app.introduce.ZentaRelController> zentaRelHolder = new ItemHolder<>();
    public final ItemHolder<FilterIntroduceBean, filterintroduce.FilterIntroduceController> filterIntroduceHolder = new ItemHolder<>();
    public final app.quitconfirm.QuitDialogView quitDialogView = new app.quitconfirm.QuitDialogView();
    public final carousel.CarouselHelper carouselHelper = new carousel.CarouselHelper();
    public final EnterEditAnimateHelper enterEditAnimate = new EnterEditAnimateHelper();
    public final savetip.SaveIsFreeTipView saveIsFreeTipView = new savetip.SaveIsFreeTipView();
    public final OpShowHelper opShowHelper = new OpShowHelper();
    /**
     * There are seven PurchaseShopView fields in all: two for lens beans (this one and
     * lensShopViewB) and five for filter beans. dispatchEvent binds each of them to a different
     * intro presenter.
     */
    public final app.page.introduce.PurchaseShopView<ZentaRelBean> lensShopView = new app.page.introduce.PurchaseShopView<>();
    public final app.page.introduce.PurchaseShopView<FilterIntroduceBean> filterShopViewA = new app.page.introduce.PurchaseShopView<>();
    public final app.page.introduce.PurchaseShopView<FilterIntroduceBean> filterShopViewB = new app.page.introduce.PurchaseShopView<>();
    public final app.page.introduce.PurchaseShopView<FilterIntroduceBean> filterShopViewC = new app.page.introduce.PurchaseShopView<>();
    public final app.page.introduce.PurchaseShopView<FilterIntroduceBean> filterShopViewD = new app.page.introduce.PurchaseShopView<>();
    public final app.page.introduce.PurchaseShopView<FilterIntroduceBean> filterShopViewE = new app.page.introduce.PurchaseShopView<>();
    public final LoadingView loadingView = new LoadingView();
    public final BoundedLoadingView boundedLoadingView = new BoundedLoadingView();
    public final app.tune.dialog.ThumbExportView thumbExportView = new app.tune.dialog.ThumbExportView();
    public final app.tune.dialog.HdrLoadingView hdrLoadingView = new app.tune.dialog.HdrLoadingView();
    public final AiDenoiseLoadingDialog aiDenoiseLoadingDialog = new AiDenoiseLoadingDialog();
    public final app.tune.dialog.AiDenoiseDownloadDialog aiDenoiseDownloadDialog = new app.tune.dialog.AiDenoiseDownloadDialog();
    public final FaceDetectDialog faceDetectDialog = new FaceDetectDialog();
    public final app.tune.dialog.BodyDetectDialog bodyDetectDialog = new app.tune.dialog.BodyDetectDialog();
    public final SkyModelDownloadDialog skyModelDownloadDialog = new SkyModelDownloadDialog();
    public final SceneDetectDialog sceneDetectDialog = new SceneDetectDialog();
    public final MelriDorOverlay melriDorOverlay = new MelriDorOverlay();
    public final hint.HintOverlay hintOverlay = new hint.HintOverlay();
    public final tallanor.TallaNorView tallaNorView = new tallanor.TallaNorView();
    public final app.solvolio.ShareLensOverlay shareLensOverlay = new app.solvolio.ShareLensOverlay();
    public final belbero.BelbeRoImageView belbeRoImageView = new belbero.BelbeRoImageView();
    public final quickstart.tutorial.QuickStartBtnTutorialView quickStartBtnTutorialView = new quickstart.tutorial.QuickStartBtnTutorialView();
    public final lens.tutorial.LensTapTipView lensTapTipView = new lens.tutorial.LensTapTipView();
    public final ui.letter.UserLetterView userLetterView = new ui.letter.UserLetterView();
    public final tune.loading.TuneDebugLoadingPanel tuneDebugLoadingPanel = new tune.loading.TuneDebugLoadingPanel();
    public final app.filter9.FilterClassificationController filterClassificationController = new app.filter9.FilterClassificationController();

    public final LensOverlayController lensOverlayController = new LensOverlayController();
    public final LensParamIntroduceOverlay lensParamIntroduceView = new LensParamIntroduceOverlay();
    public final preset.PresetHelper presetHelper = new preset.PresetHelper();
    public final scenetip.SceneTipView sceneTipView = new scenetip.SceneTipView();
    public final lens.tutorial.LensAdjustTapTipView lensAdjustTapTipView = new lens.tutorial.LensAdjustTapTipView();
    /**
     * Four instances of one dialog class (A to D, with D declared further down), told apart only
     * by the edit item each is given in dispatchEvent.
     */
    public final CustomNameDialog customNameDialogA = new CustomNameDialog();
    public final CustomNameDialog customNameDialogB = new CustomNameDialog();
    public final CustomNameDialog customNameDialogC = new CustomNameDialog();
    public final app.watermark.PhotoInfoWatermarkDialog photoInfoWatermarkDialog = new app.watermark.PhotoInfoWatermarkDialog();
    public final app.watermark.ConfirmDeleteDialog confirmDeleteDialog = new app.watermark.ConfirmDeleteDialog();
    public final GuideController guideController = new GuideController();
    public final branonia.BranoNiaView branoNiaView = new branonia.BranoNiaView();
    public final app.page.introduce.PurchaseShopView<ZentaRelBean> lensShopViewB = new app.page.introduce.PurchaseShopView<>();
    public final ItemHolder<ZentaRelBean, lensdetail.LensDetailHelper> lensDetailHolder = new ItemHolder<>();
    public final HdrTutorialLayer hdrTutorialLayer = new HdrTutorialLayer();
    public final app.elvovex.ElvoVexPopup elvoVexPopup = new app.elvovex.ElvoVexPopup();
    public final app.tutorial.colorgrading.ColorGradingTutorial colorGradingTutorial = new app.tutorial.colorgrading.ColorGradingTutorial();
    public final dorvilin.DorviLinView dorviLinView = new dorvilin.DorviLinView();
    public final syvonex.SyvoNexView syvoNexView = new syvonex.SyvoNexView();
    public final app.namedialog.DeviceNameDialog deviceNameDialog = new app.namedialog.DeviceNameDialog();
    public final app.belvalin.BelvaLinDeleteDialog belvaLinDeleteDialog = new app.belvalin.BelvaLinDeleteDialog();
    public final ProjectEditSettingView projectEditSettingView = new ProjectEditSettingView();
    public final CustomNameDialog customNameDialogD = new CustomNameDialog();
    /**
     * This instance and enhanceSwitchViewB share one bound state object in dispatchEvent.
     */
    public final enhance.EnhanceSwitchView enhanceSwitchViewA = new enhance.EnhanceSwitchView();
    public final lens.tutorial2.CustomTutorialView customTutorialView = new lens.tutorial2.CustomTutorialView();
    public final app.alvitra.VipFeatureView vipFeatureView = new app.alvitra.VipFeatureView();
    public final enhance.EnhanceToolbarController enhanceToolbarControllerA = new enhance.EnhanceToolbarController();
    public final app.tutorial.TutorialOverlay tutorialOverlayA = new app.tutorial.TutorialOverlay();
    public final SizedLoadingView sizedLoadingView = new SizedLoadingView();
    public final preview.PreviewHolder previewHolder = new preview.PreviewHolder();
    public final app.pribeno.PribeNoDialog pribeNoDialog = new app.pribeno.PribeNoDialog();
    public final app.lutmenu.LutMenuView lutMenuView = new app.lutmenu.LutMenuView();
    public final com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopPanel presetShopPanel = new com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopPanel();
    public final preset.overlay.PresetIntroOverlay presetIntroOverlay = new preset.overlay.PresetIntroOverlay();
    public final app.recipe.summary.RecipeDetailPanel recipeDetailPanel = new app.recipe.summary.RecipeDetailPanel();
    public final app.overlay.GuideOverlay guideOverlay = new app.overlay.GuideOverlay();
    public final LensParamIntroducePage lensParamIntroducePage = new LensParamIntroducePage();
    public final app.fennonia.DepthModeTutorial depthModeTutorial = new app.fennonia.DepthModeTutorial();
    public final ui.depthfirstenter.DepthModeFirstEnterView depthModeFirstEnterView = new ui.depthfirstenter.DepthModeFirstEnterView();
    public final app.fenbevo.DepthModeAgreementView depthModeAgreementView = new app.fenbevo.DepthModeAgreementView();
    public final DepthLoadingOverlay depthLoadingOverlay = new DepthLoadingOverlay();
    public final app.depth.mode.DepthDefaultModePanel depthDefaultModePanel = new app.depth.mode.DepthDefaultModePanel();
    public final app.lanrono.ExtremeLanroNoView extremeLanroNoView = new app.lanrono.ExtremeLanroNoView();
    public final SelneTroLanroNoLayer selneTroLanroNoLayer = new SelneTroLanroNoLayer();
    public final overlay.ServerBoardOverlay serverBoardOverlay = new overlay.ServerBoardOverlay();
    public final app.purchase.VipFeaturePurchaseView vipFeaturePurchaseView = new app.purchase.VipFeaturePurchaseView();
    public final app.colormenu.TuneQuickAccessOverlay tuneQuickAccessOverlay = new app.colormenu.TuneQuickAccessOverlay();
    public final editor.export.ExportOptionOverlay exportOptionOverlay = new editor.export.ExportOptionOverlay();
    public final SmartEnhanceIntroduceController smartEnhanceIntroduceController = new SmartEnhanceIntroduceController();
    public final SceneDetectLoadingView sceneDetectLoadingView = new SceneDetectLoadingView();
    public final PresetAdjustTipsView presetAdjustTipsView = new PresetAdjustTipsView();
    public final HistogramOverlayLayer histogramOverlayLayer = new HistogramOverlayLayer();
    public final app.retouch.ui.RetouchGuide1Panel retouchGuide1Panel = new app.retouch.ui.RetouchGuide1Panel();
    public final app.retouch.ui.RetouchGuide2Panel retouchGuide2Panel = new app.retouch.ui.RetouchGuide2Panel();
    public final app.retouch.ui.RetouchTellaLin retouchTellaLin = new app.retouch.ui.RetouchTellaLin();
    public final DepthAnalysisView depthAnalysisView = new DepthAnalysisView();
    public final com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView depthAnalysisLoadingView = new com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView();
    public final app.velriria.JumpToMainConfirmView jumpToMainConfirmView = new app.velriria.JumpToMainConfirmView();
    public final SelneTroReperformPanel selneTroReperformPanel = new SelneTroReperformPanel();
    public final SelneTroTipView selneTroTipView = new SelneTroTipView();
    public final SelneTroAigcTipLayer selneTroAigcTipLayer = new SelneTroAigcTipLayer();
    public final app.tellalin.MaskSideBar maskSideBar = new app.tellalin.MaskSideBar();
    public final app.valvovel.MaskChooseBgOverlay maskChooseBgOverlay = new app.valvovel.MaskChooseBgOverlay();
    public final app.tutorial2.TutorialOverlay maskGestureTutorial = new app.tutorial2.TutorialOverlay();
    public final enhance.EnhanceSwitchView enhanceSwitchViewB = new enhance.EnhanceSwitchView();
    public final prohint.ProHintView proHintView = new prohint.ProHintView();
    public final featuretutorial.TutorialOverlay tutorialOverlayB = new featuretutorial.TutorialOverlay();
    /**
     * Declared late, but it is the first helper dispatchEvent runs.
     */
    public final app.flash.FlashAnimOverlay flashAnimOverlay = new app.flash.FlashAnimOverlay();
    public final ChristmasPromotionDialog<EditActivity> christmasPromoDialog = new ChristmasPromotionDialog<>();
    public final NewYearPromoDialog<EditActivity> newYearPromoDialog = new NewYearPromoDialog<>();
    public final ChristmasPromotionIcon<EditActivity> christmasPromoIcon = new ChristmasPromotionIcon<>();
    public final NewYearIconController<EditActivity> promoBanner = new NewYearIconController<>();
    public final gpbilling.GpBillingDialog billingDialog = new gpbilling.GpBillingDialog();
    public final app.edit.ultrahd.UltraHdLoadingView ultraHdLoadingView = new app.edit.ultrahd.UltraHdLoadingView();
    public final SelneTroLoadingView selneTroLoadingView = new SelneTroLoadingView();
    public final enhance.EnhanceToolbarController enhanceToolbarControllerB = new enhance.EnhanceToolbarController();
    public final app.editpage.DebugPreviewSizeOverlay debugPreviewSizeOverlay = new app.editpage.DebugPreviewSizeOverlay();
    public final app.tips.NewUserTipsView newUserTipsView = new app.tips.NewUserTipsView();
    public final SelneTroTutorialPage selneTroTutorialPage = new SelneTroTutorialPage();
    public final SelneTroDialog selneTroDialog = new SelneTroDialog();
    public final PresetGuideOverlay presetGuideOverlay = new PresetGuideOverlay();
    public final BodyChooseMaskOverlay bodyChooseMaskOverlay = new BodyChooseMaskOverlay();
    public final curve.TuneCurveOverlay tuneCurveOverlay = new curve.TuneCurveOverlay();

    /**
     * Assigned once in the constructor and added as this frame's first child.
     */
    public final RealTimeResponseView stateView;
    /**
     * Final and assigned only in the constructor, after every field initializer above has run.
     */
    public final DebugParamView overlayView;

    /**
     * Until this is called with a non-null value, dispatchEvent returns at once, and passing null
     * turns dispatch off again. The helpers keep whatever they were last bound to.
     */
    public void setState(EditPageState state) {
        this.state = state;
    }
}
