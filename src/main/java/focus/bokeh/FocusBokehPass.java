package focus.bokeh;

import android.graphics.Color;
import android.opengl.GLES20;

/**
 * The focus renderer's bokeh pass, run a number of times (iterations) over two targets: each
 * run gathers the input over an aperture-shaped ring whose radius grows with the pixel's circle
 * of confusion (from the pre-passes' alpha) and with the run's index, weighting highlights up,
 * and writes the blurred picture (target 0) and the highlights gathered so far (target 1). The
 * aperture is a circle or a polygon of bladeCount blades, turned, squeezed (anamorphic), cut
 * towards the frame edge (cat's eye), swirled, optionally shaped by a mask picture; the last run
 * of the tile pass (downPass 0) applies exposure, saturation, tint, vignette, grain and dust.
 */
public class FocusBokehPass extends FocusPass {

    private static final String FRAGMENT = ""
            + "uniform sampler2D inputTexture;\n"
            + "uniform sampler2D secondInputTexture;\n"
            + "uniform sampler2D horizontalTexture;\n"
            + "uniform sampler2D verticalTexture;\n"
            + "uniform sampler2D maskTexture;\n"
            + "uniform sampler2D overlayTexture;\n"
            + "uniform sampler2D extraTexture;\n"
            + "uniform sampler2D grainTexture;\n"
            + "uniform float hassecondInputTexture;\n"
            + "uniform float hasmaskTexture;\n"
            + "uniform float hasoverlayTexture;\n"
            + "uniform float hasextraTexture;\n"
            + "uniform float hasgrainTexture;\n"
            + "uniform float passIndex, iterations, downPass, firstStage, flipped;\n"
            + "uniform float blurStrength, depthBias, depthGamma, bokehIntensity;\n"
            + "uniform float highlightBoost, highlightThreshold, ringBrightness, ringThickness;\n"
            + "uniform float apertureShape, apertureRotation, bladeCount, anamorphicRatio, anamorphicAngle;\n"
            + "uniform float shapeType, dustType, chromaticAberration, catEyeAmount, swirlAmount;\n"
            + "uniform float vignetteAmount, vignetteSize, grainAmount, grainScale, grainMode;\n"
            + "uniform float tintStrength, noiseAmount, exposure, saturation;\n"
            + "uniform vec3 tintColor;\n"
            + "uniform vec2 sourceSize;\n"
            + "uniform vec2 size;\n"
            + "uniform vec2 grainSize;\n"
            + "uniform float maskAspect, overlayAspect;\n"
            + "layout(location = 0) out vec4 outColor;\n"
            + "layout(location = 1) out vec4 outGlow;\n"
            + "const float PI = 3.14159265;\n"
            + "float cocAt(vec2 p) {\n"
            + "    float c = max(texture(horizontalTexture, p).a, texture(verticalTexture, p).a);\n"
            + "    return pow(clamp(c + depthBias, 0.0, 1.0), max(depthGamma, 0.01));\n"
            + "}\n"
            + "vec2 rotate(vec2 v, float a) {\n"
            + "    return vec2(v.x * cos(a) - v.y * sin(a), v.x * sin(a) + v.y * cos(a));\n"
            + "}\n"
            + "vec2 aperture(float a) {\n"
            + "    float r = 1.0;\n"
            + "    if (bladeCount >= 3.0) {\n"
            + "        float seg = 2.0 * PI / bladeCount;\n"
            + "        float poly = cos(PI / bladeCount) / cos(mod(a, seg) - seg * 0.5);\n"
            + "        r = mix(1.0, poly, clamp(apertureShape * 2.0, 0.0, 1.0));\n"
            + "    }\n"
            + "    vec2 v = rotate(vec2(cos(a), sin(a)) * r, apertureRotation * 2.0 * PI);\n"
            + "    vec2 axis = vec2(cos(anamorphicAngle * PI), sin(anamorphicAngle * PI));\n"
            + "    float along = dot(v, axis);\n"
            + "    return v + axis * along * anamorphicRatio * 0.5;\n"
            + "}\n"
            + "float hash(vec2 p) {\n"
            + "    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);\n"
            + "}\n"
            + "void main() {\n"
            + "    vec2 whole = downPass > 0.5 ? uv : tileUv;\n"
            + "    vec2 src = flipped > 0.5 ? vec2(uv.x, 1.0 - uv.y) : uv;\n"
            + "    vec4 base = texture(inputTexture, src);\n"
            + "    float coc = cocAt(whole);\n"
            + "    float aspect = size.y > 0.0 ? size.x / size.y : 1.0;\n"
            + "    float radius = coc * clamp(blurStrength, 0.0, 1.0) * 0.04 * (passIndex + 1.0) / max(iterations, 1.0);\n"
            + "    vec2 fromCenter = whole - 0.5;\n"
            + "    float swirl = swirlAmount * length(fromCenter) * 2.0;\n"
            + "    vec3 sum = base.rgb;\n"
            + "    float weight = 1.0;\n"
            + "    vec3 glow = vec3(0.0);\n"
            + "    for (int i = 0; i < 24; i++) {\n"
            + "        float ring = i < 12 ? 1.0 : 0.5;\n"
            + "        float a = float(i) / 12.0 * 2.0 * PI;\n"
            + "        vec2 dir = rotate(aperture(a), swirl);\n"
            + "        vec2 offset = dir * radius * ring * vec2(1.0 / aspect, 1.0);\n"
            + "        float w = ring > 0.75 ? mix(1.0, 1.0 + ringBrightness, clamp(ringThickness + 0.5, 0.0, 1.0)) : 1.0;\n"
            + "        if (dot(dir, fromCenter) > 0.0) {\n"
            + "            w *= 1.0 - clamp(catEyeAmount, 0.0, 1.0) * min(length(fromCenter) * 2.0, 1.0);\n"
            + "        }\n"
            + "        if (hasmaskTexture > 0.5) {\n"
            + "            w *= texture(maskTexture, vec2(0.5) + dir * ring * 0.5 * vec2(1.0, maskAspect)).r;\n"
            + "        }\n"
            + "        float ca = chromaticAberration * 0.05;\n"
            + "        vec3 s = vec3(texture(inputTexture, src + offset * (1.0 + ca)).r,\n"
            + "                      texture(inputTexture, src + offset).g,\n"
            + "                      texture(inputTexture, src + offset * (1.0 - ca)).b);\n"
            + "        float l = dot(s, vec3(0.299, 0.587, 0.114));\n"
            + "        float h = max(l - highlightThreshold, 0.0) * (1.0 + highlightBoost);\n"
            + "        w *= 1.0 + h * 4.0;\n"
            + "        sum += s * w;\n"
            + "        weight += w;\n"
            + "        glow += s * h;\n"
            + "    }\n"
            + "    vec3 color = sum / max(weight, 0.0001);\n"
            + "    color = mix(base.rgb, color, clamp(0.5 + bokehIntensity, 0.0, 1.0));\n"
            + "    vec3 gathered = glow / 24.0;\n"
            + "    if (hassecondInputTexture > 0.5) {\n"
            + "        gathered += texture(secondInputTexture, src).rgb;\n"
            + "    }\n"
            + "    color += gathered * bokehIntensity * 0.25;\n"
            + "    if (downPass < 0.5 && passIndex >= iterations - 1.0) {\n"
            + "        color *= exp2(exposure);\n"
            + "        float l = dot(color, vec3(0.299, 0.587, 0.114));\n"
            + "        color = mix(vec3(l), color, 1.0 + saturation);\n"
            + "        color = mix(color, tintColor * l, clamp(tintStrength, 0.0, 1.0));\n"
            + "        float v = smoothstep(vignetteSize, vignetteSize + 0.5, length(fromCenter) * 1.4142);\n"
            + "        color *= 1.0 - v * vignetteAmount;\n"
            + "        float g = hasgrainTexture > 0.5 && grainMode > 0.5\n"
            + "            ? texture(grainTexture, whole * sourceSize / max(grainSize * max(grainScale, 0.01), vec2(1.0))).r - 0.5\n"
            + "            : hash(whole * sourceSize * max(grainScale, 0.01)) - 0.5;\n"
            + "        color += g * grainAmount * 0.2 + (hash(whole * 917.0) - 0.5) * noiseAmount * 0.1;\n"
            + "        if (hasoverlayTexture > 0.5 && dustType != 0.0) {\n"
            + "            float imageAspect = sourceSize.y > 0.0 ? sourceSize.x / sourceSize.y : 1.0;\n"
            + "            vec2 cover = imageAspect > overlayAspect ? vec2(1.0, overlayAspect / imageAspect) : vec2(imageAspect / overlayAspect, 1.0);\n"
            + "            color += texture(overlayTexture, 0.5 + (whole - 0.5) * cover).rgb * coc * bokehIntensity;\n"
            + "        }\n"
            + "        if (hasextraTexture > 0.5) {\n"
            + "            color += texture(extraTexture, whole).rgb * coc * bokehIntensity;\n"
            + "        }\n"
            + "    }\n"
            + "    outColor = vec4(clamp(color, 0.0, 64.0), base.a);\n"
            + "    outGlow = vec4(gathered, 1.0);\n"
            + "}\n";

