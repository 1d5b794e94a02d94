/*
 * Shows the bitrate settings panel while its controller has a report pending, and tears it down,
 * including the ad banner, once the report is done. setController() must be called first; without
 * a controller, onPageStateChanged does nothing. inflate() builds the panel once and wires each
 * row to a controller select method. On every later state change, the ad banner and the check
 * marks are refreshed from the controller's stored mode.
 */
package ui.bitrate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageCameraSettingVideoBitrateViewBinding
import ads.AdBannerController

/**
 * 码率设置UI
 */
class BitrateSettingView {

    private var binding: PageCameraSettingVideoBitrateViewBinding? = null

    private var controller: BitrateModeController? = null

    private var adView: AdBannerController? = null

    fun onPageStateChanged(event: Event, parent: ViewGroup) {
        // With no controller nothing is touched, even if a panel is currently attached.
        val controller = controller ?: return
        // pendingReport is false before startReport() and after confirmMode() has reported, so
        // either case removes the panel and destroys the banner.
        if (!controller.pendingReport) {
            binding?.apply { parent.removeView(root) }
            binding = null
            adView?.destroy()
            adView = null
        } else {
            // inflate() does nothing if the panel already exists. Ad visibility and the selection
            // marks are still refreshed on every call.
            inflate(parent)
            onEvent(event)

            updateSelection()
        }
    }

    fun inflate(parent: ViewGroup) {
        if (binding == null) {
            binding = PageCameraSettingVideoBitrateViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            binding?.apply {
                // Labels and listeners are set only when a controller is present at inflation
                // time. onPageStateChanged() guarantees that on its own path.
                controller?.let { controller ->
                    tvLowBitrate.text = parent.context.getString(R.string.camera_bit_rate_low) + "(7Mbps)"
                    tvStandardBitrate.text = parent.context.getString(R.string.camera_bit_rate_standard) + "(10Mbps)"
                    tvHighBitrate.text = parent.context.getString(R.string.camera_bit_rate_high) + "(14Mbps)"
                    // Queries the device's AVC encoders, so the label shows the same capped Mbps
                    // value that the highest mode records with, e.g. "(62Mbps)".
                    tvHighestBitrate.text = parent.context.getString(R.string.camera_bit_rate_highest) + "(${BitrateModeController.getMaxSupportedBitrate()}Mbps)"

                    rlAutoBitrate.setOnClickListener { controller.selectAuto() }
                    rlLowBitrate.setOnClickListener { controller.selectLow() }
                    rlStandardBitrate.setOnClickListener { controller.selectStandard() }
                    rlHighBitrate.setOnClickListener { controller.selectHigh() }
                    rlHighestBitrate.setOnClickListener { controller.selectHighest() }
                    ivBack.setOnClickListener { controller.confirmMode() }
                }
            }
        }
    }

    fun onEvent(event: Event) {
        // The !! here relies on onPageStateChanged() having checked the controller and inflated
        // the panel. The banner is created at most once per panel, and only for a non-subscriber.
        if (adView == null && controller!!.shouldShowAds()) {
            adView = AdBannerController(binding!!.root, R.id.bitrate_admob_banner_ad)
            adView!!.load()
        }
        updateAdVisibility()
    }

    fun updateAdVisibility() {
        val controller = controller!!
        val binding = binding!!

        // The visibility is changed only when it differs, so repeated events do not repeatedly
        // toggle the banner. A user who subscribes while the panel is open has the banner hidden
        // on the next event.
        if (!controller.shouldShowAds()) {
            if (binding.rlAdBanner.visibility != View.GONE) {
                binding.rlAdBanner.visibility = View.GONE
                adView?.setVisibility(View.GONE)
            }
        } else {
            if (binding.rlAdBanner.visibility != View.VISIBLE) {
                binding.rlAdBanner.visibility = View.VISIBLE
                adView?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun updateSelection() {
        binding?.apply {
            // All marks are cleared before one is set, so at most one is visible. A stored value
            // outside 0–4 leaves none shown.
            ivAutoBitrateSelected.visibility = View.GONE
            ivLowBitrateSelected.visibility = View.GONE
            ivStandardBitrateSelected.visibility = View.GONE
            ivHighBitrateSelected.visibility = View.GONE
            ivHighestBitrateSelected.visibility = View.GONE

            controller?.let { controller ->
                if (controller.isAutoMode()) {
                    ivAutoBitrateSelected.visibility = View.VISIBLE
                } else if (controller.isLowMode()) {
                    ivLowBitrateSelected.visibility = View.VISIBLE
                } else if (controller.isStandardMode()) {
                    ivStandardBitrateSelected.visibility = View.VISIBLE
                } else if (controller.isHighMode()) {
                    ivHighBitrateSelected.visibility = View.VISIBLE
                } else if (controller.isHighestMode()) {
                    ivHighestBitrateSelected.visibility = View.VISIBLE
                }


            }

            // The subscription badge on the highest row follows the billing state at each refresh.
            ivHighestVip.visibility = if (BillingManager.getInstance().isSubscribed()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Passing null makes later onPageStateChanged() calls no-ops, but it does not remove a panel
     * that is already shown.
     */
    fun setController(controller: BitrateModeController?) {
        this.controller = controller
    }

}
