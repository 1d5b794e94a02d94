/*
 * Holds the settings for an HDR merge as public fields. The Builder starts from fixed defaults,
 * checks the bitmap count, derives one exposure offset per image from that count, and copies
 * everything into a new HdrConfig.
 */
package app.hdr;

import java.security.InvalidParameterException;

public class HdrConfig {
    /**
     * 合成hdr的原始bitmap个数
     */
    public int bitmapCount;
    /**
     * 合成hdr的原始bitmap曝光度补偿
     */
    public float[] weights;
    public float scale;
    public float range;
    /**
     * 合成模式
     */
    public int mode;
    /**
     * 合成hdr的质量
     */
    public int quality;
    /**
     * 是否对合成hdr的原始bitmap进行对齐处理
     */
    public boolean alignEnabled;
    /**
     * 是否对合成hdr的原始bitmap进行去噪操作
     */
    public boolean denoiseEnabled;
    /**
     * 是否选择合成鬼影模式合成
     */
    public boolean ghostRemovalEnabled;
    /**
     * 合成hdr的影调映射方式
     */
    public int tonemapType;
    public boolean hdrEnabled;

    public HdrConfig(int bitmapCount, float[] weights, float scale, float range, int mode, int quality,
                     boolean alignEnabled,boolean denoiseEnabled, boolean ghostRemovalEnabled,
                     int tonemapType, boolean hdrEnabled) {
        this.bitmapCount = bitmapCount;
        this.weights = weights;
        this.scale = scale;
        this.range = range;
        this.mode = mode;
        this.quality = quality;

        this.alignEnabled = alignEnabled;
        this.denoiseEnabled = denoiseEnabled;
        this.ghostRemovalEnabled = ghostRemovalEnabled;

        this.tonemapType = tonemapType;
        this.hdrEnabled = hdrEnabled;
    }

    /**
     * Leaves every field at its Java default, which is 0, null or false.
     */
    public HdrConfig() {
    }

    public static final class Builder {
        public int bitmapCount = 9;
        /**
         * Field initializers run in order, so bitmapCount is already 9 here and the default holds
         * nine offsets.
         */
        public float[] weights = computeWeights(bitmapCount);
        public float scale = 0.5f;
        public float range = 2.0f;
        public int mode = 3;
        public int quality = 119;

        public boolean alignEnabled = true;
        public boolean denoiseEnabled = false;
        public boolean ghostRemovalEnabled = false;

        public int tonemapType = 0;
        public boolean hdrEnabled = true;


        public static Builder create() {
            return new Builder();
        }

        public Builder setBitmapCount(int bitmapCount) {
            // Only odd counts from 1 to 9 are accepted, so there is always a middle image. The
            // weights are recomputed so their length stays equal to bitmapCount.
            if (bitmapCount < 1 || bitmapCount > 9 || (bitmapCount % 2) == 0) {
                throw new InvalidParameterException("指定合成hdr的图片数有问题！");
            }
            this.bitmapCount = bitmapCount;
            this.weights  = computeWeights(bitmapCount);
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setTonemapType(int tonemapType) {
            this.tonemapType = tonemapType;
            return this;
        }

        /**
         * 计算图片曝光EV值数组
         * @param nCount 图片个数
         * @return 图片曝光EV值数组
         */
        public final float[] computeWeights(int nCount) {
            // Spreads the offsets evenly from -1 to 1 around a zero middle entry. For nCount=5,
            // nMid=2 and the step is 0.5, giving -1, -0.5, 0, 0.5, 1. For nCount=1 the loop never
            // runs and the single entry is 0.
            float[] weights = new float[nCount];
            int nMid = nCount / 2;
            weights[nMid] = 0f;
            float ev_step = 1.0f / nMid;
            for (int n = 0;  n < nMid; n++) {
                weights[n] = -1.0f + n * ev_step;
                weights[nCount - n -1] = 1.0f - n * ev_step;
            }
            return weights;
        }

        public HdrConfig build() {
            // The weights array is passed by reference, so the config and the builder share the
            // same array.
            return new HdrConfig(bitmapCount, weights, scale, range, mode, quality, alignEnabled,
                    denoiseEnabled, ghostRemovalEnabled, tonemapType, hdrEnabled);
        }
    }
}
