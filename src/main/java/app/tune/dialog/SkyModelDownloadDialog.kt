/*
 * Shows a sky model download dialog while its progress object runs and takes it down once that
 * object stops. refresh inflates the view and copies the text and rounded percentage, or cancels
 * the animation and detaches the view. The close button stops the progress with notification.
 */
package app.tune.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneSkyModelDownloadDialogBinding
import kotlin.math.roundToInt

class SkyModelDownloadDialog {
    var binding: PageEditTuneSkyModelDownloadDialogBinding? = null
    var progress: SkyModelDownloadProgress? = null

    private fun onCloseClicked(view: View) {
        progress?.stop(true)
    }

    fun inflate(parent: ViewGroup) {
        // The null guard makes inflate idempotent across repeated refresh calls.
        if (binding == null) {
            binding = PageEditTuneSkyModelDownloadDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding!!.lottieAnimView.playAnimation()
            // Passing true to stop sends a pause event, so the page learns of the cancel.
            binding!!.ivClose.setOnClickListener { onCloseClicked(it) }
        }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        val dialog = progress ?: return
        if (!dialog.isRunning()) {
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                // Clearing binding lets a later running refresh inflate a new view.
                binding = null
            }
        } else {
            inflate(parent)
            binding?.tvLoadingText?.setText(dialog.getCurrentText())
            binding?.tvPercentage?.let {
                // Rounds to the nearest integer, so 99.5 shows as 100%.
                it.text = "${dialog.getProgress().roundToInt()}%"
            }
        }
    }
}
