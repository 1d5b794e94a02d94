/*
 * Holds the home page's state and drives its popups, banners and navigation for the
 * NewHomeActivity view. The constructor wires many presenters and controllers to this context. The
 * lifecycle callbacks onCreated, bindTo and onShow then count visits in key-value storage, choose
 * which one-off dialog or promotion to show, and reload banners. filterBanners keeps only banners
 * whose assets are already cached, starts downloads for the rest, pads the list at both ends and
 * dispatches an event so listeners can redraw. handleBackPressed and hasPendingPopup query largely
 * the same presenters to decide whether an overlay is open, and subclasses supply initHomeContent
 * and loadHomeContent.
 */
package com.weltetec.depthEditor.app.page.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import analytics.BannerTracker;
import analytics.CameraFeatureController;
import analytics.CameraTracker3;
import analytics.EnhanceEvents;
import analytics.HomeTracker;
import analytics.OneKeyExportEventTracker;
import analytics.PurchaseTracker;
import analytics.RatingPopupEvents;
import analytics.ReportSetSix;
import analytics.UpdateLogEventTracker;
import analytics.VersionPopupEvents;

import app.guide.GuideState;

import app.lowlevel.FeatureConfig;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.camera.CameraFunctionGroup;
import com.weltetec.depthEditor.app.page.camera.JumpIntent;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;
import com.weltetec.depthEditor.app.page.camera.manager.DalleViaConfigManager;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.page.home.bottomPanel.UspActions;
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo;
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsController;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopPresenter;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.setting.SettingPageContext;
import com.weltetec.depthEditor.app.serviceManager.AppStatusPrefs;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasDialogHelper;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.NewYearDialogHelper;
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config;
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest;
import com.tencent.mmkv.MMKV;

import enhance.EnhanceTaskManager;

import app.enhance.dialog.TaskFinishedPresenter;

import app.updateinfo.UpdateInfoState;

import obdavex.ObdaVexDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.melridor.MelriDorModel;

import app.promo.HomePromoDialog;
import app.promo.PromotionPageController;

import promo.christmas.ChristmasPromo;

import resourcepopup.ResourcePopupController;

import common.UrlUtil;
import common.ErrorReporter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import home.lowlevel.LowLevelTipDialog;
import home.lowlevel.LowLevelTipDialogBase;

import app.homeresource.NewResourcePresenter;

import app.promotion3.NewYearPromoHelper;
import app.promotion3.PageDialogHelper;

import app.filter9.LensShopPresenter;

import app.core2.PageNavigator;

import app.home.NewYearOfferPresenter;

import ui.festival.FestivalCountdown;

import homepanel.HomePanelState;

import zenrovel.ZentaRelPresenter;

import ratedialog.RateDialogController;

import calveno.CalveNoController;

import branonia.ResultBranoNiaController;

import tips.TipQueue;

import util.DateUtil;

import toast.ToastUtil;

import media.download.DownloadManager;

import text.TextFormatter;

import router.PageRouter;

import app.statistics.report.UserBehaviorCollector;
import app.statistics.report.UserBehaviorReporter;

import app.coupon.CouponManager;

import app.media.EditPresetStats;

import app.renvovo.EnhanceTaskState;

import app.calsaro.SummerFestivalState;

import app.feature.FeatureManager;

public abstract class BaseNewHomePageContext extends BasePageContext<NewHomeActivity> {
    /**
     * Filled only by filterBanners. With two or more usable banners it holds a padded copy whose
     * first entry is the last banner and whose last entry is the first banner.
     */
    public final List<HomeBanner> banners = new ArrayList<>();
    /**
     * An index into the padded banners list, not into the source list. getCurrentBanner returns
     * null when this index is out of range.
     */
    public int bannerIndex = 0;
    /**
     * Cached copy of the persisted has-entered flag. Null means it has not been read from storage
     * yet, and hasEnteredBeforeFlag loads it on first use.
     */
    public Boolean hasEnteredBefore = null;

