/*
 * Shows the lifetime-purchase screen and forwards all state and actions to a
 * LifetimePurchasePageContext taken from PageNavigator. onCreate only hands the activity to that
 * context. The layout is inflated lazily when an event of type 1 or 2 arrives, and after every
 * event the activity re-reads prices, discount and coupon state from the context. Click handlers,
 * back presses and lifecycle callbacks all route to context methods. That context must already be
 * the current page before the activity is created.
 */
package com.weltetec.depthEditor.app.page.lifetimePurchase

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.view.isVisible
import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags
import com.weltetec.depthEditor.databinding.ActivityLifetimePurchaseBinding
import java.util.Locale
import ui.page.BaseActivity

//永久页面
class LifetimePurchaseActivity : BaseActivity() {
    private var binding: ActivityLifetimePurchaseBinding? = null
    private lateinit var pageContext: LifetimePurchasePageContext
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageContext =
            PageNavigator.getInstance()
                .getCurrentPageOf(LifetimePurchasePageContext::class.java)
        pageContext.onActivityCreated(this, savedInstanceState)
    }

    /**
     * Does not call super, so closing always goes through exitPage and the context dismisses
     * itself.
     */
    override fun onBackPressed() {
        pageContext.exitPage()
    }

    override fun onResume() {
        super.onResume()
        pageContext.onShow()
    }

    override fun onStop() {
        super.onStop()
        pageContext.stop()
    }

    override fun onReceiveEvent(event: Event) {
        // No content view exists until an event of type 1 or 2 arrives. Other events only refresh,
        // and both refresh methods return early while binding is null.
        if (event.type == 1 || event.type == 2) {
            initBinding()
        }
        refreshViews()
        refreshPriceViews()
    }

    fun initBinding() {
        // Stops re-inflation and duplicate listener binding when several type 1 or 2 events
        // arrive.
        if (binding != null) return
        binding = ActivityLifetimePurchaseBinding.inflate(layoutInflater)
        binding?.let {
            setContentView(it.root)
            applyTitleGradient()
            bindClickListeners()
            bindLongClickListener()
        }
    }

    fun bindLongClickListener() {
        // A long press on the purchase area calls purchaseForever only in debug builds, which
        // simulates a successful purchase.
        if (ServiceFlags.DEBUG.not()) return
        binding?.clPurchase?.setOnLongClickListener { v ->
            pageContext.purchaseForever()
            true
        }
    }

    fun applyTitleGradient() {
        val b = binding ?: return
        // A vertical gradient runs from y 0 down to the text size, and CLAMP gives the end colour
        // to any text below that height. One shader object is shared by tvTitle2 and tvTitle3.
        val shader =
            LinearGradient(
                0f,
                0f,
                0f,
                b.tvTitle2.paint.textSize,
                Color.parseColor("#FFE6C3"),
                Color.parseColor("#D98816"),
                Shader.TileMode.CLAMP,
            )
        b.tvTitle2.paint.shader = shader
        b.tvTitle3.paint.shader = shader
        b.root.invalidate()
        // 设置原价（带删除线）
        val originalPrice = pageContext.originalPrice
        // The forever price is struck through only when it is non-empty and differs from
        // currentPrice. refreshViews and refreshPriceViews later set this view's visibility again.
        if (originalPrice.isNotEmpty() && !TextUtils.equals(originalPrice, pageContext.currentPrice)) {
            val ss = SpannableString(originalPrice)
            ss.setSpan(StrikethroughSpan(), 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            b.tvOriginalPrice.text = ss
        }else{
            b.tvOriginalPrice.visibility = View.GONE
        }
        // 设置折扣信息
        b.tvForeverSub.text =
            getString(R.string.page_purchase_forever_save).format(pageContext.getDiscountText())
    }

    private fun bindClickListeners() {
        val b = binding ?: return
        b.ivBack.setOnClickListener { pageContext.exitPage() }
        b.clPurchase.setOnClickListener { pageContext.purchaseProduct() }
        b.tvPrivacyPolicy.setOnClickListener { pageContext.openPrivacyPolicy() }
        b.tvTermsOfUse.setOnClickListener { pageContext.openTermsOfUse() }
        b.llCouponTips.setOnClickListener { pageContext.onCouponClick() }
    }

    fun refreshViews() {
        val b = binding ?: return
        // While isCouponEnabled returns false, the coupon row stays hidden. Otherwise it shows
        // couponPrice prefixed with ￥.
        if (pageContext.isCouponEnabled().not()) {
            b.llCouponTips.visibility = View.GONE
        }else{
            b.tvCouponPrice.text = String.format(Locale.US,getString(R.string.page_purchase_tab_forever_use_coupon),"￥"+pageContext.couponPrice)
        }
        b.tvPrice.text = pageContext.currentPrice
        b.llCouponTips.isSelected = pageContext.isCouponSelected
        b.tvOriginalPrice.isVisible = pageContext.isCouponSelected
        b.tvForeverSub.isVisible = pageContext.hasDiscount()
        b.tvOriginalPrice.isVisible = pageContext.hasDiscount()
    }

    private fun refreshPriceViews() {
        val b = binding ?: return
        // Price views visibility based on loading state
        b.ivForeverPriceLoading.isVisible = pageContext.isPriceLoaded.not()
        // onReceiveEvent runs this after refreshViews, so this is the visibility tvOriginalPrice
        // ends with. It is shown only once prices are loaded and the current price differs from
        // the forever price.
        b.tvOriginalPrice.isVisible = pageContext.isPriceLoaded && pageContext.hasDiscount()
        b.tvPrice.isVisible = pageContext.isPriceLoaded
    }
}
