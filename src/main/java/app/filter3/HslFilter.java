package app.filter3;

import android.opengl.GLES20;

import imagefilter.GlFilter;

/**
 * Per-colour hue, saturation and lightness: 24 values, three (H, S, L; 0..1, 0.5 = unchanged) for
 * each of the eight hue bands red, orange, yellow, green, cyan, blue, purple and magenta (centres
 * as in hsl.HslColorRangeTable). A pixel takes each band's change by its closeness to the band's
 * centre; hue moves up to 30 degrees, saturation and lightness up to the full range.
 */
public class HslFilter extends GlFilter {
    public final float[] values = new float[24];
    public int valuesLocation = -1;

    public HslFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform float hsl[24];\n"
                + "vec3 rgb2hsl(vec3 c) {\n"
                + "    float mx = max(max(c.r, c.g), c.b);\n"
                + "    float mn = min(min(c.r, c.g), c.b);\n"
                + "    float l = (mx + mn) * 0.5;\n"
                + "    float d = mx - mn;\n"
                + "    if (d < 1e-5) return vec3(0.0, 0.0, l);\n"
                + "    float s = l > 0.5 ? d / (2.0 - mx - mn) : d / (mx + mn);\n"
                + "    float h;\n"
                + "    if (mx == c.r) h = (c.g - c.b) / d + (c.g < c.b ? 6.0 : 0.0);\n"
                + "    else if (mx == c.g) h = (c.b - c.r) / d + 2.0;\n"
                + "    else h = (c.r - c.g) / d + 4.0;\n"
                + "    return vec3(h * 60.0, s, l);\n"
                + "}\n"
                + "float hue2rgb(float p, float q, float t) {\n"
                + "    t = fract(t);\n"
                + "    if (t < 1.0 / 6.0) return p + (q - p) * 6.0 * t;\n"
                + "    if (t < 0.5) return q;\n"
                + "    if (t < 2.0 / 3.0) return p + (q - p) * (2.0 / 3.0 - t) * 6.0;\n"
                + "    return p;\n"
                + "}\n"
                + "vec3 hsl2rgb(vec3 c) {\n"
                + "    if (c.y <= 0.0) return vec3(c.z);\n"
                + "    float q = c.z < 0.5 ? c.z * (1.0 + c.y) : c.z + c.y - c.z * c.y;\n"
                + "    float p = 2.0 * c.z - q;\n"
                + "    float h = c.x / 360.0;\n"
                + "    return vec3(hue2rgb(p, q, h + 1.0 / 3.0), hue2rgb(p, q, h), hue2rgb(p, q, h - 1.0 / 3.0));\n"
                + "}\n"
                + "float centre(int i) {\n"
                + "    if (i == 0) return 0.0; if (i == 1) return 30.0; if (i == 2) return 60.0; if (i == 3) return 120.0;\n"
                + "    if (i == 4) return 180.0; if (i == 5) return 240.0; if (i == 6) return 270.0; return 300.0;\n"
                + "}\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 h = rgb2hsl(c.rgb);\n"
                + "    float dh = 0.0; float ds = 0.0; float dl = 0.0;\n"
                + "    for (int i = 0; i < 8; i++) {\n"
                + "        float d = abs(h.x - centre(i));\n"
                + "        d = min(d, 360.0 - d);\n"
                + "        float w = clamp(1.0 - d / 45.0, 0.0, 1.0) * h.y;\n"
                + "        dh += w * (hsl[i * 3] - 0.5) * 60.0;\n"
                + "        ds += w * (hsl[i * 3 + 1] - 0.5) * 2.0;\n"
                + "        dl += w * (hsl[i * 3 + 2] - 0.5) * 2.0;\n"
                + "    }\n"
                + "    h.x = mod(h.x + dh + 360.0, 360.0);\n"
                + "    h.y = clamp(h.y * (1.0 + ds), 0.0, 1.0);\n"
                + "    h.z = clamp(h.z + dl * 0.5 * (1.0 - abs(2.0 * h.z - 1.0)), 0.0, 1.0);\n"
                + "    gl_FragColor = vec4(hsl2rgb(h), c.a);\n"
                + "}\n");
        java.util.Arrays.fill(values, 0.5f);
    }

    @Override
    public void setValues(float[] values) {
        if (values != null) {
            System.arraycopy(values, 0, this.values, 0, Math.min(values.length, this.values.length));
        }
    }

    @Override
    public boolean onInit() {
        super.onInit();
        valuesLocation = getUniformLocation("hsl");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        if (valuesLocation >= 0) {
            GLES20.glUniform1fv(valuesLocation, values.length, values, 0);
        }
    }
}
