/*
 * Runs a timed reveal: after one second it hides the loading image and loads the thumbnail into
 * its view with Glide, and two seconds later it hides the whole thumbnail container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import kotlinx.coroutines.delay

suspend fun revealThumbnail(
    binding: PageBraviNorPanelViewBinding,
    thumbnailPath: String
) {
    delay(1000)
    binding.ivLoading.isVisible = false
    Glide.with(binding.ivResultThumbnail)
        .load(thumbnailPath)
        .into(binding.ivResultThumbnail)
    // The container stays up for about three seconds after the call in total, and a cancel during
    // either delay skips every step after it.
    delay(2000)
    binding.rlResultThumbnail.isVisible = false
}
