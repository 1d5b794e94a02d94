package purchasecache;

/**
 * Counts the purchase page's openings from anywhere but home, for the purchase page's own use.
 */
public class PurchaseCacheManager {

    private static final PurchaseCacheManager INSTANCE = new PurchaseCacheManager();

    public int pageEnterCount;

    public static PurchaseCacheManager getInstance() {
        return INSTANCE;
    }

    public void onPurchasePageEnter() {
        pageEnterCount++;
    }
}
