/*
 * Recolours pixels that match a key colour, according to a distance. Settings come from theme
 * attributes or from the second constructor. adjustColor acts only when the adjuster is enabled
 * and the colour's RGB matches keyColor; blend then passes the opaque colour, targetColor and
 * getStrength(distance) to ColorLayers.blend, may overlay a faint tint, and restores the source
 * alpha.
 */
package ui.color;

import android.content.Context;
import android.graphics.Color;

import colors.ColorLayers;
import graphics.AlphaColors;
import res.Attrs;
import theme.AttrResolver;

public class ColorAdjuster {
    /**
     * Math.round(5.1...) gives 5, the alpha out of 255 used for the tint overlay.
     */
    public static final int TINT_ALPHA = (int) Math.round(5.1000000000000005);

    public final int targetColor;
    public final int keyColor;
    public final int tintColor;
    public final boolean enabled;
    public final float density;

    public ColorAdjuster(Context context) {
        this(AttrResolver.resolveBoolean(context, Attrs.enabled, false), ColorLayers.resolveColor(context, Attrs.targetColor, 0),
                ColorLayers.resolveColor(context, Attrs.tintColor, 0),
                ColorLayers.resolveColor(context, Attrs.keyColor, 0), context.getResources().getDisplayMetrics().density);
    }

    public ColorAdjuster(boolean enabled, int targetColor, int tintColor, int keyColor, float density) {
        this.enabled = enabled;
        this.targetColor = targetColor;
        this.tintColor = tintColor;
        this.keyColor = keyColor;
        this.density = density;
    }

    public float getStrength(float distance) {
        if (density <= 0 || distance <= 0) {
            return 0f;
        }
        // Example: distance 8 and density 2 give ln(1 + 4) ≈ 1.609; times 4.5 that is ≈ 7.24, plus
        // 2 is ≈ 9.24, so the strength is ≈ 0.092. Any positive distance yields at least 0.02.
        float normalized = (float) Math.log1p(distance / density) * 4.5F + 2.0F;
        return Math.min(normalized / 100.0F, 1f);
    }

    public int blend(int sourceColor, float distance) {
        float strength = getStrength(distance);
        int alpha = Color.alpha(sourceColor);
        int blended = ColorLayers.blend(AlphaColors.setAlpha(sourceColor, 255), targetColor, strength);
        // The tint is overlaid only when the strength is positive and a non-zero tintColor is set.
        if (strength > 0f && tintColor != 0) {
            blended = ColorLayers.overlay(blended, AlphaColors.setAlpha(tintColor, TINT_ALPHA));
        }
        return AlphaColors.setAlpha(blended, alpha);
    }

    public int adjustColor(int sourceColor, float distance) {
        return enabled && matchesKey(sourceColor) ? blend(sourceColor, distance) : sourceColor;
    }

    public int adjustKeyColor(float distance) {
        return adjustColor(keyColor, distance);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final boolean matchesKey(int color) {
        // The tested colour is forced opaque, but keyColor is compared with its alpha as stored,
        // so only an opaque keyColor can match; the default 0 never does.
        return AlphaColors.setAlpha(color, 255) == keyColor;
    }
}
