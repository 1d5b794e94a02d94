/*
 * Shows the first-time purchase screen and forwards every tap to a page context fetched from the
 * page navigator in onCreate. The layout is attached only when an event of type 1 arrives, and
 * every event then rewrites price texts and visibilities from the context's mode, selected plan
 * and prices. Splash mode 0 shows the single continue block A, and any other mode shows the
 * three-plan block B, whose selected plan decides the tip and floating-bar texts. A scroll
 * listener shows or hides the floating price bar from the visible rect of whichever block is
 * active.
 */
package com.weltetec.depthEditor.app.page.firstsplashpurchase

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.obdaVexDialog.bean.ObdaVexSellingPointText
import com.weltetec.depthEditor.databinding.ActivityFirstSplashPurchaseBinding
import sellingpoint.SellingPointLoader
import java.util.Locale
import app.core2.PageNavigator
import ui.page.BaseActivity
import obdavex.SellingPointView

class FirstSplashPurchaseActivity : BaseActivity() {

    /**
     * Inflates on first access to binding; updatePriceTexts can touch views before initView
     * attaches the root with setContentView.
     */
    private val bindingLazy = lazy { ActivityFirstSplashPurchaseBinding.inflate(layoutInflater) }
    val binding by bindingLazy

    /**
     * Stays null when the navigator has no current page of this class; every handler uses ?. so
     * taps then do nothing.
     */
    private var pageContext: FirstSplashPurchasePageContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigator = PageNavigator.getInstance()
        // Without a navigator there is no page context to drive the screen, so the activity closes
        // at once.
        if (navigator == null) {
            finish()
            return
        }
        // The context found is handed this activity and its saved state here, and later gets
        // onShow from onResume.
        pageContext = navigator.getCurrentPageOf(FirstSplashPurchasePageContext::class.java)?.also {
            it.onActivityCreated(this, savedInstanceState)
        }
    }

    override fun onReceiveEvent(event: Event) {
        // Type 1 builds the screen: content view, selling points and listeners; selling points are
        // cleared before reloading, so a repeat does not duplicate them.
        if (event.type == 1) {
            initView()
            bindClickListeners()
        }
        // Runs for every event type, not only 1; refreshPriceViews comes last, so its visibilities
        // win over those set in updatePriceTexts.
        updatePriceTexts(event)
        refreshPriceViews()
    }

    private fun initView() {
        setContentView(binding.root)
        loadSellingPoints()
    }

    private fun loadSellingPoints() {
        // Keeps only the first child, e.g. 4 children means index 1 is removed three times,
        // leaving 1, so repeated loads do not stack views.
        while (binding.llSellingPoints.childCount > 1) {
            binding.llSellingPoints.removeViewAt(1)
        }
        // Each point becomes one SellingPointView appended after the kept first child, in list
        // order.
        SellingPointLoader.getInstance().loadSellingPoints { points: List<ObdaVexSellingPointText> ->
            for (point in points) {
                val pointView = SellingPointView(this)
                pointView.setSellingPointText(point)
                binding.llSellingPoints.addView(pointView)
            }
        }
    }

    private fun bindClickListeners() {
        // Block A's button buys yearly directly, while the floating button buys whichever plan the
        // context has selected.
        binding.llContinueA.setOnClickListener { pageContext?.buyYearlyDirect() }
        binding.rlContinueFloat.setOnClickListener { pageContext?.buySelectedPlan() }
        binding.ivCancel.setOnClickListener { pageContext?.goToHomePage() }
        binding.tvOtherPlan.setOnClickListener { pageContext?.dismissSplash() }
        binding.tvOtherPlanFloat.setOnClickListener { pageContext?.scrollToTop() }
        binding.tvPrivacyPolicy.setOnClickListener { pageContext?.openAgreement() }
        binding.tvTermsOfUse.setOnClickListener { pageContext?.openPrivacyPolicy() }
        binding.llContinueBMonthly.setOnClickListener { pageContext?.buyMonthly() }
        binding.llContinueBYearly.setOnClickListener { pageContext?.buyYearly() }
        binding.llContinueBForever.setOnClickListener { pageContext?.buyForever() }
        // Recomputed on every scroll change; all scroll offsets are ignored and only the active
        // block's visible rect is read, in a fresh Rect each time.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
                _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            val rect = Rect()
            pageContext?.let {
                // Measures block A in mode 0 and block B in any other mode, matching the block
                // updatePriceTexts made visible; only the rect's top decides the floating bar.
                if (it.getSplashMode() == 0) {
                    binding.llContinueA.getLocalVisibleRect(rect)
                } else {
                    binding.llContinueB.getLocalVisibleRect(rect)
                }
                if (rect.top < 0) {
                    binding.clFloatPrice.visibility = View.VISIBLE
                } else {
                    binding.clFloatPrice.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Clears all three plan rows so that exactly one stays selected after the caller selects its
     * own.
     */
    fun resetPlanSelection() {
        binding.llContinueBMonthly.setSelected(false)
        binding.llContinueBYearly.setSelected(false)
        binding.llContinueBForever.setSelected(false)
    }

    private fun refreshPriceViews() {
        val context = pageContext ?: return
        // Each price view and its loading placeholder take opposite visibilities from isVip(), so
        // exactly one of each pair shows.
        binding.tvMonthlyPrice.visibility = if (context.isVip()) View.VISIBLE else View.GONE
        binding.llMonthlyPriceLoading.visibility = if (!context.isVip()) View.VISIBLE else View.GONE
        binding.tvContinueBYearlyPrice.visibility = if (context.isVip()) View.VISIBLE else View.GONE
        binding.llYearlyPriceLoading.visibility = if (!context.isVip()) View.VISIBLE else View.GONE
        binding.llYearlyPriceTipsLoading.visibility = if (!context.isVip()) View.VISIBLE else View.GONE
        binding.tvContinueYearlyTips.visibility = if (context.isVip()) View.VISIBLE else View.GONE
        binding.tvContinueForeverPrice.visibility = if (context.isVip()) View.VISIBLE else View.GONE
        binding.llForeverPriceLoading.visibility = if (!context.isVip()) View.VISIBLE else View.GONE
        binding.llFloatPriceLoading.visibility = if (!context.isVip()) View.VISIBLE else View.GONE
        // The per-period label changes only when isVip() is false; a plan outside 0..2 leaves the
        // previous text.
        if (!context.isVip()) {
            // selected plan: 0 monthly, 1 yearly, 2 forever
            when (context.getSelectedPlan()) {
                0 -> binding.tvFloatPricePer.setText(R.string.page_purchase_price_monthly_per)
                1 -> binding.tvFloatPricePer.setText(R.string.page_purchase_price_yearly_per)
                2 -> binding.tvFloatPricePer.setText(R.string.page_purchase_forever_item)
            }
        }
        // The subtitle needs both isVip() and the yearly plan, e.g. isVip() true with plan 2 hides
        // it, overriding what updatePriceTexts set.
        binding.tvFloatTitle.visibility = if (context.isVip()) View.VISIBLE else View.GONE
        binding.tvFloatSubTitle.visibility =
            if (context.isVip() && context.getSelectedPlan() == 1) View.VISIBLE else View.GONE
    }

    private fun updatePriceTexts(event: Event) {
        // With no context every text is left as is, but the scroll-to-top extra below is still
        // honoured.
        val context = pageContext
        if (context != null) {
            // Locale.ROOT fixes how the price argument is formatted regardless of device locale;
            // the template still comes from localized resources.
            binding.tvContinueYearlyPrice.text =
                String.format(Locale.ROOT, getString(R.string.page_purchase_continue_yearly_price), context.getYearlyPrice())
            binding.tvContinueBYearlyPrice.text =
                String.format(
                    Locale.ROOT, getString(R.string.first_time_splash_purchase_price_year),
                    context.getYearlyPrice()
                )
            binding.tvMonthlyPrice.text =
                String.format(
                    Locale.ROOT, getString(R.string.first_time_splash_purchase_price_month),
                    context.getMonthlyPrice()
                )
            binding.tvContinueForeverPrice.text =
                String.format(
                    Locale.ROOT, getString(R.string.first_time_splash_purchase_price_forever),
                    context.getForeverPrice()
                )
            // Uses formattedPrice with the monthly template, unlike the other fields, which use
            // their own plan's price.
            binding.tvContinueYearlyTips.text =
                String.format(
                    Locale.ROOT, getString(R.string.first_time_splash_purchase_price_month),
                    context.formattedPrice
                )
            // In mode 0 the floating title shows the trial text and the subtitle the yearly price;
            // mode B sets them too but overwrites the title again below.
            if (context.getSplashMode() == 0) {
                binding.tvFloatTitle.text = getString(R.string.page_purchase_continue_3_days_free_trial)
                binding.tvFloatSubTitle.text = String.format(
                    Locale.ROOT, getString(R.string.page_purchase_continue_yearly_price),
                    context.getYearlyPrice()
                )
                binding.llContinueB.visibility = View.GONE
                binding.llContinueA.visibility = View.VISIBLE
                binding.tvContinueTips.text = getString(R.string.first_time_splash_purchase_tip_sub)
                binding.tvContinueTipsFloat.text = getString(R.string.first_time_splash_purchase_tip_sub)
                binding.tvFloatTapTip.visibility = View.GONE
            } else {
                binding.tvFloatTitle.text = getString(R.string.page_purchase_continue_3_days_free_trial)
                binding.tvFloatSubTitle.text = String.format(
                    Locale.ROOT, getString(R.string.page_purchase_continue_yearly_price),
                    context.getYearlyPrice()
                )
                // Mode 0 never sets this view, so once hidden here it stays hidden even if the
                // mode later becomes 0.
                binding.tvOtherPlan.visibility = View.GONE
                binding.llContinueA.visibility = View.GONE
                binding.llContinueB.visibility = View.VISIBLE
                binding.tvContinueTips.text = getString(R.string.first_time_splash_purchase_tip_forever)
                binding.tvContinueTipsFloat.text = getString(R.string.first_time_splash_purchase_tip_forever)
                // The forever price is the default floating title for mode B; the plan branches
                // below replace it, and a plan outside 0..2 keeps it.
                binding.tvFloatTitle.text =
                    String.format(
                        Locale.ROOT, getString(R.string.first_time_splash_purchase_price_forever),
                        context.getForeverPrice()
                    )
                binding.tvFloatSubTitle.visibility = View.GONE
                binding.tvContinueTips.text = getString(R.string.first_time_splash_purchase_tip_forever)
                binding.tvContinueTipsFloat.text = getString(R.string.first_time_splash_purchase_tip_forever)
                // Each branch clears all rows, selects one, then sets the tips, floating title,
                // subtitle and tap tip for that plan.
                when (context.getSelectedPlan()) {
                    0 -> {
                        resetPlanSelection()
                        binding.llContinueBMonthly.setSelected(true)
                        binding.tvContinueTips.text = getString(R.string.first_time_splash_purchase_tip_sub)
                        binding.tvContinueTipsFloat.text = getString(R.string.first_time_splash_purchase_tip_sub)
                        binding.tvFloatTitle.text =
                            String.format(
                                Locale.ROOT, getString(R.string.first_time_splash_purchase_price_month),
                                context.getMonthlyPrice()
                            )
                        binding.tvFloatSubTitle.visibility = View.GONE
                        binding.tvFloatTapTip.visibility = View.GONE
                    }
                    1 -> {
                        resetPlanSelection()
                        binding.llContinueBYearly.setSelected(true)
                        binding.tvContinueTips.text = getString(R.string.first_time_splash_purchase_tip_sub)
                        binding.tvContinueTipsFloat.text = getString(R.string.first_time_splash_purchase_tip_sub)
                        binding.tvFloatTitle.text =
                            String.format(
                                Locale.ROOT, getString(R.string.first_time_splash_purchase_price_year),
                                context.getYearlyPrice()
                            )
                        // Only the yearly branch shows the subtitle here, but refreshPriceViews
                        // recomputes this visibility from isVip() right after.
                        binding.tvFloatSubTitle.visibility = View.VISIBLE
                        binding.tvFloatSubTitle.text =
                            String.format(
                                Locale.ROOT, getString(R.string.first_time_splash_purchase_price_month),
                                context.formattedPrice
                            )
                        binding.tvFloatTapTip.visibility = View.VISIBLE
                        binding.tvFloatTapTip.text = getString(R.string.first_time_splash_purchase_yearly_freetrail)
                    }
                    2 -> {
                        resetPlanSelection()
                        binding.llContinueBForever.setSelected(true)
                        binding.tvContinueTips.text = getString(R.string.first_time_splash_purchase_tip_forever)
                        binding.tvContinueTipsFloat.text = getString(R.string.first_time_splash_purchase_tip_forever)
                        binding.tvFloatTitle.text =
                            String.format(
                                Locale.ROOT, getString(R.string.first_time_splash_purchase_price_forever),
                                context.getForeverPrice()
                            )
                        binding.tvFloatSubTitle.visibility = View.GONE
                        binding.tvFloatTapTip.visibility = View.VISIBLE
                        binding.tvFloatTapTip.text = getString(R.string.first_time_splash_purchase_forever_popular)
                    }
                }
            }
        }
        // Any non-null extra under this key scrolls to the top; its value is never read.
        if (event.getExtraInfoAs(Any::class.java, "EVENT_SCROLL_TO_TOP") != null) {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling does not run; back instead goes to the
        // home page through the context.
        pageContext?.goToHomePage()
    }

    override fun onResume() {
        super.onResume()
        // Notifies the context on every resume, including the first one after onCreate.
        pageContext?.onShow()
    }
}
