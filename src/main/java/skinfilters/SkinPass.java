package skinfilters;

import app.gl.GlUtil;
import imagefilter.GlFilter;

/**
 * Base of the skin-tone passes of app.render6.BeautyPipeline: a full-frame draw of inline GLSL
 * into the bound target, its first input on unit 0 (inputImageTexture) and further inputs on the
 * next units (inputImageTexture2, inputImageTexture3). Skin likelihood is read from chroma (Cb/Cr).
 */
abstract class SkinPass extends GlFilter {

    static final String HEAD = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform float useSecond;\n"
            + "float skin(vec3 c) {\n"
            + "    float cb = -0.169 * c.r - 0.331 * c.g + 0.5 * c.b;\n"
            + "    float cr = 0.5 * c.r - 0.419 * c.g - 0.081 * c.b;\n"
            + "    float d = length(vec2(cb + 0.07, cr - 0.09)) / 0.09;\n"
            + "    return 1.0 - smoothstep(0.6, 1.0, d);\n"
            + "}\n";

    private final int[] inputs = new int[3];
    private int inputCount;

    SkinPass(String fragment) {
        super(GlUtil.PASS_VERTEX_SHADER, HEAD + fragment);
    }

    /** Draws with the given inputs; a zero id after the first means that input is absent. */
    final void drawInputs(int... textureIds) {
        inputCount = textureIds.length;
        System.arraycopy(textureIds, 0, inputs, 0, inputCount);
        draw(textureIds[0]);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        for (int i = 1; i < inputCount; i++) {
            setTexture(i, inputs[i]);
        }
        setUniform1f(getUniformLocation("useSecond"), inputCount > 1 && inputs[1] != 0 ? 1f : 0f);
    }
}
