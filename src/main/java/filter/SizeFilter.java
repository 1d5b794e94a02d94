/*
 * Applies a shader controlled by a single tile size, which is uploaded together with the view size
 * before each draw.
 */
package filter;

import imagefilter.GlFilter;
import app.gl.GlUtil;
import app.res.RawResIds;

public class SizeFilter extends GlFilter {

    public float tileSize;
    public int resolutionLocation;
    public int sizeLocation;

    public SizeFilter(){
        super(GlUtil.loadRawShader(RawResIds.sizeShader));
    }

    @Override
    public void updateParams(float[] params) {
        if(params != null){
            // Only the first value is used; extra entries are ignored, and a null or empty array
            // keeps the current size.
            if(params.length > 0) {
                tileSize = params[0];
            }
        }
    }

    @Override
    public boolean onInit() {
        super.onInit();
        sizeLocation = getUniformLocation( "tSize");
        resolutionLocation = getUniformLocation( "iResolution");
        return true;
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        setFloat(sizeLocation, tileSize);
        setFloatVec2(resolutionLocation,new float[]{viewWidth, viewHeight});
    }
}
