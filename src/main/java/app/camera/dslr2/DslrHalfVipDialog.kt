package app.camera.dslr2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorHalfVipDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrHalfVipCameraDialogBinding
import ext.safeText

/**
 * The dialog of DslrOverlayFragment that offers a VIP camera's free tries (DslrHalfVipManager):
 * "try" takes them, "cancel" closes the dialog. Shown while DalroLorHalfVipDialogViewState.show holds.
 */
class DslrHalfVipDialog {
    private var binding: LayoutDslrHalfVipCameraDialogBinding? = null
    private lateinit var viewModel: DalroLorViewModel

    fun setViewModel(viewModel: DalroLorViewModel) {
        this.viewModel = viewModel
    }

    fun update(parent: ViewGroup, state: DalroLorHalfVipDialogViewState) {
        if (!state.show) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }
        val b = binding ?: LayoutDslrHalfVipCameraDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            binding = it
            // Taps on the dialog stay on it rather than reaching the camera below.
            it.root.setOnClickListener { }
            it.ivCancel.setOnClickListener { viewModel.receiveHalfVip(false) }
            it.ivTry.setOnClickListener { viewModel.receiveHalfVip(true) }
            it.tvShoot.setOnClickListener { viewModel.receiveHalfVip(true) }
        }
        Glide.with(b.ivCamera).load(state.bean.getThumbFilePath()).into(b.ivCamera)
        b.tvTitle.text = state.bean.cameraName.safeText()
        b.tvSubTitle.text = state.bean.freeTryCounts.toString()
    }
}
