/*
 * Hides the use-tips text one second after the call, suspending the calling coroutine until then.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.core.view.isVisible
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import kotlinx.coroutines.delay

suspend fun delayHideUseTips(
    binding: PageBraviNorPanelViewBinding
) {
    // If the coroutine is cancelled during this wait, the tip stays visible.
    delay(1000)
    binding.tvUseTips.isVisible = false
}
