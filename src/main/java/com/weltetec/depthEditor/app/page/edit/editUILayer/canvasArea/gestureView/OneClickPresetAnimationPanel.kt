/*
 * Shows the one-click preset transition as a before image under a masked after image. The mask
 * scale and the bitmaps come from a OneClickPresetAnimator, which must be set first, because
 * onEvent ignores events until then. Each event inflates the views once and copies the animator's
 * current bitmaps and scale into them. An enter event first releases the animator's bitmaps.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaOneClickPresetAnimationViewBinding

class OneClickPresetAnimationPanel {

    @JvmField
    var _binding: PageEditCanvasAreaOneClickPresetAnimationViewBinding? = null
    @JvmField
    var animator: OneClickPresetAnimator? = null

    fun setAnimator(animator: OneClickPresetAnimator) {
        this.animator = animator
    }

    @SuppressLint("ClickableViewAccessibility")
    fun inflateView(parent: ViewGroup) {
        if (_binding != null) return
        _binding = PageEditCanvasAreaOneClickPresetAnimationViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    }

    fun onEvent(event: Event, parent: ViewGroup) {
        if (animator == null) return
        // release also drops the mask; the animator's show() starts decoding it again when needed.
        if (event == Event.EventTypes.enter) {
            animator!!.release()
        }
        inflateView(parent)
        updateView()
    }

    fun updateView() {
        animator?.apply {
            _binding?.apply {
                // The overlay is GONE when not showing, and the bitmaps and scale are pushed only
                // while it is showing.
                root.visibility = if (animator!!.showing) View.VISIBLE else View.GONE
                if (animator!!.showing) {
                    ivBeforeView.setImageBitmap(beforeBitmap)
                    vOneClickPresetAnimationView.maskBitmap = maskBitmap
                    vOneClickPresetAnimationView.imageBitmap = afterBitmap
                    vOneClickPresetAnimationView.setMaskScale(maskScale)
                }
            }
        }
    }

}
