package app.filter;

import imagefilter.GlFilter;

/**
 * The eye colour pass: a brighter, more saturated copy of the picture, drawn at once into the
 * bound target (the eye pipeline blends it back through the eye mask).
 */
public class ColorFilter extends GlFilter {

    public ColorFilter() {
        super(app.gl.GlUtil.PASS_VERTEX_SHADER, ""
                + "precision highp float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    vec3 rgb = mix(vec3(l), c.rgb, 1.3);\n"
                + "    rgb += (1.0 - rgb) * 0.12;\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    /** Draws the texture through the pass into the bound target. */
    public void setInputTexture(int textureId) {
        draw(textureId);
    }
}
