/*
 * Shows a full-size overlay whose inner mask is fitted to the visible image area and flashed white
 * once. setState must be called first, because state is lateinit and show, update and playFlash
 * all read it. update adds the overlay while the state reports flashing and removes it otherwise.
 * When the flash animation ends it calls stopFlash on the state, which clears the flag that the
 * next update checks.
 */
package app.flash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditOverlayFlashAnimViewBinding

class FlashAnimOverlay {

    private lateinit var state: OverlayState
    /**
     * Non-null exactly while the overlay is attached to a parent, so it also keeps show from
     * adding a second copy.
     */
    private var binding: PageEditOverlayFlashAnimViewBinding? = null

    fun show(parent: ViewGroup) {
        if (binding != null) return

        val binding = PageEditOverlayFlashAnimViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // 计算遮罩区域
        val visibleRect = state.computeVisibleRect()
        // The rect holds insets, not corners: each side becomes the margin from that edge of the
        // overlay root, so top 300 and bottom 420 in a 1920 px tall root leave a mask 1200 px
        // tall.
        val lp = binding.vMask.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = visibleRect.top.toInt()
        lp.bottomMargin = visibleRect.bottom.toInt()
        lp.marginStart = visibleRect.left.toInt()
        lp.marginEnd = visibleRect.right.toInt()
        Log.e(
            "TAG", "FlashAnimViewHolder: ${visibleRect.top}  ${visibleRect.bottom}   " +
                    "${visibleRect.left}  ${visibleRect.right}"
        )
        binding.vMask.layoutParams = lp
        binding.vMask.requestLayout()

        // 展示遮罩
        binding.vMask.post {
            showMask(binding)
        }
        // Appended last, so the overlay sits above the parent's existing children.
        parent.addView(binding.root)

        this.binding = binding
    }

    fun update(event: Event, parent: ViewGroup) {
        if (!state.isFlashing()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        } else {
            show(parent)
        }
    }

    fun setState(newState: OverlayState) {
        this.state = newState
    }

    private fun showMask(binding: PageEditOverlayFlashAnimViewBinding) {
        val mask = binding.vMask
        playFlash(mask)
    }

    /**
     * Fades the background from transparent up to 60% white and back down, each leg lasting
     * duration / 3; the default 300 ms gives two 100 ms legs, 200 ms in total, with a peak alpha
     * of 255 * 0.6 = 153.
     */
    fun playFlash(flashableView: View, duration: Long = 300L) {
        //先变白
        flashableView.setBackgroundColor(Color.argb((0), 255, 255, 255))
        val fadeIn = ValueAnimator.ofFloat(0f, 0.6f).apply {
            this.duration = duration / 3
            addUpdateListener { applyFadeOut(flashableView, it) }
        }

        val fadeOut = ValueAnimator.ofFloat(0.6f, 0f).apply {
            this.duration = duration / 3
            addUpdateListener { applyFadeIn(flashableView, it) }
        }

        AnimatorSet().apply {
            playSequentially(fadeIn, fadeOut)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    state.stopFlash()
                }
            })
            start()
        }
    }

    companion object {

        private fun applyFadeOut(flashableView: View, it: ValueAnimator) {
            val alpha = it.animatedValue as Float
            flashableView.setBackgroundColor((Color.argb((255 * alpha).toInt(), 255, 255, 255)))
        }

        private fun applyFadeIn(flashableView: View, it: ValueAnimator) {
            val alpha = it.animatedValue as Float
            flashableView.setBackgroundColor((Color.argb((255 * alpha).toInt(), 255, 255, 255)))
        }
    }
}
