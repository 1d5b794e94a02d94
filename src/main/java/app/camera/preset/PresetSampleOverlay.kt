/*
 * Shows a preset sample overlay in which each preset is one ViewPager2 page, with a thumbnail, an
 * effect image, its name and a horizontal row of tips. render controls the lifecycle: it stores
 * the latest BraviNorSampleViewState and inflates the overlay once while show is true. When show
 * turns false, it removes the overlay and drops the binding. Page changes, arrow taps and shutter
 * taps become CameraAction dispatches on viewModel, which must be assigned before any page change
 * or tap. The pager and its tips read presets from the shared state field rather than keeping
 * their own copy.
 */
package app.camera.preset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.camera.prefs.CameraPrefs
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorSampleViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorSampleViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageCamreaPresetSampleViewTipsBinding
import ext.safeText
import ext.toTipList
import common.UrlUtil

class PresetSampleOverlay {
    /**
     * Non-null only while the overlay is attached. The methods that read this field go through
     * binding?., so their view updates do nothing after removal.
     */
    var binding: PageCameraOverlayFeaturePresetSampleViewBinding? = null

    /**
     * Replaced on every render call. The pager adapter, the arrow logic and the click handling all
     * read presetList and currentPosition from it, so render must run before inflateView.
     */
    lateinit var state: BraviNorSampleViewState

    lateinit var viewModel: BaseCameraViewModel

