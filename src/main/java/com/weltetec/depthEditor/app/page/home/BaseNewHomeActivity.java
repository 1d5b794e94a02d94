/*
 * Runs the app's home screen and its looping, auto-advancing banner carousel. The activity takes
 * its state from a page context found through the page navigator and builds its layout once, on
 * the first event of type 1 or 2. After that, each event rebinds every overlay and panel view to
 * its controller from that context and refreshes it. Banner data comes from the context through
 * the pager adapter, and a Timer advances the pager every three seconds on the UI thread. Touches
 * and video playback pause and resume that timer, and video pages share the one ExoPlayer held in
 * videoPlayer. When FeatureConfig is enabled, a static image replaces the pager and all the timer
 * methods return at once.
 */
package com.weltetec.depthEditor.app.page.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.core2.PageNavigator;
import app.enhance.dialog.TaskFinishedDialog;
import app.renvovo.RenvoVoLauncher;
import homeheader.HomeHeaderView;
import app.melridor.MelriDorOverlay;
import app.page.introduce.PurchaseShopView;
import app.calsaro.SummerFestivalView;
import app.updateinfo.UpdateInfoView;
import home.lowlevel.LowLevelTipDialogView;
import app.homeresource.NewResourcePopupView;
import enhance.EnhanceTaskManager;
import branonia.BranoNiaView;
import homepanel.HomeFunctionPanel;
import christmas.ChristmasPromoView;
import ratedialog.RateDialog;
import ui.festival.FestivalEntranceView;
import ui.page.BaseActivity;
import obdavex.ObdaVexDialogView;
import app.shader.DensityUtil;
import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import common.ViewVisibilityUtil;
import util.AnimationUtils2;
import app.lowlevel.FeatureConfig;
import app.util2.ClickThrottle;
import debug.DebugViewHelper;
import touch.BannerTouchHelper;
import toolbar.ToolbarView;
import calveno.CalveNoView;
import overlay.HomeOverlayView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.page.home.bottomPanel.BottomPanelView;
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsPage;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopPanel;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.databinding.ActivityNewHomeBinding;
import com.weltetec.depthEditor.databinding.PageHomeBannerItemViewBinding;
import com.weltetec.depthEditor.databinding.PageHomeBannerVideoViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseNewHomeActivity extends BaseActivity {
    /**
     * Null only when the navigator has no current home page, in which case onCreate finishes the
     * activity before anything reads it.
     */
    public NewHomePageContext pageContext;
    public ActivityNewHomeBinding viewBinding;

    /**
     * Null until the first setupBanner call. Its nullness decides whether the page-change listener
     * and touch helper still need to be attached.
     */
    public BannerPagerAdapter bannerAdapter;
    /**
     * Non-null while a timer is scheduled. stopBannerTimer resets it to null, and startBannerTimer
     * treats a non-null value as "already running" and does nothing.
     */
    public Timer bannerTimer;

    public final BottomPanelView bottomPanel = new BottomPanelView();
    public final ToolbarView toolbarView = new ToolbarView();
    public final LowLevelTipDialogView lowLevelTipView = new LowLevelTipDialogView();
    public final CalveNoView calveNoView = new CalveNoView();
    public final List<ImageView> indicatorViews = new ArrayList<>();
    public final NewResourcePopupView resourcePopupView = new NewResourcePopupView();
    public final HomeOverlayView homeOverlayView = new HomeOverlayView();
    public final ObdaVexDialogView obdaVexView = new ObdaVexDialogView();
    public final BranoNiaView branoNiaView = new BranoNiaView();
    public final PurchaseShopView<ZentaRelBean> zentaRelView = new PurchaseShopView<>();
    public final PurchaseShopView<FilterIntroduceBean> filterIntroduceView = new PurchaseShopView<>();
    public final TaskFinishedDialog taskFinishedDialog = new TaskFinishedDialog();
    public final MelriDorOverlay melriDorOverlay = new MelriDorOverlay();
    public final RateDialog rateDialog = new RateDialog();
    public final PresetShopPanel presetShopPanel = new PresetShopPanel();
    public final ChristmasPromoView christmasPromoView = new ChristmasPromoView();
    public final HomeHeaderView homeHeaderView = new HomeHeaderView();
    public final FestivalEntranceView festivalEntranceView = new FestivalEntranceView();
    public final UpdateInfoView updateInfoView = new UpdateInfoView();
    public final SummerFestivalView summerFestivalView = new SummerFestivalView();
    public final PortraitRetouchTipsPage portraitRetouchTipsPage = new PortraitRetouchTipsPage();
    public final HomeFunctionPanel homeFunctionPanel = new HomeFunctionPanel();

    /**
     * Lets the timer skip exactly one tick on a promo item, so that item stays on screen for about
     * two periods instead of one.
     */
    public boolean skipNextAutoScroll = false;
    public boolean updateInfoAnimStarted = false;
    /**
     * Set by the pager's touch listener so startBannerTimer will not start auto-scrolling while a
     * finger is down.
     */
    public boolean userTouching = false;

    /**
     * The single player shared by all video banners. It is created in
     * VideoBannerView.setupVideoPlayer and released either when a non-video page becomes primary
     * or in onStop.
     */
    public ExoPlayer videoPlayer = null;
    /**
     * The adapter position last passed to setPrimaryItem. -1 means none, which forces the next
     * video page to build a new player.
     */
    public int currentVideoPosition = -1;

    @Override
    public boolean shouldAdaptNotch() {
        return false;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // If the page context does not consume the back press, the task is removed and the process
        // is ended outright. super is never called, which the MissingSuperCall suppression covers.
        if (!pageContext.handleBackPressed()) {
            finishAndRemoveTask();
            android.os.Process.killProcess(android.os.Process.myPid()); // kill进程
            System.exit(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page context is owned by the navigator rather than created here. Without it nothing
        // on this screen can be driven.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(NewHomePageContext.class);

        if (pageContext == null) {
            finish();
            return;
        }

        // The context is told about the activity only after the null check, so it always receives
        // a live activity.
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records on every pause that the page has been entered before. The timer is then stopped
        // so no ticks run while the page is hidden.
        pageContext.flagHasEnterBefore();
        stopBannerTimer();
    }

    @Override
    public void onReceiveEvent(Event event) {
        // Event types 1 and 2 both lead to the one-time inflation. Any other type only refreshes
        // views that already exist.
        switch (event.type) {
            case 1:
            case 2: {
                // Guards inflation so the layout, insets listener and click listeners are set up
                // exactly once per activity.
                if (viewBinding == null) {
                    viewBinding = ActivityNewHomeBinding.inflate(getLayoutInflater());
                    ViewCompat.setOnApplyWindowInsetsListener(viewBinding.getRoot(), new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            // Pads the root by the system bar insets and returns the insets
                            // unconsumed, so content stays clear of the status and navigation
                            // bars.
                            Insets systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            v.setPadding(systemBar.left, systemBar.top, systemBar.right, systemBar.bottom);
                            return insets;
                        }
                    });

                    try {
                        // Width over height. For example, 1080x1920 gives 0.5625, so the
                        // bottom-panel placeholder is set to 38.9% of its parent's height, while
                        // 1080x2400 gives 0.45 and keeps the layout's own value.
                        float ratio = DensityUtil.getScreenWidth() * 1.0f / DensityUtil.getScreenHeight();
                        if (ratio >= 0.5f) {
                            // adjustment of the height of placeholder view
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.vBottomPanelPlaceHolder.getLayoutParams();
                            layoutParams.matchConstraintPercentHeight = 0.389f;
                            viewBinding.vBottomPanelPlaceHolder.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        // If the ratio or layout params fail, the error is reported and the
                        // placeholder keeps its XML height, so inflation still completes.
                        ErrorReporter.report();
                    }

                    // The content view is set only after the placeholder height is adjusted, so
                    // the first layout pass already uses the new percentage.
                    setContentView(viewBinding.getRoot());

                    bottomPanel.setPanelActions(pageContext.getBottomPanel());
                    bottomPanel.onPageEvent(event, viewBinding.clContainer);

                    // Clicks are wired and the ad banner is shown only on this first build. Later
                    // events do not repeat them.
                    initClickListeners();
                    showAdBanner();
                }

                break;
            }
        }

        // Runs for every event once the layout exists, including the event that created it. Each
        // view is given its controller again before refreshing, so it always reads the current
        // context's objects.
        if (viewBinding != null) {
            // The purchase icon is shown only while the context reports that an upgrade is needed.
            viewBinding.ivPurchase.setVisibility(pageContext.isUpgradeNeeded() ? View.VISIBLE : View.GONE);

            // Register interactions
            bottomPanel.setPanelActions(pageContext.getBottomPanel());
            bottomPanel.onPageEvent(event, viewBinding.clContainer);
            toolbarView.update(pageContext.getResourcePopup());
            toolbarView.onPageEvent(event, viewBinding.getRoot());

            lowLevelTipView.setController(pageContext.getTipController());
            lowLevelTipView.refresh(event, viewBinding.getRoot());

            calveNoView.setController(pageContext.getFeatureGuide());
            calveNoView.updateLoadingView(event, viewBinding.getRoot());

            resourcePopupView.setState(pageContext.getStatsTracker());
            resourcePopupView.refresh(viewBinding.getRoot());

            homeOverlayView.setTipQueue(pageContext.getTipQueue());
            homeOverlayView.onPageEvent(event, viewBinding.getRoot());

            obdaVexView.setController(pageContext.getPopupManager());
            obdaVexView.onUpdate(event, viewBinding.getRoot());

            branoNiaView.setController(pageContext.getBranoNia());
            branoNiaView.onEvent(event, viewBinding.getRoot());

            zentaRelView.setListener(pageContext.getLensShop());
            zentaRelView.updateVisibility(event, viewBinding.getRoot());

            filterIntroduceView.setListener(pageContext.getCameraFilterShop());
            filterIntroduceView.updateVisibility(event, viewBinding.getRoot());

            taskFinishedDialog.setNotifier(pageContext.getEnhanceTaskNotifier());
            taskFinishedDialog.refresh(event, viewBinding.getRoot());

            melriDorOverlay.setState(pageContext.getEnhanceTipPopup());
            melriDorOverlay.refresh(event, viewBinding.getRoot());

            rateDialog.setController(pageContext.getHomeVideo());
            rateDialog.onPageEvent(event, viewBinding.getRoot());

            presetShopPanel.setPresenter(pageContext.getPresetShopHolder());
            presetShopPanel.handleEvent(event, viewBinding.getRoot());

            christmasPromoView.setPromoData(pageContext.getTutorialOverlay());
            christmasPromoView.bind(viewBinding.getRoot());

            homeHeaderView.setGuide(pageContext.getSceneGuide());
            homeHeaderView.bind(viewBinding.getRoot());

            festivalEntranceView.setCountdown(pageContext.getToolbarGuide());
            festivalEntranceView.refresh(viewBinding.getRoot());

            updateInfoView.setState(pageContext.getIconGuide());
            updateInfoView.refresh(event, viewBinding.getRoot());

            summerFestivalView.setState(pageContext.getSummerColorGuide());
            summerFestivalView.refresh(viewBinding.getRoot());

            portraitRetouchTipsPage.setState(pageContext.getPortraitRetouchTips());
            portraitRetouchTipsPage.refresh(event, viewBinding.getRoot());

            homeFunctionPanel.setState(pageContext.getPurchaseTips());
            homeFunctionPanel.sync(event, viewBinding.getRoot());

            // The task row and update icon are recomputed on every event, because neither has its
            // own listener here.
            updateEnhanceTaskUI();
            updateUpdateInfoUI();

            // The carousel is rebuilt only when the event carries the EVENT_LOAD_BANNER_DATA
            // extra. Any non-null value triggers it.
            Object banner = event.getExtraInfoAs(Object.class, "EVENT_LOAD_BANNER_DATA");
            if (banner != null) {
                setupBanner();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onPause, this checks pageContext for null, since onResume still runs after
        // onCreate has called finish.
        if (pageContext != null) {
            pageContext.onShow();
        }
        // Restarts auto-scroll with a fresh three-second delay. This is a no-op until banners
        // exist.
        restartBannerTimer();
        if (viewBinding != null) {
            // Asks the pager to lay out again when the page returns.
            viewBinding.vpBanner.requestLayout();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released whenever the page leaves the screen. currentVideoPosition is
        // reset, so the same video is re-created when the pager next sets its primary item.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = null;
        currentVideoPosition = -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupBanner() {
        // In FeatureConfig mode, one static image chosen by region replaces the carousel, and the
        // method returns before any adapter or timer is made.
        if (FeatureConfig.getInstance().isEnabled()) {
            boolean isChinaRegion = FeatureFlags.isChinaRegion();
            if (isChinaRegion) {
                Glide.with(viewBinding.ivLowerBanner)
                        .load("file:///android_asset/home/banner/picture/home_banner1_cn.png")
                        .into(viewBinding.ivLowerBanner);
            } else {
                Glide.with(viewBinding.ivLowerBanner)
                        .load("file:///android_asset/home/banner/picture/gp_1_9_2.home_banner_aperture.webp")
                        .into(viewBinding.ivLowerBanner);
            }

            viewBinding.vpBanner.setVisibility(View.GONE);
            viewBinding.ivLowerBanner.setVisibility(View.VISIBLE);
            return;
        }

        viewBinding.vpBanner.setVisibility(View.VISIBLE);
        viewBinding.ivLowerBanner.setVisibility(View.GONE);

        // A new adapter is made on every call so a banner reload shows fresh pages. Listeners are
        // attached only the first time, so repeated reloads do not stack them.
        boolean firstSetup = bannerAdapter == null;
        bannerAdapter = new BannerPagerAdapter();
        viewBinding.vpBanner.setAdapter(bannerAdapter);
        if (firstSetup) viewBinding.vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tints the bottom panel with the current banner's colour string. A missing or
                // unparsable colour gives 0, which is fully transparent.
                HomeBanner banner = pageContext.getCurrentBanner();
                int bannerColor = 0;
                if (banner != null && banner.getBannerColor() != null) {
                    try {
                        bannerColor = Color.parseColor(banner.getBannerColor());
                    } catch (Exception ignore) {
                    }
                }
                bottomPanel.setOvalColor(bannerColor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Produces the loop once a swipe settles. With 5 pages, settling on index 4 jumps
                // without animation to 1, and settling on 0 jumps to 3. The index comes from the
                // context, which onPageSelected keeps updated.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int index = pageContext.getBannerIndex();
                    if (index == bannerAdapter.getCount() - 1) {
                        viewBinding.vpBanner.setCurrentItem(1, false);
                    } else if (index == 0) {
                        viewBinding.vpBanner.setCurrentItem(bannerAdapter.getCount() - 2, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The context, not the pager, is the source of truth for the banner index that
                // onPageScrollStateChanged reads.
                pageContext.setBannerIndex(position);
            }
        });
        // Keeps two pages on each side alive, so neighbours, including the wrap targets, stay
        // instantiated.
        viewBinding.vpBanner.setOffscreenPageLimit(2);
        // Starts on page 1, not 0, so a swipe backward right away lands on 0 and triggers the wrap
        // to count-2.
        viewBinding.vpBanner.setCurrentItem(1, false);
        // Replaced on each call. It returns false, so the pager still receives and handles the
        // gesture itself.
        viewBinding.vpBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        // 按下时停止定时器
                        userTouching = true;
                        stopBannerTimer();
                        Log.e("TAG", " onTouch - ACTION_DOWN");
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // 松开时重新开启定时器
                        userTouching = false;
                        restartBannerTimer();
                        Log.e("TAG", " onTouch - ACTION_UP");
                        break;
                    }
                }
                return false;
            }
        });
        // Attached only once, on the same first-setup condition as the page-change listener.
        if (firstSetup) {
            BannerTouchHelper.attach(viewBinding.vpBanner, this);
        }
        restartBannerTimer();
    }

    // ======================== Point 1: click listener initialization ========================

    public void initClickListeners() {
        // The debug label is shown and wired only when the service debug flag is set. Otherwise it
        // keeps its layout visibility.
        if (ServiceFlags.debug) {
            viewBinding.tvDebug.setVisibility(View.VISIBLE);
            DebugViewHelper.attach(this, viewBinding.tvDebug);
        }
        viewBinding.ivSetting.setOnClickListener(this::onSettingClick);
        viewBinding.ivPurchase.setOnClickListener(this::onPurchaseClick);
        viewBinding.rlRecentTask.setOnClickListener(this::onRecentTaskClick);
        viewBinding.ivUpdateInfo.setOnClickListener(this::onUpdateInfoClick);
    }

    private void onSettingClick(View v) {
        // Only the settings button is throttled, so rapid taps cannot open the settings page
        // twice. The other buttons act on every tap.
        if (ClickThrottle.isFastClick(viewBinding.ivSetting)) {
            return;
        }
        pageContext.openSettingPage();
    }

    private void onPurchaseClick(View v) {
        pageContext.openPurchasePage();
    }

    private void onRecentTaskClick(View v) {
        pageContext.openEnhanceTaskPage();
    }

    private void onUpdateInfoClick(View v) {
        pageContext.hideHomeIcon();
    }

    // ======================== Point 2: advertisement banner ========================

    public void showAdBanner() {
        // The ad banner is only ever made visible here, for active members. Nothing in this class
        // hides it again.
        if (!pageContext.isMemberActive()) return;
        viewBinding.rlAdBanner.setVisibility(View.VISIBLE);
    }

    // ======================== Point 3: Banner timer ========================

    public final void restartBannerTimer() {
        // Every timer method exits early in FeatureConfig mode, matching setupBanner, which shows
        // no pager then.
        if (FeatureConfig.getInstance().isEnabled()) return;

        if (viewBinding == null || bannerAdapter == null || bannerAdapter.getCount() == 0) {
            return;
        }

        // Any running timer is cancelled first so two timers never advance the pager at once.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }

        bannerTimer = new Timer();
        bannerTimer.scheduleAtFixedRate(new TimerTask() {

            private void scrollToNextBanner() {
                int currentItem = viewBinding.vpBanner.getCurrentItem();
                // During a promo period, the first tick on a summer-colour item only sets the
                // flag. The next tick clears it and advances, so that item shows for about 6 s
                // instead of 3 s.
                if (pageContext.isInPromoPeriod() && pageContext.isSummerColorItem(currentItem) && !skipNextAutoScroll) {
                    skipNextAutoScroll = true;
                    return;
                }

                skipNextAutoScroll = false;
                int nextItem = currentItem + 1;
                // Never moves past the last page. Reaching it lets the idle handler jump back to
                // page 1.
                if (nextItem < bannerAdapter.getCount()) {
                    viewBinding.vpBanner.setCurrentItem(nextItem, true);
                }
            }

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the pager is moved on the UI
                // thread.
                runOnUiThread(() -> scrollToNextBanner());
            }
        }, 3_000L, 3_000L);
    }

    public final void startBannerTimer() {
        if (FeatureConfig.getInstance().isEnabled()) return;

        // Unlike restart, this never replaces a running timer and will not start while the user is
        // touching the pager.
        if (viewBinding == null || bannerAdapter == null || bannerAdapter.getCount() == 0 || bannerTimer != null || userTouching) {
            return;
        }

        bannerTimer = new Timer();
        bannerTimer.scheduleAtFixedRate(new TimerTask() {

            private void scrollToNextBanner() {
                int currentItem = viewBinding.vpBanner.getCurrentItem();
                if (pageContext.isInPromoPeriod() && pageContext.isSummerColorItem(currentItem) && !skipNextAutoScroll) {
                    skipNextAutoScroll = true;
                    return;
                }

                skipNextAutoScroll = false;
                int nextItem = currentItem + 1;
                if (nextItem < bannerAdapter.getCount()) {
                    viewBinding.vpBanner.setCurrentItem(nextItem, true);
                }
            }

            @Override
            public void run() {
                runOnUiThread(() -> scrollToNextBanner());
            }
        }, 0L, 3_000L);
    }

    public final void stopBannerTimer() {
        if (FeatureConfig.getInstance().isEnabled()) return;

        if (bannerTimer != null) {
            bannerTimer.cancel();
            // Reset to null so a later startBannerTimer can schedule again.
            bannerTimer = null;
        }
    }

    // ======================== Point 4: recent task UI state ========================

    public final void updateEnhanceTaskUI() {
        EnhanceTaskManager.getInstance().hasServerStage();
        // Reads whether a finished enhance task has not been viewed yet. This single flag drives
        // both views below.
        boolean hasNewTaskFinish = EnhanceTaskManager.getInstance().hasCompletedUnviewed();
        // The recent-task row is shown only when enhancing can start and such a task exists. The
        // yellow dot follows the flag alone.
        boolean visible = RenvoVoLauncher.canStartEnhance() && hasNewTaskFinish;
        ViewVisibilityUtil.setVisible(visible, viewBinding.rlRecentTask);

        Log.d(tag, "updateEnhanceTaskUI:hasNewTaskFinish " + hasNewTaskFinish);
        ViewVisibilityUtil.setVisible(hasNewTaskFinish, viewBinding.ivEnhanceTaskYellowDot);
    }

    // ======================== Point 5: upgrade information UI status ========================

    public final void updateUpdateInfoUI() {
        // The pulse is started once per visible period. The flag keeps repeated events from
        // restarting it, and hiding the icon clears both the animation and the flag.
        boolean should = pageContext.isIconShownInHome();
        if (should) {
            viewBinding.ivUpdateInfo.setVisibility(View.VISIBLE);
            if (!updateInfoAnimStarted) {
                AnimationUtils2.startPulse(viewBinding.ivUpdateInfo);
                updateInfoAnimStarted = true;
            }
        } else {
            viewBinding.ivUpdateInfo.setVisibility(View.GONE);
            viewBinding.ivUpdateInfo.clearAnimation();
            updateInfoAnimStarted = false;
        }
    }

    /**
     * Builds one page per banner in the context's list, with pages looked up by position in that
     * list.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (pageContext == null || pageContext.getBanners() == null) {
                // With no context or no list the pager is empty, which also makes the timer
                // methods return without scheduling.
                return 0;
            }
            return pageContext.getBanners().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            final HomeBanner banner = pageContext.getBanners().get(position);
            // Chooses between three layouts: a video page, an image-only page, and an image page
            // with a separate button image. Every case loads files from the banner cache directory
            // joined with a relative path from the banner.
            if (banner.getBannerType() != null && banner.getBannerType() == HomeBanner.Companion.getTYPE_VIDEO()) {
                VideoBannerView bannerView = new VideoBannerView(context, banner);
                container.addView(bannerView);
                bannerView.setOnClickListener(v -> onVideoBannerClick(banner, v));
                bannerView.bindCover(banner);
                return bannerView;
            } else if (banner.getBannerType() != null && banner.getBannerType() == HomeBanner.Companion.getTYPE_NO_BTN_IMAGE()) {
                // Inflating with attach set to true already adds the page to the container, so
                // only the root is returned.
                PageHomeBannerItemViewBinding binding = PageHomeBannerItemViewBinding.inflate(LayoutInflater.from(context), container, true);
                String cacheDir = HomeBannerCache.instance.getCacheDir();
                Glide.with(binding.ivBanner)
                        .load(cacheDir + banner.getRealPictureUrl())
                        .into(binding.ivBanner);
                binding.getRoot().setOnClickListener(v -> onNoButtonBannerClick(banner, v));
                return binding.getRoot();
            } else {
                PageHomeBannerItemViewBinding binding = PageHomeBannerItemViewBinding.inflate(LayoutInflater.from(context), container, true);
                String cacheDir = HomeBannerCache.instance.getCacheDir();
                Glide.with(binding.ivBanner)
                        .load(cacheDir + banner.getRealPictureUrl())
                        .into(binding.ivBanner);
                Glide.with(binding.ivUseButton)
                        .load(cacheDir + banner.getRealButtonUrl())
                        .into(binding.ivUseButton);
                binding.getRoot().setOnClickListener(v -> onBannerClick(banner, v));
                return binding.getRoot();
            }
        }

        private void onVideoBannerClick(HomeBanner banner, View v) {
            pageContext.onBannerClick(banner);
        }

        private void onNoButtonBannerClick(HomeBanner banner, View v) {
            pageContext.onBannerClick(banner);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this repeatedly for the same page. currentVideoPosition makes a
            // video start only when its position changes. For example, settling on video page 2
            // creates a player, further calls for 2 do nothing, moving to image page 3 releases
            // the player, and returning to 2 creates a new one.
            HomeBanner banner = pageContext.banners.get(position);
            if (!(object instanceof VideoBannerView) && videoPlayer != null) {
                videoPlayer.release();
                videoPlayer = null;
            }
            if (object instanceof VideoBannerView) {
                if (banner.getBannerType() != null && banner.getBannerType() == HomeBanner.Companion.getTYPE_VIDEO() && currentVideoPosition != position) {
                    if (videoPlayer != null) {
                        videoPlayer.release();
                        videoPlayer = null;
                    }
                    VideoBannerView bannerView = (VideoBannerView) object;
                    // The cover is shown again before playback is prepared, and stays up until the
                    // first frame is rendered.
                    bannerView.bindCover(banner);
                    bannerView.setupVideoPlayer(banner);
                }
            }
            // Updated on every call, including for non-video pages. This is why returning to a
            // video page builds a new player.
            currentVideoPosition = position;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page view is also the key, so removing it from the container is all the cleanup
            // needed.
            container.removeView((View) object);
        }

        private void onBannerClick(HomeBanner banner, View v) {
            pageContext.onBannerClick(banner);
        }
    }

    public class VideoBannerView extends ConstraintLayout {
        public PageHomeBannerVideoViewBinding binding;

        /**
         * Fills the pager page and loads the cover image from the banner cache straight away, so
         * the page shows something before any player exists.
         */
        public VideoBannerView(Context context, final HomeBanner banner) {
            super(context);
            binding = PageHomeBannerVideoViewBinding.inflate(LayoutInflater.from(context), this, true);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutParams);
            String coverUrl = banner.getRealCoverUrl();
            Glide.with(binding.ivBanner)
                    .load(HomeBannerCache.instance.getCacheDir() + coverUrl)
                    .into(binding.ivBanner);
        }

        /**
         * Assigns the activity-wide videoPlayer. Callers release any previous player first, and
         * this method only detaches it from the view.
         */
        public void setupVideoPlayer(HomeBanner banner) {
            String videoUrl = banner.getRealVideoUrl();
            binding.pvPlayer.setPlayer(null);
            videoPlayer = new ExoPlayer.Builder(getContext()).build();
            // Repeat is off, so the ended state is reached and hands control back to the timer.
            videoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            // Plays a local file from the banner cache, not a network stream.
            MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(HomeBannerCache.instance.getCacheDir() + videoUrl)));
            videoPlayer.setMediaItem(mediaItem);
            videoPlayer.prepare();
            videoPlayer.setPlayWhenReady(true);
            videoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Player.Listener.super.onPlaybackStateChanged(playbackState);
                    // In Media3, state 4 is STATE_ENDED and 3 is STATE_READY. On end, auto-scroll
                    // resumes immediately and the cover replaces the frozen player view. On ready,
                    // the timer is stopped so the page is not advanced mid-playback.
                    if (playbackState == 4) {
                        startBannerTimer();
                        binding.ivBanner.setVisibility(VISIBLE);
                        binding.pvPlayer.setPlayer(null);
                    } else if (playbackState == 3) {
                        stopBannerTimer();
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    // Hides the cover only once a real frame is on screen, which avoids a blank
                    // flash between cover and video.
                    if (binding.ivBanner.getVisibility() != INVISIBLE) {
                        binding.ivBanner.setVisibility(INVISIBLE);
                    }
                }
            });
            // The view is attached only after the listener is registered, so no state change is
            // missed.
            binding.pvPlayer.setPlayer(videoPlayer);
        }

        public void bindCover(final HomeBanner banner) {
            String coverUrl = banner.getRealCoverUrl();
            Glide.with(binding.ivBanner)
                    .load(HomeBannerCache.instance.getCacheDir() + coverUrl)
                    .into(binding.ivBanner);
            // Forces the cover visible again, since a previous playback may have left it
            // invisible.
            binding.ivBanner.setVisibility(VISIBLE);
        }
    }
}