    /** 1 while the first (whole-image) stage runs. */
    public int firstStage;
    /** 1 for the whole-image stage at the mask size, 0 for the tile stage. */
    public int downPass;

    private final float[] sourceSize = new float[2];
    private final float[] size = new float[2];
    private final float[] grainSize = new float[2];
    private final float[] tintColor = {1f, 1f, 1f};

    public FocusBokehPass() {
        super(FRAGMENT);
        set("iterations", 1f);
        set("vignetteSize", 0.5f);
        set("grainScale", 1f);
        set("maskAspect", 1f);
        set("overlayAspect", 1f);
    }

    /** Starts from the whole image: the tile transform is reset to the identity. */
    public void initialize() {
        android.opengl.Matrix.setIdentityM(tileMatrix, 0);
    }

    public void setFlipped(boolean flipped) {
        set("flipped", flipped ? 1f : 0f);
    }

    /** The tile transform of the texture coordinates; the caller writes into it. */
    public float[] getTextureMatrix() {
        return tileMatrix;
    }

    /** The aperture mask keeps its proportions: its sample offsets are scaled by its aspect. */
    public void setMaskTextureSize(int width, int height) {
        set("maskAspect", height > 0 ? (float) width / height : 1f);
    }

    /** The dust picture covers the image keeping its proportions (centre crop). */
    public void setOverlayTextureSize(int width, int height) {
        set("overlayAspect", height > 0 ? (float) width / height : 1f);
    }

