package app.filter3;

import imagefilter.GlFilter;

/**
 * Blacks: the slider (0..100, 50 = unchanged) raises or crushes the darkest tones.
 */
public class BlackSplinesFilter extends GlFilter {
    public float black;
    public int blackLocation = -1;

    public BlackSplinesFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform float black;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = luma(c.rgb);\n"
                + "    vec3 rgb = c.rgb + black * 0.15 * (1.0 - smoothstep(0.0, 0.4, l));\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    public void setBlack(double value) {
        black = (float) ((value - 50.0) / 50.0);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        blackLocation = getUniformLocation("black");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(blackLocation, black);
    }
}
