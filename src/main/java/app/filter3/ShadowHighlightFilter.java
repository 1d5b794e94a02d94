/*
 * Keeps highlight and shadow settings on a 0 to 5 scale and passes the raw percentages on to a
 * ShadowHighlightCurveFilter, which performs the rendering in applyFilter. setup and release are
 * forwarded to the owned blur, highlight-shadow and downscale passes and to the curve filter.
 */
package app.filter3;

import app.math.Texture;
import app.util2.LogUtils;
import imagefilter.GlFilter;
import imagefilter.BlurFilter2;

public class ShadowHighlightFilter extends GlFilter {
    public final float maxHighlight = 5.0F;
    public final float minHighlight = 0.0F;
    public final float defaultHighlight = 2.5F;
    public Texture intermediateTexture;
    public final BlurFilter2 firstPass = new BlurFilter2();
    public final HighlightShadowFilter secondPass = new HighlightShadowFilter();
    public final DownscaleFilter thirdPass = new DownscaleFilter();
    public float shadow;
    public float highlight;
    public final ShadowHighlightCurveFilter curveFilter;

    public ShadowHighlightFilter() {
        shadow = defaultHighlight;
        highlight = defaultHighlight;
        curveFilter = new ShadowHighlightCurveFilter();
    }

    @Override
    public void setValues(float[] values) {
        // Accepts only two values: index 0 is highlight and index 1 is shadow, each a fraction
        // scaled to a percent.
        if (values != null && values.length == 2) {
            this.setHighlight((double) (100.0F * values[0]));
            this.setShadow((double) (100.0F * values[1]));
        }
    }

    public void setHighlight(double value) {
        float ratio = (float) (value / 100.0);
        // 50 percent gives 2.5, the default. The curve filter receives the unscaled percent
        // instead.
        highlight = minHighlight + (maxHighlight - minHighlight) * ratio;

        if (curveFilter != null) {
            curveFilter.setHighlight(value);
        }

        LogUtils.logVerbose("GLContextOP", "highlight: " + highlight);
    }

    public void setShadow(double value) {
        float ratio = (float) (value / 100.0);
        shadow = minHighlight + (maxHighlight - minHighlight) * ratio;

        if (curveFilter != null) {
            curveFilter.setShadow(value);
        }

        LogUtils.logVerbose("GLContextOP", "shadow: " + shadow);
    }

    @Override
    public void setup() {
        super.setup();
        firstPass.setup();
        secondPass.setup();
        thirdPass.setup();

        curveFilter.setup();
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
    }

    @Override
    public void release() {
        // intermediateTexture is released here, along with the three passes.
        if (intermediateTexture != null) {
            intermediateTexture.release();
            intermediateTexture = null;
        }

        if (curveFilter != null) {
            curveFilter.release();
        }

        firstPass.release();
        secondPass.release();
        thirdPass.release();
        super.release();
    }

    @Override
    public boolean applyFilter(Texture src, Texture dest) {
        if (curveFilter != null) {
            // The curve filter renders src into dest and its result is returned, so this filter's
            // own shader does not run.
            return this.curveFilter.applyFilter(src, dest);
        }

        return true;
    }
}
