package ralrilio.realtimeresponse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debug.ResponseImageChecker
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext
import com.weltetec.depthEditor.databinding.PageRalriLioRealTimeResponseViewContentBinding
import frames.FrameModel2

/**
 * The depth fix page's real-time response: while the brush opacity panel is open on the brush or
 * fix tab, the opacity's response frames and label show over the canvas (as the edit page's
 * RealTimeResponseView shows "fixPaintOpacity").
 */
class RealTimeResponseController {

    private lateinit var state: ResponseImageChecker
    private var binding: PageRalriLioRealTimeResponseViewContentBinding? = null

    fun setState(state: ResponseImageChecker) {
        this.state = state
    }

    fun updateView(event: Event, parent: ViewGroup) {
        val menu = (state.pageContext as BaseRalriLioPageContext).bottomMenu
        var modelId: String? = null
        var value = 0f
        if (menu.isOpacityVisible && (menu.tab == 2 || menu.tab == 3)) {
            modelId = "fixPaintOpacity"
            value = if (menu.tab == 2) menu.brushOpacity else menu.repairBrushOpacity
        }
        if (modelId == null || (!state.hasAssetImage(modelId) && !state.hasLocalImage(modelId))) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        val b = binding ?: PageRalriLioRealTimeResponseViewContentBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            .also { binding = it }
        val frames = b.serialFrameView
        if (frames.model == null || frames.model!!.id() != modelId) {
            frames.setModel(if (state.hasAssetImage(modelId)) FrameModel2(modelId) else FrameModel2(modelId, true, false), null)
        }
        frames.seekToFraction(value)
        b.tvTip.setText(R.string.page_edit_second_level_menu_depth_fix_label_original_opacity)
    }
}
