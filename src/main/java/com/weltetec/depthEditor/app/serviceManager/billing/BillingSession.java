package com.weltetec.depthEditor.app.serviceManager.billing;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.renvovo.bean.ProCardQueryEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import enhance.EnhanceTaskManager;

/**
 * The enhance pages' free-use and pro-card counts, read from the enhance store on this device.
 * Nothing here grants a use: a fresh install holds none. The card count follows the balance that
 * the enhance task events report (ProCardQueryEvent). Listeners are pages subscribed to those events.
 */
public class BillingSession {
    private static final String KEY_FREE_COUNT = "FREE_COUNT";
    private static final String KEY_CARD_COUNT = "CARD_COUNT";

    private static volatile BillingSession instance;

    private final List<Object> listeners = new ArrayList<>();

    private MMKV prefs;

    public static BillingSession getInstance() {
        if (instance == null) {
            synchronized (BillingSession.class) {
                if (instance == null) {
                    instance = new BillingSession();
                }
            }
        }
        return instance;
    }

    private BillingSession() {
    }

    private synchronized MMKV getPrefs() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("billing_session");
        }
        return prefs;
    }

    public int getFreeCount() {
        return getPrefs().getInt(KEY_FREE_COUNT, 0);
    }

    public int getCardCount() {
        return getPrefs().getInt(KEY_CARD_COUNT, 0);
    }

    public synchronized void addListener(Object listener) {
        if (listeners.isEmpty()) {
            EnhanceTaskManager.getInstance().registerEventBus(this);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            EnhanceTaskManager.getInstance().registerEventBus(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        if (listeners.remove(listener)) {
            EnhanceTaskManager.getInstance().eventBus.unregister(listener);
        }
    }

    /**
     * Drops every listener, e.g. when the enhance flow is left.
     */
    public synchronized void releaseResources() {
        for (Object listener : listeners) {
            EnhanceTaskManager.getInstance().eventBus.unregister(listener);
        }
        listeners.clear();
        if (EnhanceTaskManager.getInstance().eventBus.isRegistered(this)) {
            EnhanceTaskManager.getInstance().eventBus.unregister(this);
        }
    }

    @Subscribe
    public void onReceiveEvent(ProCardQueryEvent event) {
        getPrefs().putInt(KEY_CARD_COUNT, event.count);
    }
}
