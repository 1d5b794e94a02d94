/*
 * Result page canvas area. A CanvasAreaView2 fills it, and updateCanvas passes each page event to
 * a gesture helper and a touch helper, both bound to the state's child presenter, before
 * refreshing the canvas from the page context. Nothing happens until setState supplies a
 * CanvasState.
 */
package com.weltetec.depthEditor.app.page.result.view.canvasArea;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView;

import frame.DepthGestureView;

import app.result.render.CanvasAreaView2;
import app.result.render.CanvasState;

public class ResultPageCanvasAreaView extends FrameLayout {

    public final CanvasGestureView<BaseGestureView> gestureHelper = new CanvasGestureView<>();
    public final DepthGestureView touchHelper = new DepthGestureView();
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the context here.
     */
    public final CanvasAreaView2 canvasView = new CanvasAreaView2(getContext());

    public CanvasState canvasState;

    public ResultPageCanvasAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultPageCanvasAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 keeps the canvas beneath any other children of this frame.
        addView(canvasView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    public void updateCanvas(Event e) {

        CanvasState state = this.canvasState;
        if (state == null) {
            return;
        }

        gestureHelper.setEditor(state.getChildPresenter());
        gestureHelper.updateVisibility(e, this);

        touchHelper.setTouchState(state.getChildPresenter());
        touchHelper.update(e, this);

        // Events of type 4 still reach both helpers but skip the canvas refresh.
        if (e.type == 4) {
            return;
        }
        canvasView.refreshWithPageState(state.getPageContext());
    }

    public void setState(CanvasState canvasStateProvider) {
        this.canvasState = canvasStateProvider;
    }
}
