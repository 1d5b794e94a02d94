/*
 * Base for managers that react to VIP state. register subscribes the instance to the default
 * EventBus, and each VipStateEvent, delivered on the main thread, calls onVipUnlocked only while
 * BillingManager reports a subscription.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model3.VipStateEvent;

public abstract class VipAwareManager {

    public void register() {
        EventBus.getDefault().register(this);
    }

    public abstract void onVipUnlocked();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateUpdate(VipStateEvent e) {
        BillingManager mgr = BillingManager.getInstance();
        if (mgr.isSubscribed()) {
            onVipUnlocked();
        }
    }
}
