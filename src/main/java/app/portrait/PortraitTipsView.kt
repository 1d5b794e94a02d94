/*
 * Mirrors the controller's visibility into the view tree: refresh inflates the tips layout into
 * the parent while the controller reports visible, and removes it otherwise. state is lateinit and
 * must be assigned before the first refresh. The switch button confirms and records, while
 * continue only confirms. Both end by dismissing, so the next refresh removes the view.
 */
package app.portrait

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageAlbumEnhancePortraitTipsViewBinding

class PortraitTipsView internal constructor() {

    private var binding: PageAlbumEnhancePortraitTipsViewBinding? = null
    lateinit var state: PortraitTipsController

    private fun onSwitchClick(view: View) {
        state.confirmAndRecord()
    }

    private fun onContinueClick(view: View) {
        state.confirmTips()
    }

    private fun attach(parent: ViewGroup) {
        // Inflating only when no binding exists keeps repeated refreshes from adding a second copy
        // to the parent.
        if (binding == null) {
            binding =
                PageAlbumEnhancePortraitTipsViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding?.run {
                tvSwitch.setOnClickListener(::onSwitchClick)
                tvContinue.setOnClickListener(::onContinueClick)
            }
        }
    }

    fun refresh(parent: ViewGroup) {
        if (!state.isVisible()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        attach(parent)
    }

}
