/*
 * Renders the watermark settings screen from a WatermarkSettingPageContext, which `setState` must
 * supply before `render` or a click. While the page is visible, `render` inflates the layout once,
 * then passes each event to three parts: the tip layer, `WatermarkSettingView` and
 * `WatermarkPanel`. The last two sit in `rlContainer` and are each fed their part of the context.
 * When visibility ends, the layout is removed and watermark analytics are logged.
 */
package app.camera.watermark2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.SettingsEvents
import app.camera.watermark3.WatermarkSettingView
import app.editor.menu.WatermarkPanel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkSettingViewBinding

class WatermarkSettingPage {
    /**
     * Both child controllers persist across renders and get fresh state on every visible render.
     */
    private val overlayController = WatermarkSettingView()
    private val layerController = WatermarkPanel()
    private lateinit var state: WatermarkSettingPageContext
    private var binding: PageCameraOverlayFeatureWatermarkSettingViewBinding? = null

    fun inflateView(parent: ViewGroup) {
        // The page-enter event is tracked once per inflation, not once per render.
        if (binding != null) return
        binding =
            PageCameraOverlayFeatureWatermarkSettingViewBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, true
            )
        bindListeners()
        SettingsEvents.trackWatermarkPageEnter()
    }

    fun render(event: Event, parent: ViewGroup) {
        if (!state.isVisible) {
            // Analytics fire only on the render that actually removes the layout, so later hidden
            // renders log nothing. The default-watermark event needs auto-save to be enabled,
            // while the selection event is logged even when the path is null.
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null

                if (state.isWatermarkEnabled) {
                    SettingsEvents.trackDefaultWatermark()
                }
                SettingsEvents.trackWatermarkSelect(state.watermarkPath)
            }
            return
        }
        inflateView(parent)

        binding?.overlayTipUiLayer?.setState(state.cameraSettings)
        binding?.overlayTipUiLayer?.dispatchEvent(event)

        overlayController.state = state.settingsModel
        // Safe to force-unwrap here, because `inflateView` just ensured the binding exists.
        overlayController.update(event, binding!!.rlContainer)

        layerController.setState(state.tipOverlay)
        layerController.toggle(event, binding!!.rlContainer)
    }


    private fun bindListeners() {
        binding?.ivBack?.setOnClickListener { handleClick(it) }
    }

    fun handleClick(view: View) = when (view) {
        binding?.ivBack -> {
            // The back button hides the page through the context's `refresh`.
            state.refresh()
        }
        else -> {}
    }

    fun setState(state: WatermarkSettingPageContext) {
        this.state = state
    }
}
