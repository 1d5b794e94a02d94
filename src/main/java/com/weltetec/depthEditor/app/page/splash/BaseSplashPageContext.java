/*
 * Performs app-wide startup for the splash page and then leaves it for the first real page.
 * onCreated and initFromApplication both need the Application from the page manager and kill the
 * process when it is missing. initFromApplication then runs initDependencies, which initializes
 * storage, ads, billing and resource roots in a fixed order, starts onSplashReady on a background
 * thread, loads the OpenCV native library, calls the subclass hook initPlatform, and finally calls
 * initManagers to start config and resource loading. closeSplashAndGotoHome opens either the home
 * page or the camera page, based on a stored start-page mode. The splash preference file is opened
 * lazily and cached in a field that the first-launch flag methods share.
 */
package com.weltetec.depthEditor.app.page.splash;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import pose.detect.Delegate;
import pose.detect.PoseDetectorManager;

import adsdk.AdSdkInitializer;

import analytics.DevDebugLog;
import analytics.DeviceLevelStats;

import apm.ApmInitializer;

import app.context2.AppContextHolder;

import appglobals.AppGlobals;

import appregistry.AppRegistry;

import appstartup.AppStartupManager;

import zentanix.render.CameraAssets;

import app.banner.PurchaseBannerConfig;

import app.beauty.BeautyPresets;

import app.video.Export4KHelper;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.CameraFunctionGroup;
import com.weltetec.depthEditor.app.page.camera.JumpIntent;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraCustomConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCollectionManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterIntroduceListConfig;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensRepository;
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteManager;
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorShopConfig;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camera.manager.DalleViaConfigManager;
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupConfigManager;
import com.weltetec.depthEditor.app.page.home.HomeBannerCache;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanelConfig;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.OneClickPresetManager;
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopConfig;
import com.weltetec.depthEditor.app.page.home.updateinfoview.manager.VersionUpdateInfoManager;
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext;
import com.weltetec.depthEditor.app.serviceManager.AppHolder;
import com.weltetec.depthEditor.app.serviceManager.ConfigSyncManager;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotionConfig;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.EventPromotionConfig;
import com.weltetec.depthEditor.app.serviceManager.config.HotUpdateConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig;
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig;
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.SystemTimeMonitor;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore;
import com.tencent.mmkv.MMKV;

import common.ErrorReporter;
import common.UrlUtil;

import app.core2.AppAdConfig;
import app.core2.PageNavigator;

import app.coupon.CouponManager;
import app.coupon.DiscountCouponManager;

import customframe.CustomFrameStore;

import decor.DecorConfig;

import depth.detect.ServerDepthDetectManager;

import device.level.DeviceLevelHolder;

import app.pelronix.PelroNixLoader;

import devicesupport.DeviceSupportChecker;

import effect.EffectConfig;

import enhance.EnhanceTaskManager;

import app.lowlevel.FeatureConfig;

import app.util2.FileUtils2;

import filters.FilterManager;

import filter.introduce.FilterIntroduceConfig;

import filterstore.FilterStore;

import app.splash.FirstSplashConfig;

import flare.FlareResManager;

import app.resource.LayerResManager;
import app.resource.TextureResManager;

import qp.LandaLioConfig;
import qp.FrameColorConfig;

import app.frame2.FrameListConfig;
import app.branonia.BranoNiaConfig;

import frametemplate.FrameTemplateConfig;

import app.guide2.GuideConfig;

import guidevideo.GuideVideoConfig;

import java.io.File;

import app.lens4.LensResManager;

import lens.config.LensDefaultParamsConfig;
import lens.config.ZentaRelConfig;

import lens.LensListConfig;

import lensrecommend.LensRecommendConfig;

import app.zalmevik.ElvoLiaManager;

import app.overlay.res.OverlayResManager;

import presets.PresetCatalogConfig;

import app.project.PrjFileManager;

import purchasebanner.PurchaseBannerLoader;

import realtime.RealtimeFilterConfig;

import app.recipe.RecipeManager;

import app.bridavia.ServerTaskStore;

import app.feature.NewResourcePreloader;

import app.activitydialog.RestartHelper;

import result.ResultDataManager;

import service.ServiceInitializer;

import soundeffect.SoundEffectServiceManager;

