/*
 * Single-uniform filter over the FOCUS shader source: init looks up the params uniform once,
 * setAmount stores a float, and each setUniforms call uploads that stored value.
 */
package focus.bokeh;

import app.resources.ShaderResourceIds;
import app.video.DebugLog;

import imagefilter.GlFilter;

public class FocusParamShader extends GlFilter {

    public float amount;
    public int paramsLocation;

    public FocusParamShader() {
        super(DebugLog.loadShaderSource(ShaderResourceIds.FOCUS));
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public boolean init() {
        super.init();
        paramsLocation = uniformLocation("params");
        return true;
    }

    @Override
    public void setUniforms() {
        super.setUniforms();
        setFloat(paramsLocation, amount);
    }

}
