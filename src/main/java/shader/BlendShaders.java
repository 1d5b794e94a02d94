/*
 * Produces GLSL source for a `vec4 blend(vec4 base, vec4 overlay)` function, chosen by a
 * blend-mode name. getBlendShader switches on the name and returns a single string. For the hue,
 * saturation, color and luminosity modes it first prepends helper functions from the private
 * builders, in the order lum, clipcolor, setlum, sat, mid, setsat. GLSL needs each function
 * declared before it is called, and each helper calls only earlier ones. Colors are treated as
 * premultiplied by alpha, and every mode's result alpha works out to base.a + overlay.a - base.a *
 * overlay.a. The class keeps no state.
 */
package shader;

import app.bytes.Check;

/**
 * Holds only static string builders, so callers never create an instance.
 */
public class BlendShaders {

    // Shared GLSL helpers for the non-separable blend modes (luminosity, color, hue, saturation).
    private static String lum() {
        // The weights sum to 1.0, so a gray vec3(g) has luminance g. Pure red vec3(1,0,0) gives
        // 0.3.
        return "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }";
    }

    /**
     * Pulls out-of-range channels back into [0,1] while keeping the luminance l. Each channel's
     * distance from l is scaled so the minimum lands on 0 (when it is below 0), or the maximum
     * lands on 1 (when it is above 1). The string calls lum, so lum's source must come before it.
     */
    private static String clipcolor() {
        // step(ln, 0.0) adds 1 when the gap is zero or negative, so the divisor is never zero.
        // Example: c=(1.2,0.5,0.2) gives l=0.677, x=1.2, xl=0.523. Red becomes 0.677 +
        // 0.523*0.323/0.523 = 1.0, and the other channels shrink toward l by the same factor.
        return "highp vec3 clipcolor(highp vec3 c) { " +
                "float l = lum(c); " +
                "float n = min(min(c.r, c.g), c.b); " +
                "float x = max(max(c.r, c.g), c.b); " +

                "if (n < 0.0) { " +
                    "float ln = l - n; " +
                    "ln += step(ln, 0.0); " +

                    "c.r = l + ((c.r - l) * l) / ln; " +
                    "c.g = l + ((c.g - l) * l) / ln; " +
                    "c.b = l + ((c.b - l) * l) / ln; " +
                "} " +

                "if (x > 1.0) { " +
                    "float xl = x - l; " +
                    "xl += step(xl, 0.0); " +

                    "c.r = l + ((c.r - l) * (1.0 - l)) / xl; " +
                    "c.g = l + ((c.g - l) * (1.0 - l)) / xl; " +
                    "c.b = l + ((c.b - l) * (1.0 - l)) / xl; " +
                "} " +

                "return c; "
                + "}";
    }

    private static String setlum() {
        // Adding the same d to all three channels raises lum by exactly d, because the weights sum
        // to 1. Clipcolor then fixes any channel pushed outside [0,1]. Example: c=(0.2,0.2,0.2),
        // l=0.5 gives d=0.3 and (0.5,0.5,0.5), which needs no clipping.
        return "highp vec3 setlum(highp vec3 c, float l) { " +
                "float d = l - lum(c); " +
                "c = c + vec3(d); " +
                "return clipcolor(c); }";
    }

