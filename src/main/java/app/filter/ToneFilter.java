/*
 * Pairs the shared vertex shader with the tone fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class ToneFilter extends GlFilter {
    public ToneFilter() {
        super(GlConstants.VERTEX_SHADER, GlConstants.TONE_FRAGMENT_SHADER);
    }
}
