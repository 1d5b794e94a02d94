/*
 * Two sets of aspect-ratio constants: width:height strings for six ratios and int codes 0 to 6,
 * where RATIO_FULL (0) has no string form. Nothing here links a code to its string.
 */
package com.weltetec.ccd.model;

public class CameraRatioModel {
    public static final String RATIO_1x1_DIMENSION = "1:1";
    public static final String RATIO_3x4_DIMENSION = "3:4";
    public static final String RATIO_9x16_DIMENSION = "9:16";
    public static final String RATIO_16x9_DIMENSION = "16:9";
    public static final String RATIO_21x9_DIMENSION = "21:9";
    public static final String RATIO_3x2_DIMENSION = "3:2";

    public static final int RATIO_FULL = 0;
    public static final int RATIO_9x16 = 1;
    public static final int RATIO_3x4 = 2;
    public static final int RATIO_1x1 = 3;
    public static final int RATIO_16x9 = 4;
    public static final int RATIO_21x9 = 5;
    public static final int RATIO_3x2 = 6;
}
