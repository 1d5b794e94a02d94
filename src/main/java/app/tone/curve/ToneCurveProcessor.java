/*
 * A single shared instance, INS, that quantizes a 54-point curve to 0..255 steps, averages it when
 * a window is set, and blends it and every curve-length block of an image buffer toward a fixed
 * alternating pattern. process calls init first, so the averagers exist before applyCurve reads
 * them. All state lives in the enum instance and is shared by every caller.
 */
package app.tone.curve;

import java.util.Arrays;

public enum ToneCurveProcessor {
    INS;
    private ImageBuffer imageAverager;
    private CurveAverager curveAverager;
    private int curveLen;
    private float paramCurve;
    private float paramImage;

    /**
     * Builds the averagers only when either is missing, so later calls keep their accumulated
     * windows.
     */
    public final void init() {
        if (imageAverager != null && curveAverager != null) {
            return;
        }
        imageAverager = new ImageBuffer();
        curveAverager = new CurveAverager();
        curveLen = 54;
        paramCurve = 0;
    }

    public final void applyCurve(float[] curve) {
        int[] curveInt = new int[curveLen];
        for (int i = 0; i < curveLen; i++) {
            // Scaling and truncation quantize each point: 0.5 becomes 127, which is 127/255 ≈
            // 0.498 on the way back; values below 0 or above 1 clamp to 0 and 255.
            int val = (int) (curve[i] * 255.0);
            if (val < 0) {
                val = 0;
            }
            if (val > 255) {
                val = 255;
            }
            curveInt[i] = val;
        }
        // Averaging runs only when the window size is at least 1; all 54 points go through one
        // shared window in order, so each result mixes in earlier points and earlier calls.
        if (curveAverager.windowSize >= 1 && curveAverager.channelCount >= 1) {
            for (int i = 0; i < curveLen; i++) {
                float avg = MovingAverage.update(curveAverager, curveInt[i]);
                curveInt[i] = (int) avg;
            }
        }
        for (int i = 0; i < curveLen; i++) {
            curve[i] = curveInt[i] / 255.0f;
        }
    }

    /**
     * Rewrites img in place. A length that is a multiple of 6 is needed, because the blend loop
     * reads i+5; with blendNeighbors the first 54 values are reordered first, so img needs at
     * least 54 entries.
     */
    public final void blendSamples(float[] img, float param, boolean blendNeighbors) {
        float[] curve = new float[img.length];
        Arrays.fill(curve, 0.0f);
        float prev_R = img[0];
        float max_Increase = Float.MIN_VALUE;
        float min_Increase = Float.MAX_VALUE;
        float tmp;
        for (int i = 1; i < img.length; i++) {
            tmp = img[i];
            float delta = tmp - prev_R;
            if (delta > max_Increase) {
                max_Increase = delta;
            } else if (delta < min_Increase) {
                min_Increase = delta;
            }
            prev_R = tmp;
        }
        if (blendNeighbors) {
            // A fixed reorder table: curve slot i takes img at the table's i-th index.
            int[] shuffle_Index = {43, 17, 39, 12, 27, 41, 31, 52, 38, 44,
                    34, 25, 16, 3, 23, 28, 53, 14, 42, 6,
                    5, 50, 51, 1, 32, 7, 22, 46, 26, 13,
                    19, 45, 33, 10, 47, 37, 35, 24, 0, 20,
                    29, 8, 4, 21, 15, 9, 48, 49, 36, 2,
                    40, 18, 30, 11};
            for (int i = 0; i < 54; i++) {
                curve[i] = img[shuffle_Index[i]];
            }
        } else {
            System.arraycopy(img, 0, curve, 0, img.length);
        }
        // param is clamped to 0..1. With 0.25, slots 0, 2 and 4 of each group of six become 0.25x
        // + 0.75 and slots 1, 3 and 5 become 0.25x; 1 keeps the values and 0 gives 1, 0, 1, 0, 1,
        // 0.
        param = Math.min(Math.max(param, 0.0f), 1.0f);
        float one_minus_param = 1.0f - param;
        for (int i = 0; i < curve.length; i += 6) {
            curve[i] = param * curve[i] + one_minus_param;
            curve[i + 1] = param * curve[i + 1];
            curve[i + 2] = param * curve[i + 2] + one_minus_param;
            curve[i + 3] = param * curve[i + 3];
            curve[i + 4] = param * curve[i + 4] + one_minus_param;
            curve[i + 5] = param * curve[i + 5];
        }
        System.arraycopy(curve, 0, img, 0, img.length);
    }

    public void process(float[] curve, float[] img, float[] params, float op) {
        init();
        applyCurve(curve);
        blendSamples(curve, op, true);
        // Integer division: a 545-entry image with a 54-point curve gives 10 blocks, and its last
        // 5 entries stay unchanged.
        int frameLen = img.length / curve.length;
        for (int i = 0; i < frameLen; i++) {
            float[] curve2 = new float[curve.length];
            System.arraycopy(img, i * curve.length, curve2, 0, curve.length);
            // Each block is copied out, blended on its own and copied back, so blocks never mix.
            blendSamples(curve2, op, true);
            System.arraycopy(curve2, 0, img, i * curve.length, curve.length);
        }
    }

}
