/*
 * A GL filter with two shader variants chosen by mode. Mode 1 blurs using a second input texture
 * and a texel size; any other mode warps around two eye points with a radius for each eye. The
 * setters store values, and setUniforms sends only those the chosen variant reads.
 */
package app.render6;

import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class FaceWarpFilter extends GlFilter {
    public int inputTexture;
    public int inputTexture2;
    public float[] imageSize = new float[2];
    public float[] texelSize = new float[2];
    public float[] leftEye = new float[2];
    public float[] rightEye = new float[2];
    public float[] eyeRadii = new float[2];
    public int mode;

    public FaceWarpFilter(int mode) {
        // The vertex shader transforms positions by vertexMatrix and texture coordinates by
        // textureMatrix; only the fragment shader differs by mode.
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlUtil.loadShader(mode == 1 ? ReshapeShaders.FACE_BLUR_FRAGMENT : ReshapeShaders.EYE_WARP_FRAGMENT), true);
        this.mode = mode;
    }

    @Override
    public void setUniforms() {
        if (this.mode == 1) {
            setUniformArray("texelSize", "", this.texelSize);
            setTexture("inputImageTexture", this.inputTexture, 0);
            setTexture("inputImageTexture2", this.inputTexture2, 1);
            return;
        }
        // Other modes send the image size, both eye centres and two radii, with one input texture
        // on unit 0.
        setUniformArray("uImageSize", "", this.imageSize);
        setUniformArray("lefteye", "", this.leftEye);
        setUniformArray("righteye", "", this.rightEye);
        setUniform("leftradius", "", this.eyeRadii[0]);
        setUniform("rightradius", "", this.eyeRadii[1]);
        setTexture("inputImageTexture", this.inputTexture, 0);
    }

    /**
     * Stores the arrays themselves, not copies; eyeRadii needs at least two entries.
     */
    public void setEyes(float[] leftEye, float[] rightEye, float[] eyeRadii) {
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.eyeRadii = eyeRadii;
    }

    public void setTexelSize(float[] size) {
        // Scales by 0.05; for example, 1/720 becomes about 0.0000694.
        this.texelSize[0] = size[0] * 0.05f;
        this.texelSize[1] = size[1] * 0.05f;
    }

    public void setImageSize(int width, int height) {
        this.imageSize[0] = (float) width;
        this.imageSize[1] = (float) height;
    }

    public void setInputTexture(int texture) {
        this.inputTexture = texture;
    }

    public void setInputTexture2(int texture) {
        this.inputTexture2 = texture;
    }
}
