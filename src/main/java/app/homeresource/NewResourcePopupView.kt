/*
 * Renders the new-resource popup as a ViewPager2 of cards, with a dot indicator and a cancel
 * button; its data lives in the presenter held in state. refresh(parent) is the entry point: it
 * inflates and attaches the layout once while state.isPopupShown() is true, and removes it when
 * that is false. The adapter and each view holder read state.getNewResourcesList() on every count
 * and bind, so the presenter's list is the only source of card data. Cancel and card-button clicks
 * go back to the presenter through onCancel and onModelClick.
 */
package app.homeresource

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util2.FileUtils2 as FileUtils
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageHomeNewResourceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemHomeNewResourceBinding
import text.TextFormatter
import java.util.Objects

class NewResourcePopupView {
    /**
     * Must be assigned before show, refresh or any adapter call, since all of them read it.
     */
    lateinit var state: NewResourcePresenter
    private var binding: PageHomeNewResourceViewBinding? = null
    /**
     * Created once and reused across inflations, so removing and re-adding the layout keeps the
     * same adapter instance.
     */
    private val adapter = NewResourceAdapter()

    private fun onCancelClick(view: View) {
        state.onCancel()
    }

    fun show(parent: ViewGroup) {
        // This guard makes show idempotent: repeated calls while the layout is attached do
        // nothing, so no second copy is inflated into parent.
        if (binding == null) {
            binding = PageHomeNewResourceViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            ).also {
                it.vpNewResource.adapter = adapter
                it.ivCancel.setOnClickListener(this::onCancelClick)
                it.indicatorView.setDotSelectorResId(R.drawable.selector_guide_page_dot_new_resource)
                // The indicator's page count is read only here, when the layout is inflated.
                it.indicatorView.setPageNum(state.getNewResourcesList().size)
                it.indicatorView.setCurrPage(0)
                // Keeps the indicator's selected dot in step with the pager as the user swipes.
                it.vpNewResource.registerOnPageChangeCallback(IndicatorPageCallback(it))
            }
        }
    }

    fun refresh(parent: ViewGroup) {
        if (state.isPopupShown()) {
            show(parent)
            adapter.notifyDataSetChanged()
        } else {
            // Nulling the binding after removal lets the next show inflate a fresh layout with a
            // new page callback.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    private class IndicatorPageCallback(
        private val binding: PageHomeNewResourceViewBinding
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.indicatorView.setCurrPage(position)
        }
    }

    inner class NewResourceAdapter : RecyclerView.Adapter<NewResourceAdapter.NewResourceViewHolder>() {
        override fun onBindViewHolder(holder: NewResourceViewHolder, position: Int) {
            holder.bind()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewResourceViewHolder {
            return NewResourceViewHolder(
                Objects.requireNonNull(
                    RecycleItemHomeNewResourceBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            )
        }

        override fun getItemCount(): Int {
            return state.getNewResourcesList().size
        }

        inner class NewResourceViewHolder(val binding: RecycleItemHomeNewResourceBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind() {
                // layoutPosition indexes straight into the presenter's list, so that list must not
                // shrink between getItemCount and binding.
                val model: NewResourceConfigModel2 = state.getNewResourcesList()[layoutPosition]
                binding.tvTitle.text = TextFormatter.format(model.resourceTitle)
                binding.tvDescribe.text = TextFormatter.format(model.resourceTitleTips)
                // Label priority matches onModelClick. A newer required versionCode beats the pro
                // check, so versionCode 120 against a current 110 shows the update label even for
                // an unsubscribed pro item.
                if (model.versionCode > FeatureFlags.currentVersionCode()) {
                    binding.tvUseBtn.text =
                        App.instance.getString(R.string.page_home_update_popup_button_update)
                } else if (model.pro && !BillingManager.getInstance().isSubscribed) {
                    binding.tvUseBtn.text =
                        App.instance.getString(R.string.page_home_update_popup_button_try)
                } else {
                    binding.tvUseBtn.text =
                        App.instance.getString(R.string.page_home_update_popup_button_use)
                }
                // From Android P upward the formatted pictureUrl is loaded, and older versions
                // load staticThumbnailUrl; both show the logo placeholder until the image arrives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Glide.with(binding.ivEffect)
                        .load(FileUtils.getFilesFilePath(TextFormatter.format(model.pictureUrl)))
                        .placeholder(R.drawable.popup_lens_graphic_logo)
                        .into(binding.ivEffect)
                } else {
                    Glide.with(binding.ivEffect)
                        .load(FileUtils.getFilesFilePath(model.staticThumbnailUrl))
                        .placeholder(R.drawable.popup_lens_graphic_logo)
                        .into(binding.ivEffect)
                }
                binding.ivVipLabel.setImageResource(
                    if (FeatureFlags.isCnChannel() || FeatureFlags.isGlobalChannel()) {
                        R.drawable.popup_update_tag_vip_cn
                    } else {
                        R.drawable.popup_update_tag_vip
                    }
                )
                // The label shows only when both conditions hold; GONE also removes its space from
                // the layout.
                binding.ivVipLabel.visibility =
                    if (BillingManager.getInstance().isSubscribed && model.showVipLabel) {
                        View.VISIBLE
                    } else View.GONE
                binding.tvUseBtn.setOnClickListener { onItemClick(model, it) }
            }

            private fun onItemClick(model: NewResourceConfigModel2, view: View) {
                state.onModelClick(model)
            }
        }
    }

}
