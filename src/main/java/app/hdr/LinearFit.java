/*
 * Fits y ≈ scale·x + offset by weighted least squares over three parallel lists. When the full fit
 * is degenerate or not strictly positive, it falls back to a line through the origin.
 */
package app.hdr;

import java.util.List;

public class LinearFit {
    public float scale;
    public float offset;

    public LinearFit(float scale, float offset) {
        this.scale = scale;
        this.offset = offset;
    }

    public LinearFit(List<Double> aX, List<Double> aY, List<Double> aW) {
        double sigma_wxy = 0;
        double sigma_wx2 = 0;
        double sigma_wx  = 0;

        double sigma_wy  = 0;
        double sigma_w   = 0;
        double sigma_wxx = 0;

        for (int idx = 0; idx < aX.size(); ++idx) {
            double x = aX.get(idx);
            double y = aY.get(idx);
            double w = aW.get(idx);
            sigma_wx += w * x;
            sigma_wxx += x * (w * x);
            sigma_wxy += w * x * y;
            sigma_wy += w * y;
            sigma_w  +=  w;
        }

        // Closed-form weighted slope; the negated terms in the numerator and denominator cancel.
        // aY and aW must be at least as long as aX.
        double numerator = sigma_wy * sigma_wx - sigma_wxy * sigma_w;
        double denominator = sigma_wx * sigma_wx - sigma_wxx * sigma_w;
        if (Math.abs(denominator) >= 1e-5) {
            scale = (float) (numerator / denominator);
            offset = (float) ((sigma_wy - scale * sigma_wx) / sigma_w);
            // The fit is kept only when both slope and intercept are at least 1e-5; otherwise the
            // origin fit below overwrites both.
            if (scale >= 1e-5 && offset >= 1e-5) {
                return;
            }
        }

        // 退化为过原点的加权拟合
        sigma_wxx = 0;
        sigma_wxy = 0;
        for (int idx = 0; idx < aX.size(); ++idx) {
            double x = aX.get(idx);
            double y = aY.get(idx);
            double w = aW.get(idx);
            sigma_wxy += w * x * y;
            sigma_wxx += w * x * x;
        }
        // With no weighted spread in x, the scale defaults to 1. A tiny or negative slope is
        // clamped to 1e-5, so the scale always stays positive.
        if (sigma_wxx < 1e-5) {
            scale = 1.0f;
        } else {
            scale = (float) (sigma_wxy / sigma_wxx);
            if (scale < 1e-5) scale = 1e-5f;
        }

        offset = 0.0f;
    }

    public static LinearFit identity() {
        return new LinearFit(1.0f, 0.0f);
    }
}