    private static String sat() {
        // Saturation here is the spread between the largest and smallest channel. Example:
        // (0.8,0.5,0.2) gives 0.6.
        return "float sat(highp vec3 c) { float n = min(min(c.r, c.g), c.b); float x = max(max(c.r, c.g), c.b); return x - n; }";
    }
    private static String mid() {
        // Maps cmid's position between cmin and cmax onto the range [0,s]. Example: cmin=0.2,
        // cmid=0.5, cmax=0.8, s=0.3 gives (0.3*0.3)/0.6 = 0.15.
        return "float mid(float cmin, float cmid, float cmax, float s) { return ((cmid - cmin) * s) / (cmax - cmin); }";
    }
    /**
     * Gives c saturation s while keeping the channel order: the largest channel becomes s, the
     * smallest 0, and the middle one is rescaled by mid(). If all channels are equal, the result
     * is black. If two channels tie, both tied channels end up with the same value.
     */
    private static String setsat() {
        // Every branch that calls mid passes a cmax strictly greater than cmin, so the divisor in
        // mid is nonzero from these call sites. Example: (0.8,0.5,0.2) with s=0.3 takes the first
        // branch: g = mid(0.2,0.5,0.8,0.3) = 0.15, b = 0, r = 0.3, giving (0.3,0.15,0.0).
        return "highp vec3 setsat(highp vec3 c, float s) { " +
                "if (c.r > c.g) { " +
                "if (c.r > c.b) { " +
                "if (c.g > c.b) { c.g = mid(c.b, c.g, c.r, s); c.b = 0.0; } else { c.b = mid(c.g, c.b, c.r, s); c.g = 0.0; } " +
                "c.r = s; " +
                "} else { " +
                "c.r = mid(c.g, c.r, c.b, s); c.b = s; c.g = 0.0; " +
                "} " +
                "} else if (c.r > c.b) { c.r = mid(c.b, c.r, c.g, s); c.g = s; c.b = 0.0; } " +
                "else if (c.g > c.b) { c.b = mid(c.r, c.b, c.g, s); c.g = s; c.r = 0.0; } " +
                "else if (c.b > c.r) { c.g = mid(c.r, c.g, c.b, s); c.b = s; c.r = 0.0; } " +
                "else { c = vec3(0.0); } " +
                "return c; }";
    }

