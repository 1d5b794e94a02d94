/*
 * Keeps an animated overlay in the parent while the face detection toggle is enabled and removes
 * it once disabled. Repeated refreshes reuse the existing view.
 */
package app.tune.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneBeautyFaceDetectDialogBinding

class FaceDetectDialog {
    var binding: PageEditTuneBeautyFaceDetectDialogBinding? = null
    var toggle: FaceDetectToggle? = null

    fun inflate(parent: ViewGroup) {
        // The null guard keeps every enabled refresh after the first from inflating a second copy.
        if (binding == null) {
            binding = PageEditTuneBeautyFaceDetectDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding!!.lottieAnimView.playAnimation()
        }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        // With no toggle assigned, refresh returns and leaves any view in place.
        val detect = toggle ?: return
        if (!detect.isEnabled()) {
            binding?.let {
                // On removal this calls cancelAnimation(), as the other dialogs do,
                // so the animation does not keep running on the detached view.
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                // Dropping the binding lets a later enabled refresh inflate again.
                binding = null
            }
        } else {
            inflate(parent)
        }
    }
}
