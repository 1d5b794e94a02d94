/*
 * An ImageSpan that draws its bitmap vertically centred on the line's text instead of sitting on
 * the baseline.
 */
package ui.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap originalArgs) {
        super(context, originalArgs);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of ascent and descent around baseline y, minus half the drawable height; e.g. y
        // 100, ascent -40, descent 10 and height 30 give 85 - 15 = 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
