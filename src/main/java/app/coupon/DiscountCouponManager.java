/*
 * Holds the discount-coupon config that `ConfigLoader2` loads from its path, plus two persisted
 * one-shot flags. `fetchOnlineConfig` and `fetchPlanB` each set their flag and fire a tracking
 * event only the first time they run. `CouponManager.shouldShowDiscountPopup` reads both flags to
 * fix its answer after the first decision.
 */
package app.coupon;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.CouponTracker;

import com.weltetec.depthEditor.app.page.coupon.bean.DiscountCoupon;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import app.util2.MmkvStore;

public class DiscountCouponManager extends ConfigLoader2<DiscountCoupon> {
    private static final String CONFIG_PATH_DISCOUNT_COUPON = "coupon/discount_coupon_config.json";
    private static final String SP_NAME_DISCOUNT_CONFIG = "SP_NAME_DISCOUNT_CONFIG";
    private static final String SP_KEY_GET_ONLINE_CONFIG = "SP_KEY_GET_ONLINE_CONFIG";
    private static final String SP_KEY_GET_PLAN_B = "SP_KEY_GET_PLAN_B";

    public static final DiscountCouponManager INSTANCE = new DiscountCouponManager();

    public static DiscountCouponManager getInstance() {
        return INSTANCE;
    }

    public final SharedPreferences prefs;

    public DiscountCouponManager() {
        super(DiscountCoupon.class, CONFIG_PATH_DISCOUNT_COUPON);
        prefs = MmkvStore.getInstance().getDefaultPreferences(SP_NAME_DISCOUNT_CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * May be null before loading finishes; the caller then calls `reload`.
     */
    public DiscountCoupon getDiscountCoupon() {
        return getData();
    }

    /**
     * The flag read guards the write, so `trackCouponParticipants` fires only on the first call
     * across app runs.
     */
    public void fetchOnlineConfig() {
        if (prefs == null) return;
        boolean flag = prefs.getBoolean(SP_KEY_GET_ONLINE_CONFIG, false);
        if (!flag) {
            prefs.edit().putBoolean(SP_KEY_GET_ONLINE_CONFIG, true).apply();
            CouponTracker.trackCouponParticipants();
        }
    }

    public void fetchPlanB() {
        if (prefs == null) return;
        boolean flag = prefs.getBoolean(SP_KEY_GET_PLAN_B, false);
        if (!flag) {
            prefs.edit().putBoolean(SP_KEY_GET_PLAN_B, true).apply();
            CouponTracker.trackCouponUnlockCountB();
        }
    }

    /**
     * Unlike the other methods here, this one reads `prefs` without a null check.
     */
    public boolean hasOnlineConfigFlag() {
        return prefs.getBoolean(SP_KEY_GET_ONLINE_CONFIG, false);
    }

    public boolean hasPlanBFlag() {
        if (prefs == null) return false;
        return prefs.getBoolean(SP_KEY_GET_PLAN_B, false);
    }

    /**
     * Delegates to `ConfigLoader2.loadData`.
     */
    public void reload() {
        loadData();
    }
}
