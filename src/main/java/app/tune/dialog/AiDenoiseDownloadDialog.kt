/*
 * Shows a download dialog while its progress object is running and takes it down once that object
 * stops. Each refresh either inflates the view into the parent and copies the current text and
 * rounded percentage, or cancels the animation and detaches the view. The close button stops the
 * progress with notification.
 */
package app.tune.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneAiDenoiseModelDownloadDialogBinding
import kotlin.math.roundToInt

class AiDenoiseDownloadDialog {
    var binding: PageEditTuneAiDenoiseModelDownloadDialogBinding? = null
    var progress: AiDenoiseDownloadProgress? = null

    private fun onCloseClicked(view: View) {
        progress?.stop(true)
    }

    fun inflate(parent: ViewGroup) {
        // The null check makes inflate idempotent, so refresh can call it on every event; passing
        // true attaches the root to the parent.
        if (binding == null) {
            binding = PageEditTuneAiDenoiseModelDownloadDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding!!.lottieAnimView.playAnimation()
            binding!!.ivClose.setOnClickListener { onCloseClicked(it) }
        }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        val dialog = progress ?: return
        if (!dialog.isRunning()) {
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                // Clearing binding lets a later running refresh inflate a fresh view.
                binding = null
            }
        } else {
            inflate(parent)
            binding?.tvLoadingText?.setText(dialog.getCurrentText())
            binding?.tvPercentage?.let {
                // The float is rounded to the nearest integer: 42.6 shows as 43%.
                it.text = "${dialog.getProgress().roundToInt()}%"
            }
        }
    }
}
