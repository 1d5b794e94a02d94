/*
 * Shows the zebra settings panel while ZebraState is active and mirrors the state's values into
 * its views. onEvent is the entry point: it inflates the layout once into the parent, wires all
 * twelve clickable views to onClick, and then calls refreshViews. When the state is inactive,
 * onEvent detaches the layout and drops the binding. Clicks only call state methods and never
 * touch the views, so the panel changes on the next onEvent call. state must be assigned before
 * the first event.
 */
package app.zebra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraSettingZebraViewBinding

class ZebraViewController {
    lateinit var state: ZebraState
    private var binding: PageCameraSettingZebraViewBinding? = null

    fun bindView(parent: ViewGroup) {
        // A non-null binding means the panel is already attached; returning here keeps the layout
        // from being inflated again and the listeners from being set twice.
        if (binding != null) {
            return
        }

        val inflater = LayoutInflater.from(parent.context)
        // Inflating with attachToParent set to true adds the root to parent, which is why onEvent
        // later removes it with parent.removeView.
        binding = PageCameraSettingZebraViewBinding.inflate(inflater, parent, true).also {
            it.ivBack.setOnClickListener { view -> onClick(view) }
            it.clZebra1.setOnClickListener { view -> onClick(view) }
            it.clZebra2.setOnClickListener { view -> onClick(view) }
            it.ivCorrectUp.setOnClickListener { view -> onClick(view) }
            it.ivCorrectDown.setOnClickListener { view -> onClick(view) }
            it.tvCorrectReset.setOnClickListener { view -> onClick(view) }
            it.ivUnderUp.setOnClickListener { view -> onClick(view) }
            it.ivUnderDown.setOnClickListener { view -> onClick(view) }
            it.tvUnderReset.setOnClickListener { view -> onClick(view) }
            it.ivOverUp.setOnClickListener { view -> onClick(view) }
            it.ivOverDown.setOnClickListener { view -> onClick(view) }
            it.tvOverReset.setOnClickListener { view -> onClick(view) }
        }
    }

    /**
     * The event argument is not read; each call checks isActive again.
     */
    fun onEvent(event: Event, parent: ViewGroup) {
        if (!state.isActive()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        bindView(parent)
        refreshViews()
    }

    fun onClick(view: View) {
        // A click delivered after the binding is dropped finds null and does nothing. Views not
        // listed fall through the when without any effect.
        binding?.let {
            when (view) {
                it.ivBack -> {
                    // Back only deactivates the state; the panel is removed by the next onEvent
                    // call, which sees the inactive state.
                    state.deactivate()
                }
                it.clZebra1 -> {
                    state.selectZebra(1)
                }
                it.clZebra2 -> {
                    state.selectZebra(2)
                }

                it.ivCorrectUp -> {
                    state.increaseCorrect()
                }
                it.ivCorrectDown -> {
                    state.decreaseCorrect()
                }
                it.tvCorrectReset -> {
                    state.resetCorrect()
                }

                it.ivUnderUp -> {
                    state.increaseUnder()
                }
                it.ivUnderDown -> {
                    state.decreaseUnder()
                }
                it.tvUnderReset -> {
                    state.resetUnder()
                }

                it.ivOverUp -> {
                    state.increaseOver()
                }
                it.ivOverDown -> {
                    state.decreaseOver()
                }
                it.tvOverReset -> {
                    state.resetOver()
                }
            }
        }
    }

    fun refreshViews() {
        // Reset labels show only when a value differs from its default. For example, correct at 75
        // shows tvCorrectReset and at 70 hides it. Arrow buttons are marked selected while the
        // value is not at that bound, so over at 100 leaves ivOverUp unselected.
        binding?.let {
            it.ivZebra1Select.visibility = if (state.isZebra1()) View.VISIBLE else View.GONE
            it.ivZebra2Select.visibility = if (state.isZebra2()) View.VISIBLE else View.GONE
            it.tvCorrectReset.visibility = if (state.hasCorrectChanged()) View.VISIBLE else View.GONE
            it.tvOverReset.visibility = if (state.hasOverChanged()) View.VISIBLE else View.GONE
            it.tvUnderReset.visibility = if (state.hasUnderChanged()) View.VISIBLE else View.GONE
            // Values are shown as plain integers with no unit.
            it.tvCorrectValue.text = state.getCorrectValue().toString()
            it.tvOverValue.text = state.getOverValue().toString()
            it.tvUnderValue.text = state.getUnderValue().toString()
            it.ivCorrectUp.isSelected = state.isCorrectNotMax()
            it.ivCorrectDown.isSelected = state.isCorrectNotZero()
            it.ivOverUp.isSelected = state.isOverNotMax()
            it.ivOverDown.isSelected = state.isOverNotMin()
            it.ivUnderUp.isSelected = state.isUnderNotMax()
            it.ivUnderDown.isSelected = state.isUnderNotZero()
        }
    }
}
