/*
 * Keeps a reshape gesture overlay in sync with a BrariMexGesture state object. refresh either
 * removes the overlay and drops its binding when state.shouldShow() is false, or inflates it once
 * into the root view and repositions its indicators. Inflating forwards every touch on vGesture to
 * state.dispatchTouch. updateIndicators shows the magnifier frame and touch indicator only while
 * the magnifier is shown, sizing the frame from the magnifier rect and both square indicators from
 * the reshape radius.
 */
package app.gesture2

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditGestureReshapeViewBinding

class ReshapeIndicatorController {
    private var binding: PageEditGestureReshapeViewBinding? = null

    /**
     * Must be assigned before refresh or any touch on vGesture; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: BrariMexGesture

    fun updateIndicators() {
        state.run {
            val shown = state.isMagnifierShown()
            val magnifierFrameRect = state.getMagnifierRect()
            // With no binding nothing is updated.
            binding?.let { binding ->
                binding.magnifierFrameRect.visibility = if (shown) View.VISIBLE else View.GONE
                binding.touchIndicator.visibility = if (shown) View.VISIBLE else View.GONE
                if (!shown) {
                    // run and let are inline, so this returns from updateIndicators itself,
                    // leaving the hidden views' sizes and positions unchanged.
                    return
                }
                // Translation adds to the view's layout position, so left and top place the frame
                // correctly only when it is laid out at the parent's origin.
                binding.magnifierFrameRect.layoutParams?.height = magnifierFrameRect.height()
                binding.magnifierFrameRect.layoutParams?.width = magnifierFrameRect.width()
                binding.magnifierFrameRect.translationX = magnifierFrameRect.left.toFloat()
                binding.magnifierFrameRect.translationY = magnifierFrameRect.top.toFloat()

                val painterScreenSize = state.getReshapeRadiusPx()
                // The painting indicator is a square whose side is getReshapeRadiusPx(), placed at
                // (magnifier width, magnifier height).
                binding.paintingIndicator.layoutParams.apply {
                    height = painterScreenSize.toInt()
                    width = painterScreenSize.toInt()
                }.let {
                    binding.paintingIndicator.translationX = state.getMagnifierWidth()
                    binding.paintingIndicator.translationY = state.getMagnifierHeight()
                    // Reassigning layoutParams requests a new layout, so the changed size takes
                    // effect.
                    binding.paintingIndicator.layoutParams = it
                }
                (binding.touchIndicator.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = painterScreenSize.toInt()
                    width = painterScreenSize.toInt()
                }.let {
                    val touch = state.getBottomRightPoint()
                    Log.e("TAG", "checkIfNeedToShowMagnifierFrameRect: " + it.width + "," + it.height)
                    // Subtracting half the size centres the square on the touch point; size 80 at
                    // touch (300, 500) gives translation (260, 460).
                    binding.touchIndicator.translationX =
                        touch.x - (painterScreenSize / 2)
                    binding.touchIndicator.translationY =
                        touch.y - (painterScreenSize / 2)
                    binding.touchIndicator.layoutParams = it
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun inflateView(rootView: ViewGroup) {
        // Inflates only once; attachToRoot true adds the overlay to rootView at once.
        if (binding == null) {
            binding = PageEditGestureReshapeViewBinding.inflate(
                LayoutInflater.from(rootView.context),
                rootView,
                true
            )
            binding?.vGesture?.let {
                // dispatchTouch's result decides whether the touch is consumed.
                it.setOnTouchListener { view, event -> state.dispatchTouch(view, event) }
            }
        }
    }

    fun refresh(event: Event, rootView: ViewGroup) {
        // The view is removed before the binding is cleared, so the next showing refresh inflates
        // a new one.
        if (!state.shouldShow()) {
            binding?.let {
                rootView.removeView(it.root)
                binding = null
            }
            return
        }
        inflateView(rootView)
        updateIndicators()
    }
}
