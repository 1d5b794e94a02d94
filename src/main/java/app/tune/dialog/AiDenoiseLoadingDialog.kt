/*
 * Shows a loading dialog while its progress object runs and removes it once that object stops,
 * much like the download dialog but with no percentage and no close button.
 */
package app.tune.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneAiDenoiseLoadingDialogContainerContentBinding

class AiDenoiseLoadingDialog {
    var binding: PageEditTuneAiDenoiseLoadingDialogContainerContentBinding? = null
    var progress: AiDenoiseLoadingProgress? = null

    fun inflate(parent: ViewGroup) {
        // The null guard makes repeated refresh calls inflate only once.
        if (binding == null) {
            binding = PageEditTuneAiDenoiseLoadingDialogContainerContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding!!.lottieAnimView.playAnimation()
        }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        val dialog = progress ?: return
        if (!dialog.isRunning()) {
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                // Clearing binding lets the next running refresh inflate a new view.
                binding = null
            }
        } else {
            inflate(parent)
            // getCurrentText returns a string resource id, which setText resolves.
            binding?.tvLoadingText?.setText(dialog.getCurrentText())
        }
    }
}
