/*
 * Pairs the shared vertex shader with the contrast fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class ContrastFilter extends GlFilter {
    public ContrastFilter() {
        super(GlConstants.VERTEX_SHADER, GlConstants.CONTRAST_FRAGMENT_SHADER);
    }
}
