/*
 * Inflates the frame position buttons into a parent while PositionEditState is active, removes
 * them when it is not, and forwards clicks to the state. onEvent is the entry point: it binds
 * lazily, then refreshSelection sets each button's selected flag from the state's position checks.
 * state must be set before any event or click arrives.
 */
package app.position

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFramePositionEditViewBinding
import common.ErrorReporter

class PositionEditViewController {
    lateinit var state: PositionEditState
    private var binding: PageEditSecondLevelMenuFramePositionEditViewBinding? = null

    fun bindView(parent: ViewGroup) {
        // A non-null binding means the views are already attached, so repeated events do not
        // inflate duplicates or add listeners twice.
        if (binding != null) {
            return
        }

        val inflater = LayoutInflater.from(parent.context)
        binding = PageEditSecondLevelMenuFramePositionEditViewBinding.inflate(inflater, parent, true)
        binding?.let {
            it.vLeft.setOnClickListener { view -> onClick(view) }
            it.vCenter.setOnClickListener { view -> onClick(view) }
            it.vRight.setOnClickListener { view -> onClick(view) }
        }
    }

    /**
     * The event argument is not inspected; every event leads to the same active check.
     */
    fun onEvent(event: Event, parent: ViewGroup) {
        if (!state.isActive()) {
            unbindView(parent)
            return
        }

        bindView(parent)
        refreshSelection()
    }

    fun onClick(v: View) {
        // A click that arrives after unbindView finds a null binding and is ignored. A view that
        // matches none of the three buttons is reported as unexpected.
        binding?.let {
            when (v) {
                it.vLeft -> {
                    state.selectCenter()
                }
                it.vCenter -> {
                    state.selectLeft()
                }
                it.vRight -> {
                    state.selectRight()
                }
                else -> ErrorReporter.reportUnexpected()
            }
        }
    }

    fun refreshSelection() {
        binding?.let {
            it.vLeft.isSelected = state.isPositionCenter()
            it.vCenter.isSelected = state.isPositionLeft()
            it.vRight.isSelected = state.isPositionRight()
        }
    }

    fun unbindView(parent: ViewGroup) {
        // Clearing binding lets the next bindView inflate the layout again.
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }
}
