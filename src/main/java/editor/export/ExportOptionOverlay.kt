/*
 * Shows an export-options panel inside a container only while the ExportController reports unsaved
 * edits, and routes its clicks back to that controller. state must be assigned before any method
 * here runs.
 */
package editor.export

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditOverlayExportOptionViewBinding

class ExportOptionOverlay {

    lateinit var state: ExportController

    var binding: PageEditOverlayExportOptionViewBinding? = null

    /**
     * When the controller is clean, any inflated panel is removed and forgotten. Otherwise the
     * panel is inflated once and its labels are updated.
     */
    fun refresh(container: ViewGroup) {
        if (!state.isDirty()) {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
            return
        }

        inflateOverlay(container)
        refreshLabels()
    }

    fun refreshLabels() {
        binding?.apply {
            ivVipIcon.visibility = if (!BillingManager.getInstance().isSubscribed) View.VISIBLE else View.GONE
            tvResolution.text = state.getResolutionText()
        }
    }

    fun inflateOverlay(container: ViewGroup) {
        // This guard keeps repeated refresh calls from adding a second panel to the container.
        if (binding != null) {
            return
        }

        val layoutInflater = LayoutInflater.from(container.context)
        binding = PageEditOverlayExportOptionViewBinding.inflate(layoutInflater, container, true).apply {
            root.setOnClickListener { onRootClick(it) }
            rlExportHd.setOnClickListener { onExportHdClick(it) }
            rlSaveNewImage.setOnClickListener { onSaveNewImageClick(it) }
        }
    }

    private fun onRootClick(view: View) {
        // Tapping the backdrop clears the dirty state, so the next refresh removes the panel.
        state.clearDirty()
    }

    private fun onExportHdClick(view: View) {
        state.exportHd()
    }

    private fun onSaveNewImageClick(view: View) {
        state.saveNewImage()
    }

}
