/*
 * Pairs the shared vertex shader with the color fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class ColorFilter2 extends GlFilter {
    public ColorFilter2() {
        super(GlConstants.VERTEX_SHADER, GlConstants.COLOR_FRAGMENT_SHADER);
    }
}
