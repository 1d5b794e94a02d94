package colorpanel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRPaletteAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrColorPanelBinding
import com.weltetec.depthEditor.databinding.RvItemDslrStyleBinding
import dalrolor.DslrPanelBottomBar

/**
 * The DSLR colour panel of DslrOverlayFragment: the selected camera's styles, a two-axis palette
 * (x: colour, y: brightness) over the style's panel thumb, and the style strength slider. Every
 * touch goes to DalroLorViewModel.onPaletteAction; the panel only draws DalroLorColorPanelState.
 */
class DslrColorPanel {
    private var binding: LayoutDslrColorPanelBinding? = null
    private var bottomBar: DslrPanelBottomBar? = null
    private lateinit var viewModel: DalroLorViewModel
    private var state = DalroLorColorPanelState()
    private val styleAdapter = StyleAdapter()

    fun setViewModel(viewModel: DalroLorViewModel) {
        this.viewModel = viewModel
    }

    fun setState(parent: ViewGroup, newState: DalroLorColorPanelState) {
        val thumbChanged = newState.panelThumbPath != state.panelThumbPath
        state = newState
        if (!newState.show) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            bottomBar = null
            return
        }
        val fresh = binding == null
        val b = binding ?: inflate(parent)
        styleAdapter.notifyDataSetChanged()
        if (fresh || thumbChanged) {
            Glide.with(b.ivColorPanel).load(newState.panelThumbPath).into(b.ivColorPanel)
        }
        b.tvColor.text = newState.xProgressPercent.toString()
        b.tvBright.text = newState.yProgressPercent.toString()
        b.tvStyle.text = newState.sliderProgressPercent.toString()
        // the strength slider's track, in the style's two slider colours
        b.vLutSlider.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(newState.sliderColor1, newState.sliderColor2))
        bottomBar?.render(newState.cameraRes, newState.freeTryCounts, newState.recordingLivePhoto, newState.useShutterStyle)
    }

    private fun inflate(parent: ViewGroup): LayoutDslrColorPanelBinding {
        val b = LayoutDslrColorPanelBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = b
        bottomBar = DslrPanelBottomBar(b.clManualMode, b.clCounts, b.tvCounts, b.ivShoot, b.ivShutterStyle, b.vLiveLoadingBtn)
        b.rvStyle.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        b.rvStyle.adapter = styleAdapter
        b.ivBack.setOnClickListener { viewModel.onPaletteAction(DSLRPaletteAction.HidePalettePanelAction) }
        // Reset: the selected style again, which restores its slider and centres the palette.
        b.ivReset.setOnClickListener { viewModel.onPaletteAction(DSLRPaletteAction.OnUserClickStyle(state.selectStyleId)) }
        b.ivShoot.setOnClickListener { viewModel.onMainAction(DSLRNavigationAction.OpenCameraPageAction) }
        b.ivColorPanel.setOnTouchListener { v, e -> onPaletteTouch(v, e) }
        b.vLutSlider.setOnTouchListener { v, e -> onSliderTouch(v, e) }
        return b
    }

    private fun fraction(pos: Float, size: Int): Float = if (size > 0) (pos / size).coerceIn(0f, 1f) else 0f

    private fun onPaletteTouch(v: View, e: MotionEvent): Boolean {
        val moving = e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_MOVE
        viewModel.onPaletteAction(DSLRPaletteAction.OnUserOPThePalette(fraction(e.x, v.width), fraction(e.y, v.height), moving))
        return true
    }

    private fun onSliderTouch(v: View, e: MotionEvent): Boolean {
        viewModel.onPaletteAction(DSLRPaletteAction.OnUserScrollSlider(fraction(e.x, v.width)))
        return true
    }

    fun showLiveLoading() {
        bottomBar?.showLiveLoading()
    }

    fun hideLiveLoading() {
        bottomBar?.hideLiveLoading()
    }

    fun startManualModeAnimation() {
        bottomBar?.startManualModeAnimation()
    }

    inner class StyleAdapter : RecyclerView.Adapter<StyleAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RvItemDslrStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = state.styleList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val style = state.styleList[position]
            holder.binding.vStyle.setBackgroundColor(Color.parseColor(style.styleColor1))
            holder.binding.clFrame.isSelected = style.styleId == state.selectStyleId
            holder.binding.root.setOnClickListener { viewModel.onPaletteAction(DSLRPaletteAction.OnUserClickStyle(style.styleId)) }
        }

        inner class Holder(val binding: RvItemDslrStyleBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
