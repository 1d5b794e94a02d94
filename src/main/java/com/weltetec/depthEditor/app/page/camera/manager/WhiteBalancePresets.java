/*
 * Holds a fixed table of white-balance presets behind a lazily created singleton and turns a
 * slider progress into a camera2 color correction matrix. findPresetByType scans the table and
 * falls back to its first entry, which getDefaultPreset also relies on. createColorSpaceTransform
 * maps progress to a Kelvin value through toColorTemperature, derives an RGB tint from a piecewise
 * curve over that value divided by 100, and packs the tint as a diagonal gain matrix.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.hardware.camera2.params.ColorSpaceTransform;

import com.weltetec.ccd.model.WhiteBalanceModel;

import app.util3.MathUtils;

public class WhiteBalancePresets {
    public final WhiteBalanceModel[] presets = {
            new WhiteBalanceModel(0, 1, null, 0.5F, 6000),
            new WhiteBalanceModel(1, 3, "fluorescent_lamp.jpg", 0.34899998F, 4000),
            new WhiteBalanceModel(2, 1, "portrait.jpg", 0.5F, 6000),
            new WhiteBalanceModel(3, 5, null, 0.4959706F, 5200),
            new WhiteBalanceModel(4, 6, null, 0.5369117F, 6000),
            new WhiteBalanceModel(6, 8, null, 0.6041666F, 7500),
            new WhiteBalanceModel(5, 4, null, 0.22142857F, 3000),
            new WhiteBalanceModel(7, 0, null, 0.5369117F, 6000),
    };

    /**
     * The nested holder class defers creating the singleton until getInstance first touches it.
     */
    public static class Holder {
        public static WhiteBalancePresets instance = new WhiteBalancePresets();

        public static WhiteBalancePresets getInstance() {
            return instance;
        }
    }

    public static WhiteBalancePresets getInstance() {
        return Holder.getInstance();
    }

    public WhiteBalanceModel getDefaultPreset() {
        return getInstance().findPresetByType(0);
    }

    public WhiteBalanceModel findPresetByType(int whiteBalanceType) {
        for (WhiteBalanceModel preset : presets) {
            if (preset.whiteBalanceType == whiteBalanceType) {
                return preset;
            }
        }
        // When no preset matches, the first table entry is returned instead of null, so callers
        // always get a preset.
        return presets[0];
    }

    public static ColorSpaceTransform createColorSpaceTransform(float progress) {
        final float colorTemperature = toColorTemperature(progress);
        // Progress 0 gives 6500 K and progress 1 gives 2000 K, so for progress in [0, 1] this
        // value stays between 20 and 65. Red is then always 255, and the blue branch for 66 and
        // above is reached only for negative progress.
        float ctNormalized = colorTemperature / 100;
        // RGB
        float r, g, b;
        // Red
        if (ctNormalized <= 66) {
            r = 255f;
        } else {
            float x = ctNormalized - 60;
            r = (float) (329.698727446 * (Math.pow(x, -0.1332047592)));
            if (r < 0f) {
                r = 0f;
            }
            if (r > 255f) {
                r = 255f;
            }
        }

        // Green
        if (ctNormalized <= 66) {
            float x = ctNormalized;
            g = (float) (99.4708025861 * Math.log(x) - 161.1195681661);
            if (g < 0f) {
                g = 0;
            }
            if (g > 255f) {
                g = 255f;
            }
        } else {
            float x = ctNormalized - 60;
            g = (float) (288.1221695283 * (Math.pow(x, -0.0755148492)));
            if (g < 0f) {
                g = 0f;
            }
            if (g > 255f) {
                g = 255f;
            }
        }

        // Blue
        if (ctNormalized >= 66) {
            b = 255f;
        } else if (ctNormalized <= 19) {
            b = 0f;
        } else {
            float x = ctNormalized - 10;
            b = (float) (138.5177312231 * Math.log(x) - 305.0447927307);
            if (b < 0f) {
                b = 0f;
            }
            if (b > 255f) {
                b = 255f;
            }
        }


        // The int array is nine numerator/denominator pairs of a row-major 3x3 matrix, and only
        // the diagonal is set, giving channel gains such as 2r/255. Example: progress 0.8 gives
        // 2900 K and ct 29, with r 255, g about 173 and b about 102, so the gains are 510/255,
        // 173/255 and 204/255.
        if (progress > 0.5f) {
            ColorSpaceTransform transform = new ColorSpaceTransform(new int[]{
                    (int) (r * 2), 255, 0, 1, 0, 1, 0, 1,
                    (int) g, 255, 0, 1, 0, 1, 0, 1,
                    (int) (b * 2), 255
            });
            return transform;
        } else {
            float p = MathUtils.normalizeFloat(progress, 0.0f, 0.5f);
            ColorSpaceTransform transform = new ColorSpaceTransform(new int[]{
                    (int) (r + r * p), 255, 0, 1, 0, 1, 0, 1,
                    (int) g, 255, 0, 1, 0, 1, 0, 1,
                    (int) (b * 2 + b * 2 * (1.0f - p)), 255
            });
            return transform;
        }


    }

    public static int toColorTemperature(float progress) {
        // The mapping is linear: progress 0.5 gives 0.5 * 4500 + 2000 = 4250, truncated to an int.
        return (int) ((1.0f - progress) * 4500 + 2000);
    }
}
