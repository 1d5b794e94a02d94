package skinfilters;

import android.opengl.GLES20;

/**
 * Softens a mask (a 9-tap blur over a few pixels of the target); a second mask, when given,
 * limits it (e.g. a skin segmentation).
 */
public class SkinBlurFilter extends SkinPass {

    private final float[] texelSize = new float[2];

    public SkinBlurFilter() {
        super("uniform vec2 texelSize;\n"
                + "void main() {\n"
                + "    float m = 0.0;\n"
                + "    for (int x = -1; x <= 1; x++) {\n"
                + "        for (int y = -1; y <= 1; y++) {\n"
                + "            m += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texelSize * 3.0).r;\n"
                + "        }\n"
                + "    }\n"
                + "    m /= 9.0;\n"
                + "    if (useSecond > 0.5) m *= texture2D(inputImageTexture2, textureCoordinate).r;\n"
                + "    gl_FragColor = vec4(vec3(m), 1.0);\n"
                + "}\n");
    }

    public void render(int maskTextureId, int limitTextureId) {
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        texelSize[0] = viewport[2] > 0 ? 1f / viewport[2] : 0f;
        texelSize[1] = viewport[3] > 0 ? 1f / viewport[3] : 0f;
        drawInputs(maskTextureId, limitTextureId);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setFloatVec2(getUniformLocation("texelSize"), texelSize);
    }
}
