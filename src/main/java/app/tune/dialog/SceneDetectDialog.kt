/*
 * Keeps an animated overlay in the parent while the scene toggle is enabled and removes it once
 * disabled. Repeated refreshes reuse the existing view.
 */
package app.tune.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneSceneDetectDialogBinding

class SceneDetectDialog {
    var binding: PageEditTuneSceneDetectDialogBinding? = null
    var detector: SceneDetectToggle? = null

    fun inflate(parent: ViewGroup) {
        // The null guard makes repeated refresh calls inflate only once.
        if (binding == null) {
            binding = PageEditTuneSceneDetectDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding!!.lottieAnimView.playAnimation()
        }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        // With no toggle assigned, refresh returns and leaves any view in place.
        val toggle = detector ?: return
        if (!toggle.isEnabled()) {
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                // Clearing binding lets a later enabled refresh inflate again.
                binding = null
            }
        } else {
            inflate(parent)
        }
    }
}
