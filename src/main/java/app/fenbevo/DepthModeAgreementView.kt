/*
 * Attaches or removes the depth-mode agreement layout according to
 * DepthModeAgreementState.isConfirmed, and sends Agree and Disagree taps to the state.
 */
package app.fenbevo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditDepthModeAgreementBinding

class DepthModeAgreementView {
    /**
     * lateinit: setState must run before refresh or any click, otherwise reading it throws.
     */
    private lateinit var state: DepthModeAgreementState

    private var binding: PageEditDepthModeAgreementBinding? = null

    fun show(parent: ViewGroup) {
        // Skips inflation when the layout is already attached.
        if (binding != null) return
        binding = PageEditDepthModeAgreementBinding
            .inflate(LayoutInflater.from(parent.context), parent, true).also {
                it.tvAgree.setOnClickListener(::onAgreeClick)
                it.tvDisagree.setOnClickListener(::onDisagreeClick)
            }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        // An unconfirmed state removes any attached layout, and the null check lets repeated hides
        // pass without effect.
        if (!state.isConfirmed()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        show(parent)
    }

    fun setState(state: DepthModeAgreementState) {
        this.state = state
    }

    private fun onAgreeClick(view: View) {
        state.onAgree()
    }

    private fun onDisagreeClick(view: View) {
        state.onDisagree()
    }
}