    public final UspActions bottomPanel = new UspActions(this);
    /**
     * Its SP_KEY_HOME_PAGE count is incremented by onCreated and read by showReturnTip.
     */
    public final MMKV homePageSp = MMKV.mmkvWithID("SP_NAME_ENTER_HOME_PAGE_TIME", 0);
    public final ResourcePopupController resourcePopup = new ResourcePopupController(this);
    public final CalveNoController featureGuide = new CalveNoController(this);
    public final LowLevelTipDialogBase tipController = new LowLevelTipDialog(this);
    /**
     * Captured once at construction and used by isUpgradeNeeded. isIconShownInHome, showIconTip
     * and checkEnhanceGuide query FeatureConfig again on each call instead of reading this field.
     */
    public final boolean isFreeMode = FeatureConfig.getInstance().isFreeMode();
    public final TipQueue tipQueue = new TipQueue();
    public final ObdaVexDialog popupManager = new ObdaVexDialog(this);
    public final GuideState bannerLoader = new GuideState(this);
    public final TaskFinishedPresenter enhanceTaskNotifier = new TaskFinishedPresenter(this, 1);
    public final LensShopPresenter cameraFilterShop;
    public final ZentaRelPresenter lensShop;
    public final ResultBranoNiaController branoNia;
    public final MelriDorModel enhanceTipPopup;
    public final RateDialogController homeVideo;
    public final PresetShopPresenter presetShopHolder;
    public final ChristmasPromo tutorialOverlay;
    public final NewYearOfferPresenter sceneGuide;
    public final FestivalCountdown toolbarGuide;
    public final NewResourcePresenter statsTracker;
    public final UpdateInfoState iconGuide;
    public final SummerFestivalState summerColorGuide;
    public final HomePromoDialog<NewHomeActivity> elvoLiaGuide;
    public final NewYearPromoHelper<NewHomeActivity> selneTroGuide;
    public final PromotionPageController<NewHomeActivity> newcomerGuide;
    public final PageDialogHelper<NewHomeActivity> cutoutGuide;
    public final PortraitRetouchTipsController portraitRetouchTips;
    public final HomePanelState purchaseTips;

    /**
     * Field initializers run after super(pageManager) and before this body, so bannerLoader
     * already exists when its setGuideModels is passed as the config callback. Each presenter
     * below receives this context while it is still being constructed.
     */
    public BaseNewHomePageContext(PageNavigator pageManager) {
        super(pageManager);
        DalleViaConfigManager.getInstance().getData(bannerLoader::setGuideModels);
        cameraFilterShop = new LensShopPresenter(this);
        lensShop = new ZentaRelPresenter(this);
        branoNia = new ResultBranoNiaController(this);
        enhanceTipPopup = new MelriDorModel(this);
        homeVideo = new RateDialogController(this);
        presetShopHolder = new PresetShopPresenter(this);
        tutorialOverlay = new ChristmasPromo(this);
        sceneGuide = new NewYearOfferPresenter(this);
        toolbarGuide = new FestivalCountdown(this);
        statsTracker = new NewResourcePresenter(this);
        iconGuide = new UpdateInfoState(this);
        summerColorGuide = new SummerFestivalState(this);
        elvoLiaGuide = new HomePromoDialog<>(this);
        selneTroGuide = new NewYearPromoHelper<>(this);
        newcomerGuide = new PromotionPageController<>(this);
        cutoutGuide = new PageDialogHelper<>(this);
        portraitRetouchTips = new PortraitRetouchTipsController(this);
        purchaseTips = new HomePanelState(this);
    }

    public int getBannerIndex() {
        return bannerIndex;
    }

    public List<HomeBanner> getBanners() {
        return banners;
    }

    /**
     * Reads the index once and bounds-checks it against the padded list. For example, with three
     * entries an index of 3 or -1 returns null instead of throwing.
     */
    public HomeBanner getCurrentBanner() {
        int index = bannerIndex;
        if (index >= 0 && index < banners.size()) {
            return banners.get(bannerIndex);
        }
        return null;
    }

    public UspActions getBottomPanel() {
        return bottomPanel;
    }

    public MelriDorModel getEnhanceTipPopup() {
        return enhanceTipPopup;
    }

    public ZentaRelPresenter getLensShop() {
        return lensShop;
    }

    public LensShopPresenter getCameraFilterShop() {
        return cameraFilterShop;
    }

    public CalveNoController getFeatureGuide() {
        return featureGuide;
    }

    public RateDialogController getHomeVideo() {
        return homeVideo;
    }

