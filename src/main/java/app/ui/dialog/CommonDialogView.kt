/*
 * Shows a two-button dialog inside a parent ViewGroup while the bound state has show set, and
 * removes it otherwise. Cancel and confirm each take their text from the state. Taps become cancel
 * or confirm actions tagged with the state's functionType.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import com.weltetec.depthEditor.databinding.PageCommonDialogViewBinding

class CommonDialogView {

    lateinit var viewModel: BaseCameraViewModel
    private lateinit var state: ConfirmDialogUiState
    private var binding: PageCommonDialogViewBinding? = null

    /**
     * Looks up functionType when tapped, so it follows the most recently bound state.
     */
    private fun PageCommonDialogViewBinding.handleClick(v: View) {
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
            val b = PageCommonDialogViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            // Title, content and button texts are applied once per inflation. Changing the
            // resource ids while the dialog stays shown has no visible effect.
            binding = b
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
            // Removal is skipped when nothing is attached. Clearing binding lets the next show
            // inflate a fresh layout with the new texts.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
