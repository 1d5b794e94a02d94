/*
 * Shows a pager of filter sample images with a row of dot indicators, for either the normal or the
 * DSLR camera view model. While the state is shown, render builds the pager and dots once and
 * resizes the dots on every call so the one at state.index is wide. When the state hides the
 * overlay, render removes the view and drops the binding. Swipes and taps are turned into the
 * matching action for whichever view model type is set, and the overlay's look changes only
 * through later render calls.
 */
package app.camera.filterpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.commonViews.ScaleImageView
import com.weltetec.depthEditor.app.page.camera.mvi.ParamValueEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRFilterPreviewAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding
import app.shader.DensityUtil as DensityUtils
import common.UrlUtil

class FilterPreviewOverlay {
    /**
     * One plain View per image URL, created in setupView and resized by updateIndicators.
     */
    val indicators = ArrayList<View>()
    /** The normal camera's (CameraViewModel2) or the DSLR camera's (DalroLorViewModel) view model. */
    lateinit var viewModel: BaseCameraViewModel
    lateinit var state: CameraImagePreviewViewState
    var binding: PageCameraOverlayFilterImagePreviewBinding? = null
    lateinit var adapter: FilterPreviewAdapter

    fun render(parent: ViewGroup, state: CameraImagePreviewViewState) {
        this.state = state
        if (state.show) {
            // On first show setupView must run before updateIndicators, since the dots and their
            // layout params only exist after it.
            setupView(parent)
            updateIndicators()
        } else {
            binding?.let { parent.removeView(it.root) }
            binding = null
        }
    }

    private fun setupView(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        val binding = PageCameraOverlayFilterImagePreviewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also {
            this.binding = it
        }

        binding ?: return

        adapter = FilterPreviewAdapter()
        binding.vp.adapter = adapter
        binding.vp.registerOnPageChangeCallback(PreviewPageListener(binding))
        binding.vp.setCurrentItem(state.index, false)

        // The dot count is fixed from imageUrlList at setup; later renders resize dots but never
        // add or remove them.
        indicators.clear()
        for (i in state.imageUrlList.indices) {
            val iv = View(parent.context).apply {
                setBackgroundResource(R.drawable.shape_rv_item_page_edit_intro_preview_indicator)
            }
            indicators.add(iv)
            binding.llIndicator.addView(iv)
        }
    }

    private fun updateIndicators() {
        for (i in indicators.indices) {
            val iv = indicators[i]
            // The cast relies on llIndicator being a LinearLayout, which gives each added view
            // LinearLayout.LayoutParams.
            val params = iv.layoutParams as LinearLayout.LayoutParams

            params.marginStart = DensityUtils.dpToPx(3.5f)
            params.marginEnd = DensityUtils.dpToPx(3.5f)

            params.height = DensityUtils.dpToPx(5f)
            // Only the dot at state.index is stretched: with index 1 of three images the widths
            // are 5, 20 and 5 dp.
            params.width = DensityUtils.dpToPx(if (i == state.index) 20f else 5f)

            iv.layoutParams = params
        }
    }

    /**
     * Any other view model type is ignored, because the when has no else branch.
     */
    private fun changeIndex(position: Int) {
        when (val vm = viewModel) {
            is CameraViewModel2 -> vm.handleAction(ParamValueEvent.ChangeFilterImagePreviewIndexAction(position))
            is DalroLorViewModel -> vm.onFilterPreviewAction(DSLRFilterPreviewAction.ChangeFilterImagePreviewIndexAction(position))
        }
    }

    /**
     * Both tap paths end here: the normal camera is told to confirm, while the DSLR camera is told
     * to reset its filter preview.
     */
    private fun confirm() {
        when (val vm = viewModel) {
            is CameraViewModel2 -> vm.handleAction(ParamValueEvent.ClickConfirmAction)
            is DalroLorViewModel -> vm.onFilterPreviewAction(DSLRFilterPreviewAction.ResetFilterPreviewAction)
        }
    }

    inner class PreviewPageListener(private val binding: PageCameraOverlayFilterImagePreviewBinding) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Fake drags are scrolls driven from code, so they are not reported as an index
            // change.
            if (!binding.vp.isFakeDragging) {
                changeIndex(position)
            }
        }
    }

    inner class FilterPreviewAdapter : RecyclerView.Adapter<FilterPreviewAdapter.FilterPreviewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FilterPreviewHolder {
            // ViewPager2 requires each page view to fill the pager, hence MATCH_PARENT in both
            // directions.
            val previewImage = ScaleImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return FilterPreviewHolder(previewImage)
        }

        override fun onBindViewHolder(holder: FilterPreviewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            // Read from the current state on each call, so it follows whichever state render
            // stored last.
            return state.imageUrlList.size
        }

        inner class FilterPreviewHolder(val previewImage: ScaleImageView) : RecyclerView.ViewHolder(previewImage) {

            fun bind(position: Int) {
                val url = UrlUtil.wrapResourcesImageUrl(state.imageUrlList[position])
                previewImage.setImageUrlPath(url)
                previewImage.disableEvent = false
                // A plain click and the view's oneClickListener both lead to confirm().
                previewImage.setOnClickListener {
                    onImageClick(it)
                }
                previewImage.oneClickListener = Runnable {
                    onPreviewClick()
                }
            }

            private fun onImageClick(view: View) {
                confirm()
            }

            fun onPreviewClick() {
                confirm()
            }

        }
    }

}
