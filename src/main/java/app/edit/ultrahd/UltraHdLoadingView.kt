/*
 * Loading view for the ultra HD progress layer, bound to an UltraHdProgressController. bindViews
 * starts the animation and starts the controller's self-rescheduling tip and progress loops on
 * this view's text fields. It also routes cancel to cancelUpload.
 */
package app.edit.ultrahd

import layer.BaseLoadingView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditTuneRenvoVoLoadingViewBinding

class UltraHdLoadingView : BaseLoadingView<PageEditTuneRenvoVoLoadingViewBinding, UltraHdProgressController>() {

    override fun bindViews() {
        binding.lottieAnimView.playAnimation()
        controller?.updateTipText(binding.tvUploadingText)
        controller?.animateProgress(binding.tvProgress)
        binding.btnCancelUpload.setOnClickListener {
            controller!!.cancelUpload()
        }
    }

    override fun updateViews() {
        binding.tvProgress.text = "${controller!!.getClampedProgress()}%"
        // The cancel button is shown only once the controller reports its target reached, and is
        // gone otherwise.
        binding.btnCancelUpload.visibility = if (controller!!.isTargetReached()) View.VISIBLE else View.GONE
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): PageEditTuneRenvoVoLoadingViewBinding {
        return PageEditTuneRenvoVoLoadingViewBinding.inflate(layoutInflater, parent, true)
    }
}
