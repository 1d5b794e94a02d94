/*
 * Read-only view of one library Purchase that forwards each getter; the constructor rejects null,
 * so the getters use the purchase without checks.
 */
package app.billing3;

import java.util.List;

public class PurchaseInfo {
    private final com.android.billingclient.api.Purchase purchase;

    public PurchaseInfo(com.android.billingclient.api.Purchase purchase) {
        if (purchase == null) {
            app.util.NullChecks.throwNullPointer("purchase不可为null");
            // If the helper returns, throw null raises a NullPointerException, so construction
            // never finishes with a null purchase.
            throw null;
        }
        this.purchase = purchase;
    }

    public int getPurchaseState() {
        return this.purchase.getPurchaseState();
    }

    public long getPurchaseTime() {
        return this.purchase.getPurchaseTime();
    }

    public String getPurchaseToken() {
        return this.purchase.getPurchaseToken();
    }

    public String getSignature() {
        return this.purchase.getSignature();
    }

    public String getFirstSku() {
        // Returns the first product ID, the same key BillingManager uses in its verified and
        // restored maps; an empty product list makes get(0) throw.
        return this.purchase.getProducts().get(0);
    }

    public List<String> getSkus() {
        return this.purchase.getProducts();
    }

    public boolean isAcknowledged() {
        return this.purchase.isAcknowledged();
    }

    public boolean isAutoRenewing() {
        return this.purchase.isAutoRenewing();
    }

    public com.android.billingclient.api.Purchase getPurchase() {
        return this.purchase;
    }
}
