/*
 * Builds and updates a coupon offer view inside a parent ViewGroup, drawing data and actions from
 * a NewUserCouponController. handleEvent drives it: while the coupon is showing, it inflates and
 * fills the view once, then refreshes the countdown text and price visibility. When the coupon is
 * no longer showing, it removes the view and clears binding, so a later showing event inflates a
 * fresh view. Feature flags choose the discount text, price layout and number animation.
 * couponInfo must be set before the first bindView, or the view is inflated but never filled.
 */
package com.weltetec.depthEditor.app.page.purchase.coupondialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PagePurchaseNewCouponDialogViewBinding
import com.prilaren.aecommon.text.AppUISemiBoldTextView
import app.context2.AppContextHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class CouponDialogController {

    /**
     * Timer callbacks run off the main thread, so they launch into this main-dispatched scope to
     * update views.
     */
    val scope = MainScope()

    /**
     * Non-null only while the inflated view is attached to the parent; handleEvent removes the
     * view and resets this field together.
     */
    var binding: PagePurchaseNewCouponDialogViewBinding? = null

    var couponInfo: NewUserCouponController? = null

    /**
     * The view argument is unused; each click handler only delegates to NewUserCouponController.
     */
    private fun onPayClick(couponInfo: NewUserCouponController, view: View) {
        couponInfo.openPurchaseStore()
    }

    private fun onJumpClick(couponInfo: NewUserCouponController, view: View) {
        couponInfo.openCouponPage()
    }

    private fun onCancelClick(couponInfo: NewUserCouponController, view: View) {
        couponInfo.dismissAndRunCallback()
    }

    fun bindView(parent: ViewGroup) {
        if (binding == null) {
            // With attachToParent true, the root is added to the parent here, so the view appears
            // even if filling stops early below.
            binding = PagePurchaseNewCouponDialogViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            val binding = binding ?: return
            // If couponInfo is missing, the view keeps its layout defaults, and later calls skip
            // filling because binding is no longer null.
            val couponInfo = couponInfo ?: return

            // 折扣金额
            val discount = if (FeatureFlags.isNewPricing()) {
                if (BillingManager.isUsDollarPrice()) "$3" else "15%"
            } else {
                "230"
            }
            binding.tvDiscount.text = discount

            // 人民币形态
            if (FeatureFlags.isYuanPrice()) {
                // This branch sets only this text and leaves the currency label, the reduce labels
                // and the offer text sizes at their layout defaults.
                binding.tvPayRealPrice.text = "\uffe5"
            } else {
                binding.tvPayRealPrice.text = couponInfo.getBillingPrice()
                binding.tvPriceCurrency.isVisible = false

                binding.tvPriceReduce.setText(R.string.page_pruchase_coupon_dialog_reduce)
                binding.tvPriceReduceGp.setText(R.string.page_pruchase_coupon_dialog_reduce)

                // Large offer sets both offer texts to 24sp and shows tvPriceReduce. Otherwise
                // they use 18sp and 20sp, the second is pulled up by a -16dp top margin, the GP
                // label shows instead, and the discount shifts to a 0.4 horizontal bias.
                if (FeatureFlags.isLargeOffer()) {
                    binding.tvSpecialOffer1.textSize = 24f
                    binding.tvSpecialOffer2.textSize = 24f

                    binding.tvPriceReduce.isVisible = true
                    binding.tvPriceReduceGp.isVisible = false
                } else {
                    binding.tvSpecialOffer1.textSize = 18f
                    binding.tvSpecialOffer2.textSize = 20f
                    (binding.tvSpecialOffer2.layoutParams as LinearLayout.LayoutParams)
                        .topMargin = -DensityUtil.dp2px(16f)

                    binding.tvPriceReduce.isVisible = false
                    binding.tvPriceReduceGp.isVisible = true

                    (binding.tvDiscount.layoutParams as ConstraintLayout.LayoutParams)
                        .horizontalBias = 0.4f
                }
            }

            // 过期时间
            binding.tvPurchaseValidTime.text = String.format(
                Locale.US, AppContextHolder.context.getString(R.string.coupon_dialog_valid_date), couponInfo.getCouponValidTime()
            )

            if (FeatureFlags.isYuanPrice()) {
                // This only makes the view visible; nothing here hides it when the flag is off.
                binding.clDiscountPriceCn.isVisible = true
            }

            // 优惠时长
            binding.tvCountdown.text = String.format(
                Locale.US, parent.context.getString(R.string.coupon_reminder_dialog_countdown), couponInfo.countdownText
            )

            binding.ivCancel.setOnClickListener { view ->
                onCancelClick(couponInfo, view)
            }
            binding.tvJumpCoupon.setOnClickListener { view ->
                onJumpClick(couponInfo, view)
            }
            binding.llPayBtn.setOnClickListener { view ->
                onPayClick(couponInfo, view)
            }

            // Runs once per inflation, because the whole block is guarded by the binding null
            // check.
            startSwitcherAnimation(parent)
        }
    }

    fun handleEvent(event: Event, parent: ViewGroup) {
        val couponInfo = couponInfo ?: return
        if (couponInfo.isShowing()) {
            if (event.type == 2) {
                // Type 2 refreshes the countdown first, so the text update below reads the new
                // value.
                couponInfo.refreshCountdown()
            }
            // Must come before the two updates, which return early while binding is null.
            bindView(parent)
            updateCountdownText()
            updatePriceVisibility()
        } else {
            binding?.let {
                // Removing the view and clearing binding lets the next showing event rebuild and
                // refill it from scratch.
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    fun updateCountdownText() {
        val binding = binding ?: return
        val couponInfo = couponInfo ?: return
        val countdownText = couponInfo.countdownText

        if (countdownText.isEmpty()) {
            binding.tvCountdown.text = AppContextHolder.context.getString(R.string.coupon_reminder_dialog_last_chance)
        } else {
            binding.tvCountdown.text = String.format(
                Locale.US, AppContextHolder.context.getString(R.string.coupon_reminder_dialog_countdown), couponInfo.countdownText
            )
        }
    }

    fun updatePriceVisibility() {
        val binding = binding ?: return
        val couponInfo = couponInfo ?: return
        // The loading indicator and the real price always show opposite visibility, decided by
        // isVipActive.
        binding.ivPriceLoading.isVisible = !couponInfo.isVipActive()
        binding.tvPayRealPrice.isVisible = couponInfo.isVipActive()
    }

    fun startSwitcherAnimation(parent: ViewGroup) {
        if (FeatureFlags.isNewPricing()) {
            // With new pricing, the switcher row is hidden and no timers start.
            binding?.llPriceSwitcher?.isVisible = false
        } else {
            binding?.apply {
                tvSwitcher1.setInAnimation(parent.context, R.anim.text_switcher_show)
                tvSwitcher2.setInAnimation(parent.context, R.anim.text_switcher_show2)
                tvSwitcher1.setOutAnimation(parent.context, R.anim.text_switcher_hide)
                tvSwitcher2.setOutAnimation(parent.context, R.anim.text_switcher_hide2)
                // Factories must be set before setCurrentText, since each switcher's child views
                // come from its factory.
                tvSwitcher1.setFactory { createFirstSwitcherView(parent) }
                tvSwitcher2.setFactory { createSecondSwitcherView(parent) }
                tvSwitcher3.setFactory { createThirdSwitcherView(parent) }

                // Each Timer fires once after 1000 ms. Switcher 1 shows 3, then 1; switcher 2
                // shows 6, then 3; switcher 3 stays at "8". setCurrentText shows a value without
                // animation, and setText plays the in/out animations.
                val timer1 = Timer()
                var number1 = 3
                tvSwitcher1.setCurrentText(number1.toString())
                timer1.schedule(object : TimerTask() {
                    override fun run() {
                        number1 = 1
                        scope.launch {
                            tvSwitcher1.setText(number1.toString())
                        }
                    }
                }, 1000)

                val timer2 = Timer()
                var number2 = 6
                tvSwitcher2.setCurrentText(number2.toString())
                timer2.schedule(object : TimerTask() {
                    override fun run() {
                        number2 = 3
                        scope.launch {
                            tvSwitcher2.setText(number2.toString())
                        }
                    }
                }, 1000)
                tvSwitcher3.setCurrentText("8")
            }
        }
    }

    /**
     * All three factories build the same view: 21sp semibold centered text with a 9.7dp top
     * padding.
     */
    private fun createFirstSwitcherView(parent: ViewGroup): View {
        return AppUISemiBoldTextView(parent.context).apply {
            textSize = 21f
            setTextColor(Color.parseColor("#3A3629"))
            setPadding(0, DensityUtil.dp2px(9.7f), 0, 0)
            gravity = Gravity.CENTER
        }
    }

    private fun createSecondSwitcherView(parent: ViewGroup): View {
        return AppUISemiBoldTextView(parent.context).apply {
            textSize = 21f
            setTextColor(Color.parseColor("#3A3629"))
            setPadding(0, DensityUtil.dp2px(9.7f), 0, 0)
            gravity = Gravity.CENTER
        }
    }

    private fun createThirdSwitcherView(parent: ViewGroup): View {
        return AppUISemiBoldTextView(parent.context).apply {
            textSize = 21f
            setTextColor(Color.parseColor("#3A3629"))
            setPadding(0, DensityUtil.dp2px(9.7f), 0, 0)
            gravity = Gravity.CENTER
        }
    }
}