import splashbase.BaseSplashActivity;

import app.startup.task.CameraController;

import app.util2.MmkvStore;

import style.StyleConfig;

import app.util.ThreadUtils;

import app.beauty.tune.ApertureShapeConfigs;
import app.beauty.tune.FilterPackageCache;
import app.beauty.tune.LensAsterism1Configs;
import app.beauty.tune.LensAsterism2Configs;
import app.beauty.tune.LensCustomParamsConfig;
import app.beauty.tune.OverlayCache;
import app.beauty.tune.SoftLensTabConfig;
import app.beauty.tune.TuneColorTabConfig;
import app.beauty.tune.TuneDetailParamsConfigLoader;
import app.beauty.tune.TuneDispersionParamsCache;
import app.beauty.tune.VelvoZoCategoryConfig;
import app.beauty.tune.VelvoZoTabConfig;
import app.beauty.tune.TuneFlashParamsConfigLoader;
import app.beauty.tune.TuneHslTabConfig;
import app.beauty.tune.TuneLightParamsConfigLoader;
import app.beauty.tune.TuneMotionBlurParamsConfigLoader;
import tune.TunePresetConfig;
import tune.TuneTextureTabConfig;
import tune.TuneToneTabConfig;
import app.beauty.tune.TuneVignetteTabConfig;
import app.beauty.tune.TuneWhiteBalanceTabConfig;

import app.edit.velvozo.FilterResManager;

import tuneparams.BlurParamsConfig;
import app.beauty.tune.TuneGlowParamsCache;
import app.beauty.tune.TuneGrainParamsCache;

import melrafen.TutorialDownloadManager;
import melrafen.TutorialListConfig;

import vip.VipManager;

import watermark.LogoDataManager;

import watermarkstyle.WatermarkStyleConfig;

public abstract class BaseSplashPageContext extends BasePageContext<BaseSplashActivity> {

    /**
     * Cached by getSplashPreferences and null until first requested or when no Application was
     * available.
     */
    public SharedPreferences splashPreferences;

    public BaseSplashPageContext(PageNavigator navigator) {
        super(navigator);
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without an Application nothing else can start, so the error is reported and the process
        // killed. Otherwise the Application is stored in AppHolder.
        Application app = getManager().getApplication();
        if (app == null) {
            ErrorReporter.report();
            App.killSelf();
            return;
        }
        AppHolder.setApplication(app);
    }

    public final void closeSplashAndGotoHome() {
        // Captured on the calling thread, so the delay below can subtract the time spent before
        // the background task runs.
        long startTime = System.currentTimeMillis();
        ThreadUtils.runAsync("closeSelfAndGotoHomePageSecondsLater", () -> {
            // The splash is marked hidden before any page is opened.
            AppStartupManager.getInstance().setSplashVisible(false);
            long costTime = System.currentTimeMillis() - startTime;
            // The delay is 100 ms minus the time already spent since the call. For example, 30 ms
            // elapsed gives a 70 ms delay, so the next page opens about 100 ms after this method
            // was called.
            ThreadUtils.runDelayed(() -> {
                PageNavigator p = PageNavigator.getInstance();
                try {
                    SharedPreferences preferences = MmkvStore.getInstance().getDefaultPreferences("SP_NAME_START_PAGE", Context.MODE_PRIVATE);
                    // Without the preference store, the code falls back to the home page.
                    if (preferences == null) {
                        p.openPageAnimated(new NewHomePageContext(p), true);
                        return;
                    }
                    int mode = preferences.getInt("SP_KEY_START_PAGE_MODE", 0);
                    // Mode 1 opens the camera with the normal jump intent and the default function
                    // group. Any other value opens home, including the default 0 when the key was
                    // never written.
                    if (mode == 1) {
                        p.openPageAnimated(new NewCameraPageContext(p, JumpIntent.Normal.INSTANCE, CameraFunctionGroup.Default.INSTANCE), true);
                    } else {
                        p.openPageAnimated(new NewHomePageContext(p), true);
                    }
                } catch (Exception e) {
                    // Any failure while choosing or opening a page ends the process rather than
                    // leaving the splash on screen.
                    Log.e("SplashPageContext", "closeSelfAndGotoHomePageSecondsLater: ", e);
                    App.killSelf();
                }
            }, 100L - costTime);
        });
    }

