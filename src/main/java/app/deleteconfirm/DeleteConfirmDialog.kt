/*
 * Shows and removes a delete-confirmation view inside a given container, driven by a
 * DeleteConfirmState that setState must supply before refresh or a button click runs. refresh
 * removes the inflated view when the state is inactive and inflates it when active. The delete and
 * cancel buttons forward to the state's confirm and cancel.
 */
package app.deleteconfirm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.DialogPageCameraAlbumDeleteConfirmBinding

class DeleteConfirmDialog {
    private lateinit var state: DeleteConfirmState
    var binding: DialogPageCameraAlbumDeleteConfirmBinding? = null

    fun inflate(container: ViewGroup) {
        // A non-null binding means the view is already attached, so repeated refreshes while
        // active add no second copy.
        if (binding != null) {
            return
        }
        binding = DialogPageCameraAlbumDeleteConfirmBinding.inflate(LayoutInflater.from(container.context), container, true)
        binding?.ivDelete?.setOnClickListener { onClick(it) }
        binding?.ivCancel?.setOnClickListener { onClick(it) }
    }

    fun onClick(v: View) {
        val binding = binding ?: return
        if (v == binding.ivDelete) {
            state.confirm()
        } else if (v == binding.ivCancel) {
            state.cancel()
        }
    }

    fun refresh(container: ViewGroup) {
        if (!state.isActive) {
            val binding = binding ?: return
            container.removeView(binding.root)
            // Clearing the binding lets the next active refresh inflate again.
            this.binding = null
            return
        }
        inflate(container)
    }

    fun setState(state: DeleteConfirmState) {
        this.state = state
    }
}
