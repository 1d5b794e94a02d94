package com.weltetec.depthEditor.app.serviceManager.billing;

import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;

/**
 * What the server-side features read of billing: whether store billing is on in this build, and
 * the purchase token that identifies the buyer to the card server ("" without a purchase).
 */
public final class BillingFacade {

    private static final BillingFacade INSTANCE = new BillingFacade();

    private BillingFacade() {
    }

    public static BillingFacade getInstance() {
        return INSTANCE;
    }

    public static BillingFacade instance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ServiceFlags.billingEnabled;
    }

    public String getToken() {
        return BillingManager.getInstance().purchaseToken();
    }
}
