/*
 * Pairs the shared vertex shader with the blur fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class BlurFilter extends GlFilter {
    public BlurFilter() {
        super(GlConstants.VERTEX_SHADER, GlConstants.BLUR_FRAGMENT_SHADER);
    }
}
