/*
 * Mirrors the controller's `isEnabled` state onto the view tree. `updateVisibility` inflates the
 * notice into the parent while it is enabled and removes it otherwise. The notice's buttons
 * forward to the controller, which must be assigned before any update or tap.
 */
package app.camera.savenotice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureViedeoSaveNoticeBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import java.util.Locale

class SaveNoticeView {
    var controller: SaveNoticeController? = null
    var binding: PageCameraOverlayFeatureViedeoSaveNoticeBinding? = null


    fun inflateView(parent: ViewGroup) {
        // Repeated calls while the notice is shown leave the existing view untouched.
        if (binding != null) return
        binding =
            PageCameraOverlayFeatureViedeoSaveNoticeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, true
            )
                .also {
                    // The title resource is a format string filled with the app's version name,
                    // using Locale.US so formatting does not depend on the device locale.
                    it.tvTitle.text =
                        String.format(
                            Locale.US,
                            parent.context.getString(R.string.camera_page_save_files_to_video_update_title),
                            FeatureFlags.getVersionName()
                        )
                    it.ivCancel.setOnClickListener { onCancelClick(it) }
                    it.tvGoToSetting.setOnClickListener { onSettingClick(it) }
                }
    }

    fun updateVisibility(parent: ViewGroup) {
        // Without a controller, the view is neither added nor removed.
        val controller = controller ?: return
        if (controller.isEnabled) {
            inflateView(parent)
        } else {
            if (binding != null) {
                parent.removeView(binding!!.root)
                // Cleared so the next enabled update inflates the notice again.
                binding = null
            }
        }
    }

    private fun onCancelClick(view: View) {
        controller!!.onCancel()
    }

    private fun onSettingClick(view: View) {
        controller!!.onGoToSetting()
    }
}
