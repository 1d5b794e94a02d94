/*
 * Shows a two-page guide overlay inside a parent view, driven by a FlagState. `render` adds the
 * layout while `show` is true and removes it when `show` turns false. Inflation sets up four
 * things: a ViewPager2 backed by `GuideAdapter`, a page callback that moves the selected indicator
 * once a scroll settles, close listeners, and one indicator image per page. The fixed `guidePages`
 * list is shared by the adapter, the indicator builder and the next-button logic. `setViewModel`
 * must run before any click, since `viewModel` is lateinit.
 */
package app.camera.guide2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.guide3.GuideModel
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.FlagState
import com.weltetec.depthEditor.databinding.BaseGuideViewBinding
import com.weltetec.depthEditor.databinding.RecyclerItemGuideViewBinding
import app.shader.DensityUtil

class GuideView {
    private lateinit var state: FlagState
    /**
     * Its size sets the pager item count, the number of indicators and which position counts as
     * the last page.
     */
    private val guidePages = listOf(
        GuideModel.PageItem(
            R.drawable.popup_img_balance1,
            R.string.page_camera_potrait_mode_guide_desc_1
        ),
        GuideModel.PageItem(
            R.drawable.popup_img_balance3,
            R.string.page_camera_potrait_mode_guide_desc_3
        )
    )
    private var binding: BaseGuideViewBinding? = null
    /**
     * Index i holds the indicator for page i; it stays null until `buildIndicators` runs.
     */
    private var indicators: ArrayList<ImageView>? = null
    private lateinit var viewModel: BaseCameraViewModel

    fun setViewModel(viewModel: BaseCameraViewModel) {
        this.viewModel = viewModel
    }

    fun render(parent: ViewGroup, state: FlagState) {
        this@GuideView.state = state
        // Dropping the binding on hide means the next show inflates afresh, rebuilding adapter,
        // callback and indicators.
        if (!state.show) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }
        // The guide is inflated only once while it stays shown, so repeated renders reuse the
        // current binding.
        if (binding == null) inflateView(parent)
    }

    fun inflateView(parent: ViewGroup) {
        // With attachToParent set to true, the inflated root is added to the parent here, so
        // `render` needs no `addView`.
        BaseGuideViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            .apply {
                // Assigned first so that `buildIndicators` below finds a non-null binding and
                // passes its guard.
                binding = this
                tvTitle.setText(R.string.page_camera_potrait_mode_guide_title)

                viewPager.adapter = GuideAdapter()

                viewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // Zero pixel offset means a page sits exactly in place. After a swipe from
                        // page 0 to page 1, the final call has position 1 and offset 0, so every
                        // indicator is cleared and then indicator 1 is selected.
                        if (positionOffsetPixels == 0) {
                            resetIndicators()
                            indicators?.get(position)?.isSelected = true
                        }
                    }
                })

                // Both the cancel icon and taps on the overlay background dispatch CloseGuide.
                arrayOf(ivCancel, root).forEach {
                    it.setOnClickListener { v ->
                        onNextClick(v)
                    }
                }

                buildIndicators(parent)
            }
    }

    private fun buildIndicators(parent: ViewGroup) {
        if (binding == null) return
        // Starts from an empty list and an empty container, so each call leaves exactly one
        // indicator per page.
        indicators = ArrayList()
        binding?.llIndicator?.removeAllViews()
        indicators?.clear()
        for (i in guidePages.indices) {
            val imageView = ImageView(parent.context)
            val layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            // Each indicator is a bar 20 dp wide and 6 dp tall, with 1 dp of space on each side.
            layoutParams.leftMargin = DensityUtil.dp2px(1f)
            layoutParams.rightMargin = DensityUtil.dp2px(1f)
            layoutParams.height = DensityUtil.dp2px(6f)
            layoutParams.width = DensityUtil.dp2px(20f)
            imageView.layoutParams = layoutParams
            // The selector drawable changes look with `isSelected`, which the page callback
            // toggles.
            imageView.setImageResource(R.drawable.selector_page_purchase_banner_indicator)
            indicators?.add(imageView)
            binding?.llIndicator?.addView(imageView)
        }
        // The pager opens on page 0, so its indicator starts selected.
        indicators?.get(0)?.isSelected = true
    }

    private fun onNextClick(view: View) {
        viewModel.dispatchAction(CameraAction.CloseGuide)
    }


    /**
     * Inner so it can read `guidePages`, `viewModel` and the outer binding.
     */
    inner class GuideAdapter : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = RecyclerItemGuideViewBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).let {
            GuideViewHolder(it)
        }

        override fun getItemCount(): Int = guidePages.size

        inner class GuideViewHolder(
            val binding: RecyclerItemGuideViewBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.tvNext.setOnClickListener {
                    onNextClicked(it)
                }
            }

            private fun onNextClicked(view: View) {
                // With two pages, a tap on page 0 gives 1 ≤ 1 and moves to page 1. A tap on page 1
                // gives 2 > 1, falls to the second branch, and dispatches CloseGuide.
                if (layoutPosition + 1 <= guidePages.size - 1) {
                    // Expects the guide to be shown, because the outer binding is non-null only
                    // then.
                    this@GuideView.binding!!.viewPager.setCurrentItem(layoutPosition + 1)
                } else if (layoutPosition == guidePages.size - 1) {
                    viewModel.dispatchAction(CameraAction.CloseGuide)
                }
            }

            fun bind() {
                // The first page gets one fixed label, the last page another, and any middle page
                // a third. Position 0 is tested first, so a single page would show the first
                // label.
                binding.tvNext.text = if (layoutPosition == 0) "开始" else if (layoutPosition == itemCount - 1) "结束" else "继续"
                val guide = guidePages[layoutPosition]
                binding.ivPic.setImageResource(guide.picResId)
                binding.tvDesc.setText(guide.descResId)
            }

        }

        override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
            // The label and content follow `layoutPosition`, not the `position` argument.
            holder.bind()
        }

    }

    fun clearIndicatorSelection() {
        indicators?.forEach {
            it.isSelected = false
        }
    }

    /**
     * Only clears every indicator; the caller then selects the current one.
     */
    fun resetIndicators() {
        clearIndicatorSelection()
    }
}
