/*
 * Applies one fixed Typeface to spanned text. As a MetricAffectingSpan, it sets the typeface on
 * both the drawing paint and the measuring paint, so measured widths match the drawn glyphs.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public TypefaceSpan(Typeface tf) {
        typeface = tf;
    }

    /**
     * Only the typeface changes; size, color and other paint settings stay as the text layout set
     * them.
     */
    public final void applyTypeface(Paint p) {
        p.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState);
    }

    @Override
    public void updateMeasureState(TextPaint measureState) {
        applyTypeface(measureState);
    }
}
