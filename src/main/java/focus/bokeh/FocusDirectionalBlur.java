package focus.bokeh;

import app.graphics.FrameBuffer;

/**
 * The focus renderer's pre-passes: blurs the input along one direction (horizontal or vertical)
 * by each pixel's circle of confusion, read from the depth map against the focus depth and range,
 * and stores that circle (0..1) in alpha for the bokeh pass.
 */
public class FocusDirectionalBlur extends FocusPass {

    public FocusDirectionalBlur(boolean horizontal) {
        super("uniform sampler2D inputTexture;\n"
                + "uniform sampler2D depthTexture;\n"
                + "uniform vec2 direction;\n"
                + "uniform vec2 texelSize;\n"
                + "uniform float focusDepth;\n"
                + "uniform float focusRange;\n"
                + "uniform float focusFalloff;\n"
                + "uniform float blurStrength;\n"
                + "out vec4 fragColor;\n"
                + "float coc(vec2 p) {\n"
                + "    float d = abs(texture(depthTexture, p).r - focusDepth);\n"
                + "    float edge = focusRange * 0.5;\n"
                + "    return smoothstep(edge, edge + max(focusFalloff, 0.001), d) * clamp(blurStrength, 0.0, 1.0);\n"
                + "}\n"
                + "void main() {\n"
                + "    float c = coc(uv);\n"
                + "    vec3 sum = vec3(0.0);\n"
                + "    float weight = 0.0;\n"
                + "    for (int i = -6; i <= 6; i++) {\n"
                + "        vec2 p = uv + direction * texelSize * float(i) * c * 4.0;\n"
                + "        float w = 1.0 - abs(float(i)) / 7.0;\n"
                + "        sum += texture(inputTexture, p).rgb * w;\n"
                + "        weight += w;\n"
                + "    }\n"
                + "    fragColor = vec4(sum / weight, c);\n"
                + "}\n");
        directionX = horizontal ? 1f : 0f;
        directionY = horizontal ? 0f : 1f;
        set("focusFalloff", 0.1f);
        set("blurStrength", 1f);
    }

    private final float directionX;
    private final float directionY;
    private final float[] texelSize = new float[2];

    public void setSize(int width, int height) {
        texelSize[0] = width > 0 ? 1f / width : 0f;
        texelSize[1] = height > 0 ? 1f / height : 0f;
    }

    public void setDepthTexture(int depthTexture) {
        texture("depthTexture", depthTexture);
    }

    public void setFocusDepth(float focusDepth) {
        set("focusDepth", focusDepth);
    }

    public void setFocusRange(float focusRange) {
        set("focusRange", focusRange);
    }

    public void setFocusFalloff(float focusFalloff) {
        set("focusFalloff", focusFalloff);
    }

    public void setBlurStrength(float blurStrength) {
        set("blurStrength", blurStrength);
    }

    /** Draws the input through the pass into the target framebuffer. */
    public void drawInto(FrameBuffer target, int inputTexture) {
        target.bind();
        android.opengl.GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
        draw(inputTexture);
        target.unbind();
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        setUniform("direction", "2f", new float[]{directionX, directionY});
        setUniform("texelSize", "2f", texelSize);
    }
}
