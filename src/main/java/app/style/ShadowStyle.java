/*
 * Holds mutable shadow and stroke settings as plain fields with getters, setters, a field-by-field
 * copy and value equality. equals and hashCode use the same five fields, so equal styles hash
 * alike.
 */
package app.style;

import java.util.Objects;

public class ShadowStyle {
    public float strokeWidth;
    public int strokeColor;
    public float blurRadius;
    public float offsetX;
    public float offsetY;

    /**
     * Copies all five fields, so the two objects compare equal afterwards.
     */
    public void copyFrom(ShadowStyle src) {
        strokeWidth = src.strokeWidth;
        strokeColor = src.strokeColor;
        offsetX = src.offsetX;
        offsetY = src.offsetY;
        blurRadius = src.blurRadius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShadowStyle that = (ShadowStyle) o;
        // Float.compare makes NaN equal to itself and keeps 0.0 apart from -0.0; the colour is
        // compared as a plain int.
        return Float.compare(that.strokeWidth, strokeWidth) == 0 && strokeColor == that.strokeColor && Float.compare(that.offsetX, offsetX) == 0 && Float.compare(that.offsetY, offsetY) == 0 && Float.compare(that.blurRadius, blurRadius) == 0;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    @Override
    public int hashCode() {
        return Objects.hash(strokeWidth, strokeColor, offsetX, offsetY, blurRadius);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
