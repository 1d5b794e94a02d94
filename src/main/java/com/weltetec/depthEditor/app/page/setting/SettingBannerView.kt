/*
 * Shows one of three banner variants, chosen from the user's BillingManager access: lifetime,
 * subscriber or neither. For subscribers it fills in the plan label and an offer to upgrade to
 * forever, next to a struck-through regular price. The layout is inflated into the view itself at
 * construction. updateBannerState then sets the variant and decides between the loading indicator
 * and the price rows, based on isVipUnlocked.
 */
package com.weltetec.depthEditor.app.page.setting

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageSettingBannerViewBinding
import util.DateUtil
import kotlin.math.max

class SettingBannerView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    var binding: PageSettingBannerViewBinding

    init {
        // Inflating with this view as the root adds the layout as its children, and the binding is
        // bound to that root.
        val rootView = View.inflate(context, R.layout.page_setting_banner_view, this)
        binding = PageSettingBannerViewBinding.bind(rootView)
    }

    private val originalPrice: String
        private get() = BillingManager.getForeverPrice()

    private val price: String
        private get() = if (BillingManager.hasYearlyAccess()) {
            // The nested max picks the latest purchase time among four product ids. Yearly
            // subscribers get price B when isWithinPeriod(latest, now, 4) holds, and the regular
            // forever price otherwise.
            if (DateUtil.isWithinPeriod(max(max(BillingManager.getPurchaseTime("com.accordion.pro.camera.obdavex"), BillingManager.getPurchaseTime("com.accordion.pro.camera.yearprospecial")), max(BillingManager.getPurchaseTime("com.accordion.pro.camera.yearly2023"), BillingManager.getPurchaseTime("com.accordion.pro.camera.yearlypro2023"))), System.currentTimeMillis(), 4)) {
                BillingManager.getForeverPriceB()
            } else {
                BillingManager.getForeverPrice()
            }
        } else {
            // Users without yearly access always get price A.
            BillingManager.getForeverPriceA()
        }

    private val subType: String
        /**
         * Monthly access takes precedence, and every other case shows the annual label.
         */
        private get() = if (BillingManager.hasMonthlyAccess()) {
            context.getString(R.string.setting_purchase_vip_card_monthly)
        } else {
            context.getString(R.string.setting_purchase_vip_card_annual)
        }

    fun updateBannerState() {
        // All three variants are hidden first, so exactly one is visible after the branches below.
        binding.clLifetimeVip.visibility = GONE
        binding.clSubscribeVip.visibility = GONE
        binding.clNotVip.visibility = GONE
        // Forever access is checked first, so a user who also holds a subscription still sees the
        // lifetime variant.
        if (BillingManager.hasForeverAccess()) {
            //lifetime用户
            binding.clLifetimeVip.visibility = VISIBLE
        } else if (BillingManager.hasMonthlyAccess() || BillingManager.hasYearlyAccess()) {
            //订阅用户
            binding.clSubscribeVip.visibility = VISIBLE
            binding.tvExpireDay.text = subType
            binding.tvBannerGetLifetime1.setText(String.format(context.getString(R.string.setting_purchase_vip_card_upgrade), price))
            val originalPriceText = SpannableString(originalPrice)
            // The strikethrough covers the whole regular price string.
            originalPriceText.setSpan(StrikethroughSpan(), 0, originalPriceText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvBannerGetLifetime2.text = originalPriceText
            binding.tvBannerGetLifetime2.visibility = if (TextUtils.equals(price, originalPrice)) GONE else VISIBLE
        } else {
            binding.clNotVip.visibility = VISIBLE
        }
        // This flag controls the loading indicator and the offer text, whichever variant is shown.
        val priceFinished = BillingManager.getInstance().isVipUnlocked
        binding.llForeverPriceLoading.visibility = if (priceFinished) GONE else VISIBLE
        binding.tvBannerGetLifetime1.visibility = if (priceFinished) VISIBLE else GONE
        // The regular price shows only after loading, and only when it differs from the offer. For
        // example, "$9.99" against "$19.99" shows it, while identical strings hide it.
        val notShowLifetimePriceInfo = !priceFinished || TextUtils.equals(price, originalPrice)
        binding.tvBannerGetLifetime2.visibility = if (notShowLifetimePriceInfo) GONE else VISIBLE
    }
}
