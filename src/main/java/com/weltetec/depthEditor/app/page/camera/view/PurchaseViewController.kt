/*
 * Shows a purchase overlay inside a parent view group and wires its banner, price labels and
 * buttons to the CameraPurchaseModel held in state, which must be assigned before render is first
 * called. render drives the lifecycle: when the view state says hide, it stops the timer,
 * unregisters the model and detaches the layout; otherwise it registers the model, inflates once
 * and refreshes the tab selection. The banner list carries one extra page at each end, and the
 * pager jumps from those edge pages to their real counterparts so that paging loops. A Timer moves
 * the pager forward every three seconds, and touching the pager pauses it.
 */
package com.weltetec.depthEditor.app.page.camera.view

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
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumPurchaseViewState
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraAlbumPurchaseBannerBinding
import app.flags2.VersionConfig
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pager.ViewPagerHelper
import app.camera.purchase.CameraPurchaseModel
import util.ViewUtils
import java.util.Timer
import java.util.TimerTask

@SuppressLint("ClickableViewAccessibility")
class PurchaseViewController {

    /**
     * Being lateinit, reading it before it is assigned throws, and inflateView, render and the
     * adapter all read it.
     */
    lateinit var state: CameraPurchaseModel

    /**
     * Timer callbacks run on the Timer's own thread, so they launch in this scope to reach the
     * ViewPager on the main thread.
     */
    private val scope = MainScope()

    /**
     * Non-null only while the overlay is attached; inflateView, updateTabs and the timer task all
     * check it before touching views.
     */
    private var binding: PageCameraAlbumPurchaseViewBinding? = null

    fun inflateView(parent: ViewGroup) {
        // Repeated show renders keep the existing layout instead of inflating it again and adding
        // listeners twice.
        if (binding != null) {
            return
        }
        // attachToParent is true, so the layout is added to parent here, and render later removes
        // this same root.
        binding = PageCameraAlbumPurchaseViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, true
        )
        bannerAdapter = BannerAdapter()
        val b = binding ?: return
        b.root.setOnClickListener { v -> consumeClick(v) }
        // The two edge copies are not counted as dots, so five banner entries give three indicator
        // dots.
        b.indicatorView.setPageNum(state.banners.size - 2)
        b.indicatorView.setCurrPage(1)
        b.vpBanner.adapter = bannerAdapter

