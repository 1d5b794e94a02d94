/*
 * Keeps the app's list of promotion coupons, persists it as JSON under the app files directory,
 * and derives a single `status` code from which unexpired coupon types are present. `loadCoupons`
 * and `saveCoupons` run on one background thread, and both touch the list under the instance lock.
 * `updateStatus` is re-run by nearly every status query, so callers always see a code computed
 * from the current list. Expiry-popup and discount-popup decisions combine the list with persisted
 * pop counters, remote config, promotion windows and the persisted flags held by
 * `DiscountCouponManager`.
 */
package app.coupon;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.CouponEvents;
import analytics.PromoEventTracker;

import app.lowlevel.FeatureConfig;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon;
import com.weltetec.depthEditor.app.page.coupon.bean.DiscountCoupon;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.HotUpdateConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig;
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2;
import com.weltetec.depthEditor.app.serviceManager.config.SystemTimeMonitor;
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.JsonUtil;
import app.util2.MmkvStore;

import app.util2.FileUtils2;

import util.DateUtil;


public class CouponManager {
    private static final String SP_NAME_COUPON_LOCAL_CONFIG = "SP_NAME_COUPON_LOCAL_CONFIG";
    /**
     * Resolved against the app files directory by both `loadCoupons` and `saveCoupons`, so both
     * read and write the same file.
     */
    private static final String CONFIG_PATH_COUPON = "config/coupon/coupon.json";
    private static final String CONFIG_PATH_DISCOUNT_COUPON = "coupon/discount_coupon_config.json";
    private static final String SP_KEY_OLD_USER = "SP_KEY_OLD_USER";
    private static final String SP_KEY_COUPON_EXPIRED_NEW_USER = "SP_KEY_COUPON_EXPIRED_NEW_USER";
    private static final String SP_KEY_COUPON_EXPIRED_NEW_USER_TIME = "SP_KEY_COUPON_EXPIRED_NEW_USER_TIME";
    private static final String SP_KEY_COUPON_EXPIRED_SUMMER = "SP_KEY_COUPON_EXPIRED_SUMMER";
    private static final String SP_KEY_COUPON_EXPIRED_SUMMER_TIME = "SP_KEY_COUPON_EXPIRED_SUMMER_TIME";
    /**
     * Each expiry popup pairs a last-shown key with a shown-count key; `shouldShowExpiredPopup`
     * uses the pair to cap pops per day and in total.
     */
    private static final String SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_LAST_POP_DATE = "SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_LAST_POP_DATE";
    private static final String SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_POP_TIMES = "SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_POP_TIMES";
    private static final String SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_LAST_POP_DATE = "SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_LAST_POP_DATE";
    private static final String SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_POP_TIMES = "SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_POP_TIMES";
    /**
     * Used only as labels passed to `CouponEvents`; the type-3 reports use the first and the
     * type-4 reports use the second.
     */
    private static final String COUPON_SPRING = "\u5723\u8bde\u4fc3\u9500";
    private static final String COUPON_NEW_YEAR = "\u5143\u65e6\u4fc3\u9500";

    public static final CouponManager INSTANCE = new CouponManager();

    public static CouponManager getInstance() {
        return INSTANCE;
    }

    /*
    0-无可用券，1-类型0（新用户）券未过期，8-类型3（圣诞促销）券未过期，9-类型4（元旦促销）券未过期，
    12-类型7（夏日促销）券未过期，13-类型8（2024圣诞）券未过期，14-类型9（2024新年）券未过期
     */
    public int status = 0;
    /**
     * Reset to 0 by `updateStatus` and then set to the price of the last type-0 coupon in the
     * list, whether or not that coupon has expired.
     */
    public float discountAmount;
    public final SharedPreferences prefs;
    /**
     * One worker thread, so loads and saves queued through `refreshAsync` and `saveCouponsAsync`
     * run strictly in submission order and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setName("CouponManager");
        return t;
    });

    /**
     * Replaced wholesale by `loadCoupons`. It is mutated by `addCoupon` and `removeCouponsOfType`,
     * and it is returned directly by `getCoupons`, so callers hold the live list.
     */
    public final List<Coupon> coupons = new ArrayList<>();

