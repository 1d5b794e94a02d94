/*
 * Attaches or removes the jump-to-main confirm layout to match JumpToMainConfirmState.isShowing,
 * and sends Confirm and Cancel taps to that state.
 */
package app.velriria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageSubEditJumpToMainConfirmViewBinding

class JumpToMainConfirmView {
    /**
     * Must be assigned before refresh or any click; reading it earlier throws.
     */
    lateinit var state: JumpToMainConfirmState

    private var binding: PageSubEditJumpToMainConfirmViewBinding? = null

    fun show(parent: ViewGroup) {
        // A live binding means the layout is already in the parent, so nothing is inflated twice.
        if (binding != null) return
        binding = PageSubEditJumpToMainConfirmViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, true)
            .also { binding ->
                binding.tvConfirm.setOnClickListener(this::onConfirmClick)
                binding.tvCancel.setOnClickListener(this::onCancelClick)
            }
    }

    fun refresh(parent: ViewGroup) {
        if (state.isShowing) {
            show(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    private fun onConfirmClick(view: View) {
        state.onConfirm()
    }

    private fun onCancelClick(view: View) {
        state.onCancel()
    }
}
