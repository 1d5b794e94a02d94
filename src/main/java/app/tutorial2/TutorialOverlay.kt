package app.tutorial2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskTutorialGestureViewBinding

/**
 * 编辑页手势教程叠加层：触摸后关闭教程。
 */
class TutorialOverlay {
    /**
     * Must be assigned before the overlay is touched or hidden; the touch listener and hide() both
     * read it.
     */
    lateinit var state: TutorialState
    private var binding: PageEditOverlayMaskTutorialGestureViewBinding? = null
    private var animator: ObjectAnimator? = null

    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: ViewGroup) {
        // Guards against inflating a second overlay while one is already attached.
        if (binding != null) return
        val viewBinding = PageEditOverlayMaskTutorialGestureViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding = viewBinding
        if (viewBinding != null) {
            // Hand slides 200px left over 500ms, then reverses, repeating until cancelled in
            // hide().
            val backAnim = ObjectAnimator.ofFloat(viewBinding.ivTutorialHand, "translationX", -200f).apply {
                duration = 500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
            animator = backAnim
            // Returning false lets the touch pass through, so the first touch both disables the
            // tutorial and reaches the page.
            viewBinding.root.setOnTouchListener { _, _ ->
                state.disable()
                false
            }
        }
    }

    fun hide(parent: ViewGroup) {
        // When the tutorial should still show, this calls show(), which does nothing if already
        // attached.
        if (!state.shouldShow()) {
            binding?.let {
                animator?.cancel()
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        show(parent)
    }
}
