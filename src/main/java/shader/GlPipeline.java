package shader;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import gl.filter2.TransformFilter;
import graphics.Texture;

/**
 * Draws an external (OES) texture, such as a SurfaceTexture's frame, through the vertex and texture
 * matrices: the full quad, colours as sampled, into the target.
 */
public class GlPipeline extends TransformFilter {

    private Texture oesTexture;

    public GlPipeline() {
        super("" +
"attribute vec4 position;\n" +
"attribute vec2 inputTextureCoordinate;\n" +
"uniform mat4 uVertexMatrix;\n" +
"uniform mat4 uTextureMatrix;\n" +
"varying vec2 textureCoordinate;\n" +
"void main(){\n" +
"    gl_Position = uVertexMatrix*position;\n" +
"    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
"}",
"" +
"#extension GL_OES_EGL_image_external : require\n" +
"precision mediump float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform samplerExternalOES inputImageTexture;\n" +
"void main() {\n" +
"    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
"}");
    }

    @Override
    public String getTextureCoordAttribute() {
        return "inputTextureCoordinate";
    }

    public String getOesTextureLocation() {
        return "inputImageTexture";
    }

    /** The OES texture to sample; name is the sampler uniform. */
    public void bindTexture(String name, Texture texture) {
        this.oesTexture = texture;
    }

    /** The vertex and texture matrices of this program. */
    public TransformFilter getTransform() {
        return this;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        if (oesTexture != null) {
            // Bound on the unit after the 2D textures, to the external target.
            int unit = namedTextures.size();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture.id());
            GLES20.glUniform1i(getUniformLocation(getOesTextureLocation()), unit);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }
}