    /**
     * Returns GLSL source that defines blend and, for some modes, helper functions before it. The
     * caller must supply premultiplied colors for the formulas to hold.
     */
    public static String getBlendShader(String blendMode) {
        if (blendMode == null) {
            Check.checkCondition(false, "不可为空");
            // Java throws NullPointerException when switching on a null String. Substituting the
            // empty name instead lets execution reach the default branch if the check call
            // returns.
            blendMode = "";
        }

        // Premultiplied source-over; used for "normal" and unknown modes.
        String shader = "vec4 blend(vec4 base, vec4 overlay) {return base + overlay - base * overlay.a;}";
        // Matching uses String.equals, so names must be exact and lowercase, for example
        // "colordodge" rather than "ColorDodge".
        switch (blendMode) {
            case "normal":
                // Keeps the source-over string assigned above.
                break;
            case "multiply":
                // The three terms are the overlay-only part, the base-only part and the overlap
                // product. Example: opaque base 0.5, overlay premultiplied 0.25 with alpha 0.5
                // gives 0.5*0.5 + 0 + 1*0.25 = 0.375.
                shader = "vec4 blend(vec4 base, vec4 overlay) { return (1.0 - overlay.a) * base + (1.0 - base.a) * overlay + base * overlay; }";
                break;
            case "colordodge":
                // colorChoice is 1 when base.a*overlay.a >= overlay.rgb*base.a +
                // base.rgb*overlay.a, which selects the divided color; otherwise the overlap
                // saturates at base.a*overlay.a. overlayRGB is un-premultiplied with alpha clamped
                // to at least 0.01 and capped at 0.99, so 1.0 - overlayRGB is never below 0.01.
                // Example: opaque base 0.3, overlay 0.5: the sum 0.8 is below 1, so the result is
                // 0.3/0.5 = 0.6.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "vec3 baseOverlayAlphaProduct = vec3(overlay.a * base.a); " +
                                "vec3 rightHandProduct = overlay.rgb * (1.0 - base.a) + base.rgb * (1.0 - overlay.a); " +
                                "vec3 firstBlendColor = baseOverlayAlphaProduct + rightHandProduct; " +
                                "vec3 overlayRGB = clamp((overlay.rgb / clamp(overlay.a, 0.01, 1.0)) * step(0.0, overlay.a), 0.0, 0.99); " +
                                "vec3 secondBlendColor = (base.rgb * overlay.a) / (1.0 - overlayRGB) + rightHandProduct; " +
                                "vec3 colorChoice = step((overlay.rgb * base.a + base.rgb * overlay.a), baseOverlayAlphaProduct); " +
                                "vec3 Cr = mix(firstBlendColor, secondBlendColor, colorChoice); " +
                                "return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "colorburn":
                // Each channel with a zero source component skips the division and contributes 0
                // to the overlap. Otherwise it computes the premultiplied form of 1 - min(1, (1 -
                // Cb)/Cs). Example: opaque Cb=0.6, Cs=0.5 gives 1 - min(1, 0.8) = 0.2.
                shader =
                        "vec4 blend(vec4 Cb, vec4 Cs) { " +
                                "float CbCsAlphaProduct = Cb.a * Cs.a; " +
                                "float ra; " +
                                "if (Cs.r == 0.0) { ra = 0.0; } " +
                                "else { ra = CbCsAlphaProduct - min(CbCsAlphaProduct, (CbCsAlphaProduct * Cs.a - Cb.r * Cs.a * Cs.a) / Cs.r); } " +
                                "float rg; " +
                                "if (Cs.g == 0.0) { rg = 0.0; } " +
                                "else { rg = CbCsAlphaProduct - min(CbCsAlphaProduct, (CbCsAlphaProduct * Cs.a - Cb.g * Cs.a * Cs.a) / Cs.g); } " +
                                "float rb; " +
                                "if (Cs.b == 0.0) { rb = 0.0; } " +
                                "else { rb = CbCsAlphaProduct - min(CbCsAlphaProduct, (CbCsAlphaProduct * Cs.a - Cb.b * Cs.a * Cs.a) / Cs.b); } " +
                                "return vec4((1.0 - Cs.a) * Cb.rgb + (1.0 - Cb.a) * Cs.rgb + vec3(ra, rg, rb), Cb.a + Cs.a - Cb.a * Cs.a); }";
                break;
            case "darken":
                // Weighting each color by the other's alpha compares them on the same footing
                // before taking the minimum. Example: opaque base 0.7, overlay 0.4 gives 0.4.
                shader = "vec4 blend(vec4 base, vec4 overlay) " +
                        "{ return vec4(min(overlay.rgb * base.a, base.rgb * overlay.a) + overlay.rgb * (1.0 - base.a) + base.rgb * (1.0 - overlay.a), base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "divide":
                // odin is overlay.a/base.a, so base.r/overlay.r*odin is the ratio of
                // un-premultiplied values; it stays 1 when base.a is 0. A channel whose overlay is
                // 0 defaults to 1 if base is positive, else 0, because step(base.r, 0.0) is 1 when
                // base.r <= 0. Example: opaque base 0.3, overlay 0.6 gives 0.5; base 0.6, overlay
                // 0.3 gives 2, clamped to 1.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                        "float odin = 1.0; " +
                        "if (base.a > 0.0) { odin = overlay.a / base.a; } " +

                        "float ra = 1.0 - step(base.r, 0.0); " +
                        "if (overlay.r > 0.0) { ra = base.r / overlay.r * odin; } " +

                        "float rg = 1.0 - step(base.g, 0.0); " +
                        "if (overlay.g > 0.0) { rg = base.g / overlay.g * odin; } " +

                        "float rb = 1.0 - step(base.b, 0.0); " +
                        "if (overlay.b > 0.0) { rb = base.b / overlay.b * odin; } " +

                        "vec3 color = clamp(vec3(ra, rg, rb), 0.0, 1.0); " +

                        "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "hardmix":
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "float plato = base.a * overlay.a; " +
                                "vec3 color = step(plato, overlay.rgb * base.a + base.rgb * overlay.a) * (1.0 - step(plato, 0.0)); " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "exclusion":
                // Works on the stored rgb values without alpha weighting. Example: opaque base
                // 0.2, overlay 0.5 gives 0.2 + 0.5 - 0.2 = 0.5.
                shader = "vec4 blend(vec4 base, vec4 overlay) { " +
                        "return vec4(base.rgb + overlay.rgb - 2.0 * base.rgb * overlay.rgb, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "difference":
                // Cross-multiplying by alphas compares the colors on the same footing before
                // taking the absolute difference. Example: opaque 0.7 and 0.2 give 0.5.
                shader = "vec4 blend(vec4 base, vec4 overlay) { " +
                        "vec3 Cr = (1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + abs(overlay.a * base.rgb - base.a * overlay.rgb); " +
                        "return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "overlay":
                // Overlay is hard light with base and overlay swapped.
                shader =
                        "vec3 blend_overlay_hardlight(vec4 base, vec4 overlay) { " +
                                "float ra; if (2.0 * overlay.r < overlay.a) { ra = 2.0 * overlay.r * base.r + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } " +
                                "else { ra = overlay.a * base.a - 2.0 * (base.a - base.r) * (overlay.a - overlay.r) + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } " +

                                "float ga; if (2.0 * overlay.g < overlay.a) { ga = 2.0 * overlay.g * base.g + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } " +
                                "else { ga = overlay.a * base.a - 2.0 * (base.a - base.g) * (overlay.a - overlay.g) + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } " +

                                "float ba; if (2.0 * overlay.b < overlay.a) { ba = 2.0 * overlay.b * base.b + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } " +
                                "else { ba = overlay.a * base.a - 2.0 * (base.a - base.b) * (overlay.a - overlay.b) + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } " +

                                "return vec3(ra, ga, ba); } " +

                                "vec4 blend(vec4 base, vec4 overlay) { " +

                                "return vec4(blend_overlay_hardlight(overlay, base), base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "hardlight":
                // Same per-channel formula as the overlay helper, with overlay as the deciding
                // input. Example: opaque base 0.3, overlay 0.8 gives 1.6 >= 1, so 1 - 2*0.7*0.2 =
                // 0.72.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "float ra; if (2.0 * overlay.r < overlay.a) { ra = 2.0 * overlay.r * base.r + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } " +
                                "else { ra = overlay.a * base.a - 2.0 * (base.a - base.r) * (overlay.a - overlay.r) + overlay.r * (1.0 - base.a) + base.r * (1.0 - overlay.a); } " +

                                "float ga; if (2.0 * overlay.g < overlay.a) { ga = 2.0 * overlay.g * base.g + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } " +
                                "else { ga = overlay.a * base.a - 2.0 * (base.a - base.g) * (overlay.a - overlay.g) + overlay.g * (1.0 - base.a) + base.g * (1.0 - overlay.a); } " +

                                "float ba; if (2.0 * overlay.b < overlay.a) { ba = 2.0 * overlay.b * base.b + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } " +
                                "else { ba = overlay.a * base.a - 2.0 * (base.a - base.b) * (overlay.a - overlay.b) + overlay.b * (1.0 - base.a) + base.b * (1.0 - overlay.a); } " +

                                "return vec4(ra, ga, ba, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "lighten":
                // Each side is one color composited over the other, and the brighter result per
                // channel wins. Example: opaque 0.3 and 0.6 give 0.6.
                shader = "vec4 blend(vec4 base, vec4 overlay) " +
                        "{ return vec4(max(overlay.rgb + (1.0 - overlay.a) * base.rgb, base.rgb + (1.0 - base.a) * overlay.rgb), base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "screen":
                // Applies the screen product to all four components, so alpha also comes out as
                // base.a + overlay.a - base.a*overlay.a. Example: 0.5 and 0.5 give 0.75.
                shader = "vec4 blend(vec4 base, vec4 overlay) " +
                        "{ return base + overlay - base * overlay; }";
                break;
            case "linearburn":
                // Dividing by alpha + step(alpha, 0.0) un-premultiplies and turns a zero alpha
                // into divisor 1, avoiding division by zero. The result is re-weighted by
                // base.a*overlay.a and added to the exclusive parts. Example: opaque 0.6 + 0.7 - 1
                // gives 0.3; 0.2 + 0.3 - 1 clamps to 0.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "vec3 Cr = (1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * clamp(baseRGB + overlayRGB - 1.0, 0.0, 1.0); " +
                                "return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "lineardodge":
                // Example: opaque 0.6 + 0.7 gives 1.3, clamped to 1.0.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                        "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                        "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                        "vec3 Cr = (1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * clamp(baseRGB + overlayRGB, 0.0, 1.0); " +
                        "return vec4(Cr, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "lighter":
                // Compares whole colors by weighted sums and keeps the brighter one. The strict >
                // keeps base on a tie. Example: base (1,0,0) sums to 0.299 and overlay (0,1,0) to
                // 0.587, so overlay's color is used.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "float baseSum = baseRGB.r * 0.299 + baseRGB.g * 0.587 + baseRGB.b * 0.114; " +
                                "float overlaySum = overlayRGB.r * 0.299 + overlayRGB.g * 0.587 + overlayRGB.b * 0.114; " +
                                "vec3 color = overlaySum > baseSum ? overlayRGB : baseRGB; " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "darker":
                // Mirror of lighter with <, so a tie again keeps base.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "float baseSum = baseRGB.r * 0.299 + baseRGB.g * 0.587 + baseRGB.b * 0.114; " +
                                "float overlaySum = overlayRGB.r * 0.299 + overlayRGB.g * 0.587 + overlayRGB.b * 0.114; " +
                                "vec3 color = overlaySum < baseSum ? overlayRGB : baseRGB; " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "subtract":
                // max sets a floor of 0. Example: opaque 0.7 - 0.2 gives 0.5; 0.2 - 0.7 gives 0.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "vec3 color = max(baseRGB - overlayRGB, 0.0); " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "linearlight":
                // Example: opaque base 0.4, overlay 0.7 gives 0.4 + 1.4 - 1 = 0.8.
                shader =
                        "vec4 blend(vec4 base, vec4 overlay) { " +
                        "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                        "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                        "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * clamp(baseRGB + 2.0 * overlayRGB - 1.0, 0.0, 1.0), base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "vividlight":
                // The helper un-premultiplies its inputs itself. At or below 0.5 it burns by 2*Cs;
                // above 0.5 it dodges by 2*(1 - Cs). The 1e-6 tests return 0 or 1 instead of
                // dividing by near zero. Example: Cb=0.4, Cs=0.25 gives 1 - 0.6/0.5 = -0.2,
                // clamped to 0; Cs=0.75 gives 0.4/0.5 = 0.8.
                shader =
                        "float blend_vividLight_eachcomponent(float Cb, float Cs, float Ab, float As) { " +
                        "float nonPremultiplyCb = Cb / (Ab + step(Ab, 0.0)); " +
                        "float nonPremultiplyCs = Cs / (As + step(As, 0.0)); " +
                        "if (nonPremultiplyCs <= 0.5) { " +
                            " if (abs(nonPremultiplyCs) < 1e-6) { return 0.0; } " +
                            "else { return 1.0 - (1.0 - nonPremultiplyCb) / (2.0 * nonPremultiplyCs); } " +
                        "} else { " +
                            "if (abs(nonPremultiplyCs - 1.0) < 1e-6) { return 1.0; } else { return nonPremultiplyCb / (2.0 * (1.0 - nonPremultiplyCs)); } " +
                        "} " +
                        "} " +

                        "vec4 blend(vec4 base, vec4 overlay) { " +
                                "float r = blend_vividLight_eachcomponent(base.r, overlay.r, base.a, overlay.a); " +
                                "float g = blend_vividLight_eachcomponent(base.g, overlay.g, base.a, overlay.a); " +
                                "float b = blend_vividLight_eachcomponent(base.b, overlay.b, base.a, overlay.a); " +
                                "vec3 color = clamp(vec3(r, g, b), 0.0, 1.0); " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "pinlight":
                // Dark overlay values cap the base with min, and light ones raise it with max.
                // Example: Cb=0.5 gives min(0.4, 0.5) = 0.4 for Cs=0.2, and max(0.8, 0.5) = 0.8
                // for Cs=0.9. Unlike its neighbours, this mode applies no clamp to the color.
                shader =
                        "float blend_pinLight_eachcomponent(float Cb, float Cs) { " +
                        "if (Cs <= 0.5) { " +
                            "return min(2.0 * Cs, Cb); " +
                        "} else { " +
                            "return max(2.0 * (Cs - 0.5), Cb); " +
                        "} " +
                        "} " +

                        "vec4 blend(vec4 base, vec4 overlay) { " +
                        "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                        "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                        "float r = blend_pinLight_eachcomponent(baseRGB.r, overlayRGB.r); " +
                        "float g = blend_pinLight_eachcomponent(baseRGB.g, overlayRGB.g); " +
                        "float b = blend_pinLight_eachcomponent(baseRGB.b, overlayRGB.b); " +
                        "vec3 color = vec3(r, g, b); " +
                        "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "softlight":
                // Below 0.25 the cubic replaces sqrt, and both give 0.5 at Cb=0.25, so the curve
                // has no jump. Example: Cb=0.25, Cs=0.75: zeus = ((4-12)*0.25 + 4)*0.25 = 0.5, and
                // the result is 0.25 + 0.5*(0.5-0.25) = 0.375.
                shader =
                        "float blend_softlight_eachcomponent(float Cb, float Cs) { " +

                        "if (Cs <= 0.5) { return Cb - (1.0 - 2.0 * Cs) * Cb * (1.0 - Cb); } " +

                        "else { " +
                            "float zeus = 0.0; " +
                            "if (Cb <= 0.25) { zeus = ((16.0 * Cb - 12.0) * Cb + 4.0) * Cb; } " +
                            "else { zeus = sqrt(Cb); } return Cb + (2.0 * Cs - 1.0) * (zeus - Cb); } " +
                        "} " +

                        "vec4 blend(vec4 base, vec4 overlay) { " +
                        "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                        "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                        "float r = blend_softlight_eachcomponent(baseRGB.r, overlayRGB.r); " +
                        "float g = blend_softlight_eachcomponent(baseRGB.g, overlayRGB.g); " +
                        "float b = blend_softlight_eachcomponent(baseRGB.b, overlayRGB.b); " +
                        "vec3 color = clamp(vec3(r, g, b), 0.0, 1.0); " +
                        "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "luminosity":
                // Keeps base's hue and saturation and takes overlay's luminance. Example: base
                // (1,0,0) with gray overlay 0.5: setlum adds 0.2 to give (1.2,0.2,0.2), and
                // clipcolor maps it to about (1.0,0.286,0.286).
                shader =
                        lum() +
                                clipcolor() +
                                setlum() +

                                "vec4 blend(vec4 base, vec4 overlay) { " +
                                "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "vec3 color = setlum(baseRGB, lum(overlayRGB)); " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "color":
                // Reverses the luminosity roles: overlay supplies hue and saturation, base
                // supplies luminance.
                shader =
                        lum() +
                                clipcolor() +
                                setlum() +

                                "vec4 blend(vec4 base, vec4 overlay) { " +
                                "vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "vec3 color = setlum(overlayRGB, lum(baseRGB) ); " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            case "hue":
                // Appends sat, mid and setsat after setlum, keeping mid before setsat, which calls
                // it. Overlay's hue is reshaped to base's saturation, then base's luminance is
                // applied.
                shader =
                        lum() +
                                clipcolor() +
                                setlum() +
                                sat() +
                                mid() +
                                setsat() +

                                "highp vec4 blend(highp vec4 base, highp vec4 overlay) { " +
                                "highp vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "highp vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "highp vec3 color = setlum(setsat(overlayRGB, sat(baseRGB)), lum(baseRGB)); " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;

            case "saturation":
                // Base's color is reshaped to overlay's saturation, then base's luminance is
                // restored with setlum.
                shader =
                        lum() +
                                clipcolor() +
                                setlum() +
                                sat() +
                                mid() +
                                setsat() +

                                "highp vec4 blend(highp vec4 base, highp vec4 overlay) { " +
                                "highp vec3 baseRGB = base.rgb / (base.a + step(base.a, 0.0)); " +
                                "highp vec3 overlayRGB = overlay.rgb / (overlay.a + step(overlay.a, 0.0)); " +
                                "highp vec3 color = setlum(setsat(baseRGB, sat(overlayRGB)), lum(baseRGB)); " +
                                "return vec4((1.0 - overlay.a) * base.rgb + (1.0 - base.a) * overlay.rgb + base.a * overlay.a * color, base.a + overlay.a - base.a * overlay.a); }";
                break;
            default:
                // Reports the unknown name through Check; if that call returns, the source-over
                // string assigned earlier is returned.
                Check.checkCondition(false, "未定义");
        }
        return shader;
    }
}