    fun render(parent: ViewGroup, state: BraviNorSampleViewState) {
        this.state = state
        // While the overlay is shown, repeated renders keep the existing views and only refresh
        // the shutter area; the pager is not rebuilt or repositioned from the new state.
        if (state.show) {
            inflateView(parent)
            updateShutterButton()
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    fun inflateView(parent: ViewGroup) {
        // The layout is attached to parent directly, so this check is what stops a second render
        // from adding a duplicate overlay.
        if (binding == null) {
            binding = PageCameraOverlayFeaturePresetSampleViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            bindClicks()
            binding?.apply {
                vpSample.adapter = PresetSamplePagerAdapter()
                // Both swipes and programmatic page changes end here, which keeps the view model's
                // position and the arrow visibility in step with the visible page.
                vpSample.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        viewModel.dispatchAction(CameraAction.UpdatePresetByChangeSamplePositionAction(position))
                        updateArrows(position)
                    }
                })
                // Jumps without animation to the state's current position, so the overlay opens on
                // that preset.
                vpSample.setCurrentItem(state.currentPosition, false)
            }
        }
    }

    fun bindClicks() {
        binding?.apply {
            val views = arrayOf(
                ivPresetBack,
                ivPresetFront,
                ivPresetShot,
                ivBack,
                ivNext
            )
            views.forEach { it.setOnClickListener { view -> handleClick(this@apply, view) } }
        }
    }

    fun handleClick(binding: PageCameraOverlayFeaturePresetSampleViewBinding, view: View) {
        if (view == binding.ivPresetBack) {
            viewModel.dispatchAction(CameraAction.PresetBackClickAction)
        } else if (view == binding.ivPresetFront) {
            viewModel.dispatchAction(CameraAction.PresetFrontClickAction)
        } else if (view == binding.ivPresetShot) {
            viewModel.dispatchAction(CameraAction.PresetShotClickAction)
        } else if (view == binding.ivNext) {
            // Steps only within the list: with three presets and currentPosition 2, newPosition 3
            // is past the last index 2, and the tap is ignored. Changing the page also triggers
            // onPageSelected, which dispatches the same position action again.
            val newPosition = state.currentPosition + 1
            if (newPosition <= state.presetList.size - 1) {
                binding.vpSample.setCurrentItem(newPosition)
                viewModel.dispatchAction(CameraAction.UpdatePresetByChangeSamplePositionAction(newPosition))
            }
        } else if (view == binding.ivBack) {
            // Mirror of the next branch: from position 0, newPosition -1 fails the check and
            // nothing happens.
            val newPosition = state.currentPosition - 1
            if (newPosition >= 0) {
                binding.vpSample.setCurrentItem(newPosition)
                viewModel.dispatchAction(CameraAction.UpdatePresetByChangeSamplePositionAction(newPosition))
            }
        }
    }

    fun updateArrows(position: Int) {
        binding?.apply {
            // Arrows hide at the ends. With a single preset, position 0 is both first and last, so
            // both arrows are GONE.
            ivBack.visibility = if (position == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            ivNext.visibility = if (position == state.presetList.size - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    // update shutter button
    fun updateShutterButton() {
        binding?.apply {
            // While a live photo is recording, the shot button gives way to the loading view,
            // whose animation starts and stops together with its visibility.
            if (state.recordingLivePhoto) {
                ivPresetShot.visibility = View.GONE
                vLiveLoadingBtn.visibility = View.VISIBLE
                vLiveLoadingBtn.startLoading()
            } else {
                ivPresetShot.visibility = View.VISIBLE
                vLiveLoadingBtn.visibility = View.GONE
                vLiveLoadingBtn.stopLoading()
            }
            // The brand shutter image needs both the preference and a non-recording state;
            // otherwise it is GONE.
            if (CameraPrefs.isUseBridaviaShutterStyle() && !state.recordingLivePhoto) {
                ivShutterStyle.visibility = View.VISIBLE
                ivShutterStyle.setImageResource(R.drawable.shot_brand_name_default)
            } else {
                ivShutterStyle.visibility = View.GONE
            }
        }
    }

    inner class PresetSamplePagerAdapter :
        RecyclerView.Adapter<PresetSamplePagerAdapter.PresetSampleHolder>() {
        override fun onBindViewHolder(holder: PresetSampleHolder, position: Int) {
            holder.bind()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetSampleHolder {
            return PresetSampleHolder(
                RecycleItemBraviNorSampleViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * The page count is read from whichever state render stored last.
         */
        override fun getItemCount(): Int {
            return state.presetList.size
        }

        inner class PresetSampleHolder(val binding: RecycleItemBraviNorSampleViewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Each page holder keeps its own tips adapter, laid out as a horizontal row, and
             * points it at a new preset on every bind.
             */
            val tipsAdapter = PresetTipsAdapter()

            init {
                binding.rvTipList.also {
                    it.adapter = tipsAdapter
                    it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
                }
            }

            fun bind() {
                // Uses layoutPosition rather than the bind position argument; a list entry that is
                // not BraviNorListBean2 throws here.
                val bindingPreset = state.presetList[layoutPosition]
                // Assigning the preset refreshes the tips only when its id differs from the one
                // shown before; see the setter below.
                tipsAdapter.preset = bindingPreset
                binding.apply {
                    // Both images go through UrlUtil.printThumbPreviewUrl and show the logo
                    // placeholder until Glide delivers the result.
                    Glide.with(ivThumb).load(UrlUtil.printThumbPreviewUrl(bindingPreset.thumbPath.safeText()))
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(ivThumb)
                    Glide.with(ivEffect).load(UrlUtil.printThumbPreviewUrl(bindingPreset.picturePath.safeText()))
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(ivEffect)
                    tvName.text = bindingPreset.name.safeText()
                }
            }
        }
    }

    inner class PresetTipsAdapter : RecyclerView.Adapter<PresetTipsAdapter.TipViewHolder>() {
        /**
         * Comparing by id means that rebinding to the same preset, or to another object with an
         * equal id, skips notifyDataSetChanged; going from null to null also returns early.
         */
        var preset: BraviNorListBean2? = null
            set(value) {
                if (field?.id == value?.id) return
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
            return TipViewHolder(
                RvItemPageCamreaPresetSampleViewTipsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
            holder.bindTip(position)
        }

        override fun getItemCount(): Int {
            // Zero when there is no preset or no tips; otherwise the tips are parsed again on each
            // call.
            return preset?.tips?.toTipList()?.size ?: 0
        }

        inner class TipViewHolder(val binding: RvItemPageCamreaPresetSampleViewTipsBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bindTip(position: Int) {
                // Parses the tips again and indexes the result by position, so it relies on
                // getItemCount having been computed from the same preset's tips.
                val tips = preset?.tips ?: return
                binding.root.text = tips.toTipList()[position]
            }
        }
    }
}
