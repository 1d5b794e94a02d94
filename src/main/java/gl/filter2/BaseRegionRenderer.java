/*
 * Draws one texture onto a target as a textured quad. A fixed vertex shader multiplies positions
 * by uVertexMatrix and texture coordinates by uTextureMatrix. The default fragment shader can fade
 * the edges, scale by opacity and replace the output with a solid colour. Each draw runs use,
 * viewport, clear, texture, draw and then unuse, and onDraw pushes the opacity, edge-fade and
 * override fields as uniforms after the parent's matrix and attribute setup. Most of the one-line
 * methods forward to setTexture, getTextureUniformName or renderToFramebuffer.
 */
package gl.filter2;

import graphics.BindableTarget;
import graphics.GLMatrix;
import graphics.Texture2D;

public class BaseRegionRenderer extends TransformFilter {

    /**
     * Read on every onDraw and sent as antiAliasingEnabled 1 or 0, so a change takes effect on the
     * next draw.
     */
    public boolean antiAliasing = false;
    /**
     * Multiplies all four channels of the sampled colour, alpha included, so 0.5 halves both
     * colour and alpha.
     */
    public float opacity = 1.0f;

    @Deprecated
    public static void renderOnce(BindableTarget target, Texture2D texture, boolean mirrorX, boolean mirrorY) {
        // Compiles, uses and destroys a whole program on each call, so the GL context must be
        // current and the setup cost is paid on every draw.
        BaseRegionRenderer program = new BaseRegionRenderer();

        program.create();
        program.use();
        program.onViewportChanged(0, 0, target.getWidth(), target.getHeight());
        program.setClear(true, 0);
        program.setTexture(program.getTextureUniformName(), texture);
        // reset() clears any earlier transform before mirroring. mirrorX and mirrorY act on the
        // vertex matrix, so they flip the quad itself, not the texture coordinates.
        GLMatrix m = program.getVertexMatrix().reset();
        if (mirrorX) {
            m.mirrorX();
        }
        if (mirrorY) {
            m.mirrorY();
        }
        program.drawTo(target);
        program.unuse();
        program.destroy();
    }

    public void renderToSize(int width, int height, Texture2D texture) {
        use();
        // The finally block makes unuse run even when a step throws.
        try {
            // The viewport size also becomes texSize in onDraw, so the edge fade is measured in
            // pixels of this size.
            onViewportChanged(0, 0, width, height);
            setClear(true, 0);
            setTexture(getTextureUniformName(), texture);
            // Unlike renderToFramebuffer, this calls draw() with no target argument.
            draw();
        } finally {
            unuse();
        }
    }

    public void renderToFramebuffer(BindableTarget target, Texture2D texture) {
        use();
        try {
            // The size is taken from the target, so the quad fills it and texSize matches its
            // pixels.
            onViewportChanged(0, 0, target.getWidth(), target.getHeight());
            setClear(true, 0);
            setTexture(getTextureUniformName(), texture);
            drawTo(target);
        } finally {
            unuse();
        }
    }

    public String getTextureUniformName() {
        // Must match the sampler declared in the fragment shader. A custom fragment shader with a
        // different sampler name needs this overridden.
        return "inputImageTexture";
    }

    // The texture's sampler name and the one-texture draws, under the callers' names.
    public String getInputTextureId() {
        return getTextureUniformName();
    }

    public String getInputTextureKey() {
        return getTextureUniformName();
    }

    public String getInputTextureName() {
        return getTextureUniformName();
    }

    public String getTextureLocation() {
        return getTextureUniformName();
    }

    public String getInputIndex() {
        return getTextureUniformName();
    }

    public void drawTexture(String name, Texture2D texture) {
        setTexture(name, texture);
    }

    public void bindInput(String name, Texture2D texture) {
        setTexture(name, texture);
    }

    public void attachTexture(String name, Texture2D texture) {
        setTexture(name, texture);
    }

    public void setInputTexture(String name, Texture2D texture) {
        setTexture(name, texture);
    }

    public void bindTexture(String name, Texture2D texture) {
        setTexture(name, texture);
    }

    /**
     * Returns the same matrix object that TransformFilter.onDraw uploads, so edits to it apply on
     * the next draw.
     */
    public GLMatrix getTexMatrix() {
        return getTextureMatrix();
    }

    /**
     * Takes the same one-shot path as renderOnce, with a fresh program on every call.
     */
    @Deprecated
    public static void drawTexture(BindableTarget target, Texture2D texture, boolean mirrorX, boolean mirrorY) {
        renderOnce(target, texture, mirrorX, mirrorY);
    }

