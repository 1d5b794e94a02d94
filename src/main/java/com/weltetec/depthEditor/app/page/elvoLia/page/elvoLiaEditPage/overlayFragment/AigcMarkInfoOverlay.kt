/*
 * Shows a confirm dialog inflated into a parent ViewGroup when the held BaseShowViewState asks for
 * it, and removes it when not. Callers set the state with setState and then call refresh; refresh
 * does nothing before any state is set. Button clicks go to the ElvoLiaEditViewModel given through
 * setListener.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding
import app.actions.UserEvent
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

/**
 * Dialog overlay whose presence follows BaseShowViewState. A non-null binding means the dialog is
 * currently attached to the parent.
 */
class AigcMarkInfoOverlay {
    private var binding: PageCommonConfirmDialogViewBinding? = null

    private var state: BaseShowViewState? = null
    private var listener: ElvoLiaEditViewModel? = null

    fun show(parent: ViewGroup) {
        if (binding != null) {
            return
        }

        val inflater = LayoutInflater.from(parent.context)
        // Inflating with attachToRoot true adds the dialog root to parent, which is why hiding
        // only needs removeView on that root.
        binding = PageCommonConfirmDialogViewBinding.inflate(inflater, parent, true).apply {
            tvTitle.setText(R.string.aigc_mark_info1_title)
            tvContent.setText(R.string.aigc_mark_info1_text)
            tvContent.gravity = Gravity.START
            tvConfirm.setText(R.string.aigc_mark_info1_OK)

            // The root swallows every touch, so views under the dialog get none while it is shown.
            root.setOnTouchListener(::consumeTouch)
            ivCancel.setOnClickListener(::onCancelClicked)
            tvConfirm.setOnClickListener(::onConfirmClicked)
        }
    }

    fun refresh(parent: ViewGroup) {
        val state = this.state ?: return

        // show returns early while a binding exists, so refreshing repeatedly with show true
        // inflates the dialog only once.
        if (state.show) {
            show(parent)
        } else {
            val binding = this.binding
            if (binding != null) {
                parent.removeView(binding.root)
                this.binding = null
            }
        }
    }

    /**
     * Both buttons dispatch the same UserEvent; clicks before setListener are dropped.
     */
    private fun onCancelClicked(v: View) {
        listener?.dispatchUserAction(UserEvent.OnUserClickUndo)
    }

    private fun onConfirmClicked(v: View) {
        listener?.dispatchUserAction(UserEvent.OnUserClickUndo)
    }

    fun setState(state: BaseShowViewState) {
        this.state = state
    }

    fun setListener(listener: ElvoLiaEditViewModel) {
        this.listener = listener
    }

    companion object {
        private fun consumeTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }
}