    public void initDependencies(Application app) {
        // This runs before MMKV is initialized, so it still runs even if MMKV then fails.
        DeviceSupportChecker.init(PageNavigator.channelMatches, app);
        try {
            // Only Error is caught here. When it is thrown, the process is killed and every later
            // step is skipped, including ads, billing and MmkvPrefs.putValue below.
            MMKV.initialize(app);
        } catch (Error e) {
            Log.e("SplashPageContext", "initDependencies: ", e);
            App.killSelf();
            return;
        }
        AdSdkInitializer.init(app, AppAdConfig.createAdConfig(app));
        BillingManager.init(app);
        AppContextHolder.init(app);
        ApmInitializer.init(app);
        PoseDetectorManager.setDetector(app, "app_ad_lib", Delegate.CPU);

        AppGlobals.init(app);
        FeatureConfig.getInstance().init(app);
        PrjFileManager.getInstance().checkMissingFiles();
        ServiceInitializer.getInstance().init();

        // The condition is a lambda, so each check reads the subscription state at that moment,
        // not at startup.
        RestartHelper.setRestartCondition(() -> BillingManager.getInstance().isSubscribed());
        ElvoLiaManager.INSTANCE.startWorkThread();
        MakeupConfigManager.INSTANCE.init();
        MakeupConfigManager2.INSTANCE.loadConfigAsync();
        MakeupManager.INSTANCE.prefetchGroups();
        // Each resource manager gets a pair: the asset URL for a folder and the same folder under
        // getFilesDir. For example, lens/koloroOverlayFilterRes/ maps to filesDir plus
        // /lens/koloroOverlayFilterRes/.
        LensResManager.setRoots(UrlUtil.buildAssetUrl("lens/koloroOverlayFilterRes/"), app.getFilesDir() + "/lens/koloroOverlayFilterRes/");
        CameraAssets.init(UrlUtil.buildAssetUrl("tune/filter/oldrollRes/"), app.getFilesDir() + "/tune/filter/oldrollRes/");
        FilterResManager.configureDirs(UrlUtil.buildAssetUrl("tune/filter/lut/"), app.getFilesDir() + "/tune/filter/lut/");
        OverlayResManager.INSTANCE.setResAddresses(UrlUtil.buildAssetUrl("tune/overlay/"), app.getFilesDir() + "/tune/overlay/");

        FlareResManager.setPaths(UrlUtil.buildAssetUrl("flare/img/"), app.getFilesDir() + "/flare/img/");

        LayerResManager.setPaths(UrlUtil.buildAssetUrl("frame/common/res/"), app.getFilesDir() + "/frame/common/res/");
        TextureResManager.setPaths(UrlUtil.buildAssetUrl("frame/texture/"), app.getFilesDir() + "/frame/texture/");
        LayerResManager.setPaths(UrlUtil.buildAssetUrl("frame/common/res/"), app.getFilesDir() + "/frame/common/res/");

        AppRegistry.init(App.instance);
        PelroNixLoader.init(app, DeviceLevelHolder::setDeviceInfo);

        LogoDataManager.getInstance().load();
        EnhanceTaskManager.getInstance().initOnStart();
        // onSplashReady runs on a background thread, so VIP init and device reporting run
        // alongside the rest of this method.
        ThreadUtils.runAsync("", this::onSplashReady);
        TutorialDownloadManager.INSTANCE.setBaseUrls(UrlUtil.buildAssetUrl("tutorial/res_2/"), app.getFilesDir() + "/tutorial/res_2/");
        CameraController.runStartupTasks(app);

        // The native library is loaded before initPlatform, so subclass code there runs with
        // OpenCV already loaded.
        System.loadLibrary("opencv_java4");
        initPlatform();

        SystemTimeMonitor.INSTANCE.start(app);
        // Config and resource loading starts only after the platform hook has returned.
        this.initManagers();
        // The thumbnail is copied from assets only when the file is missing, and on a background
        // thread so startup does not wait on the file copy.
        ThreadUtils.runAsync("copyImage", () -> {
            BaseSaveWithWatermarkPageContext.Companion paths = BaseSaveWithWatermarkPageContext.Companion;
            if (!new File(paths.getThumbnailPath()).exists()) {
                FileUtils2.copyAssetFile(paths.getThumbnailAssetPath(), paths.getThumbnailPath());
            }
        });

        BeautyPresets.INSTANCE.loadRecipesAsync();

        MmkvPrefs.putValue("SP_KEY_SUPPORT_VIDEO_CAPTURE", Boolean.TRUE);

        ServerDepthDetectManager.getInstance().ensureModel();
    }

