/*
 * Applies one shader driven by three scalar settings plus the view size. updateParams stores the
 * settings, and onBeforeDraw pushes them to uniforms before each draw, using locations looked up
 * once in onInit.
 */
package filter;

import imagefilter.GlFilter;
import app.gl.GlUtil;
import app.res.RawResIds;

public class DirectionFilter extends GlFilter {

    public float strength;
    public float distance;
    public float direction;
    public int resolutionLocation;
    public int strengthsLocation;
    public int distancesLocation;
    public int directionLocation;

    public DirectionFilter(){
        super(GlUtil.loadRawShader(RawResIds.directionShader));
    }

    @Override
    public void updateParams(float[] params) {
        if(params != null){
            // Null and any array not of length three are ignored, so strength, distance and
            // direction keep their previous values.
            if(params.length == 3){
                strength = params[0];
                distance = params[1];
                direction = params[2];
            }
        }
    }

    @Override
    public boolean onInit() {
        super.onInit();
        resolutionLocation = getUniformLocation( "iResolution");
        strengthsLocation = getUniformLocation( "strengths");
        distancesLocation = getUniformLocation( "distances");
        directionLocation = getUniformLocation( "direction");
        return true;
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();

        // The resolution is taken from the base filter's viewWidth and viewHeight at the moment of
        // each draw.
        setFloatVec2(resolutionLocation, new float[]{viewWidth, viewHeight});
        setFloat(strengthsLocation, strength);
        setFloat(distancesLocation, distance);
        setFloat(directionLocation, direction);
    }
}
