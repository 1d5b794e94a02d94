/*
 * Keeps the restore-settings confirmation view in step with a RestoreSettingsController. detach
 * attaches the layout to the parent while the controller is visible, and removes it otherwise. The
 * OK and cancel buttons forward to the controller.
 */
package app.camera.restore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraSettingRestoreSettingDialogBinding

class RestoreSettingDialog {

    var binding: PageCameraSettingRestoreSettingDialogBinding? = null
    var controller: RestoreSettingsController? = null

    fun inflate(parent: ViewGroup) {
        // An existing binding means the layout is already in the parent, so repeated calls never
        // add a second copy.
        if (binding != null) return
        binding = PageCameraSettingRestoreSettingDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            .apply {
                btnCancel.setOnClickListener(::onClick)
                btnOk.setOnClickListener(::onClick)
            }
    }

    fun detach(parent: ViewGroup) {
        controller ?: return
        if (controller!!.isVisible()) {
            inflate(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    fun onClick(v: View) {
        controller ?: return
        if (v == binding!!.btnOk) {
            controller!!.resetAllSettings()
        } else if (v == binding!!.btnCancel) {
            controller!!.onCancel()
        }
    }

}
