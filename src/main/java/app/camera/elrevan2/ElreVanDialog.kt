/*
 * Shows a confirm/cancel overlay whose presence follows the presenter's active flag, and forwards
 * button presses to that presenter. updateVisibility() inflates the overlay while the presenter is
 * active and removes it otherwise. With no presenter set, it does nothing.
 */
package app.camera.elrevan2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraImportedElreVanDialogBinding

class ElreVanDialog {

    var presenter: ElreVanPresenter? = null

    private var binding: PageCameraImportedElreVanDialogBinding? = null

    fun inflateDialog(parent: ViewGroup) {
        // Keeps a single inflated copy per dialog.
        if (binding != null) return
        binding = PageCameraImportedElreVanDialogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        ).also {
            it.btnCancel.setOnClickListener(::onCancelClick)
            it.btnOk.setOnClickListener(::onOkClick)
        }
    }

    private fun onCancelClick(v: View) {
        handleClick(v)
    }

    private fun onOkClick(v: View) {
        handleClick(v)
    }

    fun updateVisibility(parent: ViewGroup) {
        val current = presenter ?: return
        if (!current.isActive()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        } else {
            inflateDialog(parent)
        }
    }

    private fun handleClick(v: View) {
        val current = presenter ?: return

        val b = binding!!

        // Views are matched against the two buttons by identity. OK asks the presenter to delete;
        // cancel only deactivates it.
        when (v) {
            b.btnOk -> current.confirmDelete()
            b.btnCancel -> current.cancel()
        }
    }
}
