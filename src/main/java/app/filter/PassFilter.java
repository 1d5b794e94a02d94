/*
 * Pairs the pass vertex shader with the pass fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class PassFilter extends GlFilter {
    public PassFilter() {
        super(GlConstants.PASS_VERTEX_SHADER, GlConstants.PASS_FRAGMENT_SHADER);
    }
}
