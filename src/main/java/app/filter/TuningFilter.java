package app.filter;

import android.opengl.GLES20;

import app.gl.GlUtil;
import imagefilter.GlFilter;

/**
 * The beauty renderer's global tuning passes, drawn one after another over the whole frame:
 * SOFTEN mixes in a blur by its strength (0..50), BRIGHTEN lifts the tones (strength 50..100, 50
 * leaves them), SHARPEN adds back detail (strength 20..80, 20 leaves it).
 */
public class TuningFilter extends GlFilter {
    public static final int SOFTEN = 0;
    public static final int BRIGHTEN = 1;
    public static final int SHARPEN = 2;

    private static final String FRAGMENT = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 texelSize;\n"
            + "uniform float amount;\n"
            + "uniform float mode;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 blur = c.rgb;\n"
            + "    blur += texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb;\n"
            + "    blur += texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb;\n"
            + "    blur += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb;\n"
            + "    blur += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb;\n"
            + "    blur /= 5.0;\n"
            + "    vec3 rgb;\n"
            + "    if (mode < 0.5) {\n"
            + "        rgb = mix(c.rgb, blur, amount);\n"
            + "    } else if (mode < 1.5) {\n"
            + "        rgb = c.rgb + amount * 0.2 * (1.0 - c.rgb);\n"
            + "    } else {\n"
            + "        rgb = c.rgb + (c.rgb - blur) * amount * 1.5;\n"
            + "    }\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    private final int mode;
    private float amount;
    private final float[] texelSize = new float[2];

    public TuningFilter(int mode) {
        super(GlUtil.PASS_VERTEX_SHADER, FRAGMENT);
        this.mode = mode;
    }

    /** The slider strength in the ranges above; amount 0..1 within the pass's range. */
    public void setStrength(float strength) {
        float value;
        if (mode == SOFTEN) {
            value = strength / 50f;
        } else if (mode == BRIGHTEN) {
            value = (strength - 50f) / 50f;
        } else {
            value = (strength - 20f) / 60f;
        }
        amount = Math.max(0f, Math.min(1f, value));
    }

    /** Draws the texture through the pass into the bound target, sampling at the viewport's size. */
    public void render(int textureId) {
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        texelSize[0] = viewport[2] > 0 ? 1f / viewport[2] : 0f;
        texelSize[1] = viewport[3] > 0 ? 1f / viewport[3] : 0f;
        draw(textureId);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(getUniformLocation("amount"), amount);
        setUniform1f(getUniformLocation("mode"), mode);
        setFloatVec2(getUniformLocation("texelSize"), texelSize);
    }
}
