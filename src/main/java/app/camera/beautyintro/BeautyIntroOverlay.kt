/*
 * Shows a dismissable beauty-mode introduction panel over a camera screen, driven by the view
 * state given to render, and reports each user choice to the view model as a CameraAction. render
 * inflates the panel once per visible period and refreshes the preview on every call. When the
 * state hides the panel, render removes it and drops the binding, so the next show rebuilds the
 * pager, indicators and listeners. A ViewPager2 pages through BeautyItemManager.introItems, with a
 * row of indicator images kept in step with the selected page. viewModel must be assigned before
 * any page change or click, since every handler dispatches through it.
 */
package app.camera.beautyintro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.BeautyItemManager
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureBeautyIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraBeatutyIntroduceBinding
import app.shader.DensityUtil

class BeautyIntroOverlay {
    lateinit var viewModel: BaseCameraViewModel
    lateinit var state: CameraBeautyIntroduceViewState
    var binding: PageCameraOverlayFeatureBeautyIntroduceViewBinding? = null
    /**
     * One indicator image per intro item, in item order; filled by buildIndicators, which clears
     * it before each rebuild.
     */
    val indicators = ArrayList<ImageView>()

    /**
     * The latest state is stored first because setupView, updatePreview and the click handlers all
     * read it; a repeated show call on a shown panel only refreshes the preview.
     */
    fun render(parent: ViewGroup, state: CameraBeautyIntroduceViewState) {
        this.state = state
        if (state.show) {
            setupView(parent)
            updatePreview()
        } else {
            binding?.root?.let { parent.removeView(it) }
            binding = null
        }
    }

    private fun setupView(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        // Inflated with attachToParent true, so the panel joins parent here and only render's hide
        // branch removes it.
        val binding = PageCameraOverlayFeatureBeautyIntroduceViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        ).also {
            this.binding = it
        }

        binding ?: return

        // Indicators are built before the page callback is registered, because that callback reads
        // indicators.size.
        buildIndicators(parent)

        val adapter = BeautyIntroAdapter()
        binding.vpBeauty.adapter = adapter
        binding.vpBeauty.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                resetIndicators(indicators)
                // Maps the page into the indicator range, for example page 5 with 4 indicators
                // selects indicator 1.
                val actualPosition = position % indicators.size
                if (actualPosition < indicators.size) {
                    indicators[actualPosition].setSelected(true)
                }
                // The overlay does not store the index itself; it reads positions only from state.
                viewModel.dispatchAction(CameraAction.UpdateIntroduceViewPositionAction(actualPosition))
            }
        })
        // Jumps without animation, so a rebuilt panel reopens on the item held in state.
        binding.vpBeauty.setCurrentItem(state.position, false)

        binding.tvUse.setOnClickListener {
            onUseClick(it)
        }
        binding.ivCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * The preview image is picked by state.position, which must be a valid introItems index
     * whenever showPreviewImage is true.
     */
    private fun updatePreview() {
        binding?.let {
            it.rlPreview.isVisible = state.showPreviewImage
            if (state.showPreviewImage) {
                it.ivPreview.setImageResourceId(BeautyItemManager.introItems[state.position].imageResId)
                it.ivPreview.oneClickListener = Runnable {
                    onPreviewClick()
                }
            } else {
                it.ivPreview.reset()
            }
        }
    }

    private fun onUseClick(view: View) {
        // Sends the mode of the item at state.position rather than the pager's current page.
        viewModel.dispatchAction(CameraAction.UseTeldeFenInIntroduceViewAction(BeautyItemManager.introItems[state.position].mode))
    }

    private fun onCancelClick(view: View) {
        viewModel.dispatchAction(CameraAction.ClickIntroduceCancelAction)
    }

    /**
     * Old views and list entries are removed first, so repeated calls never duplicate dots. Each
     * dot is 20 by 6 dp with 1 dp side margins and uses a selector drawable, so its look follows
     * isSelected.
     */
    private fun buildIndicators(parent: ViewGroup) {
        val binding = binding ?: return
        indicators.run {
            binding.llIndicator.removeAllViews()
            clear()
            for (i in BeautyItemManager.introItems.indices) {
                val iv = ImageView(parent.context)
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.leftMargin = DensityUtil.dpToPx(1f)
                params.rightMargin = DensityUtil.dpToPx(1f)
                params.height = DensityUtil.dpToPx(6f)
                params.width = DensityUtil.dpToPx(20f)
                iv.layoutParams = params
                iv.setImageResource(R.drawable.selector_page_purchase_banner_indicator)

                add(iv)
                binding.llIndicator.addView(iv)
            }
            // The first dot starts selected; this needs at least one intro item, otherwise
            // indexing throws.
            this[0].isSelected = true
        }
    }

    /**
     * Clears every dot so onPageSelected can then mark exactly one.
     */
    private fun resetIndicators(indicatorList: List<ImageView>) {
        indicatorList.forEach { iv ->
            iv.isSelected = false
        }
    }

    fun onPreviewClick() {
        viewModel.dispatchAction(CameraAction.ClickIntroducePreviewAction)
    }

    inner class BeautyIntroAdapter : RecyclerView.Adapter<BeautyIntroAdapter.BeautyIntroHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BeautyIntroHolder {
            val binding = RecycleItemPageCameraBeatutyIntroduceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BeautyIntroHolder(binding)
        }

        override fun onBindViewHolder(holder: BeautyIntroHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return BeautyItemManager.introItems.size
        }

        inner class BeautyIntroHolder(val binding: RecycleItemPageCameraBeatutyIntroduceBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                val beautyItem = BeautyItemManager.introItems[position]
                binding.ivIcon.setImageResource(beautyItem.iconResId)
                binding.ivPreview.setImageResource(beautyItem.imageResId)
                binding.tvTitle.setText(beautyItem.titleResId)
                binding.tvDescription.setText(beautyItem.descriptionResId)

                // A tap on the image inside a page sends ClickIntroduceItemPreviewAction, which
                // differs from the ClickIntroducePreviewAction sent by the preview in rlPreview.
                binding.ivPreview.setOnClickListener {
                    onPreviewTap(it)
                }
            }

            private fun onPreviewTap(view: View) {
                viewModel.dispatchAction(CameraAction.ClickIntroduceItemPreviewAction)
            }
        }
    }
}
