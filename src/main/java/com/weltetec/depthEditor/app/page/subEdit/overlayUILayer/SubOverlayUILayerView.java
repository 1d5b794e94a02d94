/*
 * Acts as one full-size overlay layer for the sub-edit screen, keeping a long list of overlay
 * holders in step with a SubOverlayState. After setState, each updateFromState call walks the
 * holders in a fixed order. It gives each holder its slice of state and then either the Event or a
 * plain redraw, with this view as the parent for every one. Filter preset data is the exception:
 * it is read from the page context that the state returns, not from the state itself. The
 * constructor adds no children itself.
 */
package com.weltetec.depthEditor.app.page.subEdit.overlayUILayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import overlay.OverlayHolder;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthLoadingHolder;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.histogramview.HistogramHolder;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.presetadjusttips.PresetAdjustTipsHolder;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview.SceneDetectLoadingHolder;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview.SmartEnhanceIntroHolder;
import com.weltetec.depthEditor.app.page.subEdit.SubEditPageContext;
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.FilterShopDetailHolder;
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.FilterShopListHolder;

import exposurebar.ExposureBarHolder;

import focus.FocusHolder;
import focus.FocusPointHolder;

import frameoverlay.FrameOverlayHolder;

import filteroverlay.FilterCardHolder;
import filteroverlay.FilterOverlayHolder;
import filteroverlay.FilterShopHolder;

import sharp.SharpHolder;

import cutout.CutoutHolder;

import hintoverlay.HintOverlayHolder;

import hsl.HslHolder;

import lensoverlay.LensOverlayHolder;

import overlaytip.OverlayTipHolder;

import exposure.ExposureHolder;

import magnifier.MagnifierHolder;

import popupoverlay.PopupOverlayHolder;

import filterpreset.FilterPresetHolder;

import frame.FrameHolder;

import filterintroduce.FilterIntroduceHolder;

import overlaygesture.OverlayGestureHolder;

import intro.IntroHolder;

import guideoverlay.GuideOverlayHolder;

import overlaypanel.CurveHolder;
import overlaypanel.LutHolder;
import overlaypanel.OverlayAnimHolder;
import overlaypanel.OverlayPanelHolder;
import overlaypanel.SceneHolder;
import overlaypanel.StickerHolder;
import overlaypanel.TextureHolder;

import rotate.RotateHolder;

import tool.ToolHolder;

import dialogoverlay.DialogOverlayHolder;

import suboverlaystate.SubOverlayState;

import preset.PresetHolder;

import sceneoverlay.SceneOverlayHolder;

import filterintroduceitem.FilterIntroduceItem;

import crop.CropHolder;

import bluroverlay.BlurHolder;
import bluroverlay.LutOverlayHolder;

import curveoverlay.CurveOverlayHolder;

import smart.SmartHolder;

import rgb.RgbHolder;

import lensintroduceitem.ZentaRelItem;

public class SubOverlayUILayerView extends FrameLayout {

    /**
     * Holders are final and built with the view, so the same instances serve every update. Several
     * share a type but are separate objects fed separate state slices, such as the five
     * IntroHolder<FilterIntroduceBean> fields and the four FilterOverlayHolder fields.
     */
    public final SceneHolder sceneHolder = new SceneHolder();
    public final StickerHolder stickerHolder = new StickerHolder();
    public final LutHolder lutHolder = new LutHolder();
    public final CurveHolder curveHolder = new CurveHolder();
    public final TextureHolder textureHolder = new TextureHolder();
    public final com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.hdr.HdrHolder hdrHolder = new com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.hdr.HdrHolder();

