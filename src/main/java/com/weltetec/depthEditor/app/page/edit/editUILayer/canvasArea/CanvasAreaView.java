/*
 * Hosts the editor canvas as three stacked full-size layers (a GL render surface at the bottom,
 * then a middle and a top FrameLayout for tool overlays) and passes each page event to a fixed set
 * of per-tool gesture holders. setState must bind a PageState before events do anything; until
 * then dispatchGestureEvent returns at once. On each event, each holder is first given its state
 * from the PageState and then, for most holders, the event and the layer it draws into, in a fixed
 * order. Last, the page is asked to refresh its render, except for two event types.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.selnetro.gesture.SelneTroGesturePage;

import app.edit.bounds.PageState;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasToolBtnsController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetAnimationPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.LuminanceMaskController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneBodyGestureHolder;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditGestureOverlay;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneGestureController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.ValvoVelGestureController;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro.SelneTroDetectLoadingPage;

import curvegesture.CurveGesturePage;

import frame.DepthGestureView;

import app.dorronix.view.DorroNixSurfaceView;

import app.cyvano.HslPreviewController;

import app.gesture.ui.CropOverlayManager;
import app.gesture.ui.FisheyeGestureView;
import app.gesture.ui.LensFlareGestureView;
import app.gesture.ui.RadialGestureView;

import app.prinonex.PrinoNexGesturePage;

import app.makeup.gesture.MagnifierOverlay;
import app.makeup.gesture.MakeupPenGesturePage;
import app.page.region.FixCanvasController;

import app.gesture2.ReshapeIndicatorController;

public class CanvasAreaView extends FrameLayout {
    /**
     * Set from outside through setState and read on every dispatch. While it is null, no page is
     * bound, and both dispatchGestureEvent and dismissTip do nothing.
     */
    public PageState pageState;

    /**
     * Receives the page's active gesture on every dispatch as it is, without the takingCanvas
     * check that some of the other holders get.
     */
    public final CanvasGestureView<BaseGestureView> gestureHolder = new CanvasGestureView<>();

    /**
     * Each holder below is created once with this view and reused for every event. Only the state
     * handed to it changes, and that state is set again from pageState before each event.
     */
    public final DepthPreviewGestureView scaleGesture = new DepthPreviewGestureView();
    public final LensFlareGestureView lensFocusGesture = new LensFlareGestureView();
    public final DepthGestureView panGesture = new DepthGestureView();
    public final CropOverlayManager rotateGesture = new CropOverlayManager();
    public final FisheyeGestureView tapGesture = new FisheyeGestureView();
    public final TuneGestureController tuneCurveGesture = new TuneGestureController();
    public final TuneEditGestureOverlay tuneAdjustGesture = new TuneEditGestureOverlay();
    public final TuneBodyGestureHolder tuneFocusGesture = new TuneBodyGestureHolder();

    public final ValvoVelGestureController tuneSliderGesture = new ValvoVelGestureController();
    public final LuminanceMaskController tuneRotateGesture = new LuminanceMaskController();

    public final RadialGestureView zoomGesture = new RadialGestureView();
    public final CanvasToolBtnsController previewFocusGesture = new CanvasToolBtnsController();

    public final ApertureToolPanel depthGesture = new ApertureToolPanel();
    public final HslPreviewController lensGesture = new HslPreviewController();

    public final PrinoNexGesturePage maskGesture = new PrinoNexGesturePage();
    public final ReshapeIndicatorController brushGesture = new ReshapeIndicatorController();

    public final OneClickPresetAnimationPanel cropGesture = new OneClickPresetAnimationPanel();

    public final SelneTroGesturePage renderGesture = new SelneTroGesturePage();
    public final SelneTroDetectLoadingPage selneTroGesture = new SelneTroDetectLoadingPage();

    public final MakeupPenGesturePage sliderGesture = new MakeupPenGesturePage();
    public final FixCanvasController regionFixGesture = new FixCanvasController();
    public final CurveGesturePage curveGesture = new CurveGesturePage();

    public final MagnifierOverlay overlayGesture = new MagnifierOverlay();

    /**
     * Created in the constructor and returned by getGlRenderView. As child 0 it lies under both
     * overlay layers.
     */
    public final DorroNixSurfaceView glRenderView;

    /**
     * Most holders in dispatchGestureEvent draw into middleLayer. topLayer gets only the preset
     * animation panel, the tool buttons and the aperture panel, so those three draw above every
     * other overlay.
     */
    public final FrameLayout middleLayer;
    public final FrameLayout topLayer;

    /**
     * The two-argument form used when inflating from XML. It delegates with defStyleAttr 0 so the
     * layers are built in one place.
     */
    public CanvasAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children are added at explicit indices 0, 1 and 2, so the render view always sits
        // below middleLayer, which sits below topLayer. Overlays in topLayer therefore draw above
        // those in middleLayer. All three layers fill this view.
        glRenderView = new DorroNixSurfaceView(getContext());
        addView(glRenderView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        middleLayer = new FrameLayout(getContext());
        addView(middleLayer, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        topLayer = new FrameLayout(getContext());
        addView(topLayer, 2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * A tool's own touch layer is up only while its gesture takes the canvas (isEnabled3); the
     * page's active gesture (gestureHolder) has the photo otherwise.
     */
    private static <T extends BaseGestureView> T takingCanvas(T gesture) {
        // A null gesture stays null, and a gesture whose isEnabled3 is false is also turned into
        // null, so the holder gets the same value in both cases.
        return gesture != null && gesture.isEnabled3() ? gesture : null;
    }

    /** The tip over the canvas (the focus hint) goes away, as when compare is pressed. */
    public void dismissTip() {
        // Does nothing when no PageState is bound, so it can be called before setState.
        if (pageState != null) {
            pageState.getPageContext().getOverlayManager().hideFocusHint();
        }
    }

    /**
     * Only stores the reference. The holders pick up the new state on the next
     * dispatchGestureEvent, not here.
     */
    public void setState(PageState pageState) {
        this.pageState = pageState;
    }

    /**
     * Runs once per page event. Each holder's setter is called right before that holder handles
     * the event, so it handles the event with state taken from this same PageState.
     */
    public void dispatchGestureEvent(Event event) {
        if (pageState == null) {
            return;
        }

        // The getters are called again for every event, so a gesture the page swaps in takes
        // effect on the next event without re-binding anything here.
        lensGesture.setState(pageState.getFrameController());
        lensGesture.onEvent(event, middleLayer);

        maskGesture.setState(pageState.getMaskGesture());
        maskGesture.refresh(event, middleLayer);

        gestureHolder.setState(pageState.getActiveGesture());
        gestureHolder.onEvent(event, middleLayer);

        brushGesture.setState(pageState.getEditGesture());
        brushGesture.refresh(event, middleLayer);

        scaleGesture.setState(pageState.getSecondaryGesture());
        scaleGesture.onEvent(event, middleLayer);

        // takingCanvas is applied here and to the pan, slice, tune and path gestures. When such a
        // gesture does not report isEnabled3, its holder gets null for this event.
        lensFocusGesture.setState(takingCanvas(pageState.getZoomGesture()));
        lensFocusGesture.onEvent(event, middleLayer);

        panGesture.setState(takingCanvas(pageState.getPanGesture()));
        panGesture.onEvent(event, middleLayer);

        cropGesture.setAnimator(pageState.getRectGesture());
        cropGesture.onEvent(event, topLayer);

        // Takes the same pan gesture as above but without the takingCanvas check, and is not given
        // the event: it only refreshes its view in topLayer. depthGesture below works the same way
        // with the rotate gesture.
        previewFocusGesture.setPresenter(pageState.getPanGesture());
        previewFocusGesture.refreshView(topLayer);

        depthGesture.setLogic(pageState.getRotateGesture());
        depthGesture.updateView(topLayer);

        rotateGesture.setController(pageState.getLayerGesture());
        rotateGesture.refreshView(event, middleLayer);

        tapGesture.setState(takingCanvas(pageState.getSliceGesture()));
        tapGesture.onEvent(event, middleLayer);

        tuneCurveGesture.setState(takingCanvas(pageState.getTuneGesture()));
        tuneCurveGesture.onEvent(event, middleLayer);

        tuneAdjustGesture.setBeautyGesture(pageState.getDepthTuneGesture());
        tuneAdjustGesture.updateOverlay(event, middleLayer);

        tuneFocusGesture.setState(pageState.getRalriLioGesture());
        tuneFocusGesture.onEvent(event, middleLayer);

        zoomGesture.setState(takingCanvas(pageState.getPathGesture()));
        zoomGesture.onEvent(event, middleLayer);

        tuneSliderGesture.setState(pageState.getStyleGesture());
        tuneSliderGesture.onEvent(event, middleLayer);

        tuneRotateGesture.setState(pageState.getLightGesture());
        tuneRotateGesture.handleEvent(event, middleLayer);

        renderGesture.setState(pageState.getEraseController());
        renderGesture.refresh(event, middleLayer);

        selneTroGesture.setState(pageState.getSelneTroTip());
        selneTroGesture.onEvent(event, middleLayer);

        sliderGesture.setState(pageState.getStickerGesture());
        sliderGesture.refresh(event, middleLayer);

        regionFixGesture.setState(pageState.getRegionFixGesture());
        regionFixGesture.refresh(event, middleLayer);

        overlayGesture.setState(pageState.getStickerHelper());
        overlayGesture.onEvent(event, middleLayer);

        curveGesture.setState(pageState.getCurveGestureState());
        curveGesture.onEvent(event, middleLayer);

        // 类型 4 和 7 的事件不刷新渲染视图
        if (event.type != 4 && event.type != 7) {
            // The render state is pushed last, after every gesture has seen the event: the page's
            // render model goes to the edit preview and the surface is asked to draw.
            pageState.refreshRender();
        }
    }

    /**
     * Returns the surface made in the constructor. The field is final, so it is the same view for
     * the life of this canvas.
     */
    public DorroNixSurfaceView getGlRenderView() {
        return glRenderView;
    }
}
