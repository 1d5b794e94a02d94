/*
 * Pairs the shared vertex shader with the scale fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class ScaleFilter extends GlFilter {
    public ScaleFilter() {
        super(GlConstants.VERTEX_SHADER, GlConstants.SCALE_FRAGMENT_SHADER);
    }
}
