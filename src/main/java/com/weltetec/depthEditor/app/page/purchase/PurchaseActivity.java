/*
 * Shows the subscription purchase screen and passes its taps to a PurchasePageContext taken from
 * PageNavigator, which holds prices, plan choice and purchase actions. The layout is not built in
 * onCreate. It is inflated once, when an event of type 1 or 2 arrives, and later events refresh
 * the price texts, loading placeholders, coupon views and a set of helper views. Before each
 * helper updates, it is handed its controller from the page context. The four plan tabs behave as
 * a single-choice group because all of them are cleared before one is selected. A looping banner
 * pager with mirror pages at both ends advances on a Timer whose ticks are posted to the UI
 * thread, and a horizontal feature list repeats its items without end.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.alvitra.VipFeatureCompactView;

import analytics.InPurchaseStyleTracker;

import enhance.EnhanceToolbarController;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.purchase.banner.BannerInfo;
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogController;
import com.weltetec.depthEditor.app.page.purchase.vipFeatureBanner.FeatureBannerBeanCN86;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.databinding.ActivityPurchaseBinding;
import com.weltetec.depthEditor.databinding.PagePurchaseRvItemFeatureBinding;
import com.weltetec.depthEditor.databinding.RecycleItemPagePurchaseBannerBinding;

import countdown.CountdownController;
import app.coupon.CouponManager;
import feature.FeatureController;
import app.core2.PageNavigator;
import app.newyear.NewYearPurchaseDialog;
import app.purchase.christmas.ChristmasPurchaseDialog;
import app.ui.featurebanner.FeatureBannerView;
import app.ui.featurebanner.FeatureBannerView2;
import cynolio.CynoLioDialogView;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.EventBaseActivity;

import pager.ViewPagerHelper;

import text.TextFormatter;

import app.shader.DensityUtil;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import vipfeature.FeatureItem;
import vipfeature.FeatureList;

public class PurchaseActivity extends EventBaseActivity {
    /**
     * Stays null until initViews inflates the layout. Several methods check it as the sign that
     * the views exist, and initViews uses it so that it runs only once.
     */
    public ActivityPurchaseBinding binding;
    /**
     * Looked up in onCreate. When the lookup gives null, the activity finishes without building
     * any views.
     */
    public PurchasePageContext pageContext;
    /**
     * Created only for layout B, so it stays null when the context reports the first-tab layout.
     */
    public BannerPagerAdapter bannerAdapter;
    /**
     * Replaced by a new Timer each time auto-scroll starts. Stopping cancels it but keeps the
     * reference, and a cancelled Timer cannot take new tasks, which is why startBannerAutoScroll
     * always creates a fresh one.
     */
    public Timer bannerTimer;

    /**
     * Each of these helpers gets its controller from the page context in onReceiveEvent, just
     * before it updates the root view. None of them is bound to a controller before the first
     * event that reaches that block.
     */
    public final CynoLioDialogView tabTracker = new CynoLioDialogView();
    public final EnhanceToolbarController watermarkTracker = new EnhanceToolbarController();
    public final CouponDialogController couponTracker = new CouponDialogController();
    public final CountdownController countdownTracker = new CountdownController();
    public final FeatureController featureTracker = new FeatureController();
    public ChristmasPurchaseDialog bannerTracker = new ChristmasPurchaseDialog();
    public NewYearPurchaseDialog priceTracker = new NewYearPurchaseDialog();
    public VipFeatureCompactView displayTracker = new VipFeatureCompactView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the context of the page PageNavigator currently holds; every tap and price shown
        // on this screen goes through it.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(PurchasePageContext.class);
        if (pageContext == null) {
            // Without a context the screen has no prices or purchase actions, so the activity
            // closes at once.
            finish();
        } else {
            // Gives the context the activity and saved state. The view hierarchy is built later,
            // on event type 1 or 2, not here.
            pageContext.onActivityCreated(this, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the banner timer so that no more scroll tasks are posted to the views of a
        // destroyed activity.
        stopBannerAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the context react each time the page comes back to the foreground.
        pageContext.onShow();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. The activity closes only if the context's continue handler
        // closes it, and the back arrow triggers the same action.
        if (pageContext != null) {
            pageContext.onContinueClick();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        // Event types: 1 and 2 build the views and start feature-list polling; 4 stops polling and
        // skips everything else; 5 refreshes price texts, the premium detail panel and the
        // floating button text. Every type except 4 then passes through the helper updates below.
        int what = event.type;
        if (what == 1 || what == 2) {
            // initViews returns at once when binding already exists, so a repeated 1 or 2 event
            // only restarts polling.
            initViews();
            binding.rvFeature.startPolling();

        } else if (what == 4) {
            if (binding != null) {
                binding.rvFeature.stopPolling();
            }
            // Returning here skips the helper, tab and coupon refresh, so a type-4 event changes
            // nothing except polling.
            return;

        } else if (what == 5) {
            updatePriceTexts();
            if (binding != null && pageContext != null) {
                // The premium detail panel is shown only while the context reports a purchase in
                // progress.
                binding.clPremiumFeatureDetail.setVisibility(pageContext.isPurchaseInProgress() ? View.VISIBLE : View.GONE);
                binding.btnFloatBtn.setText(pageContext.getBannerButtonText());
            }
        }

        if (pageContext != null) {
            // Each helper is rebound to the context's current controller before it updates, so a
            // controller replaced in the context is used from the next event on.
            tabTracker.setController(pageContext.getStartupDialogHelper());
            tabTracker.updateVisibility(event, binding.getRoot());

            watermarkTracker.setController(pageContext.getPurchaseDialog());
            watermarkTracker.handleEvent(event, binding.getRoot());

            couponTracker.setCouponInfo(pageContext.getCouponDialog());
            couponTracker.handleEvent(event, binding.getRoot());

            countdownTracker.setController(pageContext.getVipBillingController());
            countdownTracker.update(binding.getRoot());

            featureTracker.setController(pageContext.getSubscriptionHelper());
            featureTracker.update(binding.getRoot());

            bannerTracker.setState(pageContext.getPurchaseHelper());
            bannerTracker.refresh(event, binding.getRoot());

            priceTracker.setState(pageContext.getPromotionHelper());
            priceTracker.refresh(event, binding.getRoot());


            // These run after the helpers, so at the end of every event the watermark tab, price
            // placeholders and coupon views match the context's latest state.
            updateWatermarkTabVisibility();
            updatePriceLoadingState();
            updateCouponViews();

            // An event carrying EVENT_REMOVE_WATERMARK selects the forever tab.
            // EVENT_ENTER_FROM_WATERMARK is checked afterwards, so when both are present the
            // watermark tab action runs last.
            if (event.getExtraInfoAs(Object.class, "EVENT_REMOVE_WATERMARK") != null) {
                onTabSelected(binding.rlTabForever);
            }
            if (event.getExtraInfoAs(Object.class, "EVENT_ENTER_FROM_WATERMARK") != null) {
                onTabSelected(binding.rlTabWatermark);
            }

            // Uses the same subscription helper as featureTracker but updates last, after any tab
            // change made by the extras above.
            displayTracker.setListener(pageContext.getSubscriptionHelper());
            displayTracker.update(event, binding.getRoot());
        }
    }

    private void bindTabListeners() {
        // The long-click shortcuts are bound only when ServiceFlags.debug is set.
        if (!ServiceFlags.debug) return;
        binding.rlTabMonthly.setOnLongClickListener(this::onTabMonthlyLongClick);
        binding.rlTabYearly.setOnLongClickListener(this::onTabYearlyLongClick);
        binding.rlTabForever.setOnLongClickListener(this::onTabForeverLongClick);
        binding.rlTabWatermark.setOnLongClickListener(this::onTabWatermarkLongClick);
    }
    // 绑定点击事件
    private void bindClickListeners() {
        // This yearly selection is cleared by resetTabSelection when onTabSelected(rlTabForever)
        // runs below, so the page opens with the forever tab selected and its purchase type set.
        binding.rlTabYearly.setSelected(true);
        binding.rlTabMonthly.setOnClickListener(this::onTabSelected);
        binding.rlTabYearly.setOnClickListener(this::onTabSelected);
        binding.rlTabForever.setOnClickListener(this::onTabSelected);
        binding.rlTabWatermark.setOnClickListener(this::onTabSelected);
        // Selecting through onTabSelected rather than setSelected also sets the purchase type, the
        // continue texts and the loading state.
        onTabSelected(binding.rlTabForever);

        // All of these go to onPageClick, which tells them apart by comparing view identity.
        binding.rlContinue.setOnClickListener(this::onPageClick);
        binding.tvContinueYearlyPrice.setOnClickListener(this::onPageClick);
        binding.ivBack.setOnClickListener(this::onPageClick);
        binding.tvPrivacyPolicy.setOnClickListener(this::onPageClick);
        binding.tvTermsOfUse.setOnClickListener(this::onPageClick);
        binding.llBtnFloat.setOnClickListener(this::onPageClick);
        binding.tvOtherPlan.setOnClickListener(this::onPageClick);
        binding.llMoreFeatureBtn.setOnClickListener(this::onPageClick);
        binding.llMoreFeatureBtnB.setOnClickListener(this::onPageClick);
        binding.ivPremiumFeatureDetailBack.setOnClickListener(this::onPageClick);

        binding.llCouponCountdownTips.setOnClickListener(this::onPageClick);
        binding.cl2024ChristmasCoupon.setOnClickListener(this::onPageClick);
        binding.cl2024NewYearCoupon.setOnClickListener(this::onPageClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Makes initViews run only once per activity, with binding serving as the initialized
        // flag.
        if (binding != null) {
            return;
        }
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FeatureAdapter featureAdapter = new FeatureAdapter();
        binding.rvFeature.setAdapter(featureAdapter);
        // Horizontal list backed by FeatureAdapter, whose item count is effectively unbounded so
        // it can keep scrolling in one direction.
        binding.rvFeature.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Prices are requested before the listeners are bound. bindClickListeners immediately
        // selects the forever tab, and that handler reads price state from the context.
        refreshPurchaseData();
        bindClickListeners();
        bindTabListeners();

        // Each banner group becomes a single or double banner view depending on the size of its
        // bannerGroupList. Groups of any other size are skipped.
        List<FeatureBannerBeanCN86> banners = pageContext.getBanners();
        for (int i = 0; i < banners.size(); i++) {
            FeatureBannerBeanCN86 banner = banners.get(i);
            if (banner.bannerGroupList.size() == 1) {
                FeatureBannerView featureBannerView = new FeatureBannerView(this);
                featureBannerView.setFeatureBannerBean(banner);
                binding.llBanner.addView(featureBannerView);
            } else if (banner.bannerGroupList.size() == 2) {
                FeatureBannerView2 featureBannerView2 = new FeatureBannerView2(this);
                featureBannerView2.setFeatureBannerBean(banner);
                binding.llBanner.addView(featureBannerView2);
            }
        }

        // Toggles the floating price bar as the page scrolls, depending on where the continue row
        // is.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();
                binding.rlContinue.getLocalVisibleRect(rect);
                int top = rect.top;
                // A top of zero or more hides the floating bar. A negative top, measured by
                // getLocalVisibleRect in the continue row's own coordinates, shows it.
                if (top >= 0) {
                    binding.clFloatPrice.setVisibility(View.GONE);
                } else {
                    binding.clFloatPrice.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnFloatBtn.setText(pageContext.getBannerButtonText());
        // Locale.US keeps any locale-sensitive formatting in these templates the same on every
        // device.
        binding.btnFloatBtnTips.setText(String.format(Locale.US, getString(R.string.page_purchase_vip_banner_button_yearly_tip), pageContext.getYearlyDisplayPrice()));

        binding.tvMonthTips.setText(String.format(Locale.US, getString(R.string.page_purchase_monthly_per_day_price), pageContext.getMonthlyDisplayPrice()));
        binding.tvYearTips.setText(String.format(Locale.US, getString(R.string.purchase_page_yearly_per_month_tip), pageContext.getYearlyDisplayPrice()));

        // This only ever makes the tips visible. When the config returns false, the view keeps its
        // layout default.
        if (ConfigManager.getInstance().shouldShowCameraWatermark()) {
            binding.tvWatermarkTips.setVisibility(View.VISIBLE);
        }

        // Layout A returns here, so the banner pager, bannerAdapter and the auto-scroll timer are
        // never set up for it.
        if (pageContext.isFirstTab()) {
            binding.clContainerB.setVisibility(View.GONE);
            binding.clContainerA.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.clContainerB.setVisibility(View.VISIBLE);
            binding.clContainerA.setVisibility(View.GONE);
        }

        // The paging logic below treats getBanners2 as n entries where only indices 1 to n-2 are
        // real pages. The two end entries mirror the opposite ends so that swiping wraps around.
        bannerAdapter = new BannerPagerAdapter();
        binding.vpBanner.setAdapter(bannerAdapter);
        int currPage = pageContext.getBanners2().size() - 2;
        // With n entries the indicator gets n-2 dots, and never fewer than one. For n = 5 that is
        // 3 dots. setCurrentItem(1) below then selects the first real page, which onPageSelected
        // maps to dot 0.
        binding.indicatorView.setPageNum(Math.max(currPage, 1));
        binding.indicatorView.setCurrPage(1);
        binding.vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Wrap jumps happen only once scrolling has settled, and they run without
                // animation so no backward slide is visible. For n = 5, landing on 4 jumps to 1
                // and landing on 0 jumps to 3.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 当滚动到到最后一页时，切换到第二页
                    int currentPosition = pageContext.getBannerPosition();
                    if (currentPosition == bannerAdapter.getCount() - 1) {
                        binding.vpBanner.setCurrentItem(1, false);
                        return;
                    }

                    // 当滚动到第一页时，切换到倒数第二页
                    if (currentPosition == 0) {
                        binding.vpBanner.setCurrentItem(bannerAdapter.getCount() - 2, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Storing the position in the context lets the idle handler know where the pager
                // stopped.
                pageContext.setBannerPosition(position);

                // 如果是倒数第一页，将指示器设置为第一页
                if (position == bannerAdapter.getCount() - 1) {
                    binding.indicatorView.setCurrPage(0);
                    return;
                }

                // 如果是第一页，将指示器设置为最后一页
                if (position == 0) {
                    binding.indicatorView.setCurrPage(bannerAdapter.getCount() - 3);
                } else {
                    // 否则将指示器设置为当前轮播图对应的索引
                    binding.indicatorView.setCurrPage(position - 1);
                }
            }
        });
        // Keeps two pages on each side alive, so the neighbours are already built when a wrap jump
        // lands on them.
        binding.vpBanner.setOffscreenPageLimit(2);
        // Starts on the first real page instead of the leading mirror entry.
        binding.vpBanner.setCurrentItem(1, false);

        binding.vpBanner.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pauses auto-scroll while a finger is down. On release or cancel it restarts with
                // a full 3000 ms delay before the next step.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        stopBannerAutoScroll();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startBannerAutoScroll();
                        break;
                }
                // Returning false leaves the touch with the ViewPager, so swiping still works.
                return false;
            }
        });

        ViewPagerHelper.setup(binding.vpBanner, this);

        startBannerAutoScroll();

    }

    private void startBannerAutoScroll() {
        // Cancelling first keeps at most one timer running, which matters because every touch
        // release calls this method again.
        stopBannerAutoScroll();
        bannerTimer = new Timer();
        // The first tick comes after 3000 ms, then one every 3000 ms. The TimerTask runs on the
        // timer's own thread, so the page change is posted to the UI thread.
        bannerTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(this::scrollToNextBanner);
            }

            public final void scrollToNextBanner() {
                int currentPosition = binding.vpBanner.getCurrentItem();
                // Moves one page forward with animation and never wraps by itself. Reaching the
                // last entry lets the idle handler jump back to item 1; for n = 5, the pager goes
                // from 3 to 4 and then jumps to 1.
                int nextPosition = currentPosition + 1;

                if (nextPosition < bannerAdapter.getCount()) {
                    binding.vpBanner.setCurrentItem(nextPosition, true);
                }
            }
        }, 3000, 3000);
    }

    private void stopBannerAutoScroll() {
        if (bannerTimer != null) {
            // The reference is kept after cancel. Calling cancel again on the same Timer has no
            // further effect.
            bannerTimer.cancel();
        }
    }

    private void updatePriceLoadingState() {
        // Does nothing before initViews has run or when there is no context.
        if (binding == null || pageContext == null) return;

        // When isPendingRefresh is true, the price views are shown and every loading indicator is
        // hidden. Otherwise each price is swapped for its loading view, and the floating bar shows
        // the selected plan's name instead of the button.
        if (pageContext.isPendingRefresh()) {
            binding.tvMonthTips.setVisibility(View.VISIBLE);
            binding.llMonthlyTipsLoading.setVisibility(View.GONE);
            binding.tvMonthPrice.setVisibility(View.VISIBLE);
            binding.tvMonthPricePer.setVisibility(View.VISIBLE);
            binding.ivMonthlyPriceLoading.setVisibility(View.GONE);

            binding.tvYearTips.setVisibility(View.VISIBLE);
            binding.llYearlyTipsLoading.setVisibility(View.GONE);
            binding.tvYearPrice.setVisibility(View.VISIBLE);
            binding.tvYearPricePer.setVisibility(View.VISIBLE);
            binding.ivYearlyPriceLoading.setVisibility(View.GONE);

            binding.tvForeverPrice.setVisibility(View.VISIBLE);
            binding.ivForeverPriceLoading.setVisibility(View.GONE);

            binding.tvRemoveWatermarkPrice.setVisibility(View.VISIBLE);
            // The watermark display row comes back only outside the supported billing region,
            // matching updatePriceTexts.
            if (!BillingManager.isInSupportedRegion()) {
                binding.rlDisplayRemoveWatermark.setVisibility(View.VISIBLE);
            }
            binding.ivWatermarkPriceLoading.setVisibility(View.GONE);

            // The floating yearly tip comes back only while the yearly tab is selected, because
            // the other tabs hide it.
            if (binding.rlTabYearly.isSelected()) {
                binding.btnFloatBtnTips.setVisibility(View.VISIBLE);
            }
            binding.btnFloatBtn.setVisibility(View.VISIBLE);
            binding.llForeverFloatPriceLoading.setVisibility(View.GONE);
        } else {
            binding.tvMonthTips.setVisibility(View.GONE);
            binding.llMonthlyTipsLoading.setVisibility(View.VISIBLE);
            binding.tvMonthPrice.setVisibility(View.GONE);
            binding.tvMonthPricePer.setVisibility(View.GONE);
            binding.ivMonthlyPriceLoading.setVisibility(View.VISIBLE);

            binding.tvYearTips.setVisibility(View.GONE);
            binding.llYearlyTipsLoading.setVisibility(View.VISIBLE);
            binding.tvYearPrice.setVisibility(View.GONE);
            binding.tvYearPricePer.setVisibility(View.GONE);
            binding.ivYearlyPriceLoading.setVisibility(View.VISIBLE);

            binding.tvForeverPrice.setVisibility(View.GONE);
            binding.rlForeverOriginal.setVisibility(View.GONE);
            binding.llCouponCountdownTips.setVisibility(View.GONE);
            binding.ivForeverPriceLoading.setVisibility(View.VISIBLE);

            binding.tvRemoveWatermarkPrice.setVisibility(View.GONE);
            binding.rlDisplayRemoveWatermark.setVisibility(View.GONE);
            binding.ivWatermarkPriceLoading.setVisibility(View.VISIBLE);

            binding.btnFloatBtnTips.setVisibility(View.GONE);
            binding.btnFloatBtn.setVisibility(View.GONE);
            binding.llForeverFloatPriceLoading.setVisibility(View.VISIBLE);

            // Tabs are checked in the order monthly, yearly, forever. If none of them is selected,
            // the loading label keeps its previous text.
            if (binding.rlTabMonthly.isSelected()) {
                binding.tvPriceFloatLoadingText.setText(R.string.page_purchase_tab_monthly);
                return;
            }

            if (binding.rlTabYearly.isSelected()) {
                binding.tvPriceFloatLoadingText.setText(R.string.page_purchase_tab_yearly);
                return;
            }

            if (binding.rlTabForever.isSelected()) {
                binding.tvPriceFloatLoadingText.setText(R.string.page_purchase_tab_forever);
            }
        }
    }

    public final void resetTabSelection() {
        // Clears all four tabs so the caller can mark exactly one. It also hides the continue
        // label and the free-trial row, which each tab branch restores as needed.
        binding.rlTabForever.setSelected(false);
        binding.rlTabYearly.setSelected(false);
        binding.rlTabMonthly.setSelected(false);
        binding.rlTabWatermark.setSelected(false);
        binding.tvContinue.setVisibility(View.GONE);
        binding.llContinue3DayFree.setVisibility(View.GONE);
        // The three coupon check icons follow isMonthlyPlanSelected, which togglePlan changes when
        // a coupon widget is tapped.
        binding.ivUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
        binding.ivChristmasUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
        binding.ivNewYearUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
    }

    public final void updatePriceTexts() {
        if (pageContext == null || binding == null) return;

        binding.tvMonthPrice.setText(pageContext.getMonthlyPrice());
        binding.tvYearPrice.setText(pageContext.getYearlyPrice());
        binding.tvForeverPrice.setText(pageContext.getForeverPrice());

        // Outside the supported region, the watermark tab shows the A price and a second row shows
        // the B price. Inside it, the tab shows the B price and the row is hidden.
        if (!BillingManager.isInSupportedRegion()) {
            binding.tvRemoveWatermarkPrice.setText(pageContext.getWatermarkAPrice());
            binding.tvDisplayRemoveWatermarkPrice.setText(pageContext.getWatermarkBPrice());
            binding.rlDisplayRemoveWatermark.setVisibility(View.VISIBLE);
        } else {
            binding.tvRemoveWatermarkPrice.setText(pageContext.getWatermarkBPrice());
            binding.rlDisplayRemoveWatermark.setVisibility(View.GONE);
        }
    }

    public void refreshPurchaseData() {
        pageContext.refreshPrices();
    }

    /**
     * Debug long-click: selects the tab as a normal tap would, then asks the context to restore
     * subscriptions. Returning true consumes the long click so no plain click follows.
     */
    public final boolean onTabMonthlyLongClick(View v) {
        onTabSelected(binding.rlTabMonthly);
        pageContext.restoreSubscription();
        return true;
    }

    public final boolean onTabYearlyLongClick(View v) {
        onTabSelected(binding.rlTabYearly);
        pageContext.restoreSubscription();
        return true;
    }

    public final boolean onTabForeverLongClick(View v) {
        onTabSelected(binding.rlTabForever);
        pageContext.restoreSubscription();
        return true;
    }

    public final boolean onTabWatermarkLongClick(View v) {
        onTabSelected(binding.rlTabWatermark);
        pageContext.restoreSubscription();
        return true;
    }

    public final void onTabSelected(View v) {
        // Each plan branch resets the group, selects its tab, sets a numeric purchase type for the
        // context and refreshes the loading state. The watermark branch only starts the watermark
        // purchase and leaves the tab selection as it was.
        if (v.getId() == R.id.rl_tab_monthly) {
            resetTabSelection();
            binding.rlTabMonthly.setSelected(true);
            // Monthly uses purchase type 3 in the supported billing region and 7 elsewhere.
            if (BillingManager.isInSupportedRegion()) {
                pageContext.setPurchaseType(3);
            } else {
                pageContext.setPurchaseType(7);
            }
            binding.tvContinueTips.setVisibility(View.VISIBLE);
            binding.tvContinueTips.setText(getString(R.string.page_purchase_do_continue_tips));
            binding.tvContinue.setText(getString(R.string.page_purchase_do_continue));
            binding.tvContinue.setVisibility(View.VISIBLE);
            binding.btnFloatBtnTips.setVisibility(View.GONE);
            updatePriceLoadingState();
        } else if (v.getId() == R.id.rl_tab_yearly) {
            resetTabSelection();
            binding.rlTabYearly.setSelected(true);
            binding.tvContinueTips.setText(String.format(Locale.ROOT, getString(R.string.page_purchase_do_continue_tips_years), pageContext.getYearlyDisplayPrice()));
            pageContext.setPurchaseType(1);
            binding.tvContinue.setText(getString(R.string.page_purchase_do_continue));
            binding.tvContinue.setVisibility(View.VISIBLE);

            // When prices are ready, the yearly price line is filled in and the floating tip is
            // shown. Otherwise the continue tip becomes INVISIBLE, keeping its space, and the
            // floating tip stays hidden.
            if (pageContext.isPendingRefresh()) {
                binding.tvContinueYearlyPrice.setText(String.format(Locale.ROOT, getString(R.string.page_purchase_continue_yearly_price), pageContext.getYearlyPrice()));
                binding.btnFloatBtnTips.setVisibility(View.VISIBLE);
            } else {
                binding.tvContinueTips.setVisibility(View.INVISIBLE);
                binding.btnFloatBtnTips.setVisibility(View.GONE);
            }
            updatePriceLoadingState();
        } else if (v.getId() == R.id.rl_tab_forever) {
            resetTabSelection();
            // Forever is bought as type 8 when isNotVip and isMonthlyPlanSelected are both true,
            // and as type 2 otherwise.
            if (pageContext.isNotVip() && pageContext.isMonthlyPlanSelected()) {
                pageContext.setPurchaseType(8);
            } else {
                pageContext.setPurchaseType(2);
            }
            binding.tvContinueTips.setVisibility(View.VISIBLE);
            binding.rlTabForever.setSelected(true);
            binding.tvContinueTips.setText(getString(R.string.page_purchase_do_continue_tips_forever));
            binding.tvContinue.setText(getString(R.string.page_purchase_do_continue));
            binding.tvContinue.setVisibility(View.VISIBLE);
            binding.btnFloatBtnTips.setVisibility(View.GONE);
            binding.ivUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
            binding.ivChristmasUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
            binding.ivNewYearUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
            updatePriceLoadingState();
        } else if (v.getId() == R.id.rl_tab_watermark) {
            pageContext.purchaseWatermarkRemoval();
        }

        // Runs after every branch, including an unknown view, so the floating button text always
        // matches the current plan.
        binding.btnFloatBtn.setText(pageContext.getBannerButtonText());
    }

    public final void onPageClick(View v) {
        // The continue row, the yearly price line and the floating button all start the purchase
        // of the currently set purchase type.
        if (v == binding.rlContinue) {
            pageContext.purchaseCurrent();
        } else if (v == binding.tvContinueYearlyPrice) {
            pageContext.purchaseCurrent();
        } else if (v == binding.ivBack) {
            pageContext.onContinueClick();
        } else if (v == binding.tvPrivacyPolicy) {
            pageContext.openUserAgreement();
        } else if (v == binding.tvTermsOfUse) {
            pageContext.openPrivacyPolicy();
        } else if (v == binding.llBtnFloat) {
            pageContext.purchaseCurrent();
        } else if (v == binding.tvOtherPlan) {
            // Scrolls back to the top, where the plan tabs are.
            binding.scrollView.scrollTo(0, 0);
        } else if (v == binding.llMoreFeatureBtn) {
            // Both "more" buttons scroll to the feature banner area. They differ only in which
            // analytics event they send, A or B.
            InPurchaseStyleTracker.trackInPurchaseAMore();
            int top = binding.llFeatureBanner.getTop();
            binding.scrollView.smoothScrollTo(0, top);
        } else if (v == binding.llMoreFeatureBtnB) {
            InPurchaseStyleTracker.trackInPurchaseBMore();
            int top = binding.llFeatureBanner.getTop();
            binding.scrollView.smoothScrollTo(0, top);
        } else if (v == binding.ivPremiumFeatureDetailBack) {
            pageContext.onPurchaseCancelled();
        } else if (v == binding.llCouponCountdownTips) {
            // The three coupon widgets toggle the plan only while the forever tab is selected. On
            // other tabs a tap does nothing.
            if (binding.rlTabForever.isSelected()) {
                pageContext.togglePlan();
                binding.btnFloatBtn.setText(pageContext.getBannerButtonText());
            }
        } else if (v == binding.cl2024ChristmasCoupon) {
            if (binding.rlTabForever.isSelected()) {
                pageContext.togglePlan();
                binding.btnFloatBtn.setText(pageContext.getBannerButtonText());
            }
        } else if (v == binding.cl2024NewYearCoupon) {
            if (binding.rlTabForever.isSelected()) {
                pageContext.togglePlan();
                binding.btnFloatBtn.setText(pageContext.getBannerButtonText());
            }
        }
    }

    public final void updateCouponViews() {
        // Coupon content applies only to users the context reports as not VIP.
        boolean couponActive = pageContext.isNotVip();
        // The countdown tip also needs ready prices. The original-price row additionally needs
        // isMonthlyPlanSelected.
        binding.llCouponCountdownTips.setVisibility(couponActive && pageContext.isPendingRefresh() ? View.VISIBLE : View.GONE);
        binding.rlForeverOriginal.setVisibility(couponActive && pageContext.isMonthlyPlanSelected() && pageContext.isPendingRefresh() ? View.VISIBLE : View.GONE);

        if (couponActive) {
            // This styling gives the forever tab black text on another background. It also moves
            // the countdown tip up 18 dp with 28 dp left padding so that it overlaps the tab.
            if (pageContext.isWatermarkFree()) {
                binding.rlTabForever.setBackgroundResource(R.drawable.color_purchase_btn_bg);
                binding.ivSelectIconForever.setImageResource(R.drawable.selector_page_purchase_mayday_center_item_icon);
                binding.tvForever.setTextColor(Color.parseColor("#000000"));
                binding.tvForeverTips.setTextColor(Color.parseColor("#000000"));
                binding.tvForeverTips.setText(R.string.summerday2024_purchasepage_forever_tip);
                binding.tvForeverPrice.setTextColor(Color.parseColor("#000000"));
                binding.tvDisplayForeverOriginalPrice.setTextColor(Color.parseColor("#88243C0D"));
                binding.vOriginalObliqueLine.setBackgroundColor(Color.parseColor("#88243C0D"));
                binding.llCouponCountdownTips.setBackgroundResource(R.drawable.color_purchase_tab_bg);
                binding.llCouponCountdownTips.setPadding(DensityUtil.dp2px(28), DensityUtil.dp2px(8), DensityUtil.dp2px(6), 0);
                // The cast holds only while llCouponCountdownTips sits inside a RelativeLayout.
                RelativeLayout.LayoutParams couponTipsLP = (RelativeLayout.LayoutParams) binding.llCouponCountdownTips.getLayoutParams();
                couponTipsLP.topMargin = DensityUtil.dp2px(-18);
                binding.llCouponCountdownTips.setLayoutParams(couponTipsLP);
                binding.ivUseCoupon.setImageResource(R.drawable.selector_page_purchase_discount_icon_mayday);
                binding.tvCountdown.setTextColor(Color.parseColor("#000000"));
            }
            binding.tvDisplayForeverOriginalPrice.setText(pageContext.getSpecialPrice());
            binding.ivUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
            // The countdown view shows the saving amount from the context, inserted into the
            // coupon-off template.
            binding.tvCountdown.setText(String.format(getString(R.string.purchase_use_coupon_off), pageContext.getSpecialOfferSaving()));
            binding.ivUseCoupon.setVisibility(View.VISIBLE);
        }

        // The Christmas state is checked first and wins over the New Year state. Either one hides
        // the regular countdown tip as INVISIBLE, keeping its space, and overrides the visibility
        // set above.
        if (CouponManager.getInstance().isChristmasExpiredState()) {
            binding.llCouponCountdownTips.setVisibility(View.INVISIBLE);
            binding.cl2024NewYearCoupon.setVisibility(View.INVISIBLE);
            binding.cl2024ChristmasCoupon.setVisibility(View.VISIBLE);
            binding.ivChristmasUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
            int tipResId;
            // The tip text follows the currency: a US dollar price gives the _en string, yen gives
            // the _cn string, and anything else gives the _none string.
            if (BillingManager.isUsDollarPrice()) {
                tipResId = R.string.newyear2024_purchasepage_popup_use_en;
            } else if (BillingManager.isYenCurrency()) {
                tipResId = R.string.newyear2024_purchasepage_popup_use_cn;
            } else {
                tipResId = R.string.newyear2024_purchasepage_popup_use_none;
            }
            binding.tvChristmasCountdown.setText(tipResId);
        } else if (CouponManager.getInstance().isNewYearExpiredState()) {
            binding.llCouponCountdownTips.setVisibility(View.INVISIBLE);
            binding.cl2024ChristmasCoupon.setVisibility(View.INVISIBLE);
            binding.cl2024NewYearCoupon.setVisibility(View.VISIBLE);
            binding.ivNewYearUseCoupon.setSelected(pageContext.isMonthlyPlanSelected());
            int tipResId;
            if (BillingManager.isUsDollarPrice()) {
                tipResId = R.string.newyear2024_purchasepage_popup_use_en;
            } else if (BillingManager.isYenCurrency()) {
                tipResId = R.string.newyear2024_purchasepage_popup_use_cn;
            } else {
                tipResId = R.string.newyear2024_purchasepage_popup_use_none;
            }
            binding.tvNewYearCountdown.setText(tipResId);
        }
    }

    public final void updateWatermarkTabVisibility() {
        boolean isPromoAvailable = pageContext.isPromoAvailable();
        if (isPromoAvailable) {
            binding.rlTabWatermark.setVisibility(View.VISIBLE);
        } else {
            binding.rlTabWatermark.setVisibility(View.GONE);
        }
    }

    public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

        @Override
        public int getItemCount() {
            // Returns 0 when there is no list. Otherwise it returns Integer.MAX_VALUE so the list
            // can scroll practically forever, with bindItem wrapping the position.
            if (FeatureList.getFeatures() == null) {
                return 0;
            }

            return Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PagePurchaseRvItemFeatureBinding binding = PagePurchaseRvItemFeatureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FeatureViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
            holder.bindItem(position);
        }

        public class FeatureViewHolder extends RecyclerView.ViewHolder {
            public final PagePurchaseRvItemFeatureBinding binding;

            public FeatureViewHolder(PagePurchaseRvItemFeatureBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bindItem(int position) {
                List<FeatureItem> list = FeatureList.getFeatures();
                // Wraps the position with modulo: with 6 features, position 13 shows item 1.
                FeatureItem item = list.get(position % list.size());
                Glide.with(binding.getRoot().getContext()).load("file:///android_asset/" + item.getImagePath()).into(binding.iv);
                binding.tvFeatureName.setText(item.getName());
            }
        }
    }

    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read from the context on every call, so the count follows the banner list's current
            // size.
            return pageContext.getBanners2().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view itself, so an identity check is enough
            // to match it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with attach set to true adds the page root to the container; destroyItem
            // removes it again.
            RecycleItemPagePurchaseBannerBinding binding = RecycleItemPagePurchaseBannerBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
            BannerInfo banner = pageContext.getBanners2().get(position);
            // The placeholder drawable is shown until the asset image has loaded.
            RequestBuilder<Drawable> requestBuilder = Glide.with(binding.ivBanner)
                    .load("file:///android_asset/" + TextFormatter.formatAssetPath(banner.getPictureAssetsUrl()))
                    .placeholder(R.drawable.store_lens_graphic_logo);
            requestBuilder.into(binding.ivBanner);
            binding.tvTips.setText(TextFormatter.formatText(banner.getTips()));
            // A channel flag from FeatureFlags decides whether the recommendation badge is shown
            // on each banner page.
            if (FeatureFlags.isHuaweiChannel()) {
                binding.ivHuaweiRecommend.setVisibility(View.VISIBLE);
            } else {
                binding.ivHuaweiRecommend.setVisibility(View.GONE);
            }
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
