/*
 * Shows the shutter style chooser inside a given ViewGroup while ShutterStyleState is editing and
 * removes it otherwise. state must be set before updateView, the entry point. updateView inflates
 * and attaches the panel once, then copies the state's choice into the views' selected flags.
 * Clicks only call into the state. The panel's views change only when updateView or
 * updateSelection is called again.
 */
package camerasetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.databinding.PageCameraSettingShutterStyleViewBinding

class ShutterStylePanel {
    lateinit var state: ShutterStyleState
    /**
     * Non-null exactly while the panel's root is attached to a ViewGroup.
     */
    private var binding: PageCameraSettingShutterStyleViewBinding? = null

    fun updateView(viewGroup: ViewGroup) {
        // The removal uses the group passed now, so it must be the one the panel was attached to.
        if (!state.isEditing()) {
            binding?.let {
                viewGroup.removeView(it.root)
                binding = null
            }
            return
        }
        attachView(viewGroup)
        updateSelection()
    }

    private fun attachView(viewGroup: ViewGroup) {
        // Keeps repeated updateView calls from inflating a second panel.
        if (binding != null) return
        val binding = PageCameraSettingShutterStyleViewBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            true,
        )
        this.binding = binding

        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.vDefaultArea.setOnClickListener { onDefaultAreaClick(it) }
        binding.vBridaviaArea.setOnClickListener { onBridaviaAreaClick(it) }
    }

    fun updateSelection() {
        // Does nothing while no view is attached; the two default views and the two bridavia views
        // are always set opposite to each other.
        binding?.let { binding ->
            binding.ivChooseDefault.isSelected = !state.isBridaviaSelected()
            binding.ivChooseBridavia.isSelected = state.isBridaviaSelected()
            binding.ivBridavia.isSelected = state.isBridaviaSelected()
            binding.ivDefault.isSelected = !state.isBridaviaSelected()
        }
    }

    private fun onBackClick(v: View) {
        state.cancelEdit()
    }

    private fun onDefaultAreaClick(v: View) {
        state.setDefaultStyle()
    }

    private fun onBridaviaAreaClick(v: View) {
        state.setBridaviaStyle()
    }
}
