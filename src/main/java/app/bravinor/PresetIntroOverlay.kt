/*
 * Shows a paged introduction to the camera color presets inside an overlay root supplied by the
 * caller. refresh reads presetState and either inflates the overlay through show or removes it.
 * show builds one indicator dot per preset and attaches a ViewPager2 whose pages are bound from
 * presetState.presets. It keeps the dots and presetState.currentIndex in step with the selected
 * page. presetState must be set before show runs, because the adapter, indicators and click
 * handlers all dereference it with !!.
 */
package app.bravinor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.shader.DensityUtil
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFilterPresetIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageBraviNorIntroduceBinding

class PresetIntroOverlay {

    /**
     * Supplies the pages, the remembered page index and the enabled flag; refresh does nothing
     * while this is null.
     */
    var presetState: PresetIntroState? = null

    /**
     * Set while the overlay is inflated; show uses it as its already-shown guard, and refresh
     * clears it after removing the view.
     */
    private var binding: PageCameraOverlayFeatureFilterPresetIntroduceViewBinding? = null
    /**
     * Indicator views in page order, rebuilt by buildIndicators on each show.
     */
    private val indicators = ArrayList<ImageView>()

    inner class PresetAdapter() : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
        inner class PresetViewHolder(val binding: RecycleItemPageBraviNorIntroduceBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                // Page positions map one-to-one onto presets, so position 2 shows the third
                // preset.
                val item = presetState!!.presets[position]
                binding.ivIcon.setImageResource(item.iconResId)
                binding.ivPreview.setImageResource(item.imageResId)
                binding.tvTitle.setText(item.titleResId)
                binding.tvDescription.setText(item.descriptionResId)
            }
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return presetState!!.presets.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            return PresetViewHolder(
                RecycleItemPageBraviNorIntroduceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    fun onUseClick(v: View) {
        presetState!!.onUse()
    }

    fun onCancelClick(v: View) {
        presetState!!.onConfirm()
    }

    private fun deselectIndicators(indicators: List<ImageView>?) {
        if (indicators == null) {
            return
        }
        for (i in indicators.indices) {
            val indicator = indicators[i]
            indicator.isSelected = false
        }
    }

    /**
     * Clears the old dots, then creates one 20×6 dp dot with 1 dp side margins for each preset;
     * the selector drawable changes its look with isSelected. presets must not be empty, because
     * the first dot is selected without a check.
     */
    private fun buildIndicators(wrapLayout: ViewGroup) {
        val indicators = indicators
        binding!!.llIndicator.removeAllViews()
        indicators.clear()
        for (i in presetState!!.presets.indices) {
            val indicator = ImageView(wrapLayout.context)
            val layoutParams = RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DensityUtil.dpToPx(1f)
            layoutParams.rightMargin = DensityUtil.dpToPx(1f)
            layoutParams.height = DensityUtil.dpToPx(6f)
            layoutParams.width = DensityUtil.dpToPx(20f)
            indicator.layoutParams = layoutParams
            indicator.setImageResource(R.drawable.selector_page_purchase_banner_indicator)
            indicators.add(indicator)
            binding!!.llIndicator.addView(indicator)
        }
        indicators[0].isSelected = true
    }

    fun show(overlayRoot: ViewGroup) {
        // Returning here stops a repeated refresh, while the overlay is enabled, from inflating a
        // second copy.
        if (binding != null) return
        // attachToRoot is true, so the inflated root is already a child of overlayRoot, which is
        // the view that refresh later removes.
        binding = PageCameraOverlayFeatureFilterPresetIntroduceViewBinding.inflate(
            LayoutInflater.from(overlayRoot.context), overlayRoot, true
        )
        buildIndicators(overlayRoot)
        
        binding!!.vpPreset.adapter = PresetAdapter()
        binding!!.vpPreset.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                deselectIndicators(indicators)
                // Only the dot for the new page stays selected; for example, moving to page 3
                // clears all six dots and selects indicators[3].
                val index = position % indicators.size
                if (index < indicators.size) {
                    indicators[index].isSelected = true
                }

                // Stored so that a later show reopens on the same page and onConfirm applies this
                // preset.
                presetState!!.currentIndex = position
            }
        })
        // Jumps without animation to the remembered page, and the callback registered above moves
        // the dots; for index 0 the first dot is already selected by buildIndicators.
        binding!!.vpPreset.setCurrentItem(presetState!!.currentIndex, false)

        binding!!.tvUse.setOnClickListener { onCancelClick(it) }
        binding!!.ivCancel.setOnClickListener { onUseClick(it) }
    }

    fun refresh(overlayRoot: ViewGroup) {
        presetState?.let {
            if (it.enabled) {
                show(overlayRoot)
            } else if (binding != null) {
                overlayRoot.removeView(binding!!.root)
                // Clearing binding lets the next enabled refresh inflate a fresh view.
                binding = null
            }
        }
    }
}
