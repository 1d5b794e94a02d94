/*
 * Lists output size presets grouped by aspect ratio, and each preset holds a single integer limit,
 * max. allSizes returns every preset in the same order as the declarations, so each aspect ratio's
 * group stays together.
 */
package app.video2;

public enum SizeType {

    SIZE_4K_1_1(4000),
    SIZE_2K_1_1(2000),

    SIZE_1080P_1_1(1088),
    SIZE_720P_1_1(720),

    SIZE_4K(3840),
    SIZE_2K(2560),
    SIZE_1080P(1920),
    SIZE_720P(1280),
    SIZE_480P(854),

    SIZE_4K_3_4(4000),
    SIZE_2K_3_4(2560),
    SIZE_1080P_3_4(1440),
    SIZE_720P_3_4(960),
    SIZE_480P_3_4(640),

    SIZE_4K_2_3(4000),
    SIZE_2K_2_3(2560),
    SIZE_1080P_2_3(1620),
    SIZE_720P_2_3(1080),

    SIZE_4K_235(3840),
    SIZE_2K_235(2560),
    SIZE_1080P_235(1920),
    SIZE_720P_235(1280),


    SIZE_4K_4_3(4000),
    SIZE_2K_4_3(2560),
    SIZE_1080P_4_3(1920),
    SIZE_720P_4_3(1280),
    SIZE_480P_4_3(640),

    SIZE_4K_3_2(3840),
    SIZE_2K_3_2(2560),
    SIZE_1080P_3_2(1620),
    SIZE_720P_3_2(1080),

    //16:9
    SIZE_4K_16_9(3840),
    SIZE_2K_16_9(2560),
    SIZE_1080P_16_9(1920),
    SIZE_720P_16_9(1280);

    /**
     * This is set once in the constructor. Several presets share a value (SIZE_4K_3_4 and
     * SIZE_4K_2_3 both hold 4000), so max alone does not identify a preset.
     */
    public final int max;


    SizeType(int max) {
        this.max = max;
    }

    /**
     * Each call builds a new array, so a caller can reorder or overwrite it without changing what
     * later callers get.
     */
    public static SizeType[] allSizes() {
        return new SizeType[]{
                //1:1
                SIZE_4K_1_1,
                SIZE_2K_1_1,
                SIZE_1080P_1_1,
                SIZE_720P_1_1,
                SIZE_4K,
                SIZE_2K,
                SIZE_1080P,
                SIZE_720P,
                SIZE_480P,
                //3:4
                SIZE_4K_3_4,
                SIZE_2K_3_4,
                SIZE_1080P_3_4,
                SIZE_720P_3_4,
                SIZE_480P_3_4,
                //2:3
                SIZE_4K_2_3,
                SIZE_2K_2_3,
                SIZE_1080P_2_3,
                SIZE_720P_2_3,
                //2.35:1
                SIZE_4K_235,
                SIZE_2K_235,
                SIZE_1080P_235,
                SIZE_720P_235,
                //4:3
                SIZE_4K_4_3,
                SIZE_2K_4_3,
                SIZE_1080P_4_3,
                SIZE_720P_4_3,
                SIZE_480P_4_3,
                //3:2
                SIZE_4K_3_2,
                SIZE_2K_3_2,
                SIZE_1080P_3_2,
                SIZE_720P_3_2,
                //16:9
                SIZE_4K_16_9,
                SIZE_2K_16_9,
                SIZE_1080P_16_9,
                SIZE_720P_16_9,
        };
    }

}
