package adsdk;

import android.content.Context;

import ads.AdSettings;

/**
 * Takes the build's ad settings at start-up, for the ad code to read. This build carries no ad SDK
 * (none is served), so no ad network is started and no ads are loaded.
 */
public class AdSdkInitializer {
    public static AdSettings settings;

    public static void init(Context context, AdSettings adSettings) {
        settings = adSettings;
    }
}
