/*
 * Holds the app-wide low-end decision and a set of feature switches that are read from it. init
 * resolves lowLevel once per install from MMKV, falling back to a device memory check on the first
 * run, and isLowEnd combines that value with ServiceFlags.forceLowLevel. applyFeatureFlags then
 * switches a ProcessContext's nodes between the low-end set and the full set. The is* queries
 * either mirror isLowEnd, invert it, or return a constant. getInstance hands out one shared
 * instance; init must run before the queries, or lowLevel reads as false.
 */
package app.lowlevel;

import android.content.Context;

import analytics.LowEndVersionTracker;

import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.tencent.mmkv.MMKV;

import app.depth2.ProcessContext;
import app.shader.DeviceUtil;

public class FeatureConfig {
    public MMKV storage;
    /**
     * volatile so that a value set by resolveLowLevel on one thread is seen by readers on other
     * threads; it is false until resolveLowLevel runs.
     */
    public volatile boolean lowLevel;

    public static FeatureConfig getInstance() {
        return FeatureConfig.InstanceHolder.getInstance();
    }

    public FeatureConfig() {
    }

    public final MMKV getStorage() {
        if (this.storage == null) {
            // Opened on first use; later calls reuse the same MMKV handle.
            this.storage = MMKV.mmkvWithID("LowLevel", 0);
        }

        return this.storage;
    }

    public boolean isLowEnd() {
        // The forced flag is read on each call and never persisted, so it overrides the stored
        // choice without changing it.
        return ServiceFlags.forceLowLevel || this.lowLevel;
    }

    public void applyFeatureFlags(ProcessContext pc) {
        boolean lowEnd = this.isLowEnd();
        // The main edit node is on only in low-end mode and every node below is on only in full
        // mode, so exactly one of the two sets is active.
        pc.getMainEditNodeHolder().setEnabled(lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getSelectionController().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getEdgeController().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getFieldPresenter().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getPageStateHolder().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getToolbarController().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getFieldEditorHolder().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getEditTextHolder().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getTargetNodeHolder().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getSubEditPopupHolder().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
        pc.getMoveController().setEnabled(!lowEnd, "根据是否低配版决定一些结点的开关");
    }

    public void resolveLowLevel(Context ctx) {
        MMKV storage = this.getStorage();
        // After the first run the stored answer is reused as is, even if memory or the threshold
        // would now decide otherwise.
        if (storage.getBoolean("SP_KEY_HAS_RESOLVE_SHOULD_USE_LOW_LEVEL", false)) {
            this.lowLevel = storage.getBoolean("SP_KEY_SHOULD_USE_LOW_LEVEL", false);
        } else {
            // memorySize <= 2.0f
            this.lowLevel = DeviceUtil.getMemorySize(ctx) <= 2.0F;
            // The separate sent flag makes the low-end event go out at most once, and only on a
            // resolve that finds a low-end device.
            if (this.lowLevel && !storage.getBoolean("SP_KEY_SEND_LOW_PHONE_GA", false)) {
                LowEndVersionTracker.trackLowEndFetchCount();
                storage.edit().putBoolean("SP_KEY_SEND_LOW_PHONE_GA", true).apply();
            }

            // Stored after the check so that later launches take the branch above.
            storage.edit().putBoolean("SP_KEY_SHOULD_USE_LOW_LEVEL", this.lowLevel).putBoolean("SP_KEY_HAS_RESOLVE_SHOULD_USE_LOW_LEVEL", true).apply();
        }
    }

    public void init(Context ctx) {
        resolveLowLevel(ctx);
    }

    // The low-level version: chosen once per install from the device memory (resolveLowLevel).

    public boolean isEnabled() {
        return isLowEnd();
    }

    public boolean isFeatureEnabled() {
        return isLowEnd();
    }

    public boolean isLowLevel() {
        return isLowEnd();
    }

    public boolean isLowLevelDevice() {
        return isLowEnd();
    }

    public boolean isLiteMode() {
        return isLowEnd();
    }

    public boolean isSegmentMode() {
        return isLowEnd();
    }

    public boolean isLocalAdjustDisabled() {
        return isLowEnd();
    }

    /**
     * BodyModelManager, its one caller, fetches the body models only where this is false: a
     * low-end device, which runs the lite feature set, fetches none.
     */
    public boolean isSupported() {
        return isLowEnd();
    }

    /**
     * The editor's tap-to-focus on the low-end model: the foreground/background pick that
     * LowLevelApertureModel keeps, which only the low-end blur node reads.
     */
    public boolean useHighPrecisionFocus() {
        return isLowEnd();
    }

    public boolean isReshapeEnabledPrimary() {
        // The inverse of isLowEnd: reshape stays on only in full mode.
        return !isLowEnd();
    }

    public boolean isReshapeEnabledSecondary() {
        return !isLowEnd();
    }

    public boolean isTablet() {
        // Reads the system-wide configuration rather than an app context; a smallest width of 600
        // dp or more counts, so 411 gives false and 800 gives true.
        return android.content.res.Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // This build sells its pro features: no free, unlocked or purchase-less variant is on, so
    // none of these opens a paid feature; access is BillingManager's alone.

    public boolean isAllUnlocked() {
        // Each of these returns false whatever lowLevel or the stored values hold.
        return false;
    }

    public boolean isUnlocked() {
        return false;
    }

    public boolean isProUnlocked() {
        return false;
    }

    public boolean isProEnabled() {
        return false;
    }

    public boolean isVip() {
        return false;
    }

    public boolean isVipUnlocked() {
        return false;
    }

    public boolean isPurchased() {
        return false;
    }

    public boolean isMemberActive() {
        return false;
    }

    public boolean isFreeMode() {
        return false;
    }

    public boolean isFreeVersion() {
        return false;
    }

    public boolean isColorGradingDefault() {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isPurchaseDisabled() {
        return false;
    }

    public boolean shouldSkipPurchasePage() {
        return false;
    }

    public boolean isAdEnabled() {
        return false;
    }

    // Channel switches that hide or block parts of the app: all off in this build.

    public boolean shouldHidePromotions() {
        return false;
    }

    public boolean isResourceSwitchHidden() {
        return false;
    }

    public boolean shouldHideResourceSwitch() {
        return false;
    }

    public boolean isBridaviaDisabled() {
        return false;
    }

    public boolean isNoticeDisabled() {
        return false;
    }

    public boolean isDraftHidden() {
        return false;
    }

    public boolean isBannerHidden() {
        return false;
    }

    public boolean isGuideDisabled() {
        return false;
    }

    public boolean isLoadBlocked() {
        return false;
    }

    public boolean isBlocked() {
        return false;
    }

    public boolean isDisabled() {
        return false;
    }

    /**
     * A static holder: INSTANCE is built when the class is first used, and getInstance returns
     * that same object on every call.
     */
    public static class InstanceHolder {
        public static final FeatureConfig INSTANCE = new FeatureConfig();

        public static FeatureConfig getInstance() {
            return FeatureConfig.InstanceHolder.INSTANCE;
        }
    }
}
