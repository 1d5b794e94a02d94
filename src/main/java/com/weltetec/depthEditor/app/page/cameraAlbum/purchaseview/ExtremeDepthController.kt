/*
 * Shows a purchase panel inside a given parent view group, binds its prices and click actions to a
 * PurchasePresenter, and runs a looping banner carousel. The first and last banner entries act as
 * wrapped edge pages: the indicator maps pager positions to real pages, and when scrolling settles
 * on an edge page the pager jumps silently back into the real range. A Timer fires every three
 * seconds and advances the pager on the main scope, and touching the banner pauses it.
 * updateVisibility is the usual entry point: it detaches the panel when the presenter is not
 * showing, and otherwise inflates it once and refreshes the tab state. setViewModel must run
 * before any other call.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraAlbumPurchaseBannerBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import util.ViewUtils
import pager.ViewPagerHelper
import app.flags2.VersionConfig
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class ExtremeDepthController {
    /**
     * Assigned only through setViewModel, and every other method reads it, so calling them earlier
     * throws an uninitialized-property exception.
     */
    lateinit var state: PurchasePresenter
    /**
     * Non-null exactly while the panel is attached to the parent, so it doubles as the "already
     * inflated" flag.
     */
    private var binding: PageCameraAlbumPurchaseViewBinding? = null
    private var adapter: BannerAdapter? = null
    /**
     * Replaced on each startAutoScroll, because a cancelled Timer cannot schedule again.
     */
    private var timer: Timer? = null
    /**
     * Timer ticks arrive on a background thread, and launching in this main scope moves the view
     * updates onto the main thread.
     */
    private val scope = MainScope()

    @SuppressLint("ClickableViewAccessibility")
    fun inflateBanner(parent: ViewGroup) {
        // Repeated show calls reuse the attached panel instead of inflating a second copy.
        if (binding != null) {
            return
        }

        val mBinding = PageCameraAlbumPurchaseViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        adapter = BannerAdapter()
        binding = mBinding
        // The two wrapped edge entries are excluded from the dots, so five banner entries give
        // three dots.
        mBinding.indicatorView.setPageNum(state.banners.size - 2)
        mBinding.indicatorView.setCurrPage(1)
        mBinding.vpBanner.adapter = adapter
        mBinding.vpBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // With five entries, position 4 (the last edge copy) shows dot 0, position 0 shows dot
            // 2, and position 2 shows dot 1.
            override fun onPageSelected(position: Int) {
                // The pager position is stored in the presenter, where both the idle jump and the
                // auto-scroll tick read it.
                state.entryPoint = position
                if (position == state.banners.size - 1) {
                    mBinding.indicatorView.setCurrPage(0)
                } else if (position == 0) {
                    mBinding.indicatorView.setCurrPage(state.banners.size - 3)
                } else {
                    mBinding.indicatorView.setCurrPage(position - 1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state != ViewPager.SCROLL_STATE_IDLE) return
                // Jump from the wrapped edge pages back into the real range so the banner loops.
                if (this@ExtremeDepthController.state.entryPoint == this@ExtremeDepthController.state.banners.size - 1) {
                    // With five entries, settling on 4 jumps to 1 and settling on 0 jumps to 3,
                    // and neither jump animates.
                    mBinding.vpBanner.setCurrentItem(1, false)
                } else if (this@ExtremeDepthController.state.entryPoint == 0) {
                    mBinding.vpBanner.setCurrentItem(this@ExtremeDepthController.state.banners.size - 2, false)
                }
            }
        })
        // Starts on the first real page rather than on the leading edge copy.
        mBinding.vpBanner.setCurrentItem(1, false)
        mBinding.vpBanner.setOnTouchListener { _, event ->
            // Pause auto-scroll while the banner is being touched.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> stopAutoScroll()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoScroll()
            }
            // Returning false leaves the event to the pager, so swiping still works while the
            // timer is paused.
            false
        }
        mBinding.tvMonthlyPrice.text = state.monthlyPrice
        mBinding.tvYearlyPrice.text = state.termsText
        mBinding.tvForeverPriceOri.text = state.placeholder
        mBinding.tvMonthlyPerDayPrice.text = state.monthlyDailyPrice
        mBinding.tvYearlyPerDayPrice.text = state.yearlyDailyPrice
        mBinding.tvWatermarkPrice.text = state.originalPrice
        mBinding.tvCouponPrice.text = state.couponPrice
        mBinding.tvRestore.visibility = if (FeatureFlags.shouldHideRestore()) View.GONE else View.VISIBLE

        // Posting waits for layout, so the gradient gets the real text height rather than zero.
        mBinding.tvRemoveWatermark.post { applyTitleGradient(mBinding) }

        if (FeatureFlags.shouldShrinkPriceText()) {
            mBinding.tvMonthlyPrice.textSize = 15f
            mBinding.tvYearlyPrice.textSize = 15f
            mBinding.tvForeverPrice.textSize = 15f
        }

        mBinding.llMonthlyTab.setOnClickListener { state.buyMonthly() }
        mBinding.llYearlyTab.setOnClickListener { state.buyYearly() }
        mBinding.llForeverTab.setOnClickListener { state.buyLifetime() }
        mBinding.rlRemoveWatermark.setOnClickListener { state.buyRemoveWatermark() }
        mBinding.tvTermsOfUse.setOnClickListener { state.openPrivacyPolicy() }
        mBinding.tvRestore.setOnClickListener { state.openStoreSubscriptions() }
        mBinding.tvPrivacyPolicy.setOnClickListener { state.openUserAgreement() }
        mBinding.llCoupon.setOnClickListener { state.toggleSpecialOfferSelected() }
        mBinding.root.setOnClickListener { state.dismiss() }
        mBinding.clEditWithWatermark.setOnClickListener { state.onBackPressed() }
        mBinding.clSaveWithWatermark.setOnClickListener { state.useCoupon() }

        ViewPagerHelper.setup(mBinding.vpBanner, parent.context)

        startAutoScroll()
    }

    fun setViewModel(presenter: PurchasePresenter) {
        state = presenter
    }

    fun refresh(parent: ViewGroup) = updateVisibility(parent)

    fun updateView(parent: ViewGroup) = updateVisibility(parent)

    fun updateVisibility(parent: ViewGroup) {
        // The binding is dropped along with the view, so the next show inflates a fresh panel.
        if (!state.showing) {
            stopAutoScroll()
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        // This does nothing when the panel is already attached, so repeated calls only refresh the
        // tabs.
        inflateBanner(parent)

        refreshTabs()
    }

    fun refreshTabs() {
        // Before inflation, or after the panel is removed, there is nothing to update.
        val mBinding = binding ?: return
        mBinding.llForeverTab.isSelected = state.isLifetimeProduct
        mBinding.llYearlyTab.isSelected = state.isYearlyProduct
        mBinding.llMonthlyTab.isSelected = state.isMonthlyProduct
        mBinding.llCoupon.isSelected = state.specialOfferSelected
        mBinding.llCoupon.visibility =
            if (state.specialOfferAvailable) View.VISIBLE else View.GONE
        mBinding.tvForeverPrice.text = state.priceLabel

        // The remove-watermark row follows isPurchaseEnabled in this branch; otherwise the
        // watermark controls are driven by openType through the ViewUtils helpers.
        if (VersionConfig.isVersionA()) {
            mBinding.rlRemoveWatermark.visibility =
                if (state.isPurchaseEnabled) View.VISIBLE else View.INVISIBLE
        } else {
            ViewUtils.setVisibilityGone(mBinding.tvRemoveWatermark, true)
            ViewUtils.setVisibilityInvisible(mBinding.rlRemoveWatermark, false)
            ViewUtils.setVisibilityGone(
                mBinding.clSaveWithWatermark,
                state.openType == PurchaseOption.Common
            )
            ViewUtils.setVisibilityGone(
                mBinding.clEditWithWatermark,
                (state.openType == PurchaseOption.FromEdit)
            )
        }
    }

    fun startAutoScroll() {
        // Cancelling first keeps repeated starts, such as one on each touch release, from stacking
        // several timers.
        timer?.cancel()
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                scope.launch {
                    binding?.apply {
                        // With five entries, a tick at 3 moves to 4, and the idle listener then
                        // jumps back to 1; at the last index the tick does nothing.
                        val next: Int = state.entryPoint + 1
                        if (next < state.banners.size) {
                            vpBanner.setCurrentItem(next, true)
                        }
                    }
                }
            }
        }, 3000, 3000)
    }

    fun stopAutoScroll() {
        // The cancelled timer stays in the field until startAutoScroll replaces it.
        timer?.cancel()
    }

    private fun applyTitleGradient(binding: PageCameraAlbumPurchaseViewBinding) {
        // The gradient runs vertically across the text height, from the lighter to the darker
        // shade, and CLAMP holds the end colours beyond that range.
        binding.tvRemoveWatermark.paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            binding.tvRemoveWatermark.height.toFloat(),
            Color.parseColor("#FFFBF0"),
            Color.parseColor("#FFDB84"),
            Shader.TileMode.CLAMP
        )
        binding.tvRemoveWatermark.invalidate()
    }

    inner class BannerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            // The count includes both wrapped edge entries, so pager positions index straight into
            // banners.
            return state.banners.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Each page is keyed by its own root view, which is what instantiateItem returns.
            return view == any
        }

        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            // Inflating with attach set to true adds the page to the pager before its content is
            // filled in.
            val itemBinding = RecycleItemCameraAlbumPurchaseBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            val bannerInfo = state.banners[position]

            itemBinding.ivBanner.setImageResource(bannerInfo.bannerResId)
            itemBinding.tvTitle.setText(bannerInfo.titleResId)
            itemBinding.ivIcon.setImageResource(bannerInfo.iconResId)
            return itemBinding.getRoot()
        }

        override fun destroyItem(parent: ViewGroup, position: Int, any: Any) {
            // Removes the root view that instantiateItem returned for this page.
            parent.removeView(any as View)
        }
    }
}
