package com.weltetec.depthEditor.app.serviceManager.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.accordion.pro.camera.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.billing3.ProductInfo;
import app.billing3.PurchaseInfo;
import app.model3.VipStateEvent;

/**
 * The licence check the whole app asks, over the Play Billing wrapper app.billing3.BillingManager.
 * Access comes only from purchases the store returns and whose signature verifies; nothing is
 * cached across starts, so until the store answers the user is unpaid. Product details fill the
 * prices. State changes go out as VipStateEvent: 1000 purchases restored, 1001 purchase done (label
 * = sku), 1002 prices refreshed.
 */
public class BillingManager extends ProLockPolicy {

    private static final String TAG = "BillingManager";
    private static final String PREFIX = "com.accordion.pro.camera.";

    public static final String MONTHLY = PREFIX + "monthlysub";
    public static final String MONTHLY_1103 = PREFIX + "monthly1103";
    public static final String WEEKLY = PREFIX + "relensproweekly";
    public static final String YEARLY = PREFIX + "yearly2023";
    public static final String YEARLY_PRO = PREFIX + "yearlypro2023";
    public static final String YEARLY_SPECIAL = PREFIX + "yearprospecial";
    public static final String YEARLY_TRIAL = PREFIX + "obdavex";
    public static final String FOREVER = PREFIX + "relensproforever";
    public static final String FOREVER_A = PREFIX + "relensproforevera";
    public static final String FOREVER_B = PREFIX + "relensproforeverb";
    public static final String FOREVER_SPECIAL = PREFIX + "relensproforeverspecialoffer";
    public static final String WATERMARK_A = PREFIX + "removewatermarka";
    public static final String WATERMARK_B = PREFIX + "removewatermarkb";

    private static final List<String> SUBS = Arrays.asList(MONTHLY, MONTHLY_1103, WEEKLY, YEARLY, YEARLY_PRO, YEARLY_SPECIAL, YEARLY_TRIAL);
    private static final List<String> YEARLY_SUBS = Arrays.asList(YEARLY, YEARLY_PRO, YEARLY_SPECIAL, YEARLY_TRIAL);
    private static final List<String> MONTHLY_SUBS = Arrays.asList(MONTHLY, MONTHLY_1103, WEEKLY);
    private static final List<String> FOREVER_ITEMS = Arrays.asList(FOREVER, FOREVER_A, FOREVER_B, FOREVER_SPECIAL);
    private static final List<String> INAPP = Arrays.asList(FOREVER, FOREVER_A, FOREVER_B, FOREVER_SPECIAL, WATERMARK_A, WATERMARK_B);

    /**
     * True once the store reported any past subscription of this account.
     */
    public static boolean hasSubsHistory;

    private static final BillingManager INSTANCE = new BillingManager();

