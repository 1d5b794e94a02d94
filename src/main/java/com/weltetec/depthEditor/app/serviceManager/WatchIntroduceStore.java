/*
 * Remembers in the private MMKV store "WatchIntroduceManager" whether the lens parameter
 * introduction was shown, through one boolean key that reads false until markWatchParamIntroShown
 * sets it true.
 */
package com.weltetec.depthEditor.app.serviceManager;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class WatchIntroduceStore {
    public static final WatchIntroduceStore INSTANCE = new WatchIntroduceStore();
    public final MMKV prefs;

    public WatchIntroduceStore() {
        prefs = MMKV.mmkvWithID("WatchIntroduceManager", Context.MODE_PRIVATE);
    }

    public static WatchIntroduceStore getInstance() {
        return INSTANCE;
    }

    public boolean hasWatchParamIntro() {
        return prefs.getBoolean("hasWatchParamIntroOfLens", false);
    }

    public void markWatchParamIntroShown() {
        prefs.edit().putBoolean("hasWatchParamIntroOfLens", true).apply();
    }
}
