/*
 * Shows a draggable radial-blur center icon over the canvas and keeps the controller in step with
 * it. updateVisibility repositions the icon from the controller's center ratio after layout. It
 * also stores the usable height and top offset that the drag code needs later. Drags move the icon
 * by translation and undo the move if its center would leave the inner image rect; otherwise they
 * forward the deltas to the controller. Clicks, long presses and pinches are forwarded directly.
 */
package app.gesture.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView
import app.shader.DensityUtil
import gesture.TouchGestureListener as GestureListener
import gesture.TouchGestureListener
import app.lens.preset.RadialBlurLensPage

class RadialGestureView : CanvasGestureView<RadialBlurCenterPage>(){
    /**
     * Height between the top offset and the bottom menu, set by updateCenterPosition; 0 until the
     * first positioning.
     */
    var availableHeight = 0

    // Top menu offset that was added to the icon's top margin when it was last positioned.
    private var topMenuOffset = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun createTouchListener(): View.OnTouchListener {
        return View.OnTouchListener { v: View, event: MotionEvent ->
            touchListener.handleTouch(v, event)
        }
    }

    override fun updateVisibility(event: Event, uiRoot: ViewGroup?) {
        super.updateVisibility(event, uiRoot)
        contentBinding?.let {
            // Repositions when the icon is not yet shown, when the event carries the reset extra,
            // or when the controller reports a changed center. The controller is asked last, and
            // only if the first two checks fail.
            if(it.ivRadialCenter.visibility!=View.VISIBLE
                || event.getExtraInfoAs(Any::class.java, RadialBlurLensPage.getResetEventName()) != null
                || controller.updateCenterPosIfNeeded()){
                val centerRatio = controller.centerPos
                // Posted to the root so its width and height are measured before being read.
                it.root.post {
                    updateCenterPosition(this@RadialGestureView, centerRatio)
                }
            }
        }
    }

    val touchListener: GestureListener = object :TouchGestureListener(){
        override fun onClick(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onClick(view, event, x, y)
            controller?.onActionUp(false, x,y)
        }

        override fun onLongClick(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onLongClick(view, event, x, y)
            controller?.onGestureEnd()
        }

        override fun onDoubleClick(
            view: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            fromPerformClick: Boolean
        ) {
            super.onDoubleClick(view, event, x, y, fromPerformClick)
            controller?.onActionUp(fromPerformClick, x, y)
        }

        override fun onOnePointer(
            view: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            viewDx: Float,
            viewDy: Float
        ) {
            super.onOnePointer(view, event, x, y, viewDx, viewDy)

            if(controller!=null && contentBinding!=null){

                // The icon moves first; the check below tests the new position and reverts it if
                // needed.
                contentBinding!!.ivRadialCenter.apply {
                    translationX += viewDx
                    translationY += viewDy
                }
                // Bounds are checked only once the controller has a positive inner rect; before
                // that any move is accepted.
                if(controller!!.innerRectHeight>0 && controller!!.innerRectWidth>0){
                    // Undo the move when the center icon would leave the image area
                    if(contentBinding!!.ivRadialCenter.translationX+contentBinding!!.ivRadialCenter.left+DensityUtil.dpToPx(24f)
                        > (contentBinding!!.root.width+controller!!.innerRectWidth)/2
                    ||contentBinding!!.ivRadialCenter.translationY+contentBinding!!.ivRadialCenter.top+DensityUtil.dpToPx(24f)
                        > topMenuOffset + (availableHeight+controller!!.innerRectHeight)/2
                    ||contentBinding!!.ivRadialCenter.translationY+contentBinding!!.ivRadialCenter.top+DensityUtil.dpToPx(24f)
                        < topMenuOffset + (availableHeight-controller!!.innerRectHeight)/2
                    ||contentBinding!!.ivRadialCenter.translationX+contentBinding!!.ivRadialCenter.left+DensityUtil.dpToPx(24f)
                        < (contentBinding!!.root.width-controller!!.innerRectWidth)/2
                    ){
                        contentBinding!!.ivRadialCenter.apply {
                            translationX -= viewDx
                            translationY -= viewDy
                        }
                        // A rejected move is not forwarded, so the controller's center stays
                        // unchanged.
                        return
                    }
                }
                // The canvas area is passed as root width by availableHeight, matching the band
                // used for the bounds check.
                controller?.onOnePointerOp(viewDx, viewDy, contentBinding!!.root.width.toFloat(), availableHeight.toFloat())
            }
        }

        override fun onTwoPointer(
            view: View,
            event: MotionEvent,
            centerX: Float,
            centerY: Float,
            dScale: Float,
            dRotate: Float
        ) {
            super.onTwoPointer(view, event, centerX, centerY, dScale, dRotate)
            // dRotate is ignored.
            controller?.onTwoPointerOp(dScale, centerX, centerY)
        }

    }

    companion object{

        // Places the center icon at the given ratio inside the area between the top and bottom menus
        private fun updateCenterPosition(view: RadialGestureView, centerRatio: FloatArray){
            view.contentBinding?.let {
                val height = it.root.height
                val width = it.root.width
                val bottomMenuOffset = view.controller.bottomMenuOffset
                // The controller's screenHeight value is used as the top offset and stored for the
                // drag bounds check.
                val topMenuOffset = view.controller.screenHeight
                view.availableHeight = height - topMenuOffset - bottomMenuOffset
                view.topMenuOffset = topMenuOffset

                // The ratio times the area size gives the center, and subtracting 24dp gives the
                // icon's top-left. E.g. width 1080 and ratio 0.5 give 540 minus 24dp; the y value
                // is also shifted down by the top offset.
                val posPx = floatArrayOf(
                    centerRatio[0] * width - DensityUtil.dpToPx(24f),
                    centerRatio[1] * view.availableHeight - DensityUtil.dpToPx(24f) + topMenuOffset
                )

                val lp = (it.ivRadialCenter.layoutParams as FrameLayout.LayoutParams)
                lp.leftMargin = posPx[0].toInt()
                lp.topMargin = posPx[1].toInt()
                it.ivRadialCenter.apply {
                    // Translations from earlier drags are cleared so the margins alone place the
                    // icon; later drags build up translation from zero.
                    translationY = 0f
                    translationX = 0f
                    layoutParams = lp
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