    /**
     * Verified purchases the store returned in this run, by sku.
     */
    private final Map<String, PurchaseInfo> owned = new ConcurrentHashMap<>();
    private final Map<String, ProductInfo> products = new ConcurrentHashMap<>();
    private boolean storeAnswered;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        initBilling(context);
    }

    /**
     * Connects to the store with the listing's licence key; on connection the prices, the owned
     * purchases and the subscription history are asked for.
     */
    public static void initBilling(Context context) {
        app.billing3.BillingManager client = app.billing3.BillingManager.getInstance();
        client.setListener(INSTANCE.listener);
        client.initialize(context.getApplicationContext(), context.getString(R.string.billing_license_key));
    }

    /**
     * Asks the store again for the owned purchases once billing is ready; the answer, not the
     * argument, decides the state.
     */
    public static void onBillingReady(boolean ready) {
        if (ready) {
            INSTANCE.restorePurchases();
        }
    }

    public static void buySubs(Activity activity, String sku) {
        app.billing3.BillingManager.getInstance().launchPurchaseFlow(activity, sku, "subs", false);
    }

    public static void buyInapp(Activity activity, String sku) {
        app.billing3.BillingManager.getInstance().launchPurchaseFlow(activity, sku, "inapp", false);
    }

    /**
     * The rating reward asks for a trial, but only the store grants access: nothing unlocks here.
     */
    public static void startFreeTrial(int days) {
        Log.i(TAG, "free trial of " + days + " days asked; access comes from store purchases only");
    }

    public void restorePurchases() {
        app.billing3.BillingManager.getInstance().queryPurchases();
    }

    // ---- state

    @Override
    public boolean isSubscribed() {
        for (String sku : owned.keySet()) {
            if (SUBS.contains(sku) || FOREVER_ITEMS.contains(sku)) {
                return true;
            }
        }
        return false;
    }

    public boolean isVip() {
        return isSubscribed();
    }

    public boolean isVipUnlocked() {
        return isSubscribed();
    }

    public static boolean isPremiumUser() {
        return INSTANCE.isSubscribed();
    }

    /**
     * True only after the store answered in this run and reported a subscription or lifetime item.
     */
    public static boolean isSubscribedOnline() {
        return INSTANCE.storeAnswered && INSTANCE.isSubscribed();
    }

    public static boolean hasForeverAccess() {
        return ownsAny(FOREVER_ITEMS);
    }

    public static boolean hasYearlyAccess() {
        return ownsAny(YEARLY_SUBS);
    }

    public static boolean hasMonthlyAccess() {
        return ownsAny(MONTHLY_SUBS);
    }

    public boolean isWatermarkRemovalPurchased() {
        return isSkuUnlocked(WATERMARK_A) || isSkuUnlocked(WATERMARK_B);
    }

    public boolean hasWatermarkRemoval() {
        return isSubscribed() || isWatermarkRemovalPurchased();
    }

    public boolean isSkuUnlocked(String sku) {
        return sku != null && owned.containsKey(sku);
    }

    public boolean isPurchased(String sku) {
        return isSkuUnlocked(sku);
    }

    /**
     * The token of a subscription or lifetime purchase the store returned, or "".
     */
    String purchaseToken() {
        for (Map.Entry<String, PurchaseInfo> entry : owned.entrySet()) {
            if (SUBS.contains(entry.getKey()) || FOREVER_ITEMS.contains(entry.getKey())) {
                return entry.getValue().getPurchaseToken();
            }
        }
        return "";
    }

    public static long getPurchaseTime(String sku) {
        PurchaseInfo info = INSTANCE.owned.get(sku);
        return info == null ? 0L : info.getPurchaseTime();
    }

    // ---- items: each is free when its catalog says it is not pro, else it needs access

    /**
     * Frame and lens ids (flares are lenses) share this check.
     */
    public boolean isUnlocked(String id) {
        return isFrameLocked(id) && isLensLocked(id);
    }

    public boolean isLensUnlocked(String lensId) {
        return isLensLocked(lensId);
    }

    public boolean hasPurchased(String lensId) {
        return isLensLocked(lensId);
    }

    public boolean hasOwned(String lensId) {
        return isLensLocked(lensId);
    }

    public boolean isFilterUnlocked(int filterId) {
        return isFilterLocked(filterId);
    }

    public boolean isFilterPurchased(int filterId) {
        return isFilterLocked(filterId);
    }

    public boolean hasPurchased(int filterId) {
        return isFilterLocked(filterId);
    }

    public boolean isPurchased(int filterId) {
        return isFilterLocked(filterId);
    }

    public boolean isUnlocked(int filterId) {
        return isFilterLocked(filterId);
    }

    public boolean isOverlayUnlocked(long overlayId) {
        return isOverlayLocked(overlayId);
    }

    public boolean isFrameItemUnlocked(String packId) {
        return isPackLocked(packId);
    }

    public boolean isBackgroundItemUnlocked(String backgroundId) {
        return isEffectLocked(backgroundId);
    }

    // ---- prices

    public static long getPriceMicros(String sku, long defaultMicros) {
        ProductInfo info = INSTANCE.products.get(sku);
        if (info == null) {
            return defaultMicros;
        }
        // The intro phase, when there is one, is what a buyer pays first.
        return info.getOriginalPriceMicros() > 0 ? info.getOriginalPriceMicros() : info.getPriceMicros();
    }

    public static long getOriginalPriceMicros(String sku, long defaultMicros) {
        ProductInfo info = INSTANCE.products.get(sku);
        return info == null || info.getPriceMicros() <= 0 ? defaultMicros : info.getPriceMicros();
    }

    public String getIntroductoryPrice(String sku, String defaultPrice) {
        ProductInfo info = products.get(sku);
        return info == null || TextUtils.isEmpty(info.getIntroPrice()) ? defaultPrice : info.getIntroPrice();
    }

    /**
     * The store's formatted price, or "" until the store has answered.
     */
    private static String price(String sku) {
        ProductInfo info = INSTANCE.products.get(sku);
        return info == null ? "" : info.getPrice();
    }

    public static String getForeverPrice() {
        return price(FOREVER);
    }

    public static String getForeverSpecialPrice() {
        return price(FOREVER_SPECIAL);
    }

    public static String getForeverPriceA() {
        return price(FOREVER_A);
    }

    public static String getForeverPriceB() {
        return price(FOREVER_B);
    }

    public static String getForeverPriceYear() {
        return price(FOREVER);
    }

    public static String getYearlyPrice() {
        return price(YEARLY);
    }

    public static String getYearlyProPrice() {
        return price(YEARLY_PRO);
    }

    public static String getMonthlyPrice() {
        return price(MONTHLY);
    }

    public static String getMonthly1103Price() {
        return price(MONTHLY_1103);
    }

    public static String getWatermarkPriceA() {
        return price(WATERMARK_A);
    }

    public static String getWatermarkPriceB() {
        return price(WATERMARK_B);
    }

    /**
     * Same regional split as the purchase: product B in the supported region, A elsewhere.
     */
    public static String getWatermarkPrice() {
        return isInSupportedRegion() ? getWatermarkPriceB() : getWatermarkPriceA();
    }

    /**
     * The supported region is where the store offers the regional monthly plan.
     */
    public static boolean isInSupportedRegion() {
        return INSTANCE.products.containsKey(MONTHLY);
    }

    private static String currencyCode() {
        for (ProductInfo info : INSTANCE.products.values()) {
            if (!TextUtils.isEmpty(info.getCurrencyCode())) {
                return info.getCurrencyCode();
            }
        }
        try {
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "USD";
        }
    }

    public static String getCurrencySymbol() {
        try {
            return Currency.getInstance(currencyCode()).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return "$";
        }
    }

    public static boolean isUsDollarPrice() {
        return "USD".equals(currencyCode());
    }

    public static boolean isYenCurrency() {
        return "JPY".equals(currencyCode());
    }

    private static boolean ownsAny(List<String> skus) {
        for (String sku : skus) {
            if (INSTANCE.owned.containsKey(sku)) {
                return true;
            }
        }
        return false;
    }

    // ---- store answers

    private void queryProducts() {
        app.billing3.BillingManager client = app.billing3.BillingManager.getInstance();
        app.billing3.ProductDetailsCallback callback = (result, list) -> {
            if (result.getResponseCode() != 0 || list == null) {
                return;
            }
            for (ProductInfo info : list) {
                products.put(info.getProductId(), info);
            }
            EventBus.getDefault().post(new VipStateEvent(1002));
        };
        client.querySkuDetails("subs", SUBS, callback);
        client.querySkuDetails("inapp", INAPP, callback);
        client.queryPurchaseHistory("subs", (result, records) -> {
            if (result.getResponseCode() == 0 && records != null && !records.isEmpty()) {
                hasSubsHistory = true;
            }
        });
    }

    private final app.billing3.BillingManager.BillingListener listener = new app.billing3.BillingManager.BillingListener() {
        @Override
        public void onConnected() {
            queryProducts();
            restorePurchases();
        }

        @Override
        public void onDisconnected() {
            Log.w(TAG, "billing disconnected");
        }

        @Override
        public void onPurchasesRestored(Map<String, PurchaseInfo> purchases) {
            owned.clear();
            for (Map.Entry<String, PurchaseInfo> entry : purchases.entrySet()) {
                // 1 is PURCHASED; pending purchases give no access yet.
                if (entry.getValue().getPurchaseState() == 1) {
                    owned.put(entry.getKey(), entry.getValue());
                }
            }
            storeAnswered = true;
            EventBus.getDefault().post(new VipStateEvent(1000));
        }

        @Override
        public void onPurchaseCancelled() {
            Log.i(TAG, "purchase cancelled");
        }

        @Override
        public void onPurchaseFailed(String sku, String productType, boolean isItemAlreadyOwned) {
            Log.w(TAG, "purchase failed: " + sku + ", already owned: " + isItemAlreadyOwned);
            if (isItemAlreadyOwned) {
                restorePurchases();
            }
        }

        @Override
        public void onPurchaseConsumed(PurchaseInfo purchaseInfo, String productType) {
            if (purchaseInfo.getPurchaseState() != 1) {
                return;
            }
            for (String sku : purchaseInfo.getSkus()) {
                owned.put(sku, purchaseInfo);
            }
            EventBus.getDefault().post(new VipStateEvent(1001, purchaseInfo.getFirstSku()));
        }
    };
}
