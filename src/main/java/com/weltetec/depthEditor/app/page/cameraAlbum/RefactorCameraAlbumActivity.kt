/*
 * Adds a bottom banner to the album screen while pageContext.isFeatureLocked is true. The banner
 * helper is created on event type 1 or 2 and follows the activity's resume, pause and destroy
 * callbacks. After every event, banner visibility and the bottom margin of rlContainer are
 * recomputed.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.view.View
import android.widget.RelativeLayout
import com.weltetec.depthEditor.app.page.Event
import shared.lib.ads.banner.bottom.BottomBannerHelper
import app.util2.ScreenUtils as ScreenUtil
class RefactorCameraAlbumActivity : RefactorBaseCameraAlbumActivity() {

    private var bottomPanel: BottomBannerHelper? = null

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        if (event.type == 1
            || event.type == 2
        ) {
            // Created at most once; if the feature is unlocked then, bottomPanel stays null and
            // the null-safe calls do nothing.
            if (bottomPanel == null && pageContext.isFeatureLocked) {
                bottomPanel = BottomBannerHelper(this)
            }
        }
        updateBottomLayout()
    }

    override fun onResume() {
        super.onResume()
        bottomPanel?.onResume()
    }

    override fun onPause() {
        super.onPause()
        bottomPanel?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomPanel?.onDestroy()
    }

    /**
     * When locked, rlContainer gets a 50 dp bottom margin; when unlocked, a margin of 0.
     * Visibility is set only when it differs, but the margin is reassigned on each call.
     */
    fun updateBottomLayout() {
        if (pageContext.isFeatureLocked) {
            if (binding.bannerContainer.visibility != View.VISIBLE) {
                binding.bannerContainer.visibility = View.VISIBLE
                bottomPanel?.setVisibility(View.VISIBLE)
            }
            val params = binding.rlContainer.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = ScreenUtil.dpToPx(50f)
            binding.rlContainer.layoutParams = params
        } else {
            if (binding.bannerContainer.visibility != View.GONE) {
                binding.bannerContainer.visibility = View.GONE
                bottomPanel?.setVisibility(View.GONE)
            }
            val params = binding.rlContainer.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = 0
            binding.rlContainer.layoutParams = params
        }
    }
}
