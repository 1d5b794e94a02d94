/*
 * Canvas gesture view wired to the fisheye gesture controller, adding nothing else.
 */
package app.gesture.ui

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView

class FisheyeGestureView : CanvasGestureView<FisheyeGestureController>(){

}
