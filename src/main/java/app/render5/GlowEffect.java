package app.render5;

/**
 * A soft glow: the bright parts, lightly blurred, are screened back over the image.
 */
public class GlowEffect extends TransitionEffect {
    @Override
    String effectSource() {
        return "vec3 effect(vec3 c, vec2 uv) {\n"
                + "    vec3 sum = vec3(0.0);\n"
                + "    for (int i = -2; i <= 2; i++) {\n"
                + "        for (int j = -2; j <= 2; j++) {\n"
                + "            vec3 s = texture2D(nowTexture, uv + vec2(float(i), float(j)) * texel * 3.0).rgb;\n"
                + "            sum += max(s - 0.5, 0.0) * 2.0;\n"
                + "        }\n"
                + "    }\n"
                + "    vec3 glow = sum / 25.0;\n"
                + "    return 1.0 - (1.0 - c) * (1.0 - glow);\n"
                + "}\n";
    }
}
