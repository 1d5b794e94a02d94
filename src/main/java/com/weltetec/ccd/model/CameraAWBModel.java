/*
 * Describes one selectable mode as a string id plus two int resource ids for its label text and
 * icon; the string constants give the id values.
 */
package com.weltetec.ccd.model;

public class CameraAWBModel {
    public static final String MODE_AUTO = "auto";
    public static final String MODE_MANUAL = "manual";

    public static final String MODE_DAY = "day";
    public static final String MODE_CLOUD = "cloud";
    public static final String MODE_SHADOW = "shadow";
    public static final String MODE_LAMP = "lamp";
    public static final String MODE_BULB = "bulb";

    public static final String MODE_BACK = "back";

    public String modeId;
    public int modeTextResId;
    public int iconResId;
}
