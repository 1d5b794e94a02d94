/*
 * Adds a third sampler, inputImageTexture3, to the base shader and feeds it from extraTexture on
 * texture unit 2.
 */
package region;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import imagefilter.GlFilter;
import app.math.Texture;

public class ThreeRegionMergeFilter extends GlFilter {

    public int texture3Location;
    public Texture extraTexture;

    public ThreeRegionMergeFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/threeRegionMerge.glsl"));
    }

    @Override
    public boolean onInit() {
        texture3Location = getUniformLocation("inputImageTexture3");
        return super.onInit();
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        // This is skipped when no extra texture is set or the shader lacks the uniform, and in
        // that case the third sampler is not bound here.
        if (extraTexture != null && texture3Location > -1) {
            extraTexture.bindToUnit(GLES20.GL_TEXTURE2);
            setInt(texture3Location, 2);
        }
    }
}
