/*
 * Adds an ad banner to the shutter-sound screen. The banner is created once, on the first type 1
 * or 2 event, and only when canUseEffects allows it. It is then shown or hidden to match that
 * check, and paused, resumed and destroyed along with the activity.
 */
package com.weltetec.depthEditor.app.page.soundeffect

import ads.AdBannerController
import android.view.View
import com.weltetec.depthEditor.app.page.Event

class SoundEffectActivity : BaseSoundEffectActivity() {

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        when (event.type) {
            1, 2 -> {
                if (adBanner == null && pageContext.canUseEffects()) {
                    adBanner = AdBannerController(this)
                }
                updateAdBannerVisibility()
            }

        }
    }


    private var adBanner: AdBannerController? = null

    override fun onResume() {
        super.onResume()
        adBanner?.resume()
    }

    override fun onPause() {
        super.onPause()
        adBanner?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        adBanner?.destroy()
    }


    /**
     * Visibility changes only when it differs from the current state, so the banner controller is
     * not told twice; if no controller exists, the container is still toggled.
     */
    fun updateAdBannerVisibility() {
        if (!pageContext.canUseEffects()) {
            val binding = viewBinding
            if (binding != null && binding.rlAdBanner.visibility != View.GONE) {
                binding.rlAdBanner.visibility = View.GONE
                adBanner?.setVisibility(View.GONE)
            }
        } else {
            val binding = viewBinding
            if (binding != null && binding.rlAdBanner.visibility != View.VISIBLE) {
                binding.rlAdBanner.visibility = View.VISIBLE
                adBanner?.setVisibility(View.VISIBLE)
            }
        }
    }


}
