/*
 * Starts one purchase once the billing client is connected. It rejects any type other than "subs"
 * or "inapp", and stops when subscriptions are unsupported; both cases return without telling the
 * listener. Otherwise it queries details for the single SKU, with a PurchaseLaunchCallback that
 * opens the billing screen.
 */
package app.billing3;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class PurchaseFlowTask implements Runnable {

    final BillingManager manager;
    final String productType;
    final String sku;
    final Activity activity;

    PurchaseFlowTask(BillingManager mgr, String type, String itemSku, Activity act) {
        this.manager = mgr;
        this.productType = type;
        this.sku = itemSku;
        this.activity = act;
    }

    @Override
    public void run() {
        if (!"subs".equals(productType) && !"inapp".equals(productType)) {
            Log.w("BillingManager", "<<<<<< Invalid ProductType!! >>>>>>");
            return;
        }
        if ("subs".equals(productType) && !manager.isSubscriptionSupported()) {
            return;
        }
        List<String> inAppSkuList = new ArrayList<>(1);
        inAppSkuList.add(sku);
        manager.querySkuDetails(productType, inAppSkuList, new PurchaseLaunchCallback(this));
    }
}
