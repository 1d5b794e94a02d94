/*
 * Holds the state for the one-click preset transition: a before bitmap, an after bitmap, a mask
 * bitmap and a mask scale. show() stores the before image and sets showing. playAfterAnimation()
 * stores the after image and animates maskScale from 1 to 4 over one second, after which clear()
 * ends the effect. Each change calls notifyUpdate so the page can redraw from these fields. The
 * mask is decoded on an IO coroutine, so it may still be null when show runs.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import app.bitmaputil.BitmapUtil
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneClickPresetAnimator(val pageContext: BaseEditPageContext) {

    var showing = false
    var beforeBitmap: Bitmap? = null
    var afterBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    var maskScale = 1f
    private var runningAnimator: ValueAnimator? = null

    init {
        loadMask()
    }

    fun cancelAnimation() {
        Log.w("OneClickPresetAnim", "cancelAnimation called: isShow=$showing beforeBitmap=${beforeBitmap != null} afterBitmap=${afterBitmap != null}")
        // Listeners are removed before cancel so onAnimationCancel does not run clear a second
        // time; clear is called directly below instead.
        runningAnimator?.removeAllListeners()
        runningAnimator?.cancel()
        runningAnimator = null
        clear()
    }

    fun show(beforeBitmap: Bitmap) {
        BitmapUtil.recycleIfUnused(this.beforeBitmap)
        this.beforeBitmap = beforeBitmap
        // After release() dropped the mask, this starts a reload, which finishes asynchronously.
        if (maskBitmap == null) loadMask()
        showing = true
        notifyUpdate()
    }

    fun clear() {
        showing = false
        BitmapUtil.recycleIfUnused(beforeBitmap)
        beforeBitmap = null
        BitmapUtil.recycleIfUnused(afterBitmap)
        afterBitmap = null
        // Ending the effect also resets the rotate gesture's one-click flag.
        pageContext.editorContext.rotateGesture.setOneClickInProgress(false)
        notifyUpdate()
    }

    /**
     * Unlike clear, this also drops the mask and leaves showing and listeners untouched.
     */
    fun release() {
        BitmapUtil.recycleIfUnused(beforeBitmap)
        beforeBitmap = null
        BitmapUtil.recycleIfUnused(afterBitmap)
        afterBitmap = null
        BitmapUtil.recycleIfUnused(maskBitmap)
        maskBitmap = null
    }

    private fun loadMask() {
        // maskBitmap is written from a background thread; if decoding fails, the error is printed
        // and the mask stays null.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                maskBitmap = BitmapUtil.decodeAsset("image/mask_middle_mmm.png")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("Recycle")
    fun playAfterAnimation(afterBitmap: Bitmap) {
        BitmapUtil.recycleIfUnused(this.afterBitmap)
        this.afterBitmap = afterBitmap
        maskScale = 1f
        // With the default interpolator, maskScale is 2.5 halfway through, at 500ms.
        val animator = ValueAnimator.ofFloat(1f, 4f)
        animator.addUpdateListener { animation: ValueAnimator ->
            maskScale = animation.animatedValue as Float
            notifyUpdate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // End and cancel both call clear, so the overlay hides and the bitmaps are recycled
            // either way.
            override fun onAnimationEnd(animation: Animator) {
                clear()
            }

            override fun onAnimationCancel(animation: Animator) {
                clear()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.setDuration(1000L)
        // Kept so that cancelAnimation can stop this run.
        runningAnimator = animator
        animator.start()
    }

    fun notifyUpdate() {
        // Updates are signalled by dispatching the pause event type through the page context.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

}
