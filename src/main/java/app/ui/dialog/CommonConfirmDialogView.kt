/*
 * Shows a confirm dialog with a cancel icon and a confirm button inside a parent ViewGroup while
 * the bound state has show set, and removes it otherwise. Taps become cancel or confirm actions
 * tagged with the state's functionType.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding

class CommonConfirmDialogView {

    lateinit var viewModel: BaseCameraViewModel
    private lateinit var state: CommonConfirmDialogViewState
    private var binding: PageCommonConfirmDialogViewBinding? = null

    /**
     * Reads state at tap time, so the action carries the functionType of the most recently bound
     * state.
     */
    private fun PageCommonConfirmDialogViewBinding.handleClick(v: View) {
        when (v) {
            ivCancel -> {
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
            val b = PageCommonConfirmDialogViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            // Texts are set only on first inflation. A later state that keeps show true keeps the
            // old texts until the dialog is removed and shown again.
            binding = b
            // 配置信息
            b.tvTitle.setText(state.titleResId)
            b.tvContent.setText(state.contentResId)
            b.tvConfirm.setText(state.confirmResId)

            arrayOf<View>(b.ivCancel, b.tvConfirm).forEach {
                it.setOnClickListener { v ->
                    b.handleClick(v)
                }
            }
        }
    }

    fun bindState(parent: ViewGroup, state: CommonConfirmDialogViewState) {
        this.state = state
        if (state.show) {
            inflateContent(parent)
        } else {
            // Only removes when attached, so repeated hide states do nothing, and clearing binding
            // lets the next show inflate afresh.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
