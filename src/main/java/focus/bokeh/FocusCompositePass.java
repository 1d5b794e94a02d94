package focus.bokeh;

/**
 * The focus renderer's last pass: lays the blurred picture over the sharp input where the depth
 * is out of focus (focus depth and range, softened by the feather), by the opacity; the bokeh
 * intensity lifts the blurred highlights.
 */
public class FocusCompositePass extends FocusPass {

    public FocusCompositePass() {
        super("uniform sampler2D inputTexture;\n"
                + "uniform sampler2D blurredTexture;\n"
                + "uniform sampler2D depthTexture;\n"
                + "uniform float focusDepth;\n"
                + "uniform float focusRange;\n"
                + "uniform float blendFeather;\n"
                + "uniform float blendOpacity;\n"
                + "uniform float blurStrength;\n"
                + "uniform float bokehIntensity;\n"
                + "out vec4 fragColor;\n"
                + "void main() {\n"
                + "    vec4 sharp = texture(inputTexture, uv);\n"
                + "    vec3 blurred = texture(blurredTexture, uv).rgb;\n"
                + "    float l = dot(blurred, vec3(0.299, 0.587, 0.114));\n"
                + "    blurred += blurred * smoothstep(0.7, 1.0, l) * bokehIntensity;\n"
                + "    float d = abs(texture(depthTexture, uv).r - focusDepth);\n"
                + "    float edge = focusRange * 0.5;\n"
                + "    float k = smoothstep(edge, edge + max(blendFeather, 0.001), d) * clamp(blurStrength, 0.0, 1.0);\n"
                + "    fragColor = vec4(mix(sharp.rgb, clamp(blurred, 0.0, 1.0), k * blendOpacity), sharp.a);\n"
                + "}\n");
        set("blendFeather", 0.1f);
        set("blendOpacity", 1f);
        set("blurStrength", 1f);
    }

    /** The target's size; the pass samples by normalised coordinates, so only the viewport follows it. */
    public void setSize(int width, int height) {
        android.opengl.GLES20.glViewport(0, 0, width, height);
    }

    public void setBlurredTexture(int blurredTexture) {
        texture("blurredTexture", blurredTexture);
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

    public void setBlendFeather(float blendFeather) {
        set("blendFeather", blendFeather);
    }

    public void setBlendOpacity(float blendOpacity) {
        set("blendOpacity", blendOpacity);
    }

    public void setBlurStrength(float blurStrength) {
        set("blurStrength", blurStrength);
    }

    public void setBokehIntensity(float bokehIntensity) {
        set("bokehIntensity", bokehIntensity);
    }
}
