/*
 * Shows or removes a delete-confirmation view by following ImportedElreVanPresenter's pending
 * state. onEvent inflates the view while the presenter is pending and removes it otherwise. The OK
 * and Cancel buttons go through handleClick to confirmDelete or cancel. setPresenter must be
 * called first, because without a presenter both events and clicks do nothing.
 */
package elrevan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditImportedElreVanDialogBinding

/**
 *对话框
 */
class ImportedElreVanDialog {

    private var presenter: ImportedElreVanPresenter? = null
    private var binding: PageEditImportedElreVanDialogBinding? = null

    fun setPresenter(p: ImportedElreVanPresenter) {
        presenter = p
    }

    private fun onCancelClick(view: View) {
        handleClick(view)
    }



    private fun onOkClick(view: View) {
        handleClick(view)
    }

    /**
     * The binding check means repeated pending events inflate only one view. The view is attached
     * to parent at once.
     */
    fun inflateView(parent: ViewGroup) {
        if (binding != null) {
            return
        }

        // inflate
        binding = PageEditImportedElreVanDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding!!.btnCancel.setOnClickListener { view: View? -> onCancelClick(view!!) }
        binding!!.btnOk.setOnClickListener { view: View? -> onOkClick(view!!) }
    }

    fun onEvent(event: Event, parent: ViewGroup) {
        if (presenter != null) {
            if (presenter!!.isPending()) {
                inflateView(parent)
            } else if (binding != null) {
                parent.removeView(binding!!.root)
                // Clearing binding lets the next pending event inflate a fresh view.
                binding = null
            }
        }
    }

    fun handleClick(view: View) {
        if (presenter == null) {
            return
        }
        if (view == binding!!.btnOk) {
            presenter!!.confirmDelete()
        } else if (view == binding!!.btnCancel) {
            presenter!!.cancel()
        }
    }
}