    public final OverlayTipHolder overlayTipHolder = new OverlayTipHolder();
    public final ExposureHolder exposureHolder = new ExposureHolder();
    public final OverlayHolder overlayHolder = new OverlayHolder();
    /**
     * The two FilterIntroduceHolder fields differ only in their type arguments: this one pairs
     * FilterIntroduceBean with FilterIntroduceItem, and obteViaHolder pairs ZentaRelBean with
     * ZentaRelItem.
     */
    public final FilterIntroduceHolder<FilterIntroduceBean, FilterIntroduceItem> filterIntroduceHolder = new FilterIntroduceHolder<>();
    public final PresetHolder presetHolder = new PresetHolder();
    public final FilterShopListHolder filterShopListHolder = new FilterShopListHolder();
    public final FilterShopDetailHolder filterShopDetailHolder = new FilterShopDetailHolder();
    public final IntroHolder<FilterIntroduceBean> filterBannerHolder = new IntroHolder<>();
    public final IntroHolder<FilterIntroduceBean> filterTipHolder = new IntroHolder<>();
    public final IntroHolder<FilterIntroduceBean> filterDetailHolder = new IntroHolder<>();
    public final IntroHolder<FilterIntroduceBean> filterCompareHolder = new IntroHolder<>();
    public final IntroHolder<FilterIntroduceBean> filterLabelHolder = new IntroHolder<>();
    public final FilterIntroduceHolder<ZentaRelBean, ZentaRelItem> obteViaHolder = new FilterIntroduceHolder<>();
    public final IntroHolder<ZentaRelBean> zentaRelHolder = new IntroHolder<>();
    public final OverlayGestureHolder gestureHolder = new OverlayGestureHolder();

    /**
     * From here to the end, holders are updated in the order they are declared. Among them, only
     * filterPresetHolder takes its state from the page context instead of the overlay state.
     */
    public final FilterPresetHolder filterPresetHolder = new FilterPresetHolder();
    public final FilterOverlayHolder filterOverlayHolder = new FilterOverlayHolder();
    public final FocusHolder focusHolder = new FocusHolder();
    public final ExposureBarHolder exposureBarHolder = new ExposureBarHolder();
    public final BlurHolder blurHolder = new BlurHolder();
    public final SharpHolder sharpHolder = new SharpHolder();
    public final CutoutHolder cutoutHolder = new CutoutHolder();
    public final FilterOverlayHolder grainHolder = new FilterOverlayHolder();
    public final FilterOverlayHolder vignetteHolder = new FilterOverlayHolder();
    public final FilterOverlayHolder sharpenHolder = new FilterOverlayHolder();

    public final FilterShopHolder filterShopHolder = new FilterShopHolder();
    public final FilterCardHolder filterCardHolder = new FilterCardHolder();
    public final SceneOverlayHolder sceneOverlayHolder = new SceneOverlayHolder();
    public final LutOverlayHolder lutOverlayHolder = new LutOverlayHolder();
    public final PopupOverlayHolder popupOverlayHolder = new PopupOverlayHolder();
    public final MagnifierHolder magnifierHolder = new MagnifierHolder();
    public final LensOverlayHolder lensOverlayHolder = new LensOverlayHolder();
    public final OverlayPanelHolder overlayPanelHolder = new OverlayPanelHolder();
    public final FocusPointHolder focusPointHolder = new FocusPointHolder();
    public final ToolHolder toolHolder = new ToolHolder();
    public final FrameHolder frameHolder = new FrameHolder();
    public final RotateHolder rotateHolder = new RotateHolder();
    public final CropHolder cropHolder = new CropHolder();
    public final CurveOverlayHolder curveOverlayHolder = new CurveOverlayHolder();
    public final RgbHolder rgbHolder = new RgbHolder();
    public final HslHolder hslHolder = new HslHolder();
    public final FrameOverlayHolder frameOverlayHolder = new FrameOverlayHolder();
    public final HintOverlayHolder hintOverlayHolder = new HintOverlayHolder();
    public final DepthLoadingHolder depthLoadingHolder = new DepthLoadingHolder();
    public final GuideOverlayHolder guideOverlayHolder = new GuideOverlayHolder();
    public final DialogOverlayHolder dialogOverlayHolder = new DialogOverlayHolder();
    public final OverlayAnimHolder overlayAnimHolder = new OverlayAnimHolder();

    public final SmartHolder smartHolder = new SmartHolder();
    public final SmartEnhanceIntroHolder smartEnhanceIntroHolder = new SmartEnhanceIntroHolder();
    public final SceneDetectLoadingHolder sceneDetectLoadingHolder = new SceneDetectLoadingHolder();
    public final PresetAdjustTipsHolder presetAdjustTipsHolder = new PresetAdjustTipsHolder();
    public final HistogramHolder histogramHolder = new HistogramHolder();

