/*
 * Keeps the app-wide Config loaded from config.json and the per-device A/B choices stored in an
 * MMKV store. After a load, applyConfigDefaults pushes rating rates to PageRouter, fixes the
 * non-incentive rating dialog variant and may force the watermark off. pickCameraWatermark draws
 * the watermark state once and stores it; shouldRenderWatermark combines that state with
 * BillingManager purchases. The mark methods record user cohort flags in the same store.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import app.lowlevel.FeatureConfig;
import analytics.ReportSetOne;

import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import app.util2.LogUtils;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import router.PageRouter;

import toast.ToastUtil;

public class ConfigManager extends ConfigLoader2<Config> {

    private static final String SP_NAME_CONFIG_MANAGER = "SP_NAME_CONFIG_MANAGER";

    /**
     * 旧用户版和不参与版-水印相机
     */
    private static final String SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK = "SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK";

    /**
     * 水印相机-抽取到显示水印 0未抽取，1为抽中，2为未抽中，由于存储是int，默认为0
     */
    private static final String SP_KEY_SHOW_CAMERA_WATERMARK = "SP_KEY_SHOW_CAMERA_WATERMARK";

    /**
     * 非激励评星弹窗AB测试，-1 未抽取 1 A 版本  2 B 版本
     */
    private static final String SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING = "SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING";

    /**
     * 是否为cn2.7之前版本的用户
     */
    private static final String SP_KEY_BEFORE_CN_2_7_USER = "SP_KEY_BEFORE_CN_2_7_USER";
    private static final String SP_KEY_NOT_PARTICIPATE_AB_TEST = "SP_KEY_NOT_PARTICIPATE_AB_TEST";
    private static final String SP_KEY_BEFORE_CN_2_8_USER = "SP_KEY_BEFORE_CN_2_8_USER";
    private static final String SP_KEY_BEFORE_CN_2_9_USER = "SP_KEY_BEFORE_CN_2_9_USER";

    private static final String SP_KEY_PURCHASE_AB_TEST_MODE = "SP_KEY_PURCHASE_AB_TEST_MODE";

    /**
     * Lazily created in getInstance with double-checked locking.
     */
    public static volatile ConfigManager instance;
    public final MMKV prefs = MMKV.mmkvWithID(SP_NAME_CONFIG_MANAGER, 0);

    public ConfigManager() {
        super(Config.class, "config.json");
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * -1 until applyNonIncentiveDialogTiming stores 1 (A) or 2 (B).
     */
    public int getPopNonIncentiveDialogTiming() {
        return prefs.getInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, -1);
    }

    public int getPurchaseAbTestMode() {
        return prefs.getInt(SP_KEY_PURCHASE_AB_TEST_MODE, -1);
    }

    /**
     * True only for a stored draw of 1; the undrawn 0 and the losing 2 both give false.
     */
    public boolean shouldShowCameraWatermark() {
        return prefs.getInt(SP_KEY_SHOW_CAMERA_WATERMARK, 0) == 1
                && !isOldUserNotParticipatingWatermark();
    }

    /**
     * Each step returns early when no config is loaded, so calling this before a load changes
     * nothing.
     */
    public final void applyConfigDefaults() {
        applyRatingRates();
        applyNonIncentiveDialogTiming();
        applyCameraWatermarkDefault();
    }

    /**
     * Forces state 2 even over an earlier winning draw, e.g. a user who drew 1 loses the watermark
     * once the config switch is off.
     */
    public void applyCameraWatermarkDefault() {
        Config config = getData();
        if (config == null) {
            return;
        }
        if (isOldUserNotParticipatingWatermark() || !config.cameraWatermarkSwitch) {
            prefs.edit().putInt(SP_KEY_SHOW_CAMERA_WATERMARK, 2).apply();
        }
    }

    /**
     * Priority: switch off forces A; timing 0 with nothing stored draws A or B; timing 1 or 2
     * forces that variant; otherwise only the stored variant is logged.
     */
    public final void applyNonIncentiveDialogTiming() {
        Config config = getData();
        if (config == null) {
            return;
        }
        if (!config.popNonIncentiveDialogABTestSwitch) {
            prefs.edit().putInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, 1).apply();
            LogUtils.logVerbose("ConfigManager", "默认非激励性评星A版本");
            return;
        }
        // 如果popNonIncentiveDialogTiming为0，则随机生成非激励性评星A或B版本
        if (config.popNonIncentiveDialogTiming == 0 && prefs.getInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, -1) == -1) {
            // nextInt(100) gives 0 to 99, so values 0 to 49 pick A and 50 to 99 pick B, an even
            // split; e.g. 37 stores 1.
            int randomNumber = new Random().nextInt(100);
            if (randomNumber < 50) {
                prefs.edit().putInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, 1).apply();
                ToastUtil.show("随机生成非激励评星A版本");
                LogUtils.logVerbose("ConfigManager", "随机生成非激励评星A版本");
            } else {
                prefs.edit().putInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, 2).apply();
                ToastUtil.show("随机生成非激励评星B版本");
                LogUtils.logVerbose("ConfigManager", "随机生成非激励评星B版本");
            }
            return;
        }
        // 如果popNonIncentiveDialogTiming为1，则指定非激励性评星A版本
        if (config.popNonIncentiveDialogTiming == 1) {
            prefs.edit().putInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, 1).apply();
            ToastUtil.show("指定非激励评星A版本");
            LogUtils.logVerbose("ConfigManager", "指定非激励评星A版本");
            return;
        }
        // 如果popNonIncentiveDialogTiming为2，则指定非激励性评星B版本
        if (config.popNonIncentiveDialogTiming == 2) {
            prefs.edit().putInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, 2).apply();
            ToastUtil.show("指定非激励评星B版本");
            LogUtils.logVerbose("ConfigManager", "指定非激励评星B版本");
            return;
        }
        if (prefs.getInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, -1) == 1) {
            LogUtils.logVerbose("ConfigManager", "随机已生成A版本");
        } else if (prefs.getInt(SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING, -1) == 2) {
            LogUtils.logVerbose("ConfigManager", "随机已生成B版本");
        }
    }


    public final void applyRatingRates() {
        int appVersionCode = FeatureFlags.getVersionCode();
        Config config = getData();
        if (config == null) {
            return;
        }

        // 如果当前版本小于配置版本
        if (appVersionCode < config.versionCode) {
            PageRouter.getInstance().setIncentiveRate(config.percentForIncentiveRate);
        } else {
            PageRouter.getInstance().setIncentiveRate(0);
        }

        // With the switch off the download-model rate is not touched, so PageRouter keeps whatever
        // value it had.
        if (config.downloadModelSwitch) { // 如果开启了下载ai模型的激励性评星
            PageRouter.getInstance().setDownloadModelRate(config.percentForDownloadElveRexRate);
        }
    }

    public boolean isPurchaseAbTestEnabled() {
        Config config = getData();
        return config != null && config.purchaseABTestSwitch;
    }

    /**
     * ServiceFlags.forceOldUser overrides the stored flag.
     */
    public boolean isOldUserNotParticipatingWatermark() {
        if (ServiceFlags.forceOldUser) {
            return true;
        }
        return prefs.getBoolean(SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK, false);
    }

    public boolean isBeforeCn28User() {
        return prefs.getBoolean(SP_KEY_BEFORE_CN_2_8_USER, false);
    }

    /**
     * Unless forced, purchase is offered only to users with neither a subscription nor watermark
     * removal.
     */
    public boolean isPurchaseAllowed() {
        if (ServiceFlags.forcePurchaseAllowed) {
            return true;
        }
        return !BillingManager.getInstance().isSubscribed() && !BillingManager.getInstance().hasWatermarkRemoval();
    }

    public void reloadConfig() {
        // Passes applyConfigDefaults along with a null callback to loadData.
        loadData(null, this::applyConfigDefaults);
    }


    /**
     * Draws once: only with a loaded config, an eligible user, the switch on and state 0; the
     * stored 1 or 2 makes later calls do nothing.
     */
    public void pickCameraWatermark() {
        Config config = getData();
        if (config != null && !isOldUserNotParticipatingWatermark() && config.cameraWatermarkSwitch) {
            if (prefs.getInt(SP_KEY_SHOW_CAMERA_WATERMARK, 0) == 0) {
                boolean updating = HotUpdateConfigManager.INSTANCE.isUpdating();
                if (!updating) {
                    ReportSetOne.reportEventC();
                }
                // Values 0 to 99 are compared with percentForWatermarkRate, so a rate of 30 wins
                // on 0 to 29, a 30 percent chance.
                int randomNumber = new Random().nextInt(100);
                if (randomNumber < config.percentForWatermarkRate) {
                    prefs.edit().putInt(SP_KEY_SHOW_CAMERA_WATERMARK, 1).apply();
                    ToastUtil.show("抽取到显示水印");
                    ReportSetOne.reportEventA();
                    if (updating) {
                        ReportSetOne.reportEventB();
                    }
                } else {
                    prefs.edit().putInt(SP_KEY_SHOW_CAMERA_WATERMARK, 2).apply();
                    ToastUtil.show("抽取到不显示水印");
                }
            }
        }
    }

    public void markOldUserNotParticipatingWatermark() {
        prefs.edit().putBoolean(SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK, true).apply();
    }

    /**
     * Cohort flags; of these, only the 2.8 flag is read in this class, by isBeforeCn28User.
     */
    public void markBeforeCn27User() {
        prefs.putBoolean(SP_KEY_BEFORE_CN_2_7_USER, true).apply();
    }

    public void markBeforeCn28User() {
        prefs.putBoolean(SP_KEY_BEFORE_CN_2_8_USER, true).apply();
    }

    public void markBeforeCn29User() {
        prefs.putBoolean(SP_KEY_BEFORE_CN_2_9_USER, true).apply();
    }

    public void markNotParticipateAbTest() {
        prefs.edit().putBoolean(SP_KEY_NOT_PARTICIPATE_AB_TEST, true).apply();
    }

    public Config getConfig() {
        return getData();
    }

    /**
     * Hands the config to the callback now if it is loaded, else once it loads.
     */
    public void observeConfig(ResultCallback<Config> callback) {
        Config config = getData();
        if (config != null) {
            callback.onResult(config);
        } else {
            loadData(callback, this::applyConfigDefaults);
        }
    }

    /**
     * The camera watermark is drawn for users the draw picked, unless they bought access or
     * watermark removal.
     */
    public boolean shouldRenderWatermark() {
        return shouldShowCameraWatermark() && !BillingManager.getInstance().isSubscribed()
                && !BillingManager.getInstance().hasWatermarkRemoval();
    }

    public boolean isWatermarkEnabled() {
        return shouldRenderWatermark();
    }

    /**
     * Restricted is the locked mode of FeatureConfig.
     */
    public boolean isRestricted() {
        return FeatureConfig.getInstance().isLocked();
    }

}
