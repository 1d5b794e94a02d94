/*
 * Drives a movable, scalable crop rectangle inside a fitted view area, switching between its own
 * handling and the base controller's. A long press (arriving as onGestureEnd) sets dragging. While
 * dragging is set, one-pointer moves offset cropRect and two-pointer scales resize it about its
 * center. Both clamp it into viewBounds before posting the default event. Lifting the finger
 * clears dragging, and without it every callback falls through to the base class. updateViewBounds
 * must run before any gesture so both rectangles hold real sizes.
 */
package app.gesture.ui

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseCropGestureController
import kotlin.math.min
import app.util2.ScreenUtils

class CropGestureController(pageContext: BaseEditPageContext):
    BaseCropGestureController(pageContext){

    /**
     * Area the cropped image occupies once fitted, with the fitted canvas's top-left at 0,0;
     * cropRect is kept inside it.
     */
    val viewBounds = RectF()
    /**
     * Crop region set up by updateViewBounds as a square. It stays square, since moves and
     * clamping only offset it and scaling keeps its aspect ratio.
     */
    val cropRect = RectF()

    /**
     * True from a long press until the next action up; selects crop handling over the base
     * controller's.
     */
    var dragging = false

    /**
     * Entered on long press: marks dragging and gesturing, and posts the default event right away.
     */
    override fun onGestureEnd() {
        dragging = true
        super.setGesturing(true)
        super.postDefaultEvent()
    }

    override fun onActionUp(
        isClick: Boolean,
        xAtViewport: Float,
        yAtViewport: Float
    ) {
        // Outside drag mode the base class handles the release unchanged.
        if(!dragging){
            super.onActionUp(isClick, xAtViewport, yAtViewport)
            return
        }
        super.setGesturing(false)
        dragging = false
        // A click ends the drag without posting; any other release posts the final position.
        if(isClick){
            return
        }
        super.postDefaultEvent()
    }

    override fun onOnePointerOp(
        viewDx: Float,
        viewDy: Float,
        viewRectWidth: Float,
        viewRectHeight: Float
    ) {
        if(!dragging){
            super.onOnePointerOp(viewDx, viewDy, viewRectWidth, viewRectHeight)
            return
        }

        super.setGesturing(true)

        cropRect.apply {
            // Offset first, then clamp, so a drag past an edge leaves the rectangle flush against
            // it instead of rejecting the move.
            offset(viewDx, viewDy)
            clampCropRect()
            // Updates are posted only when at least one delta is non-zero.
            if(viewDx==0f && viewDy==0f){
                return
            }
            postDefaultEvent()
        }
    }

    override fun onTwoPointerOp(scaleFactor: Float, xAtViewport: Float, yAtViewport: Float) {
        if(!dragging){
            super.onTwoPointerOp(scaleFactor, xAtViewport, yAtViewport)
            return
        }
        super.setGesturing(true)
        // Largest factor that still fits the rectangle in the bounds on both axes; e.g. bounds
        // 1000x800 and a 200x200 crop give min(5, 4) = 4.
        val max = min(viewBounds.width()/cropRect.width(), viewBounds.height()/cropRect.height())
        val factor = min(scaleFactor, max)
        // E.g. a 200x200 crop with factor 0.4 gives 80x80, which the floor below raises to
        // 100x100.
        var tmpWidth = cropRect.width()*factor
        var tmpHeight = cropRect.height()*factor
        // Keep the shorter side at least 100px, preserving the aspect ratio
        if(tmpWidth<100f){
            tmpHeight *= 100f/tmpWidth
            tmpWidth = 100f
        } else if(tmpHeight<100f){
            tmpWidth *= 100f/tmpHeight
            tmpHeight = 100f
        }
        // The center is read before the edges change, so the rectangle grows or shrinks about its
        // old center.
        val centerX = cropRect.centerX()
        val centerY = cropRect.centerY()
        cropRect.apply {
            left = centerX-tmpWidth/2
            right = centerX+tmpWidth/2
            top = centerY-tmpHeight/2
            bottom = centerY+tmpHeight/2
            clampCropRect()
        }
        // Scaling by exactly 1 skips the post.
        if(factor==1f){
            return
        }
        super.postDefaultEvent()
    }

    /**
     * Shifts cropRect back inside viewBounds without resizing it. Horizontal checks run left then
     * right, so a rectangle wider than the bounds ends flush right: bounds 0..100 and rect
     * -10..120 become 0..130, then -30..100. Vertically it likewise ends flush bottom.
     */
    fun clampCropRect(){
        cropRect.apply {
            if(left<viewBounds.left){
                offset(viewBounds.left-left, 0f)
            }
            if(right>viewBounds.right){
                offset(viewBounds.right-right,0f)
            }
            if(top<viewBounds.top){
                offset(0f, viewBounds.top-top)
            }
            if(bottom>viewBounds.bottom){
                offset(0f, viewBounds.bottom-bottom)
            }
        }
    }

    /**
     * Fits the cropped image's aspect ratio into the canvas area (screen width by content height
     * minus top menu height and bottom menu offset), then resets cropRect to a centered square.
     * Needs the activity laid out, since it reads contentRoot.height.
     */
    fun updateViewBounds(){
        viewBounds.apply {
            val topMenu = (pageContext.view as EditActivity).topMenuView
            val topMenuHeight = topMenu.layoutParams.height
            val menuOffset = (pageContext.view as EditActivity).bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom
            val layerCanvasWidth = ScreenUtils.getScreenWidth().toFloat()
            val layerCanvasHeight = (pageContext.view as EditActivity).contentRoot.height-topMenuHeight-menuOffset-0f
            val cropModel = pageContext.renderModel.cropModel
            val bitmap = pageContext.origFileMmd
            val cropWidth = bitmap.width*cropModel.cropWidthRatio
            val cropHeight = bitmap.height*cropModel.cropHeightRatio
            // Crop wider than the canvas: fill the width and center vertically. E.g. canvas
            // 1080x1600 and crop 4000x3000 give height 1080/4000*3000 = 810, top 395, bottom 1205.
            if(cropWidth/cropHeight>layerCanvasWidth/layerCanvasHeight){
                left = 0f
                right = layerCanvasWidth
                val tmpHeight = layerCanvasWidth/cropWidth*cropHeight
                top = (layerCanvasHeight-tmpHeight)/2
                bottom = (layerCanvasHeight+tmpHeight)/2
            }else{
                // Otherwise fill the height and center horizontally.
                val tmpWidth = layerCanvasHeight/cropHeight*cropWidth
                left = (layerCanvasWidth-tmpWidth)/2
                right = (layerCanvasWidth+tmpWidth)/2
                top = 0f
                bottom = layerCanvasHeight
            }
        }
        cropRect.apply {
            // The half-side is a quarter of the shorter bounds side, so the square spans half of
            // it; 1080x810 bounds give a 405px square.
            val offset = min(viewBounds.width(), viewBounds.height())/4
            left = viewBounds.centerX()-offset
            right = viewBounds.centerX()+offset
            top = viewBounds.centerY()-offset
            bottom = viewBounds.centerY()+offset
        }
    }

    override fun isFocusSupported(): Boolean {
        // No part of the editor opens the circular crop overlay, so it never takes focus.
        return false
    }

}
