/*
 * Extends the album preview so the root view's bottom margin follows subscription status whenever
 * an incoming event carries a "RESUME_ADMOB_AD" extra. The parent handles each event first, and
 * only then is the layout adjusted.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreview
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.shader.DensityUtil

class CameraAlbumAdMarginPage : CameraAlbumPreview() {

    override fun onDetach() {
    }

    override fun onEvent(event: Event, dispatchView: ViewGroup) {
        super.onEvent(event, dispatchView)

        // Only whether the extra is present matters. Its value is never read.
        val resumeAdMobAd = event.getExtraInfoAs(Any::class.java, "RESUME_ADMOB_AD")
        if (resumeAdMobAd != null) {
            updateBottomMargin()
        }
    }

    // Subscribers get no bottom margin, everyone else keeps 50dp free at the bottom
    fun updateBottomMargin() {
        if (BillingManager.getInstance().isSubscribed) {
            // The cast assumes the root sits in a RelativeLayout. The margin is only written into
            // the layout params, so it shows at the next layout pass.
            binding?.let {
                (it.getRoot().layoutParams as RelativeLayout.LayoutParams).bottomMargin = DensityUtil.dp2px(0f)
            }
        } else {
            binding?.let {
                (it.getRoot().layoutParams as RelativeLayout.LayoutParams).bottomMargin = DensityUtil.dp2px(50f)
            }
        }
    }
}
