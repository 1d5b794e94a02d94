/*
 * Builds the view of the AI denoise menu and forwards each button to the ZenvoDexMenuState it last
 * received. createView inflates and wires the layout at most once per attachment, onPanelRemoved
 * detaches it, and onDataEvent stores the state and refreshes the Apply button and VIP icon, but
 * only while a view exists. Clicks read the stored state, so onDataEvent must run before the first
 * click.
 */
package zenvodex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuZenvoDexBinding
import util.ViewUtils
import projectfile.ProjectFileServiceList

class ZenvoDexPage : ProjectFileServiceList<ZenvoDexMenuState>() {
    private var binding: PageEditSecondLevelMenuZenvoDexBinding? = null
    private lateinit var state: ZenvoDexMenuState

    override fun createView(parent: ViewGroup): View {
        if (binding == null) {
            binding = PageEditSecondLevelMenuZenvoDexBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            bindClickListeners()
        }
        // Non-null here, since the block above inflates the layout when none exists.
        return binding!!.root
    }

    private fun bindClickListeners() {
        binding?.let {
            it.ivCancel.setOnClickListener { onCancelClicked(it) }
            it.ivDone.setOnClickListener { onDoneClicked(it) }
            it.tvApply.setOnClickListener { onApplyClicked(it) }
            it.ivTutorial.setOnClickListener { onTutorialClicked(it) }
        }
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun onDataEvent(event: Event, state: ZenvoDexMenuState) {
        // Events that arrive before createView or after removal are dropped, and their state is
        // not stored.
        if (binding == null) return

        this.state = state
        refreshApplyButton()
        bindVipIcon()
    }

    private fun onCancelClicked(v: View) {
        handleClick(v)
    }

    private fun onDoneClicked(v: View) {
        handleClick(v)
    }

    private fun onApplyClicked(v: View) {
        handleClick(v)
    }

    private fun onTutorialClicked(v: View) {
        handleClick(v)
    }

    private fun handleClick(v: View) {
        val b = binding!!
        // Each listener passes its own view, which is matched against the bound views to pick the
        // state call.
        when (v) {
            b.ivCancel -> state.onCancelClick()
            b.ivDone -> state.onDoneClick()
            b.tvApply -> state.onUserClickApply()
            b.ivTutorial -> state.onTutorialClick()
        }
    }

    fun refreshApplyButton() {
        val canApply = state.canApply
        val b = binding!!
        // Example: before any result, with the history manager available, canApply is true, so the
        // button is selected and shows the apply text; after a result it is deselected and shows
        // the applied text.
        if (canApply) {
            b.tvApply.isSelected = true
            b.tvApply.setText(R.string.edit_colorlab_denoise_hdr_apply)
        } else {
            b.tvApply.isSelected = false
            b.tvApply.setText(R.string.edit_colorlab_denoise_hdr_applied)
        }
    }

    private fun bindVipIcon() {
        val b = binding!!
        // Runs on every data event and passes false to setVisibilityGone each time, whatever the
        // state holds.
        ViewUtils.instance.setVisibilityGone(b.ivVipIcon, false)
    }
}
