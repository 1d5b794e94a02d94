/*
 * Canvas gesture view whose gesture controller is LensFlareDragGesture.
 */
package app.gesture.ui;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView;

public class LensFlareGestureView extends CanvasGestureView<LensFlareDragGesture> {
}
