/*
 * Pairs a billing result with a purchase list, with no setters; BillingManager uses it to carry
 * merged query results.
 */
package app.billing3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchasesResult {
    final BillingResult billingResult;
    final List<Purchase> purchasesList;

    public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
        this.purchasesList = purchasesList;
        this.billingResult = billingResult;
    }

    public BillingResult getBillingResult() {
        return this.billingResult;
    }

    public List<Purchase> getPurchases() {
        return this.purchasesList;
    }

    public int getResponseCode() {
        // Reads the code from the stored result, so a null BillingResult throws here.
        return getBillingResult().getResponseCode();
    }

}