    public final void setFirstTimeSplashSeen() {
        // apply writes asynchronously. hasSeenFirstTimeSplash reads the same key with a default of
        // false, so it reports false until this has run once.
        getSplashPreferences().edit().putBoolean("SP_KEY_HAS_SEEN_FIRST_TIME_SPLASH_PAGE", true).apply();
    }

    public void initServices() {
        // Called from onSplashReady on a background thread, after VipManager has been initialized.
        DevDebugLog.DeviceInfoLog.logDeviceInfo();
        DeviceLevelStats.reportDeviceLevels();
        DeviceLevelStats.reportMemoryLevel();
    }

    public final SharedPreferences getSplashPreferences() {
        // Opened once and then cached. With no Application, the error is reported and null is
        // returned; the field stays null, so a later call tries again.
        if (splashPreferences == null) {
            Context context = getManager().getApplication();
            if (context == null) {
                ErrorReporter.report();
                return null;
            }
            splashPreferences = context.getSharedPreferences("SP_FIRST_TIME_SPLASH", Context.MODE_PRIVATE);
        }
        return splashPreferences;
    }

    public final boolean hasSeenFirstTimeSplash() {
        return getSplashPreferences().getBoolean("SP_KEY_HAS_SEEN_FIRST_TIME_SPLASH_PAGE", false);
    }

    public final void initFromApplication() {
        Application application = getManager().getApplication();
        // Same guard as onCreated: with no Application, the error is reported, the process is
        // killed and no dependency is initialized.
        if (application == null) {
            ErrorReporter.report();
            App.killSelf();
            return;
        }
        this.initDependencies(application);
    }

    /**
     * Subclass hook called from initDependencies after the native library has loaded and before
     * initManagers.
     */
    public abstract void initPlatform();

    public final void onSplashReady() {
        // VipManager is initialized before initServices runs its device reporting.
        VipManager.getInstance().init();
        this.initServices();
    }

