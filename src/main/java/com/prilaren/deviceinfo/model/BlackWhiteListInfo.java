package com.prilaren.deviceinfo.model;

/**
 * One black/white list entry of the device-info module: which list (its id), the device it names,
 * the feature it concerns and whether this device is on the list.
 */
public class BlackWhiteListInfo {
    public final String blackWhiteListId;
    public final String device;
    public final String feature;
    public final boolean inList;

    public BlackWhiteListInfo(String blackWhiteListId, String device, String feature, boolean inList) {
        this.blackWhiteListId = blackWhiteListId;
        this.device = device;
        this.feature = feature;
        this.inList = inList;
    }
}
