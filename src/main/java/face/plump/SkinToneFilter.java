/*
 * Renders a GL filter whose vertex stage transforms positions and texture coordinates by two
 * matrices, with the fragment source passed through DebugLog.resolveShader. Per frame, callers
 * invoke applyUniforms: it activates the program, binds four textures to units 0 to 3, uploads
 * twelve float uniforms, and then draws.
 */
package face.plump;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import shaders.ReshapeShaders;
import app.video.DebugLog;

/**
 * Filter that combines four textures using per-channel tone parameters.
 */

public class SkinToneFilter extends GlFilter {
    /**
     * The texture matrix multiplies the coordinate as a homogeneous vector (z = 0, w = 1), and
     * only xy is kept.
     */
    private final static String VERTEX_SHADER = "" + "" +
            "precision highp float;\n" +
            "attribute vec4 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform mat4 vertexMatrix;\n" +
            "uniform mat4 textureMatrix;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = vertexMatrix * position;\n" +
            "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}";




    public SkinToneFilter() {
        super(VERTEX_SHADER, DebugLog.resolveShader(ReshapeShaders.SKIN_TONE_FRAGMENT_SHADER), true);
    }

    @Override
    public void createProgram(String VERTEX_SHADER, String FRAGMENT_SHADER) {
        super.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void applyUniforms(int currTextInd, int outTextInd0,int outTextInd1, int outTextInd2,
                              float rih, float gih, float bih, float ri, float gi, float bi, float rv, float gv, float bv, float rs, float gs, float bs){
        // Must precede the texture and uniform setters, because GL uniform uploads apply to
        // whichever program is currently in use.
        GLES20.glUseProgram(programId);
        setTexture("inputImageTexture",currTextInd, 0);
        setTexture("inputImageTexture2",outTextInd0, 1);
        setTexture("inputImageTexture3",outTextInd1, 2);
        setTexture("inputImageTexture4",outTextInd2, 3);

        setUniform("rih","1f",rih);
        setUniform("gih","1f",gih);
        setUniform("bih","1f",bih);
        setUniform("ri","1f",ri);
        setUniform("gi","1f",gi);
        setUniform("bi","1f",bi);
        setUniform("rv","1f",rv);
        setUniform("gv","1f",gv);
        setUniform("bv","1f",bv);
        setUniform("rs","1f",rs);
        setUniform("gs","1f",gs);
        setUniform("bs","1f",bs);

        super.draw();
    }
}