    public ResultBranoNiaController getBranoNia() {
        return branoNia;
    }

    public PresetShopPresenter getPresetShopHolder() {
        return presetShopHolder;
    }

    public LowLevelTipDialogBase getTipController() {
        return tipController;
    }

    public TipQueue getTipQueue() {
        return tipQueue;
    }

    public ResourcePopupController getResourcePopup() {
        return resourcePopup;
    }

    public PortraitRetouchTipsController getPortraitRetouchTips() {
        return portraitRetouchTips;
    }

    public ChristmasPromo getTutorialOverlay() {
        return tutorialOverlay;
    }

    public NewYearOfferPresenter getSceneGuide() {
        return sceneGuide;
    }

    public FestivalCountdown getToolbarGuide() {
        return toolbarGuide;
    }

    public NewResourcePresenter getStatsTracker() {
        return statsTracker;
    }

    public UpdateInfoState getIconGuide() {
        return iconGuide;
    }

    public HomePanelState getPurchaseTips() {
        return purchaseTips;
    }

    public HomePromoDialog<NewHomeActivity> getElvoLiaGuide() {
        return elvoLiaGuide;
    }

    public NewYearPromoHelper<NewHomeActivity> getSelneTroGuide() {
        return selneTroGuide;
    }

    public PromotionPageController<NewHomeActivity> getNewcomerGuide() {
        return newcomerGuide;
    }

    public PageDialogHelper<NewHomeActivity> getCutoutGuide() {
        return cutoutGuide;
    }

    /**
     * Returns false in free mode whatever the stored flag says. Otherwise it returns the
     * SHOW_ICON_IN_HOME_PAGE preference, which defaults to false and is cleared by hideHomeIcon.
     */
    public boolean isIconShownInHome() {
        if (FeatureConfig.getInstance().isFreeMode()) {
            return false;
        }

        SharedPreferences sharedPreferences = AppStatusPrefs.INSTANCE.getPrefs();
        if (sharedPreferences.getBoolean("SHOW_ICON_IN_HOME_PAGE", false)) {
            return true;
        }

        return false;
    }

    public SummerFestivalState getSummerColorGuide() {
        return summerColorGuide;
    }

    public TaskFinishedPresenter getEnhanceTaskNotifier() {
        return enhanceTaskNotifier;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return NewHomeActivity.class;
    }

    public abstract void initHomeContent();

    public abstract void loadHomeContent();

    public final void loadBannersFromCache() {
        // Passes filterBanners as the cache's callback, so the filtering and the banner event
        // happen whenever the cache delivers its list.
        HomeBannerCache.instance.fetchDataList(this::filterBanners);
    }

