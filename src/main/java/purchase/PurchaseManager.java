package purchase;

import android.content.Intent;
import android.net.Uri;

import app.context2.AppContextHolder;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

/**
 * The purchase questions of the first-run and promotion pages, answered by BillingManager, and
 * the store's own subscription page.
 */
public class PurchaseManager {

    private static final PurchaseManager INSTANCE = new PurchaseManager();

    public static PurchaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isSubscribed() {
        return BillingManager.getInstance().isSubscribed();
    }

    public boolean isPurchased() {
        return BillingManager.getInstance().isSubscribed();
    }

    public void restorePurchases() {
        BillingManager.getInstance().restorePurchases();
    }

    /**
     * Opens the store's subscription management for this app, as the subscription page does.
     */
    public void openSubscriptions() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.appContext.startActivity(intent);
    }
}
