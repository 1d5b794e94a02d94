package frame;

import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView;

/**
 * The pan and zoom gesture layer of the edit and result canvases: the canvas gesture layer bound
 * to the page's pan gesture controller, under the names those canvases call.
 */
public class DepthGestureView extends CanvasGestureView<BaseGestureView> {

    public void setTouchState(BaseGestureView state) {
        setState(state);
    }

    public void update(Event event, ViewGroup uiRoot) {
        onEvent(event, uiRoot);
    }
}
