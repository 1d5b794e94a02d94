/*
 * Filter built from the rls_expansion fragment shader asset: onInit looks up three uniform
 * locations on the program, and each onDraw binds the given texture to unit 0 and uploads pixels
 * plus the stored width and height as resolution.
 */
package focus.bokeh;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import calrevia.GlShaderFilter;

public class RlsExpansionShader extends GlShaderFilter {

    public int width;
    public int height;
    public int pixels;

    public int inputTextureLocation;
    public int pixelsLocation;
    public int resolutionLocation;

    public RlsExpansionShader() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/rls_expansion.fsh"));

    }

    @Override
    public void onInit() {
        super.onInit();
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputTexture");
        pixelsLocation = GLES20.glGetUniformLocation(program, "pixels");
        resolutionLocation = GLES20.glGetUniformLocation(program, "resolution");
    }

    @Override
    public void onDraw(int texId) {
        super.onDraw(texId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glUniform1i(inputTextureLocation, 0);

        // Values are read at draw time, so the setters must run before onDraw; width and height
        // stay 0 until set, sent as floats.
        GLES20.glUniform1i(pixelsLocation, pixels);
        GLES20.glUniform2f(resolutionLocation, width, height);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPixels(int pixels) {
        this.pixels = pixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
