/*
 * Drives a shader with one shift value and a three-component vector. Both are set from a
 * four-value parameter array and uploaded before each draw.
 */
package filter;

import imagefilter.GlFilter;
import app.gl.GlUtil;
import app.res.RawResIds;

public class ShiftFilter extends GlFilter {

    public float shift;
    public int shiftLocation;
    public int paramsLocation;
    public float[] params;

    public ShiftFilter(){
        super(GlUtil.loadRawShader(RawResIds.shiftShader));
        params = new float[3];
    }

    @Override
    public void updateParams(float[] o) {
        if(o != null){
            // For example, {0.5, 1, 2, 3} sets shift to 0.5 and params to {1, 2, 3}; null or any
            // other length changes nothing.
            if(o.length == 4){
                shift = o[0];
                for (int i = 1; i < o.length; i++) {
                    params[i - 1] = o[i];
                }
            }
        }
    }

    @Override
    public boolean onInit() {
        super.onInit();
        shiftLocation = getUniformLocation( "shift");
        paramsLocation = getUniformLocation( "uParams");
        return true;
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        setFloat(shiftLocation, shift);
        setFloatVec3(paramsLocation, params);
    }
}
