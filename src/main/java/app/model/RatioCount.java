/*
 * Pairs a count with a fractional ratio; getPercent scales the ratio by 100, so a ratio of 0.25
 * gives 25.0.
 */
package app.model;

public class RatioCount {
    public float ratio;
    public int count;
    public static int MODE_FIRST = 1;
    public static int MODE_SECOND = 2;
    /**
     * Download finished (ServerDepthDetectManager posts it with 100).
     */
    public static int MODE_THIRD = 3;
    /**
     * Left at the default int value 0, below the other modes.
     */
    public static int MODE_NONE;

    public RatioCount(int count, float ratio) {
        this.count = count;
        this.ratio = ratio;
    }

    public float getPercent() {
        return this.ratio * 100.0f;
    }

    public int getCount() {
        return this.count;
    }
}
