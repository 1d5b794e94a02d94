/*
 * Shows a GuideModel as an overlay with a title, a ViewPager2 of picture-and-text pages, a row of
 * page indicators and a cancel button. refresh() is the entry point: while the model is enabled it
 * inflates the layout once into the parent, then syncs the selected indicator and the pager to
 * model.index. When the model is absent or disabled, refresh() removes the layout and drops the
 * binding. User input only reaches the model (next, selectPage, disable), and the views catch up
 * on the next refresh().
 */
package app.guide3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.BaseGuideViewBinding
import com.weltetec.depthEditor.databinding.RecyclerItemGuideViewBinding
import app.shader.DensityUtil

open class GuideView {

    inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

        inner class PageViewHolder(val binding: RecyclerItemGuideViewBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The Next button only advances the model; the pager moves when refresh() later
             * applies model.index.
             */
            init {
                binding.tvNext.setOnClickListener {
                    model?.next()
                }
            }

            fun bind() {
                // The label is set before the model check, so it is written even when there is no
                // model to supply picture and text.
                val position = adapterPosition
                // First, last and middle pages use different button labels
                binding.tvNext.text = if (position == 0) ""
                else if (position == this@PageAdapter.itemCount - 1) "" else ""
                val item = model?.items?.get(adapterPosition) ?: return
                binding.ivPic.setImageResource(item.picResId)
                binding.tvDesc.setText(item.descResId)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            return PageViewHolder(
                RecyclerItemGuideViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            // With no model the pager has no pages.
            return model?.items?.size ?: 0
        }

    }

  /**
   * This must be set before the first enabled refresh(), because title, pages and indicator count
   * are read once at inflation.
   */
  var model: GuideModel? = null

    private var binding: BaseGuideViewBinding? = null
    private var indicators: ArrayList<ImageView>? = null

    fun resetIndicators() {
        indicators?.forEach { it.isSelected = false }
    }

    /**
     * Rebuilds the indicator row from scratch. Each dot is 20 x 6 dp with 1 dp side margins, and
     * with no model a single dot is made.
     */
    fun buildIndicators(parent: ViewGroup) {
        indicators = ArrayList()
        binding!!.llIndicator.removeAllViews()
        indicators?.clear()

        val count = model?.items?.size ?: 1

        for (i in 0 until count) {
            val indicator = ImageView(parent.context)
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DensityUtil.dpToPx(1f)
            layoutParams.rightMargin = DensityUtil.dpToPx(1f)
            layoutParams.height = DensityUtil.dpToPx(6f)
            layoutParams.width = DensityUtil.dpToPx(20f)
            indicator.layoutParams = layoutParams

            indicator.setImageResource(R.drawable.selector_page_purchase_banner_indicator)

            indicators?.add(indicator)
            binding!!.llIndicator.addView(indicator)
        }

        //默认第一个
        indicators?.get(0)?.isSelected = true
    }

    fun inflateView(parent: ViewGroup) {
        // Repeated refresh() calls reuse the existing layout, so the title, pager and indicators
        // are built only once per show.
        if (binding != null) return

        // attachToRoot is true, so the root joins the parent here, which is why refresh() removes
        // it from the same parent.
        val inflated = BaseGuideViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        // This is assigned before the setup calls below, because they dereference binding!!.
        binding = inflated

        inflated.tvTitle.text = model?.title ?: ""

        setupPager()

        buildIndicators(parent)

        bindListeners()
    }

    fun bindListeners() {
        binding!!.root.setOnClickListener(::onViewClick)
        binding!!.ivCancel.setOnClickListener(::onViewClick)
    }

    fun onViewClick(view: View) {
        when (view) {
            // Tapping either the cancel icon or the backdrop closes the guide by disabling the
            // model.
            binding!!.ivCancel, binding!!.root -> model?.disable()
        }
    }

    fun setupPager() {
        val adapter = PageAdapter()
        binding!!.viewPager.adapter = adapter
        binding!!.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Only a settled page is reported: mid-swipe frames have a nonzero pixel offset
                // and are skipped.
                if (positionOffsetPixels != 0) return
                model?.selectPage(position)
            }
        })
    }

    fun refresh(event: Event, parent: ViewGroup) {
        val m = model
        // Clearing binding here means the next enable re-inflates, picking up a fresh title,
        // adapter and indicator row.
        if (m == null || !m.enabled) {
            val current = binding ?: return
            parent.removeView(current.root)
            binding = null
            return
        }

        inflateView(parent)

        resetIndicators()
        // The same model.index drives both the highlighted dot and the pager's current page.
        indicators?.get(model?.index ?: 0)?.isSelected = true
        binding?.viewPager?.currentItem = model?.index ?: 0
    }

}
