/*
 * Holds one picker cell's value and look: a fixed integer id, text color, alpha, horizontal scale
 * and an optional formatter that turns the id into display text. As a DualBufferItem it exposes
 * the id through getUtilItemId. It copies state either into a new item through the copy
 * constructor or into an existing one through copyValueFromAnoUtilItem, which keeps its own id.
 * equals checks the id, the color and both floats with a tolerance, and leaves the formatter out.
 */
package dateselector;

import android.graphics.Color;

import java.util.Objects;

import app.collection.DualBufferItem;
import java.util.function.Function;
import app.util3.MathUtils;

public class DateSelectorItem implements DualBufferItem<Integer, DateSelectorItem> {

    /**
     * Item的唯一ID。
     */
    public final int itemId;

    public int textColor;

    public float alpha;

    public float scaleX;

    public Function<Integer, String> formatter;

    /**
     * A new item starts white, fully opaque and unscaled, with no formatter.
     */
    public DateSelectorItem(int itemId) {
        this.itemId = itemId;
        this.textColor = Color.WHITE;
        this.alpha = 1f;
        this.scaleX = 1f;
    }

    public DateSelectorItem(DateSelectorItem another) {
        this.itemId = another.itemId;
        this.textColor = another.textColor;
        this.alpha = another.alpha;
        this.scaleX = another.scaleX;
        this.formatter = another.formatter;
    }

    @Override
    public void copyValueFromAnoUtilItem(DateSelectorItem another) {
        this.textColor = another.textColor;
        this.alpha = another.alpha;
        this.scaleX = another.scaleX;
        this.formatter = another.formatter;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getItemId() {
        return itemId;
    }

    public float getScaleX() {
        return scaleX;
    }

    public String getText() {
        // With no formatter, item 7 shows as "7"; otherwise the formatter runs on every call.
        if (formatter == null) {
            return String.valueOf(itemId);
        } else {
            return formatter.apply(itemId);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DateSelectorItem that = (DateSelectorItem) o;
        // Two items that differ only in formatter compare equal even when their getText results
        // differ.
        return textColor == that.textColor &&
                MathUtils.FloatCompare.nearlyEqual(that.alpha, alpha) &&
                itemId == that.itemId &&
                MathUtils.FloatCompare.nearlyEqual(that.scaleX, scaleX);
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public Integer getUtilItemId() {
        return itemId;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public int hashCode() {
        // Leaves out the floats, because equals compares them with a tolerance.
        return Objects.hash(itemId, textColor);
    }

    public void setFormatter(Function<Integer, String> formatter) {
        this.formatter = formatter;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
