package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyPaletteBinding
import util.ViewUtils

/**
 * The portrait camera's beauty palette panel (CameraOverlayFragment2): the palettes to choose
 * from, reset of the chosen palette's intensities, the shutter, and the live-photo loading. Shown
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
    }

    private fun inflate(parent: ViewGroup): PageCameraBeautyPalettePanelViewBinding {
        val b = PageCameraBeautyPalettePanelViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = b
        b.rvBeauty.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        b.rvBeauty.adapter = adapter
        b.btnBack.setOnClickListener { viewModel.closePalette() }
        b.btnReset.setOnClickListener { viewModel.resetPalette() }
        b.ivShootCamera.setOnClickListener { viewModel.dispatchCameraAction(CameraNavigationAction.TakePhotoAction) }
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
            item.root.setOnClickListener { viewModel.selectPalette(model.copy(isSelected = false)) }
        }

        inner class Holder(val binding: RvItemCameraBeautyPaletteBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
