package com.prilaren.deviceinfo.model;

/**
 * One device level of the device-info module: the level id (the usage it is asked for, e.g.
 * "re_common_level_gp"), the device it was found for, the rule that found it, its rank
 * (0 lowest .. 4 highest, -1 unknown) and a note.
 */
public class LevelInfo {
    public final String levelId;
    public final String device;
    public final String rule;
    public final int levelRank;
    public final String note;

    public LevelInfo(String levelId, String device, String rule, int levelRank, String note) {
        this.levelId = levelId;
        this.device = device;
        this.rule = rule;
        this.levelRank = levelRank;
        this.note = note;
    }
}
