/*
 * Shows a list of feature banners in a RecyclerView, each with an image sized from its item, a
 * name and an optional subtitle. ListAdapter keeps the submitted list and diffs each new
 * submission with the item callback passed in. onCreateViewHolder inflates one binding per holder.
 * onBindViewHolder passes only the position, and the holder reads the item from currentList and
 * writes it into its views.
 */
package app.ui.featurebanner

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PagePurchaseFeatureBannerViewBinding

import app.shader.DensityUtil
import common.UrlUtil

class FeatureBannerAdapter(
    diffCallback: DiffUtil.ItemCallback<FeatureBannerItem>
) : ListAdapter<FeatureBannerItem, FeatureBannerAdapter.BannerViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            PagePurchaseFeatureBannerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Inner so that bind can read the adapter's currentList directly from a position.
     */
    inner class BannerViewHolder(
        val binding: PagePurchaseFeatureBannerViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = currentList[position]
            // The sizes go through DensityUtil.toPx, and layout params change only when the view's
            // current size differs. Before its first layout the view is 0 by 0, so any non-zero
            // target updates the params; a recycled view that already has the target size skips
            // requestLayout.
            DensityUtil.toPx(item.bannerWidth).let {
                DensityUtil.toPx(item.bannerHeight).let { it2 ->
                    if (binding.ivBanner.width != it || binding.ivBanner.height != it2) {
                        val lp = binding.ivBanner.layoutParams
                        lp.width = it
                        lp.height = it2
                        binding.ivBanner.requestLayout()
                    }
                }
            }

            // The placeholder shows until the image at the built URL loads; loading into the same
            // view again on rebind replaces the holder's earlier request.
            Glide.with(binding.ivBanner)
                .load(UrlUtil.buildUrl(item.featureUrl))
                .placeholder(R.drawable.purchase_vip_banner_logo)
                .into(binding.ivBanner)

            binding.tvName.text = item.featureName

            // An empty or null subtitle hides the view; a non-empty one writes the text and
            // shows the view again, since a recycled holder may have been hidden earlier.
            if (TextUtils.isEmpty(item.featureSubTitle)) {
                binding.tvSubTitle.visibility = View.GONE
            } else {
                binding.tvSubTitle.text = item.featureSubTitle
                binding.tvSubTitle.visibility = View.VISIBLE
            }
        }
    }
}
