/*
 * A highlight and shadow adjustment that passes two float amounts to its shader, with debug
 * logging around uniform setup. Both amounts default to zero and are uploaded after the base
 * uniforms on every applyUniforms.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class HighlightShadowFilter extends GlFilter {
    public int highlightLocation;
    public int shadowLocation;
    /**
     * Written directly by callers, since there is no setter, and read only in applyUniforms.
     */
    public float highlightAmount;
    public float shadowAmount;

    public HighlightShadowFilter() {
        super(GlUtil.readRawText(RawResIds.HIGHLIGHT_SHADOW));
    }

    @Override
    public boolean init() {
        GlUtil.logDebug("llll");
        super.init();
        GlUtil.logDebug("kkkk");
        this.highlightLocation = this.getUniformLocation("highlight");
        GlUtil.logDebug("jjjj");
        this.shadowLocation = this.getUniformLocation("shadow");
        GlUtil.logDebug("hhhh");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GlUtil.logDebug("");
        this.setFloat(this.highlightLocation, this.highlightAmount);
        this.setFloat(this.shadowLocation, this.shadowAmount);
        GlUtil.logDebug("555");
    }
}
