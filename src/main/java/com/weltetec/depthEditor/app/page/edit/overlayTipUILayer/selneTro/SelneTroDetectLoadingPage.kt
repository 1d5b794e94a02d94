package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneSelnetroDetectLoadingViewBinding
import org.libpag.PAGFile

/**
 * The detection loading animation over the canvas: added and played while the region layer shows
 * (an AI-erase detection is running), stopped and removed when it ends. It plays the same
 * detection animation as the AI-erase menu's detect tab.
 */
class SelneTroDetectLoadingPage {
    var state: SelneTroRegionLayer? = null
    private var binding: PageEditTuneSelnetroDetectLoadingViewBinding? = null

    fun onEvent(event: Event?, parent: ViewGroup) {
        val state = state
        if (state == null || !state.isShowing()) {
            binding?.let {
                it.pagView.stop()
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        val ui = binding ?: PageEditTuneSelnetroDetectLoadingViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also {
            it.pagView.setComposition(
                PAGFile.Load(App.instance.assets, "pag/edit_icon_selnetro_detect_loading_bmp.pag")
            )
            // Loops for the whole wait; removal stops it.
            it.pagView.setRepeatCount(10000)
            binding = it
        }
        if (!ui.pagView.isPlaying) {
            ui.pagView.play()
        }
    }
}
