package com.weltetec.depthEditor.app.serviceManager;

/**
 * Build switches the code reads. This is a release build: the debug and logging switches are
 * off, nothing forces a user state, and billing is on. None of them grants access; that is
 * BillingManager's alone.
 */
public final class ServiceFlags {

    public static boolean DEBUG = false;
    public static boolean debug = false;
    public static boolean debugEnabled = false;
    public static boolean debugMode = false;
    public static boolean LOG_FLAG = false;
    public static boolean memoryMonitorEnabled = false;
    /** Shows the debug label on the edit page's top menu. */
    public static boolean isVip = false;
    public static boolean useTempBeautyParams = false;

    public static boolean forceLowLevel = false;
    public static boolean forceOldUser = false;
    public static boolean forcePurchaseAllowed = false;
    public static boolean oldUser = false;

    /** Store billing is on: restore asks the store again. */
    public static boolean billingEnabled = true;

    private ServiceFlags() {
    }
}
