/*
 * Base for animated tool panels whose touch listener sums vertical movement within a gesture. Once
 * that sum passes 5 dp, the listener asks the panel state to close the current bottom menu.
 */
package app.panel.tool;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.page.panel.BaseAnimatedPanel;
import app.page.panel.BasePanelState;

import app.shader.DensityUtil;

import gesture.TouchGestureListener;

public abstract class GestureToolPanel<S extends ToolPanelModel> extends BaseAnimatedPanel<S> {

    public final TouchGestureListener gestureListener = new TouchGestureListener() {
        // Reset on each touch down and summed from moveY on each move, so only the current
        // gesture's movement counts.
        public float dragDistance;//拖动的距离

        @Override
        public void onTouchDown(View view, MotionEvent event, float downX, float downY) {
            super.onTouchDown(view, event, downX, downY);
            dragDistance = 0;
        }

        @Override
        public void onTouchMove(View view, MotionEvent event, float downX, float downY, float moveX, float moveY) {
            super.onTouchMove(view, event, downX, downY, moveX, moveY);
            dragDistance += moveY;
            // Past the threshold, every further move calls refreshPanel again until the next touch
            // down.
            if (dragDistance > DensityUtil.dpToPx(5.0F)) {
                // S is bounded by ToolPanelModel, so this cast holds for any subclass's state.
                ToolPanelModel panel = (ToolPanelModel) panelOf(GestureToolPanel.this);
                if (panel != null) {
                    panel.refreshPanel();
                }
            }
        }
    };

    public static BasePanelState panelOf(GestureToolPanel panel) {
        return panel.getState();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouch(View view) {
    }
}
