/*
 * Shows a secondary camera assistant bar with histogram, focus peaking, zebra and auxiliary-line
 * back controls, adding it to the parent only while the state allows it and removing it otherwise.
 * bindState is the entry point: it stores the state, inflates the layout once and then copies the
 * selection and dimming flags onto the views. Clicks on any of the four controls go through one
 * companion handler that sends a CameraIntent to viewModel. viewModel must be assigned before the
 * first click. Focus peaking and zebra clicks are refused with a toast while the state disables
 * them.
 */
package app.camera.assistant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopAssistantState
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding
import toast.ToastUtil
import vip.VipManager

class CameraTopAssistantController {
    /**
     * Must be set by the owner before any click, or the lateinit access throws.
     */
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Replaced on every bindState call, and handleClick reads it at click time, so a click always
     * sees the latest state.
     */
    private lateinit var state: CameraTopAssistantState
    /**
     * Null while no bar is attached; it is set back to null on removal so the next allowed state
     * inflates a fresh view.
     */
    private var binding: LayoutCameraTopSecondAssistantViewBinding? = null

    fun bindState(parent: ViewGroup, state: CameraTopAssistantState) {
        this.state = state
        if (state.isAllowed()) {
            inflateView(parent)
            refreshState()
        } else {
            // A local copy lets the mutable property be smart-cast to non-null.
            val existingBinding = binding
            if (existingBinding != null) {
                parent.removeView(existingBinding.root)
                binding = null
            }
        }
    }

    private fun inflateView(parent: ViewGroup) {
        // Because of this guard, repeated bindState calls reuse one view and attach the click
        // listeners only once.
        if (binding == null) {
            val cameraTopSecondAssistantViewBinding =
                LayoutCameraTopSecondAssistantViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, true
                )
            binding = cameraTopSecondAssistantViewBinding
            // The histogram is hidden only when the view is inflated, so a later change takes
            // effect after the bar is removed and inflated again.
            if (VipManager.getInstance().shouldHideHistogram()) {
                cameraTopSecondAssistantViewBinding.clHistogram.visibility = View.GONE
            }
            listOf(
                cameraTopSecondAssistantViewBinding.clHistogram,
                cameraTopSecondAssistantViewBinding.clFocusPeaking,
                cameraTopSecondAssistantViewBinding.clZebra,
                cameraTopSecondAssistantViewBinding.ivAuxiliaryLineBack
            ).forEach { view -> view.setOnClickListener { handleClick(cameraTopSecondAssistantViewBinding, this, it) } }
        }
    }

    private fun refreshState() {
        binding?.apply {
            clHistogram.isSelected = state.useHistogram
            clFocusPeaking.isSelected = state.useFocusPeaking
            clZebra.isSelected = state.useZebra
            // Dimmed controls stay clickable, so handleClick can still show the limit toast
            // instead of toggling.
            clFocusPeaking.alpha = if (state.disableFocusPeakingAndZebra) 0.5f else 1f
            clZebra.alpha = if (state.disableFocusPeakingAndZebra) 0.5f else 1f
        }
    }

    companion object {
        /**
         * Matches the clicked view by identity against the binding's views, and the controller is
         * passed in explicitly.
         */
        private fun handleClick(
            binding: LayoutCameraTopSecondAssistantViewBinding,
            controller: CameraTopAssistantController,
            view: View
        ) {
            when (view) {
                binding.clHistogram -> {
                    // These calls only send an intent; the selected look changes when a new state
                    // comes back through bindState.
                    controller.viewModel.handleSettingsActionFlow(CameraIntent.ToggleHistogram)
                }
                binding.clFocusPeaking -> {
                    // The flag is checked at click time and returns before any intent is sent.
                    if (controller.state.disableFocusPeakingAndZebra) {
                        ToastUtil.show(R.string.camera_focus_peaking_limit_toast)
                        return
                    }
                    controller.viewModel.handleSettingsActionFlow(CameraIntent.ToggleFocusPeaking)
                }
                binding.clZebra -> {
                    if (controller.state.disableFocusPeakingAndZebra) {
                        ToastUtil.show(R.string.camera_zebra_limit_toast)
                        return
                    }
                    controller.viewModel.handleSettingsActionFlow(CameraIntent.ToggleZebra)
                }
                binding.ivAuxiliaryLineBack -> {
                    controller.viewModel.handleSettingsActionFlow(CameraIntent.AuxiliaryLineBack)
                }
            }
        }
    }
}