    /**
     * Works on a copy, so the caller's list is not modified, and removes entries through the
     * iterator to avoid ConcurrentModificationException. A banner is kept only if every file its
     * type needs is already cached. Each missing file starts a download so that a later call can
     * show the banner.
     */
    public final void filterBanners(List<HomeBanner> banners) {
        List<HomeBanner> usedBanners = new ArrayList<>(banners);
        Iterator<HomeBanner> iterator = usedBanners.iterator();
        while (iterator.hasNext()) {
            HomeBanner banner = iterator.next();
            // The portrait retouch tips banner is matched by id before any type check. It is kept
            // only if its assets preload, whatever its banner type.
            if (banner.getId().equals(PortraitRetouchAssets.INSTANCE.getTipsTag())) {
                if (!PortraitRetouchAssets.INSTANCE.preloadBannerAssets(banner)) {
                    iterator.remove();
                }
            } else if (banner.getBannerType() != null && banner.getBannerType() == HomeBanner.Companion.getTYPE_VIDEO()) {
                String videoUrl = banner.getRealVideoUrl();
                String coverUrl = banner.getRealCoverUrl();
                HomeBannerCache homeBannerCache = HomeBannerCache.instance;
                boolean videoFileExist = homeBannerCache.hasCachedFile(videoUrl);
                boolean coverFileExist = homeBannerCache.hasCachedFile(coverUrl);
                // Video banners need both the video and the cover cached. The downloads below are
                // decided separately from the removal, so a banner missing only its cover fetches
                // only the cover.
                if (!videoFileExist || !coverFileExist) {
                    iterator.remove();
                }
                if (!videoFileExist) {
                    DownloadManager downloadManager = DownloadManager.getInstance();
                    String eTag = "";
                    String url = UrlUtil.toFullUrl(videoUrl);
                    // The target path is the cache directory string followed directly by the
                    // relative URL, with no separator added here.
                    String path = homeBannerCache.getCacheDir() + videoUrl;
                    downloadManager.download(eTag, url, path, (url1, isCache, e, exception) -> {
                    });
                }
                if (!coverFileExist) {
                    DownloadManager downloadManager = DownloadManager.getInstance();
                    String eTag = "";
                    String url = UrlUtil.toFullUrl(coverUrl);
                    String path = homeBannerCache.getCacheDir() + coverUrl;
                    downloadManager.download(eTag, url, path, (url1, isCache, e, exception) -> {
                    });
                }
            } else if (banner.getBannerType() != null && banner.getBannerType() == HomeBanner.Companion.getTYPE_NO_BTN_IMAGE()) {
                // Image-only banners without a button need just the picture file.
                String pictureFileId = TextFormatter.format(banner.getPictureUrl());
                HomeBannerCache homeBannerCache = HomeBannerCache.instance;
                if (!homeBannerCache.hasCachedFile(pictureFileId)) {
                    iterator.remove();
                    DownloadManager downloadManager = DownloadManager.getInstance();
                    String eTag = "";
                    String url = UrlUtil.toFullUrl(pictureFileId);
                    String path = homeBannerCache.getCacheDir() + pictureFileId;
                    downloadManager.download(eTag, url, path, (url1, isCache, e, exception) -> {
                    });
                }
            } else {
                // Every other type, including banners whose type is null, needs both the picture
                // and the button image.
                String pictureFileId = TextFormatter.format(banner.getPictureUrl());
                String buttonFileId = TextFormatter.format(banner.getButtonUrl());
                HomeBannerCache homeBannerCache = HomeBannerCache.instance;
                boolean pictureFileExist = homeBannerCache.hasCachedFile(pictureFileId);
                boolean buttonFileExist = homeBannerCache.hasCachedFile(buttonFileId);
                if (pictureFileExist && buttonFileExist) {
                    continue;
                }
                iterator.remove();

                if (!pictureFileExist) {
                    DownloadManager downloadManager = DownloadManager.getInstance();
                    String eTag = "";
                    String url = UrlUtil.toFullUrl(pictureFileId);
                    String path = homeBannerCache.getCacheDir() + pictureFileId;
                    downloadManager.download(eTag, url, path, (url1, isCache, e, exception) -> {
                    });
                }
                if (!buttonFileExist) {
                    DownloadManager downloadManager = DownloadManager.getInstance();
                    String eTag = "";
                    String url = UrlUtil.toFullUrl(buttonFileId);
                    String path = homeBannerCache.getCacheDir() + buttonFileId;
                    downloadManager.download(eTag, url, path, (url1, isCache, e, exception) -> {
                    });
                }
            }
        }
        // Refilled in place because the field is final, so callers that got the list from
        // getBanners see the new contents.
        this.banners.clear();
        // With more than one banner, the last one is prepended and the first one appended.
        if (usedBanners.size() > 1) {
            this.banners.add(usedBanners.get(usedBanners.size() - 1));
            this.banners.addAll(usedBanners);
            this.banners.add(usedBanners.get(0));
        } else {
            this.banners.addAll(usedBanners);
        }
        // Event type 5 with the EVENT_LOAD_BANNER_DATA extra announces the rebuilt list. It is
        // dispatched even when no banner survived filtering.
        Event event = new Event(5);
        event.putExtraInfo("EVENT_LOAD_BANNER_DATA", new Object());
        dispatchEvent(event);
    }


    @Override
    public void bindTo(BasePageContext<?> formerPage) {
        // The enhance guide check runs only when arriving from another page, while the enhance
        // task state is reset and the preset shop notified on every bind.
        super.bindTo(formerPage);
        if (formerPage != null) {
            checkEnhanceGuide();
        }
        EnhanceTaskState.getInstance().reset();
        presetShopHolder.onPageSwitched(formerPage);
    }

    public void setBannerIndex(int newBannerIndex){
        this.bannerIndex = newBannerIndex;
    }

