package app.render5;

/**
 * Bloom: the highlights, spread wide, are added onto the image.
 */
public class BloomEffect extends TransitionEffect {
    @Override
    String effectSource() {
        return "vec3 effect(vec3 c, vec2 uv) {\n"
                + "    vec3 sum = vec3(0.0);\n"
                + "    for (int i = -3; i <= 3; i++) {\n"
                + "        for (int j = -3; j <= 3; j++) {\n"
                + "            vec3 s = texture2D(nowTexture, uv + vec2(float(i), float(j)) * texel * 6.0).rgb;\n"
                + "            float l = dot(s, vec3(0.299, 0.587, 0.114));\n"
                + "            sum += s * smoothstep(0.7, 1.0, l);\n"
                + "        }\n"
                + "    }\n"
                + "    return c + sum / 49.0;\n"
                + "}\n";
    }
}