    // ui
    public SubOverlayUILayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds no children here. The holder fields are initialized right after super returns, before
     * this empty body.
     */
    public SubOverlayUILayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Stays null until setState is called; updateFromState returns at once while it is null.
     */
    public SubOverlayState state;

    public void setState(SubOverlayState state) {
        this.state = state;
    }


    public void updateFromState(Event event) {
        if (null == state) {
            return;
        }

        // Read once and used only for filterPresetHolder below. It must be non-null, because its
        // getters are called on it without a check.
        SubEditPageContext context = state.getPageContext();

        sceneHolder.setState(state.getSceneState());
        // Every holder receives this view as its parent, so they all share one FrameLayout. Each
        // gets setState before its event call, so it reacts with the state read in this pass.
        sceneHolder.onReceiveEvent(event, this);

        stickerHolder.setState(state.getStickerState());
        stickerHolder.onReceiveEvent(event, this);

        lutHolder.setState(state.getLutState());
        lutHolder.onReceiveEvent(event, this);

        textureHolder.setState(state.getTextureState());
        textureHolder.onReceiveEvent(event, this);

        curveHolder.setState(state.getCurveState());
        curveHolder.onReceiveEvent(event, this);

        hdrHolder.setState(state.getHdrState());
        hdrHolder.onReceiveEvent(event, this);

        overlayTipHolder.setState(state.getOverlayTipState());
        overlayTipHolder.onReceiveEvent(event, this);

        exposureHolder.setState(state.getExposureState());
        exposureHolder.onReceiveEvent(event, this);

        overlayHolder.setState(state.getOverlayState());
        overlayHolder.onReceiveEvent(event, this);

        filterIntroduceHolder.setState(state.getFilterIntroduceState());
        filterIntroduceHolder.onReceiveEvent(event, this);

        presetHolder.setState(state.getPresetState());
        presetHolder.onReceiveEvent(event, this);


        // The shop list and detail holders are updated back to back, list first, each from its own
        // state slice.
        filterShopListHolder.setState(state.getFilterShopListState());
        filterShopListHolder.onReceiveEvent(event, this);
        filterShopDetailHolder.setState(state.getFilterShopDetailState());
        filterShopDetailHolder.onReceiveEvent(event, this);

        // The five IntroHolder instances share a type and differ only in their state slice. They
        // are visited as banner, tip, label, detail, compare, which is not their declaration
        // order.
        filterBannerHolder.setState(state.getFilterBannerState());
        filterBannerHolder.onReceiveEvent(event, this);
        filterTipHolder.setState(state.getFilterTipState());
        filterTipHolder.onReceiveEvent(event, this);
        filterLabelHolder.setState(state.getFilterLabelState());
        filterLabelHolder.onReceiveEvent(event, this);
        filterDetailHolder.setState(state.getFilterDetailState());
        filterDetailHolder.onReceiveEvent(event, this);
        filterCompareHolder.setState(state.getFilterCompareState());
        filterCompareHolder.onReceiveEvent(event, this);

        // zentaRelHolder and obteViaHolder both work with ZentaRelBean data, each taking its own
        // state slice.
        zentaRelHolder.setState(state.getZentaRelState());
        zentaRelHolder.onReceiveEvent(event, this);
        obteViaHolder.setState(state.getObteViaState());
        obteViaHolder.onReceiveEvent(event, this);

        gestureHolder.setState(state.getGestureState());
        gestureHolder.onReceiveEvent(event, this);

        // Unlike its neighbours, this holder's state and its extra third argument, the preset
        // target, both come from the page context rather than from SubOverlayState.
        filterPresetHolder.setState(context.getFilterPresetState());
        filterPresetHolder.onReceiveEvent(event, this, context.getPresetTarget());
        filterOverlayHolder.setState(state.getFilterOverlayState());
        filterOverlayHolder.onReceiveEvent(event, this);
        focusHolder.setState(state.getFocusState());
        focusHolder.onReceiveEvent(event, this);
        exposureBarHolder.setState(state.getExposureBarState());
        exposureBarHolder.onReceiveEvent(event, this);
        blurHolder.setState(state.getBlurState());
        blurHolder.onReceiveEvent(event, this);
        sharpHolder.setState(state.getSharpState());
        sharpHolder.onReceiveEvent(event, this);
        cutoutHolder.setState(state.getCutoutState());
        cutoutHolder.onReceiveEvent(event, this);
        // grain, vignette and sharpen reuse FilterOverlayHolder with their own state slices, so a
        // change to that class affects these three and filterOverlayHolder alike.
        grainHolder.setState(state.getGrainState());
        grainHolder.onReceiveEvent(event, this);
        vignetteHolder.setState(state.getVignetteState());
        vignetteHolder.onReceiveEvent(event, this);
        sharpenHolder.setState(state.getSharpenState());
        sharpenHolder.onReceiveEvent(event, this);

        filterShopHolder.setState(state.getFilterShopState());
        filterShopHolder.onReceiveEvent(event, this);
        filterCardHolder.setState(state.getFilterCardState());
        filterCardHolder.onReceiveEvent(event, this);
        sceneOverlayHolder.setState(state.getSceneOverlayState());
        sceneOverlayHolder.onReceiveEvent(event, this);
        lutOverlayHolder.setState(state.getLutOverlayState());
        lutOverlayHolder.onReceiveEvent(event, this);
        popupOverlayHolder.setState(state.getPopupOverlayState());
        popupOverlayHolder.onReceiveEvent(event, this);
        magnifierHolder.setState(state.getMagnifierState());
        magnifierHolder.onReceiveEvent(event, this);
        lensOverlayHolder.setState(state.getLensOverlayState());
        lensOverlayHolder.onReceiveEvent(event, this);
        overlayPanelHolder.setState(state.getOverlayPanelState());
        overlayPanelHolder.onReceiveEvent(event, this);
        focusPointHolder.setState(state.getFocusPointState());
        focusPointHolder.onReceiveEvent(event, this);
        toolHolder.setState(state.getToolState());
        toolHolder.onReceiveEvent(event, this);
        frameHolder.setState(state.getFrameState());
        frameHolder.onReceiveEvent(event, this);
        rotateHolder.setState(state.getRotateState());
        rotateHolder.onReceiveEvent(event, this);
        // cropHolder gets no event: updateView redraws it from its state on each call, whatever
        // the event. hsl, hint, guide, dialog, smart, smart-enhance intro, scene-detect loading
        // and preset-adjust tips holders follow the same pattern.
        cropHolder.setState(state.getCropState());
        cropHolder.updateView(this);
        curveOverlayHolder.setState(state.getCurveOverlayState());
        curveOverlayHolder.onReceiveEvent(event, this);
        rgbHolder.setState(state.getRgbState());
        rgbHolder.onReceiveEvent(event, this);
        hslHolder.setState(state.getHslState());
        hslHolder.updateView(this);
        frameOverlayHolder.setState(state.getFrameOverlayState());
        frameOverlayHolder.onReceiveEvent(event, this);
        hintOverlayHolder.setState(state.getHintOverlayState());
        hintOverlayHolder.updateView(this);
        depthLoadingHolder.setState(state.getDepthLoadingState());
        depthLoadingHolder.onReceiveEvent(event, this);
        guideOverlayHolder.setState(state.getGuideOverlayState());
        guideOverlayHolder.updateView(this);
        dialogOverlayHolder.setState(state.getDialogOverlayState());
        dialogOverlayHolder.updateView(this);
        // overlayAnimHolder is the last holder of this middle group and, unlike the dialog and
        // guide holders just before it, receives the event.
        overlayAnimHolder.setState(state.getOverlayAnimState());
        overlayAnimHolder.onReceiveEvent(event, this);

        // Of these last five holders, four are redrawn through updateView with no event, and only
        // histogramHolder is handed the event.
        smartHolder.setState(state.getSmartState());
        smartHolder.updateView(this);
        smartEnhanceIntroHolder.setState(state.getSmartEnhanceIntroState());
        smartEnhanceIntroHolder.updateView(this);
        sceneDetectLoadingHolder.setState(state.getSceneDetectLoadingState());
        sceneDetectLoadingHolder.updateView(this);
        presetAdjustTipsHolder.setState(state.getPresetAdjustTipsState());
        presetAdjustTipsHolder.updateView(this);
        histogramHolder.setState(state.getHistogramState());
        // histogramHolder is updated last, so it handles the event after every other holder in
        // this layer has been given its state and event or redraw.
        histogramHolder.onReceiveEvent(event, this);
    }

}
