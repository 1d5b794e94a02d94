/*
 * Shows a top camera panel of four live-mode rows that slides in and out as new states reach
 * render. render stores the state, then either slides the panel out and removes it, or makes sure
 * it is inflated through attach and syncs row selection, visibility and dimming through
 * refreshLiveOptions. A tap on a row sends a LiveModeChanged intent with a mode from 0 to 3 to
 * viewModel, which must be assigned before any tap. Taps on the panel background are taken and do
 * nothing.
 */
package app.camera.top

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstLiveViewBinding
import app.shader.DensityUtil

class CameraTopLiveController {

    /**
     * Null while the panel is not in the view tree; attach sets it and detachBinding clears it.
     */
    private var binding: LayoutCameraTopFirstLiveViewBinding? = null
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Holds the last state given to render; refreshLiveOptions reads it, so render has to run
     * before refreshLiveOptions is called on an attached panel.
     */
    private lateinit var state: CameraTopLiveViewState

    private fun bindClickListeners() {
        val view = binding ?: return

        view.clTopFlashPanel.setOnClickListener {
            onTopFlashClick(it)
        }

        val liveModeButtons = arrayOf(
            view.llLiveOff,
            view.llNormalLive,
            view.llHDLive,
            view.llUltraHDLive
        )
        for (button in liveModeButtons) {
            button.setOnClickListener {
                // All four rows share this listener, and onLiveModeClick tells them apart by view
                // identity.
                onLiveModeClick(view, this, it)
            }
        }
    }

    fun attach(parent: ViewGroup) {
        // Returning early keeps a repeated render from inflating a second panel or replaying the
        // slide-in.
        if (binding != null) {
            return
        }

        // attachToParent true adds the root to parent at once; detachBinding removes it later.
        val view = LayoutCameraTopFirstLiveViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding = view

        // The panel starts 150dp above its place and fully transparent, then slides down and fades
        // in over 100 ms.
        view.clTop.translationY = -DensityUtil.dpToPx(150f).toFloat()
        view.clTop.alpha = 0f
        view.clTop.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(100)
            .start()

        bindClickListeners()
    }

    fun refreshLiveOptions() {
        val view = binding ?: return
        // Values 0 to 3 are the same modes onLiveModeClick sends; for example, liveMode 2 marks
        // only tvHDLive as selected.
        val modeToView = mapOf(
            view.tvLiveOff to 0,
            view.tvNormalLive to 1,
            view.tvHDLive to 2,
            view.tvUltraHDLive to 3
        )
        for ((textView, mode) in modeToView) {
            textView.isSelected = state.liveMode == mode
        }

        // Hiding takes the row out of the layout, while disabling only dims it to half alpha.
        view.llHDLive.visibility = if (state.hide2K) View.GONE else View.VISIBLE
        view.llUltraHDLive.visibility = if (state.hide4K) View.GONE else View.VISIBLE
        view.llHDLive.alpha = if (state.disable2K) 0.5f else 1f
        view.llUltraHDLive.alpha = if (state.disable4K) 0.5f else 1f
    }

    fun render(parent: ViewGroup, state: CameraTopLiveViewState) {
        this.state = state
        // A disallowed state slides the panel up and fades it, then removes it when the animation
        // ends; with no panel present nothing happens.
        if (!state.isAllowed()) {
            binding?.let { view ->
                view.clTop.animate()
                    .alpha(0f)
                    .translationY(-DensityUtil.dpToPx(150f).toFloat())
                    .setDuration(100)
                    .withEndAction {
                        detachBinding(parent, this)
                    }
                    .start()
            }
            return
        }

        binding?.let { view ->
            // Stops a slide-out still running, so its removal does not fire, and brings the panel
            // back into place.
            view.clTop.animate().cancel()
            view.clTop.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(100)
                .start()
        }
        // attach inflates only when no panel exists, so an existing panel just runs the re-entry
        // animation above; refreshLiveOptions follows in both cases.
        attach(parent)
        refreshLiveOptions()
    }

    // Swallows clicks on the panel background
    private fun onTopFlashClick(view: View) {
    }

    private fun onLiveModeClick(
        view: LayoutCameraTopFirstLiveViewBinding,
        controller: CameraTopLiveController,
        clickedView: View
    ) {
        // A tap changes no view here; row selection updates only when a new state reaches render.
        when (clickedView) {
            view.llLiveOff -> {
                controller.viewModel.handleSettingsActionFlow(
                    CameraIntent.LiveModeChanged(0)
                )
            }
            view.llNormalLive -> {
                controller.viewModel.handleSettingsActionFlow(
                    CameraIntent.LiveModeChanged(1)
                )
            }
            view.llHDLive -> {
                controller.viewModel.handleSettingsActionFlow(
                    CameraIntent.LiveModeChanged(2)
                )
            }
            view.llUltraHDLive -> {
                controller.viewModel.handleSettingsActionFlow(
                    CameraIntent.LiveModeChanged(3)
                )
            }
        }
    }

    private fun detachBinding(parent: ViewGroup, controller: CameraTopLiveController) {
        // Removes the panel root and clears binding, so the next attach inflates a fresh panel and
        // replays the slide-in.
        val view = controller.binding!!
        parent.removeView(view.root)
        controller.binding = null
    }
}
