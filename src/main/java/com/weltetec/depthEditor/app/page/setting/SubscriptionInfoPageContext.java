/*
 * Page context for the subscription info screen. It fetches three price strings from PriceManager,
 * stores them, and posts a prices-loaded event so the activity can read them through the getters.
 */
package com.weltetec.depthEditor.app.page.setting;

import android.app.Activity;

import com.weltetec.depthEditor.app.App;
import c.h.b.b.f.PriceManager;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * description : 订阅相关宣传
 */
public class SubscriptionInfoPageContext extends BasePageContext<SubscriptionInfoActivity> {
    /**
     * Each price stays null until loadPrices runs.
     */
    public String firstPrice;
    public String secondPrice;
    public String thirdPrice;

    public SubscriptionInfoPageContext(App app) {
        super(app);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return SubscriptionInfoActivity.class;
    }

    public void loadPrices() {
        firstPrice = PriceManager.getFirstPrice();
        secondPrice = PriceManager.getSecondPrice();
        thirdPrice = PriceManager.getThirdPrice();

        // The event is posted after all three fields are set, so a handler that reads the getters
        // sees the new values.
        post(Event.Type.PRICES_LOADED);
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public String getSecondPrice() {
        return secondPrice;
    }

    public String getThirdPrice() {
        return thirdPrice;
    }
}
