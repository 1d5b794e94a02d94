/*
 * Shows the user's coupons in a vertical list with a pay button. A CouponPageContext, fetched from
 * the PageNavigator in onCreate, handles every user action and answers every state query. The
 * layout is not inflated in onCreate. It is built on the first event of type 1 or 2, which also
 * wires the clicks and starts a one-second timer. After that, every event refreshes the pay
 * button, the coupon list and the price views. The timer only asks the adapter to rebind, so
 * countdowns and expiry tags update in place, and onDestroy cancels it. The inner adapter maps
 * each coupon's type to one of six row layouts.
 */
package com.weltetec.depthEditor.app.page.coupon

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.page.BaseActivity
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import com.weltetec.depthEditor.databinding.ActivityCouponBinding
import com.weltetec.depthEditor.databinding.RecycleItemCoupon2024ChristmasBinding
import com.weltetec.depthEditor.databinding.RecycleItemCoupon2024NewyearBinding
import com.weltetec.depthEditor.databinding.RecycleItemCouponBinding
import com.weltetec.depthEditor.databinding.RecycleItemCouponChristmasBinding
import com.weltetec.depthEditor.databinding.RecycleItemCouponNewYearBinding
import com.weltetec.depthEditor.databinding.RecycleItemCouponSummerFestivalBinding
import util.DateUtil as DateUtils2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.core2.PageNavigator
import app.util.ThreadUtils
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class CouponActivity : BaseActivity() {
    /**
     * Comes from the navigator and is null when it has no current page of this class; in that case
     * every refresh and click handler returns early.
     */
    private var pageContext: CouponPageContext? = null
    /**
     * Stays null until the first event of type 1 or 2, and being null is what lets that event
     * inflate the layout exactly once.
     */
    private var binding: ActivityCouponBinding? = null
    private var adapter: CouponAdapter? = null
    /**
     * Non-null only while the per-second refresh is scheduled; startUpdateTimer checks it so a
     * second timer is never created.
     */
    private var updateTimer: Timer? = null
    /**
     * Does not call super, so leaving the screen by back press depends entirely on closeCoupon in
     * the page context; with no context, back does nothing.
     */
    override fun onBackPressed() {
        pageContext?.closeCoupon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a navigator there is no context to drive the page, so the activity closes
        // immediately.
        val navigator = PageNavigator.getInstance()
        if (navigator == null) {
            finish()
            return
        }
        // Looks up the context registered for this page class; a null result leaves every handler
        // below inert.
        pageContext = navigator.getCurrentPageOf(CouponPageContext::class.java)
        // Hands the activity and the saved state to the context; the layout is set up later from
        // onReceiveEvent, not here.
        pageContext?.onActivityCreated(this, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled and cleared before the context is notified through onEnter, so no
        // further ticks are scheduled for this activity.
        cancelUpdateTimer()
        pageContext?.onEnter()
    }

    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            // Event types 1 and 2 build the screen, wire the clicks and start the timer; later
            // events of these types skip this because binding is already set.
            1, 2 -> {
                if (binding == null) {
                    binding = ActivityCouponBinding.inflate(layoutInflater)
                    setContentView(binding!!.root)
                    bindClickListeners()
                    startUpdateTimer()
                }
            }
        }
        // Runs for every event type, including types that never inflate the layout; each refresh
        // returns early while binding is null.
        refreshPayButton()
        refreshCouponList()
        refreshForeverPriceViews()
    }

    override fun onResume() {
        super.onResume()
        // The context is notified through onShow every time the activity resumes.
        pageContext?.onShow()
    }

    private fun refreshForeverPriceViews() {
        val ctx = pageContext ?: return
        val b = binding ?: return
        // The loading row and the price text always take opposite visibility: pendingRefresh true
        // shows the price and hides the loading row, and false does the reverse.
        b.llForeverPriceLoading.visibility =
            if (ctx.pendingRefresh) View.GONE else View.VISIBLE
        b.tvPayPrice.visibility = if (ctx.pendingRefresh) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        val b = binding ?: return
        // All three views route to dispatchClick, which compares the clicked view with the
        // binding's views to choose the context action.
        b.llPayBtn.setOnClickListener { dispatchClick(it) }
        b.ivBack.setOnClickListener { dispatchClick(it) }
        b.rlHowToUse.setOnClickListener { dispatchClick(it) }
    }

    private fun dispatchClick(view: View) {
        val b = binding ?: return
        val ctx = pageContext ?: return
        // Matches only these three view instances; a click from any other view is ignored.
        when (view) {
            b.ivBack -> ctx.closeCoupon()
            b.llPayBtn -> ctx.openProOfferPage()
            b.rlHowToUse -> ctx.openCouponTip()
        }
    }

    /**
     * Chooses between the list and the empty-state panel from hasUsableCoupons, not from the size
     * of getCoupons.
     */
    fun refreshCouponList() {
        val ctx = pageContext ?: return
        val b = binding ?: return
        val hasUsable = ctx.hasUsableCoupons()
        if (!hasUsable) {
            b.rlCoupons.visibility = View.GONE
            b.rlNoCoupons.visibility = View.VISIBLE
        } else {
            b.rlCoupons.visibility = View.VISIBLE
            b.rlNoCoupons.visibility = View.GONE
            // Every refresh creates a new adapter that replaces the previous one and holds the
            // list getCoupons returns at this moment; timer ticks rebind through whichever adapter
            // is current.
            adapter = CouponAdapter()
            adapter!!.coupons = ctx.getCoupons()
            val saleLm = LinearLayoutManager(this)
            saleLm.orientation = RecyclerView.VERTICAL
            b.rvCoupons.adapter = adapter
            b.rvCoupons.layoutManager = saleLm
            adapter?.notifyDataSetChanged()
        }
    }

    fun refreshPayButton() {
        val b = binding ?: return
        val ctx = pageContext ?: return
        // The button is hidden when the context asks for it or when the billing manager reports an
        // active subscription.
        b.llPayBtn.visibility =
            if (ctx.shouldHidePayButton() || BillingManager.getInstance().isSubscribed) View.GONE else
                View.VISIBLE
        // The forever-price string gets the context's currency code as its only format argument
        // and is formatted with Locale.US.
        b.tvPayPrice.text = String.format(
            Locale.US,
            getString(R.string.coupon_reminder_dialog_forever_price),
            ctx.getCurrencyCode()
        )
        // Christmas and New Year sales share one background and take precedence over a special
        // sale, which also recolours both texts. Otherwise the layout's own background and colours
        // stay.
        if (ctx.isChristmasSale() || ctx.isNewYearSale()) {
            b.llPayBtn.setBackgroundResource(R.drawable.shape_bg_c02622_30_radius)
        } else if (ctx.isSpecialSale()) {
            b.llPayBtn.setBackgroundResource(R.drawable.color_coupon_button_bg)
            b.tvPayPrice.setTextColor(Color.parseColor("#142818"))
            b.tvForeverLoading.setTextColor(Color.parseColor("#142818"))
        }
    }

    fun cancelUpdateTimer() {
        updateTimer?.cancel()
        // Clearing the field lets startUpdateTimer create a fresh timer later.
        updateTimer = null
    }

    fun startUpdateTimer() {
        // Prevents a second timer when startUpdateTimer is called more than once.
        if (updateTimer != null) return
        updateTimer = Timer("updateTimeTimer")
        // Refreshes the coupon list on the main thread once per second
        updateTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own background thread, so the adapter refresh is
                // posted to the main thread, where RecyclerView has to be updated.
                ThreadUtils.runOnMainThread {
                    refreshCouponsTick()
                }
            }
        }, 0L, 1000L)
    }

    fun refreshCouponsTick() {
        // Rebinds every row without reloading coupons, so time-dependent text such as countdowns
        // and expiry tags is recomputed from the same list.
        adapter?.notifyDataSetChanged()
    }

    internal inner class CouponAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigned by refreshCouponList before the adapter is attached to the RecyclerView.
         */
        var coupons: List<Coupon>? = null
        /**
         * These are the adapter's own view-type ids, separate from coupon.type values;
         * getItemViewType translates between the two.
         */
        private val defaultType = 0
        private val christmasType = 1
        private val newYearType = 2
        private val summerFestivalType = 5
        private val christmas2024Type = 6
        private val newYear2024Type = 7

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Each view-type id inflates its own item layout, and any id not listed falls through
            // to the default layout.
            return if (viewType == christmasType) {
                val binding = RecycleItemCouponChristmasBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                ChristmasViewHolder(binding)
            } else if (viewType == newYearType) {
                val binding = RecycleItemCouponNewYearBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                NewYearViewHolder(binding)
            } else if (viewType == summerFestivalType) {
                val binding = RecycleItemCouponSummerFestivalBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                SummerFestivalViewHolder(binding)
            } else if (viewType == christmas2024Type) {
                val binding = RecycleItemCoupon2024ChristmasBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                Christmas2024ViewHolder(binding)
            } else if (viewType == newYear2024Type) {
                val binding = RecycleItemCoupon2024NewyearBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                NewYear2024ViewHolder(binding)
            } else {
                val binding = RecycleItemCouponBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                DefaultViewHolder(binding)
            }
        }

        override fun getItemCount(): Int {
            return coupons!!.size
        }

        override fun getItemViewType(position: Int): Int {
            // With no coupons, the RecyclerView default view type is returned.
            if (coupons == null || coupons!!.isEmpty()) {
                return super.getItemViewType(position)
            }
            val coupon =
                (if (coupons != null) coupons!![position] else null)
                    ?: return super.getItemViewType(position)
            // Coupon type 3 maps to 1, 4 to 2, 7 to 5, 8 to 6 and 9 to 7. Any other type, for
            // example 5, gets the default layout.
            return when (coupon.type) {
                3 -> christmasType
                4 -> newYearType
                7 -> summerFestivalType
                8 -> christmas2024Type
                9 -> newYear2024Type
                else -> defaultType
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // Chooses by the holder's concrete class, and each holder class has its own bind.
            if (holder is DefaultViewHolder) {
                holder.bind(position)
            } else if (holder is ChristmasViewHolder) {
                holder.bind(position)
            } else if (holder is NewYearViewHolder) {
                holder.bind(position)
            } else if (holder is SummerFestivalViewHolder) {
                holder.bind(position)
            } else if (holder is Christmas2024ViewHolder) {
                holder.bind(position)
            } else if (holder is NewYear2024ViewHolder) {
                holder.bind(position)
            }
        }

        /**
         * Binds a standard coupon row: the discount label, the valid-until date, the title size
         * for the language, and an expiry tag.
         */
        internal inner class DefaultViewHolder(val binding: RecycleItemCouponBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(position: Int) {
                val coupon = coupons!![position] ?: return
                coupon.component2()
                // The third component is used as the expiry date string, which is later parsed
                // with the yyyy.MM.dd pattern.
                val expireDate = coupon.component3()
                binding.clCoupons.setBackgroundResource(R.drawable.selector_page_coupon_bg)
                // The discount argument depends on the context and the language: "$3" when
                // isUsdPriceEligible is true, otherwise "85" under simplified or traditional
                // Chinese, otherwise "15%".
                binding.tvPurchasePrice.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_price_off),
                    if (pageContext!!.isUsdPriceEligible()) "$3" else if (FeatureFlags.isSimplifiedChinese() || FeatureFlags.isTraditionalChinese()) "85" else "15%"
                )
                binding.tvPurchaseValidTime.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_valid_date),
                    expireDate
                )
                if (FeatureFlags.isSimplifiedChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else if (FeatureFlags.isTraditionalChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else {
                    binding.tvSpecialOffer1.textSize = 16f
                }
                val expired = DateUtils2.isExpired(expireDate)
                // The tag starts visible and is hidden unless there is text for it. Expired
                // coupons show the expired tag on any row, and only the first row can show the
                // expiring tag.
                binding.clExpiringTips.visibility = View.VISIBLE
                if (expired) {
                    binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expired)
                } else if (position == 0) {
                    // For example, an expiry six days away gives daysLeft 6, so the expiring tag
                    // shows; seven days away gives 7, which hides it.
                    val daysLeft = DateUtils2.daysUntil(DateUtils2.parseDate(expireDate, "yyyy.MM.dd"))
                    if (daysLeft <= 6) {
                        binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expring)
                    } else {
                        binding.clExpiringTips.visibility = View.GONE
                    }
                } else {
                    binding.clExpiringTips.visibility = View.GONE
                }
                // Marks expired rows as selected, so selector drawables, such as the background
                // set above, can show their expired look.
                binding.clContainer.isSelected = expired
            }
        }

        /**
         * Binds the same way as the default row but keeps the layout's own background instead of
         * setting one.
         */
        internal inner class ChristmasViewHolder(val binding: RecycleItemCouponChristmasBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(position: Int) {
                val coupon = coupons!![position] ?: return
                coupon.component2()
                val expireDate = coupon.component3()
                binding.tvPurchasePrice.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_price_off),
                    if (pageContext!!.isUsdPriceEligible()) "$3" else if (FeatureFlags.isSimplifiedChinese() || FeatureFlags.isTraditionalChinese()) "85" else "15%"
                )
                binding.tvPurchaseValidTime.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_valid_date),
                    expireDate
                )
                if (FeatureFlags.isSimplifiedChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else if (FeatureFlags.isTraditionalChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else {
                    binding.tvSpecialOffer1.textSize = 16f
                }
                val expired = DateUtils2.isExpired(expireDate)
                binding.clExpiringTips.visibility = View.VISIBLE
                if (expired) {
                    binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expired)
                } else if (position == 0) {
                    val daysLeft = DateUtils2.daysUntil(DateUtils2.parseDate(expireDate, "yyyy.MM.dd"))
                    if (daysLeft <= 6) {
                        binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expring)
                    } else {
                        binding.clExpiringTips.visibility = View.GONE
                    }
                } else {
                    binding.clExpiringTips.visibility = View.GONE
                }
                binding.clContainer.isSelected = expired
            }
        }

        internal inner class NewYearViewHolder(val binding: RecycleItemCouponNewYearBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(position: Int) {
                val coupon = coupons!![position] ?: return
                coupon.component2()
                val expireDate = coupon.component3()
                binding.tvPurchasePrice.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_price_off),
                    if (pageContext!!.isUsdPriceEligible()) "$3" else if (FeatureFlags.isSimplifiedChinese() || FeatureFlags.isTraditionalChinese()) "85" else "15%"
                )
                binding.tvPurchaseValidTime.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_valid_date),
                    expireDate
                )
                if (FeatureFlags.isSimplifiedChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else if (FeatureFlags.isTraditionalChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else {
                    // Unlike the other rows, non-Chinese languages get 12 here instead of 16.
                    binding.tvSpecialOffer1.textSize = 12f
                }
                val expired = DateUtils2.isExpired(expireDate)
                binding.clExpiringTips.visibility = View.VISIBLE
                if (expired) {
                    binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expired)
                } else if (position == 0) {
                    val daysLeft = DateUtils2.daysUntil(DateUtils2.parseDate(expireDate, "yyyy.MM.dd"))
                    if (daysLeft <= 6) {
                        binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expring)
                    } else {
                        binding.clExpiringTips.visibility = View.GONE
                    }
                } else {
                    binding.clExpiringTips.visibility = View.GONE
                }
                binding.clContainer.isSelected = expired
            }
        }

        /**
         * Binds the same way as the Christmas row, on its own layout.
         */
        internal inner class SummerFestivalViewHolder(val binding: RecycleItemCouponSummerFestivalBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(position: Int) {
                val coupon = coupons!![position] ?: return
                coupon.component2()
                val expireDate = coupon.component3()
                binding.tvPurchasePrice.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_price_off),
                    if (pageContext!!.isUsdPriceEligible()) "$3" else if (FeatureFlags.isSimplifiedChinese() || FeatureFlags.isTraditionalChinese()) "85" else "15%"
                )
                binding.tvPurchaseValidTime.text = String.format(
                    Locale.US,
                    getString(R.string.coupon_dialog_valid_date),
                    expireDate
                )
                if (FeatureFlags.isSimplifiedChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else if (FeatureFlags.isTraditionalChinese()) {
                    binding.tvSpecialOffer1.textSize = 20f
                } else {
                    binding.tvSpecialOffer1.textSize = 16f
                }
                val expired = DateUtils2.isExpired(expireDate)
                binding.clExpiringTips.visibility = View.VISIBLE
                if (expired) {
                    binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expired)
                } else if (position == 0) {
                    val daysLeft = DateUtils2.daysUntil(DateUtils2.parseDate(expireDate, "yyyy.MM.dd"))
                    if (daysLeft <= 6) {
                        binding.tvExpiringTips.setText(R.string.page_my_coupon_tag_expring)
                    } else {
                        binding.clExpiringTips.visibility = View.GONE
                    }
                } else {
                    binding.clExpiringTips.visibility = View.GONE
                }
                binding.clContainer.isSelected = expired
            }
        }

        internal inner class Christmas2024ViewHolder(val binding: RecycleItemCoupon2024ChristmasBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            /**
             * Uses neither the position nor the coupon data; the row content comes from
             * PromotionConfig2 and the context's showBundle flag.
             */
            fun bind(position: Int) {
                val ctx = pageContext ?: return
                if (ctx.showBundle) {
                    // When showBundle is set, the row switches to its expired variant with the
                    // expired tag. Otherwise the active variant shows the live countdown, which
                    // the per-second timer keeps refreshing. INVISIBLE keeps the hidden variant's
                    // space in the layout.
                    binding.clCoupons.visibility = View.INVISIBLE
                    binding.clCouponsExpired.visibility = View.VISIBLE
                    binding.tvTimeLeftExpired.setText(R.string.page_my_coupon_tag_expired)
                    binding.tvCouponOffExpired.text = PromotionConfig2.discountText
                } else {
                    binding.clCouponsExpired.visibility = View.INVISIBLE
                    binding.clCoupons.visibility = View.VISIBLE
                    binding.tvTimeLeft.text = PromotionConfig2.getCountdownText()
                    binding.tvCouponOff.text = PromotionConfig2.discountText
                }
            }
        }

        internal inner class NewYear2024ViewHolder(val binding: RecycleItemCoupon2024NewyearBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            /**
             * Mirrors the 2024 Christmas row but uses NewYearPromoConfig and the context's
             * showSpecial flag to choose between the expired and active variants.
             */
            fun bind(position: Int) {
                val ctx = pageContext ?: return
                if (ctx.showSpecial) {
                    binding.clCoupons.visibility = View.INVISIBLE
                    binding.clCouponsExpired.visibility = View.VISIBLE
                    binding.tvTimeLeftExpired.setText(R.string.page_my_coupon_tag_expired)
                    binding.tvCouponOffExpired.text = NewYearPromoConfig.getDiscountLabel()
                } else {
                    binding.clCouponsExpired.visibility = View.INVISIBLE
                    binding.clCoupons.visibility = View.VISIBLE
                    binding.tvTimeLeft.text = NewYearPromoConfig.getCountdownText()
                    binding.tvCouponOff.text = NewYearPromoConfig.getDiscountLabel()
                }
            }
        }
    }
}
