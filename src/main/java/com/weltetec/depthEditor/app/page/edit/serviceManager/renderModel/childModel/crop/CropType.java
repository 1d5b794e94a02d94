/*
 * Defines the fixed set of crop aspect choices, each pairing an int id with an Android Rational
 * ratio, plus a lookup from id to instance. FREE and ORIGINAL both carry 0:0 and are told apart
 * only by id. isFixedAspect is false only for FREE, and isOriginalAspect is true only for
 * ORIGINAL.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop;

import android.util.Rational;
import android.util.SparseArray;

import common.ErrorReporter;

public class CropType {
    public static final CropType FREE, RATIO_1_1, RATIO_4_3, RATIO_3_4, RATIO_16_9, RATIO_9_16, RATIO_3_2, RATIO_2_3, ORIGINAL;

    static {
        FREE = new CropType(ID.FREE, new Rational(0, 0));       //自由裁剪
        RATIO_1_1 = new CropType(ID.RATIO_1_1, new Rational(1, 1));   //1:1
        RATIO_4_3 = new CropType(ID.RATIO_4_3, new Rational(4, 3));   //4:3
        RATIO_3_4 = new CropType(ID.RATIO_3_4, new Rational(3, 4));   //3:4
        RATIO_16_9 = new CropType(ID.RATIO_16_9, new Rational(16, 9)); //16:9
        RATIO_9_16 = new CropType(ID.RATIO_9_16, new Rational(9, 16)); //9:16
        RATIO_3_2 = new CropType(ID.RATIO_3_2, new Rational(3, 2));   //3:2
        RATIO_2_3 = new CropType(ID.RATIO_2_3, new Rational(2, 3));   //2:3
        ORIGINAL = new CropType(ID.ORIGINAL, new Rational(0, 0));       //原尺寸
    }

    /**
     * Serves both as a holder of the int ids 0..8 and as the annotation marking int fields and
     * parameters that take them.
     */
    public @interface ID {
        int ORIGINAL = 8;
        int FREE = 0;
        int RATIO_1_1 = 1;
        int RATIO_4_3 = 2;
        int RATIO_3_4 = 3;
        int RATIO_16_9 = 4;
        int RATIO_9_16 = 5;
        int RATIO_3_2 = 6;
        int RATIO_2_3 = 7;
    }

    private static final SparseArray<CropType> MAP = new SparseArray<>();

    static {
        MAP.put(ID.FREE, FREE);
        MAP.put(ID.ORIGINAL, ORIGINAL);
        MAP.put(ID.RATIO_1_1, RATIO_1_1);
        MAP.put(ID.RATIO_4_3, RATIO_4_3);
        MAP.put(ID.RATIO_3_4, RATIO_3_4);
        MAP.put(ID.RATIO_16_9, RATIO_16_9);
        MAP.put(ID.RATIO_9_16, RATIO_9_16);
        MAP.put(ID.RATIO_3_2, RATIO_3_2);
        MAP.put(ID.RATIO_2_3, RATIO_2_3);
    }

    /**
     * SparseArray.get returns null for any id not put into MAP.
     */
    public static CropType findById(@ID int id) {
        return MAP.get(id);
    }

    @ID
    private final int id;
    private final Rational rational;

    private CropType(@ID int id, Rational rational) {
        this.id = id;
        this.rational = rational;
    }

    /**
     * For FREE the error is reported, but a value is still returned. A 0:0 Rational gives NaN,
     * which ORIGINAL also returns. For example, RATIO_16_9 gives 16/9, about 1.778.
     */
    public float getFixedAspect() {
        if (id == ID.FREE) {
            // a free crop has no fixed aspect
            ErrorReporter.report();
        }
        return rational.floatValue();
    }

    public boolean isFixedAspect() {
        return id != ID.FREE;
    }

    public boolean isOriginalAspect() {
        return id == ID.ORIGINAL;
    }
}