    public void openSettingPage() {
        getView().overridePendingTransition(R.anim.left_in, R.anim.right_out);
        new SettingPageContext(PageNavigator.getInstance()).push();
    }

    public void openPurchasePage() {
        // The purchase page receives page info built from a fixed source label for this home page.
        HomeTracker.trackInnerPurchasePageEnter();
        PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("首页");
        new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
    }

    public void showPurchaseTips() {
        purchaseTips.expand();
    }

    /**
     * One back press closes at most one overlay, checked in this priority order. For example, with
     * both the tutorial overlay and the lens shop open, the first press dismisses the overlay and
     * the second collapses the shop. Returns true only when something was handled, and false while
     * a page switch is running or when nothing was open.
     */
    public boolean handleBackPressed() {
        if (isSwitching()) return false;
        if (enhanceTipPopup.isPending()) {
            enhanceTipPopup.cancelPending();
        } else if (tutorialOverlay.isActive()) {
            tutorialOverlay.dismiss();
        } else if (sceneGuide.isActive()) {
            sceneGuide.stop();
        } else if (statsTracker.isPopupShown()) {
            statsTracker.hidePopup();
        } else if (tipQueue.hasPendingTip()) {
            // A pending tip is advanced to the next tip rather than dismissed.
            tipQueue.showNextTip();
        } else if (popupManager.isShown()) {
            popupManager.dismiss();
        } else if (lensShop.isExpanded()) {
            lensShop.collapse();
        } else if (cameraFilterShop.isExpanded()) {
            cameraFilterShop.collapse();
        } else if (branoNia.isActive()) {
            branoNia.stop();
        } else if (presetShopHolder.getActive()) {
            presetShopHolder.close();
        } else if (iconGuide.isVisible()) {
            iconGuide.close();
        } else if (summerColorGuide.isStarted()) {
            summerColorGuide.stop();
        } else if (portraitRetouchTips.isShowing()) {
            portraitRetouchTips.hide();
        } else if (purchaseTips.isExpanded()) {
            purchaseTips.collapse();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Writes storage at most once. After the first write, or if storage already holds true, the
     * cached value is true and later calls skip the write.
     */
    public void flagHasEnterBefore() {
        if (!hasEnteredBeforeFlag()) {
            Log.d("homedebug", "flagHasEnterBefore: ");
            Boolean entered = Boolean.TRUE;
            MmkvPrefs.putValue("SP_KEY_HOME_HAS_ENTER_BEFORE", entered);
            hasEnteredBefore = entered;
        }
    }

    /**
     * Lazily loads the persisted flag into hasEnteredBefore, defaulting to false, then serves the
     * cached value. flagHasEnterBefore updates both together.
     */
    public boolean hasEnteredBeforeFlag() {
        if (null == hasEnteredBefore) {
            hasEnteredBefore = MmkvPrefs.getBoolean("SP_KEY_HOME_HAS_ENTER_BEFORE", false);
        }
        return hasEnteredBefore;
    }

    /**
     * Defaults to HD mode and switches to portrait mode only when the most recent unviewed enhance
     * task is a MAGIC_ENHANCE task.
     */
    public void openEnhanceTaskPage() {
        int mode = EnhanceTaskPageContext.hdMode;

        int taskType = EnhanceTaskManager.getInstance().getLatestUnviewedType();
        if (taskType == EnhanceTaskType.MAGIC_ENHANCE) {
            mode = EnhanceTaskPageContext.portraitMode;
        }

        new EnhanceTaskPageContext(getManager(), mode).push();
    }

    /**
     * True only for a user who is neither subscribed nor in free mode.
     */
    public boolean isUpgradeNeeded() {
        return !BillingManager.getInstance().isSubscribed() && !isFreeMode;
    }

    /**
     * Clearing the flag first means isIconShownInHome and showIconTip treat the icon as off
     * afterwards. The click is then tracked and the update info guide is shown.
     */
    public void hideHomeIcon() {
        SharedPreferences sharedPreferences = AppStatusPrefs.INSTANCE.getPrefs();
        sharedPreferences.edit().putBoolean("SHOW_ICON_IN_HOME_PAGE", false).apply();
        UpdateLogEventTracker.trackHomeUpdateLogClick();
        iconGuide.show();
    }

    /**
     * Each creation bumps the visit count before showReturnTip reads it. The first creation stores
     * 1 and skips the resource load, and the second stores 2 and loads. This method also registers
     * the context on the enhance task event bus, so onReceiveEnhanceTaskEvent can receive finish
     * events.
     */
    @Override
    public void onCreated() {
        super.onCreated();

        int enterTimes = homePageSp.getInt("SP_KEY_HOME_PAGE", 0) + 1;
        homePageSp.edit().putInt("SP_KEY_HOME_PAGE", enterTimes).apply();

        if (tipController.shouldShow()) {
            tipController.show();
        }
        resourcePopup.refresh();
        checkEnhanceGuide();
        dismissTipQueue();
        showReturnTip();
        EnhanceTaskManager.getInstance().registerEventBus(this);

        reportUserBehavior();
        showIconTip();
        loadBannersFromCache();
        onHomeIdle();
    }

    /**
     * An empty hook, and final, so subclasses cannot override it.
     */
    public final void onHomeIdle() {
    }

    /**
     * Loads new resources only from the second visit onward, as counted in homePageSp.
     */
    public void showReturnTip() {
        if (homePageSp.getInt("SP_KEY_HOME_PAGE", 0) > 1) {
            statsTracker.loadResources();
        }
    }

    /**
     * Shows the rate dialog when a visit-count threshold is crossed. For example, going from
     * lastEnterCount 1 to enterCount 2 fires, 2 to 3 does not, and 5 to 6 fires again. It applies
     * only when the configured pop timing equals 1, outside free mode, and while neither a dialog
     * nor a popup is already shown.
     */
    private void checkEnhanceGuide() {
        if (ConfigManager.getInstance().getPopNonIncentiveDialogTiming() == 1 && !FeatureConfig.getInstance().isFreeMode()) {
            final PageRouter router = PageRouter.getInstance();
            int enterCount = router.getEnterCount();
            int lastEnterCount = router.getLastEnterCount();
            if (((enterCount >= 6 && lastEnterCount < 6) || (enterCount >= 2 && lastEnterCount < 2))
                    && !router.isDialogShown()
                    && !router.isPopupShown()) {
                // The dialog is marked shown and tracked before the activity null check, so it
                // counts as shown even when no view is attached to display it.
                router.markShown();
                RatingPopupEvents.trackNonIncentivePopupShown();
                VersionPopupEvents.trackVersionAPopupShown();
                NewHomeActivity activity = getView();
                if (null != activity) {
                    homeVideo.setAction(0);
                    homeVideo.show();
                }
            }
        }
    }

    @Override
    public void onEnter() {
        // Enhance task events stop reaching this context here, after onCreated registered it.
        super.onEnter();
        EnhanceTaskManager.getInstance().unregisterEventBus(this);
    }

    @Override
    public void unregister() {
        super.unregister();
    }

    /**
     * Delivered on the main thread. Finish events show the task notifier only when this is the
     * current page, but the pause event is dispatched either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEnhanceTaskEvent(EnhanceEvent event) {
        if (event.isFinishEvent()) {
            if (isCurrent()) {
                enhanceTaskNotifier.setTaskType(event.enhanceTask.enhanceType);
                enhanceTaskNotifier.onShow();
            }
            dispatchEvent(Event.EventTypes.pause);
        }
    }

    /**
     * True when any listed presenter is active. Beyond what handleBackPressed closes, it also
     * counts the rate dialog, the resource popup and a loading feature guide. It does not count
     * the enhance tip popup, the icon guide, the retouch tips or the purchase tips.
     */
    public boolean hasPendingPopup() {
        return tutorialOverlay.isActive() || sceneGuide.isActive()
                || (statsTracker.isPopupShown()
                || (tipQueue.hasPendingTip()
                || popupManager.isShown())
                || (lensShop.isExpanded()
                || cameraFilterShop.isExpanded()))
                || homeVideo.isShowing()
                || branoNia.isActive()
                || presetShopHolder.getActive()
                || resourcePopup.isShowing()
                || summerColorGuide.isStarted()
                || featureGuide.isLoading()
                ;
    }

    @Override
    public void onShow() {
        // The return tip is skipped while either promotion guide is showing. The Christmas coupon
        // dialog takes priority over the New Year one, and the New Year one is skipped on the same
        // day the Christmas overlay was closed. Each grants its coupon before showing.
        // loadHomeContent runs only when neither dialog is shown, while initHomeContent and the
        // banner reload run on every show.
        super.onShow();
        if (!elvoLiaGuide.isShowing() && !selneTroGuide.isShowing()) {
            showReturnTip();
        }
        if (ChristmasDialogHelper.INSTANCE.shouldShowCouponDialog()) {
            CouponManager.getInstance().addCoupon(3);
            tutorialOverlay.show();
        } else if (NewYearDialogHelper.INSTANCE.shouldShowCouponDialog() &&
                !DateUtil.isSameDay(System.currentTimeMillis(), tutorialOverlay.getCloseTime())) {
            CouponManager.getInstance().addCoupon(4);
            sceneGuide.start();
        } else {
            loadHomeContent();
        }
        initHomeContent();

        EditPresetStats.instance.reportHomeEnter();
        statsTracker.onDismiss();
        summerColorGuide.refreshState();
        loadBannersFromCache();
    }

    /**
     * Null banners are reported and ignored. The type id is matched first and the banner id only
     * when no type id matches, and anything unmatched opens the album through the bottom panel.
     */
    public void onBannerClick(HomeBanner banner) {
        if (null == banner) {
            ErrorReporter.report();
            return;
        }
        if (TextUtils.equals(banner.getTypeId(), "ENHANCE")) {
            new EnhanceIntroducePageContext(getManager(), 1).push();
            EnhanceEvents.reportHomeBannerHd();
        } else if (TextUtils.equals(banner.getTypeId(), "FRAME_SHOP")) {
            branoNia.start();
            BannerTracker.trackBannerFrame();
        } else if (TextUtils.equals(banner.getTypeId(), "CAMERA_FILTER_SHOP")) {
            cameraFilterShop.expand();
            BannerTracker.trackBannerFilter();
        } else if (TextUtils.equals(banner.getTypeId(), "LENS_SHOP")) {
            lensShop.expand();
            BannerTracker.trackBannerLens();
        } else if (TextUtils.equals(banner.getTypeId(), "PRESET_SHOP")) {
            presetShopHolder.activate();
            ReportSetSix.reportBannerClick();
        } else if (TextUtils.equals(banner.getTypeId(), "BACKLIGHT")) {
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            EditPresetStats.instance.setDetail("auto tone");
            AlbumPageContext albumPageContext = new AlbumPageContext(PageNavigator.getInstance(), 3);
            albumPageContext.push();
        } else if (TextUtils.equals(banner.getTypeId(), "SUMMER_COLOR")) {
            summerColorGuide.start();
        } else if (TextUtils.equals(banner.getTypeId(), "CAMERA_LIVE")) {
            FeatureInfo featureInfo = new FeatureInfo();
            featureInfo.setModuleId(17000);
            featureInfo.setFeatureId(17003);
            FeatureManager.getInstance().enable(featureInfo);
            NewCameraPageContext pageContext = new NewCameraPageContext(PageNavigator.getInstance());
            pageContext.push();
        } else if (TextUtils.equals(banner.getId(), PortraitRetouchAssets.INSTANCE.getTipsTag())) {
            portraitRetouchTips.show();
        } else if (TextUtils.equals(banner.getId(), "Magic Enhance")) {
            OneKeyExportEventTracker.instance.trackHomeBannerStandaloneCutOut();
            ElvoLiaIntroducePageContext pageContext = new ElvoLiaIntroducePageContext(PageNavigator.getInstance());
            pageContext.push();
        } else if (TextUtils.equals(banner.getId(), "AI Remove")) {
            AlbumPageContext pageContext = new AlbumPageContext(PageNavigator.getInstance(), 13);
            pageContext.push();
        } else if (TextUtils.equals(banner.getId(), "PORTRAIT CAMERA")) {
            CameraFeatureController.INSTANCE.logHomeBannerClick();
            NewCameraPageContext pageContext = new NewCameraPageContext(PageNavigator.getInstance(),
                    JumpIntent.Portrait.INSTANCE, CameraFunctionGroup.Home.INSTANCE);
            pageContext.push();
        } else if (TextUtils.equals(banner.getId(), "DSLR CAMERA")) {
            // A missing or non-numeric resource id leaves sceneId null, so the DSLR camera still
            // opens but no camera scene is enabled. For example, "12" enables camera id 12 in
            // module 18000 before the camera opens.
            Integer sceneId = null;
            String sceneIdStr = banner.getResourceId();
            if (!TextUtils.isEmpty(sceneIdStr)) {
                try {
                    sceneId = Integer.parseInt(sceneIdStr);
                } catch (Exception ignored) {
                }
            }
            if (sceneId != null) {
                FeatureInfo featureInfo = new FeatureInfo();
                featureInfo.setModuleId(18000);
                featureInfo.setCameraId(sceneId);
                FeatureManager.getInstance().enable(featureInfo);
            }
            CameraTracker3.INSTANCE.logHomeBannerClick();
            NewCameraPageContext pageContext = new NewCameraPageContext(PageNavigator.getInstance(),
                    JumpIntent.Dslr.INSTANCE, CameraFunctionGroup.Home.INSTANCE);
            pageContext.push();
        } else {
            bottomPanel.openAlbumPage();
        }
    }

    /**
     * Only logs the show event when the flag is set and does not display anything itself. Free
     * mode skips it.
     */
    public final void showIconTip() {
        if (FeatureConfig.getInstance().isFreeMode()) {
            return;
        }

        SharedPreferences sharedPreferences = AppStatusPrefs.INSTANCE.getPrefs();
        if (sharedPreferences.getBoolean("SHOW_ICON_IN_HOME_PAGE", false)) {
            UpdateLogEventTracker.trackHomeUpdateLogShow();
        }

    }

    /**
     * Its body runs only while the AppStatusPrefs ready flag is unset, and it sets the flag first.
     * A report is sent only when the statistics switch is on, the user is marked for reporting and
     * the stored open count is exactly 5 or 10. Past the ready check the count, which defaults to
     * 1, is incremented whether or not a report was sent. For example, a stored 4 is written as 5
     * without a report, and the next run reports for 5 and writes 6.
     */
    private void reportUserBehavior() {
        AppStatusPrefs appStatusPrefs = AppStatusPrefs.INSTANCE;
        if (appStatusPrefs.isReady()) {
            return;
        }

        appStatusPrefs.setReady(true);
        SharedPreferences sharedPreferences = appStatusPrefs.getPrefs();

        Config config = ConfigManager.getInstance().getConfig();
        if (config != null && config.statisticsTimeSwitch) {
            if (sharedPreferences.getBoolean("SP_KEY_NEED_REPORT_STATISTICS_USER", false)) {

                int openCount = sharedPreferences.getInt("SP_KEY_HOME_PAGE", 1);
                if (openCount == 5 || openCount == 10) {
                    UserBehaviorRequest request = UserBehaviorCollector.instance.buildRequest();
                    request.getEventInfo().setStatisticsTiming("第" + openCount + "次打开");
                    // Subscribers are tagged with the first access level that matches, checked as
                    // forever, then yearly, then monthly. A subscriber matching none of them gets
                    // no VIP type.
                    if (BillingManager.getInstance().isSubscribed()) {
                        request.getEventInfo().setPurchaseStatus("已购买");
                        if (BillingManager.hasForeverAccess()) {
                            request.getEventInfo().setVipType("永久会员");
                        } else if (BillingManager.hasYearlyAccess()) {
                            request.getEventInfo().setVipType("年会员");
                        } else if (BillingManager.hasMonthlyAccess()) {
                            request.getEventInfo().setVipType("月会员");
                        }
                    } else {
                        request.getEventInfo().setPurchaseStatus("未购买");
                    }
                    UserBehaviorReporter.instance.reportUserBehavior(request);

                    ToastUtil.show("发送用户行为统计-" + "第" + openCount + "次");
                }
            }
        }
        sharedPreferences.edit().putInt("SP_KEY_HOME_PAGE",
                sharedPreferences.getInt("SP_KEY_HOME_PAGE", 1) + 1).apply();
    }

    /**
     * Clears queued tips only when the queue is active.
     */
    public final void dismissTipQueue() {
        if (tipQueue.isActive()) {
            tipQueue.dismissAll();
        }
    }

    public ObdaVexDialog getPopupManager() {
        return popupManager;
    }
}
