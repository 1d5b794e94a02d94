/*
 * Shows a two-button dialog inside a parent ViewGroup while the bound state has show set, and
 * removes it otherwise. Unlike the other dialog views, its root also takes a click listener.
 * Cancel or confirm taps become actions tagged with the state's functionType.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import com.weltetec.depthEditor.databinding.PageCommonDialogView2Binding

class CommonDialogView2 {

    lateinit var viewModel: BaseCameraViewModel
    private lateinit var state: ConfirmDialogUiState
    private var binding: PageCommonDialogView2Binding? = null

    private fun onRootClick(view: View) {
        // 截断事件
    }

    /**
     * functionType is read at tap time from the most recently bound state.
     */
    private fun PageCommonDialogView2Binding.handleClick(v: View) {
        when (v) {
            tvCancel -> {
                viewModel.dispatchAction(CameraAction.ClickCommonConfirmDialogCancelAction(state.functionType))
            }

            tvConfirm -> {
                viewModel.dispatchAction(CameraAction.ClickCommonConfirmDialogConfirmAction(state.functionType))
            }

            else -> {
                // 什么都不做
            }
        }
    }

    private fun inflateContent(parent: ViewGroup) {
        if (binding == null) {
            val b = PageCommonDialogView2Binding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            // The texts below are set once, so new resource ids take effect only after the dialog
            // is removed and shown again.
            binding = b
            // A listener on the root consumes taps that miss both buttons, so they do not fall
            // through to views behind the dialog.
            b.root.setOnClickListener {
                onRootClick(b.root)
            }

            // 配置信息
            b.tvTitle.setText(state.titleResId)
            b.tvContent.setText(state.contentResId)
            b.tvConfirm.setText(state.confirmResId)
            b.tvCancel.setText(state.cancelResId)

            arrayOf<View>(b.tvCancel,b.tvConfirm).forEach {
                it.setOnClickListener { v ->
                    b.handleClick(v)
                }
            }
        }
    }

    fun bindState(parent: ViewGroup, state: ConfirmDialogUiState) {
        this.state = state
        if (state.show) {
            inflateContent(parent)
        } else {
            // Hiding does nothing when the dialog is not attached.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
