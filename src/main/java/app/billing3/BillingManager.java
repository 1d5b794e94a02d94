/*
 * Wraps one Play Billing client in a process-wide singleton that connects, queries products and
 * purchases, launches purchases and reports outcomes to one BillingListener. initialize must run
 * first. Until it builds the client, runWhenConnected, startConnection and queryPurchaseHistory do
 * nothing, and methods that use the client directly throw NullPointerException. A purchase records
 * its SKU, type and consume flag in the pending fields and hands a PurchaseFlowTask to
 * runWhenConnected. Its result comes back through onPurchasesUpdated, which verifies signatures
 * and then consumes or acknowledges the matching purchase. queryPurchases merges in-app and
 * subscription purchases and sends them through the same onPurchasesUpdated path with
 * queryInProgress set, so they are reported as restored.
 */
package app.billing3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Static, so it is shared across calls and outlives re-initialization; each initialize call
     * overwrites it, and isValidPurchase passes it to PurchaseVerifier for every purchase checked.
     */
    private static String licenseKey;

    private Context context;
    /**
     * Built by the first initialize call and reused by later calls; while it is null,
     * runWhenConnected, startConnection and queryPurchaseHistory return without doing anything.
     */
    private BillingClient billingClient;
    private BillingListener listener;
    /**
     * SKU of the purchase being waited on; onPurchasesUpdated uses it to pick the purchase to
     * settle from the verified map, and it is reset to an empty string once that settle callback
     * runs. Each launchPurchaseFlow call overwrites it, so only the latest launch is tracked.
     */
    private String pendingSku;
    private String pendingProductType;
    /**
     * True when the pending purchase is to be consumed rather than acknowledged; startPurchase
     * passes false.
     */
    private boolean pendingConsume;
    /**
     * Set by queryAllPurchases and cleared by the next code-0 onPurchasesUpdated that has a
     * listener; while it is set, that call also reports onPurchasesRestored.
     */
    private boolean queryInProgress;

    private BillingManager() {
    }

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily,
     * and JVM class initialization makes that creation happen once.
     */
    public static BillingManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final BillingManager INSTANCE = new BillingManager();

        public static BillingManager getInstance() {
            return INSTANCE;
        }
    }

    // Accessors used by PurchaseLaunchCallback
    public static BillingClient getBillingClient(BillingManager manager) {
        // Returns null until initialize has run.
        return manager.billingClient;
    }

    public static BillingListener getListener(BillingManager manager) {
        return manager.listener;
    }

    public static BillingFlowParams.Builder buildFlowParams(BillingManager manager, ProductInfo productInfo) {
        // Returns the unbuilt builder; PurchaseLaunchCallback calls build() on it before
        // launching.
        return manager.buildBillingFlowParams(productInfo);
    }

    /**
     * If the client is ready, the task runs at once on the calling thread. Otherwise a new
     * connection starts with the task as its success action and no failure action, so a failed
     * setup drops the task without any callback.
     */
    private void runWhenConnected(Runnable runnable) {
        if (billingClient == null) { // 未初始化
            return;
        }
        if (billingClient.isReady()) {
            runnable.run();
        } else {
            startConnection(runnable, null);
        }
    }

    /**
     * Items based on ProductDetails get a single ProductDetailsParams entry, and legacy items get
     * their SkuDetails. The builder is returned so the caller does the final build.
     */
    private BillingFlowParams.Builder buildBillingFlowParams(ProductInfo skuDetails) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        if (skuDetails.isProductDetailsBased()) {
            ProductDetails productDetails = skuDetails.getProductDetails();
            BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails);
            // Only type "subs" gets an offer token, and it is always the first offer's; for
            // example, offers [A, B] use A's token. A subscription with no offers is sent without
            // a token.
            boolean isSubscription = "subs".equals(productDetails.getProductType());
            if (isSubscription) {
                List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
                if (offers != null && !offers.isEmpty()) {
                    productParamsBuilder.setOfferToken(offers.get(0).getOfferToken());
                }
            }
            builder.setProductDetailsParamsList(Collections.singletonList(productParamsBuilder.build()))
                    .build();
        } else {
            builder.setSkuDetails(skuDetails.getSkuDetails())
                    .build();
        }
        return builder;
    }

    public boolean isConnected() {
        return billingClient != null && billingClient.isReady();
    }

    private void addVerifiedPurchase(Purchase purchase, Map<String, Purchase> destMap) {
        // Keeps only purchases whose JSON and signature verify, keyed by the first product ID. A
        // later verified purchase with the same first ID replaces the earlier one, and the other
        // IDs of a multi-product purchase are not used as keys.
        if (isValidPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
            destMap.put(purchase.getProducts().get(0), purchase);
        }
    }

    /**
     * Can be called again: context and licenseKey are replaced, the existing client is kept, and
     * each call starts another connection whose result goes to the listener's onConnected or
     * onDisconnected.
     */
    public void initialize(Context context, String appKey) {
        this.context = context;
        licenseKey = appKey;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            Log.w("BillingManager", "<<<<<<< Billing Client has build. >>>>>>>>");
        }
        startConnection(this::notifyConnected, this::notifyDisconnected);
    }

    public void startPurchase(Activity activity, String sku, String productType) {
        launchPurchaseFlow(activity, sku, productType, false);
    }

    public void launchPurchaseFlow(Activity activity, String sku, String productType, boolean consume) {
        // A null or empty SKU is logged and dropped without any listener callback.
        if (TextUtils.isEmpty(sku)) {
            Log.e("BillingManager", "purchase failed! sku is null");
            return;
        }
        // The pending fields are written before the connection check, so they hold this SKU even
        // if the flow never starts.
        pendingSku = sku;
        pendingProductType = productType;
        pendingConsume = consume;
        // PurchaseFlowTask checks the type and queries the product before any billing screen
        // appears.
        runWhenConnected(new PurchaseFlowTask(this, productType, sku, activity));
    }

    private void notifyConnected() {
        if (listener != null) {
            listener.onConnected();
        }
        Log.w("BillingManager", "<<<<<<< Google Play Service has connected. >>>>>>>");
    }

    private void notifyDisconnected() {
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    private void finishQueryIfDone(boolean[] queryDone, List<Purchase> allPurchases) {
        // Delivers only after both flags are set, so whichever query finishes second triggers
        // delivery. The merged list is wrapped in a synthesized result with code 0, so
        // processQueryResult and onPurchasesUpdated handle it like a live update.
        if (queryDone[0] && queryDone[1]) {
            PurchasesResult result = new PurchasesResult(
                    BillingResult.newBuilder().setResponseCode(0)
                            .setDebugMessage("查询所有订阅型、所有非订阅型内购项完成").build(),
                    allPurchases);
            processQueryResult(result);
        }
    }

    private void queryAllPurchases() {
        // The two async queries share queryDone and allPurchases: index 0 tracks in-app, index 1
        // subscriptions. A query that returns a non-zero code never sets its flag, so that round
        // delivers no merged result and queryInProgress stays set.
        boolean[] queryDone = {false, false};
        // Set before the queries start, so the onPurchasesUpdated call made from their merge
        // reports restored purchases.
        queryInProgress = true;
        List<Purchase> allPurchases = new ArrayList<>();
        Runnable checkComplete = () -> finishQueryIfDone(queryDone, allPurchases);
        queryPurchasesAsync("inapp", (result, purchases) -> {
            if (result.getResponseCode() == 0) {
                allPurchases.addAll(purchases);
                queryDone[0] = true;
                checkComplete.run();
            }
        });
        try {
            // When subscriptions are unsupported, the second flag is marked done at once, so the
            // in-app result alone completes the query.
            if (isSubscriptionSupported()) {
                queryPurchasesAsync("subs", (result, purchases) -> {
                    if (result.getResponseCode() == 0) {
                        allPurchases.addAll(purchases);
                        queryDone[1] = true;
                        checkComplete.run();
                    }
                });
            } else {
                queryDone[1] = true;
                checkComplete.run();
            }
        } catch (Exception e) {
            // After an exception here the subscription flag stays unset, so this round's merged
            // result is not delivered.
            Log.e("BillingManager", "query subscription purchase error!");
        }
    }

    private void querySkuDetailsByType(String productType, List<String> productIds, ProductDetailsCallback callback) {
        // Uses the ProductDetails API when the client reports that feature as supported, and the
        // legacy SkuDetails API otherwise; both paths give ProductInfo lists to the same callback.
        if (isProductDetailsSupported()) {
            querySkuDetailsWithProductApi(productType, productIds, callback);
        } else {
            querySkuDetailsLegacy(productType, productIds, callback);
        }
    }

    private void processQueryResult(PurchasesResult result) {
        // Passes results on only when the client exists and the code is 0.
        if (billingClient != null && result.getResponseCode() == 0) {
            onPurchasesUpdated(result.getBillingResult(), result.getPurchases());
        }
    }

    public void queryPurchaseHistory(String productType, PurchaseHistoryResponseListener listener) {
        // Does nothing before initialize. Otherwise the library calls the given listener directly,
        // with no signature check.
        if (billingClient == null) {
            return;
        }
        if (isProductDetailsSupported()) {
            billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(productType).build(), listener);
        } else {
            billingClient.queryPurchaseHistoryAsync(productType, listener);
        }
    }

    public void queryPurchases() {
        // Runs the merged query, connecting first if needed.
        runWhenConnected(this::queryAllPurchases);
    }

    private void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (isProductDetailsSupported()) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(productType).build(), listener);
        } else {
            billingClient.queryPurchasesAsync(productType, listener);
        }
    }

    public void querySkuDetails(String productType, List<String> productIds, ProductDetailsCallback callback) {
        // Connects first if needed; if that connection fails, the callback is never called.
        runWhenConnected(() -> querySkuDetailsByType(productType, productIds, callback));
    }

    public void setListener(BillingListener newListener) {
        if (listener != null) {
            listener = null;
        }
        // Replaces any previous listener, so only one receives events at a time.
        listener = newListener;
    }

    /**
     * Each call registers a new state listener. Setup code 0 runs the connected action; any other
     * code runs the disconnected action and logs the code. Either action may be null.
     */
    public void startConnection(Runnable connectedRunnable, Runnable disconnectedRunnable) {
        if (billingClient == null) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    if (connectedRunnable != null) {
                        connectedRunnable.run();
                    }
                } else {
                    if (disconnectedRunnable != null) {
                        disconnectedRunnable.run();
                    }
                    Log.w("BillingManager", "<<<<<<< Google Play Service connected failed >>>>>>>, billingResponseCode: " + responseCode);
                }
            }

            // A later loss of the service is only logged and the disconnected action is not run; a
            // reconnect happens only when runWhenConnected next finds the client not ready.
            @Override
            public void onBillingServiceDisconnected() {
                Log.w("BillingManager", "<<<<<<< Google Play Service connected failed >>>>>>>");
            }
        });
    }

    private boolean isValidPurchase(String signedData, String signature) {
        // Any exception from verification, for example from a malformed key or signature, counts
        // as invalid, so the purchase is dropped instead of aborting the update.
        try {
            return PurchaseVerifier.verifySignature(licenseKey, signedData, signature);
        } catch (Exception e) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Receives both live updates from the library and merged query results. On code 0 it verifies
     * the purchases, settles the one matching pendingSku, and, when a merged query is in progress,
     * reports every verified purchase as restored. Code 1 reports a cancel. Any other code reports
     * a failure for the pending SKU and type recorded at that moment, with isItemAlreadyOwned true
     * only for code 7.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            Map<String, Purchase> verifiedPurchases = new HashMap<>();
            // A null or empty list gives an empty verified map, so a restore in progress reports
            // an empty map.
            if (purchases != null && !purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    addVerifiedPurchase(purchase, verifiedPurchases);
                }
            }
            if (listener != null) {
                // The pending-SKU check also runs on merged query results, so a restore that finds
                // the still-pending SKU settles it as well.
                Purchase pendingPurchase = verifiedPurchases.get(pendingSku);
                if (pendingPurchase != null) {
                    if (pendingConsume) {
                        // forceConsume is true, so a purchase that is not yet acknowledged is
                        // still consumed. The listener is told after the consume response whatever
                        // its code, and then the pending fields are cleared.
                        consumePurchase(pendingPurchase, new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                Log.w("BillingManager", "consume result: " + billingResult.getResponseCode() + ", msg: " + billingResult.getDebugMessage());
                                listener.onPurchaseConsumed(toPurchaseInfo(pendingPurchase), pendingProductType);
                                pendingSku = "";
                                pendingProductType = "";
                                pendingConsume = false;
                            }
                        }, true);
                    } else {
                        // acknowledgePurchase returns without a callback when the purchase is not
                        // in state 1 or is already acknowledged; in those cases onPurchaseConsumed
                        // is not called and pendingSku is not cleared.
                        acknowledgePurchase(pendingPurchase, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                Log.w("BillingManager", "ack code: " + billingResult.getResponseCode() + ", msg: " + billingResult.getDebugMessage());
                                listener.onPurchaseConsumed(toPurchaseInfo(pendingPurchase), pendingProductType);
                                // pendingConsume is already false on this path, so only the SKU
                                // and type are reset.
                                pendingSku = "";
                                pendingProductType = "";
                            }
                        });
                    }
                }
                if (queryInProgress) {
                    // Cleared before notifying, so a later ordinary update does not report a
                    // restore again.
                    queryInProgress = false;
                    listener.onPurchasesRestored(toPurchaseInfoMap(verifiedPurchases));
                }
            }
            return;
        }
        if (responseCode == 1) {
            if (listener != null) {
                listener.onPurchaseCancelled();
            }
        } else {
            if (listener != null) {
                // For failures that do not come from a launch, these fields may hold an earlier
                // SKU or the empty string left after a completed purchase.
                listener.onPurchaseFailed(pendingSku, pendingProductType,
                        responseCode == 7);
            }
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        }
    }

    public void acknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener callback) {
        // Needs purchase state 1 and no prior acknowledgement; otherwise it returns and the
        // callback never runs. Also needs an initialized client.
        if (purchase.getPurchaseState() != 1 || purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        billingClient.acknowledgePurchase(params, callback);
    }

    public boolean isProductDetailsSupported() {
        // Asks the client on every call instead of caching. Any non-zero code means unsupported
        // and is logged; before initialize this throws NullPointerException.
        int responseCode = billingClient.isFeatureSupported("fff").getResponseCode();
        if (responseCode != 0) {
            Log.w("BillingManager", "areProductDetailsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    public boolean isSubscriptionSupported() {
        // Same check for the subscriptions feature; PurchaseFlowTask and queryAllPurchases call it
        // before any subscription request.
        int responseCode = billingClient.isFeatureSupported("subscriptions").getResponseCode();
        if (responseCode != 0) {
            Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    public void consumePurchase(Purchase purchase, ConsumeResponseListener listener, boolean forceConsume) {
        // Needs purchase state 1, and without forceConsume it also needs prior acknowledgement.
        // For example, a purchased item that is not yet acknowledged is consumed only when
        // forceConsume is true. When the checks fail, the listener is never called.
        if (purchase.getPurchaseState() != 1
                || (!forceConsume && !purchase.isAcknowledged())) {
            return;
        }
        ConsumeParams params =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        billingClient.consumeAsync(params, listener);
    }

    private PurchaseInfo toPurchaseInfo(Purchase purchase) {
        return new PurchaseInfo(purchase);
    }

    private Map<String, PurchaseInfo> toPurchaseInfoMap(Map<String, Purchase> originalMap) {
        // Null or empty input gives an immutable empty map; otherwise the keys are kept and each
        // Purchase is wrapped.
        if (originalMap == null || originalMap.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, PurchaseInfo> result = new HashMap<>(originalMap.size());
        for (Map.Entry<String, Purchase> entry : originalMap.entrySet()) {
            result.put(entry.getKey(), toPurchaseInfo(entry.getValue()));
        }
        return result;
    }

    /**
     * Receives events from BillingManager and PurchaseLaunchCallback. onPurchaseConsumed fires
     * after either a consume or an acknowledge completes, with the product type recorded at
     * launch.
     */
    public interface BillingListener {
        void onConnected();

        void onDisconnected();

        void onPurchasesRestored(Map<String, PurchaseInfo> purchases);

        void onPurchaseCancelled();

        void onPurchaseFailed(String pendingSku, String productType, boolean isItemAlreadyOwned);

        void onPurchaseConsumed(PurchaseInfo purchaseInfo, String productType);
    }

    public void querySkuDetailsWithProductApi(String productType, List<String> productIds, ProductDetailsCallback callback) {
        // Builds one query entry per ID, all with the same type, so in-app and subscription IDs
        // need separate calls. The wrapped list keeps the order the library returns, and the
        // callback gets the library's result unchanged.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String id : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(productType)
                    .build());
        }
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        builder.setProductList(productList);
        billingClient.queryProductDetailsAsync(builder.build(), (result, productDetailsList) -> {
            if (callback != null) {
                List<ProductInfo> skuDetailsList = new ArrayList<>();
                for (ProductDetails details : productDetailsList) {
                    skuDetailsList.add(new ProductInfo(details));
                }
                callback.onProductDetailsResponse(result, skuDetailsList);
            }
        });
    }

    public void querySkuDetailsLegacy(String productType, List<String> productIds, ProductDetailsCallback callback) {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // The legacy query takes the SKU list and the type directly.
        builder.setSkusList(productIds).setType(productType);
        billingClient.querySkuDetailsAsync(builder.build(), (result, skuDetailsList) -> {
            if (callback != null) {
                List<ProductInfo> wrappedList = new ArrayList<>();
                // A null list from the library becomes an empty wrapped list, so the callback
                // never receives null.
                if (skuDetailsList != null) {
                    for (com.android.billingclient.api.SkuDetails legacyDetails : skuDetailsList) {
                        wrappedList.add(new ProductInfo(legacyDetails));
                    }
                }
                callback.onProductDetailsResponse(result, wrappedList);
            }
        });
    }
}
