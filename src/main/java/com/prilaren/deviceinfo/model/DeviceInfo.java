/*
 * Holds fixed device attributes (brand, model, memory, GL ES version, SDK level, id) and two
 * lookup tables that are assigned after construction. Both lookups find an entry whose id exactly
 * equals the given usage, and otherwise build a default entry, so callers never receive null.
 */
package com.prilaren.deviceinfo.model;

import android.text.TextUtils;

import devicelevel.MemoryLevelHelper;

public class DeviceInfo {
    public final String brand;
    public final String model;
    public final int mem;
    public final String glEsVersion;
    public final int sdkVersion;
    public final String id;

    /**
     * Both arrays are public and set after construction, so they may still be null; each lookup
     * treats null the same as having no entries.
     */
    public BlackWhiteListInfo[] blackWhiteListInfos;
    public LevelInfo[] deviceLevelInfos;

    public DeviceInfo(String brand, String model, int mem, String glEsVersion, int sdkVersion, String id) {
        this.brand = brand;
        this.model = model;
        this.mem = mem;
        this.glEsVersion = glEsVersion;
        this.sdkVersion = sdkVersion;
        this.id = id;
    }

    public BlackWhiteListInfo getBlackWhiteListInfo(String usage) {
        if (!TextUtils.isEmpty(usage) && blackWhiteListInfos != null) {
            for (BlackWhiteListInfo blackWhiteListInfo : blackWhiteListInfos) {
                // usage is the receiver of equals; the empty check above skips the loop, so a null
                // usage never reaches this comparison.
                if (usage.equals(blackWhiteListInfo.blackWhiteListId)) {
                    return blackWhiteListInfo;
                }
            }
        }
        // This is the fallback for an empty or null usage, a null array, or no matching id: a
        // fresh object with empty strings and false.
        return new BlackWhiteListInfo("", "", "", false);
    }

    public LevelInfo getDeviceLevelInfo(String usage) {
        if (!TextUtils.isEmpty(usage) && deviceLevelInfos != null) {
            for (LevelInfo levelInfo : deviceLevelInfos) {
                if (usage.equals(levelInfo.levelId)) {
                    return levelInfo;
                }
            }
        }
        // Unlike the list fallback, the default level is not left blank: it is derived from mem
        // through MemoryLevelHelper, while the string fields stay empty.
        return new LevelInfo("", "", "", MemoryLevelHelper.fromMemory(mem), "");
    }

    @Deprecated
    public int deprecatedRank;
}
