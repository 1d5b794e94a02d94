/*
 * Builds the sub-edit canvas area from a GlRenderView and two full-size frames, and pushes a
 * CanvasState into layer lists, gesture holders and the render view on each event. updateFromState
 * has no effect until setState supplies a non-null state. After that, each holder is given its
 * state slice and then either the event or a plain redraw against the frame it uses.
 */
package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.gestureView.tuneEditGesture.CropGestureHolder;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.gestureView.tuneEditGesture.TuneEditGestureHolder;

import canvasstate.CanvasState;

import maskgesture.MaskGestureHolder;

import glrender.GlRenderView;

import layerlist.LayerList;
import layerlist.LayerNode;

import layerholder.LayerHolder;

public class SubCanvasAreaView extends FrameLayout {
    public final LayerList<LayerNode> topLayerList = new LayerList<>();
    public final LayerList<LayerNode> bottomLayerList = new LayerList<>();

    public final LayerHolder maskGestureView = new LayerHolder();
    public final TuneEditGestureHolder tuneGestureView = new TuneEditGestureHolder();
    public final CropGestureHolder cropGestureView = new CropGestureHolder();
    public final MaskGestureHolder overlayGestureView = new MaskGestureHolder();


    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() already
     * returns the view's context here.
     */
    public final GlRenderView glRenderView = new GlRenderView(getContext());

    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;

    // data
    public CanvasState state;

    public SubCanvasAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCanvasAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The explicit indices fix the stacking: the render view at 0 draws beneath, topFrame sits
        // above it, and bottomFrame at 2 draws above both and is offered touches first.
        addView(glRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topFrame = new FrameLayout(getContext());
        addView(topFrame, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomFrame = new FrameLayout(getContext());
        addView(bottomFrame, 2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GlRenderView getGlRenderView() {
        return glRenderView;
    }

    public void setState(CanvasState state) {
        this.state = state;
    }

    public void updateFromState(Event event) {
        if (null == state) {
            return;
        }

        // The layer lists and most gesture holders work in topFrame; only overlayGestureView uses
        // bottomFrame.
        topLayerList.setState(state.getTopLayerState());
        topLayerList.onReceiveEvent(event, topFrame);

        bottomLayerList.setState(state.getBottomLayerState());
        bottomLayerList.onReceiveEvent(event, topFrame);

        maskGestureView.setState(state.getMaskGestureState());
        maskGestureView.onReceiveEvent(event, topFrame);

        tuneGestureView.setState(state.getTuneGestureState());
        tuneGestureView.onReceiveEvent(event, topFrame);

        cropGestureView.setState(state.getCropGestureState());
        cropGestureView.onReceiveEvent(event, topFrame);

        overlayGestureView.setState(state.getOverlayGestureState());
        // This holder gets no event: updateView redraws it from its state alone on every call,
        // whatever the event type.
        overlayGestureView.updateView(bottomFrame);

        // event types 4 and 7 leave the render view untouched
        if (event.type != 4 && event.type != 7) {
            glRenderView.setRenderState(state.getRenderState());
        }
    }

}
