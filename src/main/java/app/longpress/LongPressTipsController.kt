/*
 * Shows a tips overlay inside a parent view and removes it again, driven by a shared
 * LongPressTipsState. refresh reads the state and either inflates the layout through show or
 * detaches the current one. A touch on the overlay clears the state flag, so the next refresh
 * removes it. state must be assigned before show or refresh runs.
 */
package app.longpress

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutPageCameraAlbumLivePhotoLongPressTipsBinding

class LongPressTipsController {
    lateinit var state: LongPressTipsState
    private var binding: LayoutPageCameraAlbumLivePhotoLongPressTipsBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: ViewGroup) {
        // A non-null binding means the overlay is already attached, so repeated show calls do not
        // inflate a second copy.
        if (binding == null) {
            val inflater = LayoutInflater.from(parent.context)
            LayoutPageCameraAlbumLivePhotoLongPressTipsBinding.inflate(inflater, parent, true).also { binding = it }

            // any touch hides the tips without consuming the event
            binding?.root?.setOnTouchListener { _, _ ->
                state.setShown(false)
                false
            }
        }
    }

    fun refresh(parent: ViewGroup) {
        if (state.isShown()) {
            show(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
