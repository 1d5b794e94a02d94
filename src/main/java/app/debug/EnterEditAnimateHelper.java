/*
 * Shows and removes an enter-edit animation layer in the container it is given, driven by the
 * bound gesture view's isEnabled3 flag on each event. refreshAnimate inflates the layer once while
 * the flag holds. Once the flag drops, it clears the frame model, detaches the root and drops the
 * binding.
 */
package app.debug;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.SwipeDorroRioHandler;
import com.weltetec.depthEditor.databinding.PageEditEnterEditAnimateViewBinding;

import frames.FrameModel2;

public class EnterEditAnimateHelper {
    public BaseGestureView gestureState;
    public PageEditEnterEditAnimateViewBinding binding;

    public EnterEditAnimateHelper() {
    }

    public void setGestureState(BaseGestureView filterGestureHandler) {
        this.gestureState = filterGestureHandler;
    }

    /**
     * The event is never read; only the gesture flag decides. With no gesture view bound nothing
     * changes, so any layer already shown stays in place.
     */
    public void refreshAnimate(Event event, ViewGroup container) {
        if (gestureState == null) {
            return;
        }
        if (gestureState.isEnabled3()) {
            showAnimate(container);
        } else {
            if (binding != null) {
                binding.enterEditAnimateSerialFramesView.setModel(null, null);
                container.removeView(binding.getRoot());
                // Nulling the binding lets a later true flag inflate a fresh layer instead of
                // returning early in showAnimate.
                binding = null;
            }
        }
    }

    /**
     * Calling this again while the view exists does nothing, so repeated events never stack
     * animations. The gesture view must be a SwipeDorroRioHandler, or the cast below throws
     * ClassCastException.
     */
    public final void showAnimate(ViewGroup container) {
        if (binding != null) {
            return;
        }
        binding = PageEditEnterEditAnimateViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.clContainer.getLayoutParams();
        SwipeDorroRioHandler swipeHandler = (SwipeDorroRioHandler) gestureState;
        // Lifts the animation container above the swipe menu by that handler's largest bottom
        // offset.
        layoutParams.bottomMargin = swipeHandler.getMaxMenuBottomOffset();

        FrameModel2 frameModel = new FrameModel2("focus_star");
        binding.enterEditAnimateSerialFramesView.setModel(frameModel, null);
        binding.enterEditAnimateSerialFramesView.play();
    }

}
