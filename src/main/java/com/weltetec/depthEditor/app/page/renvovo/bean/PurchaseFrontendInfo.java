package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * One store purchase as the client reports it to the AI services (the gpd list of a submit).
 */
public class PurchaseFrontendInfo {
    public String productId;
    public String purchaseToken;
    public long purchaseTime;
}
