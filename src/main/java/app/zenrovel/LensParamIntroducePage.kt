/*
 * Shows lens-parameter intro entries in a horizontal ViewPager2 inside a parent view while the
 * controller is loading, and removes them once loading stops. Controller events reach update,
 * which inflates the layout once, refreshes the arrow buttons and moves the pager to
 * controller.index. User swipes and arrow taps go the other way, setting the index or calling prev
 * and next. Each page's buttons cancel, apply the lens or preview its effect picture. The
 * controller must be assigned before show, as the adapter and listeners read it.
 */
package app.zenrovel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditLensParamsIntroduceContentBinding
import com.weltetec.depthEditor.databinding.PageEditNewLensParamIntroduceViewBinding
import app.beauty.tune.LensCustomParamsConfig
import app.zenrovel.LensParamIntroduceController.Companion.EVENT_SWITCH_ITEM
import common.UrlUtil
import text.TextFormatter

/**
 * 镜头参数介绍页，左右翻页展示各镜头参数
 */
class LensParamIntroducePage {

    var controller: LensParamIntroduceController? = null
    private var binding: PageEditNewLensParamIntroduceViewBinding? = null
    /**
     * Skips the pager's first page-selected callback after each inflate, so it cannot overwrite
     * the index the controller chose. update re-arms this flag when the view is removed.
     */
    private var ignoreSelect = true

    fun show(parent: ViewGroup) {
        if (this.binding != null) {
            return
        }

        this.binding = PageEditNewLensParamIntroduceViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        this.binding?.let { binding ->
            binding.vpZentaRel.adapter = IntroAdapter()

            // The page-change callback and arrow taps are registered only if a controller is
            // already assigned when the layout is inflated.
            controller?.let { controller ->
                binding.vpZentaRel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        if (ignoreSelect) {
                            ignoreSelect = false
                            return
                        }

                        // A swipe writes the index directly without dispatching an event, so only
                        // the arrows are refreshed here.
                        controller.index = position
                        updateArrows()
                    }
                })

                binding.ivBack.setOnClickListener {
                    controller.prev()
                }

                binding.ivNext.setOnClickListener {
                    controller.next()
                }
            }
        }
    }

    fun update(event: Event, parent: ViewGroup) {
        controller?.let { controller ->
            if (controller.isLoading) {
                show(parent)
                updateArrows()

                // The extra is present only on the controller's prev/next event, so a step
                // animates, while opening or a plain refresh jumps without animation.
                val switchItem = event.getExtraInfoAs(Any::class.java, EVENT_SWITCH_ITEM)
                binding?.let { binding ->
                    if (switchItem != null) {
                        // Posted to the view's message queue so it runs after the current pass.
                        // The check skips it when a swipe already put the pager on that item.
                        binding.vpZentaRel.post {
                            if (binding.vpZentaRel.currentItem != controller.index) {
                                binding.vpZentaRel.setCurrentItem(controller.index)
                            }
                        }
                    } else {
                        binding.vpZentaRel.post {
                            if (binding.vpZentaRel.currentItem != controller.index) {
                                binding.vpZentaRel.setCurrentItem(controller.index, false)
                            }
                        }
                    }
                }
            } else {
                // When not loading, the layout is removed and ignoreSelect is re-armed for the
                // next show.
                binding?.let { binding ->
                    ignoreSelect = true
                    parent.removeView(binding.root)
                    this.binding = null
                }
            }
        }
    }

    private fun updateArrows() {
        controller?.let { controller ->
            binding?.let { binding ->
                binding.ivBack.isVisible = (controller.index != 0)
                // For example, with 3 entries, index 0 hides the back arrow and index 2 hides the
                // next arrow.
                binding.ivNext.isVisible = (controller.index != (controller.beans.size - 1))
            }
        }
    }

    private inner class IntroAdapter : RecyclerView.Adapter<IntroAdapter.IntroViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
            return IntroViewHolder(PageEditLensParamsIntroduceContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * Reads the controller with !!, so it must be assigned before the pager asks for its
         * count.
         */
        override fun getItemCount(): Int = controller!!.beans.size

        inner class IntroViewHolder(val binding: PageEditLensParamsIntroduceContentBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                controller?.let { controller ->
                    val bean = controller.beans[position]

                    binding.ivCancel.setOnClickListener {
                        controller.cancel()
                    }
                    binding.llUse.setOnClickListener {
                        controller.applyLens(bean)
                    }
                    binding.ivEffect.setOnClickListener {
                        // Opens the preview with this entry's effectUrl as the only picture,
                        // starting at the first.
                        controller.pageContext.layerManager.picturePreview.showPictures(listOf(bean.effectUrl), 0)
                    }

                    // Subscribers, or any entry whose model is not pro, see the use label without
                    // the VIP icon; others see the try label with it. The model lookup must
                    // succeed for every entry, as it is read with !!.
                    if (BillingManager.getInstance().isSubscribed || !LensCustomParamsConfig.instance.getModelByKey(bean.lensParamId)!!.isPro) {
                        binding.tvUse.setText(R.string.page_edit_presets_introduce_dialog_use)
                        binding.ivVipIcon.isVisible = false
                    } else {
                        binding.tvUse.setText(R.string.page_edit_presets_introduce_dialog_try)
                        binding.ivVipIcon.isVisible = true
                    }

                    binding.tvDescribe.text = TextFormatter.format(bean.lensParamDescribe)
                    binding.tvName.text = TextFormatter.format(bean.lensParamName)

                    Glide.with(binding.ivThumb)
                        .load(UrlUtil.toFullUrl(bean.iconUrl))
                        .placeholder(R.drawable.store_thumbnail_logo)
                        .into(binding.ivThumb)

                    Glide.with(binding.ivEffect)
                        .load(UrlUtil.toFullUrl(bean.effectUrl))
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivEffect)
                }
            }
        }
    }
}
