/*
 * Shows a top panel of frame-rate and resolution choices that follows the state the view model
 * pushes through render. Each render stores the state, then either makes sure the panel is
 * inflated and slid in and restyles every option from that state, or slides the panel out and
 * removes it once the animation ends. Taps never change the highlight directly: they only send
 * intents to viewModel, and the highlight moves when a later render delivers new state. viewModel
 * must be assigned before the first tap, and render must run before refreshSelection.
 */
package app.camera.resolution

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstResolutionViewBinding
import app.shader.DensityUtil

class ResolutionOverlay {
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Assigned only in render; refreshSelection reads it, so calling refreshSelection before any
     * render throws for an uninitialized lateinit property.
     */
    private lateinit var state: CameraTopResolutionViewState
    /**
     * Non-null while a panel is attached, including while it is sliding out; null means the next
     * allowed render inflates a new one.
     */
    private var binding: LayoutCameraTopFirstResolutionViewBinding? = null

    // ----------------------- UI -----------------------
    // Resolution indices: 0 = 720p, 1 = 1080p, 2 = 2K, 3 = 4K
    private fun onResolutionClick(binding: LayoutCameraTopFirstResolutionViewBinding, view: View) {
        // Views are matched against the binding's option views, and any other view falls through
        // and sends nothing. Frame rates go out as their literal values (30, 25, 24), while
        // resolutions go out as indices.
        when (view) {
            binding.tvFps30 -> viewModel.handleSettingsActionFlow(CameraIntent.AbilityValue(30))
            binding.tvFps25 -> viewModel.handleSettingsActionFlow(CameraIntent.AbilityValue(25))
            binding.tvFps24 -> viewModel.handleSettingsActionFlow(CameraIntent.AbilityValue(24))
            binding.tvResolution4k -> viewModel.handleSettingsActionFlow(CameraIntent.SetResolution(3))
            binding.tvResolution2k -> viewModel.handleSettingsActionFlow(CameraIntent.SetResolution(2))
            binding.tvResolution1080 -> viewModel.handleSettingsActionFlow(CameraIntent.SetResolution(1))
            binding.tvResolution720 -> viewModel.handleSettingsActionFlow(CameraIntent.SetResolution(0))
        }
    }

    fun bindClicks() {
        // Runs once per inflation from show, and each listener captures that inflation's binding;
        // it does nothing while no panel exists.
        binding?.let { binding ->
            arrayOf(
                binding.tvFps30,
                binding.tvFps25,
                binding.tvFps24,
                binding.tvResolution4k,
                binding.tvResolution2k,
                binding.tvResolution1080,
                binding.tvResolution720,
            ).forEach { it.setOnClickListener { view -> onResolutionClick(binding, view) } }
        }
    }

    fun show(parent: ViewGroup) {
        // Guard keeps repeated allowed renders from inflating a second panel or replaying the
        // slide-in; a running hide is cancelled and the panel returns to its resting place.
        binding?.let {
            it.clTopPanelResolutionFeature.animate().cancel()
            it.clTopPanelResolutionFeature.animate()
                .setDuration(100)
                .translationY(0f)
                .alpha(1f)
                .start()
            return
        }
        // With attachToParent set to true, the root is added to parent here, before the starting
        // offset below is applied.
        binding = LayoutCameraTopFirstResolutionViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        bindClicks()
        binding?.let {
            // The panel starts 30% of the screen height above its resting place. For example, a
            // 2000 px screen gives -600 px, and it animates to 0 while fading from 0 to 1 alpha.
            it.clTopPanelResolutionFeature.translationY = -DensityUtil.getScreenHeight() * 0.3f
            it.clTopPanelResolutionFeature.alpha = 0f
            it.clTopPanelResolutionFeature.animate()
                .setDuration(100)
                .translationY(0f)
                .alpha(1f)
                .start()
        }
    }

    private fun dismiss(parent: ViewGroup) {
        // Reached only from the hide animation's end action, after render found a binding.
        // Clearing the binding makes a later allowed render inflate again instead of reusing a
        // detached panel.
        parent.removeView(binding!!.root)
        this.binding = null
    }

    fun refreshSelection() {
        // Does nothing when no panel is attached. Each option is selected only when its key equals
        // the stored fps or resolution index.
        binding?.let { binding ->
            mapOf(
                30 to binding.tvFps30,
                25 to binding.tvFps25,
                24 to binding.tvFps24,
            ).forEach { (fps, clFps) ->
                clFps.isSelected = fps == state.videoFps
            }
            mapOf(
                0 to binding.tvResolution720,
                1 to binding.tvResolution1080,
                2 to binding.tvResolution2k,
                3 to binding.tvResolution4k
            ).forEach { (res, r) ->
                r.isSelected = res == state.resolution
            }

            // Disabled options are only drawn at half opacity and keep their click listeners, so a
            // tap still sends the intent. 720p, 25 fps and 24 fps have no disable flag here.
            binding.tvFps30.alpha = if (state.disableFps30) 0.5f else 1f
            binding.tvResolution1080.alpha = if (state.disable1080P) 0.5f else 1f
            binding.tvResolution2k.alpha = if (state.disable2K) 0.5f else 1f
            binding.tvResolution4k.alpha = if (state.disable4K) 0.5f else 1f

            // isVisible = false sets the view to GONE, so the remaining options reflow in the
            // layout.
            binding.tvResolution1080.isVisible = !state.hide1080P
            binding.tvResolution2k.isVisible = !state.hide2K
            binding.tvResolution4k.isVisible = !state.hide4K

        }
    }

    fun render(parent: ViewGroup, state: CameraTopResolutionViewState) {
        // Stored before branching so that refreshSelection, called right after show, reads the new
        // values.
        this.state = state

        if (state.isAllowed()) {
            show(parent)
            refreshSelection()
        } else {
            // Reverses the show animation. The panel is removed only when the animation ends, so
            // until then binding is still set and an allowed render in that window skips inflating
            // and brings the departing panel back.
            binding?.let { binding ->
                binding.clTopPanelResolutionFeature.alpha = 0.5f
                binding.clTopPanelResolutionFeature.animate()
                    .setDuration(100)
                    .translationY(-DensityUtil.getScreenHeight() * 0.3f)
                    .alpha(0f)
                    .withEndAction { dismiss(parent) }
                    .start()
            }
        }
    }

}
