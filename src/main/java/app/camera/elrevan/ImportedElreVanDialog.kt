/*
 * Shows and hides a two-button confirmation dialog according to a CameraImportedElreVanViewState.
 * update stores the latest state, then inflates the dialog when show is set, or removes it
 * otherwise. The Cancel button dispatches a plain action to the view model. The OK button
 * dispatches a delete action for the stored filterId, so viewModel must be assigned and update
 * must have run before any click.
 */
package app.camera.elrevan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedElreVanViewState
import com.weltetec.depthEditor.databinding.PageEditImportedElreVanDialogBinding

class ImportedElreVanDialog {
    private lateinit var state: CameraImportedElreVanViewState
    lateinit var viewModel: BaseCameraViewModel
    private var binding: PageEditImportedElreVanDialogBinding? = null

    fun attachView(parent: ViewGroup) {
        // A non-null binding means the dialog is already in the parent, so repeated show updates
        // do not inflate a second copy.
        if (binding != null) return
        val binding = PageEditImportedElreVanDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding

        val views = arrayOf<CommonDialogBtnTextView>(binding.btnCancel, binding.btnOk)
        for (view in views) {
            view.setOnClickListener {
                onButtonClick(binding, it)
            }
        }
    }

    fun update(parent: ViewGroup, state: CameraImportedElreVanViewState) {
        // The state is stored even while the dialog is showing, so a later OK click always uses
        // the filterId from the most recent update.
        this.state = state
        if (state.show) {
            attachView(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
            }
            // Clearing the binding lets the next show update inflate the dialog again.
            binding = null
        }
    }

    private fun onButtonClick(binding: PageEditImportedElreVanDialogBinding, btn: View) {
        if (btn == binding.btnCancel) {
            viewModel.dispatchAction(CameraAction.PlainAction)
        } else if (btn == binding.btnOk) {
            // Reads the lateinit state, so attachView called directly without a prior update would
            // throw here on OK.
            viewModel.dispatchAction(CameraAction.DeleteImportedLutAction(state.filterId))
        }
    }
}
