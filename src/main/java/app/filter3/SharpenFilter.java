/*
 * Sends a sharpness level, a fixed radius of 0.3, and the input's height and width to a shader
 * whose source is read through EncryptShaderUtil. onPrepare records the size and onBindUniforms
 * sends all four values, so the size used is the one from the last prepared texture.
 */
package app.filter3;

import app.math.Texture;
import app.res.RawResIds;
import app.util2.LogUtils;
import com.prilaren.utils.EncryptShaderUtil;
import imagefilter.GlFilter;

public class SharpenFilter extends GlFilter {
    public final float minSharpness = 0.0F;
    public final float defaultSharpness = 0.0F;
    public final float maxSharpness = 3.0F;
    public float sharpness = 0.0F;
    public float imageHeight;
    public float imageWidth;
    public final float radius = 0.3F;
    public int sharpnessLocation = -1;
    public int radiusLocation = -1;
    public int heightLocation = -1;
    public int widthLocation = -1;

    public SharpenFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromRaw(RawResIds.sharpenShader));
    }

    @Override
    public void setValues(float[] values) {
        if (values != null && values.length > 0) {
            this.setSharpness((double) (100.0F * values[0]));
        }
    }

    public void setSharpness(double value) {
        // Maps a percent onto 0 to 3: 0 gives 0, 50 gives 1.5 and 100 gives 3, with no clamping.
        this.sharpness = (float) (value * ((this.maxSharpness - this.minSharpness) / 100.0F) + this.minSharpness);
        LogUtils.logVerbose("GLContextOP", "sharpen: " + this.sharpness);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        this.sharpnessLocation = this.getUniformLocation("sharpness");
        this.radiusLocation = this.getUniformLocation("radius");
        this.heightLocation = this.getUniformLocation("imageHeightFactor");
        this.widthLocation = this.getUniformLocation("imageWidthFactor");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        this.setUniform1f(this.sharpnessLocation, this.sharpness);
        // This uses the literal 0.3, not the radius field.
        this.setUniform1f(this.radiusLocation, 0.3F);
        this.setUniform1f(this.heightLocation, this.imageHeight);
        this.setUniform1f(this.widthLocation, this.imageWidth);
    }

    @Override
    public boolean onPrepare(Texture texture) {
        // imageHeight and imageWidth stay 0 until the first prepare.
        this.imageHeight = (float) texture.getHeight();
        this.imageWidth = (float) texture.getWidth();
        return super.onPrepare(texture);
    }
}
