package app.render5;

/**
 * Darkens the corners towards black.
 */
public class VignetteEffect extends TransitionEffect {
    @Override
    String effectSource() {
        return "vec3 effect(vec3 c, vec2 uv) {\n"
                + "    float d = length(uv - 0.5) * 1.414;\n"
                + "    return c * (1.0 - smoothstep(0.4, 1.0, d));\n"
                + "}\n";
    }
}
