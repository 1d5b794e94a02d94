/*
 * Adjusts contrast over GlFilter, with the program linked at construction; drawTexture binds the
 * input on unit 0, sets the contrast uniform and draws the full quad.
 */
package imagefilter;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;

public class ContrastFilter extends GlFilter {

    public final float minContrast;
    public final float maxContrast;
    public float contrast;

    public ContrastFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlUtil.loadRawResource(ReshapeShaders.CONTRAST_FRAGMENT_SHADER),true);
        this.minContrast = 0.81f;
        this.maxContrast = 1.28f;
        this.contrast = 1;
    }

    public void drawTexture(int textureId) {
        useProgram();
        setTextureUniform("inputImageTexture", textureId, 0);
        setUniform("contrast", "1f", contrast);
        super.drawQuad();
    }

    public void setIntensity(double value) {
        // Maps a 0..100 slider onto the contrast range through curve: 0 gives 0.81, 50 gives 1, 75
        // gives 1.14 and 100 gives 1.28.
        contrast = curve((float) (value / 100.0), 1.0f, minContrast, maxContrast);
    }

    public float curve(float percent, float defaultValue, float minValue, float maxValue) {
        // Each half is scaled separately, so the default sits at 0.5; input outside 0..1 is not
        // clamped, so 1.5 gives 1.56.
        if(percent<0.5f){
            return defaultValue - (defaultValue - minValue) * (2f * (0.5f - percent));
        }else if(percent>0.5f){
            return defaultValue + (maxValue - defaultValue) *  (2f * (percent - 0.5f));
        }else{
            return defaultValue;
        }
    }
}
