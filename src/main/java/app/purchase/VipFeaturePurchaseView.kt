/*
 * Shows a purchase overlay inside a parent ViewGroup, driven by the state of a
 * VipPurchaseViewModel. Call setViewModel before updateView; without a view model, updateView does
 * nothing. While the view model is active, updateView inflates the layout once and refreshes the
 * tab layout. When it becomes inactive, updateView detaches the root and drops the binding. On
 * inflation the view fills the price texts and wires every click to the view model. It then picks
 * one of two modes: camera-banner mode, where tab visibility and sizes follow the watermark
 * entitlement from BillingManager, or comparison mode, where Glide loads the before and after
 * bitmaps.
 */
package app.purchase

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditVipFeaturePurchaseViewBinding
import app.shader.DensityUtil

/**
 * VIP 付费页面 View，使用 page_edit_vip_feature_purchase_view 布局。
 */
class VipFeaturePurchaseView {

    /**
     * Non-null only while the inflated layout is attached, so it also serves as the "already
     * shown" flag that inflateInto and updateView check.
     */
    var binding: PageEditVipFeaturePurchaseViewBinding? = null
    private var viewModel: VipPurchaseViewModel? = null

    fun setViewModel(vm: VipPurchaseViewModel) { this.viewModel = vm }

    fun updateView(parent: ViewGroup) {
        val vm = viewModel ?: return
        // Repeated calls while active are cheap: inflateInto returns at once, and only
        // applyTabLayout runs again.
        if (vm.isActive) {
            inflateInto(parent)
            applyTabLayout()
        } else if (binding != null) {
            // The root was attached to the parent given at inflation, so the same parent must be
            // passed here for the removal to take effect.
            parent.removeView(binding!!.root)
            // Clearing the binding lets the next active call inflate a fresh layout.
            binding = null
        }
    }

    // ── 初始化视图 ──
    fun inflateInto(parent: ViewGroup) {
        // Stops a second call from attaching a duplicate layout to the parent.
        if (binding != null) return
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is true, so the root is added to the parent right away.
        binding = PageEditVipFeaturePurchaseViewBinding.inflate(inflater, parent, true)
        val bind = binding ?: return
        // Without a view model, the layout stays attached with no prices, images or listeners.
        val vm = viewModel ?: return

        // ── 填充价格 ──
        bind.tvMonthlyPrice.text = vm.monthlyPrice
        bind.tvYearlyPrice.text = vm.yearlyPrice
        bind.tvForeverPrice.text = vm.foreverPrice
        bind.tvForeverPriceOri.text = vm.foreverPriceOriginal
        bind.tvMonthlyPerDayPrice.text = vm.monthlyPerDayPrice
        bind.tvYearlyPerDayPrice.text = vm.yearlyPerDayPrice
        bind.tvWatermarkPrice.text = vm.watermarkPrice

        // ── banner 切换：显示相机 banner 时，按水印权益决定水印 tab 是否显示 ──
        if (vm.isCameraBannerShown) {
            bind.ivCameraBanner.visibility = View.VISIBLE
            bind.root.setBackgroundColor(Color.parseColor("#99000000"))
            // The entitlement is read once here, and applyTabLayout reads it again later.
            val hasWatermark = BillingManager.getInstance().hasWatermarkRemoval()
            if (hasWatermark) {
                // 有水印权益时水印tab隐藏，3个主tab固定大小
                bind.llWatermarkTab.visibility = View.GONE
                // With three tabs shown, each is 108 wide. With four tabs, each is 100. The height
                // is 140 in both cases, always passed through DensityUtil.dp.
                bind.llForeverTab.layoutParams.apply { width = DensityUtil.dp(108f); height = DensityUtil.dp(140f) }
                bind.llYearlyTab.layoutParams.apply { width = DensityUtil.dp(108f); height = DensityUtil.dp(140f) }
                bind.llMonthlyTab.layoutParams.apply { width = DensityUtil.dp(108f); height = DensityUtil.dp(140f) }
            } else {
                // 水印tab显示，4个tab统一大小
                bind.llWatermarkTab.visibility = View.VISIBLE
                bind.llWatermarkTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
                bind.llForeverTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
                bind.llYearlyTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
                bind.llMonthlyTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
            }
        } else {
            bind.ivCameraBanner.visibility = View.GONE
            bind.llWatermarkTab.visibility = View.GONE
            // Glide shows the placeholder drawable until the bitmap load completes.
            bind.ivBefore.let { imageView ->
                Glide.with(imageView)
                    .load(vm.beforeBitmap)
                    .placeholder(R.drawable.popup_lens_graphic_logo)
                    .into(imageView)
            }
            bind.ivAfter.let { imageView ->
                Glide.with(imageView)
                    .load(vm.afterBitmap)
                    .placeholder(R.drawable.popup_lens_graphic_logo)
                    .into(imageView)
            }
            // 阻止触摸穿透到根布局，防止误触关闭弹框
            bind.scrollView.setOnTouchListener { _, _ -> true }
        }

        bind.llMonthlyTab.setOnClickListener { vm.onMonthlyClicked() }
        bind.llYearlyTab.setOnClickListener { vm.onYearlyClicked() }
        bind.llForeverTab.setOnClickListener { vm.onForeverClicked() }
        bind.llWatermarkTab.setOnClickListener { vm.onWatermarkClicked() }
        // A tap on the root requests close through dismissOnce. The tabs and links handle their
        // own clicks.
        bind.root.setOnClickListener { vm.onCloseRequested() }
        bind.tvTermsOfUse.setOnClickListener { vm.openTermsOfUse() }
        bind.tvPrivacyPolicy.setOnClickListener { vm.openPrivacyPolicy() }
    }

    // ── 每次显示时更新 tab 布局 ──
    fun applyTabLayout() {
        val bind = binding ?: return
        val vm = viewModel ?: return
        // In comparison mode there are no tabs to adjust.
        if (!vm.isCameraBannerShown) return
        // Reading the entitlement again means a purchase made after inflation hides the watermark
        // tab the next time the view is shown.
        val hasWatermark = BillingManager.getInstance().hasWatermarkRemoval()
        if (hasWatermark) {
            // 水印tab隐藏，3个主tab恢复固定大小
            bind.llWatermarkTab.visibility = View.GONE
            bind.llForeverTab.layoutParams.apply { width = DensityUtil.dp(108f); height = DensityUtil.dp(140f) }
            bind.llYearlyTab.layoutParams.apply { width = DensityUtil.dp(108f); height = DensityUtil.dp(140f) }
            bind.llMonthlyTab.layoutParams.apply { width = DensityUtil.dp(108f); height = DensityUtil.dp(140f) }
            // 阻止触摸穿透到根布局，防止误触关闭弹框
            bind.scrollView.setOnTouchListener { _, _ -> true }
        } else {
            // 水印tab显示，4个tab统一大小
            bind.llWatermarkTab.visibility = View.VISIBLE
            bind.llWatermarkTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
            bind.llForeverTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
            bind.llYearlyTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
            bind.llMonthlyTab.layoutParams.apply { width = DensityUtil.dp(100f); height = DensityUtil.dp(140f) }
        }
    }

}
