/*
 * Pairs the shared vertex shader with the sharpen fragment shader for GlFilter.
 */
package app.filter;

import app.context2.GlConstants;
import imagefilter.GlFilter;

public class SharpenFilter extends GlFilter {
    public SharpenFilter() {
        super(GlConstants.VERTEX_SHADER, GlConstants.SHARPEN_FRAGMENT_SHADER);
    }
}
