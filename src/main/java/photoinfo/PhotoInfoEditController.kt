/*
 * Shows four photo values from a PhotoInfoState and clears one when its text is tapped. refresh
 * drives it: an inactive state removes the view, and otherwise the view is inflated once into the
 * parent and its four texts are copied from the state. Taps reach onValueClick, which finds the
 * tapped view and calls the matching clear method. state is lateinit and must be set before
 * refresh or any tap.
 */
package photoinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFramePhotoInfoEditViewBinding

class PhotoInfoEditController {
    /**
     * Non-null exactly while the view is attached, and both inflateView and removeView key off it.
     */
    private var binding: PageEditSecondLevelMenuFramePhotoInfoEditViewBinding? = null
    lateinit var state: PhotoInfoState

    fun inflateView(parent: ViewGroup) {
        // Keeps repeated refreshes from adding a second copy of the view to the parent.
        if (binding != null) return
        val photoInfoEditView = PageEditSecondLevelMenuFramePhotoInfoEditViewBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
        photoInfoEditView.apply {
            tvApertureContent.setOnClickListener(::onValueClick)
            tvIsoContent.setOnClickListener(::onValueClick)
            tvShutterContent.setOnClickListener(::onValueClick)
            tvFocalLengthContent.setOnClickListener(::onValueClick)
        }
        binding = photoInfoEditView
    }

    fun refresh(event: Event, parent: ViewGroup) {
        if (!state.isActive()) {
            removeView(parent)
            return
        }
        inflateView(parent)
        binding?.apply {
            tvApertureContent.text = state.apertureText
            tvIsoContent.text = state.isoText
            tvShutterContent.text = state.shutterText
            tvFocalLengthContent.text = state.focalText
        }
    }

    fun onValueClick(view: View) {
        binding?.apply {
            // Views are compared by identity, and a view matching none of the four is ignored.
            when {
                view == tvApertureContent -> {
                    state.clearAperture()
                }

                view == tvIsoContent -> {
                    state.clearIso()
                }

                view == tvShutterContent -> {
                    state.clearShutter()
                }

                view == tvFocalLengthContent -> {
                    state.clearFocal()
                }
            }
        }
    }

    fun removeView(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            // Clearing it lets the next refresh inflate a fresh view.
            binding = null
        }
    }
}
