/*
 * Second step of a purchase: receives the single-product details query from PurchaseFlowTask and
 * either launches the billing screen or reports failure.
 */
package app.billing3;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import com.android.billingclient.api.BillingFlowParams;

public class PurchaseLaunchCallback implements ProductDetailsCallback {

    private final PurchaseFlowTask task;

    public PurchaseLaunchCallback(PurchaseFlowTask task) {
        this.task = task;
    }

    @Override
    public void onProductDetailsResponse(BillingResult responseCode, List<ProductInfo> skuDetailsList) {
        // Uses only the first returned product, and does not check the launch result; the purchase
        // outcome arrives later in BillingManager.onPurchasesUpdated.
        if (responseCode.getResponseCode() == 0 && !skuDetailsList.isEmpty()) {
            ProductInfo skuDetails = skuDetailsList.get(0);
            BillingFlowParams.Builder flowParams = BillingManager.buildFlowParams(task.manager, skuDetails);
            BillingManager.getBillingClient(task.manager).launchBillingFlow(task.activity, flowParams.build());
        } else {
            // A non-zero code or an empty list reports failure for the task's SKU and type, with
            // isItemAlreadyOwned false.
            if (BillingManager.getListener(task.manager) != null) {
                BillingManager.BillingListener listener = BillingManager.getListener(task.manager);
                listener.onPurchaseFailed(task.sku, task.productType, false);
            }
        }
    }
}
