/*
 * Renders the timer choice row (off, 3, 5, 10, 15 s), sends taps to a TimerState, and mirrors its
 * current mode as the selected icon and label. updateVisibility() is the entry point. It removes
 * the view when state.isEnabled is false; otherwise it inflates the view once, which also binds
 * the listeners, and refreshes the selection. state must be assigned before updateVisibility() or
 * any click.
 */
package app.camera.timer2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding

class TimerPanel {
    lateinit var state: TimerState
    /**
     * Null while the row is detached. It is set by inflateTimerView() and cleared by
     * updateVisibility() on disable.
     */
    var binding: LayoutCameraTopSecondTimerViewBinding? = null

    private fun onTimer0sClick(v: View) {
        state.setTimerOff()
    }

    private fun onTimer3sClick(v: View) {
        state.setTimer3s()
    }

    private fun onTimer5sClick(v: View) {
        state.setTimer5s()
    }

    private fun onTimer10sClick(v: View) {
        state.setTimer10s()
    }

    private fun onTimer15sClick(v: View) {
        state.setTimer15s()
    }

    private fun onBackClick(v: View) {
        // The back button only asks the state to deactivate. The chosen mode is kept.
        state.refreshTimer()
    }

    fun bindClickListeners() {
        // Requires an inflated binding, which inflateTimerView() sets just before calling this.
        binding!!.apply {
            ivTimerBack.setOnClickListener { view -> onBackClick(view) }
            ivTimer0s.setOnClickListener { view -> onTimer0sClick(view) }
            ivTimer3s.setOnClickListener { view -> onTimer3sClick(view) }
            ivTimer5s.setOnClickListener { view -> onTimer5sClick(view) }
            ivTimer10s.setOnClickListener { view -> onTimer10sClick(view) }
            ivTimer15s.setOnClickListener { view -> onTimer15sClick(view) }
        }
    }

    fun inflateTimerView(parent: ViewGroup?) {
        if (binding != null) {
            return
        }
        // parent must be non-null. The inflated row is attached to it immediately.
        binding = LayoutCameraTopSecondTimerViewBinding.inflate(
            LayoutInflater.from(parent!!.context), parent, true
        )
        bindClickListeners()
    }

    fun updateVisibility(parent: ViewGroup) {
        if (!state.isEnabled) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        // Inflation comes first because updateSelection() requires a non-null binding.
        inflateTimerView(parent)
        updateSelection()
    }

    fun updateSelection() {
        val b = binding!!
        b.apply {
            // All ten views are cleared first, so at most one icon/label pair ends up selected. If
            // timerMode matches none of the five codes, none is selected.
            ivTimer0s.isSelected = false
            ivTimer3s.isSelected = false
            ivTimer5s.isSelected = false
            ivTimer10s.isSelected = false
            ivTimer15s.isSelected = false

            tvTimer0s.isSelected = false
            tvTimer3s.isSelected = false
            tvTimer5s.isSelected = false
            tvTimer10s.isSelected = false
            tvTimer15s.isSelected = false

            // For example, timerMode SECOND_10_TIMER (3) selects ivTimer10s and tvTimer10s.
            when {
                state.isTimerOff() -> {
                    ivTimer0s.isSelected = true
                    tvTimer0s.isSelected = true
                }
                state.is3sMode() -> {
                    ivTimer3s.isSelected = true
                    tvTimer3s.isSelected = true
                }
                state.is5sMode() -> {
                    ivTimer5s.isSelected = true
                    tvTimer5s.isSelected = true
                }
                state.is10sMode() -> {
                    ivTimer10s.isSelected = true
                    tvTimer10s.isSelected = true
                }
                state.is15sMode() -> {
                    ivTimer15s.isSelected = true
                    tvTimer15s.isSelected = true
                }
            }
        }
    }
}
