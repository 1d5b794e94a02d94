/*
 * A FrameLayout that inflates the camera overlay tip layout and drives a fixed set of tip
 * controllers held in final fields. setState must be called before showOverlayTips, which reads
 * state with no null check. For each controller, showOverlayTips hands over one module from
 * CameraPageModules and then passes it the event and the inflated root view. Seven controllers are
 * updated on every event; the rest run only when the event carries an extra under
 * "EVENT_OVERLAY_TIP".
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import beautytip.BeautyTipView;
import app.camera.modules.CameraPageModules;
import camera.overlay2.DalnoTorTip;
import app.guide.GuideController;
import enhance.EnhanceToolbarController;
import exposuretip.CameraEvent;
import tip.SyvoNexController;
import filtertip.FilterTipView;
import guide.DalleViaTipView;
import camera.overlay.DalleViaTip;
import loading.LoadingOverlay;
import app.cyderia.CameraModeSwitchGuideView;
import app.tip2.OverlayTipDefault;
import dordaria.DordaRiaOverlay;
import permissiontip.PermissionTipView;
import app.camera.overlay3.TipOverlayController;
import selneria.SelneRiaOverlay;
import zoomtip.ZoomTipView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipViewBinding;

public class OverlayTipView extends FrameLayout {

    /**
     * Null until setState is called; showOverlayTips dereferences it directly and would throw if
     * it were called first.
     */
    public CameraPageModules state;

    /**
     * Created in the constructor with attachToParent true, so the inflated layout becomes a child
     * of this view; its root is the view passed to every controller.
     */
    public PageCameraOverlayTipViewBinding binding;

    public final DalnoTorTip flashTip         = new DalnoTorTip();
    public final DalleViaTipView gridTip          = new DalleViaTipView();
    public final DalleViaTip levelTip             = new DalleViaTip();
    public final app.camera.guidetip.DalleViaTipView timerTip = new app.camera.guidetip.DalleViaTipView();
    public final GuideController coverTip            = new GuideController();
    public final PermissionTipView ratioTip          = new PermissionTipView();
    public final ZoomTipView zoomTip                 = new ZoomTipView();
    public final BeautyTipView beautyTip             = new BeautyTipView();
    public final SyvoNexController lensTip     = new SyvoNexController();
    public final CameraEvent exposureTip             = new CameraEvent();
    public final FilterTipView filterTip             = new FilterTipView();
    public final OverlayTipDefault modeTip           = new OverlayTipDefault();
    public final EnhanceToolbarController focusTip   = new EnhanceToolbarController();
    public final EnhanceToolbarController meteringTip= new EnhanceToolbarController();
    public final LoadingOverlay histogramTip         = new LoadingOverlay();
    public final CameraModeSwitchGuideView stabilizerTip = new CameraModeSwitchGuideView();
    public final TipOverlayController cameraTip      = new TipOverlayController();
    public final SelneRiaOverlay lightTip        = new SelneRiaOverlay();
    public final DordaRiaOverlay wideTip      = new DordaRiaOverlay();            // 暂时没用

    /**
     * The two-argument form used for XML inflation; it delegates with defStyleAttr 0.
     */
    public OverlayTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = PageCameraOverlayTipViewBinding.inflate(inflater, this, true);
    }

    /**
     * 创建提示信息
     */
    public void showOverlayTips(Event event) {

        // Each controller gets its module before its update call. coverTip also gets its guide
        // name, which is set after refreshGuide here.
        coverTip.setGuideState(state.getTipModule());
        coverTip.refreshGuide(event,binding.getRoot());
        coverTip.setGuideName(R.string.camera_guide_cover);
        exposureTip.setModule(state.getListModule());
        exposureTip.update(event, binding.getRoot());
        focusTip.setModule(state.getExportModule());
        focusTip.update(event, binding.getRoot());
        meteringTip.setModule(state.getPreviewModule());
        meteringTip.update(event, binding.getRoot());
        histogramTip.setState(state.getMaskModule());
        histogramTip.update(event, binding.getRoot());
        stabilizerTip.setState(state.getDepthModule());
        // stabilizerTip, lightTip and, further down, cameraTip are refreshed with the root view
        // only and do not receive the event.
        stabilizerTip.refresh(binding.getRoot());
        lightTip.setState(state.getHistoryModule());
        lightTip.refresh(binding.getRoot());

        // Everything above has already run for every event, including ones without this extra.
        // From here on, controllers run only when getExtraInfoAs returns a non-null value for
        // "EVENT_OVERLAY_TIP".
        if (event.getExtraInfoAs(Object.class, "EVENT_OVERLAY_TIP") == null) {
            return;
        }

        flashTip.setTimer(state.getStateModule());
        flashTip.update(event, binding.getRoot());
        gridTip.setPresenter(state.getLayerModule());
        gridTip.onEvent(event, binding.getRoot());
        levelTip.setState(state.getGestureModule());
        levelTip.update(event, binding.getRoot());
        timerTip.setPresenter(state.getRenderModule());
        timerTip.updateVisibility(event, binding.getRoot());
        ratioTip.setPresenter(state.getBottomModule());
        ratioTip.onPageEvent(event, binding.getRoot());
        // zoomTip receives the whole CameraPageModules object rather than one module from it.
        zoomTip.setState(state);
        zoomTip.update(event, binding.getRoot());
        beautyTip.setState(state.getPlaybackModule());
        beautyTip.update(event, binding.getRoot());
        lensTip.setModel(state.getCropModule());
        lensTip.update(event, binding.getRoot());

        filterTip.setModule(state.getToolModule());
        filterTip.update(event, binding.getRoot());
        modeTip.setModel(state.getColorModule());
        modeTip.refresh(event, binding.getRoot());

        cameraTip.setState(state.getMediaModule());
        cameraTip.refresh(binding.getRoot());
    }

    /**
     * Stores the modules that showOverlayTips later hands out; calling it again replaces the
     * source for all later events.
     */
    public void setState(CameraPageModules state) {
        this.state = state;
    }
}