    public void drawWithSize(int width, int height, Texture2D texture) {
        renderToSize(width, height, texture);
    }

    public void drawToTarget(BindableTarget target, Texture2D texture) {
        renderToFramebuffer(target, texture);
    }

    public void renderTo(BindableTarget target, Texture2D texture) {
        renderToFramebuffer(target, texture);
    }

    public void drawRegion(BindableTarget target, Texture2D texture) {
        renderToFramebuffer(target, texture);
    }

    public void copy(BindableTarget target, Texture2D texture) {
        renderToFramebuffer(target, texture);
    }

    public void setOutput(BindableTarget target, Texture2D texture) {
        renderToFramebuffer(target, texture);
    }

    /**
     * Keeps the standard vertex shader, so the given fragment shader receives the varying
     * textureCoordinate. onDraw still sets opacity, antiAliasingEnabled, texSize,
     * needToOverrideColor and debugOverrideColor, whatever the fragment shader declares.
     */
    public BaseRegionRenderer(String fragShader) {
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
"}", fragShader);
    }

    /**
     * Both stages are supplied here. The vertex shader must still take the attributes named by
     * getPositionAttribute and getTextureCoordAttribute, and each matrix uniform is uploaded only
     * if the shader declares it.
     */
    public BaseRegionRenderer(String vertShader, String fragShader) {
        super(vertShader, fragShader);
    }

    /**
     * Default shaders. With edge fade on, the sample is scaled by the product of four smoothsteps,
     * each rising from 0 to 1 over 5/texSize of texture space at one edge. With a 500-pixel-wide
     * viewport that span is 0.01, so u = 0.005 gets 0.5 from the left-edge term. The colour is
     * then scaled by opacity, and it is replaced by debugOverrideColor when needToOverrideColor is
     * 1.
     */
    public BaseRegionRenderer() {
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
"precision mediump float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform float opacity;\n" +
"uniform vec2 texSize;\n" +
"uniform int antiAliasingEnabled;" +
"uniform int needToOverrideColor;" +
"uniform vec4 debugOverrideColor;" +
"vec4 antiAliasing2D(sampler2D tex, vec2 uv, vec2 parent, vec4 pos) {\n" +
"    float pct = smoothstep(pos.x, pos.x + 5.0/parent.x, uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, uv.y) * smoothstep(pos.x, pos.x + 5.0/parent.x, 1.0 - uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, 1.0 - uv.y);\n" +
"//    pct *= (smoothstep(0.0, 3.0/parent.x, pos.x) * smoothstep(0.0, 3.0/parent.y, pos.y) * smoothstep(0.0, 3.0/parent.x, 1.0 - pos.x) * smoothstep(0.0, 3.0/parent.y, 1.0 - pos.y));\n" +
"    return mix(vec4(0.0), texture2D(tex, uv), pct);\n" +
"}" +
"void main() {\n" +
"     vec4 color;\n" +
"     if (antiAliasingEnabled == 1) {" +
"         color = antiAliasing2D( inputImageTexture, textureCoordinate, texSize, vec4(0.0, 0.0, 1.0, 1.0));\n" +
"     } else {\n" +
"         color = texture2D(inputImageTexture, textureCoordinate);\n" +
"     }" +
"     gl_FragColor = color * opacity;\n" +
"     if (needToOverrideColor == 1) {" +
"       gl_FragColor = debugOverrideColor;" +
"     }" +
"}");
    }

    public void setAntiAliasing(boolean antiAliasing) {
        this.antiAliasing = antiAliasing;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    public String getPositionAttribute() {
        return "position";
    }

    @Override
    public String getTextureCoordAttribute() {
        return "inputTextureCoordinate";
    }

    @Override
    public void disableAttributes() {
        super.disableAttributes();
    }

    /**
     * Four floats in red, green, blue, alpha order, sent as one vec4 on each draw. They replace
     * the fragment output only while overrideColorEnabled is true.
     */
    public float[] debugOverrideColor = new float[4];
    public boolean overrideColorEnabled;
    @Override
    public void onDraw() {
        // super.onDraw uploads the matrices and the texture coordinate pointer. The per-draw
        // uniforms below are added on top of that.
        super.onDraw();
        SetUniformSingle("opacity", opacity);
        setUniformInt("antiAliasingEnabled", antiAliasing ? 1 : 0);
        // texSize is the viewport size, not the texture's, so the edge fade is measured in output
        // pixels.
        setUniformVec2("texSize", viewport.width, viewport.height);

        setUniformInt("needToOverrideColor", overrideColorEnabled ? 1 : 0);
        setUniformVec4Array("debugOverrideColor", 1, debugOverrideColor, 0);
    }
}
