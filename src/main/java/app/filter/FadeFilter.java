/*
 * Pairs the shared vertex shader with the fade fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class FadeFilter extends GlFilter {
    public FadeFilter() {
        super(GlConstants.VERTEX_SHADER, GlConstants.FADE_FRAGMENT_SHADER);
    }
}
