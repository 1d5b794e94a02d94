/*
 * Copies either a legacy SkuDetails or a ProductDetails into one set of string and number fields,
 * and keeps the source object for building the billing flow. productDetailsBased records which
 * constructor ran, and BillingManager uses it to choose between ProductDetails params and
 * SkuDetails. Fields the source does not fill keep an empty string or zero.
 */
package app.billing3;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class ProductInfo {

    /**
     * Set only by the legacy constructor, and null otherwise.
     */
    private com.android.billingclient.api.SkuDetails skuDetails;

    /**
     * Set only by the ProductDetails constructor, and null otherwise.
     */
    private ProductDetails productDetails;

    private final boolean productDetailsBased;

    private String productId = "";
    private String productType = "";
    private String title = "";
    private String description = "";
    private String price = "";
    private String currencyCode = "";
    /**
     * Holds a period string: the legacy free trial period, or the billing period of a zero-price
     * mode-2 phase.
     */
    private String offerToken = "";

    private String introPrice = "";
    private long priceMicros;
    private String introductoryPeriod = "";

    /**
     * These three, with introPrice, come from the paid mode-2 phase, or from the legacy
     * introductory price period, cycles and micros.
     */
    private String basePlanId = "";
    private int priceCycles;
    private long originalPriceMicros;

    public long getOriginalPriceMicros() {
        return this.originalPriceMicros;
    }

    public String getOfferToken() {
        return this.offerToken;
    }

    public String getIntroPrice() {
        return this.introPrice;
    }

    public String getPrice() {
        return this.price;
    }

    public long getPriceMicros() {
        return this.priceMicros;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public ProductDetails getProductDetails() {
        return this.productDetails;
    }

    public String getProductId() {
        return this.productId;
    }

    public com.android.billingclient.api.SkuDetails getSkuDetails() {
        return this.skuDetails;
    }

    public boolean isProductDetailsBased() {
        return this.productDetailsBased;
    }

    /**
     * Legacy mapping: the free trial period goes to offerToken, the subscription period to
     * introductoryPeriod, and the introductory price period, cycles and micros to basePlanId,
     * priceCycles and originalPriceMicros.
     */
    public ProductInfo(com.android.billingclient.api.SkuDetails skuDetails) {
        this.productDetailsBased=false;
        this.skuDetails = skuDetails;
        this.productId = skuDetails.getSku();
        this.productType = skuDetails.getType();
        this.title = skuDetails.getTitle();
        this.description = skuDetails.getDescription();
        this.price = skuDetails.getPrice();
        this.priceMicros = skuDetails.getPriceAmountMicros();
        this.currencyCode = skuDetails.getPriceCurrencyCode();
        this.offerToken = skuDetails.getFreeTrialPeriod();
        this.introductoryPeriod = skuDetails.getSubscriptionPeriod();
        this.introPrice = skuDetails.getIntroductoryPrice();
        this.basePlanId = skuDetails.getIntroductoryPricePeriod();
        this.priceCycles = skuDetails.getIntroductoryPriceCycles();
        this.originalPriceMicros = skuDetails.getIntroductoryPriceAmountMicros();
    }

    public ProductInfo(ProductDetails productDetails) {
        this.productDetailsBased=true;
        this.productDetails = productDetails;
        this.productId = productDetails.getProductId();
        this.productType = productDetails.getProductType();
        this.title = productDetails.getTitle();
        this.description = productDetails.getDescription();
        // Only the exact type "inapp" reads the one-time offer, and any other type is handled as a
        // subscription. Without a one-time offer, the price fields stay empty or zero.
        if ("inapp".equals(productType)) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimeOffer != null) {
                this.price = oneTimeOffer.getFormattedPrice();
                this.priceMicros = oneTimeOffer.getPriceAmountMicros();
                this.currencyCode = oneTimeOffer.getPriceCurrencyCode();
            }
        } else {
            List<ProductDetails.SubscriptionOfferDetails> offers  = productDetails.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                // Reads only the first offer's phases, in order, and a later phase of the same
                // mode overwrites an earlier one. Example: free P1W mode 2, then 990000 micros P1M
                // with 3 cycles mode 2, then 4990000 micros P1M mode 1 gives offerToken P1W,
                // basePlanId P1M, priceCycles 3, originalPriceMicros 990000, priceMicros 4990000
                // and introductoryPeriod P1M.
                for (ProductDetails.PricingPhase phase : offers.get(0).getPricingPhases().getPricingPhaseList()) {
                    int mode = phase.getRecurrenceMode();
                    // In Play Billing, mode 1 is infinite recurring (the regular price) and mode 2
                    // is finite recurring; other modes are ignored.
                    if (mode == 1) {
                        this.price = phase.getFormattedPrice();
                        this.priceMicros = phase.getPriceAmountMicros();
                        this.currencyCode = phase.getPriceCurrencyCode();
                        this.introductoryPeriod = phase.getBillingPeriod();
                    } else if (mode == 2) {
                        if (phase.getPriceAmountMicros() == 0) {
                            this.offerToken = phase.getBillingPeriod();
                        } else {
                            this.introPrice = phase.getFormattedPrice();
                            this.basePlanId = phase.getBillingPeriod();
                            this.priceCycles = phase.getBillingCycleCount();
                            this.originalPriceMicros = phase.getPriceAmountMicros();
                        }
                    }
                }
            }
        }
    }

}
