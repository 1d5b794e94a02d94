/*
 * Receives a query's BillingResult and its products wrapped as ProductInfo.
 */
package app.billing3;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ProductDetailsCallback {
    void onProductDetailsResponse(BillingResult responseCode, List<ProductInfo> skuDetailsList);
}
