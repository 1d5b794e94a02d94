/*
 * Adds a swipe guide layout to a caller-supplied container while the show flag is set, and removes
 * it when the flag is cleared. The binding field marks whether the guide is attached, so repeated
 * show calls inflate it once and each hide lets the next show inflate it again.
 */
package app.camera.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.LayoutSwipeGuideBinding

class SwipeGuideHolder {
    /**
     * Must be assigned before inflateGuide runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseCameraViewModel
    private var binding: LayoutSwipeGuideBinding? = null

    fun updateVisibility(state: BaseShowViewState, holder: ViewGroup) {
        if (!state.show) {
            binding?.let { holder.removeView(it.root) }
            binding = null
        } else {
            inflateGuide(holder)
        }
    }

    fun inflateGuide(holder: ViewGroup) {
        if (binding == null) {
            binding = LayoutSwipeGuideBinding.inflate(LayoutInflater.from(holder.context), holder, true)
            // For any other view model type, the text keeps whatever the layout sets.
            if (viewModel is DalroLorViewModel) {
                binding?.tvText?.setText(R.string.camera_dslr_mode_switch_camera_guide)
            } else if (viewModel is CameraViewModel) {
                binding?.tvText?.setText(R.string.camera_beauty_mode_switch_preset_guide)
            }
        }
    }
}
