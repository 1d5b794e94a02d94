/*
 * Attaches the retouch mask view under a parent while RetouchMaskState is visible and removes it
 * when hidden, inflating at most one copy. A press on the mask root asks the state to schedule its
 * guide evaluation.
 */
package app.retouch.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.databinding.PageEditSolvoVexMaskViewBinding

class RetouchTellaLin {
    /**
     * Must be set before refresh; it is read on each refresh and each touch.
     */
    lateinit var state: RetouchMaskState

    private var binding: PageEditSolvoVexMaskViewBinding? = null

    fun refresh(parent: ViewGroup) {
        if (state.isVisible.not()) {
            binding?.apply {
                parent.removeView(root)
                binding = null
            }
            return
        }
        attach(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attach(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        binding = PageEditSolvoVexMaskViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
            root.setOnTouchListener { view, event ->
                onMaskTouch(view, event)
            }
        }
    }

    private fun onMaskTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Only the initial press schedules an evaluation; moves and releases are ignored.
            MotionEvent.ACTION_DOWN -> {
                state.scheduleEvaluate()
            }
        }
        // Returning false leaves the event unconsumed by this listener, so the view's own touch
        // handling still receives it.
        return false
    }
}
