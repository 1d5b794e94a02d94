/*
 * Shows a titled grid of banners split into two tabbed groups taken from a FeatureBannerBeanCN86.
 * setFeatureBannerBean must come first: it stores the bean, reports an error and stops unless
 * there are exactly two groups, and otherwise calls initView. initView builds the adapter and a
 * horizontal grid, fills the titles and submits the list for the selected group. Tapping a title
 * sets selectedGroup, resubmits that group's items, raises that title's container above the other
 * and refreshes the selected state of both titles.
 */
package app.ui.featurebanner

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.weltetec.depthEditor.app.page.purchase.vipFeatureBanner.FeatureBannerBeanCN86
import com.weltetec.depthEditor.databinding.PagePurchaseFeatureBannerItemView2Binding

import common.ErrorReporter
import util.ViewUtils

class FeatureBannerView2(context: Context) : RelativeLayout(context, null) {
    /**
     * Inflated with attach set to true, so the layout becomes a child of this view at
     * construction.
     */
    private val binding: PagePurchaseFeatureBannerItemView2Binding = PagePurchaseFeatureBannerItemView2Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until initView runs, hence the safe calls in the click handlers.
     */
    private var adapter: FeatureBannerAdapter? = null
    /**
     * Index into bannerGroupList: 0 pairs with tvTitle1/clTitle1 and 1 with tvTitle2/clTitle2.
     */
    private var selectedGroup = 0
    /**
     * lateinit, so getFeatureBannerList or initView throws if either runs before
     * setFeatureBannerBean.
     */
    private lateinit var bannerBean: FeatureBannerBeanCN86

    /**
     * Items match by name and URL, but contents compare only the name, so an item whose only
     * change is its subtitle or size counts as unchanged and is not rebound.
     */
    private class BannerDiffCallback : DiffUtil.ItemCallback<FeatureBannerItem>() {
        override fun areItemsTheSame(oldItem: FeatureBannerItem, newItem: FeatureBannerItem): Boolean {
            return TextUtils.equals(oldItem.featureName, newItem.featureName) &&
                    TextUtils.equals(oldItem.featureUrl, newItem.featureUrl)
        }

        override fun areContentsTheSame(oldItem: FeatureBannerItem, newItem: FeatureBannerItem): Boolean {
            return TextUtils.equals(oldItem.featureName, newItem.featureName)
        }
    }

    private fun onTitle1Click(v: View) {
        selectedGroup = 0
        adapter?.submitList(getFeatureBannerList())
        binding.clTitle1.bringToFront()
        updateTitleHighlight()
    }

    private fun onTitle2Click(v: View) {
        selectedGroup = 1
        adapter?.submitList(getFeatureBannerList())
        binding.clTitle2.bringToFront()
        updateTitleHighlight()
    }

    /**
     * Returns null when there are no groups or selectedGroup is out of range; submitting null
     * makes the adapter show an empty list. Every item takes the bean-wide width and height, not a
     * per-banner size.
     */
    private fun getFeatureBannerList(): List<FeatureBannerItem>? {
        val groupList = bannerBean.bannerGroupList
        if (groupList.isNotEmpty()) {
            if (selectedGroup < 0 || selectedGroup >= groupList.size) return null
            val group = groupList[selectedGroup]
            val list: MutableList<FeatureBannerItem> = ArrayList()
            for (info in group.bannerInfoList) {
                list.add(
                    FeatureBannerItem(
                        bannerBean.bannerWidth,
                        bannerBean.bannerHeight,
                        info.getBannerName(),
                        info.getBannerUrl(),
                        info.getBannerSubTitle()
                    )
                )
            }
            return list
        }
        return null
    }

    fun initView() {
        val bannerAdapter = FeatureBannerAdapter(BannerDiffCallback())
        adapter = bannerAdapter
        val lineSize = bannerBean.line
        // In a horizontal grid the span count is the number of rows, so line = 2 lays items out in
        // two rows that scroll sideways.
        val mLayoutManager: GridLayoutManager = GridLayoutManager(context, lineSize, GridLayoutManager.HORIZONTAL, false)

        binding.rvBanner.setLayoutManager(mLayoutManager)
        binding.rvBanner.setAdapter(bannerAdapter)
        bannerAdapter.submitList(getFeatureBannerList())
        binding.tvBannerTitle.text = bannerBean.getFeatureTitle()
        binding.tvTitle1.setOnClickListener { onTitle1Click(it) }
        binding.tvTitle2.setOnClickListener { onTitle2Click(it) }
        // get(0) and get(1) depend on the size check in setFeatureBannerBean.
        binding.tvTitle1.text = bannerBean.bannerGroupList.get(0).getGroupName()
        binding.tvTitle2.text = bannerBean.bannerGroupList.get(1).getGroupName()
        updateTitleHighlight()
    }

    private fun updateTitleHighlight() {
        ViewUtils.setSelectedIfChanged(binding.clTitle1, selectedGroup == 0)
        ViewUtils.setSelectedIfChanged(binding.clTitle2, selectedGroup == 1)
    }

    /**
     * A second call runs initView again with a new adapter and layout manager, but selectedGroup
     * keeps its last value.
     */
    fun setFeatureBannerBean(bannerBean: FeatureBannerBeanCN86) {
        this.bannerBean = bannerBean
        // Exactly two groups are expected, one per title tab.
        if (bannerBean.bannerGroupList.size != 2) {
            ErrorReporter.reportError()
            return
        }
        initView()
    }
}
