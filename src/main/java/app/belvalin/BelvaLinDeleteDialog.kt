/*
 * Shows and hides a delete-confirmation overlay whose visibility follows a BelvaLinDeleteState.
 * Refresh inflates the layout into the parent while the state is active, and removes it once the
 * state is inactive. The OK and Cancel buttons both go through onClick, which calls confirmDelete
 * or cancel on the state. With no state set, refresh and clicks do nothing.
 */
package app.belvalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditBelvaLinDeleteDialogBinding

class BelvaLinDeleteDialog {
    private var state: BelvaLinDeleteState? = null

    private var binding: PageEditBelvaLinDeleteDialogBinding? = null

    fun show(parent: ViewGroup) {
        // A non-null binding means the layout is already attached, so repeated refreshes do not
        // stack copies.
        if (binding != null) return
        binding = PageEditBelvaLinDeleteDialogBinding
            .inflate(LayoutInflater.from(parent.context), parent, true)
            .also { binding ->
                binding.btnCancel.setOnClickListener(::onCancelClick)
                binding.btnOk.setOnClickListener(::onOkClick)
            }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        state?.let {
            if (it.isActive) {
                show(parent)
            } else {
                binding?.let {
                    parent.removeView(it.root)
                    binding = null
                }
            }
        }
    }

    private fun onOkClick(view: View) {
        onClick(view)
    }

    private fun onCancelClick(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        state?.apply {
            when (view) {
                binding!!.btnOk -> {
                    confirmDelete()
                }
                binding!!.btnCancel -> {
                    cancel()
                }
            }
        }
    }

    fun setState(state: BelvaLinDeleteState?) {
        this.state = state
    }
}
