/*
 * Builds the first-level "more" tab view and forwards its taps to a MoreFeatureState. setState
 * must run before attach or refresh, because state is lateinit and both read it. refresh inflates
 * the layout into the parent while state.canStart() holds and removes it otherwise, and each icon
 * tap maps to exactly one state call.
 */
package app.camera.topbar2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstMoreFeatureViewBinding

/**
 * 首层更多 (Ellipsis) tab：grid / timer / settings / quick-start / assistant。
 */
class MoreFeaturePanel {

    /**
     * lateinit: reading it before setState has run throws.
     */
    private lateinit var state: MoreFeatureState
    private var binding: LayoutCameraTopFirstMoreFeatureViewBinding? = null

    fun setState(state: MoreFeatureState) {
        this.state = state
    }

    fun attach(parent: ViewGroup) {
        // This guard stops repeated refresh calls from inflating a second copy. It also means the
        // timer and assistant visibility below is decided only at inflation, so a later mode
        // change shows only after a detach and re-attach.
        if (binding != null) return
        binding = LayoutCameraTopFirstMoreFeatureViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        bindListeners()

        if (state.shouldHideTimer()) {
            binding!!.tvTimerTitle.visibility = View.GONE
            binding!!.ivTimer.visibility = View.GONE
        }

        val assistantEnabled = state.isAssistantEnabled()
        binding!!.tvAssistantTitle.visibility = if (assistantEnabled) View.VISIBLE else View.GONE
        binding!!.ivAssistant.visibility = if (assistantEnabled) View.VISIBLE else View.GONE
    }

    /** 展开时 attach，折叠/切 tab 时 detach。 */
    fun refresh(parent: ViewGroup) {
        if (!state.canStart()) {
            // Removing the root and nulling the binding together lets the next attach inflate a
            // fresh view.
            binding?.let { parent.removeView(it.root); binding = null }
            return
        }
        attach(parent)
    }

    private fun bindListeners() {
        binding!!.ivGrid.setOnClickListener { onGridClick(it) }
        binding!!.ivTimer.setOnClickListener { onTimerClick(it) }
        binding!!.ivSetting.setOnClickListener { onSettingClick(it) }
        binding!!.ivQuickStart.setOnClickListener { onQuickStartClick(it) }
        binding!!.ivAssistant.setOnClickListener { onAssistantClick(it) }
    }

    private fun onGridClick(v: View)       { state.triggerGrid() }
    private fun onTimerClick(v: View)      { state.triggerTimer() }
    private fun onSettingClick(v: View)    { state.openSettings() }
    private fun onQuickStartClick(v: View) { state.triggerQuickStart() }
    private fun onAssistantClick(v: View)  { state.triggerAssistant() }
}