        b.vpBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // With five entries, position 4 (the trailing copy of the first page) lights dot 0,
            // position 0 (the leading copy of the last page) lights dot 2, and position 2 lights
            // dot 1.
            override fun onPageSelected(position: Int) {
                state.selectedIndex = position
                if (position == state.banners.size - 1) {
                    b.indicatorView.setCurrPage(0)
                } else if (position == 0) {
                    b.indicatorView.setCurrPage(state.banners.size - 3)
                } else {
                    b.indicatorView.setCurrPage(position - 1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Jump from the edge pages back to their counterparts so the banner loops
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // With five entries, settling on index 4 jumps without animation to 1, and
                    // settling on index 0 jumps to 3.
                    if (this@PurchaseViewController.state.selectedIndex == this@PurchaseViewController.state.banners.size - 1) {
                        b.vpBanner.setCurrentItem(1, false)
                    } else if (this@PurchaseViewController.state.selectedIndex == 0) {
                        b.vpBanner.setCurrentItem(this@PurchaseViewController.state.banners.size - 2, false)
                    }
                }
            }
        })
        // Starts on the first real page rather than the leading copy.
        b.vpBanner.setCurrentItem(1, false)
        // Returns false so the pager still handles the drag; auto scroll pauses while a finger is
        // down and restarts on release or cancel.
        b.vpBanner.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoScroll()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    startAutoScroll()
                }
            }
            false
        }

        // The click handlers below keep this instance even if state is reassigned later.
        val model = state

        b.tvMonthlyPrice.text = model.priceText
        b.tvYearlyPrice.text = model.trialText
        b.tvForeverPriceOri.text = model.getDefaultText()
        b.tvMonthlyPerDayPrice.text = model.monthlyPerDayPrice
        b.tvYearlyPerDayPrice.text = model.yearlyPerDayPrice
        b.tvWatermarkPrice.text = model.getSubscriptionLabel()
        b.tvCouponPrice.text = model.getCouponPriceText()
        b.tvRestore.visibility = if (FeatureFlags.isRestoreHidden()) View.GONE else View.VISIBLE

        // Posting waits for layout so that the view has a non-zero height for the gradient.
        b.tvRemoveWatermark.post { applyWatermarkGradient(b) }

        if (FeatureFlags.useSmallPriceText()) {
            val textSize = 15f
            b.tvMonthlyPrice.textSize = textSize
            b.tvYearlyPrice.textSize = textSize
            b.tvForeverPrice.textSize = textSize
        }

        b.llMonthlyTab.setOnClickListener { onMonthlyTabClick(model, it) }
        b.llYearlyTab.setOnClickListener { onYearlyTabClick(model, it) }
        b.llForeverTab.setOnClickListener { onForeverTabClick(model, it) }

        b.rlRemoveWatermark.setOnClickListener { onRemoveWatermarkClick(model, it) }


        b.tvTermsOfUse.setOnClickListener { onTermsOfUseClick(model, it) }
        b.tvRestore.setOnClickListener { onRestoreClick(model, it) }
        b.tvPrivacyPolicy.setOnClickListener { onPrivacyPolicyClick(model, it) }

        b.llCoupon.setOnClickListener { onCouponClick(model, it) }

        // A view holds one click listener, so this one replaces the consumeClick listener set
        // earlier on root.
        b.root.setOnClickListener { onRootClick(model, it) }
        b.clSaveWithWatermark.setOnClickListener { onSaveWithWatermarkClick(model, it) }

        ViewPagerHelper.setup(b.vpBanner, parent.context)
        startAutoScroll()
    }


    fun render(parent: ViewGroup, updateState: CameraAlbumPurchaseViewState) {
        // selectedMedia is updated on every call, including the hide path.
        state.selectedMedia = updateState.cameraMediaBean
        if (!updateState.show) {
            stopAutoScroll()
            state.unregister()
            // Clearing binding afterwards makes the next show inflate a fresh layout and makes
            // pending timer tasks do nothing.
            binding?.apply {
                parent.removeView(root)
            }
            binding = null
            return
        }
        state.register()
        inflateView(parent)
        updateTabs()
    }

    /**
     * Does nothing while the overlay is hidden, so it is safe to call at any time.
     */
    fun updateTabs() {
        binding?.let { binding ->
            val model = state
            binding.llForeverTab.isSelected = model.isLifetimePlan()
            binding.llYearlyTab.isSelected = model.isYearlyPlan()
            binding.llMonthlyTab.isSelected = model.isMonthlyPlan()
            binding.llCoupon.isSelected = model.specialOfferEnabled
            binding.llCoupon.visibility = if (model.notVip) View.VISIBLE else View.GONE
            binding.tvForeverPrice.text = model.subscriptionPrice
            if (VersionConfig.isEnabled()) {
                // INVISIBLE, unlike GONE, keeps the row's space in the layout when purchase is
                // unavailable.
                binding.rlRemoveWatermark.visibility = if (model.isPurchaseAvailable) View.VISIBLE else View.INVISIBLE
            } else {
                ViewUtils.setVisibilityGone(binding.tvRemoveWatermark, true)
                ViewUtils.setVisibilityInvisible(binding.rlRemoveWatermark, false)
                ViewUtils.setVisibilityGone(binding.clSaveWithWatermark, true)
                ViewUtils.setVisibilityGone(binding.clEditWithWatermark, false)
            }
        }
    }

    private fun consumeClick(v: View?) {

    }

    private fun onMonthlyTabClick(model: CameraPurchaseModel, view: View) {
        model.purchaseMonthly()
    }

    private fun onYearlyTabClick(model: CameraPurchaseModel, view: View) {
        model.purchaseYearly()
    }

    private fun onForeverTabClick(model: CameraPurchaseModel, view: View) {
        model.purchaseLifetime()
    }

    private fun onRemoveWatermarkClick(model: CameraPurchaseModel, view: View) {
        model.openRemoveWatermark()
    }

    private fun onTermsOfUseClick(model: CameraPurchaseModel, view: View) {
        model.openUserAgreement()
    }

    private fun onRestoreClick(model: CameraPurchaseModel, view: View) {
        model.openStore()
    }

    private fun onPrivacyPolicyClick(model: CameraPurchaseModel, view: View) {
        model.openPrivacyPolicy()
    }

    private fun onCouponClick(model: CameraPurchaseModel, view: View) {
        model.toggleSpecialOffer()
    }

    private fun onRootClick(model: CameraPurchaseModel, view: View) {
        model.onDismiss()
    }

    private fun onSaveWithWatermarkClick(model: CameraPurchaseModel, view: View) {
        model.purchaseCurrentMedia()
    }

    private fun applyWatermarkGradient(b: PageCameraAlbumPurchaseViewBinding) {
        // The gradient is vertical, from the top of the text view to its height, and CLAMP repeats
        // the end colors beyond that range.
        val gradient = LinearGradient(
            0F,
            0F,
            0F,
            b.tvRemoveWatermark.height.toFloat(),
            Color.parseColor("#FFFBF0"),
            Color.parseColor("#FFDB84"),
            Shader.TileMode.CLAMP
        )
        // Setting the shader on the text paint colors the glyphs themselves, and invalidate
        // redraws them.
        b.tvRemoveWatermark.paint.shader = gradient
        b.tvRemoveWatermark.invalidate()
    }

    private var timer: Timer? = null
    fun startAutoScroll() {
        // A cancelled Timer cannot be scheduled again, so a new one is made each time, and
        // cancelling the old one first leaves only one running.
        timer?.cancel()
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    scope.launch {
                        binding?.apply {
                            // With five entries, a timer tick on index 3 animates to 4, the
                            // trailing copy, and the idle handler then jumps back to 1.
                            val index = state.selectedIndex + 1
                            if (index < state.banners.size) {
                                vpBanner.setCurrentItem(index, true)
                            }
                        }
                    }
                }
            }, 3000, 3000)
        }
    }

    /**
     * The cancelled timer stays referenced, and startAutoScroll replaces it with a new one.
     */
    fun stopAutoScroll() {
        timer?.cancel()
    }

    private var bannerAdapter: BannerAdapter? = null
    /**
     * The page count includes the two edge copies, and each page's inflated root view serves as
     * its key object.
     */
    inner class BannerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return state.banners.size
        }


        /**
         * Inflating with attachToParent true puts the page into the container, which PagerAdapter
         * requires before returning it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val b = RecycleItemCameraAlbumPurchaseBannerBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true
            )
            val info = state.banners[position]
            b.ivBanner.setImageResource(info.bannerResId)
            b.tvTitle.setText(info.titleResId)
            b.ivIcon.setImageResource(info.iconResId)
            return b.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // obj is the root view that instantiateItem returned for this page.
            container.removeView(obj as View)
        }
    }
}