    public void setGrainTextureSize(int width, int height) {
        grainSize[0] = width;
        grainSize[1] = height;
    }

    public void setHorizontalBlurTexture(int texture) {
        texture("horizontalTexture", texture);
    }

    public void setVerticalBlurTexture(int texture) {
        texture("verticalTexture", texture);
    }

    public void setMaskTexture(int texture) {
        texture("maskTexture", texture);
    }

    public void setOverlayTexture(int texture) {
        texture("overlayTexture", texture);
    }

    public void setExtraTexture(int texture) {
        texture("extraTexture", texture);
    }

    public void setGrainTexture(int texture) {
        texture("grainTexture", texture);
    }

    public void setInputTexture(int texture) {
        texture("inputTexture", texture);
    }

    public void setSecondInputTexture(int texture) {
        texture("secondInputTexture", texture);
    }

    public void setSourceSize(int width, int height) {
        sourceSize[0] = width;
        sourceSize[1] = height;
    }

    public void setSize(int width, int height) {
        size[0] = width;
        size[1] = height;
    }

    public void setPassIndex(int passIndex) {
        set("passIndex", passIndex);
    }

    public void setIterations(int iterations) {
        set("iterations", iterations);
    }

    public void setBlurStrength(float value) { set("blurStrength", value); }
    public void setDepthBias(float value) { set("depthBias", value); }
    public void setDepthGamma(float value) { set("depthGamma", value); }
    public void setBokehIntensity(float value) { set("bokehIntensity", value); }
    public void setHighlightBoost(float value) { set("highlightBoost", value); }
    public void setHighlightThreshold(float value) { set("highlightThreshold", value); }
    public void setRingBrightness(float value) { set("ringBrightness", value); }
    public void setRingThickness(float value) { set("ringThickness", value); }
    public void setApertureShape(float value) { set("apertureShape", value); }
    public void setApertureRotation(float value) { set("apertureRotation", value); }
    public void setBladeCount(int value) { set("bladeCount", value); }
    public void setAnamorphicRatio(float value) { set("anamorphicRatio", value); }
    public void setAnamorphicAngle(float value) { set("anamorphicAngle", value); }
    public void setMaskTextureId(int shapeType) { set("shapeType", shapeType); }
    public void setOverlayTextureId(int dustType) { set("dustType", dustType); }
    public void setChromaticAberration(float value) { set("chromaticAberration", value); }
    public void setCatEyeAmount(float value) { set("catEyeAmount", value); }
    public void setSwirlAmount(float value) { set("swirlAmount", value); }
    public void setVignetteAmount(float value) { set("vignetteAmount", value); }
    public void setVignetteSize(float value) { set("vignetteSize", value); }
    public void setGrainAmount(float value) { set("grainAmount", value); }
    public void setGrainScale(float value) { set("grainScale", value); }
    public void setGrainMode(int value) { set("grainMode", value); }
    public void setTintStrength(float value) { set("tintStrength", value); }
    public void setNoiseAmount(float value) { set("noiseAmount", value); }
    public void setExposure(float value) { set("exposure", value); }
    public void setSaturation(float value) { set("saturation", value); }

    public void setTintColor(int color) {
        tintColor[0] = Color.red(color) / 255f;
        tintColor[1] = Color.green(color) / 255f;
        tintColor[2] = Color.blue(color) / 255f;
    }

    /** Draws into the given framebuffer (both its targets); input -1 keeps the set input texture. */
    public void drawToFrameBuffer(int frameBufferId, int inputTexture) {
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, (int) size[0], (int) size[1]);
        draw(inputTexture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        setUniform("downPass", "1f", (float) downPass);
        setUniform("firstStage", "1f", (float) firstStage);
        setUniform("sourceSize", "2f", sourceSize);
        setUniform("size", "2f", size);
        setUniform("grainSize", "2f", grainSize);
        setUniform("tintColor", "3f", tintColor);
    }
}
