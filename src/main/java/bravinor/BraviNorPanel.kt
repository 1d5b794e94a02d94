/*
 * Shows an overlay with a horizontal pager of preset samples and sends its buttons to a
 * BraviNorState. Each page has a thumbnail, an effect image, a name and a row of tips. The state
 * must be assigned before attach or any click, because every handler reads it. Swipes and arrow
 * taps both go through the pager callback into state.selectPreset and then updateArrows.
 * updateVisibility inflates the layout into the parent while the state is enabled, and removes it
 * and drops the binding when it is not.
 */
package bravinor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.camera.prefs.CameraPrefs
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorSampleViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageCamreaPresetSampleViewTipsBinding
import ext.safeText
import ext.toTipList
import common.UrlUtil
import java.util.Objects

class BraviNorPanel {

    fun onPresetBackClick(view: View) = state.reset()
    fun onPresetFrontClick(view: View) = state.onFrontPreset()
    fun onShotClick(view: View) = state.onShot()
    /**
     * Steps one page back; at index 0 nothing happens.
     */
    fun onPreviousSampleClick(binding: PageCameraOverlayFeaturePresetSampleViewBinding, view: View) {
        val prevIndex = state.presetIndex - 1
        if (prevIndex >= 0) {
            binding.vpSample.currentItem = prevIndex
            state.selectPreset(prevIndex)
        }
    }
    fun onNextSampleClick(binding: PageCameraOverlayFeaturePresetSampleViewBinding, view: View) {
        val nextIndex = state.presetIndex + 1
        // With presets null the bound is 0, so presetIndex 0 gives nextIndex 1 and the step is
        // refused; with 5 presets, index 4 cannot advance.
        if (nextIndex <= (state.presets?.size ?: 1) - 1) {
            binding.vpSample.currentItem = nextIndex
            state.selectPreset(nextIndex)
        }
    }

    /**
     * Non-null only while the layout is inflated into a parent; attach and updateVisibility use it
     * as the attached flag.
     */
    private var binding: PageCameraOverlayFeaturePresetSampleViewBinding? = null
    lateinit var state: BraviNorState

    fun onPageSelected(position: Int) {
        updateArrows(position)
    }

    fun attach(parent: ViewGroup) {
        // Guards against inflating and registering listeners twice when attach is called while the
        // panel is already shown.
        if (binding == null) {
            binding = PageCameraOverlayFeaturePresetSampleViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            ).apply {
                vpSample.adapter = PresetAdapter()
                // 页面事件监听
                ivPresetBack.setOnClickListener(::onPresetBackClick)
                ivPresetFront.setOnClickListener(::onPresetFrontClick)
                ivPresetShot.setOnClickListener(::onShotClick)
                ivBack.setOnClickListener { onPreviousSampleClick(this, it) }
                ivNext.setOnClickListener { onNextSampleClick(this, it) }
                // ViewPager
                vpSample.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        state.selectPreset(position)
                        this@BraviNorPanel.onPageSelected(position)
                    }
                })
                vpSample.setCurrentItem(state.presetIndex, false)
                // shutter
                ivShutterStyle.isGone = !CameraPrefs.isUseBridaviaShutterStyle()
            }
            // Called directly as well, because the pager may report no page change when the saved
            // index is the page already shown, such as 0.
            updateArrows(state.presetIndex)
        }
    }

    fun updateVisibility(parent: ViewGroup) {
        when (state.isEnabled) {
            false -> {
                binding?.let {
                    // Dropping the binding lets the next enabled update inflate a fresh layout
                    // with new listeners.
                    parent.removeView(it.root)
                    binding = null
                }
            }

            true -> {
                attach(parent)
            }
        }
    }

    fun updateArrows(position: Int) {
        binding?.apply {
            ivBack.isGone = position == 0
            // With no presets the last index counts as 0, so page 0 hides the next arrow; with 3
            // presets it hides at position 2.
            ivNext.isGone = position == (state.presets?.size ?: 1) - 1
        }
    }

    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

        override fun onBindViewHolder(
            holder: PresetViewHolder,
            position: Int
        ) {
            holder.bind()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PresetViewHolder {
            return PresetViewHolder(
                Objects.requireNonNull(
                    RecycleItemBraviNorSampleViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            )
        }

        /**
         * An empty or null preset list gives an empty pager.
         */
        override fun getItemCount(): Int = state.presets.orEmpty().size

        inner class PresetViewHolder(val binding: RecycleItemBraviNorSampleViewBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Each page owns its tips adapter and horizontal list, set up once when the holder is
             * created and reused on every bind.
             */
            private val tipsAdapter = TipsAdapter()

            init {
                binding.rvTipList.apply {
                    adapter = tipsAdapter
                    layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                }
            }

            fun bind() {
                // Looks up the preset by the holder's layout position in the shared list; nothing
                // is bound when presets is null.
                val preset = state.presets?.get(this.layoutPosition)
                if (preset != null) {
                    tipsAdapter.setPreset(preset)
                    binding.apply {
                        Glide.with(binding.ivThumb)
                            .load(UrlUtil.toUrl(preset.thumbPath.safeText()))
                            .placeholder(R.drawable.store_lens_graphic_logo)
                            .into(binding.ivThumb)

                        Glide.with(binding.ivEffect)
                            .load(UrlUtil.toUrl(preset.picturePath.safeText()))
                            .placeholder(R.drawable.store_lens_graphic_logo)
                            .into(binding.ivEffect)

                        tvName.text = preset.name.safeText()
                    }
                }
            }
        }
    }

    inner class TipsAdapter : RecyclerView.Adapter<TipsAdapter.TipViewHolder>() {

        private var preset: BraviNorListBean2? = null

        fun setPreset(value: BraviNorListBean2?) {
            // Only a change of id triggers a refresh. A preset with the same id keeps the tips
            // already shown, while switching to another preset or to null reloads the list.
            if (preset?.id != value?.id) {
                preset = value
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(
            holder: TipViewHolder,
            position: Int
        ) {
            holder.bindTip(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TipViewHolder {
            return TipViewHolder(
                Objects.requireNonNull(
                    RvItemPageCamreaPresetSampleViewTipsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            )
        }

        /**
         * The count and bindTip both build the list from tips with toTipList, so position indexes
         * the same list that the count came from.
         */
        override fun getItemCount(): Int = preset?.tips.toTipList().size

        inner class TipViewHolder(val binding: RvItemPageCamreaPresetSampleViewTipsBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bindTip(position: Int) {
                preset?.let {
                    it.tips?.let { array ->
                        binding.root.text = array.toTipList()[position]
                    }
                }
            }
        }
    }
}
