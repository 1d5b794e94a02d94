/*
 * Keeps an animated overlay in the parent while the toggle is enabled and removes it once
 * disabled. refresh reads only the toggle's flag, so the view follows the most recent state on
 * each event.
 */
package app.tune.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneBeautyBodyDetectDialogBinding

class BodyDetectDialog {
    var binding: PageEditTuneBeautyBodyDetectDialogBinding? = null
    var toggle: BodyDetectToggle? = null

    fun inflate(parent: ViewGroup) {
        // The null guard makes inflate idempotent; the view attaches to the parent as it inflates.
        if (binding == null) {
            binding = PageEditTuneBeautyBodyDetectDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding!!.lottieAnimView.playAnimation()
        }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        val detect = toggle ?: return
        // With no toggle assigned, refresh returns and leaves any view in place.
        if (!detect.isEnabled()) {
            binding?.let {
                // On removal this calls cancelAnimation(), as the other dialogs do, rather than
                // playAnimation(), the call used after inflating.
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
