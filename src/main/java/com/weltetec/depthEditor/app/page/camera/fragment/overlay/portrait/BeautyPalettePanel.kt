package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PaletteAction
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyPaletteBinding
import util.ViewUtils

/**
 * The portrait camera's beauty palette panel (CameraOverlayFragment2): the palettes to choose
 * from, the chosen palette's LUT strip and face / shape pad, reset of its intensities, the shutter,
 * and the live-photo loading. Shown
 * while PCameraBeautyPaletteViewState.show holds; every choice goes to CameraViewModel.
 */
class BeautyPalettePanel {

    lateinit var viewModel: CameraViewModel

    private var binding: PageCameraBeautyPalettePanelViewBinding? = null
    private var palettes: List<CameraBeautyPaletteModel> = emptyList()
    private val adapter = PaletteAdapter()

    fun render(parent: ViewGroup, state: PCameraBeautyPaletteViewState) {
        if (!state.show) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }
        val b = binding ?: inflate(parent)
        palettes = state.getPalettes()
        adapter.notifyDataSetChanged()
        ViewUtils.setVisibilityGone(b.btnReset, state.hasModifiedIntensity())
        ViewUtils.setVisibilityGone(b.btnContrast, state.isShowCompareIcon)
        ViewUtils.setVisibilityGone(b.rlMakeupGuide, state.isShowMakeupGuide)
        ViewUtils.setVisibilityGone(b.ivShutterStyle, state.isShowShutterStyle && !state.isRecordingLive)
        // the chosen palette's LUT strip in its colours, and its face / shape pad (the palette's defaults until set)
        val model = state.cameraBeautyPaletteModel
        b.seekColor.setGradientColors(intArrayOf(Color.parseColor(model.startColor), Color.parseColor(model.endColor)))
        b.seekColor.progress = state.mapLutIntensity[model.mode] ?: 50
        b.scView.setValues(state.mapFaceIntensity[model.mode] ?: model.defaultFaceIntensity, state.mapShapeIntensity[model.mode] ?: model.defaultShapeIntensity)
    }

    private fun inflate(parent: ViewGroup): PageCameraBeautyPalettePanelViewBinding {
        val b = PageCameraBeautyPalettePanelViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = b
        b.rvBeauty.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        b.rvBeauty.adapter = adapter
        b.btnBack.setOnClickListener { viewModel.dispatchPaletteAction(PaletteAction.ExitPalette) }
        b.btnReset.setOnClickListener { viewModel.dispatchPaletteAction(PaletteAction.ResetPalette) }
        b.ivShootCamera.setOnClickListener { viewModel.dispatchPaletteAction(PaletteAction.ShootAction) }
        b.seekColor.setOnSliderChangeListener(object : GradientSliderView.OnSliderChangeListener {
            override fun onSliderProgress(slider: GradientSliderView, progress: Int) {
                viewModel.dispatchPaletteAction(PaletteAction.ChangeLutIntensityAction(progress))
            }

            override fun onSliderTouchDown(slider: GradientSliderView) {}

            override fun onSliderTouchUp(slider: GradientSliderView) {}
        })
        // the pad: across the face (exquisite), up the shape (sculpted)
        b.scView.setOnValueChangeListener { _, horizontal, vertical ->
            viewModel.dispatchPaletteAction(PaletteAction.ChangeBeautyAction(horizontal, vertical))
        }
        return b
    }

    fun showLiveLoading() {
        binding?.vLiveLoadingBtn?.let {
            it.visibility = View.VISIBLE
            it.startLoading()
        }
    }

    fun hideLiveLoading() {
        binding?.vLiveLoadingBtn?.let {
            it.visibility = View.GONE
            it.stopLoading()
        }
    }

    inner class PaletteAdapter : RecyclerView.Adapter<PaletteAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RvItemCameraBeautyPaletteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = palettes.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val model = palettes[position]
            val item = holder.binding
            Glide.with(item.ivCamera).load(model.thumbnailPath).into(item.ivCamera)
            item.tvName.setText(model.name)
            ViewUtils.setVisibilityInvisible(item.ivDot, model.isSelected)
            item.root.isSelected = model.isSelected
            item.root.setOnClickListener { viewModel.dispatchPaletteAction(PaletteAction.ChangeModeAction(model.copy(isSelected = false))) }
        }

        inner class Holder(val binding: RvItemCameraBeautyPaletteBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
