package vip;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.function.IntSupplier;

import app.device.DeviceLevelHelper;

/**
 * The device tier the render and camera code size their work by, plus the few VIP checks that
 * go through BillingManager.
 * <p>
 * Two scales: the device score (1..6, higher is stronger) is the network level rank once the
 * device-info module has one, else the local estimate of DeviceLevelHelper; the tier (0..3) groups
 * the score: up to 2 is 0, 3 is 1, 4 is 2, 5 and up is 3.
 */
public class VipManager {

    private static final VipManager INSTANCE = new VipManager();

    private static volatile IntSupplier networkLevelRank;
    private volatile int localScore = -1;

    public static VipManager getInstance() {
        return INSTANCE;
    }

    /**
     * The device-info module hands over its level rank; -1 means not known yet.
     */
    public static void registerNetworkLevelRank(IntSupplier rank) {
        networkLevelRank = rank;
    }

    public void init() {
        refresh();
    }

    /**
     * Reads the local estimate again.
     */
    public void refresh() {
        localScore = DeviceLevelHelper.getDeviceLevel();
    }

    private int score() {
        IntSupplier rank = networkLevelRank;
        int network = rank == null ? -1 : rank.getAsInt();
        if (network >= 0) {
            return network;
        }
        if (localScore < 0) {
            refresh();
        }
        return localScore;
    }

    // ---- device score

    public static int getLevel(Context context) {
        return INSTANCE.score();
    }

    public static float getDeviceScore(Context context) {
        return INSTANCE.score();
    }

    public static float getDeviceLevel(Context context) {
        return INSTANCE.score();
    }

    public static float getRating(Context context) {
        return INSTANCE.score();
    }

    public int getResolutionLevel() {
        return score();
    }

    // ---- tier

    public int getLevel() {
        int score = score();
        if (score <= 2) {
            return 0;
        }
        return score == 3 ? 1 : score == 4 ? 2 : 3;
    }

    public int getGrade() {
        return getLevel();
    }

    public int getVipLevel() {
        return getLevel();
    }

    public int getCpuLevel() {
        return getLevel();
    }

    public int cpuLevel() {
        return getLevel();
    }

    public int getType() {
        return getLevel();
    }

    public int type() {
        return getLevel();
    }

    /**
     * Above the top tier: the strongest score.
     */
    public boolean isProPlus() {
        return score() >= 6;
    }

    public boolean isTopTier() {
        return getLevel() == 3;
    }

    public boolean isHighTier() {
        return getLevel() == 2;
    }

    public boolean isMidTier() {
        return getLevel() == 1;
    }

    public boolean isPremiumTier() {
        return getLevel() >= 2;
    }

    public boolean isStandardTier() {
        return getLevel() < 2;
    }

    public boolean isHighEnd() {
        return getLevel() >= 2;
    }

    public boolean isHighEndPhone() {
        return isHighEnd();
    }

    public boolean isMidEnd() {
        return getLevel() == 1;
    }

    public boolean isMidEndPhone() {
        return isMidEnd();
    }

    public boolean isLowLevel() {
        return getLevel() == 0;
    }

    public boolean isLowEndDevice() {
        return isLowLevel();
    }

    public boolean isVeryLowLevel() {
        return score() <= 1;
    }

    public boolean isLowMemory() {
        return getRamGb(app.context2.AppContextHolder.appContext) < 3f;
    }

    /**
     * Work that the weaker tiers skip or shrink.
     */
    public boolean isEnabled() {
        return getLevel() >= 2;
    }

    public boolean isFeatureEnabled() {
        return getLevel() >= 2;
    }

    public boolean isSmartSupported() {
        return getLevel() >= 2;
    }

    public boolean isDualMode() {
        return getLevel() >= 2;
    }

    public boolean shouldLimitSize() {
        return getLevel() == 0;
    }

    public boolean shouldHideHistogram() {
        return getLevel() == 0;
    }

    public boolean isPreviewLimited() {
        return getLevel() == 0;
    }

    public boolean isPreviewSimplified() {
        return getLevel() == 0;
    }

    // ---- device facts

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCpuName() {
        return Build.VERSION.SDK_INT >= 31 ? Build.SOC_MODEL : Build.HARDWARE;
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static float getRamGb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0f;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / (1024f * 1024f * 1024f);
    }

    public static float memoryGb(Context context) {
        return getRamGb(context);
    }

    // ---- VIP: access is BillingManager's alone

    public boolean isVip() {
        return BillingManager.getInstance().isSubscribed();
    }

    public boolean isVipUser() {
        return isVip();
    }

    public boolean isProMember() {
        return isVip();
    }

    public boolean isBasicVip() {
        return isVip();
    }

    public boolean isJustVip() {
        return isVip();
    }

    public boolean isIndependentVip() {
        return isVip();
    }

    public boolean isActive() {
        return isVip();
    }

    public boolean isAvailable() {
        return isVip();
    }

    public boolean isBeautyUnlocked() {
        return isVip();
    }

    public boolean isSkinUnlocked() {
        return isVip();
    }

    public boolean isExtraBeautyUnlocked() {
        return isVip();
    }

    public boolean isWhitecamClearEnabled() {
        return isVip();
    }

    public boolean isWhitecamRetouchEnabled() {
        return isVip();
    }

    public boolean isExtendedOptionsEnabled() {
        return isVip();
    }

    public boolean isPresetEnabled() {
        return isVip();
    }

    public boolean isPresetAvailable() {
        return isVip();
    }

    public boolean isSmartEnabled() {
        return isVip();
    }

    /**
     * 0 while the user has access, 1 without.
     */
    public int getState() {
        return isVip() ? 0 : 1;
    }

    public int getVipState() {
        return getState();
    }

    /**
     * Trials are not granted by this app; only store purchases give access.
     */
    public boolean isTrial() {
        return false;
    }

    public boolean isTrialUser() {
        return false;
    }
}
