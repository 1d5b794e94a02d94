/*
 * Shows a depth-mode tutorial overlay inside a parent view and removes it once its TutorialState
 * reports it hidden. Each update call removes the inflated layout or calls show. Either button or
 * the bottom panel's gesture calls the state's hide.
 */
package app.fennonia

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditDepthModeTutorialBinding

class DepthModeTutorial {
    /**
     * Must be set through setState before show or update runs, since reading an unset lateinit
     * property throws.
     */
    private lateinit var state: TutorialState
    private var binding: PageEditDepthModeTutorialBinding? = null
    private var startY: Float = -1f
    private var isMove = false

    fun setState(state: TutorialState) {
        this.state = state
    }

    /**
     * Inflates the overlay and wires it to the state. The binding check stops repeated calls from
     * adding the layout twice.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        this.binding = PageEditDepthModeTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        with(binding!!) {
            this@DepthModeTutorial.binding!!.tvOk.setOnClickListener {
                this@DepthModeTutorial.state.onCancel()
            }
            this@DepthModeTutorial.binding!!.root.setOnClickListener {
                this@DepthModeTutorial.state.onConfirm()
            }
            // Returning true consumes the panel's touches, so they do not set off the root's
            // confirm click.
            this@DepthModeTutorial.binding!!.clBottom.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.y
                        isMove = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dy = event.y - startY
                        if (dy > 5f) {
                            isMove = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val dy = event.y - startY
                        // Hides on a tap (no move over 5 px down) or a downward drag over 200 px.
                        // For example, down at 100 and up at 320 gives dy 220 and hides, while up
                        // at 250 after moving does not.
                        if (dy > 200f || !isMove) {
                            this@DepthModeTutorial.state.hide()
                        }
                    }
                }
                return@setOnTouchListener true
            }
        }
    }

    fun update(page: Event, parent: ViewGroup) {
        if (!state.isShown()) {
            this.binding?.let {
                parent.removeView(it.root)
                this.binding = null
            }
            return
        }

        show(parent)
    }
}