    public final void initManagers() {
        // The lens, preset, guide and shop configs in this block load only when purchases are not
        // disabled. Everything after the block loads in every case.
        if (!FeatureConfig.getInstance().isPurchaseDisabled()) {
            LensDefaultParamsConfig.getInstance().refreshData();
            LensCustomParamsConfig.getInstance().refreshData();
            SoftLensTabConfig.getInstance().refreshData();
            LensAsterism1Configs.getInstance().refreshData();
            LensAsterism2Configs.getInstance().refreshData();
            DecorConfig.getInstance().refreshData();
            GuideConfig.getInstance().refreshData();
            TutorialListConfig.getInstance().refreshData();
            PresetCatalogConfig.getInstance().refreshData();
            ResultDataManager.getInstance().init();
            FilterStore.INSTANCE.refreshData();
            ZentaRelConfig.getInstance().loadLenses();
            LensListConfig.getInstance().loadConfig();
            ApertureShapeConfigs.getInstance().buildShapeMap();
            CameraProjectManager.getInstance().loadProjectAsync();
            BraviNorConfig.INSTANCE.refreshData();
            CameraCustomConfig.INSTANCE.refreshData();
            EditPresetConfig.INSTANCE.refreshPresets();
            PresetShopConfig.INSTANCE.reloadConfig();
            OneClickPresetManager.INSTANCE.loadPresetList();
            HomeBannerCache.instance.reloadBanners();
        }
        CameraFilterCollectionManager.getInstance().loadAsync();
        NewResourcePreloader.INSTANCE.refresh();

        // The tab config's preload is passed as the refresh callback, so it runs when the category
        // refresh calls it.
        VelvoZoCategoryConfig.getInstance().refreshWith(() -> VelvoZoTabConfig.getInstance().preload());
        // Each promotion's config load is issued before its resource step: refreshConfig before
        // downloadIfNeeded, and loadConfig before prefetchResources.
        NewYearPromoConfig newYearPromoConfig = NewYearPromoConfig.INSTANCE;
        newYearPromoConfig.refreshConfig();
        PromotionConfig2 promotionConfig2 = PromotionConfig2.INSTANCE;
        promotionConfig2.loadConfig();
        PromotionConfig.INSTANCE.loadData();
        newYearPromoConfig.downloadIfNeeded();
        promotionConfig2.prefetchResources();
        SpringFestivalPromotionConfig.INSTANCE.loadData();
        EventPromotionConfig.INSTANCE.loadData();
        TuneFlashParamsConfigLoader.getInstance().load();
        BlurParamsConfig.getInstance().loadData();
        TuneLightParamsConfigLoader.getInstance().load();
        TuneMotionBlurParamsConfigLoader.getInstance().load();
        TuneGlowParamsCache.getInstance().load();
        TuneGrainParamsCache.getInstance().load();
        EffectConfig.getInstance().loadData();
        PurchaseBannerLoader.getInstance().load();
        ConfigManager.getInstance().reloadConfig();
        StyleConfig.getInstance().loadData();
        TuneColorTabConfig.getInstance().preload();
        TuneHslTabConfig.getInstance().preload();
        TuneVignetteTabConfig.getInstance().preload();
        TuneWhiteBalanceTabConfig.getInstance().preload();
        TuneToneTabConfig.getInstance().loadData();
        TuneTextureTabConfig.getInstance().loadData();
        TuneDispersionParamsCache.getInstance().load();
        TuneDetailParamsConfigLoader.getInstance().load();
        TuneFlashParamsConfigLoader.getInstance().load();
        TuneLightParamsConfigLoader.getInstance().load();
        TuneMotionBlurParamsConfigLoader.getInstance().load();
        Export4KHelper.getInstance().initAsync();
        RecipeManager.getInstance().loadAsync(null);
        FrameColorConfig.getInstance().loadData();
        LandaLioConfig.getInstance().loadData();
        BranoNiaConfig.getInstance().loadData();
        FrameListConfig.getInstance().loadData();
        // The overlay and filter-package caches load from the callback passed to FilterManager's
        // async load.
        FilterManager.getInstance().loadAsync(() -> {
            OverlayCache.getInstance().load();
            FilterPackageCache.getInstance().load();
        });
        BraviNorShopConfig.INSTANCE.reloadFromFile();
        SoundEffectServiceManager.getInstance().loadSoundEffectAsync();
        // The introduce-list config loads from the callback of the introduce config's data load.
        FilterIntroduceConfig.getInstance().loadDataList(null, () -> FilterIntroduceListConfig.getInstance().loadData());
        GuideVideoConfig.getInstance().loadData();
        ImportedLutManager.INSTANCE.loadList(null);
        RealtimeFilterConfig.getInstance().loadData();
        TunePresetConfig.getInstance().loadData();
        WatermarkStyleConfig.getInstance().loadData();
        CustomFrameStore.INSTANCE.load();
        HomeBottomPanelConfig.getInstance().loadData();
        LensRecommendConfig.getInstance().loadData();
        DiscountCouponManager.getInstance().reload();
        CouponManager.getInstance().refresh();
        FrameTemplateConfig.getInstance().requestData(null);
        DepthServerTaskStore.INSTANCE.loadTasksAsync();
        ServerTaskStore.INSTANCE.loadTasksAsync();
        CameraBeautyManager.INSTANCE.loadConfigsAsync();
        CameraBeautyPaletteManager.INSTANCE.loadPalettes();
        DslrLensRepository.INSTANCE.getAllLenses();
        CameraFilterConfigLoader.getInstance().ensureLoaded();
        SoundEffectManager.getInstance().loadSettingAsync();
        PurchaseBannerConfig.INSTANCE.loadData();
        VersionUpdateInfoManager.INSTANCE.loadUpdateInfo(null);
        DalleViaConfigManager.INSTANCE.loadData();
        FirstSplashConfig.INSTANCE.loadData();
        // Hot config updates and config sync start last, after every loader above has been
        // started.
        HotUpdateConfigManager.INSTANCE.start();
        ConfigSyncManager.INSTANCE.sync();
    }
}
