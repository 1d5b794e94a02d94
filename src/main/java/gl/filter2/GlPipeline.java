/*
 * Draws a frame from an external OES texture, with optional edge fading and opacity scaling. The
 * fragment shader samples a samplerExternalOES, so the texture does not go through the 2D texture
 * path. Instead bindTexture stores it and onDraw binds it to the GL_TEXTURE_EXTERNAL_OES target on
 * a texture unit of its own. onViewportChanged records the size that onDraw later sends as
 * texSize.
 */
package gl.filter2;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import graphics.Texture;

public class GlPipeline extends TransformFilter {
    public float opacity = 1.0f;
    public boolean antiAliasing = false;
    /**
     * The last viewport size, set by onViewportChanged and sent as texSize on each draw.
     */
    public int width;
    public int height;

    /**
     * Null until bindTexture is called. While it is null, onDraw binds no external texture.
     */
    private Texture oesTexture;

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * Uses the same vertex stage as BaseRegionRenderer. The fragment stage requires the
     * GL_OES_EGL_image_external extension and inlines the same four-edge smoothstep fade, without
     * the colour override.
     */
    public GlPipeline() {
        // 将顶点指定为一个4元向量
        super("" +
"attribute vec4 position;\n" + //顶点坐标
"attribute vec2 inputTextureCoordinate;\n" + //输入纹理坐标
"\n" +
"uniform mat4 uVertexMatrix;\n" +//变换矩阵
"uniform mat4 uTextureMatrix;\n" +//纹理矩阵
"varying vec2 textureCoordinate;\n" +
"\n" +
"void main(){\n" +
"    gl_Position = uVertexMatrix*position;\n" +
"    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
"}",
"" +
"#extension GL_OES_EGL_image_external : require\n" +
"precision mediump float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform samplerExternalOES inputImageTexture;\n" +
"uniform float opacity;\n" +
"uniform vec2 texSize;\n" +
"uniform int antiAliasingEnabled;" +
"" +
"void main() {\n" +
"     vec4 color;\n" +
"     if (antiAliasingEnabled == 1) {" +
"         vec4 pos = vec4(0.0, 0.0, 1.0, 1.0);\n" +
"         float pct = smoothstep(pos.x, pos.x + 5.0/texSize.x, textureCoordinate.x) * smoothstep(pos.y, pos.y + 5.0/texSize.y, textureCoordinate.y) * smoothstep(pos.x, pos.x + 5.0/texSize.x, 1.0 - textureCoordinate.x) * smoothstep(pos.y, pos.y + 5.0/texSize.y, 1.0 - textureCoordinate.y);\n" +
"         color = mix(vec4(0.0), texture2D(inputImageTexture, textureCoordinate), pct);\n" +
"     } else {\n" +
"         color = texture2D(inputImageTexture, textureCoordinate);\n" +
"     }" +
"     gl_FragColor = color * opacity;\n" +
"}");
    }

    @Override
    public void onViewportChanged(int x, int y, int width, int height) {
        super.onViewportChanged(x, y, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public String getPositionAttribute() {
        return "position";
    }

    public String getTextureUniformName() {
        return "inputImageTexture";
    }

    @Override
    public String getTextureCoordAttribute() {
        return "inputTextureCoordinate";
    }

    @Override
    public void onDraw() {
        super.onDraw();
        SetUniformSingle("opacity", opacity);
        setUniformInt("antiAliasingEnabled", antiAliasing ? 1 : 0);
        setUniformVec2("texSize", width, height);
        if (oesTexture != null) {
            // Bound on the unit after the 2D textures, to the external target.
            int unit = namedTextures.size();
            // For example, with two named 2D textures the external texture goes on GL_TEXTURE2.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture.id());
            // The sampler uniform takes the unit index, not the texture id.
            GLES20.glUniform1i(getUniformLocation(getOesTextureLocation()), unit);
            // Unit 0 is made active again so that later glBindTexture calls act on it.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    /**
     * The name used to look up the external sampler's location. It defaults to inputImageTexture,
     * the sampler the fragment shader declares.
     */
    public String getOesTextureLocation() {
        return getTextureUniformName();
    }

    /** The external (OES) texture to sample, such as a SurfaceTexture's frame; name is its sampler uniform. */
    public void bindTexture(String name, Texture texture) {
        // Only stores the reference. Nothing is bound until the next onDraw.
        this.oesTexture = texture;
    }

    /** The vertex and texture matrices of this program. */
    public TransformFilter getTransform() {
        return this;
    }
}
