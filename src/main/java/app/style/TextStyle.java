/*
 * Holds mutable text rendering settings with field defaults, getters and setters, a copy method
 * and value equality. All ten fields take part in copyFrom, equals and hashCode, so a copied style
 * compares equal to its source and hashes the same.
 */
package app.style;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

public class TextStyle {
    /**
     * These defaults apply only to a new style; copyFrom overwrites every one of them.
     */
    public int alpha = 225;
    public int color;
    public float spacing;
    public float outlineWidth = 2;
    public float shadowBlur = 0.5f;
    public int maxLines = 6;
    public float shadowRadius=4;
    public float strokeScale=1f;
    public boolean underlined=false;
    /**
     * May be null; equals compares it with Objects.equals, which accepts null on either side.
     */
    public FileLocation fontFile;

    public void copyFrom(TextStyle src) {
        alpha = src.alpha;
        color = src.color;
        spacing = src.spacing;
        outlineWidth = src.outlineWidth;
        shadowBlur = src.shadowBlur;
        maxLines = src.maxLines;
        shadowRadius = src.shadowRadius;
        strokeScale = src.strokeScale;
        underlined = src.underlined;
        // Assigns the reference, so both styles share one FileLocation instance after the copy.
        fontFile = src.fontFile;
    }

    public float getSpacing() {
        return spacing;
    }

    public int getColor() {
        return color;
    }

    public FileLocation getFontFile() {
        return fontFile;
    }

    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextStyle textStyle = (TextStyle) o;
        // Float fields use Float.compare, so NaN equals NaN and 0.0 differs from -0.0; fontFile
        // equality is left to FileLocation.
        return alpha == textStyle.alpha && color == textStyle.color && Float.compare(textStyle.spacing, spacing) == 0 && Float.compare(textStyle.outlineWidth, outlineWidth) == 0 && Float.compare(textStyle.shadowBlur, shadowBlur) == 0 && maxLines == textStyle.maxLines && Float.compare(textStyle.shadowRadius, shadowRadius) == 0 && Float.compare(textStyle.strokeScale, strokeScale) == 0 && underlined == textStyle.underlined && Objects.equals(fontFile, textStyle.fontFile);
    }

    public float getShadowBlur() {
        return shadowBlur;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals checks, keeping equal styles in the same hash
        // bucket.
        return Objects.hash(alpha, color, spacing, outlineWidth, shadowBlur, maxLines, shadowRadius, strokeScale, underlined, fontFile);
    }

    public float getStrokeScale() {
        return strokeScale;
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFontFile(FileLocation fontFile) {
        this.fontFile = fontFile;
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    public void setMaxLines(int maxLines) {
        // Stored as given, with no range check, so zero or negative values are kept.
        this.maxLines = maxLines;
    }

    public void setShadowBlur(float shadowBlur) {
        this.shadowBlur = shadowBlur;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public void setStrokeScale(float strokeScale) {
        this.strokeScale = strokeScale;
    }

    public void setAlpha(int alpha) {
        // Stored as given; no clamping is applied to any int value.
        this.alpha = alpha;
    }
}
