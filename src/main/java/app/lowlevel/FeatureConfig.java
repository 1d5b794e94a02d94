package app.lowlevel;

import android.content.Context;

import analytics.LowEndVersionTracker;

import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.tencent.mmkv.MMKV;

import app.depth2.ProcessContext;
import device.DeviceUtils;

public class FeatureConfig {
    public MMKV storage;
    /**
     * Volatile so threads other than the one running resolveLowLevel see its result.
     */
    public volatile boolean lowLevel;

    /**
     * The holder is initialized on first access, and JVM class initialization yields a single
     * instance.
     */
    public static FeatureConfig getInstance() {
        return FeatureConfig.InstanceHolder.getInstance();
    }

    public FeatureConfig() {
    }

    public final MMKV getStorage() {
        if (this.storage == null) {
            this.storage = MMKV.u("LowLevel", 0);
        }

        return this.storage;
    }

    public boolean isLowEnd() {
        // forceLowLevel overrides the stored decision without changing it.
        return ServiceFlags.forceLowLevel || this.lowLevel;
    }

    public void applyFeatureFlags(ProcessContext pc) {
        boolean lowEnd = this.isLowEnd();
        // Only the main edit node is enabled on low-end devices. Every other node gets the
        // opposite value.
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
        // The decision is made once and then reused, so later memory readings never change it.
        if (storage.getBoolean("SP_KEY_HAS_RESOLVE_SHOULD_USE_LOW_LEVEL", false)) {
            this.lowLevel = storage.getBoolean("SP_KEY_SHOULD_USE_LOW_LEVEL", false);
        } else {
            // memorySize <= 2.0f
            this.lowLevel = DeviceUtils.getMemorySize(ctx) <= 2.0F;
            // The low-end event is tracked at most once, guarded by its own flag.
            if (this.lowLevel && !storage.getBoolean("SP_KEY_SEND_LOW_PHONE_GA", false)) {
                LowEndVersionTracker.trackLowEndFetchCount();
                storage.edit().putBoolean("SP_KEY_SEND_LOW_PHONE_GA", true).apply();
            }

            // Both keys go in one edit, so the resolved flag is never stored without its value.
            storage.edit().putBoolean("SP_KEY_SHOULD_USE_LOW_LEVEL", this.lowLevel).putBoolean("SP_KEY_HAS_RESOLVE_SHOULD_USE_LOW_LEVEL", true).apply();
        }
    }

    public static class InstanceHolder {
        public static final FeatureConfig INSTANCE = new FeatureConfig();

        public static FeatureConfig getInstance() {
            return FeatureConfig.InstanceHolder.INSTANCE;
        }
    }
}
