/*
 * Immutable record of an image's dark, median and bright levels plus a noise flag, with an
 * ordering for sorting.
 */
package app.hdr;

/**
 * 图片噪声级别
 */
public class NoiseLevel implements Comparable<NoiseLevel>{
    /**
     * 图片暗部
     */
    public final int min;
    /**
     * 图片灰阶的中间值
     */
    public final int median;
    /**
     * 图片亮部
     */
    public final int hi;
    /**
     * 是否有噪声
     */
    public final boolean noisy;
    public NoiseLevel(int min, int median, int hi, boolean noisy) {
        this.min = min;
        this.median = median;
        this.hi = hi;
        this.noisy = noisy;
    }

    @Override
    public int compareTo(NoiseLevel o) {
        // Orders by median, then by min, then by hi. For example, equal medians with mins 3 and 5
        // give -2. The noisy flag never affects the order.
        int r = this.median - o.median;

        if (r == 0) {
            r = this.min - o.min;
        }

        if (r == 0) {
            r = this.hi - o.hi;
        }
        return r;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("min: ").append(min)
                .append(" , median: ").append(median)
                .append(" , hi: ").append(hi)
                .append(" , noisy: ").append(noisy);
        return buf.toString();
    }
}
