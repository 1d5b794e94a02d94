package app.render5;

/**
 * Deepens the shadows: dark tones are pulled down, highlights kept.
 */
public class ShadowEffect extends TransitionEffect {
    @Override
    String effectSource() {
        return "vec3 effect(vec3 c, vec2 uv) {\n"
                + "    float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
                + "    return c * smoothstep(0.0, 0.6, l);\n"
                + "}\n";
    }
}
