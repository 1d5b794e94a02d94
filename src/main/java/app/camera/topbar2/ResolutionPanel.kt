/*
 * Expanded panel for the resolution tab, showing four resolution options and three frame-rate
 * options that mirror a ResolutionState. refresh is the single entry point: it removes the view
 * when the state is not showing, and otherwise inflates once and then recomputes selection,
 * dimming and visibility on every call. A tap only calls the matching select method on the state,
 * which decides whether the choice is accepted and shows any refusal toast. Dimmed options still
 * receive clicks.
 */
package app.camera.topbar2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstResolutionViewBinding

/**
 * 「分辨率」tab 的展开面板：720P / 1080P / 2K / 4K + 24 / 25 / 30 帧。
 */
class ResolutionPanel {

    private lateinit var state: ResolutionState
    private var binding: LayoutCameraTopFirstResolutionViewBinding? = null

    fun setState(state: ResolutionState) {
        this.state = state
    }

    fun attach(parent: ViewGroup) {
        // Only the first attach inflates the layout and binds listeners; later refresh calls reuse
        // the same views.
        if (binding != null) return
        binding = LayoutCameraTopFirstResolutionViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        bindListeners()
    }

    /** 展开时 attach，折叠/切 tab 时 detach。 */
    fun refresh(parent: ViewGroup) {
        if (!state.isShowing()) {
            binding?.let { parent.removeView(it.root); binding = null }
            return
        }
        attach(parent)
        // These run on every refresh, not only at inflation, so changes made by the select methods
        // appear once the panel is refreshed again.
        refreshFrameRate()
        refreshResolution()
    }

    private fun bindListeners() {
        val b = binding!!
        b.tvResolution720.setOnClickListener { onResolution720Click(it) }
        b.tvResolution1080.setOnClickListener { onResolution1080Click(it) }
        b.tvResolution2k.setOnClickListener { onResolution2kClick(it) }
        b.tvResolution4k.setOnClickListener { onResolution4kClick(it) }
        b.tvFps24.setOnClickListener { onFps24Click(it) }
        b.tvFps25.setOnClickListener { onFps25Click(it) }
        b.tvFps30.setOnClickListener { onFps30Click(it) }
    }

    private fun onResolution720Click(v: View) { state.selectResolution720() }
    private fun onResolution1080Click(v: View) { state.selectResolution1080() }
    private fun onResolution2kClick(v: View) { state.selectResolution2k() }
    private fun onResolution4kClick(v: View) { state.selectResolution4k() }

    private fun onFps24Click(v: View) { state.selectFps24() }
    private fun onFps25Click(v: View) { state.selectFps25() }
    private fun onFps30Click(v: View) { state.selectFps30() }

    private fun refreshFrameRate() {
        val b = binding!!
        b.tvFps24.isSelected = state.isFps24
        b.tvFps25.isSelected = state.isFps25
        b.tvFps30.isSelected = state.isFps30
        // Example: with 4K selected, beauty on and high resolution supported, alpha is 0.5. If any
        // one of the three is false, the option stays at full opacity.
        b.tvFps30.alpha = if (state.supportsHighResolution() && state.isResolution4k() && state.isBeautyEnabled()) 0.5f else 1.0f
    }

    private fun refreshResolution() {
        val b = binding!!
        // Clearing all four first means at most one option ends up selected; a mode outside 0..3
        // leaves none selected.
        b.tvResolution720.isSelected = false
        b.tvResolution1080.isSelected = false
        b.tvResolution2k.isSelected = false
        b.tvResolution4k.isSelected = false

        when {
            state.isResolution720() -> b.tvResolution720.isSelected = true
            state.isResolution1080() -> b.tvResolution1080.isSelected = true
            state.isResolution2k() -> b.tvResolution2k.isSelected = true
            state.isResolution4k() -> b.tvResolution4k.isSelected = true
        }

        b.tvResolution1080.alpha = if (state.blocksResolution1080() && state.isBeautyEnabled()) 0.5f else 1.0f
        // && binds tighter than ||, so this reads hasFilterApplied() || ((blocks1080 || blocks2k)
        // && beauty). With a filter applied, the option dims even when beauty is off.
        b.tvResolution2k.alpha = if (state.hasFilterApplied() || (state.blocksResolution1080() || state.blocksResolution2k()) && state.isBeautyEnabled()) 0.5f else 1.0f
        b.tvResolution4k.alpha = if (state.hasFilterApplied() || (state.blocksResolution1080() || state.blocksResolution2k()) && state.isBeautyEnabled()) 0.5f else 1.0f

        // A true result from canUse1080p() sets GONE and false sets VISIBLE; 2K and 4K below
        // follow the same pattern.
        b.tvResolution1080.visibility = if (state.canUse1080p()) View.GONE else View.VISIBLE
        b.tvResolution2k.visibility = if (state.canUse2k()) View.GONE else View.VISIBLE
        b.tvResolution4k.visibility = if (state.canUse4k()) View.GONE else View.VISIBLE
    }
}
