/*
 * Shows an introduction overlay for beauty modes inside a camera page: a ViewPager2 with one page
 * per mode, a row of indicators, a use button, a cancel button and an enlarged preview panel. All
 * content and state come from the TeldeFenController in controller, which must be set before show
 * or any click runs, since those paths use controller!!. updateOverlay is the entry point: while
 * the controller is enabled it inflates the view once and syncs the preview panel, and once
 * disabled it removes the view. Each page change writes selectedIndex back to the controller, and
 * applySelectedMode later reads it.
 */
package camera.beauty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureBeautyIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraBeatutyIntroduceBinding
import app.shader.DensityUtil

/**
 * 美颜介绍页。
 */
class BeautyIntroOverlay {

    /**
     * Non-null exactly while the view is attached to baseView; show uses it as its already-shown
     * guard.
     */
    private var binding: PageCameraOverlayFeatureBeautyIntroduceViewBinding? = null

    var controller: TeldeFenController? = null

    val indicators = ArrayList<ImageView>()

    fun onUseClick(view: View) {
        controller!!.applySelectedMode()
    }

    fun onCancelClick(view: View) {
        controller!!.cancel()
    }

    fun onPreviewClick(controller: TeldeFenController) {
        controller.deactivate()
    }

    /**
     * Can be called repeatedly: while enabled, show returns early after the first call, so only
     * the preview panel is refreshed. When disabled, the root is removed and binding is nulled, so
     * the next enabled call inflates a fresh view and fresh indicators.
     */
    fun updateOverlay(baseView: ViewGroup) {
        val controller = controller ?: return
        if (controller.isEnabled) {
            show(baseView)
            refreshPreview()
        } else {
            binding?.apply {
                baseView.removeView(root)
                binding = null
            }
        }
    }

    fun show(baseView: ViewGroup) {
        if (binding != null) {
            return
        }
        // attachToRoot is true, so inflation adds the root to baseView; the field is set here
        // because buildIndicators reads it with !!.
        val binding = PageCameraOverlayFeatureBeautyIntroduceViewBinding.inflate(
            LayoutInflater.from(baseView.context), baseView, true
        ).also {
            binding = it
        }
        buildIndicators(baseView)
        with(binding) {
            vpBeauty.adapter = BeautyIntroAdapter()
            vpBeauty.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    deselectAll(indicators)
                    // Maps the page to its indicator; with 4 modes, position 2 selects indicator
                    // 2. Storing the position in the controller is what lets the use button apply
                    // the page on screen.
                    val index = position % indicators.size
                    if (index < indicators.size) {
                        indicators[index].isSelected = true
                    }
                    controller!!.selectedIndex = position
                }
            })
            // Restores the last chosen page, without animation, when the view is inflated again
            // after removal.
            vpBeauty.setCurrentItem(controller!!.selectedIndex, false)
            tvUse.setOnClickListener { onUseClick(it) }
            ivCancel.setOnClickListener { onCancelClick(it) }
        }
    }

    /**
     * 构建指示器
     */
    private fun buildIndicators(baseView: ViewGroup) {
        val binding = binding!!
        // Clearing the container and the list first keeps a single set of indicators when this
        // runs again; the first starts selected to match page 0.
        binding.llIndicator.removeAllViews()
        indicators.clear()
        for (i in 0 until controller!!.modes.size) {
            val indicator = ImageView(baseView.context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = DensityUtil.dp2px(1f)
                    rightMargin = DensityUtil.dp2px(1f)
                    height = DensityUtil.dp2px(6f)
                    width = DensityUtil.dp2px(20f)
                }
                setImageResource(R.drawable.selector_page_purchase_banner_indicator)
            }
            indicators.add(indicator)
            binding.llIndicator.addView(indicator)
        }
        indicators[0].isSelected = true
    }

    /**
     * A null list is ignored.
     */
    private fun deselectAll(indicators: List<ImageView>?) {
        indicators?.forEach { imageView ->
            imageView.isSelected = false
        }
    }

    private fun refreshPreview() {
        val controller = controller ?: return
        val binding = binding ?: return
        // The preview panel shows only while controller.active. Tapping it calls onPreviewClick,
        // which deactivates the controller; when inactive the preview view is reset.
        binding.rlPreview.visibility = if (controller.active) View.VISIBLE else View.GONE
        binding.ivPreview.apply {
            if (controller.active) {
                setImageResourceId(controller.previewResId)
                oneClickListener = Runnable {
                    onPreviewClick(controller)
                }
            } else {
                reset()
            }
        }
    }

    inner class BeautyIntroAdapter : RecyclerView.Adapter<BeautyIntroAdapter.BeautyIntroViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyIntroViewHolder {
            val binding = RecycleItemPageCameraBeatutyIntroduceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BeautyIntroViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BeautyIntroViewHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * Pages read controller.modes by position, so page order, indicator order and the index
         * tables in applySelectedMode all follow the same list.
         */
        override fun getItemCount(): Int = controller!!.modes.size


        inner class BeautyIntroViewHolder(val binding: RecycleItemPageCameraBeatutyIntroduceBinding) : RecyclerView.ViewHolder(binding.root) {
            private fun onItemPreviewClick(
                teldeFenInfo: TeldeFenInfo,
                view: View
            ) {
                // Stores this page's image as the controller's preview and marks it active, which
                // refreshPreview then shows.
                controller!!.activate(teldeFenInfo.imageResId)
            }

            fun bind(position: Int) {
                val info = controller!!.modes[position]
                binding.ivIcon.setImageResource(info.iconResId)
                binding.ivPreview.setImageResource(info.imageResId)
                binding.tvTitle.setText(info.titleResId)
                binding.tvDescription.setText(info.descriptionResId)
                binding.ivPreview.setOnClickListener {
                    onItemPreviewClick(info, it)
                }
            }
        }
    }
}
