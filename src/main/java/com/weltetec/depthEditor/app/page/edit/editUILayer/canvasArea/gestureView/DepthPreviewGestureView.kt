package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaDepthPreviewGestureViewContentBinding

/**
 * The depth preview's buttons over the canvas, shown while the preview can be edited
 * (DepthPreview3DGestureHandler.isEditingSupported): fix depth opens the depth-fix page; the
 * subject button asks the server to cut the subject out, is lit once the subject is saved and
 * carries the VIP badge while saving it still needs a purchase.
 */
class DepthPreviewGestureView {
    private var state: DepthPreview3DGestureHandler? = null
    private var binding: PageEditCanvasAreaDepthPreviewGestureViewContentBinding? = null

    fun setState(state: DepthPreview3DGestureHandler?) {
        this.state = state
    }

    fun onEvent(event: Event?, parent: ViewGroup) {
        val handler = state
        if (handler == null || !handler.isEditingSupported()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        val ui = binding ?: PageEditCanvasAreaDepthPreviewGestureViewContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also {
            it.ivAdjustDepth.setOnClickListener { state?.openRalriLioPage() }
            it.rlSubject.setOnClickListener { state?.requestRemoveBg() }
            binding = it
        }
        ui.rlSubject.visibility = if (handler.isRemoveBgAvailable()) View.VISIBLE else View.GONE
        ui.ivSubject.isSelected = handler.isSubjectSaving()
        ui.ivSubjectVip.visibility = if (handler.canSaveSubject()) View.VISIBLE else View.GONE
    }
}