    public CouponManager() {
        prefs = MmkvStore.getInstance().getDefaultPreferences(SP_NAME_COUPON_LOCAL_CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * Unlike `isChristmasExpiredState`, this ignores the hide-promotions switch and reports only
     * status 13, the code for an unexpired type-8 coupon with no higher-priority coupon present.
     */
    public boolean isChristmasExpired() {
        updateStatus();
        return status == 13;
    }

    public boolean isChristmasExpiredState() {
        if (FeatureConfig.getInstance().shouldHidePromotions()) {
            return false;
        }
        updateStatus();
        return status == 13;
    }

    public boolean isNewYearExpired() {
        updateStatus();
        return status == 14;
    }

    public boolean isNewYearExpiredState() {
        if (FeatureConfig.getInstance().shouldHidePromotions()) {
            return false;
        }
        updateStatus();
        return status == 14;
    }

    /**
     * True for any status other than 13 and 0. For example, a valid type-0 coupon gives status 1,
     * which counts as pending.
     */
    public boolean hasPendingChristmasCoupon() {
        updateStatus();
        return status != 13 && status != 0;
    }

    /**
     * Constant false; no coupon or config state is consulted.
     */
    public boolean isChristmasPromoDisabled() {
        return false;
    }

    public boolean isNewYearPromoDisabled() {
        return false;
    }

    public boolean isChristmasPromoState() {
        if (FeatureConfig.getInstance().shouldHidePromotions()) {
            return false;
        }
        updateStatus();
        return status == 8;
    }

    public boolean isNewYearPromoState() {
        if (FeatureConfig.getInstance().shouldHidePromotions()) {
            return false;
        }
        updateStatus();
        return status == 9;
    }

    /**
     * Status 12 means an unexpired type-7 coupon exists and no unexpired type 0, 3 or 4 outranks
     * it.
     */
    public boolean isCalsaRoState() {
        if (FeatureConfig.getInstance().shouldHidePromotions()) {
            return false;
        }
        updateStatus();
        return status == 12;
    }

    public boolean hasPendingNewYearCoupon() {
        updateStatus();
        return status != 14 && status != 0;
    }

    public boolean hasNewYearCoupon() {
        for (Coupon coupon : coupons) {
            if (coupon.getType() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * A type-4 coupon counts as expired once `DateUtil.daysUntil` of its validity date goes
     * negative. The validity date must be in `yyyy.MM.dd` form, the same format `addCoupon`
     * writes.
     */
    public boolean hasExpiredNewYearCoupon() {
        for (Coupon coupon : coupons) {
            if (coupon.getType() == 4) {
                Date validDate = DateUtil.parse(coupon.getValidTime(), "yyyy.MM.dd");
                if (DateUtil.daysUntil(validDate) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The runtime flag in `ServiceFlags` wins. Otherwise the value persisted by `markOldUser` is
     * used, and it defaults to false.
     */
    public boolean isOldUser() {
        if (ServiceFlags.oldUser) {
            return true;
        }
        return prefs.getBoolean(SP_KEY_OLD_USER, false);
    }

    public boolean isDiscountCouponStatus() {
        updateStatus();
        return status == 1;
    }

    /**
     * Status 1 takes priority over 8 in `updateStatus`, so this is true whenever any unexpired
     * type-0 or type-3 coupon exists.
     */
    public boolean isDiscountOrChristmasStatus() {
        updateStatus();
        return status == 1 || status == 8;
    }

    public boolean isDiscountStatusChecked() {
        if (FeatureConfig.getInstance().shouldHidePromotions()) {
            return false;
        }
        updateStatus();
        return status == 1;
    }

    public boolean hasExpiredSpringCoupon() {
        for (Coupon coupon : coupons) {
            if (coupon.getType() == 3) {
                Date validDate = DateUtil.parse(coupon.getValidTime(), "yyyy.MM.dd");
                if (DateUtil.daysUntil(validDate) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasExpiredSummerCoupon() {
        for (Coupon coupon : coupons) {
            if (coupon.getType() == 7) {
                Date validDate = DateUtil.parse(coupon.getValidTime(), "yyyy.MM.dd");
                if (DateUtil.daysUntil(validDate) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void refresh() {
        refreshAsync(null);
    }

    /**
     * The callback runs on the executor thread after the list is reloaded, not on the caller's
     * thread. It is skipped when the coupon file does not exist.
     */
    public void refreshAsync(Runnable callback) {
        executor.execute(() -> loadCoupons(callback));
    }

    public void onCouponsChanged() {

    }

    public final void loadCoupons(Runnable callback) {
        try {
            String couponLocalPath = App.instance.getFilesDir() + File.separator + CONFIG_PATH_COUPON;
            // No file means nothing is loaded. The current list and status stay as they are, and
            // the callback is not run.
            if (new File(couponLocalPath).exists()) {
                String json = FileUtils2.readStringFromFile(couponLocalPath);
                List<Coupon> couponList = JsonUtil.fromJsonParametric(json, ArrayList.class, Coupon.class);
                // Clear, refill and status recompute happen under one lock, so a concurrent
                // `updateStatus` or `saveCoupons` never sees a half-filled list.
                synchronized (this) {
                    coupons.clear();
                    coupons.addAll(couponList);
                    updateStatus();
                }

                if (callback != null) {
                    callback.run();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every coupon of the given type, then recomputes `status` so the status queries
     * reflect the removal immediately.
     */
    public void removeCouponsOfType(int type) {
        Iterator<Coupon> iterator = coupons.iterator();
        while (iterator.hasNext()) {
            Coupon coupon = iterator.next();
            if (coupon.getType() == type) {
                iterator.remove();
            }
        }
        updateStatus();
    }

    /**
     * Scans all coupons, records which of types 0, 3, 4, 7, 8 and 9 have at least one unexpired
     * entry, then picks one code by fixed priority. For example, an expired type-0 coupon plus a
     * valid type-3 coupon give status 8 and a non-zero `discountAmount`.
     */
    public synchronized void updateStatus() {
        discountAmount = 0;
        boolean has0 = false;
        boolean has3 = false;
        boolean has4 = false;
        boolean has7 = false;
        boolean has8 = false;
        boolean has9 = false;
        for (Coupon coupon : coupons) {
            boolean isExpired = DateUtil.isExpired(coupon.getValidTime());
            if (coupon.getType() == 0) {
                if (!isExpired) {
                    has0 = true;
                }
                discountAmount = coupon.getPrice();
            } else if (coupon.getType() == 3) {
                if (!isExpired) {
                    has3 = true;
                }
            } else if (coupon.getType() == 4) {
                if (!isExpired) {
                    has4 = true;
                }
            } else if (coupon.getType() == 7) {
                if (!isExpired) {
                    has7 = true;
                }
            } else if (coupon.getType() == 8) {
                // 圣诞促销
                if (!isExpired) {
                    has8 = true;
                }
            } else if (coupon.getType() == 9) {
                // 新年促销
                if (!isExpired) {
                    has9 = true;
                }
            }
        }
        // The priority order is 0, 3, 4, 7, 8, 9. The first present type decides the code, and a
        // list with none of them unexpired, including an empty list, gives 0.
        if (has0) {
            status = 1;
            return;
        }

        if (has3) {
            status = 8;
            return;
        }

        if (has4) {
            status = 9;
            return;
        }

        if (has7) {
            status = 12;
            return;
        }

        if (has8) {
            status = 13;
            return;
        }

        if (has9) {
            status = 14;
            return;
        }

        status = 0;
    }

    /**
     * Serialization happens under the lock so the JSON is a consistent snapshot. The file write
     * happens outside the lock so other callers are not held up. Only `JsonProcessingException` is
     * caught.
     */
    public final void saveCoupons() {
        try {
            String couponLocalPath = App.instance.getFilesDir() + File.separator + CONFIG_PATH_COUPON;
            String json;
            synchronized (this) {
                json = JsonUtil.toJsonOrThrow(coupons);
            }

            app.util2.FileUtils2.writeText(json, couponLocalPath);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public void saveCouponsAsync() {
        executor.execute(this::saveCoupons);
    }

    public void markOldUser() {
        prefs.edit().putBoolean(SP_KEY_OLD_USER, true).apply();
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns true when the list is empty or when every coupon has expired. It returns false as
     * soon as one unexpired coupon is found.
     */
    public boolean areAllCouponsValid() {
        if (coupons.isEmpty()) {
            return true;
        }
        for (Coupon coupon : coupons) {
            if (!DateUtil.isExpired(coupon.getValidTime())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the coupons in list order and returns on the first coupon whose rule fires. When it
     * returns true, it also records that a popup was shown, so each call that answers true uses up
     * one of the allowed pops.
     */
    public boolean shouldShowExpiredPopup() {
        if (prefs == null) return false;
        for (Coupon coupon : coupons) {
            Date validDate = DateUtil.parse(coupon.getValidTime(), "yyyy.MM.dd");
            int diff = DateUtil.daysUntil(validDate);
            if (coupon.getType() == 0) {
                // The window is from 5 days before expiry through the expiry day itself. For
                // example, a coupon valid until tomorrow gives diff 1 and qualifies, while one
                // already past gives -1 and does not.
                if (diff <= 5 && diff >= 0) {

                    long lastTimeMillis = prefs.getLong(SP_KEY_COUPON_EXPIRED_NEW_USER, 0);
                    boolean isOneDayNotShow = DateUtil.isSameDay(lastTimeMillis, System.currentTimeMillis());
                    int times = prefs.getInt(SP_KEY_COUPON_EXPIRED_NEW_USER_TIME, 0);

                    // At most one pop per calendar day. After two pops, only the expiry day itself
                    // (diff 0) can pop again. For example, with times=2 and diff=3 there is no
                    // pop, but with diff=0 there is a pop if the popup was not already shown
                    // today.
                    if ((diff == 0 || times < 2) && !isOneDayNotShow) {
                        prefs.edit().putLong(SP_KEY_COUPON_EXPIRED_NEW_USER, System.currentTimeMillis()).apply();
                        prefs.edit().putInt(SP_KEY_COUPON_EXPIRED_NEW_USER_TIME, prefs.getInt(SP_KEY_COUPON_EXPIRED_NEW_USER_TIME, 0) + 1).apply();
                        return true;
                    }
                }
            } else if (coupon.getType() == 7) {
                if (diff <= 5 && diff >= 0) {
                    Config config = ConfigManager.getInstance().getConfig();
                    // A missing config or a disabled summer flag returns false for the whole call,
                    // so coupons later in the list are not checked.
                    if (config == null) return false;
                    if (config.shouldPop24SummerDialog) {
                        long lastTimeMillis = prefs.getLong(SP_KEY_COUPON_EXPIRED_SUMMER, 0);
                        boolean isOneDayNotShow = DateUtil.isSameDay(lastTimeMillis, System.currentTimeMillis());
                        int times = prefs.getInt(SP_KEY_COUPON_EXPIRED_SUMMER_TIME, 0);

                        if (times < 3 && !isOneDayNotShow) {
                            prefs.edit().putLong(SP_KEY_COUPON_EXPIRED_SUMMER, System.currentTimeMillis()).apply();
                            prefs.edit().putInt(SP_KEY_COUPON_EXPIRED_SUMMER_TIME, prefs.getInt(SP_KEY_COUPON_EXPIRED_SUMMER_TIME, 0) + 1).apply();
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
            //圣诞过期
            else if (coupon.getType() == 8) {
                if (diff <= 5 && diff >= 0) {
                    PromotionConfig2 promoConfig = PromotionConfig2.INSTANCE;
                    if (promoConfig.isPromotionOver()) {
                        String currentDateStr = DateUtil.format(new Date(), "yyyy-MM-dd");
                        // The fallback is a fixed past date string that cannot equal today's
                        // formatted date, so the first check passes until a pop is recorded.
                        String lastPopDate = prefs.getString(SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_LAST_POP_DATE, "1949-10-01");
                        int times = prefs.getInt(SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_POP_TIMES, 0);

                        if (times < 2 && !lastPopDate.equals(currentDateStr)) {
                            prefs.edit().putInt(SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_POP_TIMES, times + 1).apply();
                            prefs.edit().putString(SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_LAST_POP_DATE, currentDateStr).apply();
                            return true;
                        }
                    }
                }
            } else if (coupon.getType() == 9) {
                if (diff <= 5 && diff >= 0) {
                    NewYearPromoConfig promoConfig = NewYearPromoConfig.INSTANCE;
                    if (promoConfig.isOutsidePromoWindow()) {
                        String currentDateStr = DateUtil.format(new Date(), "yyyy-MM-dd");
                        String lastPopDate = prefs.getString(SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_LAST_POP_DATE, "1949-10-01");
                        int times = prefs.getInt(SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_POP_TIMES, 0);

                        if (times < 2 && !lastPopDate.equals(currentDateStr)) {
                            prefs.edit().putInt(SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_POP_TIMES, times + 1).apply();
                            prefs.edit().putString(SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_LAST_POP_DATE, currentDateStr).apply();
                            return true;
                        }
                    }
                }
            }


        }
        return false;
    }

    /**
     * All of these must hold for the popup to show: the user is not old, both promotion windows
     * are over, and no promotion coupon type is held. After that a roll from 0 to 99 is compared
     * with the configured chance. For example, a chance of 30 and a roll of 42 give false and
     * trigger plan B.
     */
    public boolean shouldShowDiscountPopup() {
        if (isOldUser()) return false;

        PromotionConfig2 promoConfig = PromotionConfig2.INSTANCE;
        if (!promoConfig.isPromotionOver()) {
            return false;
        }

        NewYearPromoConfig promoConfig2 = NewYearPromoConfig.INSTANCE;
        if (!promoConfig2.isOutsidePromoWindow()) {
            return false;
        }

        // Holding any coupon of types 0, 3, 4, 7, 8 or 9, expired or not, blocks the discount
        // popup.
        for (Coupon c : coupons) {
            if (c.getType() == 0 || c.getType() == 3 || c.getType() == 4 || c.getType() == 7 || c.getType() == 8 || c.getType() == 9) {
                return false;
            }
        }

        // When the config is not loaded yet, a reload is requested and this call answers false, so
        // a later call may succeed.
        DiscountCoupon discountCoupon = DiscountCouponManager.getInstance().getDiscountCoupon();
        if (discountCoupon == null) {
            DiscountCouponManager.getInstance().reload();
            return false;
        }

        // The roll is drawn before the user-cohort branch so the same value drives both the plan-B
        // trigger and the final answer.
        int rand = new Random().nextInt(100);
        if (!ConfigManager.getInstance().isBeforeCn28User()) {
            if (!HotUpdateConfigManager.INSTANCE.needsHotUpdate(CONFIG_PATH_DISCOUNT_COUPON)) {
                return false;
            }

            // Once the online-config flag is set, the answer becomes fixed: true only if plan B
            // was never triggered. On the first call the flag is set and the roll decides the
            // answer.
            if (DiscountCouponManager.getInstance().hasOnlineConfigFlag()) {
                return !DiscountCouponManager.getInstance().hasPlanBFlag();
            } else {
                DiscountCouponManager.getInstance().fetchOnlineConfig();
            }

            // The plan-B flag is set at most once by `fetchPlanB`, and from then on every later
            // call returns false through the check above.
            if (rand >= discountCoupon.getCouponChance()) {
                // 计划B
                DiscountCouponManager.getInstance().fetchPlanB();
            }
        }

        return rand < discountCoupon.getCouponChance();
    }

    /**
     * Coupons that `DateUtil.isPast` reports as past move after the others. Within each group,
     * coupons are ordered by ascending validity date. Validity strings must parse as `yyyy.MM.dd`.
     */
    public void sortCoupons() {
        Collections.sort(coupons, (c1, c2) -> {
            Date d1 = DateUtil.parse(c1.getValidTime(), "yyyy.MM.dd");
            Date d2 = DateUtil.parse(c2.getValidTime(), "yyyy.MM.dd");

            if (DateUtil.isPast(d1) && !DateUtil.isPast(d2)) {
                return 1;
            } else if (DateUtil.isPast(d2) && !DateUtil.isPast(d1)) {
                return -1;
            } else {
                return d1.compareTo(d2);
            }
        });
    }

    /**
     * A type already in the list is ignored, so each type is added at most once. Adding a coupon
     * re-sorts the list, recomputes status, queues a save on the executor and reports the draw
     * events, in that order.
     */
    public synchronized void addCoupon(int type) {
        for (Coupon coupon : coupons) {
            if (coupon.getType() == type) {
                return;
            }
        }

        Coupon c = new Coupon();
        c.setType(type);
        if (type == 0) {
            c.setPrice(30);
            c.setValidTime(DateUtil.format(DateUtil.daysFromNow(6), "yyyy.MM.dd"));
        } else if (type == 3) {
            c.setPrice(30);
            Date endDate = DateUtil.parse("2023.12.25", "yyyy.MM.dd");
            // Validity is the later of 6 days from now or the fixed promotion end date. For
            // example, with 3 days left until that date, the coupon still gets 6 days.
            int days = Math.max(6, DateUtil.daysUntil(endDate));
            Date valid = DateUtil.daysFromNow(days);
            String receiveTime = DateUtil.format(new Date(), "yyyy.MM.dd");

            c.setReceiveTime(receiveTime);
            c.setValidTime(DateUtil.format(valid, "yyyy.MM.dd"));
        } else if (type == 4) {
            c.setPrice(30);
            c.setValidTime(DateUtil.format(DateUtil.daysFromNow(6), "yyyy.MM.dd"));
            c.setReceiveTime(DateUtil.format(new Date(), "yyyy.MM.dd"));
        } else if (type == 8) {
            // 圣诞促销优惠券
            // 判断是否是 12-18 之前给的优惠券
            Date now = new Date();
            Date deadline = DateUtil.parse("2024-12-18-23:59:59", "yyyy-MM-dd-HH:mm:ss");
            c.setPrice(30);
            c.setReceiveTime(DateUtil.format(now, "yyyy.MM.dd"));
            // Coupons granted before the fixed deadline get 13 days of validity, and coupons
            // granted after it get 6.
            if (now.before(deadline)) {
                // 12-18 之前给的优惠券
                Date valid = DateUtil.daysFromNow(13);
                c.setValidTime(DateUtil.format(valid, "yyyy.MM.dd"));
            } else {
                // 12-18 之后给的优惠券，有效期一周
                c.setValidTime(DateUtil.format(DateUtil.daysFromNow(6), "yyyy.MM.dd"));
            }
            boolean isNewUser = MmkvPrefs.getBoolean("SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER", false);
            PromoEventTracker.INSTANCE.trackVariantDistributionCount(isNewUser);
        } else if (type == 9) {
            c.setPrice(30);
            c.setValidTime(DateUtil.format(DateUtil.daysFromNow(6), "yyyy.MM.dd"));
            c.setReceiveTime(DateUtil.format(new Date(), "yyyy.MM.dd"));
            boolean isNewUser = MmkvPrefs.getBoolean("SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER", false);
            PromoEventTracker.INSTANCE.trackDistributionCount(isNewUser);
        } else {
            c.setPrice(30);
            // Unlike the other branches, the base time here is shifted by `SystemTimeMonitor`'s
            // offset before the 6 days are added.
            Date valid = DateUtil.addDays(new Date(System.currentTimeMillis() + SystemTimeMonitor.INSTANCE.getTimeOffset()), 6);
            c.setValidTime(DateUtil.format(valid, "yyyy.MM.dd"));
            c.setReceiveTime(DateUtil.format(new Date(), "yyyy.MM.dd"));
        }
        // `reportCouponShown` runs after the add, so `coupons.size() > 1` there means other
        // coupons were already held.
        coupons.add(c);
        sortCoupons();
        updateStatus();
        saveCouponsAsync();

        reportCouponShown(type);
    }

    /**
     * Only types 3 and 4 are reported. The previously-discounted event is sent when other coupons exist, never-discounted when this is
     * the only one.
     */
    public final void reportCouponShown(int type) {
        if (type == 3) {
            CouponEvents.reportDrawnUsers(COUPON_SPRING);
            if (coupons.size() > 1) {
                CouponEvents.reportDrawnUsersPreviouslyDiscounted(COUPON_SPRING);
            } else {
                CouponEvents.reportDrawnUsersNeverDiscounted(COUPON_SPRING);
            }
        } else if (type == 4) {
            CouponEvents.reportDrawnUsers(COUPON_NEW_YEAR);
            if (coupons.size() > 1) {
                CouponEvents.reportDrawnUsersPreviouslyDiscounted(COUPON_NEW_YEAR);
            } else {
                CouponEvents.reportDrawnUsersNeverDiscounted(COUPON_NEW_YEAR);
            }
        }
    }

    public Coupon findCoupon(int type) {
        for (Coupon c : coupons) {
            if (c.getType() == type) {
                return c;
            }
        }
        return null;
    }

    /**
     * Reports purchase events only when status is 8 (type-3 coupon) or 9 (type-4 coupon). Each
     * query re-runs `updateStatus` and returns false when promotions are hidden. Status 8 is
     * checked first, and the two branches are exclusive.
     */
    public void reportCouponStatus() {
        if (isChristmasPromoState()) {
            CouponEvents.reportPurchaseSuccess(COUPON_SPRING);
            // More than one coupon in the list is reported as previously discounted, and exactly
            // one is reported as never discounted.
            if (coupons.size() > 1) {
                CouponEvents.reportPurchaseSuccessPreviouslyDiscounted(COUPON_SPRING);
            } else {
                CouponEvents.reportPurchaseSuccessNeverDiscounted(COUPON_SPRING);
            }
            for (Coupon coupon : coupons) {
                if (coupon.getType() == 3) {
                    String receiveTime = coupon.getReceiveTime();
                    if (!receiveTime.isEmpty()) {
                        Date receiveDate = DateUtil.parse(receiveTime, "yyyy.MM.dd");
                        boolean isReceiveDay = DateUtil.isSameDay(receiveDate, new Date());
                        if (isReceiveDay) {
                            CouponEvents.reportPurchaseSuccessOnClaimDay(COUPON_SPRING);
                        }
                    }

                    // `Calendar.getInstance()` keeps the current time of day, and only the year,
                    // month and day are replaced. Since `isSameDay` compares calendar days, the
                    // time part does not matter.
                    Calendar dec24 = Calendar.getInstance();
                    dec24.set(2023, Calendar.DECEMBER, 24);
                    Date dec24Z = dec24.getTime();

                    Calendar dec25 = Calendar.getInstance();
                    dec25.set(2023, Calendar.DECEMBER, 25);
                    Date dec25Z = dec25.getTime();

                    if (DateUtil.isSameDay(new Date(), dec24Z) || DateUtil.isSameDay(new Date(), dec25Z)) {
                        CouponEvents.reportPurchaseSuccessOnHoliday(COUPON_SPRING);
                    }
                }
            }
        } else if (isNewYearPromoState()) {
            CouponEvents.reportPurchaseSuccess(COUPON_NEW_YEAR);
            if (coupons.size() > 1) {
                CouponEvents.reportPurchaseSuccessPreviouslyDiscounted(COUPON_NEW_YEAR);
            } else {
                CouponEvents.reportPurchaseSuccessNeverDiscounted(COUPON_NEW_YEAR);
            }
            for (Coupon coupon : coupons) {
                if (coupon.getType() == 4) {
                    String receiveTime = coupon.getReceiveTime();
                    if (!receiveTime.isEmpty()) {
                        Date receiveDate = DateUtil.parse(receiveTime, "yyyy.MM.dd");
                        boolean isReceiveDay = DateUtil.isSameDay(new Date(), receiveDate);
                        if (isReceiveDay) {
                            CouponEvents.reportPurchaseSuccessOnClaimDay(COUPON_NEW_YEAR);
                        }
                    }

                    Calendar dec24 = Calendar.getInstance();
                    dec24.set(2023, Calendar.DECEMBER, 31);
                    Date dec24Z = dec24.getTime();

                    Calendar dec25 = Calendar.getInstance();
                    dec25.set(2024, Calendar.JANUARY, 1);
                    Date dec25Z = dec25.getTime();

                    if (DateUtil.isSameDay(new Date(), dec24Z) || DateUtil.isSameDay(new Date(), dec25Z)) {
                        CouponEvents.reportPurchaseSuccessOnHoliday(COUPON_NEW_YEAR);
                    }
                }
            }
        }
    }
}
