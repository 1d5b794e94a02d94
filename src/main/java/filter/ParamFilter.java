/*
 * Wraps a fragment shader that takes the input size and a float array as uniforms. The size is
 * recorded whenever an input texture is bound, and both values are uploaded before each draw.
 */
package filter;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import app.math.Texture;

public class ParamFilter extends GlFilter {

    public int width, height;

    public int resolutionLocation = -1;

    public float[] params;
    public int paramsLocation = -1;

    public ParamFilter(String fs) {
        super(fs);
    }

    /**
     * The caller's array itself is kept, so later edits to it appear on the next draw, and filters
     * given the same array share its contents.
     */
    public void setParams(float[] params) {
        this.params = params;
    }

    @Override
    public boolean onInit() {
        super.onInit();
        resolutionLocation = getUniformLocation("iResolution");
        paramsLocation = getUniformLocation("uParams");
        return true;
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        setFloatVec2(resolutionLocation, new float[]{width, height});
        if (params != null) {
            // The count sent is params.length, so the array's length decides how many uParams
            // elements are set; a null array skips the upload.
            GLES20.glUniform1fv(paramsLocation, params.length, params, 0);
        }
    }

    @Override
    public boolean bindInputTexture(Texture texture) {
        // Records the size of each bound input, which onBeforeDraw sends as iResolution.
        width = texture.getWidth();
        height = texture.getHeight();
        return super.bindInputTexture(texture);
    }
}
