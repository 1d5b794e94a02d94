/*
 * Shows serialFrameView with a tip text while the fix menu's size panel or feather mode is active.
 * refresh reads the menu, picks a model id and value, and then inflates or removes the content
 * view. updateModel swaps the model only when the id changes and seeks to the value. bindState
 * must run before refresh, since state is lateinit.
 */
package ui.lanvavo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debug.ResponseImageChecker
import app.lanvavo.LanvaVoController
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.lanvaVo.BaseLanvaVoPageContext
import com.weltetec.depthEditor.databinding.PageLanvaVoRealTimeResponseViewContentBinding
import frames.FrameModel2
import common.ErrorReporter

class LanvaVoResponseView {

    private lateinit var state: ResponseImageChecker
    /**
     * Non-null only while the content inflated by refresh is attached to parent; refresh clears it
     * when it removes that view.
     */
    private var binding: PageLanvaVoRealTimeResponseViewContentBinding? = null

    fun refresh(event: Event, parent: ViewGroup) {
        val ctx = parent.context
        // The page context must be a BaseLanvaVoPageContext, or this cast throws.
        val pageState = state.pageContext as BaseLanvaVoPageContext
        val fixMenu = pageState.fixMenu

        var nowShowModelId: String? = null
        var nowValue: Float = 0f
        var tip: String = ""
        val modeIndex = fixMenu.getMode()
        if (fixMenu.isPanelVisible()) {
            // Mode 0 reads getSize and mode 1 reads getAltSize; any other mode is reported and
            // falls back to the alt value.
            nowValue = when (modeIndex) {
                0 -> fixMenu.getSize()
                1 -> fixMenu.getAltSize()
                else -> {
                    ErrorReporter.report()
                    fixMenu.getAltSize()
                }
            }
            nowValue = MathUtils.normalizeFloat(nowValue, 1.0f, LanvaVoController.DEFAULT_SIZE)
            tip = ctx.getString(R.string.page_edit_real_time_response_depth_fix_paint_size)
            nowShowModelId = "fixPaintSize"
        }
        // Checked after the size panel, so when both hold, the hardness id, value and tip
        // overwrite the size ones.
        if (fixMenu.isFeatherActive()) {
            nowValue = when (modeIndex) {
                0 -> fixMenu.getStrength()
                1 -> fixMenu.getAltStrength()
                else -> {
                    ErrorReporter.report()
                    fixMenu.getAltStrength()
                }
            }
            nowValue = MathUtils.normalizeFloat(nowValue, 0.0f, 1.0f)
            tip = ctx.getString(R.string.page_edit_real_time_response_depth_fix_paint_hardness)
            nowShowModelId = "fixPaintHardness"
        }

        val hasLocal = state.hasLocalImage(nowShowModelId)
        val hasBundle = state.hasAssetImage(nowShowModelId)
        // No id, or no image of either kind for it, removes the view and drops the binding, so a
        // later refresh inflates it afresh.
        if (nowShowModelId == null || (!hasLocal && !hasBundle)) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        if (binding == null) {
            // attachToParent is true, so the inflated root is added to parent here, and it is what
            // removeView takes out above.
            binding = PageLanvaVoRealTimeResponseViewContentBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        }
        updateModel(nowShowModelId, nowValue)
        binding!!.tvTip.text = tip
    }

    fun updateModel(modelIdShouldShow: String?, progress: Float) {
        val serialFrameView = binding?.serialFrameView
        val modelNowShow = serialFrameView?.model
        // Three cases: clear when no id is wanted, load when nothing is shown, and replace when
        // the ids differ. The same id keeps the current model and only seeks.
        if (modelNowShow != null && modelIdShouldShow == null) {
            serialFrameView?.setModel(null, null)
        } else if (modelNowShow == null && modelIdShouldShow != null) {
            // An asset image wins over a local one. A local one builds FrameModel2 with true and a
            // flag that is set only for fixPaintHardness. With neither, the model stays as it was.
            if (state.hasAssetImage(modelIdShouldShow)) {
                serialFrameView?.setModel(FrameModel2(modelIdShouldShow), null)
            } else if (state.hasLocalImage(modelIdShouldShow)) {
                val hardness = modelIdShouldShow == "fixPaintHardness"
                serialFrameView?.setModel(FrameModel2(modelIdShouldShow, true, hardness), null)
            }
        } else if (modelNowShow != null && modelIdShouldShow != null && modelNowShow.id() != modelIdShouldShow) {
            if (state.hasAssetImage(modelIdShouldShow)) {
                serialFrameView?.setModel(FrameModel2(modelIdShouldShow), null)
            } else if (state.hasLocalImage(modelIdShouldShow)) {
                val hardness = modelIdShouldShow == "fixPaintHardness"
                serialFrameView?.setModel(FrameModel2(modelIdShouldShow, true, hardness), null)
            }
        }
        serialFrameView?.seekToFraction(progress)
    }

    fun bindState(state: ResponseImageChecker) {
        this.state = state
    }

}
