/*
 * Wraps the amount shader in a filter with one float uniform. init looks up its location once, and
 * each applyUniforms uploads whatever setAmount last stored, which defaults to zero.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class AmountFilter extends GlFilter {
    public int amountLocation;
    public float amount = 0.0F;

    public AmountFilter() {
        super(GlUtil.readRawText(RawResIds.AMOUNT));
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public boolean init() {
        super.init();
        this.amountLocation = this.getUniformLocation("amount");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        this.setFloat(this.amountLocation, this.amount);
    }
}
